/*
 * Shows a user's training plan as a RecyclerView list whose rows depend on the plan's state. An
 * invalid plan gets a single empty row, a completed plan gets a progress chart, a summary and a
 * header label, and an ongoing plan gets a progress chart plus a weekly distance graph. The
 * adapter keeps one view-type constant per row in items, and getItemViewType, onCreateViewHolder
 * and onBindViewHolder all work off that list. setPlanDetails rebuilds the rows, while
 * setLastSynced and setSyncStatus only store values and refresh the ongoing chart row. Holders
 * report taps back through MyPlanListener, either as a named plan action or as a sync request.
 */
package app.plans.ui

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import activitydetails.UserActivityAdapter
import app.bluetooth2.BleDeviceManager
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.RawIds
import app.resources.StringResourceIds
import app.ui.binding.CompletedPlanProgressChartBinding
import app.ui.binding.CompletedPlanSummaryBinding
import app.ui.binding.MyPlanEmptyBinding
import app.ui.binding.SavedPlanProgressChartBinding
import app.ui.binding.SavedPlanWeeklyDistanceCellBinding
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.model.plans.PlanAchievementRequirements
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.time.Instant

/**
 * The adapter owns planDetails, lastSynced and syncStatus. Holders receive them only as bind
 * arguments and hold no reference back to the adapter.
 */
