/*
 * Shows the user's bookmarked workouts as a paged list and passes results and actions between the
 * list adapter, the presenter and the hosting activity. The host must implement
 * BookmarkInteractor, which onAttach enforces, and initPresenter creates a presenter that takes
 * this fragment as its view. onViewCreated builds the adapter and wires pull-to-refresh,
 * end-of-list paging and a network observer, then starts the first load. Presenter callbacks such
 * as showWorkouts, showPagingLoader and setElvoMex change the adapter directly, so they rely on
 * onViewCreated having run; only showSelections checks that the adapter exists first.
 */
package app.bookmarks

import io.reactivex.rxjava3.observers.DisposableObserver
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CarouselActionListener
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.WorkoutsBookmarkedBinding
import com.lorvitia.formandroid.adapter.home.BookmarkedWorkoutsAdapter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout

class BookmarkedWorkoutsFragment : BaseBookmarkFragment(), CarouselActionListener, BookmarkView,
    BookmarkedWorkoutsAdapter.BookmarkListener {
    /**
     * Host activity, assigned in onAttach; any use before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myBookmarkFragmentInteractor: BookmarkInteractor
    private lateinit var myBookmarkPresenter: BookmarkContract
    private lateinit var binding: WorkoutsBookmarkedBinding
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var bookmarkListRefreshLayout: FormSwipeRefreshLayout
    private lateinit var bookmarkListRecyclerView: RecyclerView
    private lateinit var bookmarkListRecyclerAdapter: BookmarkedWorkoutsAdapter

    /**
     * The dialog's only button just dismisses it; showWorkouts is the only caller.
     */
    private fun showEditedWorkoutsDialog() {
        createDefaultOneButtonDialog(
            StringResourceIds.elvoMex_customWorkoutEdited_title,
            StringResourceIds.elvoMex_customWorkoutEdited_message,
            StringResourceIds.generic_okay
        ) { dialog, _ -> dialog.dismiss() }
    }

    fun refreshWorkouts() {
        myBookmarkPresenter.refresh()
    }

    fun reloadBookmarks() {
        myBookmarkPresenter.loadElvoMex()
    }

    // OVERRIDDEN METHODS

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(rootLayout, indicatorHeight)
    }

    override fun initPresenter() {
        myBookmarkPresenter = BookmarkedWorkoutsPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter = myBookmarkPresenter

    override fun showAuthError(debugLogMessage: String?) {
        myBookmarkFragmentInteractor.showErrorMessage()
    }

    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        myBookmarkFragmentInteractor.onWorkoutSelected(workoutDetails)
    }

    override fun showWorkouts(workoutList: List<WorkoutDetails>, isFirstPage: Boolean) {
        // replace the list on the first page, append on later pages
        if (isFirstPage) bookmarkListRecyclerAdapter.setWorkouts(workoutList.toMutableList())
        else bookmarkListRecyclerAdapter.appendWorkouts(workoutList.toMutableList())

        showView(bookmarkListRecyclerView)

        // The flag is set once per delivered page if any workout in it was edited after the last
        // sync. A page with three workouts, one of them flagged, gives one dialog, and a later
        // page with another flagged workout shows the dialog again.
        var syncNotificationEnabled = false
        workoutList.forEach { workout ->
            if (workout.isEditedAfterLastSync) syncNotificationEnabled = true
        }
        if (syncNotificationEnabled) showEditedWorkoutsDialog()
    }

    /**
     * Removes the row locally without reloading the list, then tells the host that the workouts
     * changed.
     */
    override fun onWorkoutBookmarkRemoved(workoutDetails: WorkoutDetails) {
        bookmarkListRecyclerAdapter.removeWorkout(workoutDetails)
        myBookmarkFragmentInteractor.notifyWorkoutsChanged()
    }

    override fun showSelections(syncUiStateMap: HashMap<String?, Int?>) {
        // Presenter results can arrive before onViewCreated has built the adapter, so the update
        // is dropped in that case.
        if (this::bookmarkListRecyclerAdapter.isInitialized) {
            // only update sync states while the list is idle
            if (!this.bookmarkListRecyclerView.isComputingLayout() && this.bookmarkListRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // The update is skipped, not deferred, while the list is laying out or scrolling.
                // When it does run, it waits for item animations to finish through the
                // ItemAnimator listener. If the RecyclerView has no item animator, neither the
                // sync-state update nor stopRefreshing runs.
                postToInteractor {
                    bookmarkListRecyclerView.itemAnimator?.isRunning {
                        bookmarkListRecyclerAdapter.updateSyncStates(syncUiStateMap)
                        stopRefreshing()
                    }
                }
            }
        }
    }

    override fun showLoadError() {
        bookmarkListRecyclerAdapter.showNetworkError()
    }

    /**
     * Sets each row's isSaved flag to whether its id appears in elvoMexIdList and notifies only
     * the rows that changed. For example, rows a and b with the list [b] give a=false and b=true.
     * The cast assumes every adapter entry is a WorkoutDetails.
     */
    override fun setElvoMex(elvoMexIdList: List<String?>) {
        bookmarkListRecyclerAdapter.workoutList.forEachIndexed { index, o ->
            val workoutDetails = o as WorkoutDetails
            val canEdit = elvoMexIdList.contains(workoutDetails.id)
            if (workoutDetails.isSaved != canEdit) {
                workoutDetails.isSaved = canEdit
                bookmarkListRecyclerAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun showLoading() {
        refreshView()
    }

    override fun hideLoading() {
        popBackStackIfNeeded(false)
    }

    fun stopRefreshing() {
        bookmarkListRefreshLayout.setRefreshing(false)
    }

    override fun showPagingLoader() {
        bookmarkListRecyclerAdapter.addLoadingFooter()
    }

    override fun hidePagingLoader() {
        bookmarkListRecyclerAdapter.removeLoadingFooter()
    }

    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        // Adding passes only the workout id, while removing passes the whole object.
        if (isAdding) myBookmarkPresenter.addBookmark(workoutDetails.id)
        else myBookmarkPresenter.removeBookmark(workoutDetails)
    }

    override fun showNoConnection() {
        bookmarkListRecyclerAdapter.showEmptyView()
    }

    // LIFECYCLE METHODS

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the fragment is attached to a host that cannot receive its callbacks.
        if (context is BookmarkInteractor) {
            myBookmarkFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement MyBookmarkFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is tied to this fragment's lifecycle and is active only while it is
        // RESUMED. onCreateMenu clears all options items, and onMenuItemSelected returns false, so
        // no item is consumed here.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

            // Each time the menu is prepared, the host toolbar gets this screen's title and back
            // icon, and its refresh indicator is turned off.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                myBookmarkFragmentInteractor.apply {
                    setToolBarTitle(StringResourceIds.workouts_myBookmark_title)
                    setRefreshing(false)
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    setNavigationClickListener { this@BookmarkedWorkoutsFragment.goBack() }
                }
            }
        }, this, Lifecycle.State.RESUMED)

        // Reads the value that newInstance stored under the same key; it is null when no arguments
        // were set.
        setCameFrom(arguments?.getString("came_from"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WorkoutsBookmarkedBinding.inflate(inflater, container, false)
        rootLayout = binding.contentLayout
        bookmarkListRefreshLayout = binding.refreshBookmarkedWorkoutsList
        bookmarkListRecyclerView = binding.recyclerBookmarkedWorkoutsList
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new, empty adapter is made each time the view is created, so the list stays blank
        // until refreshWorkouts delivers data.
        bookmarkListRecyclerAdapter = BookmarkedWorkoutsAdapter(this, arrayListOf())

        bookmarkListRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(initializedContext)
            adapter = bookmarkListRecyclerAdapter
            // The listener keeps references to both the list and this fragment so it can ask the
            // presenter for the next page.
            addOnScrollListener(BookmarkScrollListener(this, this@BookmarkedWorkoutsFragment))
        }

        bookmarkListRefreshLayout.setOnRefreshListener {
            refreshWorkouts()
        }

        // The emitted value is ignored, so every network emission, true or false, makes the
        // presenter show its section header. Errors and completion are ignored as well.
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onComplete() {}

            override fun onNext(value: Boolean) {
                myBookmarkPresenter.showSectionHeader()
            }

            override fun onError(e: Throwable) {}
        })

        // The first load goes through the same refresh path as pull-to-refresh.
        refreshWorkouts() // load bookmarks

        AnalyticsTracker.trackScreenView(activity, screenName, sourceScreen = sourceScreen)
    }

    // INNER CLASSES & INTERFACES

    class BookmarkScrollListener internal constructor(
        private val view: RecyclerView,
        private val fragment: BookmarkedWorkoutsFragment,
    ) : RecyclerView.OnScrollListener() {
        /**
         * This runs on every scroll state change, so while the list sits at its bottom, one
         * gesture can post several loadWorkouts(false) calls. Posting runs the request after the
         * current scroll callback returns.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // load the next page once the end of the list is reached
            if (!view.canScrollVertically(1) && ApiClient.isNetworkAvailable()) {
                view.post { fragment.myBookmarkPresenter.loadWorkouts(false) }
            }
        }
    }

    /**
     * Contract the host activity must implement; onAttach checks it.
     */
    interface BookmarkInteractor : DashboardNavigator {
        fun onWorkoutSelected(workoutDetails: WorkoutDetails)
        fun notifyWorkoutsChanged()

        /** Shows the host's generic error. */
        fun showErrorMessage()
    }

    companion object {
        private val TAG = BookmarkedWorkoutsFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        /**
         * Stores cameFrom under "came_from", which onCreate reads back through setCameFrom.
         */
        fun newInstance(cameFrom: String?): Fragment {
            val fragment = BookmarkedWorkoutsFragment()
            val bundle = Bundle()
            bundle.putString("came_from", cameFrom)
            fragment.arguments = bundle
            return fragment
        }
    }
}
