package goggles

import dorvonex.BaseDorvoNexView

/**
 * The goggles settings screen as GogglesSettingsPresenter drives it.
 */
interface GogglesSettingsView : BaseDorvoNexView {
    fun bindGogglesSettings(
        firmwareUpdate: String?,
        firmwareVersion: String?,
        serialNumber: String?,
        deviceName: String?,
        orientation: String?,
        brightness: Int?,
        isOobeDone: Boolean,
        isAutoSyncEnabled: Boolean?
    )

    /** Connected goggles may be updated; the button shows while the firmware is outdated. */
    fun updateFirmwareButton(
        enableUpdateButton: Boolean,
        displayUpdateButton: Boolean,
        otaInProgress: Boolean,
        firmwareUpdate: String?
    )

    fun showLoadingIndicator()

    fun dismissProgress()

    fun onGogglesUnpaired()

    /** The old goggles are unlinked so that new ones can be paired. */
    fun onGogglesReplaced()

    /** The session is no longer authorised. */
    fun logDebug(debugLogMessage: String)

    fun onSettingsShown()

    fun onDismiss()
}
