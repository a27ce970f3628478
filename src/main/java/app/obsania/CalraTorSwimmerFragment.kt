/*
 * Shows a scrollable list of users for the workout id passed in the fragment arguments, loads
 * further pages when the list is scrolled to its end, and lets the user follow or open a listed
 * user. The host activity must implement CalraTorSwimmerFragmentInteractor or onAttach throws; it
 * supplies the follow dialog and profile navigation. onCreate reads the arguments, onCreateView
 * binds the RecyclerView and onViewCreated requests the first load and builds the adapter.
 * Presenter callbacks (addSwimmers, appendSwimmer, clearSwimmers, updateUser, openUserProfile)
 * then change the adapter and notify RecyclerView of the affected positions.
 */
package app.obsania

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.Presenter
import app.profile.stats.UserListAdapter
import app.profile.stats.UserListAdapter.UserListListener
import app.ui.binding.ActivityLikesFragmentBinding
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.segment.analytics.Properties

class CalraTorSwimmerFragment : BaseFragment(), CalraTorSwimmerView, UserListListener {

    private lateinit var calraTorSwimmerFragmentInteractor: CalraTorSwimmerFragmentInteractor

    private lateinit var calraTorSwimmerPresenter: CalraTorSwimmerPresenter

    private lateinit var binding: ActivityLikesFragmentBinding

    /**
     * Stays "" when the fragment has no arguments, and that empty id is then sent to the
     * presenter.
     */
    private var workoutId: String = ""

    private lateinit var calraTorSwimmerRecyclerView: RecyclerView

    private lateinit var swimmerAdapter: UserListAdapter

    override fun isSelectionEnabled(): Boolean =
        true

    override fun canShowMoreOptions(): Boolean =
        false

    override fun createPresenter() {
        calraTorSwimmerPresenter = CalraTorSwimmerPresenterImpl(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return calraTorSwimmerPresenter
    }

    override fun logDebug(debugLogMessage: String?) {
        // Do nothing
    }

    /**
     * Copies the users into a new list; the first page replaces the adapter's contents and later
     * pages are appended. The insert notice starts at the item count before the change: with 20
     * rows and a later page of 10, it reports rows 20 to 29 inserted.
     */
    override fun addSwimmers(swimmerList: List<User>, isFirstPage: Boolean) {
        val positionStart = swimmerAdapter.itemCount
        val users = ArrayList<User>()
        for (swimmer in swimmerList) {
            users.add(swimmer)
        }
        if (isFirstPage) {
            swimmerAdapter.setUsers(users)
        } else {
            swimmerAdapter.appendUsers(users)
        }
        swimmerAdapter.notifyItemRangeInserted(positionStart, swimmerList.size)
    }

    /**
     * The placeholder that appendSwimmer adds sits at the end, so after removing it the new item
     * count equals its old index: 21 rows with the placeholder at 20 leave 20 rows and notify
     * removal of position 20.
     */
    override fun clearSwimmers() {
        swimmerAdapter.removeInvalidPlaceholder()
        swimmerAdapter.notifyItemRemoved(swimmerAdapter.itemCount)
    }

    /**
     * The following state is stored in the shared UserManager, and the whole list is redrawn
     * because no row position is known here.
     */
    override fun updateUser(user: User) {
        val userManager = UserManager.getInstance()
        userManager.updateFollowingState(user)
        swimmerAdapter.notifyDataSetChanged()
    }

    /**
     * With 20 rows, the placeholder becomes row 20; it is announced at that index and scrolled
     * into view so the loading row is visible.
     */
    override fun appendSwimmer() {
        swimmerAdapter.addPlaceholder()
        val newItemPosition = swimmerAdapter.itemCount - 1
        swimmerAdapter.notifyItemInserted(newItemPosition)
        calraTorSwimmerRecyclerView.scrollToPosition(newItemPosition)
    }

    /**
     * Requests the full user from the network, falling back to the cache; the presenter later
     * calls openUserProfile with the result.
     */
    override fun onUserClicked(user: User) {
        calraTorSwimmerPresenter.loadCompleteUser(user.id, CachePolicy.NetworkElseCache, ExpiryPeriod.INVALID)
    }

    /**
     * For a private profile the user already follows, the follow change runs only when a button of
     * the host's dialog is clicked; in every other case it runs at once.
     */
    override fun onUserSelected(user: User) {
        if (user.isProfilePrivate && user.isAlreadyFollowed) {
            val onClickListener =
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, position: Int ->
                        calraTorSwimmerPresenter.followUser(
                                user
                        )
                    }
            calraTorSwimmerFragmentInteractor.showFollowDialog(onClickListener, user)
        } else {
            calraTorSwimmerPresenter.followUser(user)
        }
    }

