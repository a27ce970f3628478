/*
 * Drives a week selector in which each row shows one week's goal progress ring and month label,
 * and clicking a row sends that week and up to five following weeks to a GoalWeekSelectorListener.
 * Two parallel lists are kept: goalBreakdowns holds the data, and itemTypes decides the row kinds
 * and the item count, so every change updates both before notifying. A short, non-empty list is
 * padded to six rows with synthetic swim-day weeks and placeholder types. Selection is held in
 * selectedHolder. selectedWeekStart keeps the selected week across recycling, and
 * selectCurrentWeekPending auto-selects the current week on its first full bind. Payload binds
 * refresh row contents without touching selection.
 */
package com.lorvitia.formandroid.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WeeklyGoalWeekSelectorBinding
import com.lorvitia.formandroid.model.goal.Goal
import com.lorvitia.formandroid.model.goal.GoalBreakdown
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.widget.GoalCircularProgressView
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale
import app.resources.LayoutIds

class GoalBreakdownAdapter(goalBreakdownList: MutableList<GoalBreakdown>,
                           goalWeekSelectorRecyclerAdapterListener: GoalWeekSelectorListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var goalBreakdowns: MutableList<GoalBreakdown> = goalBreakdownList
    private val listener = goalWeekSelectorRecyclerAdapterListener
    /**
     * Guards addFooter and removeFooter so only one loading footer type is added at a time.
     */
    private var footerVisible = false
    /**
     * Holder whose indicator is on; set to null when that holder is recycled.
     */
    private var selectedHolder: WeekViewHolder? = null
    /**
     * Week of the selected holder, saved at recycle time; a later full bind of a holder with the
     * same weekStart restores the selection.
     */
    private var selectedWeekStart: Instant? = null
    /**
     * True until a full bind auto-selects the current week; set again when setGoalBreakdowns
     * rebuilds the list.
     */
    private var selectCurrentWeekPending = true
    /**
     * These flags are read from the first breakdown's goals on each set or reset and sent with
     * every selection callback.
     */
    private var distanceGoalSet = false
    private var movingTimeGoalSet = false
    private var calorieGoalSet = false
    /**
     * Row width is the screen width divided by this, e.g. 1080 px gives 172 px, so six and a
     * quarter rows span the screen.
     */
    private val widthDivisor = 6.25
    private val visibleWeeks = 6
    /**
     * One view type per row; getItemCount uses its size, while positions index goalBreakdowns
     * directly.
     */
    private val itemTypes = ArrayList<Int>()

    /**
     * With no row types yet, the first call builds everything. Later calls rebuild only when the
     * row count changes or placeholders were showing. Otherwise rows are refreshed in place with
     * PAYLOAD_UPDATE, which keeps the current selection.
     */
    fun setGoalBreakdowns(newGoalBreakdownList: List<GoalBreakdown>) {
        if(itemTypes.isEmpty()){
            this.resetGoalBreakdowns(newGoalBreakdownList)
            return
        }
        // e.g. 8 weeks replaced by 8 is a payload refresh, but 3 replaced by 3 rebuilds because
        // the earlier 3 left placeholder rows.
        val animate = this.goalBreakdowns.size != newGoalBreakdownList.size || itemTypes.contains(ITEM_TYPE_EMPTY)
        this.goalBreakdowns = newGoalBreakdownList.toMutableList()

        // Flags come from the first breakdown only; a goal type missing from it keeps its previous
        // flag.
        this.goalBreakdowns.firstOrNull()?.goals?.forEach {
            when (it.goalType) {
                "distance" -> distanceGoalSet = it.isSet()
                "calories" -> calorieGoalSet = it.isSet()
                "movingtime" -> movingTimeGoalSet = it.isSet()
            }
        }

        // pad the list up to the visible week count with empty swim day weeks
        if(newGoalBreakdownList.size < visibleWeeks && newGoalBreakdownList.isNotEmpty()) {
            val lastGB = newGoalBreakdownList.last()
            val swimDaysGoal = lastGB.goals.find { it.goalType == "swimdays" }
            fillWithSwimDayWeeks(goalBreakdowns, lastGB.weekStart, swimDaysGoal?.goalValue)
        }

        // resetGoalBreakdowns redoes the flags and padding from the unpadded list, and
        // auto-selection of the current week is switched back on.
        if(animate) {
            selectCurrentWeekPending = true
            this.resetGoalBreakdowns(newGoalBreakdownList)
        } else {
            // Every row gets the payload, so onBindViewHolder takes the lighter path that leaves
            // selection alone.
            notifyItemRangeChanged(0, this.goalBreakdowns.size, PAYLOAD_UPDATE)
        }
    }

    /**
     * Rebuilds both lists and redraws all rows. e.g. 4 weeks give types of four weeks plus two
     * placeholders, and 6 breakdowns, the last two dated 7 and 14 days before the fourth week's
     * start.
     */
    fun resetGoalBreakdowns(newGoalBreakdownList: List<GoalBreakdown>) {
        val items = this.itemTypes
        this.goalBreakdowns = newGoalBreakdownList.toMutableList()

        this.goalBreakdowns.firstOrNull()?.goals?.forEach {
            when (it.goalType) {
                "distance" -> distanceGoalSet = it.isSet()
                "calories" -> calorieGoalSet = it.isSet()
                "movingtime" -> movingTimeGoalSet = it.isSet()
            }
        }
        // Any footer type is dropped with the rest, which is why footerVisible is cleared too.
        items.clear()
        this.footerVisible = false
        goalBreakdowns.forEach { _ ->
            items.add(ITEM_TYPE_WEEK)
        }

        if(newGoalBreakdownList.size < visibleWeeks && newGoalBreakdownList.isNotEmpty()) {
            // Placeholder types are added before the data is padded, so in the example positions 4
            // and 5 become BreakdownViewHolder rows over the synthetic weeks.
            fillWithPlaceholders(items)
            // pad the list up to the visible week count with empty swim day weeks
            val lastGB = newGoalBreakdownList.last()
            val swimDaysGoal = lastGB.goals.find { it.goalType == "swimdays" }
            fillWithSwimDayWeeks(goalBreakdowns, lastGB.weekStart, swimDaysGoal?.goalValue)
        }


        notifyDataSetChanged()
    }

    /**
     * The type is appended at the end, so the new row's position is itemCount - 1 after the add.
     */
    fun addFooter() {
        if(this.footerVisible) return
        this.footerVisible = true
        itemTypes.add(ITEM_TYPE_LOADING_FOOTER)
        notifyItemInserted(this.itemCount - 1)
    }

    fun removeFooter() {
        if(!this.footerVisible) return
        this.footerVisible = false
        // On a list of Int, remove with an Int argument removes the first element equal to the
        // footer type, not the element at that index.
        this.itemTypes.remove(ITEM_TYPE_LOADING_FOOTER)
        // After removal the old last position equals the new itemCount, e.g. 8 rows with a footer
        // become 7 and position 7 is removed.
        notifyItemRemoved(this.itemCount)
    }

    fun appendGoalBreakdowns(newGoalBreakdownList: List<GoalBreakdown>) {
        // Start of the last six rows, whose windows reach the old end, e.g. 10 types give 4 and
        // rows 4–9 are rebound.
        val oldSize = itemTypes.lastIndex - 5

        this.goalBreakdowns.addAll(newGoalBreakdownList)
        newGoalBreakdownList.forEach { _ ->
            itemTypes.add(ITEM_TYPE_WEEK)
        }

        // With six or fewer types, the start is zero or below and nothing is rebound; otherwise
        // the last six old rows are refreshed so their windows take in the new weeks.
        if(oldSize > 0) {
            notifyItemRangeChanged(oldSize, visibleWeeks, PAYLOAD_UPDATE)
        }

        // New rows start where the old type list ended, e.g. 10 types plus 4 weeks insert at
        // positions 10–13.
        notifyItemRangeInserted(this.itemTypes.size - newGoalBreakdownList.size, newGoalBreakdownList.size)
    }

    /**
     * Only the first payload is checked; anything unrecognised falls through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.firstOrNull() == PAYLOAD_UPDATE && holder is WeekViewHolder) {
            val goalBreakdown = goalBreakdowns[position]
            // The window runs from this row for up to six weeks and is cut at the end, e.g. 10
            // weeks at position 7 give weeks 7–9.
            val toIdx = if(position + visibleWeeks > goalBreakdowns.size) goalBreakdowns.size else position + visibleWeeks
            val sixWeekHistory = goalBreakdowns.subList(position, toIdx )
            holder.bindWeek(goalBreakdown, sixWeekHistory)
            holder.setItemViewOnClickListener()
        } else if(payloads.firstOrNull() == PAYLOAD_UPDATE_INIT_DELAY) {
            if(holder is WeekViewHolder) {
                val week = goalBreakdowns[position]
                val toIdx = if(position + visibleWeeks > goalBreakdowns.size) goalBreakdowns.size else position + visibleWeeks
                val sixWeekHistory = goalBreakdowns.subList(position, toIdx )

                holder.bindWeek(week, sixWeekHistory)
                holder.setItemViewOnClickListener()
                // The current week is reported with animation and recorded as selected without
                // calling setSelected. If nothing is selected and this is another week, the
                // listener gets this row's window directly.
                if(week.isWithinCurrentWeek()) {
                    holder.notifySelectionChanged(distanceGoalSet, movingTimeGoalSet, calorieGoalSet, true)
                    selectedHolder = holder
                } else if(selectedHolder == null){
                    listener.onSelectionChanged(sixWeekHistory, distanceGoalSet, movingTimeGoalSet, calorieGoalSet, true)
                }
            } else if(holder is BreakdownViewHolder) {
                // Placeholder rows only need the date label.
                holder.bindBreakdown(goalBreakdowns[position])
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WeekViewHolder -> {
                val week = goalBreakdowns[position]
                val toIdx = if (position + visibleWeeks > goalBreakdowns.size) goalBreakdowns.size else position + visibleWeeks
                val sixWeekHistory = goalBreakdowns.subList(position, toIdx)
                holder.bindWeek(week, sixWeekHistory)
                // The current week is selected once per rebuild; later rebinds of it go to the
                // other branches.
                if (selectCurrentWeekPending && week.isWithinCurrentWeek()) {
                    selectCurrentWeekPending = false
                    holder.setSelected(true)
                    holder.notifySelectionChanged(distanceGoalSet, movingTimeGoalSet, calorieGoalSet, true)
                    selectedHolder = holder
                } else if (selectedHolder == null && holder.weekStart == selectedWeekStart) {
                    // the ViewHolder has been recycled
                    holder.setSelected(true)
                    // Restores selection to the holder now showing the week saved in
                    // onViewRecycled, without a listener callback.
                    selectedHolder = holder
                } else {
                    holder.setSelected(false)
                }
                holder.setItemViewOnClickListener()
            }
            is BreakdownViewHolder -> {
                holder.bindBreakdown(goalBreakdowns[position])
            }
        }
    }

    /**
     * A click on the already selected holder does nothing. Otherwise the clicked holder is
     * switched on and reports its window with animate false, and the previous holder, if still
     * attached, is switched off.
     */
    private fun WeekViewHolder.setItemViewOnClickListener(){
        itemView.setOnClickListener{
            if(selectedHolder != this) {
                // With no argument the flag flips, which turns an unselected holder on.
                setSelected()
                notifySelectionChanged(distanceGoalSet, movingTimeGoalSet, calorieGoalSet, false)
                // Turns the previous holder's indicator off.
                selectedHolder?.setSelected(false)
                selectedHolder = this
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemTypes[position]
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Saving the week lets a later full bind reselect whichever holder shows it; the flip
        // below turns this holder's indicator off before reuse.
        if(holder is WeekViewHolder && holder == selectedHolder) {
            selectedWeekStart = holder.weekStart
            selectedHolder?.setSelected()
            selectedHolder = null
        }
    }

    override fun getItemCount(): Int {
        return itemTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        when(viewType) {
            ITEM_TYPE_WEEK -> {
                val rowView = WeeklyGoalWeekSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                rowView.root.layoutParams.width = (parent.context.resources.displayMetrics.widthPixels / widthDivisor).toInt()
                vh = WeekViewHolder(rowView, listener)
            }
            ITEM_TYPE_LOADING_FOOTER -> {
                val itemView: View = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_generic_list_progress, parent, false)
                vh = ProgressViewHolder(itemView)
            }
            else -> {
                // Any other type, the placeholder, gets the same layout and width but a
                // BreakdownViewHolder with no click handling or selection.
                val rowView = WeeklyGoalWeekSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                rowView.root.layoutParams.width = (parent.context.resources.displayMetrics.widthPixels / widthDivisor).toInt()
                vh = BreakdownViewHolder(rowView)
            }
        }
        return vh
    }

    /**
     * Fills the item type list up to the visible week count with placeholder rows
     */
    private fun fillWithPlaceholders(items: MutableList<Int>) {
        val remaining = visibleWeeks - items.size
        if(remaining > 0) {
            // e.g. 4 week types get two placeholders to reach six; six or more get none.
            for(i in 0 until (visibleWeeks - items.size)) {
                items.add(ITEM_TYPE_EMPTY)
            }
        }
    }

    private fun fillWithSwimDayWeeks(items: MutableList<GoalBreakdown>, lastWeekStart: Instant?, swimDayGoal: Double?) {
        if(items.size < visibleWeeks) {
            val remaining = visibleWeeks - items.size
            // Padded weeks carry only a swim-days goal with zero progress. They use the last
            // week's swim-days target, or 3.0 when it has none.
            val goal = Goal("swimdays", swimDayGoal ?: 3.0, 0.0)
            for(i in 0 until remaining) {
                // Each padded week starts a further 7 days back, e.g. i = 0 and 1 give 7 and 14
                // days before lastWeekStart; a null lastWeekStart leaves them undated.
                items.add(GoalBreakdown(
                    lastWeekStart?.minus((i+1).toLong() * 7, ChronoUnit.DAYS),
                    null,
                    listOf(goal)))
            }
        }
    }

    /**
     * Base row used for placeholders: the init shows the invalid-week ring and month label and
     * hides the selection indicator and the normal ring.
     */
    open class BreakdownViewHolder(binding: WeeklyGoalWeekSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
        val currentWeekIndicator: ImageView
        val currentWeekProgressBar: GoalCircularProgressView
        val invalidWeekProgressBar: GoalCircularProgressView
        val monthIndicator: TextView                // "month" name per row
        init {
            this.currentWeekIndicator = binding.viewWeeklyGoalCurrentWeekIndicator
            this.currentWeekProgressBar = binding.progressWeeklyGoalCurrentWeekProgressBar
            this.invalidWeekProgressBar = binding.progressWeeklyGoalInvalidWeekProgressBar
            this.monthIndicator = binding.textWeeklyGoalMonthIndicator
            this.currentWeekIndicator.visibility = View.INVISIBLE
            this.currentWeekProgressBar.visibility = View.INVISIBLE
            this.invalidWeekProgressBar.visibility = View.VISIBLE
            this.monthIndicator.visibility = View.VISIBLE
        }

        fun bindBreakdown(goalBreakdown: GoalBreakdown) {
            // An undated breakdown leaves the label as it was.
            goalBreakdown.weekStart?.let { bindWeekStart(it) }
        }

        /**
         * Set the "month" label per row and decide whether to show it
         * the month indicator is only shown if the week has a week of month of 1 or a day of month of 7 or less
         * @param startDate week start date
         */
        fun bindWeekStart(startDate: Instant) {
            monthIndicator.text = DateUtils.formatUpperMonth(DateUtils.toLocalDate(startDate))

            val startOfWeekDate= DateUtils.toLocalDateTime(startDate, DateUtils.getDefaultZoneId())
            val weekOfMonth = WeekFields.of(Locale.getDefault()).weekOfMonth()
            // e.g. a week starting on the 5th shows the label; one starting on the 12th shows it
            // only if the default locale's week rules put that date in week 1.
            this.monthIndicator.visibility = if(startOfWeekDate.get(weekOfMonth) == 1 || startOfWeekDate.dayOfMonth <= 7) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Real week row: swaps the invalid-week ring for the normal ring and selection indicator, and
     * reports its stored window to the listener.
     */
    class WeekViewHolder(binding: WeeklyGoalWeekSelectorBinding, private val listener: GoalWeekSelectorListener) : BreakdownViewHolder(binding) {
        var weekStart: Instant? = null
            private set
        private var selected = false
        private var weekHistory: MutableList<GoalBreakdown> = ArrayList()

        init {
            this.invalidWeekProgressBar.visibility = View.GONE
            this.currentWeekIndicator.visibility = View.VISIBLE
            this.currentWeekProgressBar.visibility = View.VISIBLE
            this.monthIndicator.visibility = View.VISIBLE
        }

        /**
         * With no argument the flag flips; INVISIBLE keeps the indicator's space reserved.
         */
        fun setSelected(state: Boolean = !this.selected) {
            this.selected = state
            if (state) {
                this.currentWeekIndicator.visibility = View.VISIBLE
            } else {
                this.currentWeekIndicator.visibility = View.INVISIBLE
            }
        }

        fun notifySelectionChanged(distanceGoalSet: Boolean, movingTimeGoalSet: Boolean, calorieGoalSet: Boolean, animate: Boolean) {
            // Sends the holder's own copy of the window, filled by bindWeek, so the holder must be
            // bound first.
            listener.onSelectionChanged(weekHistory, distanceGoalSet, movingTimeGoalSet, calorieGoalSet, animate)
        }

        fun bindWeek(goalBreakdown: GoalBreakdown, sixWeekHistory: List<GoalBreakdown>) {
            goalBreakdown.weekStart?.let{
                weekStart = it
                bindWeekStart(it)
                bindGoals(goalBreakdown.goals, goalBreakdown.isWithinCurrentWeek())
            }

            // The window is copied rather than kept as a sub-list, so later changes to the
            // adapter's list do not alter it.
            this.weekHistory.clear()
            this.weekHistory.addAll(sixWeekHistory)
        }

        fun bindGoals(goals: List<Goal>, inCurrentWeek: Boolean) {
            // Reset first so rings from a previously bound week do not carry over.
            currentWeekProgressBar.reset()
            // set overall progress
            goals.forEach { (goalType, goalValue, progress) ->
                if(goalValue != null && goalValue > 0) {
                    // Each goal with a positive target adds its ratio, e.g. 2 of 3 gives about
                    // 0.667; null or non-positive targets are skipped, which avoids dividing by
                    // zero.
                    currentWeekProgressBar.setScaledGoalProgress(goalType,
                            (progress / goalValue).toFloat(),
                            inCurrentWeek)
                }
            }
        }
    }

    /**
     * Delegate Interface responsible for sending callbacks to the owner of the adapter
     */
    interface GoalWeekSelectorListener {
        /**
         * shouldAnimate is true from the adapter's automatic selections and false from clicks.
         */
        fun onSelectionChanged(weekSelection: List<GoalBreakdown>, isDistanceSet: Boolean, isMovingTimeSet: Boolean, isCaloriesSet: Boolean, shouldAnimate: Boolean)
    }

    /**
     * Holds the loading footer layout; both bind methods do nothing for it.
     */
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val CELL_LIMIT = 8
        /**
         * Markers compared against the first payload in onBindViewHolder.
         */
        private const val PAYLOAD_UPDATE = 100
        private const val PAYLOAD_UPDATE_INIT_DELAY = 200
        /**
         * Row types stored in itemTypes; any value other than week or footer creates a
         * BreakdownViewHolder.
         */
        private const val ITEM_TYPE_WEEK = 0
        private const val ITEM_TYPE_LOADING_FOOTER = 1
        private const val ITEM_TYPE_EMPTY = 2 // placeholder rows
    }
}
