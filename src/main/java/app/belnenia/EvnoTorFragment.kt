/*
 * Shows a user's five heart-rate zones and lets them set a maximum heart rate or switch between
 * automatic and manual zones. The host activity is captured as EvnoTorInteractor in onAttach, and
 * onCreate registers the toolbar menu and picks the analytics screen name. onCreateView inflates
 * rootBinding, then onViewCreated wires the listeners and chart holders and calls refreshZoneMode
 * to choose which view to show. showUser renders automatic zones and showCustomZones renders
 * manual ones; both write into the same five ZoneRow objects and push them into the
 * ZoneChartHolder instances. Max-bpm changes and mode switches go through evnoTorPresenter, which
 * is assigned only in createPresenter.
 */
package app.belnenia

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.NumberPicker

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import app.base.BaseFragment
import app.base.Presenter

import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds

import app.ui.binding.HeartRateZoneBinding
import app.ui.binding.HrMetricsBinding

import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.model.user.HeartRateZone
import com.lorvitia.formandroid.model.user.EvnoTor
import com.lorvitia.formandroid.model.user.Zones
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

import kotlin.math.roundToInt

/**
 * A simple [Fragment] subclass.
 * Use the [EvnoTorFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class EvnoTorFragment : BaseFragment(), EvnoTorView, BaseFragment.BackPressListener {
    /**
     * Assigned in onCreateView; any listener or presenter callback that reads it before inflation
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rootBinding: HeartRateZoneBinding
    private lateinit var evnoTorInteractor: EvnoTorInteractor
    private lateinit var evnoTorPresenter: EvnoTorPresenter
    /**
     * These stay null until bindChartViews runs, and both render methods skip a holder that is
     * still null.
     */
    private var zone1Chart: ZoneChartHolder? = null
    private var zone2Chart: ZoneChartHolder? = null
    private var zone3Chart: ZoneChartHolder? = null
    private var zone4Chart: ZoneChartHolder? = null
    private var zone5Chart: ZoneChartHolder? = null
    /**
     * A value of -1 means no max heart rate is known. showUser sets this field, setMaxBpm compares
     * against it to skip repeat saves, and resetMaxBpm sends -1 to the presenter.
     */
    private var maxBpm: Int = -1
    /**
     * Each bpm field starts empty and is overwritten by renderAutoZones or renderCustomZones, so
     * all five rows are mutable state shared by both modes.
     */
    private val zone5Row: ZoneRow = ZoneRow(
        AppResources.getString(StringResourceIds.hr_zone_z5),
        AppResources.getString(StringResourceIds.hr_effort_z5),
        "",
        AppResources.getString(StringResourceIds.hr_number_z5)
    )
    private val zone4Row: ZoneRow = ZoneRow(
        AppResources.getString(StringResourceIds.hr_zone_z4),
        AppResources.getString(StringResourceIds.hr_effort_z4),
        "",
        AppResources.getString(StringResourceIds.hr_number_z4)
    )
    private val zone3Row: ZoneRow = ZoneRow(
        AppResources.getString(StringResourceIds.hr_zone_z3),
        AppResources.getString(StringResourceIds.hr_effort_z3),
        "",
        AppResources.getString(StringResourceIds.hr_number_z3)
    )
    private val zone2Row: ZoneRow = ZoneRow(
        AppResources.getString(StringResourceIds.hr_zone_z2),
        AppResources.getString(StringResourceIds.hr_effort_z2),
        "",
        AppResources.getString(StringResourceIds.hr_number_z2)
    )
    private val zone1Row: ZoneRow = ZoneRow(
        AppResources.getString(StringResourceIds.hr_zone_z1),
        AppResources.getString(StringResourceIds.hr_effort_z1),
        "",
        AppResources.getString(StringResourceIds.hr_number_z1)
    )

    /**
     * Holds the text for one zone chart row; only bpm can change after construction.
     */
    class ZoneRow(zone: String, effort: String, bpm: String, percentMax: String) {
        val zone: String
        val effort: String
        var bpm: String
        val percentMax: String

        init {
            this.zone = zone
            this.effort = effort
            this.bpm = bpm
            this.percentMax = percentMax
        }
    }

    /**
     * Implemented by the host activity; the toolbar title, back arrow and navigation click set in
     * onPrepareMenu come through its DashboardNavigator side.
     */
    interface EvnoTorInteractor : DashboardNavigator {
        fun openZonesScreen()
    }

    companion object {
        private val TAG: String? = EvnoTorFragment::class.java.simpleName
        fun getTag(): String? {
            return TAG
        }

        /**
         * The flag is stored under "isFromAccessories" and read back in onCreate only to choose
         * screenName.
         */
        fun newInstance(isFromAccessories: Boolean): Fragment {
            val fragment: Fragment = EvnoTorFragment()
            val args: Bundle = Bundle()
            args.putBoolean("isFromAccessories", isFromAccessories)
            fragment.setArguments(args)
            return fragment
        }
    }

    private fun showMaxBpmPicker() {
        // The picker starts at the current max only if it lies in the picker's 100–255 range,
        // otherwise at 100. For example, maxBpm -1 starts at 100, 190 starts at 190 and 300 starts
        // at 100.
        var selectedMaxBpm: Int = if (100 <= maxBpm && maxBpm < 256) maxBpm else 100
        showNumberPickerDialog(
            AppResources.getString(StringResourceIds.hr_set_max_bpm),
            null,
            selectedMaxBpm,
            100,
            255,
            null,
            object : NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                    // This updates the captured local variable, so the confirm button saves the
                    // last value scrolled to. If the user confirms without scrolling, the start
                    // value is saved, so an unknown max becomes 100.
                    selectedMaxBpm = newVal
                }
            },
            DialogInterface.OnClickListener { dialog, _ ->
                setMaxBpm(selectedMaxBpm)
                dialog.dismiss()
            }
        )
    }

    private fun hasCustomZonesFeature(): Boolean {
        val flags: FeatureFlags? = UserPreferences.getInstance().featureFlags
        // Missing feature flags count as the feature being off.
        return flags != null && flags.customEvnoTor
    }

    private fun resetMaxBpm() {
        // This goes through setMaxBpm, so nothing is sent when maxBpm is already -1.
        setMaxBpm(-1)
    }

    private fun bindListeners() {
        // The two radio buttons are kept mutually exclusive by hand. The newly checked one is
        // locked as non-deselectable and non-clickable so tapping it again cannot clear it, and
        // the other is unlocked and toggled off. That toggle fires the other button's listener
        // with isChecked false, and the listener ignores it.
        rootBinding.layoutHrConfig.automaticRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                rootBinding.layoutHrConfig.automaticRadioButton.setSelected(true)
                rootBinding.layoutHrConfig.automaticRadioButton.setDeselectable(false)
                rootBinding.layoutHrConfig.automaticRadioButton.setClickable(false)
                if (rootBinding.layoutHrConfig.manualRadioButton.isChecked) {
                    rootBinding.layoutHrConfig.manualRadioButton.setDeselectable(true)
                    rootBinding.layoutHrConfig.manualRadioButton.setSelected(false)
                    rootBinding.layoutHrConfig.manualRadioButton.toggle()
                    rootBinding.layoutHrConfig.manualRadioButton.setClickable(true)
                }
                evnoTorPresenter.setAutomaticMode(true)
                // Automatic mode redraws straight from the cached current user instead of waiting
                // for the presenter.
                showUser(UserManager.getInstance().currentUser)
                AnalyticsTracker.trackEvent(
                    "events_profile_settings",
                    "heart_rate_zones",
                    "zone_mode_toggle",
                    "automatic"
                )
            }
        }
        rootBinding.layoutHrConfig.manualRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                rootBinding.layoutHrConfig.manualRadioButton.setSelected(true)
                rootBinding.layoutHrConfig.manualRadioButton.setDeselectable(false)
                rootBinding.layoutHrConfig.manualRadioButton.setClickable(false)
                if (rootBinding.layoutHrConfig.automaticRadioButton.isChecked) {
                    rootBinding.layoutHrConfig.automaticRadioButton.setDeselectable(true)
                    rootBinding.layoutHrConfig.automaticRadioButton.setSelected(false)
                    rootBinding.layoutHrConfig.automaticRadioButton.toggle()
                    rootBinding.layoutHrConfig.automaticRadioButton.setClickable(true)
                }
                evnoTorPresenter.setAutomaticMode(false)
                // Manual mode asks the presenter to reload the zones instead of using the cached
                // user.
                evnoTorPresenter.refreshZones()
                AnalyticsTracker.trackEvent(
                    "events_profile_settings",
                    "heart_rate_zones",
                    "zone_mode_toggle",
                    "manual"
                )
            }
        }
        rootBinding.textHrConfigReset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The reset link and the edit button are shown only in opposite modes: showUser
                // shows the reset link and hides edit, and showCustomZones does the reverse.
                resetMaxBpm()
            }
        })
        rootBinding.textHrMaxHRInput.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showMaxBpmPicker()
            }
        })
        // The input background opens the same picker as the max-HR text, so the whole field can be
        // tapped.
        rootBinding.viewHrInputBg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showMaxBpmPicker()
            }
        })
        rootBinding.buttonHrEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                evnoTorInteractor.openZonesScreen()
            }
        })
    }

    private fun bindChartViews() {
        // This must run after onCreateView because every holder wraps a sub-binding of
        // rootBinding.
        zone1Chart = ZoneChartHolder(rootBinding.layoutHrChartZ1)
        zone2Chart = ZoneChartHolder(rootBinding.layoutHrChartZ2)
        zone3Chart = ZoneChartHolder(rootBinding.layoutHrChartZ3)
        zone4Chart = ZoneChartHolder(rootBinding.layoutHrChartZ4)
        zone5Chart = ZoneChartHolder(rootBinding.layoutHrChartZ5)
        // The first render happens here, after the holders exist, so it is not skipped by the null
        // checks.
        refreshZoneMode()
    }

    private fun setMaxBpm(newBpm: Int) {
        // Equal values are ignored; for example, if maxBpm is 180 and 180 is picked, nothing is
        // saved. The field itself is not changed here and only updates when showUser runs again.
        if (newBpm == maxBpm) return
        evnoTorPresenter.saveMaxBpm(newBpm)
    }

    fun refreshZoneMode() {
        val user: CurrentUser = UserManager.getInstance().currentUser
        // Without the feature, the mode controls are hidden and the automatic view is forced,
        // whatever mode the user has stored.
        if (!hasCustomZonesFeature()) {
            rootBinding.layoutHrConfig.root.visibility = View.GONE
            showUser(user)
        } else {
            rootBinding.layoutHrConfig.root.visibility = View.VISIBLE
            if (user.isAutomaticHeartRateZone()) {
                // setChecked fires the OnCheckedChangeListener only when the checked state
                // actually changes, and that listener is what redraws the zones in automatic mode.
                rootBinding.layoutHrConfig.automaticRadioButton.setChecked(true)
                rootBinding.layoutHrConfig.automaticRadioButton.setDeselectable(false)
            } else {
                rootBinding.layoutHrConfig.manualRadioButton.setChecked(true)
                rootBinding.layoutHrConfig.manualRadioButton.setDeselectable(false)
                // This reloads the zones explicitly, because the listener does not fire if the
                // manual button was already checked.
                evnoTorPresenter.refreshZones()
            }
        }
    }

    override fun createPresenter() {
        evnoTorPresenter = EvnoTorPresenterImpl(this)
    }

    override fun getLifecycleHelper(): Presenter {
        // The base class gets the same presenter instance that the view callbacks use.
        return evnoTorPresenter
    }

    override fun showCustomZones(customEvnoTor: CustomEvnoTor) {
        // The max-HR input is made invisible rather than hidden, while the reset link is hidden;
        // which one keeps its layout space depends on those helpers.
        makeInvisible(rootBinding.textHrMaxHRInput)
        makeInvisible(rootBinding.viewHrInputBg)
        hideView(rootBinding.textHrConfigReset)
        rootBinding.layoutHrConfig.configText.setText(AppResources.getString(StringResourceIds.hr_description))
        rootBinding.textHrChartName.setText(AppResources.getString(StringResourceIds.hr_zones))
        showView(rootBinding.buttonHrEdit)
        renderCustomZones(customEvnoTor)
    }

    override fun showUser(currentUser: CurrentUser) {
        // The max heart rate is rounded to the nearest integer. A value of zero or below leaves
        // the text as it was, but the input views are still shown.
        maxBpm = currentUser.maxHeartRate.roundToInt()
        if (maxBpm > 0) {
            rootBinding.textHrMaxHRInput.text = maxBpm.toString()
        }
        showView(rootBinding.textHrMaxHRInput)
        showView(rootBinding.viewHrInputBg)
        showView(rootBinding.textHrConfigReset)
        rootBinding.layoutHrConfig.configText.setText(AppResources.getString(StringResourceIds.hr_description_automatic))
        rootBinding.textHrChartName.setText(AppResources.getString(StringResourceIds.hr_max_heart_rate))
        hideView(rootBinding.buttonHrEdit)
        val evnoTor: EvnoTor? = currentUser.evnoTor
        // Zones are drawn only when the user has automatic zones; otherwise the rows keep whatever
        // bpm text they held before.
        if (evnoTor != null) {
            renderAutoZones(evnoTor)
        }
        // This event is sent on every call, including mode toggles and refreshZoneMode, not only
        // when the zones are edited.
        AnalyticsTracker.trackEvent(
            "events_profile_settings",
            "heart_rate_zones",
            "edit_zones_changed",
            "Z1,Z2,Z3,Z4,Z5"
        )
    }

    override fun closeEditor() {
        popBackStackIfNeeded(false)
    }

    /**
     * Always returns true, so this fragment consumes every back press; the presenter handles it
     * only once it has been created.
     */
    override fun consumeBackPress(): Boolean {
        if (::evnoTorPresenter.isInitialized) {
            evnoTorPresenter.handleBack()
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement EvnoTorInteractor; any other host throws on
        // attach.
        if (context is EvnoTorInteractor) {
            evnoTorInteractor = context
            return
        }
        throw RuntimeException("Activity does not implement EvnoTorFragmentInteractor")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is tied to this fragment's lifecycle and is active only while the fragment
        // is RESUMED. onCreateMenu clears the existing items so only this screen's menu is
        // inflated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(MenuIds.custom_heart_rate_zones_menu, menu)
                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the info item is handled here; returning false lets other menu providers
                // handle any other item.
                if (menuItem.itemId != ViewIds.menu_customHeartRateZone_info) return false
                showInfoDialog(
                    AppResources.getString(StringResourceIds.hr_how_to_title),
                    AppResources.getString(StringResourceIds.hr_how_to_content),
                    AppResources.getString(StringResourceIds.generic_okay)
                )
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // This runs each time the menu is prepared, so the toolbar title, back icon and
                // back handler are reapplied.
                evnoTorInteractor.setToolBarTitle(StringResourceIds.settings_heart_rate_zones)
                evnoTorInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                evnoTorInteractor.setNavigationClickListener { goBack() }
            }
        }, this, Lifecycle.State.RESUMED)
        val args: Bundle? = getArguments()
        // Missing arguments count as false, which selects the profile settings screen name.
        val isFromAccessories: Boolean = args?.getBoolean("isFromAccessories") == true
        screenName =
            (if (isFromAccessories) "goggles_accessories_hr_zone" else "profile_me_settings_hr_zones")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container.
        rootBinding = HeartRateZoneBinding.inflate(inflater, container, false)
        return rootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before the charts because bindChartViews calls refreshZoneMode,
        // which checks a radio button whose listener does the rendering.
        bindListeners()
        bindChartViews()
    }

    private fun formatZoneRange(zone: HeartRateZone): String {
        // Each end is rounded on its own; for example, min 120.4 and max 139.6 give "120-140".
        return zone.min.roundToInt()
            .toString() + "-" + zone.max.roundToInt().toString()
    }

    private fun renderAutoZones(evnoTor: EvnoTor) {
        zone5Row.bpm = formatZoneRange(evnoTor.zoneFive)
        zone4Row.bpm = formatZoneRange(evnoTor.zoneFour)
        zone3Row.bpm = formatZoneRange(evnoTor.zoneThree)
        zone2Row.bpm = formatZoneRange(evnoTor.zoneTwo)
        // The first row covers two model zones, running from zoneZero's min to zoneOne's max; for
        // example, 0.0 and 113.7 give "0-114".
        zone1Row.bpm =
            evnoTor.zoneZero.min.roundToInt().toString() + "-" +
                    evnoTor.zoneOne.max.roundToInt().toString()
        if (zone5Chart != null) {
            zone5Chart!!.bind(zone5Row, ColorIds.hr_z5, ColorIds.whiteText)
        }
        if (zone4Chart != null) {
            zone4Chart!!.bind(zone4Row, ColorIds.hr_z4, ColorIds.whiteText)
        }
        if (zone3Chart != null) {
            zone3Chart!!.bind(zone3Row, ColorIds.hr_z3, ColorIds.whiteText)
        }
        if (zone2Chart != null) {
            zone2Chart!!.bind(zone2Row, ColorIds.hr_z2, ColorIds.whiteText)
        }
        if (zone1Chart != null) {
            zone1Chart!!.bind(zone1Row, ColorIds.hr_z1, ColorIds.whiteText)
        }
    }

    // A zone starts one above the previous zone's max; zone 1 starts at 1 and zone 5 is open-ended.
    private fun formatZoneLabel(zones: Zones, previousMax: Int): String {
        // For example, zone 3 with previousMax 140 and maxBPM 160 gives "141-160", zone 5 with
        // previousMax 175 gives "176-Max", and zone 1 with maxBPM 110 gives "1-110".
        return (if (zones.zoneNumber == 1) "1" else (previousMax + 1).toString()) + "-" +
                (if (zones.zoneNumber == 5) "Max" else zones.maxBPM.toString())
    }

    private fun renderCustomZones(customEvnoTor: CustomEvnoTor) {
        // This reads indices 0 to 4 of zones in order and starts each row one above the previous
        // index's maxBPM.
        zone5Row.bpm =
            formatZoneLabel(
                customEvnoTor.zones.get(4),
                customEvnoTor.zones.get(3).maxBPM
            )
        zone4Row.bpm =
            formatZoneLabel(
                customEvnoTor.zones.get(3),
                customEvnoTor.zones.get(2).maxBPM
            )
        zone3Row.bpm =
            formatZoneLabel(
                customEvnoTor.zones.get(2),
                customEvnoTor.zones.get(1).maxBPM
            )
        zone2Row.bpm =
            formatZoneLabel(
                customEvnoTor.zones.get(1),
                customEvnoTor.zones.get(0).maxBPM
            )
        // -1 is not used, because formatZoneLabel ignores previousMax when the entry's zoneNumber
        // is 1.
        zone1Row.bpm = formatZoneLabel(customEvnoTor.zones.get(0), -1)
        if (zone5Chart != null) {
            // Passing true hides the percent-of-max column and the divider, since custom zones are
            // shown only as bpm ranges.
            zone5Chart!!.bind(zone5Row, ColorIds.hr_z5, ColorIds.whiteText, true)
        }
        if (zone4Chart != null) {
            zone4Chart!!.bind(zone4Row, ColorIds.hr_z4, ColorIds.whiteText, true)
        }
        if (zone3Chart != null) {
            zone3Chart!!.bind(zone3Row, ColorIds.hr_z3, ColorIds.whiteText, true)
        }
        if (zone2Chart != null) {
            zone2Chart!!.bind(zone2Row, ColorIds.hr_z2, ColorIds.whiteText, true)
        }
        if (zone1Chart != null) {
            zone1Chart!!.bind(zone1Row, ColorIds.hr_z1, ColorIds.whiteText, true)
        }
    }

    /**
     * Wraps one zone row's layout; the fragment creates five of these, one for each zone.
     */
    class ZoneChartHolder(binding: HrMetricsBinding) {
        private val binding: HrMetricsBinding = binding

        /**
         * isCustomZone defaults to false, which is the automatic layout. In custom mode the
         * percent text and its color are not set, only hidden, and the zone label is tinted with
         * backgroundColor while all the text uses textColor.
         */
        fun bind(cellData: ZoneRow, backgroundColor: Int, textColor: Int, isCustomZone: Boolean = false) {
            binding.zone.setText(cellData.zone)
            binding.effort.setText(cellData.effort)
            if (isCustomZone) {
                binding.percentMax.setVisibility(View.GONE)
                binding.divider.setVisibility(View.GONE)
            } else {
                binding.percentMax.setVisibility(View.VISIBLE)
                binding.divider.setVisibility(View.VISIBLE)
                binding.percentMax.setText(cellData.percentMax)
                binding.percentMax.setTextColor(AppResources.getColor(textColor))
            }
            binding.bpm.setText(cellData.bpm)
            binding.zone.backgroundTintList = ColorStateList.valueOf(
                AppResources.getColor((backgroundColor))
            )
            binding.zone.setTextColor(AppResources.getColor(textColor))
            binding.effort.setTextColor(AppResources.getColor(textColor))
            binding.bpm.setTextColor(AppResources.getColor(textColor))
        }
    }
}
