package advancedsettings

import dorvonex.BaseDorvoNexView

/**
 * View contract of the goggles' advanced settings screen.
 */
interface AdvancedSettingsView : BaseDorvoNexView {
    fun beginSync()

    fun endSync()
}
