package activitydetail

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import activitydetails.LapTableAdapter
import activitydetails.PostTableAdapter
import activitydetails.TableViewAdapter
import activityshare.BaseUserActivityFragment
import app.base.Presenter
import app.resources.DimenIds
import app.ui.binding.WorkoutDetailsTableBinding
import com.evrencoskun.tableview.TableView
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper

/**
 * The lengths and sets tables of one swim, with a toggle between them. The last table chosen is
 * kept in the preferences. Subclasses fill the tables.
 */
abstract class ActivityWorkoutDetailsFragment : BaseUserActivityFragment(), TableViewAdapter.TableAdapterListener,
    PostTableAdapter.HeightProvider {

    enum class TableSetting { LENGTHS, SETS }

    private lateinit var binding: WorkoutDetailsTableBinding
    lateinit var lengthsTableView: TableView
    lateinit var setsTableView: TableView
    var lengthsAdapter: LapTableAdapter? = null
    var setsAdapter: TableViewAdapter? = null

    var tableSetting: TableSetting = TableSetting.valueOf(
        UserPreferences.getInstance().getString("userActivityTableSetting", TableSetting.LENGTHS.name)
    )
        private set

    /**
     * The smart coach metric the tables show, as newInstance of the subclass passes it.
     */
    val activityPostKey: String
        get() = arguments?.getString("userActivitySolteNexLookupName") ?: ""

    /** Analytics context of the metric, and whether the swim was recorded with goggles. */
    var context_name: String = ""
    var usesGoggles: Boolean = false

    private var tablesLoaded = false
    private var columnHeaderCells: List<SwimTableHelper.TableViewHeaderCell> = emptyList()

    override val expandedChildren: MutableMap<Int, MutableList<Int>> = mutableMapOf()

    override val rowHeight: Int
        get() = AppResources.getDimension(DimenIds.tableView_rowHeaderHeight_lapSwim).toInt()

    abstract fun showLengthsTable()

    abstract fun showSetsTable()

    override fun getLifecycleHelper(): Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WorkoutDetailsTableBinding.inflate(inflater, container, false)
        lengthsTableView = binding.tableViewLengths
        setsTableView = binding.tableViewSets
        binding.toggleLengthsLabel.setOnClickListener { onTableSelected(TableSetting.LENGTHS) }
        binding.toggleSetsLabel.setOnClickListener { onTableSelected(TableSetting.SETS) }
        return binding.root
    }

    override fun setupContent() {
        tablesLoaded = false
        loadTablesOnce()
    }

    /**
     * Fills the table of the current setting the first time a post is there to show.
     */
    fun loadTablesOnce() {
        if (tablesLoaded || userActivityPost == null || !::binding.isInitialized) return
        tablesLoaded = true
        showTable(tableSetting)
    }

    private fun onTableSelected(setting: TableSetting) {
        if (setting != tableSetting) showTable(setting)
    }

    private fun showTable(setting: TableSetting) {
        when (setting) {
            TableSetting.LENGTHS -> showLengthsTable()
            TableSetting.SETS -> showSetsTable()
        }
    }

    fun switchTableSetting(setting: TableSetting) {
        tableSetting = setting
        UserPreferences.getInstance().putString("userActivityTableSetting", setting.name)
    }

    /**
     * Shows the table of the current setting and marks its toggle label.
     */
    fun updateToggleLayout() {
        val showLengths = tableSetting == TableSetting.LENGTHS
        binding.toggleLengthsLabel.isSelected = showLengths
        binding.toggleSetsLabel.isSelected = !showLengths
        lengthsTableView.visibility = if (showLengths) View.VISIBLE else View.GONE
        setsTableView.visibility = if (showLengths) View.GONE else View.VISIBLE
    }

    fun setRowHeaderWidthFromDimen(tableView: TableView, dimenId: Int) {
        tableView.setRowHeaderWidth(AppResources.getDimension(dimenId).toInt())
    }

    /**
     * The tables scroll with the page, so their own lists do not take the vertical scroll.
     */
    fun styleTableView(tableView: TableView) {
        tableView.cellRecyclerView.isNestedScrollingEnabled = false
        tableView.rowHeaderRecyclerView.isNestedScrollingEnabled = false
    }

    fun setRows(columnHeaderCells: List<SwimTableHelper.TableViewHeaderCell>) {
        this.columnHeaderCells = columnHeaderCells
    }

    /**
     * Once the table on screen has been laid out, its corner is drawn again for the columns it
     * now has.
     */
    fun postTableLayoutCheck() {
        val tableView = if (tableSetting == TableSetting.LENGTHS) lengthsTableView else setsTableView
        tableView.post {
            if (columnHeaderCells.isNotEmpty()) tableView.refreshCorner()
        }
    }

    /**
     * A tap on a row header of the sets table expands or collapses that set.
     */
    fun attachTableListener() {
        val rowHeaders = setsTableView.rowHeaderRecyclerView
        val detector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        })
        rowHeaders.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (detector.onTouchEvent(e)) {
                    val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                    val position = rv.getChildAdapterPosition(child)
                    if (position != RecyclerView.NO_POSITION) setsAdapter?.toggleRow(position)
                }
                return false
            }
        })
    }

    override fun onArrowClicked() {
        setsAdapter?.toggleAllRows()
    }

    override fun onRowsToggled(rowCount: Int, kind: Int, isExpanding: Boolean, isAutomaticExpansion: Boolean) {}

    override fun onSetExpanded(setIndex: Int) {
        expandedChildren.getOrPut(setIndex) { mutableListOf() }
    }

    override fun onSetCollapsed(setIndex: Int) {
        expandedChildren.remove(setIndex)
    }

    override fun onSecondaryExpanded(parentSetIndex: Int, index: Int) {
        expandedChildren.getOrPut(parentSetIndex) { mutableListOf() }.add(index)
    }

    override fun onSecondaryCollapsed(parentSetIndex: Int, index: Int) {
        expandedChildren[parentSetIndex]?.remove(index)
    }

    override fun onTableChanged() {
        postTableLayoutCheck()
    }
}
