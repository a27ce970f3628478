/*
 * Shows one user's profile as a RecyclerView of rows: an optional follow-request banner, the bio
 * header, then either a locked notice or a pair of stats/activities links plus a weekly activity
 * card. The row list is built once in init from the user's privacy and follow flags, and each
 * entry is a view-type int that getItemViewType returns directly, so row order equals insertion
 * order. onCreateViewHolder maps each type to its holder, and only the header and weekly-stats
 * rows are rebound later. Callers push new data through setUser, setWeeklyStats and the
 * notify/refresh methods, and every tap is passed to ProfileListener.
 */
package app.profile.stats

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.BioButtonBinding
import app.ui.binding.CellProfileRequestedBinding
import app.ui.binding.ProfileBioBinding
import app.ui.binding.ProfilePrivateBinding
import app.ui.binding.ProfileStatsActivitiesBinding
import app.ui.binding.WeeklyActivityBinding
import com.lorvitia.formandroid.model.user.ImageUrl
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.WeeklyStats
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.widget.UserAvatarView
import com.lorvitia.formandroid.widget.button.FollowStateMapper
import com.lorvitia.formandroid.widget.button.FormButtonFollow
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout
import kotlin.math.roundToInt

/**
 * Profile Activity Adapter
 */
class ProfileAdapter(private val listener: ProfileListener, private var user: User) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view-type values double as the entries of the items list, so each must stay distinct.
     */
    companion object {
        private const val VIEW_TYPE_USER = 0
        private const val VIEW_TYPE_LINKS = 1
        private const val VIEW_TYPE_WEEKLY_STATS = 2
        private const val VIEW_TYPE_REQUESTED = 3
        private const val VIEW_TYPE_LOCKED = 4

        /**
         * Colours and bolds the whole name. Both the locked and request holders use it so the name
         * stands out inside their messages. An empty name yields spans over a zero-length range.
         */
        private fun buildNameSpan(name: String): SpannableString {
            val nameSpan = SpannableString(name)
            val colorSpan = ForegroundColorSpan(AppResources.getColor(ColorIds.textWhite))
            nameSpan.setSpan(colorSpan, 0, name.length, 0)
            val boldSpan = StyleSpan(Typeface.BOLD)
            nameSpan.setSpan(boldSpan, 0, name.length, 0)
            return nameSpan
        }
    }

    /**
     * Extends OnUserClickListener because the header passes this same listener to
     * user.formattedBioStringWithTag when it builds the bio text.
     */
    interface ProfileListener : UnitFormatter.MeasureFormatter.OnUserClickListener {
        fun onProfileImageClicked(imageUrl: ImageUrl?)
        fun onFollowAccessChanged(isFollower: Boolean)
        fun onUserSelected(user: User)
        fun onRequestAccepted()
        fun onRequestDeclined()
        fun onStatsClicked(user: User)
        fun onActivitiesClicked(user: User)
    }

    /**
     * Ordered row types, where position N shows items[N]. Each type is added at most once, so
     * indexOf always finds the single matching row, or -1 when the row is absent.
     */
    private val items = ArrayList<Int>()
    /**
     * Stays null until setWeeklyStats is called. Until then bindStats returns early and leaves the
     * card unfilled.
     */
    private var weeklyStats: WeeklyStats? = null

    /**
     * The stats condition is the exact negation of the locked condition, so WEEKLY_STATS is added
     * exactly when LINKS is. For example, a private profile the viewer does not follow and that
     * has requested the viewer gives [REQUESTED, USER, LOCKED], while the viewer's own profile
     * gives [USER, LINKS, WEEKLY_STATS]. The list is not rebuilt when setUser is called later.
     */
    init {
        //All Users
        if (user.hasRequestedMe())
            items.add(VIEW_TYPE_REQUESTED)
        items.add(VIEW_TYPE_USER)
        //Non-Owner
        if (user.isCurUser.not() && user.isProfilePrivate && !user.isAlreadyFollowed) {
            items.add(VIEW_TYPE_LOCKED)
        } else {
            items.add(VIEW_TYPE_LINKS)
        }
        //Stats
        if (!user.isProfilePrivate || user.isCurUser || user.isAlreadyFollowed) {
            items.add(VIEW_TYPE_WEEKLY_STATS)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Returns the stored constant itself, so the when branches in onCreateViewHolder and
     * onBindViewHolder switch on the same values.
     */
    override fun getItemViewType(position: Int) = items[position]

    /**
     * Holders receive the adapter's user as it is at creation time. Later setUser calls reach only
     * UserViewHolder.bind, not the values captured here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        return when (viewType) {
            VIEW_TYPE_USER -> {
                val binding = ProfileBioBinding.inflate(layoutInflater, parent, false)
                UserViewHolder(binding, user, listener)
            }
            VIEW_TYPE_LINKS -> {
                val binding = ProfileStatsActivitiesBinding.inflate(layoutInflater, parent, false)
                ActivityLinksViewHolder(binding, user, listener)
            }
            VIEW_TYPE_WEEKLY_STATS -> {
                val binding = WeeklyActivityBinding.inflate(layoutInflater, parent, false)
                WeeklyStatsViewHolder(binding)
            }
            VIEW_TYPE_LOCKED -> {
                val binding = ProfilePrivateBinding.inflate(layoutInflater, parent, false)
                // The name is baked in at creation. This row is never rebound, so a later name
                // change does not show here.
                PrivateProfileViewHolder(binding, user.fullName)
            }
            VIEW_TYPE_REQUESTED -> {
                val binding = CellProfileRequestedBinding.inflate(layoutInflater, parent, false)
                RequestViewHolder(binding, user.fullName, listener)
            }
            else -> {
                val binding = WeeklyActivityBinding.inflate(layoutInflater, parent, false)
                WeeklyStatsViewHolder(binding)
            }
        }
    }

    /**
     * Only the header and weekly-stats rows do work on bind. The links, locked and request rows
     * set all their content in their constructors. The header receives the current user field, so
     * setUser followed by a row refresh updates its texts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            VIEW_TYPE_USER -> {
                val userViewHolder = holder as UserViewHolder
                userViewHolder.bind(user)
            }
            VIEW_TYPE_WEEKLY_STATS -> {
                val viewHolder = holder as WeeklyStatsViewHolder
                viewHolder.bindStats(weeklyStats)
            }
        }
    }

    /**
     * Stores the stats first, then notifies the stats row, so the rebind that follows passes the
     * new value to bindStats.
     */
    fun setWeeklyStats(weeklyStats: WeeklyStats) {
        this.weeklyStats = weeklyStats
        notifyItemChanged(items.indexOf(VIEW_TYPE_WEEKLY_STATS))
    }

    /**
     * Rebinds the stats row with the stats already stored, for example to redraw after the
     * viewer's units change.
     */
    fun refreshStatsRow() {
        notifyItemChanged(items.indexOf(VIEW_TYPE_WEEKLY_STATS))
    }

    /**
     * Only replaces the field. Nothing is redrawn until notifyUserRowChanged or refreshUserRow is
     * called, and the row list keeps its original shape.
     */
    fun setUser(user: User) {
        this.user = user
    }

    /**
     * Same effect as refreshUserRow: finds the header row and asks for a rebind through
     * onBindViewHolder.
     */
    fun notifyUserRowChanged() {
        val index: Int = items.indexOf(VIEW_TYPE_USER)
        notifyItemChanged(index)
    }

    fun refreshUserRow() {
        val index: Int = items.indexOf(VIEW_TYPE_USER)
        notifyItemChanged(index)
    }

    /**
     * The index guard makes a second call a no-op. Removing the row shifts every later row up by
     * one, which is why the other methods look rows up with indexOf instead of using fixed
     * positions.
     */
    fun removeRequestedRow() {
        val index = items.indexOf(VIEW_TYPE_REQUESTED)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * User View
     */
    class UserViewHolder(binding: ProfileBioBinding, private val user: User, private val listener: ProfileListener) : RecyclerView.ViewHolder(binding.root) {

        private val avatar: UserAvatarView = binding.avatarBioUser
        private val nameText: TextView = binding.textBioName
        private val proBadge: ImageView = binding.imageBioProBadge
        private val locationText: TextView = binding.textBioLocationClub
        private val bioText: TextView = binding.textBioBlurb

        /**
         * These first two views show the following count and open the following list. The next two
         * show the followers count and open the followers list.
         */
        private val followerTitleText: TextView = binding.textFollowingTitle
        private val followerNumberText: TextView = binding.textFollowingNumber
        private val followerTitle: TextView = binding.textFollowersTitle
        private val followerNumber: TextView = binding.textFollowersNumber

        private val followButton: FormButtonFollow = binding.btnProfileFollow
        /**
         * These three fields are refreshed on every bind so the click handlers use the latest
         * data. curUser comes from the constructor user and never changes.
         */
        private var alreadyFollowed = false
        private var profilePrivate = false
        private val curUser = user.isCurUser
        private var boundUser: User = user

        /**
         * Fills every view and re-applies listeners on each call, so a recycled or refreshed
         * holder shows only the newest user.
         */
        fun bind(user: User) {
            nameText.setText(user.fullName)

            bioText.apply {
                // An empty bio hides the view. Otherwise LinkMovementMethod is needed for the
                // clickable spans in the formatted bio to react to taps.
                if (user.bio.isNotEmpty()) {
                    text = user.formattedBioStringWithTag(listener)
                    movementMethod = LinkMovementMethod.getInstance()
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }

            locationText.text = user.secondaryInfoForLists
            proBadge.visibility = if (user.isProUser()) View.VISIBLE else View.GONE

            avatar.setAvatar(user)

            val formatter = UnitFormatter
            followerNumberText.text = formatter.format(user.followingCount)
            followerNumber.text = formatter.format(user.followersCount)

            alreadyFollowed = user.isAlreadyFollowed
            profilePrivate = user.isProfilePrivate
            boundUser = user

            // The viewer cannot follow their own profile, so the button is hidden there. For other
            // users its look is taken from user.relations.
            if (!curUser) {
                followButton.visibility = View.VISIBLE
                FollowStateMapper.applyFollowStates(followButton, user.relations)
            } else {
                followButton.visibility = View.GONE
            }

            // Setting the listeners again replaces the earlier ones, so each view keeps a single
            // handler.
            bindClickListeners()
        }

        private fun bindClickListeners() {
            followButton.setOnClickListener { onFollowClicked() }

            followerTitle.setOnClickListener { showFollowersIfAllowed() }
            followerNumber.setOnClickListener { showFollowersIfAllowed() }
            followerTitleText.setOnClickListener { showFollowingIfAllowed() }
            followerNumberText.setOnClickListener { showFollowingIfAllowed() }

            avatar.setOnClickListener { onAvatarTapped() }
        }

        /**
         * Does nothing while the avatar shows initials. Otherwise it asks the avatar for the image
         * URL of the constructor user, not of boundUser.
         */
        private fun onAvatarTapped() {
            if (!avatar.isShowingInitials) {
                val imageUrl = avatar.getImageUrlForSize(user)
                listener.onProfileImageClicked(imageUrl)
            }
        }

        /**
         * Sends boundUser, the user from the latest bind, so the handler sees the newest relation
         * state.
         */
        private fun onFollowClicked() {
            listener.onUserSelected(boundUser)
        }

        /**
         * Uses the same access rule that decides whether the adapter adds the stats row. true asks
         * for followers and false asks for following, and taps on a locked profile are ignored.
         */
        private fun showFollowersIfAllowed() {
            if (curUser || !profilePrivate || alreadyFollowed) {
                listener.onFollowAccessChanged(true)
            }
        }

        private fun showFollowingIfAllowed() {
            if (curUser || !profilePrivate || alreadyFollowed) {
                listener.onFollowAccessChanged(false)
            }
        }
    }

    /**
     * Stats/Activity Links
     */
    class ActivityLinksViewHolder(binding: ProfileStatsActivitiesBinding, private val user: User, private val listener: ProfileListener) : RecyclerView.ViewHolder(binding.root) {

        private val statsTile: BioButtonBinding = binding.bioStats
        private val activitiesTile: BioButtonBinding = binding.viewAllActivities

        /**
         * Icons, titles and clicks are set once here, since onBindViewHolder does nothing for this
         * row.
         */
        init {
            statsTile.imageBioButtonIcon.setImageResource(DrawableIds.ic_stats)
            statsTile.textBioButtonTitle.setText(StringResourceIds.view_profile_stats)

            activitiesTile.imageBioButtonIcon.setImageResource(DrawableIds.ic_activities)
            activitiesTile.textBioButtonTitle.setText(StringResourceIds.view_profile_activities_button)

            statsTile.root.setOnClickListener { openStats() }
            activitiesTile.root.setOnClickListener { openActivities() }
        }

        private fun openStats() {
            listener.onStatsClicked(user)
        }

        private fun openActivities() {
            listener.onActivitiesClicked(user)
        }
    }

    /**
     * Locked Profile
     */
    class PrivateProfileViewHolder(binding: ProfilePrivateBinding, userName: String) : RecyclerView.ViewHolder(binding.root) {
        private val privateText: TextView = binding.textProfilePrivateText

        /**
         * Finds the first "%s" in the localized title and splices in the styled name span.
         * Replacing the text inside a SpannableStringBuilder, rather than formatting a plain
         * string, keeps the bold colour span. For example, "A %s B" becomes "A " + bold name + "
         * B".
         */
        init {
            val nameSpan = buildNameSpan(userName)
            val privateTitle = AppResources.getString(StringResourceIds.view_profile_private_title)
            val privateSpan = SpannableStringBuilder(privateTitle)
            val stringReplace = "%s"
            val startIndex = privateSpan.toString().indexOf(stringReplace)
            privateSpan.replace(startIndex, startIndex + stringReplace.length, nameSpan)
            privateText.setText(privateSpan, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Requested Cell
     */
    class RequestViewHolder(binding: CellProfileRequestedBinding, userName: String, private val listener: ProfileListener) : RecyclerView.ViewHolder(binding.root) {
        private val requestMessage: TextView = binding.tvProfileRequestedMsg
        private val declineButton: FormButtonPrimary = binding.btnProfileRequestedDecline
        private val acceptButton: FormButtonPrimary = binding.btnProfileRequestedAccept

        /**
         * The message is built as name span, a space, then the localized request text, so the name
         * keeps its styling.
         */
        init {
            val nameSpan = buildNameSpan(userName)
            val requestSpan = SpannableStringBuilder()
            requestSpan.append(nameSpan).append(" ").append(AppResources.getString(StringResourceIds.profile_requested_request_message))
            requestMessage.setText(requestSpan, TextView.BufferType.SPANNABLE)

            acceptButton.setOnClickListener { acceptRequest() }
            declineButton.setOnClickListener { declineRequest() }
        }

        private fun acceptRequest() {
            listener.onRequestAccepted()
        }

        private fun declineRequest() {
            listener.onRequestDeclined()
        }
    }

    /**
     * Weekly Stats Activity
     */
    class WeeklyStatsViewHolder(binding: WeeklyActivityBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * maxLabelCount is one per weekday and sets both the visible value limit and the x-axis
         * label count. strokeTypeCount is the number of stacked segments per bar, and it matches
         * the lengths of strokeTypeNames and chartColors.
         */
        private val maxLabelCount = 7
        private val strokeTypeCount = 8

        /**
         * Both charts share this one Description, whose empty text keeps the chart's default
         * description label from being drawn.
         */
        private val chartDescription: Description = Description()

        /**
         * Both legend layouts belong to the distance tab and are shown and hidden together with
         * it.
         */
        private val distanceLegendLayout: LinearLayout = binding.chartBioDistanceWeeklyActivityTitles.root
        private val timeLegendLayout: LinearLayout = binding.chartBioDistanceWeeklyActivityDots.root
        private val distanceTitle: TextView = binding.titleBioWeeklyActivityDistance
        private val distanceChart: BarChart = binding.chartBioDistanceWeeklyActivityChart
        /**
         * Bar width in x-axis units. Bars sit at x = 0, 1, 2 and so on, so 0.3 leaves gaps between
         * days.
         */
        private val barWidth = 0.3f
        private val tabLayout: TabLayout = binding.tabBioDistanceTime

        private val timeValue: TextView = binding.titleBioWeeklyActivityTimeThisWeekContent
        private val timeLastWeekValue: TextView = binding.titleBioWeeklyActivityTimeLastWeekContent
        private val timeLastWeekLabel: TextView = binding.titleBioWeeklyActivityTimeLastWeek
        private val timeThisWeekLabel: TextView = binding.titleBioWeeklyActivityTimeThisWeek

        private val timeChart: BarChart = binding.chartBioTimeWeeklyActivityChart

        private val distanceDots = binding.chartBioDistanceWeeklyActivityDots
        private val distanceLabels = binding.chartBioDistanceWeeklyActivityTitles
        private val freestyleDot: ImageView = distanceDots.imageDistanceLegendFreestyleDot
        private val freestyleLabel: TextView = distanceLabels.textBioFreestyle
        private val breaststrokeDot: ImageView = distanceDots.imageDistanceLegendBreaststrokeDot
        private val breaststrokeLabel: TextView = distanceLabels.textBioBreaststroke
        private val backstrokeDot: ImageView = distanceDots.imageDistanceLegendBackstrokeDot
        private val backstrokeLabel: TextView = distanceLabels.textBioBackstroke
        private val butterflyDot: ImageView = distanceDots.imageDistanceLegendButterflyDot
        private val butterflyLabel: TextView = distanceLabels.textBioButterfly
        private val medleyDot: ImageView = distanceDots.imageDistanceLegendMedleyDot
        private val medleyLabel: TextView = distanceLabels.textBioMedley
        private val mixedDot: ImageView = distanceDots.imageDistanceLegendMixedDot
        private val mixedLabel: TextView = distanceLabels.textBioMixed
        private val drillDot: ImageView = distanceDots.imageDistanceLegendDrillsDot
        private val drillLabel: TextView = distanceLabels.textBioDrills
        private val openWaterDot: ImageView = distanceDots.imageDistanceLegendOpenWaterDot
        private val openWaterLabel: TextView = distanceLabels.textBioOpenWater


        init {
            chartDescription.text = ""
        }

        /**
         * totalValue is the summed distance or duration for the week, and data holds one stacked
         * entry per day. strokeTypes is null for the time chart and holds the stroke names seen
         * for the distance chart.
         */
        data class ChartInformation(val totalValue: Double, val data: ArrayList<BarEntry>, val strokeTypes: Set<String>?)

        /**
         * With no stats the card keeps whatever it last showed. Otherwise both charts are rebuilt,
         * the header values and tab handling are refreshed, and the tab strip styling is applied.
         */
        fun bindStats(stats: WeeklyStats?) {
            if (stats == null) return
            val totalDistance = configureChart(stats, distanceChart, false)
            /**
             * A zero distance total gives the title plus " --". Otherwise the total is formatted
             * in the signed-in user's measurement system, not the profiled user's.
             */
            val distanceAppendix = if (totalDistance == 0.0) " --" else " ${UnitFormatter.formatDistanceSpaced(totalDistance, UserManager.getInstance().currentUser.measurementSystem.isMetric)}"
            val distanceTitle = AppResources.getString(StringResourceIds.view_profile_weekly_activity_total_distance) + distanceAppendix
            distanceTitle.let { this.distanceTitle.text = it }

            /**
             * The time chart's returned total is discarded. The time header values come from
             * movingTime instead.
             */
            configureChart(stats, timeChart, true)

            /**
             * Zero or negative moving time shows "-" rather than a formatted zero duration.
             */
            if (stats.movingTime.currentWeek > 0) {
                val duration = UnitFormatter.formatDurationShort(stats.movingTime.currentWeek)
                timeValue.text = duration
            } else {
                timeValue.text = "-"
            }

            if (stats.movingTime.previousWeek > 0) {
                val duration = UnitFormatter.formatDurationShort(stats.movingTime.previousWeek)
                timeLastWeekValue.text = duration
            } else {
                timeLastWeekValue.text = "-"
            }

            //Show or hide the views of the selected tab
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 0) {
                        showDistanceView()
                    } else if (tab.position == 1) {
                        showTimeView()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    //no-op
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    //no-op
                }
            })

            /**
             * Visibility follows the tab that is already selected, so a rebind keeps the user's
             * current tab.
             */
            if (tabLayout.selectedTabPosition == 1) {
                showTimeView()
            } else {
                showDistanceView()
            }

            //Tab divider
            val child = tabLayout.getChildAt(0)
            if (child is LinearLayout) {
                child.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                val drawable = GradientDrawable()
                drawable.setColor(AppResources.getColor(ColorIds.secondaryGrey4))
                val density = AppResources.getResources().displayMetrics.density
                val dividerSize = density.roundToInt()
                drawable.setSize(dividerSize, dividerSize)
                child.setDividerDrawable(drawable)
            }

            AppResources.applyTabIds(tabLayout, listOf(ViewIds.tab_bio_distance, ViewIds.tab_bio_time))
        }

        /**
         * Shows the distance title, chart and both legend layouts and hides every time view.
         * showTimeView does the opposite, so exactly one tab's views are visible at a time.
         */
        private fun showDistanceView() {
            distanceTitle.visibility = View.VISIBLE
            distanceChart.visibility = View.VISIBLE
            distanceLegendLayout.visibility = View.VISIBLE
            timeLegendLayout.visibility = View.VISIBLE

            timeValue.visibility = View.GONE
            timeLastWeekValue.visibility = View.GONE
            timeLastWeekLabel.visibility = View.GONE
            timeThisWeekLabel.visibility = View.GONE
            timeChart.visibility = View.GONE
        }

        private fun showTimeView() {
            timeValue.visibility = View.VISIBLE
            timeLastWeekValue.visibility = View.VISIBLE
            timeLastWeekLabel.visibility = View.VISIBLE
            timeThisWeekLabel.visibility = View.VISIBLE
            timeChart.visibility = View.VISIBLE

            distanceTitle.visibility = View.GONE
            distanceChart.visibility = View.GONE
            distanceLegendLayout.visibility = View.GONE
            timeLegendLayout.visibility = View.GONE
        }

        /**
         * Resets all eight legend pairs before applyStrokeLegends shows only those in use, so a
         * recycled holder does not keep legends from an earlier week.
         */
        private fun hideAllLegends() {
            freestyleDot.visibility = View.GONE
            freestyleLabel.visibility = View.GONE
            breaststrokeDot.visibility = View.GONE
            breaststrokeLabel.visibility = View.GONE
            backstrokeDot.visibility = View.GONE
            backstrokeLabel.visibility = View.GONE
            butterflyDot.visibility = View.GONE
            butterflyLabel.visibility = View.GONE
            medleyDot.visibility = View.GONE
            medleyLabel.visibility = View.GONE
            mixedDot.visibility = View.GONE
            mixedLabel.visibility = View.GONE
            drillDot.visibility = View.GONE
            drillLabel.visibility = View.GONE
            openWaterDot.visibility = View.GONE
            openWaterLabel.visibility = View.GONE
        }

        private fun showFreestyleLegend() {
            freestyleDot.visibility = View.VISIBLE
            freestyleLabel.visibility = View.VISIBLE
        }

        private fun showBreaststrokeLegend() {
            breaststrokeDot.visibility = View.VISIBLE
            breaststrokeLabel.visibility = View.VISIBLE
        }

        private fun showBackstrokeLegend() {
            backstrokeDot.visibility = View.VISIBLE
            backstrokeLabel.visibility = View.VISIBLE
        }

        private fun showButterflyLegend() {
            butterflyDot.visibility = View.VISIBLE
            butterflyLabel.visibility = View.VISIBLE
        }

        private fun showMedleyLegend() {
            medleyDot.visibility = View.VISIBLE
            medleyLabel.visibility = View.VISIBLE
        }

        private fun showMixedLegend() {
            mixedDot.visibility = View.VISIBLE
            mixedLabel.visibility = View.VISIBLE
        }

        private fun showDrillLegend() {
            drillDot.visibility = View.VISIBLE
            drillLabel.visibility = View.VISIBLE
        }

        private fun showOpenWaterLegend() {
            openWaterDot.visibility = View.VISIBLE
            openWaterLabel.visibility = View.VISIBLE
        }

        /**
         * A zero or negative total leaves every legend hidden. Otherwise each recognized stroke
         * name shows its dot and label, and unrecognized names are skipped.
         */
        private fun applyStrokeLegends(info: ChartInformation) {
            hideAllLegends()
            if (info.totalValue <= 0) return

            info.strokeTypes?.forEachIndexed { _, strokeType ->
                when (strokeType) {
                    "freestyle" -> showFreestyleLegend()
                    "breaststroke" -> showBreaststrokeLegend()
                    "backstroke" -> showBackstrokeLegend()
                    "butterfly" -> showButterflyLegend()
                    "medley" -> showMedleyLegend()
                    "mixed" -> showMixedLegend()
                    "drill" -> showDrillLegend()
                    "openwater" -> showOpenWaterLegend()
                }
            }
        }

        /**
         * Re-applies the same styling on every call, then installs fresh data and redraws. It
         * returns the summed total so bindStats can build the distance title.
         */
        private fun configureChart(stats: WeeklyStats, chart: BarChart, isTimePeriod: Boolean): Double {
            chart.description = chartDescription
            chart.setMaxVisibleValueCount(maxLabelCount)
            chart.setFitBars(true) //make the x-axis fit exactly all bars
            chart.setPinchZoom(false)
            chart.setTouchEnabled(false) //make unclickable
            chart.setDoubleTapToZoomEnabled(false)

            chart.legend.isEnabled = false

            chart.setDrawGridBackground(false)
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(false)
            chart.setHighlightFullBarEnabled(false)

            val leftAxis = chart.axisLeft
            leftAxis.isEnabled = false
            chart.axisRight.isEnabled = false

            val xAxis = chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.labelCount = maxLabelCount
            xAxis.typeface = AppResources.loadTypeface(FontIds.opensans_regular)
            xAxis.textSize = 10f
            xAxis.textColor = AppResources.getColor(ColorIds.secondaryWhite)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            // Bar x values are day indexes, so each x-axis label is the weekday letter that
            // UnitFormatter gives for that index.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = UnitFormatter.weekdayLetter(value)
            }

            val info = buildChartInfo(isTimePeriod, stats)
            // Legends describe stroke colours, so they are updated only for the distance chart.
            if (!isTimePeriod) applyStrokeLegends(info)
            val barSet = BarDataSet(info.data, "")
            barSet.setDrawIcons(false)
            // For distance, colour i paints stacked segment i, matching the order in
            // strokeTypeNames. For time, the single colour is used for every segment.
            val barColors = chartColors(isTimePeriod)
            barSet.colors = barColors
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barSet)

            val data = BarData(dataSets)
            data.barWidth = barWidth
            // make legend invisible
            chart.legend.isEnabled = false
            chart.data = data
            chart.invalidate()
            return info.totalValue
        }

        /**
         * Each day becomes one stacked bar whose slots follow strokeTypeNames. Open-water
         * activities are added into the "openwater" slot, while stroke breakdowns are assigned to
         * their slot, so if a stroke repeats within a day the bar keeps the later value while
         * totalValue counts both. A stroke type that is not in the list still adds to the total
         * but fills no slot. For example, a day at index 2 with freestyle 400 and an open-water
         * activity of 1000 gives x = 2, slots [400, 0, 0, 0, 0, 0, 0, 1000], and adds 1400 to the
         * total.
         */
        private fun buildChartInfo(isTimePeriod: Boolean, stats: WeeklyStats): ChartInformation {
            val data = ArrayList<BarEntry>()
            var totalValue = 0.0
            val strokeTypes: List<String> = strokeTypeNames()
            val usedStrokeTypes = HashSet<String>()

            // The list position becomes the bar's x value. If dailyBreakdowns is null, the result
            // has no entries and a total of 0.
            stats.dailyBreakdowns?.forEachIndexed { index, (_, strokeBreakdowns, activityBreakdowns) ->
                val value = FloatArray(strokeTypeCount)
                val openWaterActivities = activityBreakdowns.filter { it.type == "openwater" }
                for (breakdown in openWaterActivities) {
                    val targetIndex = strokeTypes.indexOf("openwater")
                    if (isTimePeriod) {
                        val duration = breakdown.duration.toFloat()
                        totalValue += duration
                        value[targetIndex] += duration
                    } else {
                        val distance = breakdown.distance.toFloat()
                        totalValue += distance
                        value[targetIndex] += distance
                        // Open water counts as used only when its distance is positive. Stroke
                        // types from the breakdowns are recorded whatever their distance.
                        if (distance > 0.0f) {
                            usedStrokeTypes.add("openwater")
                        }
                    }
                }
                strokeBreakdowns.forEach { breakdown ->
                    if (isTimePeriod) {
                        val duration = breakdown.duration.toFloat()
                        val strokeType = breakdown.strokeType
                        totalValue += duration
                        val targetIndex = strokeTypes.indexOf(strokeType)
                        if (targetIndex != -1) {
                            value[targetIndex] = duration
                        }
                    } else {
                        val distance = breakdown.distance.toFloat()
                        val strokeType = breakdown.strokeType
                        totalValue += distance
                        val targetIndex = strokeTypes.indexOf(strokeType)
                        if (targetIndex != -1) {
                            value[targetIndex] = distance
                        }
                        usedStrokeTypes.add(strokeType)
                    }
                }
                data.add(BarEntry(index.toFloat(), value))
            }

            //return results
            return when {
                isTimePeriod -> ChartInformation(totalValue, data, null)
                else -> ChartInformation(totalValue, data, usedStrokeTypes)
            }
        }

        /**
         * For distance, the order must match strokeTypeNames and there must be strokeTypeCount
         * entries, so each segment gets its stroke's colour.
         */
        private fun chartColors(isTimePeriod: Boolean): List<Int?> {
            return when {
                isTimePeriod -> listOf(AppResources.getColor(ColorIds.swolfTime))
                else -> listOf(
                    AppResources.getColor(ColorIds.freestyle),
                    AppResources.getColor(ColorIds.breaststroke),
                    AppResources.getColor(ColorIds.backstroke),
                    AppResources.getColor(ColorIds.butterfly),
                    AppResources.getColor(ColorIds.medley),
                    AppResources.getColor(ColorIds.mixed),
                    AppResources.getColor(ColorIds.drill),
                    AppResources.getColor(ColorIds.openWater)
                )
            }
        }

        /**
         * This order sets the slot index of every stroke in the bar data and must stay aligned
         * with chartColors and strokeTypeCount.
         */
        private fun strokeTypeNames(): List<String> {
            return listOf(
                "freestyle",
                "breaststroke",
                "backstroke",
                "butterfly",
                "medley",
                "mixed",
                "drill",
                "openwater"
            )
        }
    }

}
