package app.syncdevice

import app.base.Presenter

/**
 * What the sync screens ask of their presenter.
 */
interface SyncDevicePresenter : Presenter {
    fun isConnected(): Boolean

    /** Fetches the device details and activates the subscription again. */
    fun retrySync()
}
