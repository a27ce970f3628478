/*
 * Shows the advanced goggles settings screen, whose one control is an always-on heart rate switch.
 * The host activity must implement AdvancedSettingsFragmentInteractor, which onAttach checks,
 * because toolbar setup and the sync start and end callbacks go to it. The switch starts from the
 * connected device's cached info. Each toggle is logged to analytics and passed to
 * AdvancedSettingsPresenter, which is made in createPresenter and given to the base class through
 * getLifecycleHelper.
 */
package advancedsettings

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
import app.base.BaseFragment
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.FragmentAdvancedSettingsBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import dorvonex.DorvoNexListener

class AdvancedSettingsFragment : BaseFragment(), AdvancedSettingsView {

    /**
     * Adds nothing to DorvoNexListener, which supplies the toolbar and sync methods called here.
     */
    interface AdvancedSettingsFragmentInteractor : DorvoNexListener {}

    companion object {
        private val TAG = AdvancedSettingsFragment::class.java.simpleName

        fun newInstance(): Fragment {
            return AdvancedSettingsFragment()
        }

        fun getTag(): String {
            return TAG
        }
    }

    private lateinit var binding: FragmentAdvancedSettingsBinding
    /**
     * Set in createPresenter, which must run before getLifecycleHelper or any toggle, or access
     * throws.
     */
    private lateinit var advanceSettingsPresenter: AdvancedSettingsPresenterContract
    /**
     * Assigned in onAttach, so toolbar or sync calls made before attach throw.
     */
    private lateinit var advanceSettingsFragmentInteractor: AdvancedSettingsFragmentInteractor

    private fun setupHeartRateSwitch() {
        binding.advancedSwitch.apply {
            val device = BleDeviceManager.getInstance()?.device
            val deviceInfo = device?.deviceInfo

            // The == true comparison treats null as false, so with no manager, device or info the
            // switch starts unchecked.
            val isChecked = deviceInfo?.isAlwaysOnHeartRateEnabled == true
            setChecked(isChecked)

            // The lambda's isChecked shadows the outer one and holds the new state. The listener
            // is attached after setChecked, so the initial state is neither logged nor sent.
            setOnCheckedChangeListener { _, isChecked ->
                AnalyticsTracker.trackGeneralEvent(
                    "events_my_goggles", screenName ?: "",
                    "ihr_toggle",
                    if (isChecked) "on" else "off"
                )
                advanceSettingsPresenter.setAlwaysOnHeartRateEnabled(isChecked)
            }
        }
    }

    override fun getLifecycleHelper(): Presenter
        = advanceSettingsPresenter

    override fun createPresenter() {
        advanceSettingsPresenter = AdvancedSettingsPresenter(this)
    }

    /**
     * Both sync callbacks are passed unchanged to the host activity.
     */
    override fun beginSync() {
        advanceSettingsFragmentInteractor.beginSync()
    }

    override fun endSync() {
        advanceSettingsFragmentInteractor.endSync()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AdvancedSettingsFragmentInteractor) {
            advanceSettingsFragmentInteractor = context
        } else {
            // Fails at attach time when the host lacks the contract, rather than at the first
            // toolbar or sync call.
            throw RuntimeException("Activity does not implement AdvancedSettingsFragmentInteractor")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as owner and RESUMED as the state. The provider is active
        // only while the fragment is resumed and is removed when the fragment is destroyed.
        requireActivity().addMenuProvider(object: MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Title, back-arrow icon and back navigation are set each time the menu is
                // prepared, so they are applied again whenever this screen's menu becomes active.
                advanceSettingsFragmentInteractor.setToolBarTitle(
                    StringResourceIds.toolbar_title_goggles_advanced_settings)
                advanceSettingsFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                advanceSettingsFragmentInteractor.setNavigationClickListener {
                    goBack()
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Removes any items already in the menu, and none are added. onMenuItemSelected
                // returns false, so this screen handles no item.
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        binding = FragmentAdvancedSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeartRateSwitch()

        // Logged each time the view is created, which includes returning from the back stack.
        AnalyticsTracker.trackGeneralEvent(
            "events_my_goggles",
            screenName ?: "",
            "screen_view"
        )
    }

}
