/*
 * Shows an activity post as a table whose set rows expand by inserting their child rows directly
 * below them, and collapse by removing those rows again. toggleRow keeps the row-header list and
 * the cell list aligned by index, notifies the table of inserted, removed and changed rows, and
 * then reports each toggle to a TableAdapterListener. That listener owns the expandedChildren map,
 * which is read back when all rows are collapsed. The corner arrow's click is only forwarded to
 * the listener, while toggleAllRows flips the shared `expanded` flag and either expands every set
 * recursively or replays collapses from the map. The holders read metricsLookupName to decide
 * whether a metric column is shown and how the three header columns are weighted.
 */
package activitydetails

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.selection.SelectableViewHolder
import app.ui.binding.ActivityTableViewDataIntervalBinding
import app.ui.binding.CellActivityTableViewRowHeaderIntervalBinding
import app.ui.binding.TableViewCornerIntervalBinding
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.AppResources.getColor
import com.lorvitia.formandroid.util.AppResources.getDimension
import com.lorvitia.formandroid.util.AppResources.getFormattedString
import com.lorvitia.formandroid.util.AppResources.getString
import com.lorvitia.formandroid.util.AppResources.getStringById
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.MetricLabels
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewHeaderCell
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewRow
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewSetRow
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewTextCell

/**
 * Table adapter for an activity post with expandable set rows and an optional smart coach metric
 */
