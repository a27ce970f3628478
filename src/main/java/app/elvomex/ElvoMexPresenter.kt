package app.elvomex

import app.bookmarks.BaseBookmarkPresenter
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsSectionView

/**
 * Presenter contract of the saved workouts list; a lapsed subscriber resubscribes through the
 * recharge portal.
 */
interface ElvoMexPresenter : BaseBookmarkPresenter, WorkoutsSectionView {
    /**
     * How many saved workouts a free user may keep.
     */
    val workoutLimit: Int

    fun fetchWorkouts()

    fun refreshWorkouts()

    fun attachView()

    fun detachView()

    fun resubscribe() = requestRechargePortal()
}
