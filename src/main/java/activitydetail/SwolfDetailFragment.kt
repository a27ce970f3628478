/*
 * Shows a list built by SwolfAdapter from the base class's userActivityPost and answers the
 * adapter's info callback with an alert dialog. onCreateView inflates the binding and stores its
 * list as recyclerView. setupContent then fills that list, so it must run after onCreateView or
 * the lateinit read throws. While the fragment is resumed, a menu provider clears the options menu
 * and sets the toolbar title, icon, refresh state and back navigation through fragmentInteractor.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ActivitySwolfBinding
import activitydetails.SwolfAdapter
import activityshare.BaseUserActivityFragment
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import com.kodmap.library.kmrecyclerviewstickyheader.KmRecyclerView

class SwolfDetailFragment : BaseUserActivityFragment(), SwolfAdapter.SwolfListener {

    /**
     * Assigned in onCreateView from binding.list; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: KmRecyclerView
    private lateinit var adapter: SwolfAdapter
    private lateinit var binding: ActivitySwolfBinding

    /**
     * Supplies no Presenter to the base class.
     */
    override fun getLifecycleHelper(): Presenter? {
        return null
    }

    override fun onInfoRequested() {

        val title = getString(StringResourceIds.activityDetail_swolf_infoTitle)
        showAlertDialog(
            title,
            getString(StringResourceIds.activityDetail_swolf_infoMessage),
            getString(StringResourceIds.generic_okay)
        )

    }

    override fun setupContent() {

        // With no post this returns before the adapter is built, so the adapter stays unset and
        // the list stays empty.
        val userActivityPost: UserActivityPost = userActivityPost ?: return

        adapter = SwolfAdapter(userActivityPost, this)
        val recyclerView = recyclerView

        recyclerView.apply {
            // Tells RecyclerView that adapter changes never alter the view's own size, so it can
            // skip relayout of itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The qualified this is required: inside apply, a plain adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@SwolfDetailFragment.adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // With this fragment as owner and RESUMED as the state, the provider is added on resume
        // and removed once the fragment drops below resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Removes whatever the activity or other providers added, leaving this screen with
                // no menu items.
                menu.clear()
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                // Reapplied on every menu preparation, so the toolbar is restored each time the
                // menu is invalidated while this screen is shown.
                val toolbarHost: ToolbarHost = fragmentInteractor

                toolbarHost.setToolBarTitle(StringResourceIds.activityDetail_swolf_toolbarTitle)

                val tabIcon = DrawableIds.ic_leftarrow
                toolbarHost.setSelectedTab(tabIcon)
                toolbarHost.setRefreshing(false)
                toolbarHost.setNavigationClickListener { goBack() }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returns false for every item, since this provider adds none.
                return false
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivitySwolfBinding.inflate(inflater, container, false)
        recyclerView = binding.list
        return binding.root
    }

    companion object {

        private val TAG = SwolfDetailFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(): Fragment {
            return SwolfDetailFragment()
        }
    }
}
