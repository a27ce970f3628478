package db

import dorvonex.BaseDorvoNexInteractor

/**
 * Data side of the auto-sync setting screen: the device update of the micro sync.
 */
class AutoSyncSettingInteractor : BaseDorvoNexInteractor()
