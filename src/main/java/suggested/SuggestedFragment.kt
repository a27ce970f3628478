/*
 * Shows suggested members that can be followed, with pull-to-refresh, an empty-state text and a
 * loading spinner. onAttach requires a SuggestedFragmentInteractor host, and onCreateView binds
 * the views. onViewCreated sets up the RecyclerView with the inherited userListAdapter and routes
 * pull-to-refresh to the presenter's loadSuggestedUsers. The presenter answers through
 * SuggestedView callbacks: showUsers replaces the list and toggles the empty text, while
 * hideLoading and hideRefreshIndicator clear the indicators.
 */
package suggested

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import app.profile.stats.UserListAdapter
import app.profile.stats.UserListAdapter.UserListListener
import app.ui.binding.SuggestedMembersBinding
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout
import friendsearch.BaseSearchMemberFragment

class SuggestedFragment : BaseSearchMemberFragment(), SuggestedView, UserListListener {
    private lateinit var suggestedPresenter: SuggestedPresenter
    private lateinit var suggestedInteractor: SuggestedFragmentInteractor
    private lateinit var binding: SuggestedMembersBinding
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: FormSwipeRefreshLayout
    private lateinit var noSuggestedUserText: TextView
    private lateinit var loadingSpinner: ProgressBar

    private fun refreshSuggestions() {
        suggestedPresenter.loadSuggestedUsers()
    }

    /**
     * Hands the tapped user, together with this fragment's presenter, to the base class's
     * followUser.
     */
    override fun onUserSelected(user: User) {
        super.followUser(user, suggestedPresenter)
    }

    override fun createPresenter() {
        suggestedPresenter = SuggestedPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        return suggestedPresenter
    }

    override fun hideLoading() {
        loadingSpinner.visibility = View.GONE
    }

    override fun logDebug(debugLogMessage: String?) {
        suggestedInteractor.logDebugMessage(debugLogMessage)
    }

    override fun hideRefreshIndicator() {
        stopRefreshing()
    }

    /**
     * The empty-state text is shown for an empty list, but the adapter still receives that list,
     * so any earlier rows are cleared.
     */
    override fun showUsers(userList: List<User>) {
        stopRefreshing()
        if (userList.isEmpty()) {
            noSuggestedUserText.visibility = View.VISIBLE
        } else {
            noSuggestedUserText.visibility = View.GONE
        }

        userListAdapter.setUsers(userList)
        userListAdapter.notifyDataSetChanged()
    }

    /**
     * Turns the refresh indicator off only when it is currently spinning.
     */
    fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.setRefreshing(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this interface on the host, logDebug would have nowhere to send messages, so
        // attaching fails immediately.
        if (context is SuggestedFragmentInteractor) {
            suggestedInteractor = context
        } else {
            throw RuntimeException("Activity does not implement SuggestedFragmentInteractor")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SuggestedMembersBinding.inflate(inflater, container, false)

        mRecyclerView = binding.suggestedUsersRecyclerView
        mSwipeRefreshLayout = binding.suggestedUsersSwipeLayout
        noSuggestedUserText = binding.suggestedUsersEmptyView
        loadingSpinner = binding.suggestedUsersLoadingBar

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.setHasFixedSize(true)
        // initializedContext comes from the base fragment.
        val linearLayoutManager = LinearLayoutManager(initializedContext)
        mRecyclerView.setLayoutManager(linearLayoutManager)
        mRecyclerView.addItemDecoration(DividerItemDecoration(initializedContext, DividerItemDecoration.VERTICAL))
        // The adapter is created empty with this fragment as its listener; rows arrive only
        // through showUsers.
        userListAdapter = UserListAdapter(this, ArrayList<User>(), TAG)
        mRecyclerView.setAdapter(userListAdapter)
        // Pull-to-refresh reloads the whole list; the indicator stops in showUsers or
        // hideRefreshIndicator.
        mSwipeRefreshLayout.setOnRefreshListener { refreshSuggestions() }
    }

    interface SuggestedFragmentInteractor : DashboardNavigator

    companion object {
        private val TAG: String = SuggestedFragment::class.java.simpleName

        fun newInstance(): Fragment {
            // No arguments are needed, so the bundle stays empty.
            val args = Bundle()
            val fragment = SuggestedFragment()
            fragment.setArguments(args)
            return fragment
        }

        fun getTag(): String? {
            return TAG
        }
    }
}
