package advancedsettings

import app.base.Presenter

/**
 * Presenter contract of the goggles' advanced settings screen.
 */
interface AdvancedSettingsPresenterContract : Presenter {
    fun setAlwaysOnHeartRateEnabled(enabled: Boolean)
}
