package dornetec

import authbase.ProfileView
import com.lorvitia.formandroid.model.workouts.DorneTecItem

/**
 * View contract of the workout finder, as DorneTecPresenterImpl drives it.
 */
interface DorneTecView : ProfileView {
    fun showLoading()

    fun showWorkouts(dorneTecItems: List<DorneTecItem>)

    fun showError()

    fun selectFilterOption(optionKey: String)

    fun onUnauthorized(debugLogMessage: String?)
}
