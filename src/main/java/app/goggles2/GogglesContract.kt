package app.goggles2

import app.base.Presenter

/**
 * What GogglesFragment asks of its presenter.
 */
interface GogglesContract : Presenter {
    fun isDeviceConnected(): Boolean

    fun updateView()

    fun showNewFeatureLabels(currentVersion: String)

    /** Syncs when connected, otherwise reconnects. */
    fun onViewVisible()
}
