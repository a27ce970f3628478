/*
 * Shows a paged list of follow requests in a RecyclerView with pull-to-refresh, leaving loading to
 * FollowRequestsPresenter, which sends pages back through ListingView.showItems. Every resume or
 * refresh drops the list, the presenter's cursor and its pending count, then fetches from the
 * first page. Scrolling until the last row is fully visible asks for the next page. Accepting or
 * declining a row only records its position and sends the answer; onAnimationsEnd later removes
 * all recorded rows together, rebuilds the list and restores a scroll position. The pending count
 * is pushed to both the host activity and the parent fragment, and onAttach requires each of them
 * to implement its interactor interface.
 */
package app.followrequests

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.requests.RequestsAdapter
import app.ui.binding.FragmentDashboardFollowRequestsBinding
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout
import com.gu.toolargetool.TooLargeTool
import friendsearch.BaseSearchMemberFragment
import app.base.Presenter

class FollowRequestsFragment : BaseSearchMemberFragment(), ListingView,
        RequestsAdapter.RequestActionListener {

    /**
     * Set in initPresenter; the two interactors below are set in onAttach, and reading any of them
     * earlier throws.
     */
    lateinit var requestsPresenter: FollowRequestsPresenter
    lateinit var requestsParentInteractor: FollowRequestsParentFragmentInteractor
    lateinit var requestsFragmentInteractor: FollowRequestsFragmentInteractor

    private lateinit var binding: FragmentDashboardFollowRequestsBinding
    private lateinit var swipeRefresh: FormSwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView

    private lateinit var requestsAdapter: RequestsAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Null means nothing has loaded yet. It holds the first page's list, which later pages are
     * added to and answered rows are removed from.
     */
    private var requests: MutableList<User>? = null

    /**
     * Adapter positions of requests that have been answered but not yet removed. They are
     * cleared in onAnimationsEnd, or dropped by reloadRequests along with the list.
     */
    private val pendingIndices: MutableList<Int> = ArrayList()

    /**
     * Returns the presenter created in initPresenter, so it only works after that call.
     */
    override fun getLifecycleHelper(): Presenter = requestsPresenter

    override fun initPresenter() {
        requestsPresenter = FollowRequestsPresenter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosting this fragment in an activity or parent fragment that lacks the matching
        // interface fails here, at attach time, rather than at the first callback.
        if (context !is FollowRequestsFragmentInteractor) {
            throw RuntimeException("Activity does not implement FollowRequestsFragmentInteractor")
        }
        requestsFragmentInteractor = context

        if (parentFragment !is FollowRequestsParentFragmentInteractor) {
            throw RuntimeException("Parent fragment does not implement FollowRequestsParentFragmentInteractor")
        }
        requestsParentInteractor = parentFragment as FollowRequestsParentFragmentInteractor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                           savedInstanceState: Bundle?): View? {
        binding = FragmentDashboardFollowRequestsBinding.inflate(inflater, container, false)

        swipeRefresh = binding.refreshLayout
        recyclerView = binding.followRequestsRecyclerView
        emptyTextView = binding.textRequestsEmptyTextView

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(initializedContext)
        recyclerView.layoutManager = layoutManager

        requestsAdapter = RequestsAdapter(this, ArrayList())
        recyclerView.adapter = requestsAdapter

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isLastItemVisible) {
                    // Posting runs loadMore after the scroll callback returns. The presenter's
                    // isLoading flag makes repeated calls during one fling return early.
                    this@FollowRequestsFragment.recyclerView.post { requestsPresenter.loadMore() }
                }
            }
        })

        swipeRefresh.setOnRefreshListener { reloadRequests() }
    }

    override fun onDestroy() {
        super.onDestroy()
        requests = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning to the screen always refetches from the first
        // page.
        reloadRequests()
    }

    private fun loadOrShowRequests() {
        // When called from reloadRequests this always takes the fetch branch, because requests was
        // just set to null.
        if (requests == null) {
            requestsPresenter.fetchRequests()
        } else {
            updateRequestsAdapter()
        }
    }

    private val isLastItemVisible: Boolean
        get() {
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()

            // With an empty adapter both sides are -1 (no completely visible position, and 0 - 1),
            // so this reads as true.
            return lastVisiblePosition == requestsAdapter.itemCount - 1
        }

    private fun updateRequestsAdapter() {
        updateViewVisibility()
        requestsAdapter.setRequests(requests)
        requestsAdapter.notifyDataSetChanged()
    }

    private fun reloadRequests() {
        // The order matters: the pending positions refer to the old list and must go with it, and
        // the cursor must be reset before loadOrShowRequests fetches.
        requests = null
        pendingIndices.clear()
        requestsPresenter.resetPendingCount()
        requestsPresenter.resetPaging()
        loadOrShowRequests()
    }

    private fun updateViewVisibility() {
        // Every update that reaches the adapter also stops the pull-to-refresh spinner.
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = false
        }
        if (requests == null || requests!!.isEmpty()) {
            emptyTextView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun showItems(requestsList: MutableList<User>) {
        // The first page's list object is kept and mutated directly; later pages are appended to
        // it.
        if (requests == null) {
            requests = requestsList
        } else {
            requests!!.addAll(requestsList)
        }
        updateRequestsAdapter()
        // Runs after each page because the presenter has just replaced pendingCount with that
        // page's total.
        updateRequestsCount()
    }

    override fun showEmptyState() {
        // Only stops the spinner, so the list and empty text keep the visibility they had before
        // the failed load.
        swipeRefresh.isRefreshing = false
    }

    override fun logDebug(debugLogMessage: String?) {
        requestsFragmentInteractor.logDebugMessage(debugLogMessage)
    }

    override fun refreshUserPosition(user: User): Int {
        // UserManager updates the user's follow state and returns a position, which is passed on
        // unchanged; every row is then redrawn.
        val position = UserManager.getInstance().updateFollowingState(user)
        requestsAdapter.notifyDataSetChanged()
        return position
    }

    private fun updateRequestsCount() {
        requestsParentInteractor.onRequestCountChanged(requestsPresenter.pendingCount)
        requestsFragmentInteractor.setHasRequests(requestsPresenter.pendingCount > 0)
    }

    override fun onUserSelected(user: User) {
        super.handleUserSelected(user, requestsPresenter)
    }

    override fun onRequestSelected(requestIndex: Int) {
        requests?.let { requestsList ->
            val user = requestsList[requestIndex]
            requestsFragmentInteractor.showUserProfile(user, screenName)
        }
    }

    override fun onAcceptRequest(requestIndex: Int) {
        requests?.let { requestsList ->
            if (requestIndex < requestsList.size) {
                val user = requestsList[requestIndex]
                pendingIndices.add(requestIndex)
                // The presenter lowers pendingCount here, so updateRequestsCount sends the already
                // reduced number.
                requestsPresenter.respondToFollowerRequest(user, true)

                updateRequestsCount()
            }
        }
    }

    override fun onDeclineRequest(requestIndex: Int) {
        requests?.let { requestsList ->
            if (requestIndex < requestsList.size) {
                val user = requestsList[requestIndex]
                pendingIndices.add(requestIndex)
                requestsPresenter.respondToFollowerRequest(user, false)

                updateRequestsCount()
            }
        }
    }

    override fun onAnimationsEnd() {
        // A null list means a reload has started, and the reload has already cleared the recorded
        // positions.
        if (requests == null) {
            return
        }

        postToInteractor {
            recyclerView.post {
                // This runs on a later main-thread pass. It is skipped while a refresh is running,
                // and the recorded positions are then left for that refresh to clear.
                if (requests.isNullOrEmpty() || swipeRefresh.isRefreshing) {
                    return@post
                }

                // Sort the pending indices and take the middle one as the position to restore
                pendingIndices.sort()
                // Example: recorded positions [8, 2, 5] sort to [2, 5, 8], and the middle entry,
                // index 3 / 2 = 1, gives 5.
                val originalTopPosition = if (pendingIndices.isEmpty()) 0 else pendingIndices[pendingIndices.size / 2]

                // Remove the handled requests while clearing out the pendingIndices;
                //  each earlier removal shifts the following indices down by one
                var count = 0
                while (pendingIndices.isNotEmpty()) {
                    val pendingIndex = pendingIndices.first()
                    pendingIndices.removeAt(0)

                    // Continuing the example: the removals take 2 - 0 = 2, then 5 - 1 = 4, then 8
                    // - 2 = 6. These match the original rows 2, 5 and 8 after each earlier removal
                    // shifts the rest down.
                    val adjustedPosition = pendingIndex - count
                    if (adjustedPosition in 0 until (requests?.size ?: 0)) {
                        requests?.removeAt(adjustedPosition)
                    }
                    count++
                }

                // Detach everything and clear the recycled view pool so removed
                //  view holders are not reused
                recyclerView.adapter = null
                recyclerView.layoutManager = null
                recyclerView.recycledViewPool.clear()

                // Re-assign the LayoutManager and Adapter to their original values
                recyclerView.adapter = requestsAdapter
                recyclerView.layoutManager = layoutManager
                // Rebinds every row from the shortened list.
                requestsAdapter.notifyDataSetChanged()

                // Restore the position to whatever the ideal position was
                layoutManager.scrollToPosition(Math.min(originalTopPosition, requests?.size ?: 0))

                updateViewVisibility()
            }
        }

        // Load more if the end of the list is visible
        if (isLastItemVisible) {
            requestsPresenter.loadMore()
        }
    }

    /**
     * Implemented by the host activity.
     */
    interface FollowRequestsFragmentInteractor : DashboardNavigator {
        /**
         * Receives whether the presenter's pendingCount is above zero, after each page and after
         * each answer.
         */
        fun setHasRequests(hasRequests: Boolean)
    }

    /**
     * Implemented by the parent fragment.
     */
    interface FollowRequestsParentFragmentInteractor {
        /**
         * Receives the presenter's pendingCount at the same points as setHasRequests.
         */
        fun onRequestCountChanged(pendingCount: Int)
    }

    companion object {

        val TAG = FollowRequestsFragment::class.java.simpleName

        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = FollowRequestsFragment()
            fragment.arguments = args

            return fragment
        }

        /**
         * Stores the bundle under the key "notificationBundle", then passes TooLargeTool's size
         * breakdown of the arguments to AppLogger.logFatal.
         */
        fun newInstanceFromNotification(notificationBundle: NotificationBundle): Fragment {
            val args = Bundle()
            args.putParcelable("notificationBundle", notificationBundle)
            val fragment = FollowRequestsFragment()
            fragment.arguments = args

            AppLogger.logFatal(TAG, TooLargeTool.bundleBreakdown(args))

            return fragment
        }
    }
}
