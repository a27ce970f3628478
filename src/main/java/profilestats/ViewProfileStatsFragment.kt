/*
 * Shows a user's profile statistics as a list in a RecyclerView. onCreate reads the user id from
 * the arguments and picks a screen name by whether that id is the signed-in user. onViewCreated
 * installs an adapter with empty stats and asks ViewStatsPresenter to load the real ones. The
 * presenter then calls showUserStats on success, or showAuthError, which passes the failure to the
 * host activity through the nested interactor. While the fragment is resumed, a menu provider
 * clears the menu and sets the toolbar title, back icon and back action.
 */
package profilestats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.Presenter
import app.profile.stats.ProfileStatsAdapter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.GenericRecyclerViewBinding
import authbase.ProfileView
import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.gu.toolargetool.TooLargeTool

class ViewProfileStatsFragment : BaseFragment(), ProfileView {
    lateinit var mViewStatsInteractor: ViewProfileStatsFragmentInteractor

    lateinit var viewStatsPresenter: ViewStatsPresenter

    private lateinit var binding: GenericRecyclerViewBinding

    private lateinit var recyclerView: RecyclerView

    lateinit var mViewStatsRecyclerAdapter: ProfileStatsAdapter

    /**
     * Stays empty when the "userId" argument is missing.
     */
    private var userId =""

    override fun initPresenter() {
        viewStatsPresenter = ViewStatsPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return viewStatsPresenter
    }

    override fun showAuthError(debugLogMessage: String?) {
        mViewStatsInteractor.handleAuthError(debugLogMessage)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ViewProfileStatsFragmentInteractor) {
            throw RuntimeException("Activity does not implement ViewProfileFragmentInteractor")
        } else {
            mViewStatsInteractor = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is registered with this fragment as owner and state RESUMED, so it is added
        // only while the fragment is resumed and removed when the fragment drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            // Toolbar state is set here rather than once in onCreate, so it is applied again on
            // every menu preparation while the fragment is resumed.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                mViewStatsInteractor.setToolBarTitle(StringResourceIds.view_profile_stats)
                mViewStatsInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                mViewStatsInteractor.setNavigationClickListener { goBack() }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, this, Lifecycle.State.RESUMED)

        userId = arguments?.getString("userId")?: ""
        val isCurrentUser = UserManager.getInstance().isCurrentUser(userId)
        // Example: if userId matches the signed-in user, the screen name is "profile_me_stats";
        // otherwise it is "profile_stats".
        screenName = if(isCurrentUser) "profile_me_stats" else "profile_stats"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenericRecyclerViewBinding.inflate(inflater, container, false)
        recyclerView = binding.recyclerView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this.initializedContext)
        recyclerView.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))

        // The adapter starts with an empty UserStats so the list has an adapter before loading
        // finishes; the loaded stats replace it in showUserStats.
        mViewStatsRecyclerAdapter = ProfileStatsAdapter(UserStats())
        recyclerView.adapter = mViewStatsRecyclerAdapter

        viewStatsPresenter.loadUserStats(userId)
    }

    fun showUserStats(userStats: UserStats){
        mViewStatsRecyclerAdapter.setUserStats(userStats)
        // Rebinds every row, because the whole stats object is replaced.
        mViewStatsRecyclerAdapter.notifyDataSetChanged()
    }

    // The same screen showing another user's stats counts as a different fragment
    override fun isNotFragmentNamed(targetFragment: String, vararg varargs: Any?): Boolean {
        // Returns true when the base check finds a different name or when the first extra argument
        // is not equal to this userId. Example: for the same name with varargs of "42" while
        // showing "7", the result is true. At least one extra argument must be passed, since
        // varargs[0] is read unconditionally.
        return super.isNotFragmentNamed(targetFragment, *varargs) || userId!=varargs[0]
    }

    interface ViewProfileStatsFragmentInteractor: DashboardNavigator

    companion object {
        private val TAG: String = ViewProfileStatsFragment::class.java.simpleName

        fun getTag(): String{
            return ViewProfileStatsFragment.TAG
        }

        fun newInstance(userId: String): Fragment {
            val args = Bundle()
            args.putString("userId", userId)
            val statsFragment = ViewProfileStatsFragment()
            statsFragment.arguments = args
            // Logs a size breakdown of the arguments bundle under this class's tag.
            AppLogger.logFatal(getTag(), TooLargeTool.bundleBreakdown(args))
            return statsFragment
        }
    }
}
