/*
 * Bottom sheet for picking the metric of one slot of a goggles dashboard screen. newInstance packs
 * swim category, screen type, slot position, current metric key, label flag and height into
 * arguments; onCreate reads them back and picks an analytics event name; onCreateDialog builds the
 * sheet, the list and the buttons. Each toggle from MetricsCatalogAdapter updates selectedMetric
 * and goes straight to the parent through MetricsSheetListener; Save reports selectedMetric again
 * and dismisses, Cancel only dismisses. The listener comes from parentFragment in onAttach, so if
 * the parent does not implement it every callback is dropped.
 */
package app.dashboard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MetricsCatalogAdapter
import app.resources.StringResourceIds
import app.resources.Styles
import app.ui.binding.DashboardMetricsSheetBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.MovementState
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.viewdatahelpers.SwimMetricsCatalog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DashboardMetricsBottomSheet : BottomSheetDialogFragment(), MetricsCatalogAdapter.MetricsListener {

    private var swimCategory: String = ""
    private var screenType: String = ""
    private var selectedApiKey: String = ""
    private var isTopMetric: Boolean = true
    /**
     * Passed back unchanged with isTopMetric in every listener callback.
     */
    private var metricIndex: Int = 0
    /**
     * Handed to the adapter as heartRateEnabled.
     */
    private var showNewLabel: Boolean = false
    private var listener: MetricsSheetListener? = null

    private lateinit var binding: DashboardMetricsSheetBinding
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var titleText: TextView
    private lateinit var metricsAdapter: MetricsCatalogAdapter
    private lateinit var metricsRecyclerView: RecyclerView
    private lateinit var saveButton: TextView
    private lateinit var cancelButton: ImageView
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Null means nothing chosen; Save then reports null to the listener.
     */
    private var selectedMetric: SwimMetricsCatalog.GogglesMetricsItem? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Stays as set here when none of the branches in onCreate matches.
     */
    private var eventName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swimCategory = arguments?.getString("swimCategory") ?: ""
        screenType = arguments?.getString("screenType") ?: ""
        selectedApiKey = arguments?.getString("selectedApiKey") ?: ""
        // Bundle.getBoolean and getInt return false and 0 for a missing key, so the defaults after
        // ?: only apply when arguments itself is null.
        isTopMetric = arguments?.getBoolean("isTopMetric") ?: true
        metricIndex = arguments?.getInt("metricIndex") ?: 0
        showNewLabel = arguments?.getBoolean("showNewLabel") ?: false
        eventName = ""
        // Open water categories win over screen type: an open water sheet for the rest screen
        // still gets the _ow event.
        if (swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
            eventName = "dashboard_metric_selection_ow"
        } else if (screenType == MovementState.MOVING.value) {
            eventName = "dashboard_metric_selection_swim"
        } else if (screenType == MovementState.REST.value) {
            eventName = "dashboard_metric_selection_rest"
        } else if (screenType == MovementState.TURN.value) {
            eventName = "dashboard_metric_selection_turn"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), Styles.RoundedBottomSheetDialogTheme)
        // Inflated without a parent because the dialog supplies the container through
        // setContentView.
        binding = DashboardMetricsSheetBinding.inflate(layoutInflater)

        // Bind views
        rootLayout = binding.container
        titleText = binding.textDashboardMetricsSheetTitle
        metricsRecyclerView = binding.recyclerDashboardMetricsSheet
        saveButton = binding.textDashboardMetricsSheetSave
        cancelButton = binding.imageDashboardMetricsSheetCancel

        dialog.setContentView(binding.root)
        // Logged on each dialog creation, so a recreated fragment logs the view again.
        AnalyticsTracker.logEvent(eventName, "screen_view", null)
        val contentView = binding.root
        // Must follow setContentView: the parent is the sheet container that BottomSheetDialog
        // wraps the content in, and BottomSheetBehavior.from reads the behavior from that view's
        // layout params; the cast throws if there is no parent.
        val parent = contentView.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        (bottomSheetBehavior as BottomSheetBehavior<*>).setHideable(false)

        // Set title based on position
        val title = if (isTopMetric) {
            getString(StringResourceIds.gogglesDashboardMetrics_selectTop)
        } else {
            getString(StringResourceIds.gogglesDashboardMetrics_selectBottom)
        }
        titleText.setText(title)

        // Setup RecyclerView
        val allCategories = SwimMetricsCatalog.getMetricItems(swimCategory, screenType, isTopMetric)

        // One category item per distinct category of the metrics
        val categoriesWithData = allCategories.map { it.category }.distinct().map {
            SwimMetricsCatalog.getCategoryItem(swimCategory, it)
        }.toMutableList()

        val categoriesToDisplay = if (categoriesWithData.size > 1) {
            categoriesWithData
        } else {
            // Fall back to the plain metric list when there is at most one category
            allCategories
        }

        // The adapter gets both the list to display and the full metric list, plus the category of
        // the current key; readOnly follows isTopMetric.
        metricsAdapter = MetricsCatalogAdapter(
            listener = this,
            selectedMetricApi = selectedApiKey,
            selectedMetric = SwimMetricsCatalog.getCategoryOfKey(selectedApiKey),
            displayList = categoriesToDisplay,
            fullMetricsList = allCategories,
            heartRateEnabled = showNewLabel,
            readOnly = isTopMetric
        )
        metricsRecyclerView.apply {
            // The manager is also kept in the field so onCategoryExpandedAt can query visible
            // positions.
            layoutManager = LinearLayoutManager(context).also {
                this@DashboardMetricsBottomSheet.layoutManager = it
            }
            adapter = metricsAdapter
        }


        // Apply height from arguments
        arguments?.getInt("dialogHeight")?.let { height ->
            val layoutParams = rootLayout.layoutParams
            layoutParams.height = height
            rootLayout.layoutParams = layoutParams
        }

        // Set selected metric if we have a key
        if (selectedApiKey.isNotEmpty()) {
            selectedMetric = SwimMetricsCatalog.getMetricItem(selectedApiKey, swimCategory)
        }

        // Setup click listeners
        saveButton.setOnClickListener { onSaveClick(it) }
        cancelButton.setOnClickListener { onCancelClick(it) }

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null when the parent is absent or does not implement the interface;
        // all listener calls below use ?. and are then skipped.
        listener = parentFragment as? MetricsSheetListener
    }

    private fun onSaveClick(view: View) {
        saveAndDismiss()
    }

    private fun onCancelClick(view: View) {
        dismissSheet()
    }

    override fun onMetricToggled(
        metricsItem: SwimMetricsCatalog.GogglesMetricsItem,
        isSelected: Boolean
    ) {
        // Update selected metric for current position
        selectedMetric = if (isSelected) metricsItem else null

        // Logged on every toggle, deselection included, with the item's title.
        AnalyticsTracker.logEvent(
            "dashboard_metric_selection",
            "metric_selected",
            metricsItem.title
        )
        // Notify the parent fragment
        listener?.onMetricSelectionChanged(
            selectedMetric,
            isTopMetric,
            metricIndex
        )

    }

    override fun onMetricSelected(title: String, description: String, isHrInfo: Boolean) {
        // Forward the info request to the listener
        listener?.onInfoRequested(title, description, isHrInfo)
    }

    override fun onCategoryExpandedAt(position: Int) {
        // Acts only when the expanded position lies past the index from findLastCompletelyVisibleItemPosition. With index 5, position
        // 7 scrolls to it and position 4 does nothing. Without a layout manager nothing happens.
        val currentlyLastVisibleCompletelyIndex = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
        if (currentlyLastVisibleCompletelyIndex < position) {
            layoutManager?.scrollToPosition(position)
        }
    }

    private fun saveAndDismiss() {
        // Reports before dismissing; the item may already have been sent once by
        // onMetricSelectionChanged.
        listener?.onMetricsSaved(selectedMetric, isTopMetric, metricIndex)
        dialog?.dismiss()
    }

    private fun dismissSheet() {
        // When the dialog is not created yet or already gone, nothing happens.
        dialog?.dismiss()
    }

    /**
     * The parent replaces the dialog's dismiss listener with its own, so it hands the dismissal
     * on here for the fragment to be removed as DialogFragment.onDismiss does.
     */
    fun onSheetDismissed() {
        // Does nothing when there is no dialog.
        dialog?.let { onDismiss(it) }
    }

    companion object {
        private val TAG = DashboardMetricsBottomSheet::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * Keys must match those read in onCreate and onCreateDialog; selectedMetricApi is stored
         * under selectedApiKey.
         */
        fun newInstance(
            swimCategory: String,
            screenType: String,
            isTopMetric: Boolean,
            metricIndex: Int,
            selectedMetricApi: String,
            showNewLabel: Boolean,
            dialogHeight: Int
        ): DashboardMetricsBottomSheet {
            val fragment = DashboardMetricsBottomSheet()
            val args = Bundle().apply {
                putString("swimCategory", swimCategory)
                putString("screenType", screenType)
                putBoolean("isTopMetric", isTopMetric)
                putInt("metricIndex", metricIndex)
                putString("selectedApiKey", selectedMetricApi)
                putBoolean("showNewLabel", showNewLabel)
                putInt("dialogHeight", dialogHeight)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * onMetricSelectionChanged fires on each toggle, onMetricsSaved only from Save, and
     * onInfoRequested forwards the adapter's info request.
     */
    interface MetricsSheetListener {

        fun onMetricsSaved(
            item: SwimMetricsCatalog.GogglesMetricsItem?,
            isTopMetric: Boolean,
            metricIndex: Int
        )

        fun onMetricSelectionChanged(
            item: SwimMetricsCatalog.GogglesMetricsItem?,
            isTopMetric: Boolean,
            metricIndex: Int
        )

        fun onInfoRequested(title: String, description: String, isHrInfo: Boolean)
    }


}
