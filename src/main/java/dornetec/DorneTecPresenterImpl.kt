/*
 * Keeps the chosen distance option, loads the matching workouts through DorneTecInteractor, and
 * moves the DorneTecView between the loading, list, error and logout states. The option is read
 * from UserPreferences under "dorneTecFilterOption", defaulting to "short", and is written back
 * whenever a different option is picked. Bookmark add and remove go to the inherited
 * BaseBookmarkPresenter2 overloads with the three extra arguments left null.
 */
package dornetec

import app.bookmarks.BaseBookmarkPresenter2
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.model.workouts.DorneTecItem
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class DorneTecPresenterImpl(view: DorneTecView) : BaseBookmarkPresenter2(view, DorneTecInteractor()), DorneTecPresenter {
    private val view: DorneTecView
    private val interactor: DorneTecInteractor

    init {
        this.view = view
        // The cast holds because the constructor always passes a new DorneTecInteractor to
        // the superclass.
        interactor = getInteractor() as DorneTecInteractor
    }

    private var selectedOption = UserPreferences.getInstance().getString("dorneTecFilterOption", "short")

    override fun onOptionSelected(optionKey: String) {
        // Re-selecting the current option returns early, so no refetch, save or analytics event
        // happens. Otherwise the field is updated before refreshWorkouts, which reads it, and the
        // preference is saved afterwards.
        if (selectedOption == optionKey) return
        selectedOption = optionKey
        view.selectFilterOption(optionKey)
        refreshWorkouts()
        UserPreferences.getInstance().putString("dorneTecFilterOption", selectedOption)
        AnalyticsTracker.trackDorneTecFilter(optionKey)
    }

    override fun getSelectedOption(): String {
        return selectedOption
    }

    override fun refreshWorkouts() {
        view.showLoading()
        // Each request gets a fresh filter state that carries only the distance key.
        val filterSortState = WorkoutFilterSortState()
        filterSortState.distance = selectedOption
        interactor.fetchWorkouts(filterSortState, object : DisposableSingleObserver<List<DorneTecItem>>() {
            override fun onSuccess(dorneTecItems: List<DorneTecItem>) {
                view.showWorkouts(dorneTecItems)
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "refreshDorneTecItems() received an error ", e)
                // An AuthErrorException sends its message to the logout path; any other error
                // shows the error layout, which also re-enables the filters.
                if (e is AuthErrorException) {
                    view.onUnauthorized(e.message)
                } else {
                    view.showError()
                }
            }
        })
    }

    override fun showRating(rating: Int?) {}

    override fun onAddBookmark(workoutId: String) = onAddBookmark(workoutId, null, null, null)

    override fun onRemoveBookmark(workoutDetails: WorkoutDetails) = onRemoveBookmark(workoutDetails, null, null, null)

    companion object {
        val TAG = DorneTecPresenterImpl::class.java.simpleName
    }
}
