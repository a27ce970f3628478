package belvinix

import app.bookmarks.BaseBookmarkPresenter
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsSectionView

/**
 * Presenter contract of the imported workouts list.
 */
interface BelviNixActions : BaseBookmarkPresenter, WorkoutsSectionView {
    fun isRefreshing(): Boolean

    fun loadNextPage(isRefresh: Boolean, updatePageCount: Boolean)

    /**
     * The external services' permission may have changed; reloads their status, then the list.
     */
    fun onPermissionsChanged(isRefreshLoading: Boolean)

    /**
     * Rebuilds the sync state of every row.
     */
    fun showRating(featureAccessType: Int?)
}
