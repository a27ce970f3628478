/*
 * Edits the metrics of one screen of a goggles dashboard and keeps a live preview of that screen
 * in step. onCreate reads the swim category, screen type and dashboard from the arguments, and
 * picks the matching screen out of the dashboard. onViewCreated then builds the switches, the
 * duration row, the top metric row and the reorderable bottom list from that screen. Every edit,
 * whether from a switch, a dialog, a drag or the metric selection sheet, writes into
 * deviceDashboardScreen and refreshes the preview images. It then calls pushDashboard, which marks
 * the fragment as changed and passes the whole dashboard to the presenter. A back press hands the
 * dashboard to the host activity only if something changed.
 */
package app.dashboard

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.MetricsAdapter
import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.base.Presenter
import app.bluetooth2.FormBleManager
import ui.UiHandler
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.GogglesDashboardMetricsBinding
import app.ui.binding.GogglesDashboardMetricsCellBinding
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardScreen
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.MovementState
import com.lorvitia.formandroid.util.DragSwipeCallback
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.SwimMetricsCatalog
import com.segment.analytics.Properties
import dashboard.ScreenPreviewFragment
import dorvonex.DorvoNexInteractor
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * Gets callbacks from the bottom-metrics adapter (row options, reorder, recycled holders), the
 * metric selection sheet (preview and save), back-press handling and the preview carousel. Each
 * path ends in the shared deviceDashboardScreen model.
 */
class GogglesDashboardMetricsFragment : ScreenPreviewFragment(), DashboardListener, MetricsAdapter.Listener, DashboardMetricsBottomSheet.MetricsSheetListener, BaseFragment.BackPressListener, CarouselCallbacks, CarouselActionListener {

    /**
     * Must be implemented by the hosting context; onAttach casts the context to it and throws
     * otherwise.
     */
    interface GogglesDashboardMetricsFragmentInteractor : DorvoNexInteractor, DashboardNavigator {
        /**
         * Called only from consumeBackPress, and only after at least one pushDashboard has set
         * metricsChanged.
         */
        fun saveDashboard(deviceDashboard: DeviceDashboardResponse)
        fun showScreenInfo()
        fun swapToUserGuideNative(key: String?, includeGuide: Boolean = false)
        fun onNewLabelShown()
        /**
         * Reached through requestResume and refreshDashboard below; this fragment only forwards
         * those requests.
         */
        fun onResumeRequested()
        fun onRefreshRequested()
    }

    private var metricSelectionDialog: DashboardMetricsBottomSheet? = null
    /**
     * Holds the most recent alert or options dialog, so onDestroyView can dismiss it before the
     * view goes away.
     */
    private var optionsDialog: AlertDialog? = null
    /**
     * Set by pushDashboard and never cleared here, so one edit is enough for consumeBackPress to
     * save on leaving.
     */
    private var metricsChanged = false
    private lateinit var dashboardMetricsFragmentInteractor: GogglesDashboardMetricsFragmentInteractor
    private lateinit var dashboardMetricsPresenter: DashboardView
    private lateinit var binding: GogglesDashboardMetricsBinding
    private lateinit var titleText: TextView
    private lateinit var titleDescriptionText: TextView
    private lateinit var infoImage: ImageView
    private lateinit var backButton: ImageView
    private lateinit var backgroundImage: View
    private lateinit var titleImage: ImageView
    private lateinit var topImage: ImageView
    private lateinit var bottomImage: ImageView
    private lateinit var screenDivider: View
    private lateinit var heartRateDescText: TextView
    private lateinit var heartRateSwitch: SwitchCompat
    private lateinit var heartRateInfo: ImageView
    private lateinit var displayHiddenText: TextView
    private lateinit var metricsScrollView: ScrollView
    private lateinit var intervalScreenSwitch: SwitchCompat
    private lateinit var intervalScreenGroup: Group
    private lateinit var screenVisibilityGroup: Group
    private lateinit var screenVisibilitySwitch: SwitchCompat
    private lateinit var screenDurationScreen: View
    private lateinit var screenDurationValue: TextView
    private lateinit var screenDurationGroup: Group
    /**
     * Binding of the single top-metric row, which reuses the list cell layout with its reorder
     * handle hidden.
     */
    private lateinit var topMetricView: GogglesDashboardMetricsCellBinding
    private lateinit var bottomMetricsRecyclerView: RecyclerView
    private lateinit var addNewMetricGroup: Group
    private lateinit var addNewMetricText: TextView
    private lateinit var addNextMetricImage: ImageView
    private lateinit var intervalScreenInfo: ImageView
    private lateinit var dimOverlayView: View
    /**
     * Nullable because it is only bound in onViewCreated; setTopMetricName does nothing before
     * then.
     */
    private var topMetricNameText: TextView? = null
    /**
     * The three preview position markers, passed to setupScreenPreviewCycle and shown or hidden by
     * updateDisplayVisibility.
     */
    lateinit var screenBreadcrumbs: List<View>
    /**
     * Catalog items for the bottom keys, and the same list instance handed to the adapter. Changes
     * to it only reach the stored keys through saveBottomMetrics or onOrderChanged.
     */
    private var bottomMetrics: MutableList<SwimMetricsCatalog.GogglesMetricsItem> = ArrayList()
    private lateinit var bottomMetricsAdapter: MetricsAdapter
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Read from preferences per swim category by updateNewMetricsLabelFlag and passed into every
     * metric selection sheet.
     */
    private var shouldShowNewMetricsLabel = false
    private var swimCategory = ""
    private var screenType = ""
    /**
     * Defaults keep these usable before onCreate. If no screen matches screenType,
     * deviceDashboardScreen stays a fresh object that is not part of deviceDashboard.screens.
     */
    private var deviceDashboard: DeviceDashboardResponse = DeviceDashboardResponse()
    private var deviceDashboardScreen: DeviceDashboardScreen = DeviceDashboardScreen()
    private val handler = UiHandler()
    private var analyticsScreenName = ""
    /**
     * Captured once when the fragment is constructed; null when there is no manager or no
     * connected device. bleDeviceInfo then falls back to an empty info object.
     */
    private val bleDevice = FormBleManager.instance?.device
    private val bleDeviceInfo = bleDevice?.deviceInfo ?: FormBleDeviceInfo()

