package db

import app.base.Presenter

/**
 * Presenter contract of the goggles' auto-sync setting screen.
 */
interface AutoSyncSettingContract : Presenter {
    fun setAutoSyncEnabled(enabled: Boolean)
}
