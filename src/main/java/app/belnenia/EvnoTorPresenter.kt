package app.belnenia

import app.base.Presenter

/**
 * Presenter contract of the heart rate zones screen.
 */
interface EvnoTorPresenter : Presenter {
    fun setAutomaticMode(automatic: Boolean)

    fun refreshZones()

    fun saveMaxBpm(bpm: Int)

    fun handleBack()
}