    override fun requestResume() {
        dashboardMetricsFragmentInteractor.onResumeRequested()
    }

    /**
     * The presenter gets this fragment as its view. It must exist before getLifecycleHelper or
     * pushDashboard is used.
     */
    override fun createPresenter() {
        dashboardMetricsPresenter = DashboardMetricsPresenter(this)
    }

    /**
     * Adapter rows are always bottom metrics, so isTopMetric is false and index is the row
     * position.
     */
    override fun onOptionsRequested(index: Int) {
        showMetricOptions(false, index)
    }

    override fun getLifecycleHelper(): Presenter? {
        return dashboardMetricsPresenter
    }

    /**
     * Rebuilds the stored bottom keys from bottomMetrics, so the new order must already be in that
     * list. The adapter was built over that same list. The preview and dashboard are refreshed
     * after the keys change.
     */
    override fun onOrderChanged() {
        val dashboardScreenMetrics = deviceDashboardScreen.metrics
        dashboardScreenMetrics.bottom = bottomMetrics.map { it.apiKey }.toMutableList()
        updateMetricImages()
        pushDashboard()
    }

    /**
     * Preview only: the stored metrics are not changed. For the bottom slot it edits a copy of the
     * keys. For example, with two keys and index 2, a chosen item is appended and the cycle jumps
     * to position 2. A null item removes that key and the cycle restarts at 0.
     */
    override fun onMetricSelectionChanged(metricItem: SwimMetricsCatalog.GogglesMetricsItem?, isTopMetric: Boolean, index: Int) {
        if (isTopMetric) {
            if (metricItem != null) {
                topImage.loadMetric(metricItem.apiKey, true)
            }
        } else {
            val metricsList = deviceDashboardScreen.metrics.bottom.toMutableList()
            setOrRemoveAt(metricsList, metricItem?.apiKey, index)
            val jumpIndex = metricItem?.let { index } ?: 0
            // transitionTime is in seconds and is multiplied by 1000 to get milliseconds for the
            // cycle.
            bottomImage.setupScreenPreviewCycle(metricsList, deviceDashboardScreen.transitionTime * 1000L, true, screenBreadcrumbs, jumpIndex)
        }
    }

    /**
     * Commits the sheet's choice. The top slot is replaced by a one-element list. The bottom slot
     * goes through setOrRemoveAt on bottomMetrics and is then written back. The bottom branch does
     * not restart the preview; the dismiss listener in showMetricSelection calls
     * updateMetricImages. pushDashboard runs even when a null top item leaves the model unchanged.
     */
    override fun onMetricsSaved(metricItem: SwimMetricsCatalog.GogglesMetricsItem?, isTopMetric: Boolean, index: Int) {
        if (isTopMetric) {
            if (metricItem != null) {
                val dashboardScreenMetrics = deviceDashboardScreen.metrics
                dashboardScreenMetrics.top = mutableListOf(metricItem.apiKey)
                setTopMetricName(metricItem.title)
                updateMetricImages()
            }
        } else {
            setOrRemoveAt(bottomMetrics, metricItem, index)
            saveBottomMetrics()
        }
        pushDashboard()
    }

    override fun refreshDashboard() {
        dashboardMetricsFragmentInteractor.onRefreshRequested()
    }

    /**
     * Always reports the press as consumed, whether or not a save happened. The save sends the
     * full dashboard, not only this screen.
     */
    override fun consumeBackPress(): Boolean {
        if (metricsChanged) {
            dashboardMetricsFragmentInteractor.saveDashboard(deviceDashboard)
        }
        return true
    }

    /**
     * Pushes the scroll view up by the given height so the indicator does not cover its content.
     */
    override fun showScrollIndicator(height: Int) {
        MarginUtils.setBottomMargin(metricsScrollView, height)
    }

