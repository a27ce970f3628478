package app.goggles2

import androidx.annotation.StringRes
import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate
import java.time.Instant

/**
 * The goggles tab as GogglesPresenter drives it: sync state, battery, last sync, firmware labels
 * and popups.
 */
interface GogglesView {
    fun onRefreshTriggered()

    /** The OOBE state unlocks the options; the second flag shows the labels of firmware 1.4.0 on. */
    fun onGogglesStateUpdated(connected: Boolean, oobeDone: Boolean)

    fun onSyncResult(syncSuccess: Boolean)

    fun onSyncStarted()

    fun onSyncPending()

    fun onSyncReset()

    fun onSyncDisconnected()

    /** A sync has just finished. */
    fun syncIfPending()

    fun showSyncStatus(@StringRes stringRes: Int?)

    fun updateUpdateLabel(isFirmwareAvailable: Boolean, isOobeDone: Boolean)

    /** The battery percentage, -1 when unknown. */
    fun onSyncProgress(value: Int)

    fun setLastSyncTime(time: Instant?)

    fun showFirmwareUpdateDialog(firmwareUpdate: FirmwareUpdate?)

    fun showIncompleteSwimDialog()

    /** A heart-rate strap was paired with the goggles for the first time. */
    fun showHrPairedPopup()
}
