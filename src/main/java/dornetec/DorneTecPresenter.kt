package dornetec

import app.base.Presenter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * Presenter contract of the workout finder: the filter option, a refresh, and the bookmark
 * toggles its list offers.
 */
interface DorneTecPresenter : Presenter {
    fun getSelectedOption(): String

    fun onOptionSelected(optionKey: String)

    fun refreshWorkouts()

    fun onAddBookmark(workoutId: String)

    fun onRemoveBookmark(workoutDetails: WorkoutDetails)
}
