/*
 * Lets the user change the upper heart-rate limit of zones 1 to 4 and save the five-zone set
 * through the presenter. The presenter loads the stored set into showEvnoTor. That method copies
 * the set into five ZoneCell objects and binds each cell to a ZoneView row, with zone 5 fixed to
 * end at 255. Tapping a row opens a number picker, and its confirm callback writes that zone's
 * maximum and the next zone's minimum into both the cells and the rows. The save menu item
 * rebuilds the zone list from the cells, and noChanges decides whether leaving the screen first
 * shows a warning.
 */
package app.evnotor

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
import android.widget.NumberPicker
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.Presenter
import app.resources.R
import app.ui.binding.FragmentGogglesCustomEvnoTorBinding
import app.ui.binding.HeartRateCellBinding
import com.lorvitia.formandroid.model.user.CustomEvnoTor
import com.lorvitia.formandroid.model.user.Zones
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * editCustomHeartRatePresenter is lateinit, so the loadEvnoTor call in onCreateView needs
 * initPresenter to have run first, and the host activity must pass the check in onAttach.
 */
class EditCustomHeartRateFragment : BaseFragment(), EditCustomHeartRateView,
    BaseFragment.BackPressListener {
    /**
     * Adds nothing to DashboardNavigator, but onAttach checks the host activity against this name,
     * and onPrepareMenu uses it for the toolbar title, the tab icon and the navigation click.
     */
    interface EditCustomHeartRateFragmentInteractor : DashboardNavigator

    /**
     * Row wrappers stay null until onCreateView creates them, and showEvnoTor binds only the rows
     * that exist.
     */
    private var zone1View: ZoneView? = null
    private var zone2View: ZoneView? = null
    private var zone3View: ZoneView? = null
    private var zone4View: ZoneView? = null
    private var zone5View: ZoneView? = null

    /**
     * Mutable range of one zone, where view is the row that mirrors it. After showEvnoTor or a
     * confirmed pick, minBpm is one above the previous zone's maxBpm.
     */
    class ZoneCell(
            val zone: String,
            val effort: String,
            var minBpm: Int,
            var maxBpm: Int,
            var view: ZoneView?
    )

    /**
     * These starting ranges are replaced in showEvnoTor before any row is bound or given a
     * click listener.
     */
    private val zone1Cell = ZoneCell(AppResources.getString(R.string.hr_zone_z1), AppResources.getString(R.string.hr_effort_z1), 1, 255, null)
    /**
     * Each later cell starts one above the previous maximum: zone 2 at 256–257, zone 3 at 258–259
     * and zone 4 at 260–261.
     */
    private val zone2Cell = ZoneCell(AppResources.getString(R.string.hr_zone_z2), AppResources.getString(R.string.hr_effort_z2), zone1Cell.maxBpm + 1, zone1Cell.maxBpm + 2, null)
    private val zone3Cell = ZoneCell(AppResources.getString(R.string.hr_zone_z3), AppResources.getString(R.string.hr_effort_z3), zone2Cell.maxBpm + 1, zone2Cell.maxBpm + 2, null)
    private val zone4Cell = ZoneCell(AppResources.getString(R.string.hr_zone_z4), AppResources.getString(R.string.hr_effort_z4), zone3Cell.maxBpm + 1, zone3Cell.maxBpm + 2, null)
    private val zone5Cell = ZoneCell(AppResources.getString(R.string.hr_zone_z5), AppResources.getString(R.string.hr_effort_z5), zone4Cell.maxBpm + 1, 255, null)

    /**
     * Wraps one row's binding. The bpm part shows "min – " as text with the maximum in a separate
     * tappable field, or only "min – Max" for the open-ended last zone.
     */
    class ZoneView(binding: HeartRateCellBinding) {
        private val cellBinding = binding
        private val bpmBinding = binding.layoutHrBpm

        fun bind(cellData: ZoneCell, backgroundColorId: Int, textColorId: Int, showMax: Boolean) {
            cellBinding.zoneText.text = cellData.zone
            cellBinding.effortText.text = cellData.effort

            // With showMax set, the row is the top zone: the input and its view are hidden, so the
            // row offers no maximum to edit.
            if (showMax)
                bpmBinding.hrBpmText.text = cellData.minBpm.toString() + "  –  Max"
            else
                bpmBinding.hrBpmText.text = cellData.minBpm.toString() + "  –  "

            // The input text is set even when it is hidden, and unlike setMaxText, this shows 255
            // as a number.
            bpmBinding.hrBpmInput.text = cellData.maxBpm.toString()
            bpmBinding.hrBpmInput.visibility = if (showMax) View.GONE else View.VISIBLE
            bpmBinding.hrBpmView.visibility = if (showMax) View.GONE else View.VISIBLE
            // Only the zone label gets the background tint, while all four texts share
            // textColorId.
            cellBinding.zoneText.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(backgroundColorId))
            cellBinding.zoneText.setTextColor(AppResources.getColor(textColorId))
            cellBinding.effortText.setTextColor(AppResources.getColor(textColorId))
            bpmBinding.hrBpmText.setTextColor(AppResources.getColor(textColorId))
            bpmBinding.hrBpmInput.setTextColor(AppResources.getColor(textColorId))
        }

        /**
         * The same listener goes on the whole bpm layout and on both of its children, so a tap on
         * any of them opens the picker.
         */
        fun setOnClickListener(onClickListener: View.OnClickListener) {
            bpmBinding.root.setOnClickListener(onClickListener)
            bpmBinding.hrBpmView.setOnClickListener(onClickListener)
            bpmBinding.hrBpmInput.setOnClickListener(onClickListener)
        }

        fun setMaxText(maxValue: Int) {
            // 255 is the fixed top of zone 5 and so reads as MAX, while a value such as 160 shows
            // as 160.
            bpmBinding.hrBpmInput.text = if (maxValue == 255) "MAX" else maxValue.toString()
        }

        /**
         * Used on the following row after its minimum moves. showMax must match the flag that bind
         * used for that row, or the suffix switches between "Max" and an empty field.
         */
        fun setRangeText(value: Int, showMax: Boolean) {
            if (showMax)
                bpmBinding.hrBpmText.text = value.toString() + "  –  Max"
            else
                bpmBinding.hrBpmText.text = value.toString() + "  –  "
        }
    }

    private lateinit var rootBinding: FragmentGogglesCustomEvnoTorBinding
    /**
     * Set in onAttach from the host activity, and used by onPrepareMenu.
     */
    private lateinit var editCustomHeartRateInteractor: EditCustomHeartRateFragmentInteractor
    /**
     * Created by initPresenter and also returned as the lifecycle helper.
     */
    private lateinit var editCustomHeartRatePresenter: EditCustomHeartRateContract
    /**
     * Assigned when the menu is created.
     */
    private lateinit var saveMenuItem: MenuItem
    /**
     * True while the cells match what was loaded or last saved. Picker changes can clear it, and
     * the navigation click then shows the close warning instead of leaving.
     */
    private var noChanges: Boolean = true
    /**
     * Holds the set last delivered to showEvnoTor. The save handler passes it to getAnalyticZone
     * alongside the new set.
     */
    private var customEvnoTor: CustomEvnoTor = CustomEvnoTor()

    companion object {
        val TAG = EditCustomHeartRateFragment::class.java.simpleName
        fun newInstance(): Fragment = EditCustomHeartRateFragment()
    }

    override fun initPresenter() {
        editCustomHeartRatePresenter = EditCustomHeartRatePresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return editCustomHeartRatePresenter
    }

    private fun showCloseWarning(){
        // Closing is the destructive choice; onCloseWarningCancelled dismisses the dialog itself.
        createDefaultFormDialog(
            R.string.hr_custom_close_warning_title,
            R.string.hr_custom_close_warning_message,
            R.string.editProfile_close_warning_neg_text,
            R.string.generic_cancel,
            { di: DialogInterface?, _: Int -> onCloseWarningConfirmed(di) },
            { dialogInterface: DialogInterface?, _: Int -> onCloseWarningCancelled(dialogInterface!!) },
            isPositiveButtonDestructive = true,
            isNegativeButtonDestructive = false
        )
    }

    /**
     * Marks the edits as dropped and then leaves through goBack.
     */
    private fun onCloseWarningConfirmed(di: DialogInterface?) {
        noChanges = true
        goBack()
    }

    private fun onCloseWarningCancelled(di: DialogInterface) {
        di.dismiss()
    }

    /**
     * Only the confirm callback writes to the cells, so cancelling the picker leaves both zones
     * unchanged. noChanges compares the last scrolled value with the value the picker opened on,
     * and stays false when a change came before this picker opened.
     */
    private fun showZoneMaxPicker(zoneNumber: Int, maxValue: Int, minValue: Int, currentHrZoneCell: ZoneCell, nextHrZoneCell: ZoneCell?) {
        val existingValue = currentHrZoneCell.maxBpm
        val noChangesBefore = noChanges

        // Holds the latest scrolled value and is read by the confirm callback, so confirming
        // without scrolling writes back existingValue.
        var selectedBpm = existingValue
        showNumberPickerDialog(
            AppResources.getFormattedString(R.string.hr_custom_max_bpm, zoneNumber),
            AppResources.getString(R.string.hr_custom_max_bpm_description),
            selectedBpm,
            minValue,
            maxValue,
            onValueChanged = { _: NumberPicker?, _: Int, value: Int ->
                selectedBpm = value
                noChanges = noChangesBefore && existingValue == value
                           },
            onValueConfirmed = { di: DialogInterface?, _: Int ->
                onMaxBpmConfirmed(
                    currentHrZoneCell,
                    selectedBpm,
                    nextHrZoneCell,
                    di!!
                )
            }
        )
    }

    private fun onMaxBpmConfirmed(
        currentHrZoneCell: ZoneCell,
        selectedBpm: Int,
        nextHrZoneCell: ZoneCell?,
        di: DialogInterface
    ) {
        // Example with maxima 100/120/140/160: picking 150 for zone 3 sets zone 3 to 121–150 and
        // changes zone 4's row text to "151  –  ".
        currentHrZoneCell.maxBpm = selectedBpm
        currentHrZoneCell.view?.setMaxText(currentHrZoneCell.maxBpm)
        // The following zone starts right above the newly chosen maximum
        nextHrZoneCell?.minBpm = selectedBpm + 1
        // showMax is true only when the next cell is zone 5, which matches how showEvnoTor bound
        // that row.
        nextHrZoneCell?.view?.setRangeText(
            nextHrZoneCell.minBpm,
            nextHrZoneCell.zone == AppResources.getString(R.string.hr_zone_z5)
        )
        di.dismiss()
    }

    /**
     * Bound to the zone 4 row and edits zone 4's maximum. The range runs from zone 3's maximum + 1
     * up to 254, because zone5Cell.maxBpm stays 255, so zone 5 keeps at least one bpm.
     */
    private fun onZone5Click(view: View) {
        showZoneMaxPicker(4, zone5Cell.maxBpm - 1, zone3Cell.maxBpm + 1, zone4Cell, zone5Cell)
    }

    /**
     * Bound to the zone 3 row. Zone 3's maximum can run from its own minimum up to zone 4's
     * maximum − 1, which with maxima 100/120/140/160 is 121–159.
     */
    private fun onZone4Click(view: View) {
        showZoneMaxPicker(3, zone4Cell.maxBpm - 1, zone2Cell.maxBpm + 1, zone3Cell, zone4Cell)
    }

    /**
     * Bound to the zone 2 row, with bounds following the same pattern one zone lower.
     */
    private fun onZone3Click(view: View) {
        showZoneMaxPicker(2, zone3Cell.maxBpm - 1, zone1Cell.maxBpm + 1, zone2Cell, zone3Cell)
    }

    /**
     * Bound to the zone 1 row. The lower bound is the fixed 1 that zone 1 starts at, so with zone
     * 2 ending at 120, zone 1 can end anywhere from 1 to 119.
     */
    private fun onZone2Click(view: View) {
        showZoneMaxPicker(1, zone2Cell.maxBpm - 1, 1, zone1Cell, zone2Cell)
    }

    /**
     * Reads zones[0] to zones[3] as the maxima of zones 1 to 4, so the set needs at least four
     * entries. Any later entry is ignored, and zone 5 always ends at 255.
     */
    override fun showEvnoTor(customEvnoTor: CustomEvnoTor) {
        this.customEvnoTor = customEvnoTor

        zone1Cell.minBpm = 1
        zone1Cell.maxBpm = customEvnoTor.zones[0].maxBPM
        zone2Cell.minBpm = customEvnoTor.zones[0].maxBPM + 1
        zone2Cell.maxBpm = customEvnoTor.zones[1].maxBPM
        zone3Cell.minBpm = customEvnoTor.zones[1].maxBPM + 1
        zone3Cell.maxBpm = customEvnoTor.zones[2].maxBPM
        zone4Cell.minBpm = customEvnoTor.zones[2].maxBPM + 1
        zone4Cell.maxBpm = customEvnoTor.zones[3].maxBPM
        zone5Cell.minBpm = customEvnoTor.zones[3].maxBPM + 1
        zone5Cell.maxBpm = 255

        // Zone 5 is bound with showMax and gets no listener, so its row cannot be tapped. Every
        // other row's listener edits the maximum of that same zone.
        zone5View?.bind(zone5Cell, R.color.hr_z5, R.color.whiteText, true)
        zone4View?.bind(zone4Cell, R.color.hr_z4, R.color.whiteText, false)
        zone4View?.setOnClickListener { view: View -> onZone5Click(view) }
        zone3View?.bind(zone3Cell, R.color.hr_z3, R.color.whiteText, false)
        zone3View?.setOnClickListener { view: View -> onZone4Click(view) }
        zone2View?.bind(zone2Cell, R.color.hr_z2, R.color.whiteText, false)
        zone2View?.setOnClickListener { view: View -> onZone3Click(view) }
        zone1View?.bind(zone1Cell, R.color.hr_z1, R.color.whiteText, false)
        zone1View?.setOnClickListener { view: View -> onZone2Click(view) }

    }

    /**
     * The presenter calls this after the save completes. noChanges is reset first so the state
     * matches the saved set before the screen leaves.
     */
    override fun onUpdateSuccess() {
        noChanges = true
        goBack()
    }

    override fun consumeBackPress(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time, so later code can use the interactor without checking.
        if (context !is EditCustomHeartRateFragmentInteractor) {
            throw RuntimeException("Activity does not implement EditCustomHeartRateFragmentInteractor")
        }
        editCustomHeartRateInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as owner and RESUMED as the state, so the menu exists only
        // while the fragment is resumed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

                    when (menuItem.itemId) {
                        R.id.menu_EditHeartRateZone_save -> {
                            // Zone 5 is always sent as 255. For example, cells 100/120/140/160
                            // give (1,100), (2,120), (3,140), (4,160) and (5,255).
                            val zoneArray = arrayOf(
                                Zones(1, zone1Cell.maxBpm),
                                Zones(2, zone2Cell.maxBpm),
                                Zones(3, zone3Cell.maxBpm),
                                Zones(4, zone4Cell.maxBpm),
                                Zones(5, 255)
                            )

                            val zones = CustomEvnoTor(zoneArray.asList())

                            // The save runs asynchronously, so the analytics event below is logged
                            // when the save starts, even if the save later fails.
                            editCustomHeartRatePresenter.saveEvnoTor(zones)
                            AnalyticsTracker.logEvent(
                                "events_profile_settings",
                                "heart_rate_zones",
                                "edit_zones_changed",
                                zones.getAnalyticZone(this@EditCustomHeartRateFragment.customEvnoTor)
                            )
                            return true
                        }

                        else -> return false
                    }
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Removes any items already in the menu before inflating, so only this
                    // screen's items show.
                    menu.clear()
                    menuInflater.inflate(R.menu.edit_heart_rate_zones_menu, menu)
                    tintMenuIcons(menu)
                    saveMenuItem = menu.findItem(R.id.menu_EditHeartRateZone_save)
                    // A menu item with an action view does not deliver taps to onMenuItemSelected
                    // by itself, so the action view forwards them.
                    saveMenuItem.actionView?.setOnClickListener {
                        onMenuItemSelected(saveMenuItem)
                    }
                }

                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    editCustomHeartRateInteractor.setToolBarTitle(R.string.hr_edit_zones)
                    editCustomHeartRateInteractor.setSelectedTab(R.drawable.ic_leftarrow)
                    // The lambda reads noChanges at click time, so edits made after the menu was
                    // prepared still trigger the warning.
                    editCustomHeartRateInteractor.setNavigationClickListener({
                        if (!noChanges) showCloseWarning()
                        else
                            goBack()
                    })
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
        rootBinding = FragmentGogglesCustomEvnoTorBinding.inflate(inflater, container, false)

        // The rows and their links to the cells must exist before loading, or showEvnoTor
        // would find null views and bind nothing.
        zone1View = ZoneView(rootBinding.layoutHrChartZ1)
        zone2View = ZoneView(rootBinding.layoutHrChartZ2)
        zone3View = ZoneView(rootBinding.layoutHrChartZ3)
        zone4View = ZoneView(rootBinding.layoutHrChartZ4)
        zone5View = ZoneView(rootBinding.layoutHrChartZ5)
        zone1Cell.view = zone1View
        zone2Cell.view = zone2View
        zone3Cell.view = zone3View
        zone4Cell.view = zone4View
        zone5Cell.view = zone5View

        // Loading starts on every view creation, so a recreated view is refilled from storage,
        // which overwrites the cells.
        editCustomHeartRatePresenter.loadEvnoTor()

        return rootBinding.root
    }
}
