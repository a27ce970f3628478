package app.dalleren

import app.bookmarks.BaseBookmarkPresenter
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsSectionView

/**
 * Presenter contract of a workout collection's list: the first page, the next pages and the
 * bookmark toggles.
 */
interface DalleRenPresenter : BaseBookmarkPresenter, WorkoutsSectionView {
    fun fetchWorkouts(collectionShortName: String)

    fun loadMore(collectionShortName: String)
}
