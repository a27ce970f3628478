/*
 * Shows two dashboard choices for swimming in open water, one plain and one with GPS, and hands
 * the chosen dashboard to the hosting activity. newInstance packs both dashboards and a GPS-link
 * flag into the arguments, onCreate reads them back, and onViewCreated wires each option's icons
 * and click handler from that state. The host must implement OpenWaterSelectionFragmentInteractor,
 * checked in onAttach, since every navigation, pairing and toolbar call goes through it. Clicks on
 * an unavailable option open a dialog instead, and confirming it starts device pairing.
 */
package app.openwater2

import android.content.Context
import android.content.DialogInterface
import android.os.Build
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
import base.BaseFragment2
import app.ui.binding.OpenWaterSelectionBinding
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.MovementState
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import app.resources.DrawableIds
import app.resources.StringResourceIds

/**
 * This fragment gives the user the option to pick which dashboard they'd like to display while in
 * the water
 */
class OpenWaterFragment : BaseFragment2() {
    /**
     * Contract the host activity must satisfy; the toolbar calls made in onPrepareMenu are not
     * declared here, so they are inherited from DashboardNavigator.
     */
    interface OpenWaterSelectionFragmentInteractor : DashboardNavigator {
        /**
         * Both call sites pass MovementState.MOVING, with SwimEnvironment OPEN_WATER or
         * OPEN_WATER_GPS and the matching dashboard from the arguments.
         */
        fun openSelection(
            environment: String?,
            movementState: String?,
            deviceDashboardResponse: DeviceDashboardResponse?
        )

        /**
         * Start the flow to pair a device with the app
         */
        fun pairDevice(goggleDevice: Boolean)

        /**
         * Called only from the GPS dialog's confirm button, always with true.
         */
        fun pairGpsDevice(goggleDevice: Boolean)

        /**
         * Load the dashboard responses
         */
        fun loadDashboards()
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OpenWaterSelectionBinding

    /**
     * Assigned in onAttach, which runs before onCreate, so later lifecycle callbacks can use it.
     */
    private lateinit var openWaterSelectionFragmentInteractor: OpenWaterSelectionFragmentInteractor

    /**
     * Both dashboards are assigned in onCreate, falling back to an empty DeviceDashboardResponse
     * when the argument is absent, so they are initialized before any click can happen.
     */
    private lateinit var openWaterDashboard: DeviceDashboardResponse
    private lateinit var openWaterGpsDashboard: DeviceDashboardResponse

    /**
     * Decides both the GPS option's icons and whether its click opens the dashboard or the pairing
     * prompt.
     */
    private var hasLinkedGpsDevice: Boolean = false

    /**
     * Evaluated once when the instance is constructed, so the result stays fixed for this
     * fragment's lifetime even if the connected device changes.
     */
    private val supportsOpenWater: Boolean = VersionChecker.isDeviceFirmwareAtLeast("1.3.0")

    /**
     * With support the dashboard opens directly; without it, a connected device gets a dialog that
     * leads to pairDevice, and no connection gets an informational dialog only.
     */
    private fun onOpenWaterClicked(view: View) {
        if (this.supportsOpenWater) {
            openWaterSelectionFragmentInteractor.openSelection(SwimEnvironment.OPEN_WATER.getValue(), MovementState.MOVING.getValue(), openWaterDashboard)
        } else {
            // getInstance may return null, so the null check must stay before isConnected.
            val bleManager: BleDeviceManager? = BleDeviceManager.getInstance()
            if (bleManager != null && bleManager.isConnected()) {
                showConfirmDialog(
                    StringResourceIds.gogglesDashboard_ows_title,
                    StringResourceIds.gogglesDashboard_ows_unavailable,
                    StringResourceIds.text_goggles_settings_update,
                    StringResourceIds.generic_cancel,
                    { dialog: DialogInterface, which: Int -> this.onOpenWaterPairConfirmed(dialog, which) })
            } else {
                showMessageDialog(
                    StringResourceIds.gogglesDashboard_ows_title,
                    StringResourceIds.gogglesDashboard_ows_unavailable,
                    StringResourceIds.generic_okay)
            }
        }
    }

    /**
     * The dialog and button arguments are unused; only the confirm action reaches here.
     */
    private fun onOpenWaterPairConfirmed(dialog: DialogInterface, which: Int) {
        this.openWaterSelectionFragmentInteractor.pairDevice(true)
    }

    private fun onOpenWaterGpsClicked(view: View) {
        if (hasLinkedGpsDevice) {
            openWaterSelectionFragmentInteractor.openSelection(SwimEnvironment.OPEN_WATER_GPS.getValue(), MovementState.MOVING.getValue(), openWaterGpsDashboard)
        } else {
            showConfirmDialog(
                StringResourceIds.gogglesDashboard_ows_gps_title,
                StringResourceIds.gogglesDashboard_ows_gps_unavailable,
                StringResourceIds.gogglesDashboard_pair,
                StringResourceIds.generic_cancel,
                { dialog: DialogInterface, which: Int -> this.onGpsPairConfirmed(dialog, which) })
        }
    }

    private fun onGpsPairConfirmed(dialog: DialogInterface, which: Int) {
        openWaterSelectionFragmentInteractor.pairGpsDevice(true)
    }