class MyPlanAdapter(
    private var planDetails: UserPlanDetails,
    private val listener: MyPlanListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback for the host. onPlanAction receives "plan_my_plan" from the empty row and
     * "plan_my_plan_completed" from the completed summary. onSyncRequested comes from the ongoing
     * chart's info icon.
     */
    interface MyPlanListener {
        fun onPlanAction(action: String)
        fun onSyncRequested()
    }


    companion object {
        private val TAG = MyPlanAdapter::class.java.simpleName

        /**
         * Row identifiers. The values are stored directly in items and returned as view types, so
         * each must be distinct and must match a branch in onCreateViewHolder.
         */
        private const val VIEW_TYPE_ONGOING_PLAN = 0
        private const val VIEW_TYPE_WEEKLY_DISTANCE = 1
        private const val VIEW_TYPE_FINISHED_PLAN_SUMMARY = 2
        private const val VIEW_TYPE_FULL_PLAN_SUMMARY = 3
        private const val VIEW_TYPE_MY_PLAN_LABEL = 4
        private const val VIEW_TYPE_NO_PLAN = 5
    }

    /**
     * Holds one entry per visible row, each a VIEW_TYPE constant. The same list object is kept for
     * the adapter's lifetime and is only cleared and refilled.
     */
    private var items = mutableListOf<Int>()
    /**
     * Null until setLastSynced is called. It is passed to the ongoing holder, which uses it for
     * the remaining-time text, not for the last-synced label.
     */
    private var lastSynced: Instant? = null
    /**
     * Null until setSyncStatus is called, and the ongoing chart treats null the same as status 1.
     */
    private var syncStatus: Int? = null

    /**
     * Fills the rows from the constructor's plan so getItemCount is correct before the first
     * layout.
     */
    init {
        populateItems(items)
    }

    override fun getItemCount() = items.size

    /**
     * Because items holds view-type constants, the type is the stored value itself. For example, a
     * completed plan gives types 2, 3 and 4 for positions 0, 1 and 2.
     */
    override fun getItemViewType(position: Int) = items[position]

    /**
     * Appends rows without clearing, so callers must pass an empty list. Cases are checked in
     * order: an invalid plan gives only the empty row even if isCompleted is set, a completed plan
     * gives three rows, and anything else gives two.
     */
    fun populateItems(list: MutableList<Int>) {
        when {
            planDetails.isInvalidPlan() -> list.add(VIEW_TYPE_NO_PLAN)
            planDetails.isCompleted -> {
                list.add(VIEW_TYPE_FINISHED_PLAN_SUMMARY)
                list.add(VIEW_TYPE_FULL_PLAN_SUMMARY)
                list.add(VIEW_TYPE_MY_PLAN_LABEL)
            }

            else -> {
                list.add(VIEW_TYPE_ONGOING_PLAN)
                list.add(VIEW_TYPE_WEEKLY_DISTANCE)
            }
        }
    }

    /**
     * Replaces the plan and rebuilds items in place. A full notifyDataSetChanged is used because
     * both the row count and the row types can change, for example going from an ongoing plan with
     * two rows to a completed one with three.
     */
    fun setPlanDetails(userPlanDetails: UserPlanDetails) {

        this.planDetails = userPlanDetails
        val list = items
        list.clear()
        populateItems(list)

        notifyDataSetChanged()
    }


    /**
     * Stores the instant and rebinds only the ongoing chart row. For a completed or invalid plan
     * indexOf returns -1 and no row is refreshed, but the value is still kept for later binds.
     */
    fun setLastSynced(instant: Instant?) {
        this.lastSynced = instant

        val index = items.indexOf(VIEW_TYPE_ONGOING_PLAN)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }


    /**
     * Follows the same pattern as setLastSynced. Rebinding the ongoing row re-runs its whole bind
     * with the unchanged plan.
     */
    fun setSyncStatus(status : Int) {
        this.syncStatus = status

        val index = items.indexOf(VIEW_TYPE_ONGOING_PLAN)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }


    /**
     * Only four holder types take data. The header, empty and fallback holders get all their
     * content from their layouts and init blocks, so they match no branch and nothing is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OngoingPlanHolder -> holder.bind(planDetails, lastSynced, syncStatus)
            is WeeklyDistanceHolder -> holder.bind(planDetails)
            is CompletedPlanProgressHolder -> holder.bind(planDetails)
            is CompletedPlanSummaryHolder -> holder.bind(planDetails)
        }
    }

    /**
     * Each view type gets its own binding and holder, and holders that report taps receive the
     * adapter's listener. Views are inflated with attachToRoot false because RecyclerView attaches
     * them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ONGOING_PLAN -> {
                val binding = SavedPlanProgressChartBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                OngoingPlanHolder(binding, listener)
            }

            VIEW_TYPE_WEEKLY_DISTANCE -> {
                val binding = SavedPlanWeeklyDistanceCellBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                WeeklyDistanceHolder(binding)
            }

            VIEW_TYPE_FINISHED_PLAN_SUMMARY -> {
                val binding = CompletedPlanProgressChartBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                CompletedPlanProgressHolder(binding)
            }

            VIEW_TYPE_FULL_PLAN_SUMMARY -> {
                val binding = CompletedPlanSummaryBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                CompletedPlanSummaryHolder(binding, listener)
            }

            VIEW_TYPE_MY_PLAN_LABEL -> {
                val view = layoutInflater.inflate(
                    LayoutIds.cell_completed_plan_workout_feed_header,
                    parent,
                    false
                )
                CompletedPlanHeaderHolder(view)
            }

            VIEW_TYPE_NO_PLAN -> {
                val binding = MyPlanEmptyBinding.inflate( layoutInflater,parent, false)
                EmptyPlanHolder(binding, listener)
            }

            else -> {
                // Fallback for any type without a branch above. populateItems only adds the six
                // constants, so this adapter's own rows do not reach it.
                val view = layoutInflater.inflate(
                    LayoutIds.cell_generic_empty_item,
                    parent,
                    false
                )
                UserActivityAdapter.EmptyViewHolder(view)
            }
        }

    }

    /**
     * Ongoing plan chart. Each bind sets the completed count, remaining time, badge, level
     * requirements, time progress, workout progress and sync icon from the plan and the adapter's
     * sync values.
     */
    class OngoingPlanHolder(
        binding: SavedPlanProgressChartBinding,
        private val listener: MyPlanListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val completedWorkoutsText = binding.textSavedPlanCompletedWorkouts
        private val completedUnitText = binding.textSavedPlanCompletedWorkoutsUnit
        private val lastSyncedText = binding.textSavedPlanLastSync
        private val remainingTimeText = binding.textSavedPlanRemainingTime
        private val rewardBadgeImage = binding.imageSavedPlanRewardBadge
        private val rewardBadgeText = binding.textSavedPlanRewardBadge
        private val timeProgressView = binding.progressSavedPlanTimeProgress
        private val workoutsProgressView = binding.progressSavedPlanWorkoutsProgress
        private val totalWorkoutsText = binding.textSavedPlanTotalWorkoutsCount
        private val syncIcon = binding.lottieSavedPlanSyncIcon

        private val bronzeRequirementText = binding.textSavedPlanRewardBadgeBronzeRequirement
        private val silverRequirementText = binding.textSavedPlanRewardBadgeSilverRequirement
        private val goldRequirementText = binding.textSavedPlanRewardBadgeGoldRequirement

        private val bronzeBadge = binding.imageSavedPlanRewardBadgeBronze
        private val silverBadge = binding.imageSavedPlanRewardBadgeSilver
        private val goldBadge = binding.imageSavedPlanRewardBadgeGold

        /**
         * Shared by the count animation and the progress animation, so the two finish together.
         */
        private val animationDuration = 800L
        /**
         * Last values this holder showed. A rebind with the same value, such as one triggered by
         * setSyncStatus, sets it without animating again. Null means nothing has been shown yet,
         * so the first bind can animate.
         */
        private var shownCompletedWorkoutsCount: Int? = null
        private var shownWorkoutProgress: Float? = null

        init {
            // A tap on the info icon sends a sync request; the view argument passed along is not
            // used.
            binding.infoIcon.setOnClickListener { handleClick(it) }
        }

        private fun handleClick(view: View) {
            notifySyncRequested()
        }

        private fun notifySyncRequested() {
            listener.onSyncRequested()
        }

        /**
         * bindLastSynced and bindSyncIcon both read the same syncStatus, so the last-synced label
         * and the icon stay in step.
         */
        fun bind(userPlanDetails: UserPlanDetails, lastSynced: Instant?, syncStatus: Int?) {
            bindCompletedWorkouts(
                previousCompletedWorkoutsCount = userPlanDetails.previousCompletedWorkoutsCount,
                completedWorkoutsCount = userPlanDetails.completedWorkoutsCount,
            )

            // The last-sync label uses the BLE device's timestamp, not the adapter's lastSynced. A
            // null anywhere in the chain gives null, which is passed on to
            // formatSyncTimeAgoNullable.
            val lastKnownSyncTimestamp =
                BleDeviceManager.getInstance()?.device?.deviceInfo?.lastSynced

            bindLastSynced(lastKnownSyncTimestamp, syncStatus)

            // lastSynced here is the adapter's value from setLastSynced, combined with the plan's
            // start time and week numbers.
            remainingTimeText.text = DateUtils.getRemainingPlanText(
                startedAt = userPlanDetails.startedAt,
                lastSynced, userPlanDetails.numberOfWeeks, userPlanDetails.currentWeekNumber,
                false
            )
            totalWorkoutsText.text = userPlanDetails.totalWorkoutsCount.toString()
            bindBadge(userPlanDetails = userPlanDetails)

            bindRequirements(
                requirements = userPlanDetails.achievementLevels?.achievementRequirements,
                totalWorkouts = userPlanDetails.totalWorkoutsCount
            )

            updateTimeProgress(userPlanDetails.numberOfWeeks, userPlanDetails.currentWeekNumber)
            animateWorkoutProgress(
                userPlanDetails.workoutProgress,
                userPlanDetails.previousWorkoutProgress
            )

            bindSyncIcon(syncStatus)
        }

        /**
         * The count is animated up from the previous value, but the unit label is picked from the
         * final count. A count of 1 gives the singular string, and 0 or 2 and above give the
         * plural.
         */
        private fun bindCompletedWorkouts(previousCompletedWorkoutsCount: Int, completedWorkoutsCount: Int) {
            animateCompletedWorkouts(
                previousCompletedWorkoutsCount,
                completedWorkoutsCount
            )

            val unit = if (completedWorkoutsCount == 1) {
                AppResources.getString(StringResourceIds.myPlan_progressChart_completedWorkout)
            } else {
                AppResources.getString(StringResourceIds.myPlan_progressChart_completedWorkouts)
            }
            completedUnitText.text = unit
        }

        // Status 1 hides the icon, 2 and 4 play the syncing animation, 3 shows the checkmark
        fun bindSyncIcon(syncStatus: Int?) {
            // Null is handled like 1. Any value not matched below, such as 0 or 5, falls to the
            // last branch and shows the red-dot image.
            if (syncStatus == null || syncStatus == 1) {
                syncIcon.visibility = View.GONE
            } else if (syncStatus == 2 || syncStatus == 4) {
                syncIcon.visibility = View.VISIBLE

                // The syncing animation uses the default icon size, while the static images below
                // use the goggle size in dp converted to pixels.
                syncIcon.layoutParams.height =
                    AppResources.getDimension(DimenIds.formIconDefaultSizeV2).toInt()
                syncIcon.layoutParams.width =
                    AppResources.getDimension(DimenIds.formIconDefaultSizeV2).toInt()

                syncIcon.setAnimation(RawIds.syncing)
                // Repeats without end, so the icon keeps spinning for as long as the status stays
                // 2 or 4.
                syncIcon.repeatCount = ValueAnimator.INFINITE
                syncIcon.playAnimation()
            } else if (syncStatus == 3) {
                syncIcon.visibility = View.VISIBLE
                // Sizes the static image at 34 by 28.3 dp, converted to pixels for the screen's
                // density.
                syncIcon.layoutParams.width =
                    (DensityUtils.dpToPx(this@OngoingPlanHolder.goggleWidthDp)).toInt()
                syncIcon.layoutParams.height =
                    (DensityUtils.dpToPx(this@OngoingPlanHolder.goggleHeightDp)).toInt()
                syncIcon.setImageResource(DrawableIds.ic_goggles_checkmark)
            } else {
              syncIcon.visibility = View.VISIBLE
                syncIcon.layoutParams.width =
                    (DensityUtils.dpToPx(this@OngoingPlanHolder.goggleWidthDp)).toInt()
                syncIcon.layoutParams.height =
                    (DensityUtils.dpToPx(this@OngoingPlanHolder.goggleHeightDp)).toInt()
                syncIcon.setImageResource(DrawableIds.ic_goggles_red_dot)
            }
        }

        private fun bindRequirements(requirements: List<PlanAchievementRequirements>?, totalWorkouts: Int) {

            // Levels are matched ignoring case. Unknown level names are skipped, and a null list
            // changes nothing. If a level repeats, the later entry overwrites the text and marker.
            // These branches only ever make views visible. A non-null list first hides all six.
            if (requirements != null) {
                listOf(goldBadge, goldRequirementText, silverBadge, silverRequirementText, bronzeBadge, bronzeRequirementText)
                    .forEach { it.visibility = View.GONE }
            }
            requirements?.forEach { levels ->
                when(levels.level.lowercase()) {
                    "gold" -> {
                        goldBadge.visibility = View.VISIBLE
                        goldRequirementText.visibility = View.VISIBLE
                        goldRequirementText.text = AppResources.getFormattedString(
                            StringResourceIds.savedPlan_progressChart_workoutRequirement,
                            levels.workoutsCount
                        )

                        // The marker is placed from the level's workout count against the plan
                        // total, for example 20 of 24 workouts.
                        workoutsProgressView.setGoldMarker(
                            levels.workoutsCount,
                            totalWorkouts
                        )
                    }

                    "silver" -> {
                        silverBadge.visibility = View.VISIBLE
                        silverRequirementText.visibility = View.VISIBLE
                        silverRequirementText.text = AppResources.getFormattedString(
                            StringResourceIds.savedPlan_progressChart_workoutRequirement,
                            levels.workoutsCount
                        )

                        workoutsProgressView.setSilverMarker(
                            levels.workoutsCount,
                            totalWorkouts
                        )
                    }

                    "bronze" -> {
                        bronzeBadge.visibility = View.VISIBLE
                        bronzeRequirementText.visibility = View.VISIBLE
                        bronzeRequirementText.text = AppResources.getFormattedString(
                            StringResourceIds.savedPlan_progressChart_workoutRequirement,
                            levels.workoutsCount
                        )

                        workoutsProgressView.setBronzeMarker(
                            levels.workoutsCount,
                            totalWorkouts
                        )
                    }
                }
            }
        }

        /**
         * The label is shown only for status 3, the same state that shows the checkmark icon. Its
         * text is refreshed on every bind, so it is current whenever it appears.
         */
        private fun bindLastSynced(lastSynced: Instant?, syncStatus: Int?) {

            lastSyncedText.visibility =
                if (syncStatus != null && syncStatus == 3) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            lastSyncedText.text = AppResources.getFormattedString(
                StringResourceIds.myPlan_progressChart_lastSynced,
                DateUtils.formatSyncTimeAgoNullable(lastSynced)
            )
        }

        /**
         * Levels are tested bronze, then silver, then gold, and the first true check sets the text
         * and colour. With none earned, the unearned text is shown in the disabled colour. The
         * medal image is set from medalImageResId regardless of which branch ran.
         */
        private fun bindBadge(userPlanDetails: UserPlanDetails) {
            rewardBadgeText.visibility = View.VISIBLE

            when {
                userPlanDetails.isBronzeEarned() -> {
                    rewardBadgeText.text =
                        AppResources.getString(StringResourceIds.savedPlan_progressChart_badgeBronze)
                    rewardBadgeText.setTextColor(AppResources.getColor(ColorIds.plan_medalBronze))
                }

                userPlanDetails.isSilverEarned() -> {
                    rewardBadgeText.text =
                        AppResources.getString(StringResourceIds.savedPlan_progressChart_badgeSilver)
                    rewardBadgeText.setTextColor(AppResources.getColor(ColorIds.plan_medalSilver))
                }

                userPlanDetails.isGoldEarned() -> {
                    rewardBadgeText.text =
                        AppResources.getString(StringResourceIds.savedPlan_progressChart_badgeGold)
                    rewardBadgeText.setTextColor(AppResources.getColor(ColorIds.plan_medalGold))
                }

                else -> {
                    rewardBadgeText.text =
                        AppResources.getString(StringResourceIds.savedPlan_progressChart_badgeUnearned)
                    rewardBadgeText.setTextColor(AppResources.getColor(ColorIds.plan_medalDisable))
                }
            }

            rewardBadgeImage.visibility = View.VISIBLE
            rewardBadgeImage.setImageResource(userPlanDetails.medalImageResId)
        }

        /**
         * Progress is the share of whole weeks already passed. For week 3 of 8: (3-1)*7 = 14 days,
         * and 14*100/56 = 25.0. Week 1 gives 0 for any positive week count. The division is done
         * in Float, so zero weeks yields NaN or infinity instead of throwing.
         */
        private fun updateTimeProgress(numberOfWeeks: Int, currentWeekNumber: Int) {
            val daysCompleted = (currentWeekNumber-1) * 7
            val progress = (daysCompleted * 100.0f) / (numberOfWeeks * 7)
            timeProgressView.setProgress(progress)
        }

        /**
         * Animates only forward movement to a value this holder has not already shown. For
         * example, previous 0.4 and current 0.6 animates once, and a later rebind with 0.6 jumps
         * straight to 0.6. A drop or an equal value is set directly.
         */
        private fun animateWorkoutProgress(current: Float, previous: Float) {

            if (current > previous && current != shownWorkoutProgress) {
                workoutsProgressView.animateProgress(
                    previous,
                    current,
                    duration = animationDuration
                )
                // Saves current under the "previousWorkoutProgress" key as soon as the animation
                // starts.
                UserPreferences.getInstance()
                    .putFloat("previousWorkoutProgress", current)

            } else {
                workoutsProgressView.setProgress(current)
            }
            shownWorkoutProgress = current
        }

        private fun animateCompletedWorkouts(previous: Int, current: Int) {

            // Follows the same rule as animateWorkoutProgress. Going from 3 to 5, the text ticks
            // through 3, 4 and 5 over 800 ms and slows near the end; a repeat bind with 5 just
            // sets "5".
            if (current > previous && current != shownCompletedWorkoutsCount) {
                val animator = ValueAnimator.ofInt(previous, current)
                animator.duration = animationDuration
                animator.interpolator = DecelerateInterpolator()
                // On each frame, writes the animator's current Int into the count text.
                animator.addUpdateListener { handleAnimationUpdate(it) }
                animator.start()
                UserPreferences.getInstance()
                    .putInt("previousCompletedWorkoutsCount", current)
            } else {
                completedWorkoutsText.text = current.toString()
            }
            shownCompletedWorkoutsCount = current
        }

        private fun handleAnimationUpdate(animation: ValueAnimator) {
            completedWorkoutsText.text = animation.animatedValue.toString()
        }

        /**
         * Declared after the methods but initialised during construction, so they hold their
         * values before any bind reaches bindSyncIcon.
         */
        private val goggleWidthDp = 34f
        private val goggleHeightDp = 28.3f
    }

    /**
     * Weekly distance row with a graph that expands or collapses when the row is tapped.
     */
    class WeeklyDistanceHolder(binding: SavedPlanWeeklyDistanceCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val weeklyGroup = binding.groupSavedPlanWeeklyDistance
        private val expandIcon = binding.imageWeeklyDistanceExpand
        private val graphImage = binding.imageWeeklyDistanceGraph


        private fun handleClick(view: View) {
            toggleGraph()
        }

        /**
         * The graph's own visibility serves as the toggle state, and bind does not reset it, so a
         * reused holder keeps its last expanded state. When expanded, the arrow is rotated 180
         * degrees.
         */
        private fun toggleGraph() {
            when {
                graphImage.visibility == View.GONE -> {
                    graphImage.visibility = View.VISIBLE
                    expandIcon.rotation = 180f
                }

                else -> {
                    graphImage.visibility = View.GONE
                    expandIcon.rotation = 0f

                }
            }

        }

        fun bind(userPlanDetails: UserPlanDetails) {
            val weeklyDistanceUrl = userPlanDetails.images.weeklyDistanceImages.v2
            // The graph is loaded only for plans longer than one week that have a non-empty image
            // URL. Otherwise the whole weekly group is hidden. A loadable graph shows the group
            // again.
            if (userPlanDetails.numberOfWeeks > 1 && weeklyDistanceUrl.isNotEmpty()) {
                weeklyGroup.visibility = View.VISIBLE
                Glide.with(itemView.context)
                    .load(weeklyDistanceUrl)
                    .into(graphImage)
            } else {
                weeklyGroup.visibility = View.GONE
            }
            // Setting the listener on every bind replaces the earlier one, so each tap runs the
            // toggle once.
            itemView.setOnClickListener { handleClick(it) }
        }
    }

    /**
     * Static header row whose text comes entirely from the layout.
     */
    class CompletedPlanHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Completed plan statistics, plus a button that reports "plan_my_plan_completed" to the
     * listener.
     */
    class CompletedPlanSummaryHolder(
        binding: CompletedPlanSummaryBinding,
        private val listener: MyPlanListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val completedValueText = binding.textCompletedPlanWorkoutCompletedValue
        private val weekValueText = binding.textCompletedPlanWorkoutWeekValue
        private val distanceValueText = binding.textCompletedPlanTotalDistanceValue
        private val swimTimeValueText = binding.textCompletedPlanTotalSwimTimeValue
        private val fastestPaceValueText = binding.textCompletedPlanFastestPaceValue
        private val longestWorkoutValueText = binding.textCompletedPlanLongestWorkoutValue

        init {
            binding.findNextPlanButton.setOnClickListener {
                handleClick(it)
            }
        }

        private fun handleClick(view: View) {
            reportCompletedPlanTapped()
        }

        private fun reportCompletedPlanTapped() {
            listener.onPlanAction("plan_my_plan_completed")
        }

        fun bind(userPlanDetails: UserPlanDetails) {

            // Formats completed workouts against the plan total, for example 18 of 24.
            completedValueText.text = AppResources.getFormattedString(
                StringResourceIds.myPlan_summary_workoutsCompleted_value,
                userPlanDetails.summary.completedWorkoutsCount,
                userPlanDetails.totalWorkoutsCount
            )

            val workoutsPerWeek = DensityUtils.roundToDecimals(
                userPlanDetails.summary.completedWorkoutsCount / userPlanDetails.numberOfWeeks.toDouble(),
                1
            )

            weekValueText.text = workoutsPerWeek.toString()

            // The user's measurement system picks the distance units and the "m" or "y" label for
            // the pace below.
            val isMetric = (UserManager.getInstance().currentUser).measurementSystem.isMetric

            distanceValueText.text = UnitFormatter.formatDistanceNoSpace(
                userPlanDetails.summary.totalDistance, isMetric
            )

            swimTimeValueText.text =
                UnitFormatter.formatHoursMinutesFixed(userPlanDetails.summary.totalMovingTime)

            fastestPaceValueText.text = UnitFormatter.formatPer100Label(
                userPlanDetails.summary.fastestPace,
                if (isMetric) "m" else "y"
            )

            longestWorkoutValueText.text = UnitFormatter.formatDistanceNoSpace(
                userPlanDetails.summary.longestWorkoutDistance, isMetric
            )
        }
    }

    /**
     * Final chart for a completed plan. It shows the count without animation and sets only the
     * progress markers for the levels.
     */
    class CompletedPlanProgressHolder(binding: CompletedPlanProgressChartBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val badgeImage = binding.imageCompletedPlanRewardBadge
        private val badgeText = binding.textCompletedPlanRewardBadge
        private val totalWorkoutsText = binding.textCompletedPlanTotalWorkoutsCount
        private val completedWorkoutsText = binding.textCompletedPlanCompletedWorkouts
        private val completedUnitText = binding.textCompletedPlanCompletedWorkoutsUnit
        private val lastSyncedText = binding.textCompletedPlanLastSync
        private val progressView = binding.progressCompletedPlanWorkoutsProgress

        /**
         * Longer than the ongoing chart's 800 ms.
         */
        private val animationDuration = 1000L

        fun bind( completedPlanDetails: UserPlanDetails) {

            bindCompletedWorkouts(completedPlanDetails.completedWorkoutsCount)

            val lastKnownSyncTimestamp =
                BleDeviceManager.getInstance()?.device?.deviceInfo?.lastSynced

            // Uses the BLE device's timestamp. Unlike the ongoing chart, this label's visibility
            // is never changed here.
            bindLastSynced(lastKnownSyncTimestamp)

            totalWorkoutsText.text = completedPlanDetails.totalWorkoutsCount.toString()
            bindBadge(userPlanDetails = completedPlanDetails)

            bindRequirements(requirements = completedPlanDetails.achievementLevels?.achievementRequirements, totalWorkouts = completedPlanDetails.totalWorkoutsCount)

            animateProgress(completedPlanDetails.workoutProgress, completedPlanDetails.previousWorkoutProgress)
        }

        private fun bindCompletedWorkouts(count: Int) {
            completedWorkoutsText.text = count.toString()
            completedUnitText.text = if (count == 1) {
                AppResources.getString(StringResourceIds.completedPlan_progressChart_completedWorkout)
            } else {
                AppResources.getString(StringResourceIds.completedPlan_progressChart_completedWorkouts)
            }
        }

        private fun bindLastSynced(lastSynced: Instant?) {
            lastSyncedText.text = AppResources.getFormattedString(
                StringResourceIds.myPlan_progressChart_lastSynced,
                DateUtils.formatSyncTimeAgoNullable(lastSynced)
            )
        }

        /**
         * Only moves the progress-bar markers and leaves the badge and label views untouched. A
         * null list or an unknown level name changes nothing.
         */
        private fun bindRequirements(requirements: List<PlanAchievementRequirements>?, totalWorkouts: Int) {

            requirements?.forEach { levels ->
                when(levels.level.lowercase()) {
                    "gold" -> {

                        progressView.setGoldMarker(
                            levels.workoutsCount,
                            totalWorkouts
                        )
                    }

                    "silver" -> {

                        progressView.setSilverMarker(
                            levels.workoutsCount,
                            totalWorkouts
                        )
                    }

                    "bronze" -> {

                        progressView.setBronzeMarker(
                            levels.workoutsCount,
                            totalWorkouts
                        )
                    }
                }
            }
        }

        /**
         * Uses the same bronze, silver, gold order as the ongoing chart, but when no level is
         * earned the text is hidden instead of showing the unearned string.
         */
        private fun bindBadge(userPlanDetails: UserPlanDetails) {
            badgeText.visibility = View.VISIBLE
            when {
                userPlanDetails.isBronzeEarned() -> {
                    badgeText.text =
                        AppResources.getString(StringResourceIds.savedPlan_progressChart_badgeBronze)
                    badgeText.setTextColor(AppResources.getColor(ColorIds.plan_medalBronze))
                }

                userPlanDetails.isSilverEarned() -> {
                    badgeText.text =
                        AppResources.getString(StringResourceIds.savedPlan_progressChart_badgeSilver)
                    badgeText.setTextColor(AppResources.getColor(ColorIds.plan_medalSilver))
                }

                userPlanDetails.isGoldEarned() -> {
                    badgeText.text =
                        AppResources.getString(StringResourceIds.savedPlan_progressChart_badgeGold)
                    badgeText.setTextColor(AppResources.getColor(ColorIds.plan_medalGold))
                }

                else -> {
                    badgeText.visibility = View.GONE
                }
            }

            badgeImage.visibility = View.VISIBLE
            badgeImage.setImageResource(userPlanDetails.medalImageResId)
        }

        /**
         * No last-shown value is kept here, so every bind with current above previous replays the
         * animation from previous. It also writes current to the same preference key as the
         * ongoing chart.
         */
        private fun animateProgress(current: Float, previous: Float) {

            if (current > previous) {
                progressView.animateProgress(
                    previous,
                    current,
                    duration = animationDuration
                )
                UserPreferences.getInstance()
                    .putFloat("previousWorkoutProgress", current)

            } else {
                progressView.setProgress(current)
            }
        }
    }

    /**
     * Shown for an invalid plan; its button reports "plan_my_plan" to the listener.
     */
    class EmptyPlanHolder(
        binding: MyPlanEmptyBinding,
        private val listener: MyPlanListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.findPlanButton.setOnClickListener {
                handleClick(it)
            }
        }

        private fun handleClick(view: View) {
            reportMyPlanTapped()
        }

        private fun reportMyPlanTapped() {
            listener.onPlanAction("plan_my_plan")
        }
    }
}
