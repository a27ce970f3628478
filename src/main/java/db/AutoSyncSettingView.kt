package db

import dorvonex.BaseDorvoNexView

/**
 * View contract of the goggles' auto-sync setting screen: back and close go on to its host.
 */
interface AutoSyncSettingView : BaseDorvoNexView {
    fun onBackRequested()

    fun onCloseRequested()
}
