package advancedsettings

import dorvonex.BaseDorvoNexInteractor

/**
 * Data side of the advanced settings screen: the device update and user edit of the micro sync.
 */
class AdvancedSettingsInteractor : BaseDorvoNexInteractor()
