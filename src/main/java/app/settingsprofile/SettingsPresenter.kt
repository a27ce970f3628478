package app.settingsprofile

import app.base.Presenter
import com.lorvitia.formandroid.model.profileresources.MeasureSystem

/**
 * The profile settings screen's calls into its presenter.
 */
interface SettingsPresenter : Presenter {
    fun loadCurrentUser()
    fun saveSettings(logout: Boolean = false)
    fun onMeasureSystemChanged(unitMeasure: MeasureSystem)
    fun getMeasurementSystem(): MeasureSystem?
}
