/*
 * Shows a list of watch names passed in through the fragment arguments and lets the user pick one
 * for the host activity. Taps on rows come back from the adapter and only store an index. The
 * confirm action, set up on the host toolbar in onPrepareMenu, sends that index to the interactor
 * and goes back. An empty list shows a "no watches found" group and title instead, with no confirm
 * action. The order of steps matters: onAttach sets the interactor, onCreate reads the list, and
 * onCreateView binds the views before onViewCreated uses them.
 */
package calratix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CalraTixAdapter
import app.base.ProfileEditFragmentDefaults
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.GogglesCalraTixBinding
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class CalraTixFragment : ProfileEditFragmentDefaults(),
    CalraTixAdapter.CalraTixListener {

    /**
     * Set in onAttach from the host context, and every toolbar change in onPrepareMenu goes
     * through it.
     */
    private lateinit var calraTixFragmentInteractor: CalraTixInteractor
    private lateinit var binding: GogglesCalraTixBinding
    private lateinit var watchListRecyclerView: RecyclerView
    private lateinit var noWatchesFoundGroup: Group
    /**
     * Read in onCreate from the "watchList" argument, or an empty array if that is missing;
     * whether it is empty decides which views show and whether confirm appears.
     */
    private lateinit var watchList: Array<String>
    private var adapter: CalraTixAdapter? = null
    /**
     * Last index the adapter reported; it starts at 0, so confirming without tapping a row reports
     * the first entry.
     */
    private var selectedIndex = 0


    companion object {
        val TAG = CalraTixFragment::class.java.simpleName


        /**
         * Stores the array under the "watchList" key that onCreate reads back, and fragment
         * arguments are restored when the framework recreates the fragment.
         */
        fun newInstance(watchList: Array<String>): Fragment {
            val fragment = CalraTixFragment()
            fragment.arguments = Bundle().apply {
                putStringArray("watchList", watchList)
            }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CalraTixInteractor, or attaching fails at once.
        if (context is CalraTixInteractor) {
            calraTixFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement CalraTixFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this fragment with RESUMED means the provider is added only once the fragment is
        // resumed and removed when it drops below that state, so onCreate has already set
        // watchList before onPrepareMenu can run.
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

            }

            // Each prepare pass sets up the toolbar again: refreshing is turned off, the back
            // arrow icon is set, and a navigation click that goes back.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val interactor = calraTixFragmentInteractor
                interactor.setRefreshing(false)

                interactor.setSelectedTab(DrawableIds.ic_leftarrow)
                interactor.setNavigationClick {
                    // Confirm is turned off on both exits before going back, so the host does not
                    // keep showing it after this screen leaves.
                    interactor.setConfirmButton(false, null)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                if (watchList.isNotEmpty()) {
                    interactor.setToolBarTitle(
                        StringResourceIds.quavoRo_calraTix_title)
                    interactor.setConfirmButton(true) {
                        // Reports the stored index; after tapping the third row it sends 2, and
                        // with no tap it sends 0.
                        interactor.onWatchSelected(selectedIndex)
                        interactor.setConfirmButton(false, null)
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                } else {
                    interactor.setToolBarTitle(
                        StringResourceIds.quavoRo_noWatchesFound_title)
                }
            }

            // Returning false reports the item as not handled here, so other handlers can take it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)

        // Runs after the provider is registered, but the provider only acts once the fragment is
        // resumed, so this assignment comes first.
        watchList = arguments?.getStringArray("watchList") ?: arrayOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = GogglesCalraTixBinding.inflate(inflater, container, false)
        watchListRecyclerView = binding.recyclerViewCalraTixList
        noWatchesFoundGroup = binding.groupCalraTixNoWatchesFound
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an empty list only the empty-state group is visible and no adapter is created, so
        // adapter stays null.
        if (watchList.isEmpty()) {
            hideView(watchListRecyclerView)
            showView(noWatchesFoundGroup)
        } else {
            showView(watchListRecyclerView)

            hideView(noWatchesFoundGroup)

            // This fragment is passed as the listener, so row taps come back through
            // onWatchItemSelected.
            adapter = CalraTixAdapter(this, watchList)

            // The list does not change after this point, so a fixed size lets the RecyclerView
            // skip layout passes tied to content changes.
            watchListRecyclerView.setHasFixedSize(true)
            watchListRecyclerView.layoutManager = LinearLayoutManager(initializedContext)
            watchListRecyclerView.adapter = adapter
            watchListRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            watchListRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    watchListRecyclerView.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    /**
     * Only records the choice; the interactor hears nothing until confirm is tapped.
     */
    override fun onWatchItemSelected(index: Int) {
        selectedIndex = index
    }

    /**
     * Must be implemented by the host activity, and onAttach enforces it; it adds watch selection
     * and a confirm action to DashboardNavigator.
     */
    interface CalraTixInteractor : DashboardNavigator {
        fun onWatchSelected(index: Int)

        /**
         * Default implementation hands the listener straight to DashboardNavigator's
         * setNavigationClickListener.
         */
        fun setNavigationClick(listener: () -> Unit) = setNavigationClickListener(listener)

        /** Shows the toolbar's confirm action while enabled; a tap runs onConfirm. */
        fun setConfirmButton(enabled: Boolean, onConfirm: (() -> Unit)?)
    }
}