    override fun onUserOptionsClicked(user: User, position: Int) {}

    /**
     * The host is checked at attach time, so every later call through
     * calraTorSwimmerFragmentInteractor can rely on it being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CalraTorSwimmerFragmentInteractor) {
            calraTorSwimmerFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement CalraTorSwimmerFragmentInteractor")
        }
    }

    /**
     * sourceScreen and screenProperties belong to BaseFragment; the workout id and source screen
     * are attached to the tracked screen properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            workoutId = bundle.getString(WORKOUT_ID_EXTRA, "")
            sourceScreen = bundle.getString("came_from")
        }
        val properties = Properties()
        properties.putValue("workout_id", workoutId)
        properties.putValue("came_from", sourceScreen)
        screenProperties = properties
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = ActivityLikesFragmentBinding.inflate(inflater, container, false)
        calraTorSwimmerRecyclerView = binding.recyclerView
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackScreen(screenName)
    }

    /**
     * The first load is requested, then the list is built with a linear layout, a fixed size and
     * vertical dividers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calraTorSwimmerPresenter.loadLikes(workoutId, true)
        calraTorSwimmerRecyclerView.layoutManager = LinearLayoutManager(initializedContext)
        calraTorSwimmerRecyclerView.setHasFixedSize(true)
        swimmerAdapter = UserListAdapter(this, ArrayList())
        calraTorSwimmerRecyclerView.adapter = swimmerAdapter
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        calraTorSwimmerRecyclerView.addItemDecoration(dividerItemDecoration)
        calraTorSwimmerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) returning false means the list cannot move further down.
                // Together with the idle state, this triggers the next page only after the scroll
                // has settled at the end.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                        && this@CalraTorSwimmerFragment::calraTorSwimmerRecyclerView.isInitialized) {
                    // post runs loadMore after the current scroll callback has finished, not
                    // inside it.
                    calraTorSwimmerRecyclerView.post { calraTorSwimmerPresenter.loadMore() }
                }
            }
        })
    }

    override fun openUserProfile(user: User) {
        calraTorSwimmerFragmentInteractor.showUserProfile(user, screenName)
    }

    /**
     * Repeats the first-load request from onViewCreated for the same workout id.
     */
    fun reloadSwimmers() {
        calraTorSwimmerPresenter.loadLikes(workoutId, true)
    }

    /**
     * Contract the host activity must fulfil: navigation inherited from DashboardNavigator plus
     * showing the follow dialog with the given click listener.
     */
    interface CalraTorSwimmerFragmentInteractor : DashboardNavigator {
        fun showFollowDialog(listener: DialogInterface.OnClickListener, user: User)
    }

    companion object {
        private val TAG: String = CalraTorSwimmerFragment::class.java.simpleName
        private const val WORKOUT_ID_EXTRA = "calraTorWorkoutId"

        /**
         * Stores the workout id and the source screen, which may be null, under the keys that
         * onCreate reads back.
         */
        fun newInstance(workoutId: String, sourceScreen: String?): Fragment {
            val fragment = CalraTorSwimmerFragment()
            val bundle = Bundle()
            bundle.putString(WORKOUT_ID_EXTRA, workoutId)
            bundle.putString("came_from", sourceScreen)
            fragment.arguments = bundle
            return fragment
        }
    }


}
