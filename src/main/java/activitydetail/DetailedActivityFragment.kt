/*
 * Shows the statistics of one activity post as a vertical list with dividers, and sets up the
 * toolbar while the fragment is resumed. onAttach rejects any host that does not implement
 * DetailedActivityInteractor. onCreate registers a menu provider tied to this fragment's
 * lifecycle. onCreateView inflates the binding and captures the RecyclerView. setupContent then
 * builds a StatListAdapter from userActivityPost. The list field is lateinit, so setupContent must
 * run after onCreateView.
 */
package activitydetail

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activitydetails.StatListAdapter
import activityshare.BaseUserActivityFragment
import app.base.Presenter
import app.bluetooth2.BleOperations
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.GenericRecyclerViewBinding
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class DetailedActivityFragment : BaseUserActivityFragment() {

    /**
     * Marker type for the host activity; it adds nothing beyond DashboardNavigator.
     */
    interface DetailedActivityInteractor : DashboardNavigator

    /**
     * Holds the host cast in onAttach; it stays null until then.
     */
    private var interactor: DetailedActivityInteractor? = null

    /**
     * Supplies no Presenter, and being final, subclasses cannot supply one either.
     */
    final override fun getLifecycleHelper(): Presenter?
        = null

    // *******************************************************************
    // Publics
    // *******************************************************************

    private lateinit var binding: GenericRecyclerViewBinding

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mActivityDataListRecyclerView: RecyclerView

    /**
     * Assigned only when setupContent finds a post, so with no post it stays uninitialized and
     * reading it throws.
     */
    lateinit var mActivityDataListRecyclerAdapter: StatListAdapter

    // *******************************************************************
    // Overrides & Implementations - Setup
    // *******************************************************************

    override fun setupContent() {
        // The post is copied to a local so the null check smart-casts it for the adapter call.
        val activityPost = userActivityPost
        if (activityPost != null) {
            mActivityDataListRecyclerView.apply {
                // Tells RecyclerView that adapter changes do not resize the list itself.
                setHasFixedSize(true)
                val verticalLayout =
                    LinearLayoutManager(initializedContext)
                addItemDecoration(
                    DividerItemDecoration(
                        initializedContext,
                        LinearLayoutManager.VERTICAL
                    )
                )
                layoutManager = verticalLayout
                adapter = StatListAdapter(activityPost).also { mActivityDataListRecyclerAdapter = it }
                // The bottom padding plus clipToPadding = false lets the last rows scroll up past
                // the padded area instead of being clipped by it.
                setPadding(
                    0,
                    0,
                    0,
                    resources.getDimension(DimenIds.formListViewPaddingBottom).toInt()
                )
                clipToPadding = false
            }
        } else {
            // With no post, the list gets no layout manager or adapter and stays empty; only a
            // debug line is logged.
            AppLogger.logDebug(
                TAG,
                "Detailed fragment created without any activity in DetailedUserActivityHolder"
            )
        }
    }

    // *******************************************************************
    // Lifecycle
    // *******************************************************************

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // An attach to any other host throws, so this fragment works only inside a host
        // implementing the interface.
        if (context is DetailedActivityInteractor) {
            interactor = context
        } else {
            throw RuntimeException(
                "Activity does not implement ObmeNixFragmentInteractor"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this and RESUMED keeps the provider active only while the fragment is resumed,
        // and removes it when the fragment's lifecycle ends.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)

                    // Runs on every menu preparation, so the title, tab, refresh state and back
                    // action are reapplied each time.
                    fragmentInteractor.apply {
                        setToolBarTitle(
                            StringResourceIds.activityDetail_strokeStatistics_toolbarTitle
                        )
                        setSelectedTab(DrawableIds.ic_leftarrow)
                        setRefreshing(true)
                        setToolbarBackNavigationListener { goBack() }
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returning false handles no item, so selections pass on to other handlers.
                    return false
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Removes whatever items the menu already holds, so this screen shows none.
                    menu.clear()
                }
            },
            this,
            Lifecycle.State.RESUMED
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = GenericRecyclerViewBinding.inflate(inflater, container, false)
        mActivityDataListRecyclerView = binding.recyclerView
        return binding.root
    }

    // *******************************************************************
    // Companion
    // *******************************************************************

    companion object {
        /**
         * Simple class name, used as the log tag in setupContent.
         */
        val TAG: String = DetailedActivityFragment::class.java.simpleName

        /**
         * Takes no arguments; the content comes from userActivityPost alone.
         */
        fun newInstance(
        ): Fragment {
            return DetailedActivityFragment()
        }
    }
}