class TableViewAdapter(
    context: Context,
    userActivityPost: UserActivityPost,
    private val listener: TableAdapterListener,
    private var metricsLookupName: String = ""
) : PostTableAdapter(context, userActivityPost, listener) {

    // tracks whether all the rows are expanded or collapsed and rotates the arrow accordingly
    private var expanded = false
    /**
     * The corner arrow captured in createCornerView; rotateArrow does nothing while this is still
     * null.
     */
    private var arrowView: ImageView? = null

    /**
     * Receives every toggle from this adapter, and through HeightProvider supplies the row height
     * used for kind 99 cells.
     */
    interface TableAdapterListener : PostTableAdapter.HeightProvider {
        fun onArrowClicked()
        /**
         * The count is the number of child rows inserted or removed, and kind is the toggled row's
         * kind. isAutomaticExpansion is true when the toggle came from toggleAllRows, a restore,
         * or a cascading collapse.
         */
        fun onRowsToggled(
            rowCount: Int,
            kind: Int,
            isExpanding: Boolean,
            isAutomaticExpansion: Boolean
        )

        fun onSetExpanded(setIndex: Int)
        fun onSetCollapsed(setIndex: Int)

        fun onSecondaryExpanded(parentSetIndex: Int, index: Int)
        fun onSecondaryCollapsed(parentSetIndex: Int, index: Int)

        fun onTableChanged()

        /**
         * Maps a set index to the offsets of its expanded children, each counted from the row
         * after the set. Both a manual collapse of a kind 5 set and restoreExpandedRows read it to
         * collapse those children before or alongside the set.
         */
        val expandedChildren: MutableMap<Int, MutableList<Int>>
    }

    companion object {
        const val MAX_DEPTH: Int = 8
    }

    /**
     * Walks the recorded sets in ascending key order and toggles their children and then the set
     * itself. Each toggle is automatic, so the listener gets onRowsToggled but no onTableChanged,
     * and onSetCollapsed is sent here explicitly.
     */
    private fun restoreExpandedRows() {
        listener.expandedChildren.toSortedMap()
            .forEach { (index, value) ->
                value.sort() // ensure ordering off ascending order
                // Each child offset becomes a row position relative to the set's key. For example,
                // key 2 with children [0, 3] toggles rows 3 and 6.
                value.forEach { toggleRow(it + 1 + index, true) }
                toggleRow(index, true) // automatic toggle: no animation and no table change callback
                listener.onSetCollapsed(index)
            }
    }

    /**
     * Expands every set row that has children and then descends into those children. offset is the
     * position in mRowHeaderItems of rows[0], so a child list starts one past its parent.
     */
    private fun expandRecursively(rows: List<TableViewRow>, offset: Int) {
        // Walking backwards means rows inserted below position i never shift rows at lower
        // positions that are still to be visited. Starting from the front would make every later i
        // + offset point at the wrong row.
        for (i in rows.indices.reversed()) {
            if (rows[i] !is TableViewSetRow) {
                continue
            }

            val data = (rows[i] as TableViewSetRow).subData?.rowHeaderCells
            if (data.isNullOrEmpty()) {
                continue
            }

            // This flips the row, so it expands only rows that are currently collapsed. It is
            // automatic, so no arrow animation or onTableChanged is triggered.
            toggleRow(i + offset, true)
            // The row was just expanded, so its children now start at i + offset + 1. For example,
            // a row at 2 with offset 0 puts its children at 3 onward.
            expandRecursively(data, i + offset + 1)
        }
    }

    /**
     * The click only notifies the listener. It is not called here, so toggleAllRows runs only if
     * the listener invokes it.
     */
    private fun onArrowClick(v: View) {
        listener.onArrowClicked()
    }

    /**
     * Stores the new all-rows state first, because toggleAllRows branches on `expanded` right
     * after this call.
     */
    private fun rotateArrow(isExpanding: Boolean) {
        expanded = isExpanding

        arrowView?.apply {
            val propertyValue = if (isExpanding) 180f else 0f
            val duration = 200L
            // These delays and the 200 ms duration match the per-row RotateAnimations in
            // SetRowHolder (100 ms when expanding, 200 ms when collapsing), so the corner and row
            // arrows move together.
            val startDelay = if (isExpanding) 100L else 200L
            animate().rotation(propertyValue).setDuration(duration).setStartDelay(startDelay)
        }
    }

    /**
     * Set rows go to SetRowHolder. Any other row type casts to null there and leaves the holder
     * untouched, and holders of other types are bound by the superclass.
     */
    override fun bindRowHeader(holder: SelectableViewHolder, row: TableViewRow?, index: Int) {
        return if (holder is SetRowHolder) holder.bind(row as? TableViewSetRow, isLoadingRow(index))
        else super.bindRowHeader(holder, row, index)
    }

    /**
     * Binds only RowCellHolder cells whose row index still exists in mRowHeaderItems. Rows removed
     * by a collapse may still be bound once, and those are skipped.
     */
    fun bindDataCell(
        holder: SelectableViewHolder,
        data: TableViewTextCell?,
        x: Int,
        y: Int
    ) {
        return when {
            // The last column gets the drill line's end margin in RowCellHolder.bind.
            holder is RowCellHolder && y < mRowHeaderItems.size -> {
                val rowHeader = mRowHeaderItems[y] as TableViewRow?
                val colHeader = mColumnHeaderItems[x] as TableViewHeaderCell
                holder.bind(data, rowHeader, colHeader, x == mColumnHeaderItems.lastIndex, isLoadingRow(y))
            }
            else -> Unit
        }
    }

    /**
     * Called without arguments and toggles between expanding every set and collapsing everything
     * recorded in expandedChildren.
     */
    fun toggleAllRows() {
        // After this call `expanded` already holds the new state, so true here means expand.
        rotateArrow(!expanded)
        if (expanded) {
            // A snapshot is taken because toggleRow inserts into mRowHeaderItems while
            // expandRecursively is still iterating.
            val rows = ArrayList(mRowHeaderItems.map { it as TableViewRow })
            expandRecursively(rows, offset = 0)
        } else {
            // Collapsing is driven by the listener's map rather than by scanning rows, so only
            // sets recorded there are toggled.
            restoreExpandedRows()
        }
    }

    /**
     * Toggle the expanded or collapsed state of the row header at a given index
     *
     * @param index  the index of the row to toggle
     * @param hasLoadedAll  true for automatic toggles, which skip the arrow animation and the
     *    table change callbacks
     */
    @Suppress("LocalVariableName")
    fun toggleRow(index: Int, hasLoadedAll: Boolean = false) {
        // Positions outside the current row list are ignored, which lets callers pass computed
        // offsets without checking them.
        if (index < 0 || index > mRowHeaderItems.lastIndex) return // invalid index

        val D_Row = mRowHeaderItems[index] as? TableViewSetRow ?: return // an expandable row
        // A set row is expected to carry subData; a null value throws here.
        val L_RowData = D_Row.subData!!
        if (L_RowData.rowHeaderCells.isEmpty()) return // nothing to expand/collapse

        // The flipped flag decides the branch below, and both holders read it to choose separator
        // and height.
        D_Row.isExpanded = !D_Row.isExpanded
        // SetRowHolder.bind plays the arrow animation once when this is true and then resets it,
        // so automatic toggles snap the arrow without animating.
        D_Row.isSelected = !hasLoadedAll // animate the arrow only for a direct toggle

        val insertIndex = index + 1
        if (D_Row.isExpanded) {
            // Row headers and cells are inserted at the same index so that mCellItems[y] keeps
            // matching mRowHeaderItems[y].
            mRowHeaderItems.addAll(insertIndex, L_RowData.rowHeaderCells)
            mCellItems.addAll(insertIndex, L_RowData.dataCells)

            // Tells the table about the new rows, after the backing lists already contain them.
            addRowRange(insertIndex, L_RowData.rowHeaderCells, L_RowData.dataCells)
            // Rebinds the parent row and every one of its cells so the separator, height and arrow
            // reflect the expanded state.
            changeRowHeaderItem(index, D_Row)
            mColumnHeaderItems.indices.forEach { column ->
                changeCellItem(column, index, mCellItems[index][column])
            }

            listener.onRowsToggled(L_RowData.rowHeaderCells.size, D_Row.kind, true, hasLoadedAll)

            // Kind 5 rows are reported as sets. Kind 6 rows are reported as secondary rows only
            // when they have a parent.
            when (D_Row.kind) {
                5 -> listener.onSetExpanded(D_Row.index)
                6 -> {
                    if (D_Row.parentIndex != -1) {
                        listener.onSecondaryExpanded(D_Row.parentIndex, D_Row.index)
                    }
                }
            }

            // The first manual expansion turns the corner arrow to its expanded position.
            if (!hasLoadedAll && !expanded) rotateArrow(true)
        } else {
            // Collapse must remove exactly rowHeaderCells.size rows after the set, so any expanded
            // children are collapsed first.
            when (D_Row.kind) {
                5 -> if (!hasLoadedAll) {
                    // If a child were still expanded, its own inserted rows would fall inside the
                    // removed range and some direct children would be left behind.
                    listener.expandedChildren[D_Row.index]?.let { children ->
                        children.sort() // ensure ordering off ascending order
                        // Child offsets are relative to the row after the set. For example, a set
                        // at 4 with children [1] collapses row 6 automatically.
                        children.forEach { toggleRow(it + insertIndex, true) }
                    }
                    listener.onSetCollapsed(D_Row.index)
                }
                6 -> if (!hasLoadedAll) {
                    listener.onSecondaryCollapsed(D_Row.parentIndex, D_Row.index)
                }
            }

            // Example: a set at 2 with three children clears positions 3 to 5, which is subList(3,
            // 6).
            val offset = L_RowData.rowHeaderCells.size
            // subList(...).clear() removes the range from the backing list itself, and the cells
            // are removed with the same bounds to keep both lists aligned.
            mRowHeaderItems.subList(insertIndex, insertIndex + offset).clear()
            mCellItems.subList(insertIndex, insertIndex + offset).clear()
            // The table is told about the removal only after both backing lists have shrunk.
            removeRowRange(insertIndex, offset, false)
            changeRowHeaderItem(index, D_Row)
            mColumnHeaderItems.indices.forEach { column ->
                changeCellItem(column, index, mCellItems[index][column])
            }

            // isExpanding is false here, with the same count that the expansion reported.
            listener.onRowsToggled(offset, D_Row.kind, false, hasLoadedAll)

            // The corner arrow turns back only once the listener reports no expanded children
            // left. This depends on the listener updating the map during the collapse callbacks
            // above.
            if (!hasLoadedAll && listener.expandedChildren.isEmpty()) rotateArrow(false)
        }

        // Automatic toggles skip this, so a bulk expand or restore does not emit one change per
        // row.
        if (!hasLoadedAll) listener.onTableChanged()
    }

    // Create Cell View Holders
    override fun onCreateCellViewHolder(parent: ViewGroup, type: Int): SelectableViewHolder {
        // Every data cell uses one layout, and the holder gets the listener so it can read
        // rowHeight for kind 99 rows.
        val binding = ActivityTableViewDataIntervalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RowCellHolder(binding, listener)
    }

    // Create Corner View
    override fun createCornerView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TableViewCornerIntervalBinding.inflate(inflater, parent, false)
        // Kept so rotateArrow can turn this arrow later.
        arrowView = binding.imageTableViewCornerArrow
        val holder = CornerHolder(binding)
        // The arrow appears only if at least one set row has children to expand.
        val show = mRowHeaderItems.any {
            val row = it as? TableViewSetRow
            row?.subData?.rowHeaderCells?.isNotEmpty() == true
        }

        // The metric header is shown only for the current user's activity, matching the
        // showMetrics flag passed to each SetRowHolder.
        holder.bind(show, metricsLookupName, userActivityPost.isCurrentUserActivity)
        return binding.root.apply {
            tag = getStringById(StringResourceIds.tag_view_group_tableView_leftColumnHeader)
            // The whole corner is clickable, not only the arrow.
            setOnClickListener { view -> onArrowClick(view) }
        }
    }

    // Bind Cell View Holders
    override fun onBindCellViewHolder(holder: SelectableViewHolder, cellItem: Any?, xPos: Int, yPos: Int) {
        bindDataCell(holder, cellItem as TableViewTextCell?, xPos, yPos)
    }

    // Create Row Header View Holders
    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        // viewType 99 uses the superclass header. Every other viewType becomes a SetRowHolder
        // whose cellType is that viewType.
        return when (viewType) {
            99 -> return super.onCreateRowHeaderViewHolder(parent, viewType)
            else -> {
                val binding = CellActivityTableViewRowHeaderIntervalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                SetRowHolder(binding, viewType, metricsLookupName, userActivityPost.isCurrentUserActivity)
            }
        }
    }

    // Bind Row Header View Holders
    override fun onBindRowHeaderViewHolder(holder: SelectableViewHolder, rowHeaderItem: Any?, rowPosition: Int) {
        bindRowHeader(holder, rowHeaderItem as TableViewRow?, rowPosition)
    }

    /**
     * A [SelectableViewHolder] for the row headers of the TableView: set count, stroke type,
     * an optional smart coach metric and an expansion arrow
     */
    class SetRowHolder(
        binding: CellActivityTableViewRowHeaderIntervalBinding,
        private val cellType: Int,
        private val metricsLookupName: String,
        private val showMetrics: Boolean
    ) : SelectableViewHolder(binding.root) {
        private val rootLayout = binding.contentLayout
        private val separatorGroup = binding.groupTableViewRowIntervalSeparator
        val arrowView = binding.imageTableViewArrow
        private val setCountText = binding.textTableViewSetCount
        private val strokeTypeText = binding.textTableViewStrokeType
        private val solteNexText = binding.textTableViewSolteNexMetric
        private val dividerView = binding.dividerTableViewRowIntervalBottom

        /**
         * Built lazily once per holder and reused. The view's rotation is set to 0 before
         * starting, so the visual turn goes from 0 to 180 about the arrow's centre.
         */
        private val expandAnimation by lazy {
            val startOffset = 100L
            val duration = 200L
            val rotateAnimation = RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )

            rotateAnimation.apply {
                this.startOffset = startOffset
                this.duration = duration
                setAnimationListener(createAnimationListener(180f))
            }
        }

        /**
         * Paired with a starting rotation of 180, this turns the arrow visually back to 0.
         */
        private val collapseAnimation by lazy {
            val startOffset = 200L
            val duration = 200L
            val rotateAnimation = RotateAnimation(
                0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )

            rotateAnimation.apply {
                this.startOffset = startOffset
                this.duration = duration
                setAnimationListener(createAnimationListener(0f))
            }
        }

        /**
         * A RotateAnimation leaves the view's rotation property unchanged and does not persist
         * after it ends. The end handler therefore clears it and stores the final angle, so the
         * arrow stays in place.
         */
        private fun createAnimationListener(rotation: Float) : Animation.AnimationListener {
            return object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    arrowView.run {
                        clearAnimation()
                        this.rotation = rotation
                    }
                }

                override fun onAnimationRepeat(animation: Animation) = Unit
                override fun onAnimationStart(animation: Animation) = Unit
            }
        }

        /**
         * Binds the text based on the contents of the [TableViewSetRow] which contains the human
         * readable count, stroke type, and other strings
         */
        fun bind(row: TableViewSetRow?, isLoading: Boolean) {
            row ?: return

            setCountText.text = row.countText
            strokeTypeText.setText(AppResources.getStrokeShortLabels()[row.strokeType])
            // Strokes without a colour entry fall back to secondaryWhite.
            val drawableRes = AppResources.getStrokeColors()[row.strokeType]
            drawableRes?.let { color ->
                strokeTypeText.setTextColor(color)
            } ?: strokeTypeText.setTextColor(getColor(ColorIds.secondaryWhite))

            // An unknown or empty lookup name yields an empty text, which hides the metric column
            // below.
            val solteNexMetricText: CharSequence = when (metricsLookupName) {
                "avgSingleIntervalPacing" -> row.intervalPacing
                "avgHeadPitch" -> row.headPitchAvg
                "avgMultiIntervalPacing" -> row.setPacing
                "formScore" -> row.formScore
                "avgHeadRoll" -> row.peakRollAvg
                "avgTimeToNeutral" -> row.headToNeutralTimeAvg
                else -> ""
            }

            // Kind 6 rows are secondary and kind 7 rows grey; this matches rowColorId in
            // RowCellHolder.
            val color = when (cellType) {
                6 -> ColorIds.textSecondary
                7 -> ColorIds.intervalLengthGrey
                else -> ColorIds.secondaryWhite
            }

            setCountText.setTextColor(getColor(color))

            when {
                // The column is hidden when there is no value or when metrics are disabled for
                // this post.
                solteNexMetricText.isEmpty() || !showMetrics -> {
                    solteNexText.visibility = GONE
                }
                else -> {
                    // These weights match the corner's 0.4/0.3/0.3 split, so header and corner
                    // columns line up. They are re-applied on each bind.
                    ConstraintSet().apply {
                        clone(rootLayout)
                        setHorizontalWeight(ViewIds.text_tableView_setCount, 0.4f)
                        setHorizontalWeight(ViewIds.text_tableView_strokeType, 0.3f)
                        setHorizontalWeight(ViewIds.text_tableView_solteNexMetric, 0.3f)
                        applyTo(rootLayout)
                    }

                    val prefs = UserPreferences.getInstance()
                    val featureFlags = prefs.featureFlags

                    // Precedence is: flag explicitly false shows a dash, then an outlier shows the
                    // formatted message, otherwise the raw value is shown.
                    when {
                        // Only an explicit false shows the dash; a null featureFlags or calvoZo
                        // still shows the value.
                        featureFlags?.calvoZo == false -> {
                            solteNexText.text = getString(StringResourceIds.doubleDash_empty_value)
                            solteNexText.setTextColor(getColor(color))
                        }
                        row.isOutlier -> {
                            val message = getFormattedString(
                                StringResourceIds.activityDetail_outlierMetric,
                                solteNexMetricText
                            )
                            solteNexText.text = message
                            solteNexText.setTextColor(getColor(ColorIds.textDisabled))
                        }
                        else -> {
                            solteNexText.text = solteNexMetricText
                            solteNexText.setTextColor(getColor(color))
                        }
                    }

                    solteNexText.visibility = VISIBLE
                }
            }

            when {
                // A collapsed row that is kind 5, kind 1 or highlighted gets the separator and the
                // taller height. For example, a collapsed kind 5 set uses intervalSwim, while the
                // same set expanded uses lapSwim.
                !row.isExpanded && (cellType == 5  ||
                        cellType == 1 || row.isHighlighted) -> {
                    separatorGroup.visibility = VISIBLE
                    val height = if (cellType == 7) {
                        getDimension(DimenIds.tableView_rowHeaderHeight_lastIntervalLength)
                    } else {
                        getDimension(DimenIds.tableView_rowHeaderHeight_intervalSwim)
                    }
                    // RowCellHolder applies the same rule, so header and cell heights stay equal;
                    // a change here must be mirrored there.
                    itemView.layoutParams.height = height.toInt()
                }
                else -> {
                    separatorGroup.visibility = GONE
                    val height: Float = when (cellType) {
                        7 -> {
                            getDimension(DimenIds.tableView_rowHeaderHeight_intervalLength)
                        }
                        else -> getDimension(DimenIds.tableView_rowHeaderHeight_lapSwim)
                    }
                    itemView.layoutParams.height = height.toInt()
                }
            }

            // The margin is changed on the existing params, and a non-margin params type leaves
            // the margin untouched.
            val lParams = dividerView.layoutParams as? ViewGroup.MarginLayoutParams
            when {
                // A loading row uses the background colour and stops short by the shadow width.
                isLoading -> {
                    dividerView.setBackgroundColor(getColor(ColorIds.elevation0))
                    val marginEnd = getDimension(DimenIds.tableView_rowHeader_shadowWidth)
                    lParams?.marginEnd = marginEnd.toInt()
                }
                else -> {
                    dividerView.setBackgroundColor(getColor(ColorIds.secondaryGrey4))
                    lParams?.marginEnd = 0
                }
            }

            // Child count drives bold text, arrow visibility and the arrow's starting angle.
            val hasChildren = row.subData!!.rowHeaderCells.isNotEmpty()

            itemView.tag = when (cellType) {
                6 -> getStringById(StringResourceIds.tag_layout_tableView_intervalCell_left)
                5 -> getStringById(StringResourceIds.tag_layout_tableView_setCell_left)
                else -> getStringById(StringResourceIds.tag_layout_tableView_secondaryIntervalCell_left)
            }

            when {
                !hasChildren -> {
                    setCountText.typeface = Typeface.create(setCountText.typeface, Typeface.NORMAL)
                }
                else -> setCountText.setTypeface(setCountText.typeface, Typeface.BOLD)
            }

            // INVISIBLE rather than GONE keeps the arrow's space, so rows without children stay
            // aligned with rows that have them.
            val visibility = if (hasChildren) VISIBLE else INVISIBLE
            arrowView.visibility = visibility

            // isSelected is consumed once, so later rebinds, for example while scrolling, set the
            // final angle instead of replaying the animation.
            when {
                row.isSelected -> {
                    row.isSelected = false // reset
                    when {
                        row.isExpanded -> {
                            arrowView.rotation = 0f
                            arrowView.startAnimation(expandAnimation)
                        }
                        else -> {
                            arrowView.rotation = 180f
                            arrowView.startAnimation(collapseAnimation)
                        }
                    }
                }
                else -> arrowView.rotation = if (!row.isExpanded) 0f else 180f
            }

            // The arrow's tag follows the state: up when expanded, down when collapsed.
            arrowView.tag = when {
                row.isExpanded -> getStringById(StringResourceIds.tag_image_tableView_arrow_up)
                else -> getStringById(StringResourceIds.tag_image_tableView_arrow_down)
            }
        }
    }

    /**
     * A [SelectableViewHolder] for the data cells of the TableView: a text, a line marking drill
     * sets, and a divider
     */
    class RowCellHolder(
        binding: ActivityTableViewDataIntervalBinding,
        private val listener: PostTableAdapter.HeightProvider
    ) : SelectableViewHolder(binding.root) {
        private val separatorGroup = binding.groupTableViewRowIntervalSeparator
        private val dataText = binding.textTableViewData
        private val dividerView = binding.dividerTableViewRowIntervalBottom
        private val lineView = binding.lineTableViewData

        /**
         * Binds a [TableViewTextCell] to a RowCellHolder
         *
         * @param cellData  a datum TableViewCell containing the TextView text
         * @param rowHeaderData  a TableViewRow indicating "isExpanded"
         * @param columnHeaderData  a HeaderRow indicating that the separator line should draw
         * @param isLastCell  a flag to indicate that the separator line should have a margin
         */
        fun bind(
            cellData: TableViewTextCell?,
            rowHeaderData: TableViewRow?,
            columnHeaderData: TableViewHeaderCell,
            isLastCell: Boolean,
            isLoadingRow: Boolean
        ) {
            // Without a row header there is nothing to size or colour, so the cell is left as it
            // was.
            rowHeaderData ?: return

            val cellType = rowHeaderData.kind
            val headerType = columnHeaderData.kind

            // This mirrors the count-text colour in SetRowHolder so a row reads in one colour.
            val rowColorId = when (cellType) {
                6 -> ColorIds.textSecondary
                7 -> ColorIds.intervalLengthGrey
                else -> ColorIds.secondaryWhite
            }

            cellData?.let { cell ->
                dataText.run {
                    // Only metric columns get the dash and outlier handling, with the same
                    // precedence as the row header.
                    when {
                        columnHeaderData.isSolteNex &&
                                UserPreferences.getInstance().featureFlags?.calvoZo == false -> {
                            this.text = getString(StringResourceIds.doubleDash_empty_value)
                            setTextColor(getColor(rowColorId))
                        }
                        columnHeaderData.isSolteNex && cell.isOutlier -> {
                            val message = getFormattedString(
                                StringResourceIds.activityDetail_outlierMetric,
                                cell.text
                            )
                            this.text = message
                            setTextColor(getColor(ColorIds.textDisabled))
                        }
                        else -> {
                            this.text = cell.text
                            setTextColor(getColor(rowColorId))
                        }
                    }
                    this.tag = cell.tag
                }
            }

            val param: Int

            when {
                // Kind 99 rows are blank filler whose height comes from the listener instead of a
                // dimension resource.
                cellType == 99 -> {
                    dataText.visibility = INVISIBLE
                    lineView.visibility = GONE
                    separatorGroup.visibility = GONE
                    itemView.layoutParams.height = listener.rowHeight
                    itemView.setBackgroundColor(getColor(ColorIds.elevation0))
                }
                rowHeaderData is TableViewSetRow -> {
                    when {
                        // A drill set shows a coloured line instead of text in column kind 3; the
                        // last column's line keeps an end margin.
                        rowHeaderData.strokeType == "drill" && headerType == 3 -> {
                            dataText.visibility = INVISIBLE
                            lineView.visibility = VISIBLE
                            lineView.background = ColorDrawable(getColor(ColorIds.drill))
                            (lineView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = when {
                                isLastCell -> {
                                    val dimen = DimenIds.tableView_line_marginEnd
                                    getDimension(dimen).toInt()
                                }
                                else -> 0
                            }
                        }
                        else -> {
                            dataText.visibility = VISIBLE
                            lineView.visibility = GONE
                        }
                    }

                    // This is the same separator and height rule as SetRowHolder.bind, keyed on
                    // the row header's kind and state.
                    if (!rowHeaderData.isExpanded && (cellType == 5
                                || cellType == 1
                                || rowHeaderData.isHighlighted)) {
                        separatorGroup.visibility = VISIBLE
                        param = when (cellType) {
                            7 -> {
                                DimenIds.tableView_rowHeaderHeight_lastIntervalLength
                            }
                            else -> DimenIds.tableView_rowHeaderHeight_intervalSwim
                        }
                    } else {
                        separatorGroup.visibility = GONE
                        param = when (cellType) {
                            7 -> DimenIds.tableView_rowHeaderHeight_intervalLength
                            else -> DimenIds.tableView_rowHeaderHeight_lapSwim
                        }
                    }

                    // A loading row's divider uses the background colour, as in the row header.
                    val colorId = if (isLoadingRow) ColorIds.elevation0 else ColorIds.secondaryGrey4
                    dividerView.setBackgroundColor(getColor(colorId))
                    itemView.layoutParams.height = getDimension(param).toInt()

                    when {
                        // A set with children is shown in bold, matching its header's count text.
                        rowHeaderData.subData!!.rowHeaderCells.isEmpty() -> {
                            dataText.typeface = Typeface.create(dataText.typeface, Typeface.NORMAL)
                        }
                        else -> dataText.setTypeface(dataText.typeface, Typeface.BOLD)
                    }

                    itemView.setBackgroundColor(getColor(ColorIds.elevation0))
                }
                else -> return
            }

            // Only kind 99 and set rows reach this line, because any other row returned above
            // without resizing.
            itemView.layoutParams.width = columnHeaderData.columnWidth.toInt()
            dataText.requestLayout()
        }
    }

    /**
     * Holds the views of the table's corner cell, including the arrow that expands or collapses
     * all rows
     */
    class CornerHolder(binding: TableViewCornerIntervalBinding) {
        private val root = binding.layout
        private val arrowImage = binding.imageTableViewCornerArrow
        private val intervalSetText = binding.textTableViewCornerIntervalSet
        private val strokeTypeText = binding.textTableViewCornerIntervalStrokeType
        private val solteNexText = binding.textTableViewCornerIntervalSolteNexMetricScore
        private val shadowView = binding.shadowTableViewCornerInterval
        private val dividerView = binding.dividerTableViewCornerBottom

        /**
         * Binds a boolean 'show' to a CornerHolder
         *
         * @param show  the visibility of the arrowImage used to expand/collapse all rows
         */
        fun bind(
            show: Boolean,
            metricsLookupName: String,
            showMetrics: Boolean
        ) {
            // INVISIBLE keeps the corner's layout unchanged when no row can expand.
            arrowImage.visibility = if (show) VISIBLE else INVISIBLE

            when {
                // Both a lookup name and the current user's activity are required, the same
                // condition that shows metrics in each row.
                metricsLookupName.isNotEmpty() && showMetrics -> {
                    // The header text is looked up by the same name that selects each row's metric
                    // value.
                    solteNexText.text = MetricLabels.metricTexts[metricsLookupName]
                    solteNexText.visibility = VISIBLE
                    // The same 0.4/0.3/0.3 split as SetRowHolder keeps the corner columns aligned
                    // with the rows below.
                    ConstraintSet().apply {
                        clone(root)
                        setHorizontalWeight(ViewIds.text_tableViewCorner_intervalSet, 0.4f)
                        setHorizontalWeight(ViewIds.text_tableViewCorner_intervalStrokeType, 0.3f)
                        setHorizontalWeight(ViewIds.text_tableViewCorner_intervalSolteNexMetricScore, 0.3f)
                        applyTo(root)
                    }
                }
                else -> solteNexText.visibility = GONE
            }
        }
    }
}
