/*
 * Shows a swim metric of an activity post as two tables, one of lengths and one of sets, and sets
 * up the toolbar and menu while resumed. newInstance stores a metric name and a lookup name as
 * arguments. onCreate reads them back, maps the lookup name to context_name and sets usesGoggles.
 * onStart calls loadTablesOnce. Each show method builds its adapter, stores it in the shared
 * lengthsAdapter or setsAdapter field, and styles the table view. It then switches the table
 * setting, fills the adapter from SwimTableHelper.buildTableData and posts a layout check.
 * onResume logs a screen-view analytics event for the lookup name.
 */
package activitydetail

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import activitydetails.LapTableAdapter
import activitydetails.TableViewAdapter

class SolteNexTableFragment : ActivityWorkoutDetailsFragment() {

    /**
     * The host activity must implement this; it adds nothing beyond DashboardNavigator.
     */
    interface SolteNexTableInteractor : DashboardNavigator

    /**
     * Holds the host cast in onAttach.
     */
    private var interactor: SolteNexTableInteractor? = null

    /**
     * Toolbar title for every key except "normalizedSwimdexAvg"; it is empty if the argument is
     * missing.
     */
    private var metricName = ""

    /**
     * An empty value skips the analytics event in onResume.
     */
    private var lookupName = ""

    // *******************************************************************
    // Overrides & Implementations - Setup
    // *******************************************************************

