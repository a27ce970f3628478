package app.bookmarks

import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsSectionView

/**
 * Presenter contract of the bookmarked-workouts list: paged loads, a full refresh and the saved
 * workouts' ids.
 */
interface BookmarkContract : BaseBookmarkPresenter, WorkoutsSectionView {
    fun loadWorkouts(reset: Boolean)

    fun refresh()

    fun loadElvoMex()
}
