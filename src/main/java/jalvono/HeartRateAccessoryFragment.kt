/*
 * Shows a help screen for a heart-rate accessory with four numbered entries: buy, mount, pair and
 * dashboard. The host activity must implement HeartRateAccessoryFragmentInteractor, because
 * onAttach stores it and every guide click and toolbar change goes through it. onCreate registers
 * a menu provider that sets up the host toolbar while the fragment is resumed. onCreateView
 * inflates the layout, keeps the four entry bindings and wires their clicks. onViewCreated then
 * fills in each entry's number and title.
 */
package jalvono

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.ProfileEditFragmentDefaults
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.GogglesPolarManagementBinding
import app.ui.binding.NoAccessoriesBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.view.dashboard.ToolbarHost

class HeartRateAccessoryFragment : ProfileEditFragmentDefaults() {
    companion object {
        private val tag = HeartRateAccessoryFragment::class.java.simpleName
        /**
         * This is reached through the class rather than an instance, and is separate from the
         * fragment instance's own tag.
         */
        fun getTag(): String {
            return tag
        }

        fun newInstance(): Fragment {
            return HeartRateAccessoryFragment()
        }
    }

    /**
     * This is a plain helper around one entry binding, not a RecyclerView holder. bind shows the
     * number as text and sets the title from a string resource.
     */
    class NoAccessoryViewHolder(binding: NoAccessoriesBinding) {
        private val numberLabel = binding.textNoAccessoriesNumber
        private val titleLabel = binding.textNoAccessoriesTitle

        fun bind(number: Int, @StringRes headerTitle: Int) {
            numberLabel.text = "$number"
            titleLabel.setText(headerTitle)
        }
    }

    interface HeartRateAccessoryFragmentInteractor : ToolbarHost {

        fun openUserGuide(cellId: Int)
    }

    /**
     * Set in onAttach, which throws if the host lacks the interface, so the menu and click code
     * can assume it is initialised.
     */
    private lateinit var jalvoNoFragmentInteractor: HeartRateAccessoryFragmentInteractor

    private lateinit var binding: GogglesPolarManagementBinding

    private lateinit var noAccessoriesBuyView: NoAccessoriesBinding
    private lateinit var noAccessoriesMountView: NoAccessoriesBinding
    private lateinit var noAccessoriesPairView: NoAccessoriesBinding
    private lateinit var noAccessoriesDashboardView: NoAccessoriesBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HeartRateAccessoryFragmentInteractor) {
            jalvoNoFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement HeartRateAccessoryManagementFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val menuProvider: MenuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing the menu leaves this screen with no menu items, which is why
                // onMenuItemSelected handles nothing and returns false.
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                // Reapplies the title, the stopped refresh indicator, the left-arrow icon and the
                // back action each time the menu is prepared. This overrides whatever the previous
                // screen set on the shared toolbar.
                val toolBarHost = jalvoNoFragmentInteractor
                toolBarHost.setToolBarTitle(StringResourceIds.text_jalvoNo_oh1_sense)
                toolBarHost.setRefreshing(false)
                toolBarHost.setSelectedTab(DrawableIds.ic_leftarrow)
                toolBarHost.setNavigationClickListener {
                    goBack()
                }
            }
        }

        // Tied to this fragment's lifecycle with RESUMED, so the provider is active only while the
        // fragment is resumed and is removed when the fragment is destroyed.
        requireActivity().addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = GogglesPolarManagementBinding.inflate(inflater, container, false)

        with(binding) {
            noAccessoriesBuyView = buyItem
            noAccessoriesMountView = mountItem
            noAccessoriesPairView = pairItem
            noAccessoriesDashboardView = dashboardItem

            noAccessoriesBuyView.root.setOnClickListener {
                openBuyPage()
            }

            noAccessoriesMountView.root.setOnClickListener {
                openMountGuide()
            }

            noAccessoriesPairView.root.setOnClickListener {
                openPairGuide()
            }

            noAccessoriesDashboardView.root.setOnClickListener {
                openDashboardGuide()
            }
        }

        return binding.root  // ScrollView root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so the four entry bindings are already assigned.
        populateNoAccessories()
    }

    private fun openBuyPage() {
        // Opens the external buy page first, then logs the analytics event.
        openUriWithCallback(Uri.parse("https://www.vendor.example/polar"))
        AnalyticsTracker.logEvent("guide_hr_buy_open")
    }

    private fun openMountGuide() {
        // The mount, pair and dashboard guides differ only in the cell id passed to the host.
        jalvoNoFragmentInteractor.openUserGuide(ViewIds.userGuide_cell_polar_mount)
    }

    private fun openPairGuide() {
        jalvoNoFragmentInteractor.openUserGuide(ViewIds.userGuide_cell_polar_pair)
    }

    private fun openDashboardGuide() {
        jalvoNoFragmentInteractor.openUserGuide(ViewIds.userGuide_cell_polar_dashboard)
    }

    private fun populateNoAccessories() {
        // Views and titles are paired by index, so both lists must keep the same order and length.
        // For example, index 2 binds the pair view with number 3 and the pair title.
        val views = listOf(noAccessoriesBuyView, noAccessoriesMountView, noAccessoriesPairView, noAccessoriesDashboardView)
        val titles = listOf(
            StringResourceIds.text_jalvoNo_buy,
            StringResourceIds.text_jalvoNo_mount,
            StringResourceIds.text_jalvoNo_pair,
            StringResourceIds.text_jalvoNo_dashboard
        )
        views.forEachIndexed { index, binding ->
            NoAccessoryViewHolder(binding).bind(index + 1, titles[index])
        }
    }
}
