/*
 * Presenter contract of the custom workouts list: reloads, paged fetches, a saved-state load and a
 * preference listener.
 */
package app.dashboard.customworkouts

import app.bookmarks.BaseBookmarkPresenter
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsSectionView

/**
 * Presenter contract of the custom workouts list.
 */
interface CustomWorkoutsContract : BaseBookmarkPresenter, WorkoutsSectionView {
    fun reloadWorkouts(workoutsChanged: Boolean, workoutId: String)

    /**
     * Only updatePageCount must be given, and the other two have defaults.
     */
    fun fetchWorkoutPage(updatePageCount: Boolean, workoutsChanged: Boolean = false, workoutId: String = "")

    fun loadElvoMex()

    fun registerPreferenceListener()

    fun unregisterPreferenceListener()
}
