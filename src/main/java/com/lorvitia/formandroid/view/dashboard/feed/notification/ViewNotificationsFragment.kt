/*
 * Shows a paged list of notifications in a RecyclerView with swipe-to-refresh and acts as the view
 * that the injected presenter drives. Navigation is forwarded to the hosting activity, which must
 * implement NotificationInteractor. An optional first page arrives in the arguments set by
 * newInstance and is read in onCreate; once views are built in onViewCreated it goes to the
 * presenter, or progress is shown instead. setupViews must run before any adapter or layoutManager
 * use, because those lateinit fields are first assigned there.
 */
package com.lorvitia.formandroid.view.dashboard.feed.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.base.Presenter
import app.ui.binding.ViewNotificationsBinding
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gu.toolargetool.TooLargeTool
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.pager.NotificationAdapter
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds

class  ViewNotificationsFragment : BaseFragment(), NotificationFeedView, NotificationAdapter.Listener
{
    // Callbacks the host activity provides; onAttach rejects any context that does not implement
    // this.
    interface NotificationInteractor : DashboardNavigator
    {
        fun openWorkout(workoutDetails: WorkoutDetails?)
        fun setNotificationPage(notificationPage: ParcelablePage<Notification>)
        fun loadNotifications(footerScreenName: String?)
        fun pauseTracking()
        fun setErrorState(errorState: GogglesState?)
        fun openLink(linkId: String)

        fun openWorkoutComments(isPlanShare: Boolean, workoutDetails: WorkoutDetails, origin: String)
        fun openComments(isPlanShare: Boolean, commentBundle: String)
        fun openPlan(bundle: UserPlanDetails, eventCount: Int, origin: String?)
    }

    companion object
    {
        val TAG = ViewNotificationsFragment::class.java.simpleName

        // A null page leaves the arguments empty, so onCreate reads null and onViewCreated shows
        // progress instead of appending.
        fun newInstance(bundle: ParcelablePage<Notification>?): Fragment
        {
            val args = Bundle()
            if (bundle != null)
                args.putParcelable("userNotificationBundle", bundle)

            val fragment = ViewNotificationsFragment()
            fragment.arguments = args
            // Logs the per-key size breakdown of the arguments Bundle at fatal level on every
            // creation.
            AppLogger.logFatal(TAG, TooLargeTool.bundleBreakdown(args))

            return fragment
        }
    }