    /**
     * Hands the holder to the ItemTouchHelper to begin a drag. The helper is null until
     * setupBottomMetricsList runs, so calls before then are ignored.
     */
    override fun onViewHolderRecycled(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    /**
     * A context without the interactor fails right away with a RuntimeException instead of failing
     * later on first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardMetricsFragmentInteractor = context as? GogglesDashboardMetricsFragmentInteractor ?: throw RuntimeException("Activity does not implement GogglesDashboardMetricsFragmentInteractor")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu provider is tied to this fragment's RESUMED state. It clears the activity menu
        // and, on prepare, hides the keyboard and the bottom navigation.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                dashboardMetricsFragmentInteractor.hideKeyboard()
                dashboardMetricsFragmentInteractor.setNavigationVisible(false)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }
        }, this, Lifecycle.State.RESUMED)
        swimCategory = arguments?.getString("swimCategory") ?: ""
        screenType = arguments?.getString("dashboardScreenType") ?: ""
        // From TIRAMISU on, the typed getParcelable overload is used; older versions cast the
        // untyped result. A missing argument yields an empty DeviceDashboardResponse in both
        // cases.
        val deviceDashboardArgument = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("deviceDashboard", DeviceDashboardResponse::class.java) ?: DeviceDashboardResponse()
        } else {
            val legacyDashboard = arguments?.getParcelable("deviceDashboard") as DeviceDashboardResponse?
            legacyDashboard ?: DeviceDashboardResponse()
        }
        deviceDashboard = deviceDashboardArgument
        // Uses the first screen whose screenType matches. Because it is an element of
        // deviceDashboard.screens, edits to it travel with the dashboard that is pushed and saved.
        deviceDashboardScreen = deviceDashboard.screens.firstOrNull { it.screenType == screenType } ?: DeviceDashboardScreen()
        // Must run after swimCategory and screenType are set, since both names are derived from
        // them.
        updateTrackingName()
    }

    /**
     * Caches each bound view in a field and wires the click handlers. Both the add text and the
     * add image open the same add flow.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GogglesDashboardMetricsBinding.inflate(inflater, container, false)
        titleText = binding.textDashboardMetricsTitle
        titleDescriptionText = binding.textDashboardMetricsTitleDescription
        infoImage = binding.imageDashboardMetricsInfo
        backButton = binding.bttnGenericBack
        backgroundImage = binding.backgroundDashboardMetrics
        titleImage = binding.imageDashboardMetricsTitleImage
        topImage = binding.imageDashboardMetricsTopImage
        bottomImage = binding.imageDashboardMetricsBottomImage
        screenDivider = binding.dividerDashboardMetricsScreen
        heartRateDescText = binding.heartRateMetric.textHeartRateMetricDesc
        heartRateSwitch = binding.heartRateMetric.switchHeartRateMetric
        heartRateInfo = binding.heartRateMetric.imageHeartRateMetricInfo
        displayHiddenText = binding.textDashboardMetricsDisplayHidden
        metricsScrollView = binding.scrollDashboardMetrics
        intervalScreenSwitch = binding.switchDashboardMetricsIntervalScreen
        intervalScreenGroup = binding.groupDashboardMetricsIntervalScreen
        screenVisibilityGroup = binding.groupDashboardMetricsScreenVisibility
        screenVisibilitySwitch = binding.switchDashboardMetricsScreenVisibility
        screenDurationScreen = binding.viewDashboardMetricsScreenDuration
        screenDurationValue = binding.textDashboardMetricsScreenDurationValue
        screenDurationGroup = binding.groupDashboardMetricsScreenDuration
        topMetricView = binding.viewDashboardMetricsTopMetric
        bottomMetricsRecyclerView = binding.recyclerDashboardMetricsMetricsList
        addNewMetricGroup = binding.groupDashboardMetricsAdd
        addNewMetricText = binding.textDashboardMetricsAdd
        addNextMetricImage = binding.imageDashboardMetricsAdd
        dimOverlayView = binding.viewDashboardMetricsOverlay
        intervalScreenInfo = binding.imageDashboardMetricsIntervalScreenInfo
        binding.let {
            it.imageDashboardMetricsIntervalScreenInfo.setOnClickListener { _: View ->
                openIntervalScreenInfo()
            }
            it.bttnGenericBack.setOnClickListener { _: View ->
                onBackClicked()
            }
            it.viewDashboardMetricsScreenDuration.setOnClickListener {
                showDurationDialog()
            }
            it.textDashboardMetricsAdd.setOnClickListener {
                showAddMetric()
            }
            it.imageDashboardMetricsAdd.setOnClickListener {
                showAddMetric()
            }
            it.heartRateMetric.imageHeartRateMetricInfo.setOnClickListener {
                showHeartRateInfo()
            }
            it.imageDashboardMetricsInfo.setOnClickListener {
                onInfoClicked()
            }
        }
        return binding.root
    }

    /**
     * Dismisses the tracked dialog before the view is torn down. The metric sheet lives in
     * childFragmentManager and is not handled here.
     */
    override fun onDestroyView() {
        optionsDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Order matters: screenBreadcrumbs must be found before updateMetricImages and
     * updateDisplayVisibility, which both use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenBreadcrumbs = listOf(view.findViewById(ViewIds.view_dashboardMetrics_breadcrumb1), view.findViewById(ViewIds.view_dashboardMetrics_breadcrumb2), view.findViewById(ViewIds.view_dashboardMetrics_breadcrumb3))
        // Pool dashboards show the dashboard's own ordered name; the other categories use fixed
        // strings, and an unknown category leaves the title empty.
        titleText.text = when {
            swimCategory == SwimEnvironment.POOL.value -> deviceDashboard.orderedName
            swimCategory == SwimEnvironment.OPEN_WATER.value -> getText(StringResourceIds.gogglesDashboard_ows_title)
            swimCategory == SwimEnvironment.OPEN_WATER_GPS.value -> getText(StringResourceIds.gogglesDashboard_ows_gps_title)
            swimCategory == SwimEnvironment.SWIM_SPA_PARTNER.value || swimCategory == SwimEnvironment.SWIM_SPA_NON_PARTNER.value -> getText(StringResourceIds.gogglesDashboard_talreVex_title)
            else -> ""
        }
        val featureFlags = UserPreferences.getInstance().featureFlags
        // Shown only when the swimStraightLaunch flag is true and the category is open water with
        // or without GPS. Missing flags count as off.
        infoImage.visibility = if (featureFlags?.swimStraightLaunch == true && (swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value)) View.VISIBLE else View.GONE
        updateTitle()
        updateMetricImages()
        // The interval switch appears only on a pool rest screen. It writes a dashboard-level flag
        // rather than a screen field.
        if (deviceDashboardScreen.isRestScreen && swimCategory == SwimEnvironment.POOL.value) {
            showView(intervalScreenGroup)
            intervalScreenSwitch.isChecked = deviceDashboard.isIntervalScreenEnabled
            // isChecked is set before the listener is attached, so loading the saved value does
            // not trigger a push.
            intervalScreenSwitch.setOnCheckedChangeListener { _, isChecked ->
                deviceDashboard.isIntervalScreenEnabled = isChecked
                pushDashboard()
            }
        }
        // Only turn screens expose a duration; the value shown is transitionTime in seconds.
        if (deviceDashboardScreen.isTurnScreen) {
            showView(screenDurationGroup)
            screenDurationValue.text = AppResources.getFormattedString(StringResourceIds.gogglesDashboardMetrics_durationValue, deviceDashboardScreen.transitionTime)
        }
        // Rest screens and open water screens cannot be hidden. Their displayOn is forced true
        // here without a push, so it is only sent with a later edit.
        if (deviceDashboardScreen.isRestScreen || swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
            hideView(screenVisibilityGroup)
            deviceDashboardScreen.displayOn = true
        } else {
            showView(screenVisibilityGroup)
            screenVisibilitySwitch.isChecked = deviceDashboardScreen.displayOn
            screenVisibilitySwitch.setOnCheckedChangeListener { _, isChecked ->
                deviceDashboardScreen.displayOn = isChecked
                updateDisplayVisibility()
                updateMetricImages()
                pushDashboard()
            }
        }
        displayHiddenText.text = if (deviceDashboardScreen.isSwimScreen) {
            AppResources.getString(StringResourceIds.gogglesDashboardMetrics_swimScreenHidden)
        } else {
            AppResources.getString(StringResourceIds.gogglesDashboardMetrics_lengthScreenHidden)
        }
        updateDisplayVisibility()
        // Three cases. On these goggles the note shows only when always-on heart rate is not true
        // (null counts as off). Another connected device without a heart rate sensor gets a
        // different note. Every other case, including no device, hides the note.
        if (bleDeviceInfo.isDoryGoggles) {
            if (bleDeviceInfo.isAlwaysOnHeartRateEnabled == true) {
                hideView(heartRateDescText)
            } else {
                showView(heartRateDescText)
                heartRateDescText.text = AppResources.getString(StringResourceIds.swimMetricsHRMetricDesc_hrSensorDisabled)
            }
        } else if (bleDevice != null && !bleDevice.checkHasHeartRateSensor()) {
            showView(heartRateDescText)
            heartRateDescText.text = AppResources.getString(StringResourceIds.swimMetricsHRMetricDesc_nemoNoSensor)
        } else {
            hideView(heartRateDescText)
        }
        // The initial state comes from the screen and is set before the listener, for the same
        // no-push reason as above. Toggling changes the title artwork through updateMetricImages.
        heartRateSwitch.isChecked = deviceDashboardScreen.isAlwaysOnHeartRateEnabled
        heartRateSwitch.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.trackEvent("events_dashboards", analyticsScreenName, "hr_always_on_toggle", if (isChecked) "on" else "off")
            deviceDashboardScreen.isAlwaysOnHeartRateEnabled = isChecked
            updateMetricImages()
            pushDashboard()
        }
        // The top row cannot be reordered. In open water its options button is hidden, so the top
        // metric cannot be changed there.
        topMetricView.let {
            hideView(it.imageDashboardListReorder)
            val optionsImage = it.imageDashboardListOptions
            if (swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
                hideView(optionsImage)
            } else {
                optionsImage.setOnClickListener {
                    showMetricOptions(true, 0)
                }
            }
            topMetricNameText = it.textDashboardListName
            // metrics.top must hold at least one key; first() throws on an empty list.
            setTopMetricName(SwimMetricsCatalog.metricItem(deviceDashboardScreen.metrics.top.first(), swimCategory).title)
        }
        setupBottomMetricsList()
        updateAddMetricVisibility()
        // Large background drawables can run out of memory while decoding. In that case a solid
        // color is used and the error is logged. Categories outside the three branches get no
        // background.
        val background = backgroundImage
        try {
            when (swimCategory) {
                SwimEnvironment.POOL.value -> {
                    background.setBackgroundResource(DrawableIds.pool_small)
                }
                SwimEnvironment.SWIM_SPA_PARTNER.value, SwimEnvironment.SWIM_SPA_NON_PARTNER.value -> {
                    background.setBackgroundResource(DrawableIds.talrevex_small)
                }
                SwimEnvironment.OPEN_WATER.value, SwimEnvironment.OPEN_WATER_GPS.value -> {
                    background.setBackgroundResource(DrawableIds.ows_small)
                }
            }
        } catch (e: OutOfMemoryError) {
            background.setBackgroundColor(AppResources.getColor(ColorIds.chartreuse500))
            AppLogger.logDebug(TAG, "error when setting background " + e.message)
        }
        // Loaded here so the first metric selection sheet already knows whether to show the
        // new-metrics label.
        updateNewMetricsLabelFlag()
        showBackButton()
    }

