package app.syncdevice

/**
 * The screens shown while the newly paired goggles sync: they hear the subscription status and
 * sync errors.
 */
interface SyncDeviceView {
    /** failureType 0 means the subscription was activated. */
    fun onSubscriptionStatusChecked(activateSubscriptionEnabled: Boolean, subscriptionStatus: Int)

    fun showSyncError()
}