    @Inject lateinit var presenter: NotificationsView
    // Assigned in onAttach, so it must not be touched before the fragment is attached.
    lateinit var interactor: NotificationInteractor
    private lateinit var binding: ViewNotificationsBinding
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView
    private lateinit var notificationAdapter: NotificationAdapter
    private lateinit var layoutManager: LinearLayoutManager
    // Page passed through the arguments; null when newInstance received none.
    private var initialPage: ParcelablePage<Notification>? = null
    private var notificationManager: NotificationManager? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle and active only while it is RESUMED, so the toolbar
        // setup runs only when this screen is in front.
        requireActivity().addMenuProvider(object : MenuProvider
        {
            override fun onPrepareMenu(menu: Menu)
            {
                super.onPrepareMenu(menu)

                interactor.setToolBarTitle(StringResourceIds.notifications_title)
                interactor.setRefreshing(false)
                interactor.setSelectedTab(DrawableIds.ic_leftarrow)
                interactor.setNavigationClickListener { goBack() }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)
            {
                // Clearing first removes items contributed by other screens before this menu is
                // inflated.
                menu.clear()

                menuInflater.inflate(MenuIds.feed_notifications_menu, menu)

                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean
            {
                // Returning false leaves every menu selection unconsumed, so other handlers still
                // receive it.
                return false
            }
        }, this, Lifecycle.State.RESUMED)


        // On API 33 and later, the typed getParcelable overload needs a Class. Gson parses the
        // empty JSON object into a ParcelablePage only to obtain its runtime class.
        initialPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            val type = object : TypeToken<ParcelablePage<Notification>?>() {}.type
            val placeholder = Gson().fromJson<ParcelablePage<Notification>>("{}", type)
            arguments?.getParcelable("userNotificationBundle", placeholder.javaClass)
        } else
        {
            arguments?.getParcelable("userNotificationBundle")
        }

        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context)
    {
        // Injection happens before super.onAttach, so presenter is set before any later lifecycle
        // callback uses it.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)

        if (context is NotificationInteractor)
            interactor = context
        else
            throw RuntimeException(context.toString() + " must implement ViewNotificationFragmentInteractorListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View
    {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = ViewNotificationsBinding.inflate(inflater, container, false)
        refreshLayout = binding.viewNotificationsRefresh
        recyclerView = binding.viewNotificationsRecycler
        emptyTextView = binding.notificationsEmptyTextView

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        interactor.pauseTracking()
    }

    override fun onResume()
    {
        super.onResume()

        presenter.hideProgress()

        // Assigned in onViewCreated, which precedes onResume. cancelAll then removes every
        // notification this app has posted, since the user is now viewing them here.
        if (notificationManager != null)
            notificationManager!!.cancelAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and layout manager must exist before appendPage can lead to view callbacks
        // that use them.
        setupViews()

        if (initialPage != null)
            presenter.appendPage(initialPage!!)
        else
            presenter.showProgress()

        notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    private fun setupViews()
    {
        notificationAdapter = NotificationAdapter(this)
        recyclerView.adapter = notificationAdapter

        layoutManager = LinearLayoutManager(getInitializedContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // Pulling to refresh just asks the presenter to show progress; loading is left to the
        // presenter.
        refreshLayout.setOnRefreshListener(
            SwipeRefreshLayout.OnRefreshListener
            {
                presenter.showProgress()
            }
        )

        // Every scroll event re-checks whether the last item is visible.
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener()
            {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
                {
                    super.onScrolled(recyclerView, dx, dy)

                    onNotificationsUpdated()
                }
            }
        )
    }

    override fun showFirstPage(notificationPage: ParcelablePage<Notification>)
    {
        // The second argument is true only when paging exists and nextCursor is an empty string.
        // An empty cursor gives true, a null paging gives false, and a non-empty cursor gives
        // false.
        val notifications = notificationPage.data
        if (notifications != null)
            notificationAdapter.appendNotifications(
                notifications.toMutableList(),
                notificationPage.paging?.nextCursor?.isEmpty() == true
            )

        updateEmptyState()
    }

    private fun updateEmptyState()
    {
        // With an item count of 0 the list is hidden and the empty text is shown; otherwise the
        // reverse.
        val hasNotifications = notificationAdapter.itemCount > 0
        if (!hasNotifications)
        {
            makeInvisible(recyclerView)
            showView(emptyTextView)
        } else
        {
            showView(recyclerView)
            makeInvisible(emptyTextView)
        }
    }

    override fun onPageStarted()
    {
    }

    override fun getLifecycleHelper(): Presenter = presenter

    override fun showEmptyView()
    {
        interactor.loadNotifications(screenName)
    }

    override fun logDebug(debugLogMessage: String)
    {
        interactor.logDebug(debugLogMessage)
    }

    override fun onNotificationsUpdated()
    {
        // With 10 items, a last visible position of 9 equals lastItem, so progress is hidden and
        // the presenter's notifications are cleared. With 0 items, lastItem is -1, and
        // RecyclerView.NO_POSITION is also -1, so the branch runs as well.
        val visibleItem = layoutManager.findLastVisibleItemPosition()
        val lastItem = notificationAdapter.itemCount - 1

        if (visibleItem == lastItem)
        {
            presenter.hideProgress()
            presenter.clearNotifications()
        }
    }

    override fun hideEmptyView()
    {
        // Empties the adapter; the empty-text state is not recomputed here.
        notificationAdapter.clearNotifications()
    }

    override fun showRetry()
    {
        // Only stops the swipe spinner; nothing is retried here.
        refreshLayout.isRefreshing = false
    }

    override fun hideRefreshing()
    {
        // A null error state is passed to the interactor.
        interactor.setErrorState(null)
    }

    override fun openUserProfile(user: User)
    {
        interactor.showUserProfile(user, screenName)
    }

    override fun onNotificationClicked(notification: Notification)
    {
        // The presenter handles the click first; the analytics event records only the notification
        // type.
        presenter.showNotification(notification)
        AnalyticsTracker.trackNotificationClick(notification.notificationType)
    }

    override fun openWorkout(workoutDetails: WorkoutDetails)
    {
        interactor.openWorkout(workoutDetails)
    }

    override fun shareWorkout(workoutDetails: WorkoutDetails) {
        // The first argument is true and the origin is a fixed string for this path.
        interactor.openWorkoutComments(true, workoutDetails,
            "push_note_comment_mention")
    }

    override fun showTitleBanner(userActivityPostId: String, isComments: Boolean)
    {
        interactor.setRefreshing(false)
        // isComments is passed as the first argument and the post id as the comment bundle.
        interactor.openComments(isComments, userActivityPostId)
    }

    override fun openPlan(userPlanDetails: UserPlanDetails)
    {
        // The event count is always 0 from this screen, and the origin is the fragment's
        // screenName.
        interactor.openPlan(userPlanDetails, 0, screenName)
    }

    override fun showMessage(linkId: String)
    {
        interactor.openLink(linkId)
    }

    override fun showPage(notificationPage: ParcelablePage<Notification>)
    {
        // Stops the spinner only if a swipe refresh is in progress, then hands the page to the
        // interactor.
        if (refreshLayout.isRefreshing)
            refreshLayout.isRefreshing = false

        interactor.setNotificationPage(notificationPage)
    }
}
