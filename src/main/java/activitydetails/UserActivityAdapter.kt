/*
 * Serves as the shared base for adapters that list user activity posts. It supplies an empty
 * placeholder cell, a payload handler for partial rebinds, and an abstract view holder that fills
 * a post's header (author, place, workout or plan tag, time, summary) and social row (likes,
 * comments, recent likers, share) from three view bindings. Every tap is sent to the
 * UserActivityAdapterListener given to the holder. The holder keeps the bound post in
 * mUserActivityPost, so bind must run before any tap handler or partial rebind reads it.
 */
package activitydetails

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.RawIds
import app.resources.StringResourceIds
import app.ui.binding.ActivityFeedBinding
import app.ui.binding.ActivityItemBinding
import app.ui.binding.WorkoutPlanTagBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.widget.UserAvatarView
import java.time.Instant

abstract class UserActivityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callbacks the holders use for taps and for decisions about what to show. Several members
     * have defaults that pass on to others: canShowLikes asks canHideComments,
     * onPostOptionsClicked calls onMoreOptionsClicked, and both onAuthorClicked and onUserClick
     * end in onUserClicked. An implementer therefore only has to supply the abstract ones.
     */
    interface UserActivityAdapterListener : UnitFormatter.MeasureFormatter.OnUserClickListener {
        fun onUserClicked(userId: String)
        fun onWorkoutDetailsClicked(workoutDetails: WorkoutDetails, planDetails: PlanDetails?, isCurrentUserActivity: Boolean)
        fun onWorkoutClicked(workoutDetails: WorkoutDetails, isCurrentUserActivity: Boolean, workoutStartTime: Instant?)
        fun onPlanClicked(planDetails: PlanDetails?)
        fun onPostTimeClicked(post: UserActivityPost)
        fun onLikeToggled(post: UserActivityPost, isLiked: Boolean)
        fun canShowComments(post: UserActivityPost): Boolean
        fun canShowLikes(post: UserActivityPost): Boolean = canHideComments(post)
        fun onShareClicked(post: UserActivityPost)
        fun onLocationClicked(locationStats: LocationStats)
        fun onPostOptionsClicked(post: UserActivityPost) = onMoreOptionsClicked(post)
        /**
         * Returns a ready Lottie composition for the liked (true) or unliked (false) animation.
         * Returning null makes the holder load its bundled raw animation instead.
         */
        fun getLottieComposition(isLiked: Boolean): LottieComposition?

        /** The likes of the post are opened in place of its comments. */
        fun canHideComments(post: UserActivityPost): Boolean

        fun onMoreOptionsClicked(post: UserActivityPost)

        fun onAuthorClicked(userId: String) = onUserClicked(userId)

        override fun onUserClick(userId: String) = onUserClicked(userId)
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inflates the generic empty cell with attachToRoot false, because RecyclerView attaches item
     * views itself; the parent is passed only for layout params.
     */
    fun createEmptyViewHolder(parent: ViewGroup?): EmptyViewHolder {
        val cellLayout = LayoutInflater.from(parent?.context)
                .inflate(LayoutIds.cell_generic_empty_item, parent, false)
        return EmptyViewHolder(cellLayout)
    }

    /**
     * Handles partial rebinds for one position. Each payload entry must be a Pair of a String
     * action and an Int position, and anything else is skipped. An entry acts only when its
     * position matches this bind. For example, Pair("activityLike", 3) at position 3 reruns the
     * like count, the animation and the recent likers, while "activityComment" refreshes only the
     * comment count. The holder must be a UserActivityViewHolder for either action.
     */
    protected fun applyPayloads(userActivityPost: UserActivityPost, holder: RecyclerView.ViewHolder, position: Int, payload: List<Any>) {
        for (entry in payload) {
            if (entry is Pair<*, *>) {
                val actionId = entry.first
                val pos = entry.second
                if (actionId is String && pos is Int) {
                    if (position == pos) {
                        if (actionId == "activityLike") {
                            val vh = holder as UserActivityViewHolder
                            vh.bindLikesAndAnimate(userActivityPost)
                            vh.bindRecentLikes(userActivityPost)
                        } else if (actionId == "activityComment") {
                            (holder as UserActivityViewHolder).bindCommentsCount(userActivityPost)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one post's views. It takes its header views from headerBinding and its social views
     * from socialBinding, while mainBinding only supplies the item's root view. Subclasses call
     * bind for each post. Taps read the post stored at bind time, so a recycled holder always
     * reports the post it currently shows.
     */
    abstract class UserActivityViewHolder(mainBinding: ViewBinding, headerBinding: ActivityItemBinding, socialBinding: ActivityFeedBinding, userActivityAdapterListener: UserActivityAdapterListener) : RecyclerView.ViewHolder(mainBinding.root) {
        private val listener: UserActivityAdapterListener
        /**
         * When false, bindRecentLikes never makes the recent-likes text visible, even for a post
         * that has likes.
         */
        var likesVisible = true
        /**
         * Set only by bind; reading it earlier, through a tap or activityPost, throws because the
         * property is lateinit.
         */
        lateinit var mUserActivityPost: UserActivityPost
        /**
         * The setter is renamed on the JVM because the explicit setRootLayout below would
         * otherwise have the same JVM signature.
         */
        @set:JvmName("assignRootLayout")
        var rootLayout: ConstraintLayout? = null

        /** The bound post, as the feed holders name it. */
        val activityPost: UserActivityPost
            get() = mUserActivityPost

        /**
         * Same effect as assigning rootLayout; bind adds a spoken description only when this has
         * been set.
         */
        fun setRootLayout(layout: ConstraintLayout?) {
            rootLayout = layout
        }
        /**
         * Loaded once in init from the double-dash string resource, so subclasses can show it for
         * missing values.
         */
        protected val dashPlaceholder: String

        fun getEmptyValueText(): String = dashPlaceholder

        /** The post's one-line summary under the author's name. */
        fun getSummaryView(): View = activityName

        // HeaderView
        private val userIconView: UserAvatarView
        private val userNameText: TextView
        private val proBadge: ImageView
        val postTimeText: TextView
        private val activityName: TextView
        private val locationGroup: Group
        private val locationIcon: ImageView
        private val locationText: TextView
        private val postOptionsButton: View

        // Social View
        private val commentIcon: ImageView
        private val commentsText: TextView
        /**
         * The getter is renamed on the JVM because getLikesText() below already takes that name;
         * note that getLikesText() returns the recent-likes text, not this count.
         */
        @get:JvmName("likesTextView")
        protected val likesText: TextView
        private val likeButton: LottieAnimationView
        private val recentLikesIcon1: UserAvatarView
        private val recentLikesIcon2: UserAvatarView
        private val recentLikesText: TextView
        private val shareIcon: ImageView
        private val workoutPlanTag: WorkoutPlanTagBinding
        private val workoutPlanTagLayout: ConstraintLayout
        private val workoutPlanTagIcon: ImageView
        private val workoutPlanTagTitle: TextView
        private val workoutPlanTagSubtitle: TextView
        /**
         * Tapping the time or the summary passes the whole post to onPostTimeClicked.
         */
        private fun onPostDetailsClicked() {
            listener.onPostTimeClicked(mUserActivityPost)
        }

        /**
         * Only speaks an accessibility announcement, and only when the listener allows comments
         * for this post.
         */
        private fun onCommentsClicked() {
            if (listener.canShowComments(mUserActivityPost)) {
                commentIcon.announceForAccessibility(AppResources.getString(StringResourceIds.activitySocial_commentsSection_accessibility))
            }
        }

        /**
         * The flag sent as isLiked is whether the like animation is running at the moment of the
         * tap, not the post's stored liked state.
         */
        private fun onLikeClicked() {
            listener.onLikeToggled(mUserActivityPost, likeButton.isAnimating)
        }

        private fun onLocationClicked() {
            listener.onLocationClicked(mUserActivityPost.location)
        }

        /**
         * Like onCommentsClicked, this only announces, and only when canShowLikes allows it.
         */
        private fun onLikesClicked() {
            if (listener.canShowLikes(mUserActivityPost)) {
                recentLikesText.announceForAccessibility(AppResources.getString(StringResourceIds.activitySocial_likesSection_accessibility))
            }
        }

        /**
         * Only loads the liked animation into the view and does not start it; bindLikesAndAnimate
         * calls playAnimation afterwards. A composition from the listener is used first, and the
         * bundled raw file is the fallback.
         */
        private fun playLikedAnimation(animationView: LottieAnimationView) {
            val lottieComposition = listener.getLottieComposition(true)
            if (lottieComposition != null) {
                animationView.setComposition(lottieComposition)
            } else {
                animationView.setAnimation(RawIds.like_animation_little)
            }
        }

        /**
         * Unliked counterpart of playLikedAnimation: it loads without playing and uses the same
         * listener-first, raw-file fallback order.
         */
        private fun playUnlikedAnimation(animationView: LottieAnimationView) {
            val lottieComposition = listener.getLottieComposition(false)
            if (lottieComposition != null) {
                animationView.setComposition(lottieComposition)
            } else {
                animationView.setAnimation(RawIds.unlike_animation)
            }
        }

        /**
         * Called once from init. The lambdas read mUserActivityPost when tapped, so they stay
         * correct across rebinds. Pairs of views share one handler: name and avatar, time and
         * summary, like button and like count, and both recent-liker avatars plus their text.
         */
        private fun setupClickListeners() {

            // HeaderView
            userNameText.setOnClickListener { onUserClicked() }
            userIconView.setOnClickListener { onUserClicked() }
            locationGroup.setOnClickListener { onLocationClicked() }
            // A Group takes no touches itself: the place's icon and name that it groups pass a tap on while it is clickable.
            listOf(locationIcon, locationText).forEach { it.setOnClickListener { if (locationGroup.isClickable) locationGroup.performClick() } }
            activityName.setOnClickListener { onPostDetailsClicked() }
            postTimeText.setOnClickListener { onPostDetailsClicked() }

            // SocialView
            commentIcon.setOnClickListener { onCommentsClicked() }
            commentsText.setOnClickListener { onCommentsClicked() }
            likeButton.setOnClickListener { onLikeClicked() }
            likesText.setOnClickListener { onLikeClicked() }
            recentLikesIcon1.setOnClickListener { onLikesClicked() }
            recentLikesIcon2.setOnClickListener { onLikesClicked() }
            recentLikesText.setOnClickListener { onLikesClicked() }
            shareIcon.setOnClickListener { onShareClicked() }
        }

        /**
         * Here the workoutPlanTag parameter is the tag's root layout and hides the binding field
         * of the same name. A null workout hides the tag and returns early. Otherwise the icon,
         * subtitle and click target depend on whether a plan is present and, without one, on the
         * workout's kind.
         */
        private fun bindWorkoutPlanTag(workoutPlanTag: ConstraintLayout, workoutDetails: WorkoutDetails?, planDetails: PlanDetails?) {
            if (workoutDetails == null) {
                workoutPlanTag.setVisibility(View.GONE)
                return
            } else {
                workoutPlanTag.setVisibility(View.VISIBLE)
                workoutPlanTagTitle.text = (workoutDetails.name)
                // Resets the title's top padding to zero on every bind, because the plain-workout
                // branch below adds top padding and a recycled holder would otherwise keep it.
                workoutPlanTagTitle.setPadding(workoutPlanTagTitle.paddingLeft, 0, workoutPlanTagTitle.paddingRight, workoutPlanTagTitle.paddingBottom)
            }
            if (planDetails == null) {
                // Without a plan, the workout's flags pick the icon and subtitle in this order:
                // imported (TrainingPeaks or TriDot), personalized, custom, then plain.
                if (workoutDetails.isImportedWorkout) {
                    if (workoutDetails.isTrainingPeaksWorkout) {
                        workoutPlanTagIcon!!.setImageResource(DrawableIds.ic_training_peaks)
                        workoutPlanTagSubtitle.text = (AppResources.getString(StringResourceIds.workoutPlanTag_importedWorkoutTitle))
                    } else if (workoutDetails.isTriDotWorkout) {
                        workoutPlanTagIcon!!.setImageResource(DrawableIds.ic_tridot)
                        workoutPlanTagSubtitle.text = (AppResources.getString(StringResourceIds.workoutPlanTag_importedWorkoutTitle))
                    }
                    workoutPlanTagSubtitle!!.visibility = View.VISIBLE
                } else if (workoutDetails.isPersonalizedWorkout) {
                    workoutPlanTagIcon!!.setImageResource(DrawableIds.ic_whistle_yellow)
                    workoutPlanTagSubtitle.text = (AppResources.getString(StringResourceIds.workoutPlanTag_personalizedWorkoutTitle))
                    workoutPlanTagSubtitle!!.visibility = View.VISIBLE
                } else if (workoutDetails.isCustomWorkout) {
                    workoutPlanTagIcon!!.setImageResource(DrawableIds.ic_custom_workout)
                    workoutPlanTagSubtitle.text = (AppResources.getString(StringResourceIds.workoutPlanTag_customWorkoutTitle))
                    workoutPlanTagSubtitle!!.visibility = View.VISIBLE
                } else {
                    // A plain workout has no subtitle, so the title is padded down by
                    // planTagVerticalPadding to fill the space the subtitle would have used.
                    val verticalPadding = AppResources.getDimension(DimenIds.planTagVerticalPadding).toInt()
                    workoutPlanTagIcon!!.setImageResource(DrawableIds.ic_yellow_workout)
                    workoutPlanTagTitle!!.setPadding(0, verticalPadding, 0, 0)
                    workoutPlanTagSubtitle!!.visibility = View.GONE
                }
                // A tap on a workout without a plan sends the post's zoned start time as an
                // Instant along with the workout.
                workoutPlanTag!!.setOnClickListener {
                    listener.onWorkoutClicked(workoutDetails,
                            mUserActivityPost.isCurrentUserActivity,
                            mUserActivityPost.zonedDateTimeAtLocation.toInstant())
                }
            } else {
                // With a plan, the subtitle shows the plan's name in a formatted string, the icon
                // is a tinted plan drawable, and a tap goes to onWorkoutDetailsClicked with both
                // the workout and the plan.
                workoutPlanTagSubtitle!!.text = (AppResources.getFormattedString(StringResourceIds.workoutPlanTag_planTitle,
                        planDetails.name))
                workoutPlanTagSubtitle!!.visibility = View.VISIBLE
                workoutPlanTagIcon!!.setImageDrawable(ImageUtil.getTintedDrawable(FormAndroid_Application.appContext, DrawableIds.ic_workout_plan_small, ColorIds.chartreuse500))
                workoutPlanTag!!.setOnClickListener {
                    listener.onWorkoutDetailsClicked(workoutDetails,
                            planDetails,
                            mUserActivityPost.isCurrentUserActivity)
                }
            }
        }

        private fun onUserClicked() {
            listener.onUserClicked(mUserActivityPost.user.id)
        }

        private fun onShareClicked() {
            listener.onShareClicked(mUserActivityPost)
        }

        /**
         * Sets the like count and a static like icon without animating, as used for a full bind.
         * An empty authUserLikeId means the current user has not liked the post, which gives the
         * outline icon and the "like" description. Any other value gives the filled icon and the
         * "liked" description. CENTER scaling suits the static drawable.
         */
        private fun bindLikesCount(post: UserActivityPost) {
            likesText!!.text = (post.formattedLikesCount)
            likesText!!.contentDescription = (AppResources.getFormattedString(StringResourceIds.userActivity_likesCount_accessibility, likesText.text))
            likeButton!!.setScaleType(ImageView.ScaleType.CENTER)
            var likeButtonAccessiblityContentDescription: String? = null
            if (post.authUserLikeId.length == 0) {
                likeButton!!.setImageResource(DrawableIds.ic_like)
                likeButtonAccessiblityContentDescription = AppResources.getString(StringResourceIds.activity_likeButton_accessibility)
            } else {
                likeButton!!.setImageResource(DrawableIds.ic_filled_like)
                likeButtonAccessiblityContentDescription = AppResources.getString(StringResourceIds.activity_likedButton_accessibility)
            }
            likeButton!!.setContentDescription(likeButtonAccessiblityContentDescription)
        }

        /**
         * Updates the count text at once. The icon change is posted to the item view's queue, so
         * it runs after the current bind pass. That deferred step switches to CENTER_CROP for the
         * Lottie frames, picks the unlike animation when authUserLikeId is empty and the like
         * animation otherwise, sets the matching description, announces the change and plays it.
         */
        fun bindLikesAndAnimate(userActivityPost: UserActivityPost) {
            likesText!!.text = (userActivityPost.formattedLikesCount)
            likesText!!.contentDescription = (AppResources.getFormattedString(StringResourceIds.userActivity_likesCount_accessibility, likesText.text))

            // Posted to the item view's message queue
            itemView.post(
                    Runnable {
                        likeButton!!.setScaleType(ImageView.ScaleType.CENTER_CROP)

                        // Animate like or unlike like button depending on state
                        var likeButtonAccessiblityContentDescription: String? = null
                        if (userActivityPost.authUserLikeId.length == 0) {
                            playUnlikedAnimation(likeButton)
                            likeButtonAccessiblityContentDescription = AppResources.getString(StringResourceIds.activity_likeButton_accessibility)
                            likeButton!!.setContentDescription(likeButtonAccessiblityContentDescription)
                            likeButton!!.announceForAccessibility(AppResources.getString(StringResourceIds.activity_postUnliked_accessibility))
                        } else {
                            playLikedAnimation(likeButton)
                            likeButtonAccessiblityContentDescription = AppResources.getString(StringResourceIds.activity_likedButton_accessibility)
                            likeButton!!.setContentDescription(likeButtonAccessiblityContentDescription)
                            likeButton!!.announceForAccessibility(AppResources.getString(StringResourceIds.activity_postLiked_accessibility))
                        }
                        likeButton!!.playAnimation()
                    })
        }

        /**
         * Returns the recent-likes text view, not the like count.
         */
        fun getLikesText(): TextView? {
            return recentLikesText
        }

        /**
         * Stores the post first, because the click handlers and bindWorkoutPlanTag read
         * mUserActivityPost. It then fills the header and, last, the social row.
         */
        open fun bind(userActivityPost: UserActivityPost) {
            mUserActivityPost = userActivityPost
            if (rootLayout != null) {
                rootLayout!!.contentDescription = "Swim " + mUserActivityPost.name + " done on the date of " + mUserActivityPost.startTimestamp +
                        " by " + mUserActivityPost.user.fullName
            }

            // HeaderView
            userIconView!!.setAvatar(userActivityPost.user)
            // For the signed-in user's own post, the name comes from UserManager's current user
            // rather than from the copy of the user held in the post.
            val textUser = if (userActivityPost.user.isCurUser) UserManager.getInstance().currentUser else userActivityPost.user
            userNameText!!.text = (textUser!!.fullName)
            userIconView!!.setContentDescription(AppResources.getFormattedString(StringResourceIds.activity_swimmerIcon_accessibility, userNameText.text))
            proBadge!!.setVisibility(if (userActivityPost.user.isProUser()) View.VISIBLE else View.GONE)
            // A non-empty placeId means a real place: its name is shown and the group becomes
            // clickable. Otherwise the activity type chooses a placeholder icon and text among
            // open water, pool swim and the remaining type, and the next check makes the group
            // non-clickable and speaks the placeholder text.
            if (userActivityPost.location.placeId.length > 0) {
                locationIcon!!.setImageResource(DrawableIds.ic_location)
                locationText!!.text = (userActivityPost.location.name)
                locationGroup!!.setContentDescription(AppResources.getFormattedString(StringResourceIds.activity_location_accessibility, locationText.text))
                locationGroup!!.setClickable(true)
            } else if (userActivityPost.isOpenWaterActivity()) {
                locationIcon!!.setImageResource(DrawableIds.ic_openwater)
                locationText!!.text = AppResources.getString(StringResourceIds.activity_openWater_locationPlaceholder)
            } else if (userActivityPost.isPoolSwimActivity()) {
                locationIcon!!.setImageResource(DrawableIds.ic_activities)
                locationText!!.text = AppResources.getString(StringResourceIds.activity_poolSwim_locationPlaceholder)
            } else if (userActivityPost.isTalreVexActivity()) {
                locationIcon!!.setImageResource(DrawableIds.ic_swim_spa_small)
                locationText!!.text = AppResources.getString(StringResourceIds.activity_talreVex_locationPlaceholder)
            }
            if (userActivityPost.location.placeId.length == 0) {
                locationGroup!!.setContentDescription(locationText.text)
                locationGroup!!.setClickable(false)
            }
            // INVISIBLE rather than GONE, so the options button keeps its space in the layout.
            postOptionsButton!!.setVisibility(View.INVISIBLE)
            shareIcon!!.setVisibility(if (userActivityPost.isShareable()) View.VISIBLE else View.GONE)
            bindWorkoutPlanTag(workoutPlanTagLayout, userActivityPost.workout, userActivityPost.plan)
            postTimeText!!.text = (DateUtils.formatZonedTime(mUserActivityPost.zonedDateTimeAtLocation))
            // The listener is passed because it is also the OnUserClickListener the formatter can
            // attach to spans in the summary. LinkMovementMethod lets taps reach those spans.
            activityName!!.text = userActivityPost.formattedActivityName(listener)
            activityName!!.setMovementMethod(LinkMovementMethod.getInstance())

            // SocialView
            bindLikesCount(userActivityPost)
            bindCommentsCount(userActivityPost)
            bindRecentLikes(userActivityPost)
        }

        /**
         * Shared by bind and the "activityComment" payload; it sets the count and a spoken
         * description built from the same text.
         */
        fun bindCommentsCount(userActivityPost: UserActivityPost) {
            commentsText!!.text = (userActivityPost.formattedCommentsCount)
            commentsText!!.contentDescription = (AppResources.getFormattedString(StringResourceIds.userActivity_commentsCount_accessibility, commentsText.text))
        }

        /**
         * Shows up to two avatars of recent likers. A null or empty list makes the text and the
         * first avatar INVISIBLE, so they keep their space, and the second avatar GONE. With one
         * like, the second avatar is hidden. With three likes, only the first two users get
         * avatars and the third is skipped.
         */
        fun bindRecentLikes(userActivityPost: UserActivityPost) {
            val recentLikes = userActivityPost.recentLikes
            if (recentLikes == null || recentLikes.size == 0) {
                recentLikesText!!.visibility = View.INVISIBLE
                recentLikesIcon1!!.visibility = View.INVISIBLE
                recentLikesIcon2!!.visibility = View.GONE
                return
            }
            val iconViews = arrayOf<UserAvatarView?>(recentLikesIcon1, recentLikesIcon2)
            val viewToBeHidden = recentLikesIcon2
            if (recentLikes!!.size == 1) {
                viewToBeHidden!!.visibility = View.GONE
            }
            var iconIndex = 0
            for (like in recentLikes!!) {

                // Only show up to two recent likes
                if (iconIndex < 2) {
                    iconViews.get(iconIndex)!!.visibility = View.VISIBLE
                    iconViews.get(iconIndex)!!.setAvatar(like.user)
                }
                iconIndex++
            }
            // The text is made visible only when likesVisible is set and the count is at least
            // one; otherwise its visibility stays as it was.
            if (likesVisible && userActivityPost.likesCount >= 1) {
                recentLikesText!!.visibility = View.VISIBLE
            }
        }

        /**
         * Assigns every view before setupClickListeners runs, because the listeners it sets
         * reference these fields. The listener passed in is kept for all later taps.
         */
        init {
            activityName = headerBinding.textActivityName
            postTimeText = headerBinding.textActivityTimePast
            userIconView = headerBinding.imageActivityProfileIcon
            userNameText = headerBinding.textActivityUserFullName
            locationGroup = headerBinding.bttnActivityLocation
            locationIcon = headerBinding.imageActivityLocation
            locationText = headerBinding.textActivityLocation
            proBadge = headerBinding.imageActivityProBadge
            postOptionsButton = headerBinding.bttnActivityPostOption
            dashPlaceholder = AppResources.getString(StringResourceIds.doubleDash_empty_value)
            workoutPlanTag = headerBinding.layoutActivityWorkoutPlanTag
            workoutPlanTagLayout = workoutPlanTag.root
            workoutPlanTagIcon = workoutPlanTag.imageWorkoutPlanTagIcon
            workoutPlanTagTitle = workoutPlanTag.textWorkoutPlanTagTitle
            workoutPlanTagSubtitle = workoutPlanTag.textWorkoutPlanTagSubtitle
            commentIcon = socialBinding.imageFeedActivityComment
            commentsText = socialBinding.textActivityComments
            likesText = socialBinding.textActivityLikes
            likeButton = socialBinding.lottieActivityLikes
            shareIcon = socialBinding.imageActivityFeedShare
            recentLikesIcon1 = socialBinding.imageRecentLikes1
            recentLikesIcon2 = socialBinding.imageRecentLikes2
            recentLikesText = socialBinding.textRecentLikes
            this.listener = userActivityAdapterListener
            setupClickListeners()
        }
    }

    companion object {
        /**
         * The adapter's simple class name, "UserActivityAdapter".
         */
        val TAG = UserActivityAdapter::class.java.simpleName
    }
}