    /**
     * Maps stored keys to catalog items. The adapter and the DragSwipeCallback share this list, so
     * it must be mutated in place rather than reassigned after setup.
     */
    private fun setupBottomMetricsList() {
        bottomMetrics = deviceDashboardScreen.metrics.bottom.map { SwimMetricsCatalog.metricItem(it, swimCategory) }.toMutableList()
        bottomMetricsAdapter = MetricsAdapter(this, bottomMetrics)
        bottomMetricsRecyclerView.setHasFixedSize(true)
        val context = initializedContext
        bottomMetricsRecyclerView.layoutManager = LinearLayoutManager(context)
        bottomMetricsRecyclerView.adapter = bottomMetricsAdapter
        bottomMetricsRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val callback = DragSwipeCallback(bottomMetricsAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(bottomMetricsRecyclerView)
    }

    /**
     * The add row hides once a turn screen has 1 bottom metric, or any other screen has 3. For
     * example, a rest screen with 2 keys still shows it. The list itself is hidden when no bottom
     * keys exist.
     */
    private fun updateAddMetricVisibility() {
        val size = deviceDashboardScreen.metrics.bottom.size
        addNewMetricGroup.visibility = if (if (deviceDashboardScreen.isTurnScreen) size >= 1 else size >= 3) View.GONE else View.VISIBLE
        bottomMetricsRecyclerView.visibility = if (size <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Every edit goes through here. It passes the whole dashboard with the current category and
     * screen type to the presenter.
     */
    private fun pushDashboard() {
        metricsChanged = true
        dashboardMetricsPresenter.onDashboardLoaded(swimCategory, screenType, deviceDashboard)
    }

    /**
     * With display on, the open water title shows only when always-on heart rate is enabled. The
     * bottom image stays invisible without bottom keys, and the breadcrumbs appear only for more
     * than one bottom metric. With display off, every preview part is hidden and the hidden-screen
     * text is shown.
     */
    private fun updateDisplayVisibility() {
        if (deviceDashboardScreen.displayOn) {
            if (swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
                if (deviceDashboardScreen.isAlwaysOnHeartRateEnabled) {
                    showView(titleImage)
                } else {
                    makeInvisible(titleImage)
                }
            } else {
                showView(titleImage)
            }
            topImage.visibility = View.VISIBLE
            bottomImage.visibility = if (deviceDashboardScreen.metrics.bottom.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            showView(screenDivider)
            // Counts bottomMetrics, not the stored keys. For example, two metrics show markers 0
            // and 1 and hide marker 2. The first call from onViewCreated runs before
            // setupBottomMetricsList fills the list, so this loop is skipped then.
            if (bottomMetrics.size > 1) {
                for ((index, breadcrumb) in screenBreadcrumbs.withIndex()) {
                    if (index < bottomMetrics.size) {
                        showView(breadcrumb)
                    } else {
                        makeInvisible(breadcrumb)
                    }
                }
            }
            makeInvisible(displayHiddenText)
            return
        }
        makeInvisible(titleImage)
        makeInvisible(topImage)
        makeInvisible(bottomImage)
        makeInvisible(screenDivider)
        for (breadcrumb in screenBreadcrumbs) {
            makeInvisible(breadcrumb)
        }
        showView(displayHiddenText)
    }

    /**
     * screenName is null for an unknown category. Open water uses one analytics name for every
     * screen type, while other categories pick by screen type and fall back to an empty string.
     */
    private fun updateTrackingName() {
        screenName = when {
            swimCategory == SwimEnvironment.POOL.value -> "goggles_dashboard_pool_swim_metrics"
            swimCategory == SwimEnvironment.OPEN_WATER.value -> "goggles_dashboard_ows_metrics"
            swimCategory == SwimEnvironment.OPEN_WATER_GPS.value -> "goggles_dashboard_ows_gps_metrics"
            swimCategory == SwimEnvironment.SWIM_SPA_PARTNER.value || swimCategory == SwimEnvironment.SWIM_SPA_NON_PARTNER.value -> "goggles_dashboard_swim_spa_metrics"
            else -> null
        }
        analyticsScreenName = if (swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
            "dashboard_metric_selection_ow"
        } else {
            when (screenType) {
                MovementState.MOVING.value -> "dashboard_metric_selection_swim"
                MovementState.REST.value -> "dashboard_metric_selection_rest"
                MovementState.TURN.value -> "dashboard_metric_selection_turn"
                else -> ""
            }
        }
    }

    private fun setTopMetricName(name: String) {
        topMetricNameText?.text = name
    }

    /**
     * An index past the end appends a non-null element at the end, whatever the index, and ignores
     * null. An index in range replaces the element, or removes it when the element is null.
     * Examples: [a,b] with index 2 and c gives [a,b,c]; [a,b] with index 1 and null gives [a];
     * [a,b] with index 5 and null stays unchanged.
     */
    private fun <T : Any> setOrRemoveAt(list: MutableList<T>, element: T?, index: Int) {
        if (index > list.lastIndex) {
            if (element != null) {
                list.add(element)
            }
        } else if (element != null) {
            list[index] = element
        } else {
            list.removeAt(index)
        }
    }

    /**
     * Passes isHeartRate as true so onInfoRequested appends the device-specific heart rate note.
     */
    private fun showHeartRateInfo() {
        onInfoRequested(AppResources.getString(StringResourceIds.swimMetricsHRMetric), AppResources.getString(StringResourceIds.swimMetricsHRMetricInfo), true)
    }

    /**
     * The preference keys here must match the ones cleared in showMetricSelection; each one
     * defaults to false.
     */
    fun updateNewMetricsLabelFlag() {
        val dashboardPrefs = UserPreferences.instance
        shouldShowNewMetricsLabel = when {
            swimCategory == SwimEnvironment.POOL.value -> dashboardPrefs.getBoolean("shouldShowPoolSwimNewMetricsLabel", false)
            swimCategory == SwimEnvironment.OPEN_WATER.value -> dashboardPrefs.getBoolean("shouldShowOpenWaterNewMetricsLabel", false)
            swimCategory == SwimEnvironment.OPEN_WATER_GPS.value -> dashboardPrefs.getBoolean("shouldShowOpenWaterGpsNewMetricsLabel", false)
            swimCategory == SwimEnvironment.SWIM_SPA_PARTNER.value || swimCategory == SwimEnvironment.SWIM_SPA_NON_PARTNER.value -> dashboardPrefs.getBoolean("shouldShowTalreVexNewMetricsLabel", false)
            else -> false
        }
    }

    /**
     * Moves the back button down by the status bar height so it clears the status bar.
     */
    override fun showBackButton() {
        setViewTopMarginWithStatusBar(backButton, 0.0f, statusBarHeight)
    }

    /**
     * Picks title text and artwork from the screen type and the always-on heart rate flag. The
     * dimmed variants are used while the selection sheet covers the preview. An unrecognised
     * screen type leaves both unchanged.
     */
    private fun updateTitle(isDimmed: Boolean = false) {
        if (deviceDashboardScreen.screenType == MovementState.MOVING.value) {
            titleDescriptionText.text = getText(StringResourceIds.gogglesDashboard_swimScreen)
            if (deviceDashboardScreen.isAlwaysOnHeartRateEnabled) {
                if (isDimmed) {
                    titleImage.setImageResource(DrawableIds.swim_title_hr_dim)
                } else {
                    titleImage.setImageResource(DrawableIds.swim_title_hr)
                }
            } else {
                titleImage.setImageResource(DrawableIds.swimtitle)
            }
        } else if (deviceDashboardScreen.screenType == MovementState.TURN.value) {
            titleDescriptionText.text = getText(StringResourceIds.gogglesDashboard_lengthScreen)
            if (deviceDashboardScreen.isAlwaysOnHeartRateEnabled) {
                if (isDimmed) {
                    titleImage.setImageResource(DrawableIds.turn_title_hr_dim)
                } else {
                    titleImage.setImageResource(DrawableIds.turn_title_hr)
                }
            } else {
                titleImage.setImageResource(DrawableIds.turntitle)
            }
        } else if (deviceDashboardScreen.screenType == MovementState.REST.value) {
            titleDescriptionText.text = getText(StringResourceIds.gogglesDashboard_restScreen)
            if (deviceDashboardScreen.isAlwaysOnHeartRateEnabled) {
                if (isDimmed) {
                    titleImage.setImageResource(DrawableIds.rest_title_hr_dim)
                } else {
                    titleImage.setImageResource(DrawableIds.rest_title_hr)
                }
            } else {
                titleImage.setImageResource(DrawableIds.resttitle)
            }
        }
        // Open water overrides the choice above: the open water heart rate art is shown, or the
        // image is made invisible, and the description is always hidden.
        if (swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
            if (deviceDashboardScreen.isAlwaysOnHeartRateEnabled) {
                showView(titleImage)
                if (isDimmed) {
                    titleImage.setImageResource(DrawableIds.open_water_title_hr_dim)
                } else {
                    titleImage.setImageResource(DrawableIds.open_water_title_hr)
                }
            } else {
                makeInvisible(titleImage)
            }
            hideView(titleDescriptionText)
        }
    }

    private fun onBackClicked() {
        goBack()
    }

    /**
     * apiKey is empty when adding a new metric. The sheet also gets the scroll view height, which
     * is measured once the layout has run.
     */
    private fun showMetricSelection(isTopMetric: Boolean, index: Int, apiKey: String) {
        val bottomMetricSheet = DashboardMetricsBottomSheet.newInstance(swimCategory, deviceDashboardScreen.screenType, isTopMetric, index, apiKey, shouldShowNewMetricsLabel, metricsScrollView.height)
        bottomMetricSheet.show(childFragmentManager, DashboardMetricsBottomSheet.tag)
        // The sheet's dialog only exists once the show transaction has run
        handler.post {
            // The dismiss listener undoes everything set below, restores the normal analytics
            // screen name and tracks it again.
            bottomMetricSheet.dialog?.let { dialog ->
                trackScreen("goggles_dashboard_metric_selections", Properties())
                // The dialog's own dim is removed because this fragment dims the preview with
                // dimOverlayView instead.
                dialog.window?.setDimAmount(0f)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnDismissListener {
                    bottomMetricSheet.onSheetDismissed()
                    updateTitle(false)
                    updateMetricImages()
                    hideView(dimOverlayView)
                    titleImage.elevation = 0f
                    screenDivider.elevation = 0f
                    topImage.elevation = 0f
                    bottomImage.elevation = 0f
                    updateTrackingName()
                    trackScreen(screenName)
                }
            }
        }
        metricSelectionDialog = bottomMetricSheet
        // The label is shown only once per category: its preference is cleared and the host is
        // told. The in-memory flag is not reset here, so later sheets from this fragment still get
        // true. An unknown category gives an empty key and is skipped.
        if (shouldShowNewMetricsLabel) {
            val userPrefs = UserPreferences.instance
            val labelKey = when {
                swimCategory == SwimEnvironment.POOL.value -> "shouldShowPoolSwimNewMetricsLabel"
                swimCategory == SwimEnvironment.OPEN_WATER.value -> "shouldShowOpenWaterNewMetricsLabel"
                swimCategory == SwimEnvironment.OPEN_WATER_GPS.value -> "shouldShowOpenWaterGpsNewMetricsLabel"
                swimCategory == SwimEnvironment.SWIM_SPA_PARTNER.value || swimCategory == SwimEnvironment.SWIM_SPA_NON_PARTNER.value -> "shouldShowTalreVexNewMetricsLabel"
                else -> ""
            }
            if (labelKey.isNotEmpty() && userPrefs.getBoolean(labelKey, false)) {
                userPrefs.putBoolean(labelKey, false)
                dashboardMetricsFragmentInteractor.onNewLabelShown()
            }
        }
        // Dim the preview and lift the parts being edited above the overlay
        showView(dimOverlayView)
        titleImage.elevation = METRIC_ELEVATION
        screenDivider.elevation = METRIC_ELEVATION
        updateTitle(true)
        // Only the slot being edited is raised with the title and divider; the other slot stays
        // under the overlay.
        if (isTopMetric) {
            topImage.elevation = METRIC_ELEVATION
        } else {
            bottomImage.elevation = METRIC_ELEVATION
        }
    }

    /**
     * Always refreshes the title first. With display on it loads the first top key and restarts
     * the bottom cycle at position 0; otherwise it stops the cycle.
     */
    private fun updateMetricImages() {
        updateTitle()
        if (deviceDashboardScreen.displayOn) {
            topImage.loadMetric(deviceDashboardScreen.metrics.top.first(), true)
            bottomImage.setupScreenPreviewCycle(deviceDashboardScreen.metrics.bottom, deviceDashboardScreen.transitionTime * 1000L, true, screenBreadcrumbs, 0)
        } else {
            cancelCycle()
        }
    }

    /**
     * Writes the UI list back as keys, redraws the whole adapter and rechecks the add-row limit.
     * It does not refresh the preview; callers that need that call updateMetricImages.
     */
    private fun saveBottomMetrics() {
        val dashboardScreenMetrics = deviceDashboardScreen.metrics
        dashboardScreenMetrics.bottom = bottomMetrics.map { it.apiKey }.toMutableList()
        bottomMetricsAdapter.notifyDataSetChanged()
        updateAddMetricVisibility()
    }

    private fun onInfoClicked() {
        dashboardMetricsFragmentInteractor.showScreenInfo()
    }

    /**
     * With isHeartRate set, a note is chosen: GPS open water first, whatever the device, then by
     * device type. If none applies, the note is only an asterisk. The whole note is colored red
     * from 0 to its length and placed after a blank line.
     */
    override fun onInfoRequested(title: String, description: String, isHeartRate: Boolean) {
        var message: CharSequence = description
        val manager = FormBleManager.instance
        val isNemo = manager?.isNemo() ?: false
        val isDoryGoggles = manager?.isDoryGoggles() ?: false
        if (isHeartRate) {
            val hrNote = when {
                swimCategory == SwimEnvironment.OPEN_WATER_GPS.value -> AppResources.getString(StringResourceIds.swimMetricsWithGpsHrNote)
                isNemo -> AppResources.getString(StringResourceIds.swimMetricsHrNote)
                isDoryGoggles -> AppResources.getString(StringResourceIds.swimMetricsHrDoryNote)
                else -> ""
            }
            val SpannableNote = SpannableString("*" + hrNote).apply {
                setSpan(ForegroundColorSpan(AppResources.getColor(ColorIds.hrNoteRed)), 0, length, 0)
            }
            message = SpannableStringBuilder().append(description).append("\n\n").append(SpannableNote)
        }
        // Kept in optionsDialog so onDestroyView can dismiss it.
        optionsDialog = showAlertDialog(title, message)
    }

    private fun openIntervalScreenInfo() {
        // includeGuide keeps its default of false.
        dashboardMetricsFragmentInteractor.swapToUserGuideNative("intervalScreen")
    }

    private fun showAddMetric() {
        // Using the current size as the index makes setOrRemoveAt append. For example, with 2 keys
        // the index is 2 and the new metric becomes the third.
        showMetricSelection(false, deviceDashboardScreen.metrics.bottom.size, "")
    }

    /**
     * The options capture screenDurationDialog before it is assigned; by the time an option is
     * tapped the dialog exists, so each option can dismiss it.
     */
    private fun showDurationDialog() {
        var screenDurationDialog: AlertDialog? = null

        // Each option stores the chosen seconds, updates the label and pushes. The running preview
        // cycle keeps its old interval until updateMetricImages runs again.
        fun createDurationOption(duration: Int): FormVerticalOption {
            val label = AppResources.getFormattedString(StringResourceIds.gogglesDashboardMetrics_durationValue, duration)
            return FormVerticalOption(null, {
                screenDurationDialog?.dismiss()
                deviceDashboardScreen.transitionTime = duration
                val updatedLabel = AppResources.getFormattedString(StringResourceIds.gogglesDashboardMetrics_durationValue, deviceDashboardScreen.transitionTime)
                screenDurationValue.text = updatedLabel
                pushDashboard()
            }, null, label, false, false)
        }

        // Only 3, 4 and 5 seconds are offered.
        val options = arrayOf(createDurationOption(3), createDurationOption(4), createDurationOption(5))
        screenDurationDialog = createVerticalOptionsDialog(StringResourceIds.gogglesDashboardMetrics_duration, options.toList())
        optionsDialog = screenDurationDialog
    }

    /**
     * The local optionsDialog shadows the field so the option lambdas can dismiss this particular
     * dialog; it is copied into the field at the end. The top slot offers only Edit.
     * metrics.bottom[index] throws if index is out of range.
     */
    private fun showMetricOptions(isTopMetric: Boolean, index: Int) {
        var optionsDialog: AlertDialog? = null
        val metrics = deviceDashboardScreen.metrics
        val apiKey = if (isTopMetric) metrics.top.first() else metrics.bottom[index]
        val editTitle = AppResources.getString(StringResourceIds.gogglesDashboardMetrics_edit)
        val editOption = FormVerticalOption(null, {
            optionsDialog?.dismiss()
            showMetricSelection(isTopMetric, index, apiKey)
        }, ViewIds.bttn_dashboardMetric_edit, editTitle, false, false)
        val deleteTitle = AppResources.getString(StringResourceIds.gogglesDashboardMetrics_delete)
        // Delete removes the row from bottomMetrics, writes the keys back, then refreshes the
        // preview and pushes.
        val deleteOption = FormVerticalOption(null, {
            optionsDialog?.dismiss()
            bottomMetrics.removeAt(index)
            saveBottomMetrics()
            updateMetricImages()
            pushDashboard()
        }, ViewIds.bttn_dashboardMetric_delete, deleteTitle, false, false)
        val options = mutableListOf(editOption)
        if (!isTopMetric) {
            options.add(deleteOption)
        }
        optionsDialog = createVerticalOptionsDialog(StringResourceIds.text_goggles_settings_more_options, options)
        this.optionsDialog = optionsDialog
    }

    /**
     * TAG is exposed through tag for callers that add this fragment. METRIC_ELEVATION is 1dp
     * converted to pixels once, when the class loads.
     */
    companion object {
        val tag: String
            get() = TAG

        private val METRIC_ELEVATION = DensityUtils.dpToPx(1.0f)

        private val TAG = GogglesDashboardMetricsFragment::class.java.simpleName

        /**
         * The argument keys written here must match the ones onCreate reads.
         */
        fun newInstance(swimCategory: String, screenType: String, dashboard: DeviceDashboardResponse): Fragment {
            val fragment = GogglesDashboardMetricsFragment()
            val args = Bundle()
            args.putString("swimCategory", swimCategory)
            args.putString("dashboardScreenType", screenType)
            args.putParcelable("deviceDashboard", dashboard)
            fragment.arguments = args
            return fragment
        }
    }
}
