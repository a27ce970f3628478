/*
 * Builds a lap-by-lap swim table on top of PostTableAdapter. Row headers show each length's index,
 * its stroke and an optional chosen metric. Data cells show either a stat text or a coloured drill
 * or rest line, and a corner view labels the left column. Row-header view types decide which
 * holder is created, and the same types, looked up by column, decide how each data cell is drawn.
 * metricsLookupName selects which per-length metric appears, only for the current user's own
 * activity, and a calvoZo flag that is explicitly false replaces metric values with a placeholder.
 */
package activitydetails

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.selection.SelectableViewHolder
import app.ui.binding.ActivityTableRowHeaderCellBinding
import app.ui.binding.CellActivityTableViewRowHeaderLapRestBinding
import app.ui.binding.TableViewCornerLapBinding
import app.ui.binding.TableViewDataLapBinding
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewHeaderCell
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewLengthCell
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewRow
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewTextCell

/**
 * metricsLookupName defaults to empty. No metric key matches that, so the corner and every length
 * cell hide their metric view.
 */
class LapTableAdapter(context:Context,
                      userActivityPost: UserActivityPost,
                      private val listener: HeightProvider,
                      private var metricsLookupName: String=""):PostTableAdapter(context, userActivityPost, listener) {

    /**
     * Dispatches on the holder made by onCreateRowHeaderViewHolder. Length rows get their cell
     * data, and a row that is not a TableViewLengthCell binds as null and is left untouched. Rest
     * rows only get their height, and any other holder, such as one for type 99, goes to the base
     * adapter.
     */
    override fun bindRowHeader(holder: SelectableViewHolder, row: TableViewRow?, position: Int) {
        when(holder) {
            is LengthCellViewHolder -> holder.bind(row as? TableViewLengthCell, metricsLookupName, userActivityPost.isCurrentUserActivity)
            is EmptyRowViewHolder -> holder.adjustHeight()
            else -> super.bindRowHeader(holder, row, position)
        }
    }

    override fun bindColumnHeader(
        holder: SelectableViewHolder,
        cell: TableViewTextCell?,
        headerIndex: Int,
        columnIndex: Int
    ) {
        // Holders of any other class are left unbound.
        if(holder is ColumnHeaderViewHolder) {
            // The row-header view type looked up by columnIndex becomes the cell type, which picks
            // the blank, line or text form in ColumnHeaderViewHolder.bind.
            val cellType = getRowHeaderItemViewType(columnIndex)
            // Every column header item must be a TableViewHeaderCell, or the cast throws.
            val columnHeaderData = mColumnHeaderItems[headerIndex] as TableViewHeaderCell
            // isLast is true only for the final header, whose drill or rest line gets an end
            // margin.
            holder.bind(cell, cellType, columnHeaderData, mColumnHeaderItems.lastIndex == headerIndex)
        }
    }

    /**
     * Every data cell uses the same lap layout and ColumnHeaderViewHolder, whatever its viewType.
     * The listener is passed in so blank type-99 cells can take its row height.
     */
    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val binding = TableViewDataLapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColumnHeaderViewHolder(binding, listener)
    }

    /**
     * The corner holder fills the child views once and is then dropped. Only the tagged root view
     * is returned.
     */
    override fun createCornerView(parent: ViewGroup): View {
        val binding = TableViewCornerLapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        CornerViewHolder(binding).bindCorner(userActivityPost.isTalreVexActivity(), metricsLookupName, userActivityPost.isCurrentUserActivity)
        binding.root.tag = AppResources.getStringById(StringResourceIds.tag_view_group_tableView_leftColumnHeader)
        return binding.root
    }

    /**
     * View type 2 is a rest row with a fixed-height empty header. Every type other than 2 and 99
     * becomes a length cell, and the view type itself is passed in as its rowIndex.
     */
    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        return when (viewType) {
            2 -> {
                val binding = CellActivityTableViewRowHeaderLapRestBinding.inflate(LayoutInflater.from(context), parent, false)
                EmptyRowViewHolder(binding)
            }
            // Type 99 cells are left to the base adapter
            99 -> {
               super.onCreateRowHeaderViewHolder(parent, viewType)
            }
            else -> {
                val binding = ActivityTableRowHeaderCellBinding.inflate(LayoutInflater.from(context), parent, false)
                LengthCellViewHolder(binding, viewType)
            }
        }
    }

    /**
     * rowIndex holds the row-header view type from onCreateRowHeaderViewHolder, not a position.
     * Only the value 1 changes how the length count is shown.
     */
    class LengthCellViewHolder(binding: ActivityTableRowHeaderCellBinding, private val rowIndex:Int): SelectableViewHolder(binding.root) {
        private val lengthCountView = binding.textTableViewLengthCount
        private val strokeTypeView = binding.textTableViewStrokeType
        private val solteNexMetricView = binding.textTableViewSolteNexMetric

        fun bind(cellData: TableViewLengthCell?, metricsLookupName: String, isCurrentUserActivity:Boolean) {
            // A null cell leaves every view as it was.
            if (cellData != null) {
                val firstIndex = cellData.firstIndex
                val currentIndex = cellData.index.toString()
                // For view type 1, a firstIndex that differs from the index gives a range:
                // firstIndex 3 and index 6 show "3-6". Otherwise only the index is shown,
                // including when firstIndex equals the index.
                lengthCountView.text = if (rowIndex == 1 && firstIndex != null && firstIndex != cellData.index) {
                    "$firstIndex-$currentIndex"
                } else {
                    cellData.index.toString()
                }
                // Maps the selected metric key to the matching field of the cell. An unknown or
                // empty key gives "", which hides the metric view below.
                val solteNexText = when(metricsLookupName) {
                    "avgMultiIntervalPacing" -> cellData.setPacing
                    "avgSingleIntervalPacing" -> cellData.intervalPacing
                    "avgHeadRoll" -> cellData.peakRollAvg
                    "avgHeadPitch" -> cellData.headPitchAvg
                    "formScore" -> cellData.formScore
                    "avgTimeToNeutral" -> cellData.headToNeutralTimeAvg
                    else -> ""
                }
                // Stroke label and colour are both looked up by stroke type, and a missing colour
                // falls back to secondaryWhite.
                strokeTypeView.text = AppResources.getStrokeShortLabels()[cellData.strokeType]
                val color = AppResources.getStrokeColors()[cellData.strokeType]
                strokeTypeView.setTextColor(color ?: AppResources.getColor(ColorIds.secondaryWhite))
                // The metric is hidden when there is no text or when the activity is not the
                // current user's, whatever the feature flag says.
                if(solteNexText.isEmpty() || !isCurrentUserActivity) {
                    solteNexMetricView.visibility = View.GONE
                } else {
                    // Only an explicit false shows the placeholder. Null featureFlags or a null
                    // calvoZo falls through to the real value.
                    if(UserPreferences.getInstance().featureFlags?.calvoZo ==false) {
                        solteNexMetricView.text = AppResources.getString(StringResourceIds.doubleDash_empty_value)
                        solteNexMetricView.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
                    } else {
                        // Outliers are wrapped in the outlier format string and greyed with
                        // textDisabled. Other values use secondaryWhite, and every branch sets a
                        // colour, so a reused holder never keeps an earlier one.
                        if (cellData.isOutlier) {
                            solteNexMetricView.text =
                                AppResources.getFormattedString(
                                    StringResourceIds.activityDetail_outlierMetric,
                                    solteNexText)
                            solteNexMetricView.setTextColor(AppResources.getColor(ColorIds.textDisabled))
                        } else {
                            solteNexMetricView.text = solteNexText
                            solteNexMetricView.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
                        }
                    }
                    solteNexMetricView.visibility = View.VISIBLE
                }
                // Tag and height are set on every bind with non-null data. The height is the same
                // dimension used by non-blank data cells, so the header column lines up with the
                // table.
                itemView.tag = AppResources.getStringById(StringResourceIds.tag_layout_tableView_lengthCell_left)
                itemView.layoutParams.height = AppResources.getDimension(DimenIds.tableView_rowHeaderHeight_lapSwim).toInt()
            }
        }
    }

    /**
     * Draws every data cell of the table in one of three forms: a blank cell for type 99, a
     * coloured line, or a stat text.
     */
    class ColumnHeaderViewHolder(binding: TableViewDataLapBinding, private val listener: HeightProvider): SelectableViewHolder(binding.root){
        private val statTextView: TextView =  binding.textTableViewData
        private val statLineView: View =  binding.lineTableViewData

        fun bind(cellData: TableViewTextCell?, cellType: Int, columnHeaderData: TableViewHeaderCell, isLast: Boolean) {
            val headerType = columnHeaderData.kind
            // A type 1 cell counts as a drill set unless its header kind is 3. Type 1 under kind 3
            // is therefore not a drill set and is drawn as a line.
            val isDrillSet = (cellType == 1) && headerType != 3

            // Type 99 is a blank cell sized by the listener's row height
            if (cellType == 99) {
                statTextView.visibility = View.INVISIBLE
                statLineView.visibility = View.GONE
                itemView.layoutParams.height= listener.rowHeight
                itemView.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
            } else {
                // Type 0 cells and kind 0 headers always show text. Type 1 shows a drill-coloured
                // line only under kind 3. Type 2 and other types show a rest-coloured line under
                // any non-zero kind.
                if (cellType != 0 && headerType != 0 && !isDrillSet) {
                    statTextView.visibility = View.INVISIBLE
                    statLineView.visibility = View.VISIBLE
                    statLineView.background = if (cellType == 1)  ColorDrawable(AppResources.getColor(ColorIds.drill)) else ColorDrawable(AppResources.getColor(ColorIds.rest))
                    val margins = statLineView.layoutParams as? ViewGroup.MarginLayoutParams
                    // Only the last column's line gets the end margin, and others reset it to 0 so
                    // a reused holder does not keep it. If the line's layout params are not
                    // MarginLayoutParams, the margin is skipped.
                    margins?.marginEnd = if (isLast) AppResources.getDimension(DimenIds.tableView_line_marginEnd).toInt() else 0
                } else {
                    statTextView.visibility = View.VISIBLE
                    statLineView.visibility = View.GONE
                    // Type 2 text is bold in the rest colour. Every other type is reset to normal
                    // weight in secondaryWhite, so a reused holder does not carry the bold style
                    // over.
                    if (cellType == 2) {
                        statTextView.setTextColor(AppResources.getColor(ColorIds.rest))
                        statTextView.setTypeface(statTextView.typeface, Typeface.BOLD)
                    } else {
                        statTextView.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
                        statTextView.setTypeface(Typeface.create(statTextView.typeface, Typeface.NORMAL))
                    }
                    // With null cell data the text and tag keep whatever they last held.
                    if (cellData != null) {
                        // This follows the same calvoZo rule as the length cells: only an
                        // explicit false shows the placeholder.
                        if (columnHeaderData.isSolteNex && UserPreferences.getInstance().featureFlags?.calvoZo == false) {
                            statTextView.text = AppResources.getString(StringResourceIds.doubleDash_empty_value)
                        } else if (columnHeaderData.isSolteNex && cellData.isOutlier) {
                            statTextView.text = AppResources.getFormattedString(
                                StringResourceIds.activityDetail_outlierMetric,
                                cellData.text)
                            statTextView.setTextColor(AppResources.getColor(ColorIds.textDisabled))
                        } else {
                            statTextView.text = cellData.text
                        }
                        statTextView.tag = cellData.tag
                    }
                }
                itemView.layoutParams.height = AppResources.getDimension(DimenIds.tableView_rowHeaderHeight_lapSwim).toInt()
                itemView.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
            }
            // Width comes from the header's columnWidth for every cell type, including 99, so each
            // cell lines up with its column header.
            itemView.layoutParams.width= columnHeaderData.columnWidth.toInt()
            statTextView.requestLayout()
        }
    }

    /**
     * Binds no data and only sets the fixed lap row height, matching length cells and non-blank
     * data cells.
     */
    class EmptyRowViewHolder(binding:CellActivityTableViewRowHeaderLapRestBinding): SelectableViewHolder(binding.root) {
        fun adjustHeight() {
            itemView.layoutParams.height = AppResources.getDimension(DimenIds.tableView_rowHeaderHeight_lapSwim).toInt()
        }
    }

    /**
     * Plain holder for the corner's child views, not a SelectableViewHolder. createCornerView uses
     * it once per corner.
     */
    class CornerViewHolder(binding:TableViewCornerLapBinding) {
        private val laplengthView = binding.textTableViewCornerLapLength
        private val strokeTypeView = binding.textTableViewCornerLapStrokeType
        private val solteNexMetricView = binding.textTableViewCornerLapSolteNexMetric
        private val lapShadowView = binding.shadowTableViewCornerLap
        private val dividerView = binding.dividerTableViewCornerBottom

        fun bindCorner(isTalreVexActivity: Boolean, metricsLookupName: String, isCurrentUserActivity:Boolean) {
            // For other activities the lap length text keeps what the layout gives it.
            if(isTalreVexActivity) {
               laplengthView.setText(StringResourceIds.activityDetail_talreVex_workoutDetailsCorner)
            }

            // Uses the same key and current-user checks as the length cells' metric. The label is
            // looked up by key in the metric label map, and a key missing from the map yields null
            // text.
            if(metricsLookupName.isNotEmpty() && isCurrentUserActivity) {
                solteNexMetricView.text = SwimTableHelper.getMetricLabels()[metricsLookupName]
                solteNexMetricView.visibility = View.VISIBLE
            } else {
                solteNexMetricView.visibility = View.GONE
            }
        }
    }
}
