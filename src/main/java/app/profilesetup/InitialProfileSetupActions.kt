/*
 * Carries the setup screen's events to its presenter: field changes, unit toggles and the save
 * tap. Weight and height arrive as nullable raw strings, with height split into feet and inches.
 */
package app.profilesetup

import app.base.Presenter
import com.lorvitia.formandroid.model.profileresources.Gender
import java.time.LocalDate

/**
 * The initial profile setup screen's calls into its presenter.
 */
interface InitialProfileSetupActions : Presenter {
    fun onSaveClicked()
    fun onBirthdateChanged(birthdate: LocalDate)
    fun onGenderChanged(gender: Gender)
    fun onWeightUnitChanged(isMetric: Boolean)
    fun onHeightUnitChanged(isMetric: Boolean)
    fun onWeightChanged(weight: String?)
    fun onHeightChanged(ft: String?, inInches: String?)
}