    /**
     * Fails fast at attach time, so a host without the interface crashes here instead of at the
     * first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OpenWaterSelectionFragmentInteractor) {
            openWaterSelectionFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement OpenWaterSelectionFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // subscribe to menu changes to set up the toolbar
        requireActivity().addMenuProvider(object : MenuProvider {
            // Registered with this fragment as owner at RESUMED, so the provider only acts while
            // the fragment is resumed and is removed when the fragment's lifecycle is destroyed.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                openWaterSelectionFragmentInteractor.setToolBarTitle(StringResourceIds.gogglesDashboard_ows_dashboard_title)
                openWaterSelectionFragmentInteractor.setRefreshing(false)
                openWaterSelectionFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                // The toolbar's navigation button takes this fragment back.
                openWaterSelectionFragmentInteractor.setNavigationClickListener { this@OpenWaterFragment.goBack() }
            }

            // No menu items are added; returning false below leaves every selection to other
            // providers.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) { }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean { return false }
        }, this, Lifecycle.State.RESUMED)

        // Android 13 added the class-typed getParcelable; older releases only have the untyped,
        // now deprecated overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openWaterDashboard = getArguments()?.getParcelable("openWaterDashboard", DeviceDashboardResponse::class.java)
                ?: DeviceDashboardResponse()
            openWaterGpsDashboard = getArguments()?.getParcelable("openWaterGpsDashboard", DeviceDashboardResponse::class.java)
                ?: DeviceDashboardResponse()
        } else {
            openWaterDashboard = getArguments()?.getParcelable("openWaterDashboard") ?: DeviceDashboardResponse()
            openWaterGpsDashboard = getArguments()?.getParcelable("openWaterGpsDashboard") ?: DeviceDashboardResponse()
        }

        // getBoolean already returns false for a missing key; the elvis only covers a null
        // arguments bundle.
        hasLinkedGpsDevice = getArguments()?.getBoolean("hasLinkedGpsDevice") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = OpenWaterSelectionBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstOption.iconImage.setImageResource(DrawableIds.ic_openwater)
        binding.firstOption.titleText.setText(StringResourceIds.gogglesDashboard_ows_title)
        binding.firstOption.descriptionText.setText(StringResourceIds.gogglesDashboard_ows_description)
        binding.firstOption.descriptionText.setVisibility(View.VISIBLE)
        // The arrow and info icon are mutually exclusive: the arrow marks an option that opens
        // directly, the info icon one that shows a dialog.
        binding.firstOption.arrowImage.setVisibility(if (supportsOpenWater) View.VISIBLE else View.GONE)
        binding.firstOption.infoImage.setVisibility(if (supportsOpenWater) View.GONE else View.VISIBLE)
        binding.firstOption.getRoot().setOnClickListener { view: View -> this.onOpenWaterClicked(view) }

        binding.gpsOption.iconImage.setImageResource(DrawableIds.ic_openwater_with_gps)
        binding.gpsOption.titleText.setText(StringResourceIds.gogglesDashboard_ows_gps_title)
        binding.gpsOption.descriptionText.setText(StringResourceIds.gogglesDashboard_ows_gps_description)
        binding.gpsOption.descriptionText.setVisibility(View.VISIBLE)
        binding.gpsOption.arrowImage.setVisibility(if (hasLinkedGpsDevice) View.VISIBLE else View.GONE)
        binding.gpsOption.infoImage.setVisibility(if (hasLinkedGpsDevice) View.GONE else View.VISIBLE)
        binding.gpsOption.getRoot().setOnClickListener { view: View -> this.onOpenWaterGpsClicked(view) }

        // Runs on every view creation, including when the fragment returns from the back stack.
        openWaterSelectionFragmentInteractor.loadDashboards()
    }

    companion object {
        fun getTag(): String? {
            return TAG
        }

        /**
         * Simple class name, exposed through getTag for fragment transactions.
         */
        private val TAG: String? = OpenWaterFragment::class.java.getSimpleName()

        /**
         * These key strings are repeated as literals in onCreate; both places must change together
         * or the arguments will read back as defaults.
         */
        private val openWaterDashboardKey: String = "openWaterDashboard"

        private val openWaterGpsDashboardKey: String = "openWaterGpsDashboard"

        private val hasLinkedGpsDeviceKey: String = "hasLinkedGpsDevice"

        /**
         * @return a new instance of a fragment for this class
         */
        fun newInstance(
            openWaterDashboard: DeviceDashboardResponse,
            openWaterWithGpsDashboard: DeviceDashboardResponse,
            hasLinkedGpsDevice: Boolean
        ): Fragment {
            // Arguments are set before the fragment is attached, so onCreate can read them and
            // they are restored by the framework on recreation.
            val openWaterFragment: Fragment = OpenWaterFragment()

            val args = Bundle()
            args.putParcelable(openWaterDashboardKey, openWaterDashboard)
            args.putParcelable(openWaterGpsDashboardKey, openWaterWithGpsDashboard)
            args.putBoolean(hasLinkedGpsDeviceKey, hasLinkedGpsDevice)

            openWaterFragment.setArguments(args)

            return openWaterFragment
        }
    }
}
