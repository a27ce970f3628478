/*
 * A RecyclerView adapter that renders a user's swim statistics as a fixed list of ten rows, where
 * each section title row is followed by its content row. The integer codes in viewTypes decide the
 * row order. onCreateViewHolder turns each code into one of four holder classes, and
 * onBindViewHolder hands each holder the matching slice of the current UserStats. Every content
 * holder shows the shared emptyValue placeholder when a number is zero or less, or when a text is
 * blank. setUserStats only swaps the data, so the caller must trigger a rebind for the new values
 * to appear.
 */
package app.profile.stats

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ProfileSwimStatsCellBinding
import app.ui.binding.ProfileSwimStatsPlansBinding
import app.ui.binding.SwimStatsWorkoutsBinding
import app.ui.binding.ViewStatsTitleBinding
import com.lorvitia.formandroid.model.user.PlanStats
import com.lorvitia.formandroid.model.user.SwimStats
import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.model.user.WorkoutStats
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import java.util.Locale

/**
 * Holds one UserStats snapshot and maps each row code to the slice of it that the row displays.
 * Both the number of rows and their order are fixed, whatever the stats contain.
 */
class ProfileStatsAdapter(private var userStats: UserStats) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Placeholder text shared by every holder. It is resolved once, when the companion is
         * first touched, not on each bind.
         */
        val emptyValue =
            AppResources.getString(StringResourceIds.generic_empty_value)
    }

    /**
     * List order is screen order: title codes 1 to 5, each followed by its content code. Codes 6,
     * 7 and 8 pick the week, all-time and year slices in onBindViewHolder. Any new code needs a
     * branch in onCreateViewHolder, or creation throws.
     */
    private val viewTypes =
        mutableListOf(
                1, //weekly
                6, //weekly stats
                3, //ytd
                8, //ytd stats
                2, //all time
                7, //all time stats
                4, //workout stats
                9, // workout stats
                5, // plan stats
                10 //plan stats

            )

    /**
     * Reassigned from the parent on every onCreateViewHolder call. Reading it before the first
     * holder is created throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Always ten rows, because the list never changes size after construction.
     */
    override fun getItemCount(): Int = viewTypes.size

    /**
     * The row's code doubles as its view type, so RecyclerView only recycles a holder into a row
     * with the same code.
     */
    override fun getItemViewType(position: Int): Int = viewTypes[position]

    /**
     * Replaces the reference without notifying the adapter. Rows already on screen keep their old
     * text until they are rebound.
     */
    fun setUserStats(userStats: UserStats) {
        this.userStats = userStats
    }

    @Suppress("CascadeIf")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SwimStatsViewHolder) {

            // No else branch is needed: only codes 6 to 8 create a SwimStatsViewHolder, so any
            // other code never reaches this holder type.
            when (val viewType = getItemViewType(position)) {
                6 -> {
                    // The view type is passed along so bind can apply the tags for that period.
                    holder.bind(userStats.week, viewType)
                }
                7 -> {
                    holder.bind(userStats.alltime, viewType)
                }
                8 -> {
                    holder.bind(userStats.year, viewType)
                }
            }
        } else if (holder is WorkoutStatsViewHolder) {
            holder.bind(userStats.userWorkout)
        } else if (holder is PlanStatsViewHolder){
            holder.bind(userStats.userPlan)
        }
    }

    /**
     * Inflates without attaching (attachToRoot false), as RecyclerView attaches the view itself.
     * The parent's layout params still apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        // Codes 1 to 5 share the title layout and differ only in string and view id. Codes 6 to 8
        // share the swim cell layout, and 9 and 10 each have their own layout.
        val viewHolder = when (viewType) {
            1 -> {

                val binding = ViewStatsTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                val title =
                    AppResources.getString(StringResourceIds.view_profile_stats_weekly)
                TitleViewHolder(binding, title, ViewIds.text_weekly_title)
            }
            2 -> {

                val binding = ViewStatsTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                val title =
                    AppResources.getString(StringResourceIds.view_profile_stats_all_time)
                TitleViewHolder(binding, title, ViewIds.text_all_time_title)
            }
            3 -> {

                val binding = ViewStatsTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                val title =
                    AppResources.getString(StringResourceIds.view_profile_stats_year_to_date)
                TitleViewHolder(binding, title, ViewIds.text_ytd_title)
            }
            4 -> {

                val binding = ViewStatsTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                val title =
                    AppResources.getString(StringResourceIds.view_profile_stats_workouts)
                TitleViewHolder(binding, title, ViewIds.text_workouts_title)
            }
            5 -> {

                val binding = ViewStatsTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                val title =
                    AppResources.getString(StringResourceIds.view_profile_stats_plans)
                TitleViewHolder(binding, title, ViewIds.text_workouts_title)
            }
            // One layout serves all three periods; bind tells them apart through the tags it sets.
            6, 7, 8 -> {
                val binding =
                    ProfileSwimStatsCellBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                SwimStatsViewHolder(binding)
            }
            10 ->{
                val binding =
                    ProfileSwimStatsPlansBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                PlanStatsViewHolder(binding)
            }
            9 ->{
                val binding =
                    SwimStatsWorkoutsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                WorkoutStatsViewHolder(binding)
            }
            else -> throw UninitializedPropertyAccessException("lateinit property viewHolder has not been initialized")
        }
        // An unknown code has already thrown at this point, so this is always a real holder.
        return viewHolder
    }

    /**
     * Sets the title text and view id once, in init. Recycling happens only between rows of the
     * same code, so a holder never needs its title changed afterwards.
     */
    class TitleViewHolder(
        binding: ViewStatsTitleBinding,
        title: String,
        id: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        private val titleView: TextView = binding.textViewStatsTitle

        init {
            titleView.text = title
            // Replaces the layout's own id on the title TextView with the id the caller passes in.
            titleView.id = id
        }
    }

    /**
     * Fills the four period figures for week, year or all time, then tags each view according to
     * the period code.
     */
    class SwimStatsViewHolder(binding: ProfileSwimStatsCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val swimCountView: TextView = binding.textViewStatsUnitsSwim
        private val distanceView: TextView = binding.textViewStatsUnitsDistance
        private val movingTimeView: TextView = binding.textViewStatsUnitsMovingTime
        private val strokeView: TextView = binding.textViewStatsUnitsStroke

        fun bind(stats: SwimStats, layout: Int) {


            // A count of zero or less shows emptyValue. Otherwise toInt turns the count into a
            // whole number before display, so 3 shows as "3".
            val swimCount = stats.swimsCount
            swimCountView.text =
                if (swimCount > 0) swimCount.toInt().toString() else emptyValue


            // The stroke type is a key into the full-label map. A missing key gives null, and the
            // else branch below then shows emptyValue.
            val stroke = AppResources.getStrokeFullLabels()[stats.favoriteStrokeType]
            if (stroke != null) {
                // The label is lowercased with the default locale before being compared with the
                // literals. Any label that matches none of them is coloured secondaryWhite.
                val fullStroke = stroke.lowercase(Locale.getDefault())
                val color = when (fullStroke) {
                    "backstroke" -> {
                        AppResources.getColor(
                            ColorIds.backstroke
                        )
                    }
                    "breaststroke" -> {
                        AppResources.getColor(
                            ColorIds.breaststroke
                        )
                    }
                    "freestyle" -> {
                        AppResources.getColor(
                            ColorIds.freestyle
                        )
                    }
                    "butterfly" -> {
                        AppResources.getColor(
                            ColorIds.butterfly
                        )
                    }
                    "drill" -> {
                        AppResources.getColor(
                            ColorIds.drill
                        )
                    }
                    "medley" -> {
                        AppResources.getColor(
                            ColorIds.medley
                        )
                    }
                    "mixed" -> {
                        AppResources.getColor(
                            ColorIds.mixed
                        )
                    }
                    else -> {
                        AppResources.getColor(
                            ColorIds.secondaryWhite
                        )
                    }
                }

                // One foreground span covers the whole label, from 0 to its length. SPANNABLE
                // keeps the span attached once the text is set.
                val strokeText = SpannableStringBuilder()
                val builder = SpannableString(stroke)
                builder.setSpan(
                    ForegroundColorSpan(
                        color
                    ), 0, stroke.length, 0
                )
                strokeText.append(builder)
                strokeView.setText(strokeText, TextView.BufferType.SPANNABLE)

            } else {
                strokeView.text = emptyValue
            }


            // The metric flag is read from the current user on every bind, so a unit change shows
            // at the next rebind. A distance of zero or less shows emptyValue.
            val distance = stats.distance
            distanceView.text = (
                if (distance > 0) UnitFormatter.formatDistanceNoSpace(
                    distance,
                    UserManager.getInstance().currentUser.measurementSystem.isMetric
                ) else emptyValue
            )


            val movingTime = stats.movingTime
            // Moving time uses the same rule: only a value above zero is formatted.
            movingTimeView.text =
                if (movingTime > 0) UnitFormatter.formatHoursMinutesShort(movingTime) else emptyValue

            // Each period's four views get their own tag strings, so the three rows stay
            // distinguishable even though they share one layout. Any other layout value leaves the
            // previous tags in place.
            @Suppress("CascadeIf")
            if (layout == 6) {
                swimCountView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_weekly_swim_count
                    )
                strokeView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_weekly_favorite_stroke
                    )
                distanceView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_weekly_distance
                    )
                movingTimeView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_weekly_moving_time
                    )


            } else if (layout == 7) {
                swimCountView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_all_time_swim_count
                    )
                strokeView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_all_time_favorite_stroke
                    )
                distanceView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_all_time_distance
                    )
                movingTimeView.tag = AppResources.getStringById(
                    StringResourceIds.tag_text_all_time_moving_time
                )

            } else if (layout == 8) {
                swimCountView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_ytd_swim_count
                    )
                strokeView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_ytd_favorite_stroke
                    )
                distanceView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_ytd_distance
                    )
                movingTimeView.tag =
                    AppResources.getStringById(
                        StringResourceIds.tag_text_ytd_moving_time
                    )

            }
        }
    }

    /**
     * Shows the completed-workout count, the longest workout formatted as a distance with the
     * current user's unit system, and the most recent workout's text.
     */
    class WorkoutStatsViewHolder(binding: SwimStatsWorkoutsBinding) : RecyclerView.ViewHolder(binding.root) {

        private val workoutsCompletedView: TextView = binding.textViewStatsContentWorkoutCompleted
        private val longestWorkoutView: TextView = binding.textViewStatsContentLongestWorkout
        private val recentWorkoutView: TextView = binding.textViewStatsContentRecentWorkout

        fun bind(stats: WorkoutStats){

            val workoutsCompleted = stats.completedWorkoutsCount

            workoutsCompletedView.text =
                if (workoutsCompleted > 0) workoutsCompleted.toInt().toString()
                else emptyValue 

            val longestWorkout = stats.longestWorkout
            longestWorkoutView.text = 

                    if (longestWorkout > 0) UnitFormatter.formatDistanceNoSpace(

                        longestWorkout,
                        UserManager.getInstance().currentUser.measurementSystem.isMetric

                    )
                    else emptyValue


            val mostRecentWorkout = stats.mostRecentWorkout
            // A blank string, whether empty or whitespace only, shows emptyValue instead.
            recentWorkoutView.text =
                if (!mostRecentWorkout.isBlank()) mostRecentWorkout else emptyValue

        }
        
    }

    /**
     * Shows the plan totals and the medal counts. Each of the six fields applies the emptyValue
     * rule on its own.
     */
    class PlanStatsViewHolder(binding: ProfileSwimStatsPlansBinding): RecyclerView.ViewHolder(binding.root){


        private val plansCompletedView: TextView = binding.textViewStatsContentPlansCompleted
        private val recentPlanView: TextView = binding.textViewStatsContentRecentPlan
        private val medalsEarnedView: TextView = binding.textViewStatsContentMedalsEarned
        private val bronzeMedalsView: TextView = binding.textViewStatsContentMedalCollectionBronze
        private val silverMedalsView: TextView = binding.textViewStatsContentMedalCollectionSilver
        private val goldMedalsView: TextView = binding.textViewStatsContentMedalCollectionGold


        fun bind(stats: PlanStats){

            val plansCount = stats.completedPlansCount
            plansCompletedView.text = if (plansCount > 0) plansCount.toInt().toString() else emptyValue

            val recentPlanName = stats.mostRecentCompletedPlan
            // The test is inverted compared with the workout holder, but the outcome is the same:
            // blank text shows emptyValue.
            recentPlanView.text = if (recentPlanName.isBlank()) emptyValue else recentPlanName

            // The total is displayed as the stats report it. It is not summed from the bronze,
            // silver and gold counts below, so it can differ from their sum.
            val totalMedals = stats.totalMedalsEarned
            medalsEarnedView.text = if (totalMedals > 0) totalMedals.toInt().toString() else emptyValue

            val bronzeCount = stats.bronzeMedalsEarned
            bronzeMedalsView.text = if (bronzeCount > 0) bronzeCount.toInt().toString() else emptyValue

            val silverCount = stats.silverMedalsEarned
            silverMedalsView.text = if (silverCount > 0) silverCount.toInt().toString() else emptyValue

            val goldCount = stats.goldMedalsEarned
            goldMedalsView.text = if (goldCount > 0) goldCount.toInt().toString() else emptyValue


        }

    }
}
