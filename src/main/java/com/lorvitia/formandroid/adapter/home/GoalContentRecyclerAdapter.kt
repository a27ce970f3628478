/*
 * Shows a weekly goal summary as a fixed list of five rows: one header row, then cards for swim
 * days, distance, moving time and calories. The row types are filled once in init and never
 * change. updateData swaps in a new breakdown list and new entitlement flags, then rebinds every
 * row. Both holders treat the first breakdown as the week on screen: the header combines that
 * week's goals into one ring, and each card picks its own goal by a type string taken from its
 * view type. Taps on a card's add, option and see-more controls go to GoalContentListener with
 * that card's type string.
 */
package com.lorvitia.formandroid.adapter.home

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.WeeklyGoalGoalCardBinding
import app.ui.binding.WeeklyGoalProgressBinding
import com.lorvitia.formandroid.model.goal.Goal
import com.lorvitia.formandroid.model.goal.GoalBreakdown
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.widget.CircularProgressView
import com.lorvitia.formandroid.widget.GoalCircularProgressView
import com.lorvitia.formandroid.widget.WeeklyGoalBarChart
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import kotlin.math.roundToInt

/**
 * The listener is handed to every card holder when the holder is created. The constructor list is
 * stored by the init block at the end of the class.
 */
class GoalContentRecyclerAdapter(
    goalBreakdownList: List<GoalBreakdown>,
    private var listener: GoalContentListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Has no initializer and is first assigned in the trailing init block. Element order matters,
     * because both holders read only the first element for the displayed week.
     */
    private var goalBreakdowns: List<GoalBreakdown>

    /**
     * These three flags stay false until updateData runs. Until then, a distance, moving-time or
     * calories card whose latest goal is not set counts as locked.
     */
    private var distanceEnabled = false
    private var movingTimeEnabled = false
    private var caloriesEnabled = false

    /**
     * Filled once with five types in a fixed order, so getItemCount is always 5. Position 0 is the
     * header and positions 1 to 4 are the goal cards.
     */
    private val itemTypes: MutableList<Int> = ArrayList()

    class WeeklyGoalViewHolder(
        viewBinding: WeeklyGoalGoalCardBinding,
        private val viewType: Int,
        private val listener: GoalContentListener,
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val goalTypeIcon: ImageView = viewBinding.imageWeeklyGoalGoalType
        private val goalTypeLabel: TextView = viewBinding.textWeeklyGoalGoalType
        private val addButton: FormButtonPrimary = viewBinding.bttnWeeklyGoalAdd
        private val optionButton: ImageView = viewBinding.imageWeeklyGoalOption
        private val expandedLayout: ConstraintLayout = viewBinding.layoutWeeklyGoalGoalExpanded
        private val progressView: CircularProgressView = viewBinding.progressWeeklyGoalGoalProgressBar
        private val percentageText: TextView = viewBinding.textWeeklyGoalGoalPercentage
        private val progressText: TextView = viewBinding.textWeeklyGoalGoalProgress
        private val remainingText: TextView = viewBinding.textWeeklyGoalRemainingProgress
        private val historyChart: WeeklyGoalBarChart = viewBinding.barchartWeeklyGarbeNor
        private val seeMoreText: TextView = viewBinding.textWeeklyGoalWeekHistorySeeMore
        // Chosen in init from viewType. It is matched against Goal.goalType and drives the icon,
        // label and color choices.
        private var goalType: String
        // Taken from the first breakdown during bind. It keeps its previous value when the list is
        // empty, because bind returns early.
        private var isWithinCurrentWeek: Boolean = false
        private var isAddable: Boolean = false
        // The value reported to the listener. It is 0.0 for a current-week card with no goal set,
        // and the locked branch and an empty list leave it unchanged.
        private var goalValue: Double = 0.0

        init {
            // Any other viewType, including CALORIES_GOAL_VIEW_TYPE (5), falls through to
            // "calories".
            goalType = when (viewType) {
                SWIM_DAYS_GOAL_VIEW_TYPE -> "swimdays"
                DISTANCE_GOAL_VIEW_TYPE -> "distance"
                MOVING_TIME_GOAL_VIEW_TYPE -> "movingtime"
                else -> "calories"
            }

            // The handlers receive the clicked View but ignore it; each one only forwards to the
            // listener.
            addButton.setOnClickListener(this::onAddClicked)
            optionButton.setOnClickListener(this::onOptionClicked)
            seeMoreText.setOnClickListener(this::onSeeMoreClicked)
        }

        private fun notifyGoalSet() {
            listener.onGoalChanged(goalType, goalValue, isWithinCurrentWeek)
        }

        private fun notifyHistoryRequested() {
            listener.onHistoryClicked(goalType)
        }

        private fun notifyAddGoal() {
            listener.onAddGoal(goalType, goalValue)
        }

        // Does nothing when goalValue is null. With progress 2.5 and goal 4, 100 * 0.625 = 62.5,
        // and roundToInt gives "63%". A zero goal hides the percentage and the remaining text, but
        // the range text is still set. A negative goal shows a percentage but hides the remaining
        // text.
        private fun updateProgressTexts(progress: Double, goalValue: Double?) {
            if (goalValue != null) {
                val isNoGoal = goalValue == 0.0
                if (isNoGoal) {
                    percentageText.visibility = View.GONE
                } else {
                    val percentageOfProgress =
                        (100 * (progress / goalValue)).roundToInt()
                    percentageText.text = "$percentageOfProgress%"

                    val color = getProgressColorRes()
                    val colorValue = AppResources.getColor(color)
                    percentageText.setTextColor(colorValue)

                    percentageText.visibility = View.VISIBLE
                }
                progressText.text = UnitFormatter.formatGoalRange(goalType, progress, goalValue)
                if (goalValue > 0) {
                    remainingText.text = UnitFormatter.formatGoalRemaining(goalType, progress, goalValue)
                    remainingText.visibility = View.VISIBLE
                } else {
                    remainingText.visibility = View.GONE
                }
            }
        }

        // The icon tint is reset to secondaryWhite on every bind, after the type-specific icon and
        // label are set.
        private fun bindGoalTypeView() {
            when (goalType) {
                "movingtime" -> {
                    goalTypeIcon.setImageResource(DrawableIds.ic_time)
                    goalTypeLabel.text = AppResources.getString(StringResourceIds.my_weekly_goal_goalType_movingTime)
                }

                "distance" -> {
                    goalTypeIcon.setImageResource(DrawableIds.ic_distance)
                    goalTypeLabel.text =
                        AppResources.getString(StringResourceIds.my_weekly_goal_goalType_distance)
                }

                "swimdays" -> {
                    goalTypeIcon.setImageResource(DrawableIds.ic_activities)
                    goalTypeLabel.text = AppResources.getString(StringResourceIds.my_weekly_goal_goalType_swimDays)
                }

                "calories" -> {
                    goalTypeIcon.setImageResource(DrawableIds.ic_calorie)
                    goalTypeLabel.text = AppResources.getString(StringResourceIds.my_weekly_goal_goalType_calories)
                }
            }

            val colorVal = AppResources.getColor(ColorIds.secondaryWhite)
            goalTypeIcon.imageTintList = ColorStateList.valueOf(colorVal)
        }

        private fun onAddClicked(view: View) {
            notifyAddGoal()
        }

        private fun onOptionClicked(view: View) {
            notifyGoalSet()
        }

        private fun onSeeMoreClicked(view: View) {
            notifyHistoryRequested()
        }

        // Any type other than distance, swimdays or movingtime falls back to the calorie colors.
        // The same fallback applies in getProgressColorRes.
        private fun getProgressBgColorRes(): Int {
            return when (goalType) {
                "distance" -> ColorIds.distanceProgressBgColor
                "swimdays" -> ColorIds.swimDaysProgressBgColor
                "movingtime" -> ColorIds.timeProgressBgColor
                else -> ColorIds.calorieProgressBgColor
            }
        }

        private fun getProgressColorRes(): Int {
            return when (goalType) {
                "distance" -> ColorIds.distanceProgressColor
                "swimdays" -> ColorIds.swimDaysProgressColor
                "movingtime" -> ColorIds.timeProgressColor
                else -> ColorIds.calorieProgressColor
            }
        }

        // The type icon and label are set before the empty-list check, so an empty list still
        // shows a labeled card with everything else left as it was.
        fun bindGoalBreakdowns(
            goalBreakdownList: List<GoalBreakdown>,
            distanceEnabled: Boolean,
            movingTimeEnabled: Boolean,
            caloriesEnabled: Boolean,
        ) {
            bindGoalTypeView()
            if (goalBreakdownList.isEmpty()) {
                return
            }

            // The week flag comes from the first breakdown only; later breakdowns only feed the
            // chart.
            isWithinCurrentWeek = goalBreakdownList.first().isWithinCurrentWeek()
            // Builds one goal per breakdown, in the same order. A breakdown with no goal of this
            // type gives a default Goal().
            val goals = goalBreakdownList.map { breakdown ->
                breakdown.goals.firstOrNull { it.goalType == goalType } ?: Goal()
            }

            historyChart.goalType = goalType
            historyChart.setProgress(goalBreakdownList)

            // This cannot fail, because the early return ensures at least one breakdown and so one
            // mapped goal.
            val latestGoal = goals.first()

            // Only distance, moving time and calories can be locked; swim days always stays
            // addable. A card is locked when its flag is off and the latest goal is not set, so a
            // goal that is already set stays visible even when the flag is off.
            var isEntitlementLocked = false
            when (viewType) {
                DISTANCE_GOAL_VIEW_TYPE -> {
                    isEntitlementLocked = !distanceEnabled && !latestGoal.isSet()
                }

                MOVING_TIME_GOAL_VIEW_TYPE -> {
                    isEntitlementLocked = !movingTimeEnabled && !latestGoal.isSet()
                }

                CALORIES_GOAL_VIEW_TYPE -> {
                    isEntitlementLocked = !caloriesEnabled && !latestGoal.isSet()
                }
            }
            isAddable = !isEntitlementLocked

            // There are three outcomes. A current week with no goal set shows only the add button.
            // A set goal, or a past week that is addable, shows the expanded progress with the
            // option button only in the current week. A past week that is locked hides all three
            // controls.
            if (isWithinCurrentWeek || isAddable) {
                if (isWithinCurrentWeek && !latestGoal.isSet()) {
                    addButton.visibility = View.VISIBLE
                    expandedLayout.visibility = View.GONE
                    optionButton.visibility = View.GONE

                    goalValue = 0.0
                } else {
                    addButton.visibility = View.GONE
                    expandedLayout.visibility = View.VISIBLE
                    optionButton.visibility = if (isWithinCurrentWeek) View.VISIBLE else View.GONE

                    // A null goal value becomes 0.0, and updateProgressTexts then hides the
                    // percentage and the remaining text.
                    goalValue = latestGoal.goalValue ?: 0.0
                    updateProgressTexts(latestGoal.progress, goalValue)

                    progressView.updateProgress(
                        getProgressBgColorRes(),
                        getProgressColorRes(),
                        goalValue.toFloat(),
                        latestGoal.progress.toFloat(),
                        isWithinCurrentWeek
                    )
                }
            } else {
                addButton.visibility = View.GONE
                optionButton.visibility = View.GONE
                expandedLayout.visibility = View.GONE
            }
        }
    }

    class WeeklyGoalHeaderViewHolder(viewBinding: WeeklyGoalProgressBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val weekNumberText: TextView = viewBinding.textWeeklyGoalWeekNumber
        private val goalProgressView: GoalCircularProgressView = viewBinding.progressWeeklyGoalGoalProgressBar
        private val remainingDaysText: TextView = viewBinding.textWeeklyGoalRemainingDays

        /**
         * Reads only the first breakdown and draws nothing when its weekStart is null. For each
         * goal, a positive goal animates the ratio, so 30 of 40 gives 0.75. A zero or negative
         * goal passes the raw progress to setScaledGoalProgress, and a null goal is skipped.
         */
        fun bindGoals(goalBreakdownList: List<GoalBreakdown>) {
            if (goalBreakdownList.isEmpty()) {
                return
            }

            val goalBreakdown = goalBreakdownList.first()
            val weekStart = goalBreakdown.weekStart
            if (weekStart != null) {
                // The view is reset before the loop, so a holder rebound after updateData does not
                // keep rings from an earlier bind.
                goalProgressView.reset()
                for (goal in goalBreakdown.goals) {
                    val type = goal.goalType
                    val goalVal = goal.goalValue
                    val progressVal = goal.progress
                    if (goalVal != null && goalVal > 0) {
                        val relativeProgress = progressVal / goalVal
                        goalProgressView.animateGoalProgress(
                            type,
                            relativeProgress.toFloat(),
                            isCurrentWeek = goalBreakdown.isWithinCurrentWeek()
                        )
                    } else if (goalVal != null) {
                        goalProgressView.setScaledGoalProgress(
                            type,
                            progressVal.toFloat(),
                            goalBreakdown.isWithinCurrentWeek()
                        )
                    }
                }

                // Set week range label
                val weeklyRange = DateUtils.toLocalDate(weekStart)
                weekNumberText.text = DateUtils.formatUpperWeekRange(weeklyRange)

                // The current week shows the days left in the time chart color. A past week shows
                // the completed summary string in grey.
                val remainingDaysLabel = if (goalBreakdown.isWithinCurrentWeek()) {
                    remainingDaysText.setTextColor(AppResources.getColor(ColorIds.timePieChartColor))
                    DateUtils.getRemainingDaysNoExclamationText(weekStart)
                } else {
                    remainingDaysText.setTextColor(AppResources.getColor(ColorIds.calmingGrey500))
                    AppResources.getString(StringResourceIds.my_weekly_goal_completedWeeklySummary)
                }
                remainingDaysText.text = remainingDaysLabel
            }
        }

    }

    override fun getItemCount(): Int {
        return itemTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemTypes[position]
    }

    /**
     * The item types never change, so a full notifyDataSetChanged is what makes every row rebind
     * with the new list and flags.
     */
    fun updateData(
        newGoalBreakdownList: List<GoalBreakdown>,
        distanceEnabled: Boolean,
        movingTimeEnabled: Boolean,
        caloriesEnabled: Boolean,
    ) {
        this.goalBreakdowns = newGoalBreakdownList
        this.distanceEnabled = distanceEnabled
        this.movingTimeEnabled = movingTimeEnabled
        this.caloriesEnabled = caloriesEnabled

        this.notifyDataSetChanged()
    }

    /**
     * Both holder types receive the whole breakdown list. The header is not given the entitlement
     * flags.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WeeklyGoalHeaderViewHolder -> holder.bindGoals(this.goalBreakdowns)
            is WeeklyGoalViewHolder -> holder.bindGoalBreakdowns(
                goalBreakdowns,
                distanceEnabled,
                movingTimeEnabled,
                caloriesEnabled,
            )
        }
    }

    /**
     * PROGRESS_VIEW_TYPE gets the header. Every other view type gets a goal card, and the viewType
     * passed in decides that card's goalType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PROGRESS_VIEW_TYPE -> {
                val viewBinding =
                    WeeklyGoalProgressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                WeeklyGoalHeaderViewHolder(viewBinding)
            }

            else -> {
                val viewBinding =
                    WeeklyGoalGoalCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                WeeklyGoalViewHolder(viewBinding, viewType, listener)
            }
        }
    }

    /**
     * These are the item view types that itemTypes holds. The calories card is reached through the
     * card's else branch, not by matching its own constant.
     */
    companion object {
        private const val PROGRESS_VIEW_TYPE = 1
        private const val SWIM_DAYS_GOAL_VIEW_TYPE = 2
        private const val DISTANCE_GOAL_VIEW_TYPE = 3
        private const val MOVING_TIME_GOAL_VIEW_TYPE = 4
        private const val CALORIES_GOAL_VIEW_TYPE = 5
    }

    /**
     * onGoalChanged comes from the option button, onAddGoal from the add button and
     * onHistoryClicked from the see-more text. Each call carries the card's type string.
     */
    interface GoalContentListener {
        fun onGoalChanged(goalType: String, value: Double, isWithinCurrentWeek: Boolean)
        fun onAddGoal(goalType: String, value: Double)
        fun onHistoryClicked(goalType: String)
    }

    /**
     * Runs after the property initializers above it, so itemTypes already exists here. The add
     * order fixes the position of each row.
     */
    init {
        this.goalBreakdowns = goalBreakdownList

        itemTypes.clear()
        itemTypes.add(PROGRESS_VIEW_TYPE)
        itemTypes.add(SWIM_DAYS_GOAL_VIEW_TYPE)
        itemTypes.add(DISTANCE_GOAL_VIEW_TYPE)
        itemTypes.add(MOVING_TIME_GOAL_VIEW_TYPE)
        itemTypes.add(CALORIES_GOAL_VIEW_TYPE)
    }
}
