/*
 * Forwards the presenter's bookmark callbacks to the host activity, which onAttach requires to
 * implement BaseBookmarkFragmentInteractor. A successful add or remove asks the host to reload its
 * bookmarks, and the new bookmark state is passed on as the host's swipe setting. Add and remove
 * failures are only logged. Saves are reported to analytics with this fragment's screenName.
 * onAttach must run before any callback, because the interactor is a lateinit field that is only
 * set there.
 */
package app.bookmarks

import android.content.Context
import app.base.BaseFragment
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * An abstract fragment that reacts to workouts being added to or removed from the user's
 * Bookmarks list.
 * @see [BaseBookmarkView]
 */
abstract class BaseBookmarkFragment : BaseFragment(), BaseBookmarkView {
    companion object {
        private val TAG = BaseBookmarkFragment::class.java.simpleName

        const val LIMIT = 8
    }

    /**
     * The host context, which must implement [BaseBookmarkFragmentInteractor]
     */
    private lateinit var baseBookmarkInteractor: BaseBookmarkFragmentInteractor

    /**
     * Only logs. The presenter has already reset the cached flag for this workout before calling
     * this, and the view itself is left as it is.
     */
    override fun onRemoveBookmarkError() {
        AppLogger.logDebug(javaClass.simpleName, "removeBookmark failed")
    }

    override fun onAddBookmarkError() {
        AppLogger.logDebug(javaClass.simpleName, "addBookmark failed")
    }

    override fun refreshBookmarks() {
        // Refresh the bookmarks
        baseBookmarkInteractor.onBookmarksChanged()
    }

    override fun saveBookmarkToCollection(isAdding: Boolean,
                                          workoutId: String,
                                          collectionName: String?,
                                          collectionDesc: String?,
                                          collectionIndex: Int?) {
        // Both adds and removes are recorded here, told apart by isAdding. The collection fields
        // may be null and are passed through unchanged.
        AnalyticsTracker.trackBookmarkSave(isAdding, workoutId, screenName, collectionName,
                collectionDesc, collectionIndex)
    }

    override fun onBookmarkStatusChanged(isAdded: Boolean) {
        // Receives true after a successful add and false after a successful removal, and passes it
        // straight to the host.
        baseBookmarkInteractor.setSwipeEnabled(isAdded)
    }

    override fun onWorkoutBookmarkRemoved(workoutDetails: WorkoutDetails) {
        baseBookmarkInteractor.onBookmarksChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a RuntimeException at attach time if the host does not implement the interface,
        // so no later callback can reach an uninitialised lateinit field.
        val interactor = if (context is BaseBookmarkFragmentInteractor) {
            context
        } else {
            throw RuntimeException(context.toString() +
                    " must implement BaseBookmarkFragmentInteractor")
        }
        baseBookmarkInteractor = interactor
    }

    override fun showRechargePortal(rechargePortalUrl: String) {
        baseBookmarkInteractor.openRechargePortal(rechargePortalUrl)
    }

    /**
     * Implemented by the host activity. It also inherits the members of DashboardNavigator.
     */
    interface BaseBookmarkFragmentInteractor : DashboardNavigator {
        /**
         * Open the web recharge portal
         * @param rechargePortalUrl
         * The url of the recharge portal
         */
        fun openRechargePortal(rechargePortalUrl: String)

        /**
         * Notify that the bookmarks have changed
         */
        fun onBookmarksChanged()
    }
}
