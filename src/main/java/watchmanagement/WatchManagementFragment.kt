/*
 * Shows one linked watch's name, its data field version, and whether the watch is connected now or
 * is still being searched for. newInstance puts the watch into the arguments, and onCreate reads
 * it back. onAttach requires the host to be a DashboardNavigator, and the menu provider uses it to
 * set the toolbar whenever the menu is prepared. onViewCreated fills the two info rows, starts in
 * the searching state, initializes the SDK and subscribes to its ready stream on the main thread.
 * Every ready value checks the device list again. The subscription lives from onViewCreated to
 * onDestroyView, the same span as the binding it writes.
 */
package watchmanagement

import android.content.Context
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
import app.base.BaseFragment
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.ui.binding.AccessoryInfoBinding
import app.ui.binding.WatchManagementBinding
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.util.managers.GarminConnectManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The management screen of a linked watch ("goggles_accessories_garmin_mgmt"), opened from the accessories list's
 * watch row: the watch's name and its data field's version, and whether the phone's Connect IQ sees the watch now
 * (searching until it does).
 */
class WatchManagementFragment : BaseFragment() {

    companion object {
        private const val WATCH = "watch"
        val TAG: String = WatchManagementFragment::class.java.simpleName

        /**
         * Stores the watch under the WATCH key, which is the key onCreate reads. A fragment built
         * any other way has a null watch: its rows then show empty text and it never counts as
         * connected.
         */
        fun newInstance(watch: UserAccessory): Fragment =
            WatchManagementFragment().apply { arguments = Bundle().apply { putParcelable(WATCH, watch) } }
    }

    private lateinit var interactor: DashboardNavigator
    private lateinit var binding: WatchManagementBinding
    private var watch: UserAccessory? = null
    private var sdkReady: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so the lateinit interactor is always set before onPrepareMenu
        // reads it.
        if (context !is DashboardNavigator) throw RuntimeException("Activity does not implement DashboardNavigator")
        interactor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is tied to this fragment at RESUMED, so the menu comes and goes with the
        // resumed state. Each time the menu is prepared, the title, back arrow and navigation
        // click are set again.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears any existing items first, so only this screen's menu is shown.
                menu.clear()
                menuInflater.inflate(MenuIds.goggles_watch_management_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                interactor.setToolBarTitle(StringResourceIds.watch_garmin_title)
                interactor.setRefreshing(false)
                interactor.setSelectedTab(DrawableIds.ic_leftarrow)
                interactor.setNavigationClickListener { goBack() }
            }

            // Handles no item; returning false leaves the selection to other handlers.
            override fun onMenuItemSelected(menuItem: MenuItem) = false
        }, this, Lifecycle.State.RESUMED)
        // The typed getParcelable overload exists only from API 33; older releases fall back to
        // the untyped call.
        watch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(WATCH, UserAccessory::class.java)
        } else {
            arguments?.getParcelable(WATCH)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WatchManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showInfo(binding.layoutWatchManagementNameInfo, StringResourceIds.watch_garmin_name, watch?.name)
        showInfo(binding.layoutWatchManagementAppInfo, StringResourceIds.watch_garmin_dataField, watch?.version)
        // Starts in the searching state, so a connection is shown only after the SDK reports ready
        // and the watch is found in its list.
        showConnected(false)
        GarminConnectManager.initializeGarminSdk()
        // Observed on the main thread because showConnected changes views. A false ready value and
        // a watch missing from the list both leave the screen searching.
        sdkReady = GarminConnectManager.readySubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { ready -> showConnected(ready && isWatchConnected()) }
    }

    override fun onDestroyView() {
        // Disposed before the view goes, so no later ready value writes to a dead binding. The
        // next view subscribes again in onViewCreated.
        sdkReady?.dispose()
        super.onDestroyView()
    }

    private fun showInfo(info: AccessoryInfoBinding, title: Int, content: String?) {
        info.titleText.setText(title)
        info.contentText.text = content ?: ""
        // This screen never offers the install button of the shared info row.
        info.installButton.visibility = View.GONE
    }

    /** Whether Connect IQ lists this watch among the devices connected to the phone. */
    private fun isWatchConnected() = try {
        // Compares the string form of each connected device's identifier with the stored
        // identifier; a null watch never matches. Any exception thrown by the device query counts
        // as not connected.
        GarminConnectManager.connectIq.connectedDevices.any { it.deviceIdentifier.toString() == watch?.deviceIdentifier }
    } catch (e: Exception) {
        false
    }

    private fun showConnected(connected: Boolean) {
        // The two groups are always opposite, so exactly one of them shows.
        binding.groupWatchManagementConnected.visibility = if (connected) View.VISIBLE else View.GONE
        binding.groupWatchManagementSearching.visibility = if (connected) View.GONE else View.VISIBLE
    }
}
