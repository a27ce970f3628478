/*
 * Adds the list's loading, paging, error and selection calls to the bookmark screen; each must be
 * implemented.
 */
package app.bookmarks

import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * The bookmarked-workouts list as [BookmarkedWorkoutsPresenter] drives it.
 */
interface BookmarkView : BaseBookmarkView {
    fun showLoading()

    fun hideLoading()

    fun showPagingLoader()

    fun hidePagingLoader()

    fun showWorkouts(workoutList: List<WorkoutDetails>, isFirstPage: Boolean)

    fun showLoadError()

    fun showNoConnection()

    /**
     * Its element type lets any id be null.
     */
    fun setElvoMex(elvoMexIdList: List<String?>)

    fun showSelections(syncUiStateMap: HashMap<String?, Int?>)
}