    override fun showLengthsTable() {
        // With no post, nothing is built and the table keeps its previous state.
        val activityPost = userActivityPost ?: return
        val adapter = LapTableAdapter(
            initializedContext,
            activityPost,
            this,
            activityPostKey
        ).also { lengthsAdapter = it }
        lengthsTableView.apply {
            setAdapter(adapter)
            // The same lengths-specific width is used for the corner view below, so the corner
            // lines up with the row headers.
            setRowHeaderWidthFromDimen(this, DimenIds.tableView_rowHeaderWidth_solteNexLengthSwim)
            styleTableView(this)
        }

        // The setting is switched before buildTableData reads tableSetting, so the data matches
        // the LENGTHS table being shown.
        switchTableSetting(TableSetting.LENGTHS)
        updateToggleLayout()
        val data = SwimTableHelper.buildTableData(activityPost, tableSetting, activityPostKey)
        setRows(data.columnHeaderCells)
        // Column headers, row headers and cells from one buildTableData result are set together,
        // so their sizes stay matched.
        adapter.setAllItems(data.columnHeaderCells, data.rowHeaderCells, data.dataCells)

        // With no column headers, the adapter's corner view is added to the table by hand, sized
        // by the row header width and the column header height. If createCornerView returns null,
        // nothing is added.
        if (data.columnHeaderCells.isEmpty()) {
            adapter.createCornerView(lengthsTableView)?.let {
                // set layout params in code for width and height
                val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    AppResources.getDimension(DimenIds.tableView_rowHeaderWidth_solteNexLengthSwim).toInt(),
                    AppResources.getDimension(DimenIds.tableView_columnHeaderHeight).toInt()
                )

                lengthsTableView.addView(
                    it,
                    layoutParams
                )
            }
        }
        // Called only after the adapter is filled, so the check sees the final rows.
        postTableLayoutCheck()
    }

    /**
     * Same steps as showLengthsTable, but with a TableViewAdapter, the sets width dimension and
     * the SETS setting.
     */
    override fun showSetsTable() {
        val activityPost = userActivityPost ?: return
        val adapter: TableViewAdapter = TableViewAdapter(
            initializedContext,
            activityPost,
            this,
            activityPostKey
        ).also { setsAdapter = it }
        setsTableView.apply {
            setAdapter(adapter)
            // Only the sets table gets attachTableListener; the lengths table does not call it.
            attachTableListener()
            setRowHeaderWidthFromDimen(this, DimenIds.tableView_rowHeaderWidth_solteNexSetSwim)
            styleTableView(this)
        }

        switchTableSetting(TableSetting.SETS)
        updateToggleLayout()
        val data = SwimTableHelper.buildTableData(activityPost, tableSetting, activityPostKey)
        setRows(data.columnHeaderCells)
        adapter.setAllItems(data.columnHeaderCells, data.rowHeaderCells, data.dataCells)

        // The corner view is sized with the sets row header width, matching the width set above.
        if (data.columnHeaderCells.isEmpty()) {
            adapter.createCornerView(setsTableView)?.let {
                // set layout params in code for width and height
                val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    AppResources.getDimension(DimenIds.tableView_rowHeaderWidth_solteNexSetSwim).toInt(),
                    AppResources.getDimension(DimenIds.tableView_columnHeaderHeight).toInt()
                )

                setsTableView.addView(
                    it,
                    layoutParams
                )
            }
        }
        postTableLayoutCheck()
    }

    // *******************************************************************
    // Lifecycle
    // *******************************************************************

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any other host throws, so attaching fails early instead of later, when
        // DashboardNavigator calls are made.
        if (context is SolteNexTableInteractor) {
            interactor = context
        } else {
            throw RuntimeException(
                "Activity does not implement ActivityPostSolteNexTableInteractor"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)

                    fragmentInteractor.apply {
                        // The key "normalizedSwimdexAvg" gets a fixed title resource. Any other
                        // key shows the metricName string passed to newInstance.
                        if (activityPostKey == "normalizedSwimdexAvg") {
                            setToolBarTitle(
                                StringResourceIds.solteNex_formScore_title
                            )
                        } else {
                            setToolBarTitle(
                                metricName
                            )
                        }

                        // The toast with the formatted local date time appears only when a post
                        // exists.
                        userActivityPost?.let {
                            showToast(
                                DateUtils.formatDateTime(it.zonedDateTimeAtLocation)
                            )
                        }
                        setRefreshing(true)
                        setSelectedTab(DrawableIds.ic_leftarrow)
                        setToolbarBackNavigationListener { goBack() }
                        // Hides progress after setRefreshing(true) on each menu preparation.
                        hideProgress()
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return false
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menu.clear()

                    // The detail menu is inflated, and its icons tinted, only for the current
                    // user's own activity; otherwise the cleared menu stays empty.
                    userActivityPost?.let {
                        if (it.isCurrentUserActivity) {
                            menuInflater.inflate(MenuIds.activity_detail_menu, menu)
                            menu.tintMenuIcons()
                        }
                    }
                }
            },
            this,
            Lifecycle.State.RESUMED
        )

        // Both argument reads fall back to an empty string, so a fragment made without newInstance
        // still runs.
        lookupName = arguments?.getString("userActivitySolteNexLookupName") ?: ""
        // A lookup name missing from the map gives an empty context_name.
        context_name = SwimTableHelper.lookupNameMap()[lookupName] ?: ""
        metricName = arguments?.getString("userActivitySolteNexMetricName") ?: ""

        // Set on every onCreate; it lives in the parent class.
        usesGoggles = true
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, so returning to this screen logs another event. Both the event
        // key and the length key are derived from lookupName.
        if (lookupName.isNotEmpty()) {
            val metricNames = AnalyticsTracker.SwimMetricNames.instance
            AnalyticsTracker.trackGeneralEvent(
                metricNames.eventMetricKey(lookupName),
                metricNames.lengthMetricKey(lookupName),
                "screen_view"
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so the table load is requested each time the fragment becomes
        // visible.
        loadTablesOnce()
    }

    // *******************************************************************
    // Companion
    // *******************************************************************

    companion object {
        val TAG: String = SolteNexTableFragment::class.java.simpleName

        /**
         * The keys written here must match the strings read in onCreate; metricKey becomes the
         * lookup name.
         */
        fun newInstance(
            metricName: String,
            metricKey: String
        ): Fragment {
            return SolteNexTableFragment().apply {
                this.arguments = Bundle().apply {
                    putString("userActivitySolteNexMetricName", metricName)
                    putString("userActivitySolteNexLookupName", metricKey)
                }
            }
        }
    }
}
