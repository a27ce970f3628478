/*
 * Shows workouts as cards in a RecyclerView and can collapse them to five cards plus a see-all
 * footer. rebuildDisplayedItems turns workoutList into one view type per row, and that list drives
 * getItemCount, getItemViewType and onCreateViewHolder. Each workout row owns a WorkoutViewHolder
 * whose WorkoutOverviewBinder fills the card from a WorkoutDetails and from that workout's sync
 * state, looked up by id in workoutSyncStates. updateWorkoutList notifies with payload 2 and
 * updateSyncStates with payload 1; the payload-aware onBindViewHolder turns these into a lighter
 * rebind or a sync-icon-only refresh. Card and bookmark clicks go to WorkoutListListener, and
 * footer clicks go to CollectionClickListener with the current collectionConfig.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.plans.ui.SEE_ALL_VIEW_TYPE
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.RawIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.ui.binding.CollectionsSeeAllCellBinding
import app.ui.binding.WorkoutOverviewCellBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.LabelledAccessibilityDelegate
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.WorkoutFlagCache
import com.lorvitia.formandroid.util.repository.network.ApiClient

/**
 * isExpanded and isCollapsible together decide whether rebuildDisplayedItems caps the rows at
 * five. cardColorRes tints every workout card on a full bind. collectionDisplayName defaults to
 * collectionName and replaces it in the first init block.
 */
open class WorkoutListAdapter(
    private val workoutListListener: WorkoutListListener,
    workoutList: List<WorkoutDetails>,
    private val selectedIndex: Int? = null,
    private val isExpanded: Boolean = true,
    private val isCollapsible: Boolean = true,
    private var workoutFromCollection: String = "",
    private var collectionName: String = "",
    private val showSyncStatus: Boolean = true,
    private val collectionClickListener: CollectionClickListener? = null,
    private var collectionConfig: CollectionConfig? = null,
    private val cardColorRes: Int = ColorIds.elevation9,
    collectionDisplayName: String = collectionName,
    hasWorkouts: Boolean = true,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val SPACING_DP = 8
        private val LOG_TAG: String = WorkoutListAdapter::class.java.simpleName
        /**
         * Side length of the square the looping sync animation is sized to in updateSyncIcon. It
         * is computed once from 16 dp.
         */
        private val PADDING_PX: Int = DensityUtils.dpToPx(16f).toInt()
    }

    /**
     * Subtracted from adapter positions before indexing workoutList on full and sync-only binds.
     * Nothing in this class changes it from 0.
     */
    private var headerOffset = 0

    /** The caller's list itself when it is mutable, so subclasses and callers add to the same list. */
    var workoutList: MutableList<WorkoutDetails> = workoutList as? MutableList<WorkoutDetails> ?: workoutList.toMutableList()

    /**
     * Runs after the constructor properties are set, so listeners receive collectionDisplayName
     * whenever the caller passes one.
     */
    init {
        collectionName = collectionDisplayName
    }
    /**
     * Maps a workout id to its sync state. An id that is not in the map yields null, which
     * updateSyncIcon treats as hidden. updateSyncStates swaps in the caller's map itself.
     */
    var workoutSyncStates: HashMap<String?, Int?> = hashMapOf()
    // View type of every displayed row
    var displayedItems: MutableList<Int> = mutableListOf()

    /**
     * Receives the adapter's collectionConfig when the see-all footer is tapped. Nothing is called
     * while the config is null.
     */
    interface CollectionClickListener {
        fun onCollectionClicked(config: CollectionConfig)
    }

    /**
     * Fills one workout card's views from a WorkoutDetails. showSync and the draft flag of the
     * last bound workout together gate the sync indicator.
     */
    open class WorkoutOverviewBinder(
        overviewBinding: WorkoutOverviewCellBinding,
        private val showSync: Boolean = true,
        private val useRoundedBorder: Boolean = false,
        private var workoutDetails: WorkoutDetails = WorkoutDetails()
    ) {
        /**
         * Set after the first image request, so only the first load through this binder can bypass
         * Glide's caches.
         */
        private var imageLoaded = false
        /**
         * Stored by bindWorkout before it calls updateSyncIcon, so later sync-only refreshes keep
         * a draft card's sync indicator hidden.
         */
        private var isDraft = false

        var cardView: CardView = overviewBinding.cardWorkoutOverview
            private set
        var overviewLayout: ConstraintLayout = overviewBinding.layoutWorkoutOverview
            private set
        private var nameText: TextView = overviewBinding.textWorkoutOverviewName
        var draftIcon: ImageView = overviewBinding.imageWorkoutOverviewDraft
            private set
        private var versioningIcon: ImageView = overviewBinding.imageWorkoutOverviewVersioning
        private var syncAnimation: LottieAnimationView = overviewBinding.lottieWorkoutOverviewSync
        var bookmarkIcon: ImageView = overviewBinding.imageWorkoutOverviewBookmark
            private set

        /** bookmarkIcon, the card's root and its content under the names the list adapters read. */
        val bookmarkView: ImageView get() = bookmarkIcon
        fun bookmarkButton(): ImageView = bookmarkIcon
        val root: View = overviewBinding.root
        private var graphIcon: ImageView = overviewBinding.imageWorkoutOverviewGraph
        private var newLabel: TextView = overviewBinding.textWorkoutOverviewNewLabel
        private var swumIcon: ImageView = overviewBinding.imageWorkoutOverviewSwumLabel
        private var contentGroup: Group = overviewBinding.groupWorkoutOverViewContent
        private var progressBar: ProgressBar = overviewBinding.progressBarProgressDialog

        var contentLayout: ConstraintLayout = overviewBinding.detailsBinding.root
            private set
        val contentView: ConstraintLayout get() = contentLayout
        private var originLogo: ImageView = overviewBinding.detailsBinding.imageWorkoutOverviewOriginLogo

        private var typeText: TextView = overviewBinding.detailsBinding.textWorkoutOverviewType
        private var scheduledText: TextView = overviewBinding.detailsBinding.textWorkoutOverviewScheduledAt
        private var distanceText: TextView = overviewBinding.detailsBinding.textWorkoutOverviewDistanceValue
        private var durationText: TextView = overviewBinding.detailsBinding.textWorkoutOverviewDurationValue
        private var intensityText: TextView = overviewBinding.detailsBinding.textWorkoutOverviewIntensityValue
        private var shortCourseIcon: ImageView = overviewBinding.detailsBinding.imageWorkoutOverviewShortCourse

        /**
         * Expanded cards allow two hyphenated lines in the medium style, and collapsed cards one
         * unhyphenated line in the small style.
         */
        private fun applyTextStyles(views: List<TextView>, isExpanded: Boolean) {
            views.forEach { textView ->
                if (isExpanded) {
                    textView.maxLines = 2
                    textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
                    textView.setTextAppearance(Styles.OpenSans_MediumV2_White)
                } else {
                    textView.maxLines = 1
                    textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
                    textView.setTextAppearance(Styles.OpenSans_SmallV2_White)
                }
            }
        }

        /**
         * A null cardWidth leaves the card's layout width as inflated. The accessibility delegate
         * is set again on every bind.
         */
        fun bindBasic(workoutDetails: WorkoutDetails, syncState: Int?, cardWidth: Int?, isExpanded: Boolean) {
            ViewCompat.setAccessibilityDelegate(overviewLayout, LabelledAccessibilityDelegate())
            cardWidth?.let { cardView.layoutParams.width = it }
            bindWorkout(workoutDetails, isExpanded, syncState)
        }

        /**
         * The colour is applied after the basic bind, to the card, the overview layout and the
         * details layout, so all three match.
         */
        fun bindWithCardColor(workoutDetails: WorkoutDetails, syncState: Int?, cardWidth: Int?, isExpanded: Boolean, @ColorRes color: Int ) {
            bindBasic(workoutDetails, syncState, cardWidth, isExpanded)
            cardView.setCardBackgroundColor(AppResources.getColor(color))
            overviewLayout.setBackgroundColor(AppResources.getColor(color))
            contentLayout.setBackgroundColor(AppResources.getColor(color))
        }

        /**
         * Changes only the icon. WorkoutViewHolder.setBookmarked also records the state that
         * bookmark clicks toggle.
         */
        fun setBookmarked(isBookmarked: Boolean) {
            bookmarkIcon.setImageResource(if (isBookmarked) DrawableIds.ic_bookmark_filled else DrawableIds.ic_bookmark)
        }

        fun bindWorkout(workoutDetails: WorkoutDetails, isExpanded: Boolean, syncState: Int?) {
            // An invalid workout only hides the card and returns early, so the other views keep
            // whatever the previous bind set and the stored workoutDetails is not replaced.
            if (workoutDetails.isInvalid) {
                cardView.visibility = View.GONE
                return
            } else {
                cardView.visibility = View.VISIBLE
            }
            contentGroup.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            originLogo.visibility = View.GONE

            // The workout id doubles as the card's content description, while the overview layout
            // gets the spoken summary below.
            cardView.contentDescription = workoutDetails.id
            applyTextStyles(listOf(distanceText, durationText, intensityText), isExpanded)

            nameText.text = workoutDetails.displayName
            typeText.text = workoutDetails.categoryText
            distanceText.text = workoutDetails.distanceTextBoldValue
            durationText.text = workoutDetails.durationTextBoldValue
            intensityText.text = workoutDetails.intensityLevelText
            // Applied after applyTextStyles, because setTextAppearance resets the typeface from
            // the style.
            intensityText.setTypeface(intensityText.typeface, Typeface.BOLD)

            // An empty intensityLevel is read out as the undefined-intensity string, and
            // short-course pool workouts use their own template. The distance is truncated to a
            // whole number.
            overviewLayout.contentDescription = AppResources.getFormattedString(
                if (workoutDetails.isShortCoursePool) StringResourceIds.workouts_overview_shortCourse_accessibility
                else StringResourceIds.workouts_overview_accessibility,
                workoutDetails.displayName,
                workoutDetails.categoryText,
                workoutDetails.distance.toInt().toString(),
                workoutDetails.minDurationInMinutes.toString(),
                workoutDetails.maxDurationInMinutes.toString(),
                if (workoutDetails.intensityLevel == "") AppResources.getString(StringResourceIds.workouts_overview_intensityUndefined) else workoutDetails.intensityLevelText,
            )

            this.isDraft = workoutDetails.isDraftImportedWorkout
            draftIcon.visibility =
                when (isDraft) {
                    true -> View.VISIBLE; else -> View.GONE
                }
            // Shown only for a structural change whose importedWorkoutReviewState equals 2.
            versioningIcon.visibility =
                if (workoutDetails.isStructuralChange && workoutDetails.importedWorkoutReviewState == 2) View.VISIBLE
                else View.GONE

            // Imported workouts show an origin logo in place of the type text and the bookmark
            // icon, so only non-imported cards can be bookmarked from the list.
            when (workoutDetails.isImportedWorkout) {
                true -> {
                    typeText.visibility = View.GONE
                    bookmarkIcon.visibility = View.GONE
                    originLogo.visibility = View.VISIBLE
                    originLogo.setImageResource(if (workoutDetails.isTriDotWorkout) DrawableIds.ic_tridot else DrawableIds.ic_training_peaks)
                }
                false -> {
                    typeText.visibility = View.VISIBLE
                    bookmarkIcon.visibility = View.VISIBLE
                    setBookmarked(workoutDetails.isBookmarked)
                }
            }

            // The scheduled date appears only on imported workouts that carry one. The text is
            // still filled for any non-null scheduledAt, even while hidden.
            val textVisibility = workoutDetails.isImportedWorkout && workoutDetails.scheduledAt != null
            scheduledText.visibility = if (textVisibility) View.VISIBLE else View.GONE
            workoutDetails.scheduledAt?.let { scheduledText.text = DateUtils.formatInstant(it) }

            // useRoundedBorder swaps the tinted default background for a rounded-border drawable.
            if (useRoundedBorder) {
                scheduledText.setBackgroundResource(DrawableIds.bg_rounded_border_radius4)
            } else {
                scheduledText.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.elevation24))
            }
            val tintedDrawable = ImageUtil.getTintedDrawable(
                FormAndroid_Application.appContext,
                DrawableIds.ic_workout_plan_small,
                ColorIds.textSecondary
            )
            scheduledText.setCompoundDrawablesWithIntrinsicBounds(tintedDrawable, null, null, null)
            scheduledText.compoundDrawablePadding = AppResources.getDimension(DimenIds.formLayoutSmallMargin).toInt()

            // The type text is 13.5 sp on expanded cards and 12 sp on collapsed ones.
            typeText.textSize = if (isExpanded) 13.5f else 12f

            // Must follow the isDraft assignment above, because updateSyncIcon reads it.
            updateSyncIcon(syncState)

            // A missing images or tileImages object passes null to load.
            var requestBuilder = Glide.with(FormAndroid_Application.appContext)
                .load(workoutDetails.images?.tileImages?.v2)
            // With the skip-cache setting on, only this binder's first request skips the disk and
            // memory caches. Later binds of the recycled card read from the cache.
            if (ApiClient.Config.isSkipCacheEnabled() && !imageLoaded) {
                requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            }
            requestBuilder.into(graphIcon)
            imageLoaded = true

            // The new label hides once the user has swum the workout, and the swum icon replaces
            // it.
            newLabel.visibility = when (workoutDetails.isNew && !workoutDetails.isSwumByUser) {
                true -> View.VISIBLE ; else -> View.GONE
            }
            swumIcon.visibility = when (workoutDetails.isSwumByUser) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            shortCourseIcon.visibility = when (workoutDetails.isShortCoursePool) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            // Kept only after a valid workout is bound, because the invalid case returned earlier.
            this.workoutDetails = workoutDetails
        }

        /**
         * States null and 1 hide the indicator, 2 and 4 loop the syncing animation, 3 shows the
         * checkmark, and any other value shows the red dot. For example, state 7 shows the red
         * dot.
         */
        fun updateSyncIcon(syncState: Int?) {
            // This runs before the state check, so a hidden sync column or a draft card stays
            // hidden whatever the state.
            if (!showSync || isDraft) {
                syncAnimation.visibility = View.GONE
                return
            }

            // The view is shared by the animation and the static images, so each branch sets its
            // own visibility and size.
            when (syncState) {
                null, 1 -> {
                    syncAnimation.cancelAnimation()
                    syncAnimation.visibility = View.GONE
                }
                // Fixed to the 16 dp square so the animation keeps a steady size, and it repeats
                // until a hiding state cancels it.
                2, 4 -> {
                    syncAnimation.visibility = View.VISIBLE
                    syncAnimation.layoutParams.height = PADDING_PX
                    syncAnimation.layoutParams.width = PADDING_PX
                    syncAnimation.setAnimation(RawIds.syncing)
                    syncAnimation.repeatCount = LottieDrawable.INFINITE
                    syncAnimation.playAnimation()
                }

                // Static images use their own size through WRAP_CONTENT, undoing the square the
                // animation branch may have left.
                3 -> {
                    syncAnimation.visibility = View.VISIBLE
                    syncAnimation.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    syncAnimation.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                    syncAnimation.setImageResource(DrawableIds.ic_goggles_checkmark)
                }

                else -> {
                    syncAnimation.visibility = View.VISIBLE
                    syncAnimation.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    syncAnimation.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                    syncAnimation.setImageResource(DrawableIds.ic_goggles_red_dot)
                }
            }
        }
    }

    /**
     * The root of viewBinding becomes the row's itemView, while overviewBinding feeds the binder.
     * onCreateViewHolder passes the same binding as both.
     */
    open class WorkoutViewHolder(viewBinding: ViewBinding, overviewBinding: WorkoutOverviewCellBinding, showSync: Boolean = true,
        ) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Mirrors the icon's bookmark state, because bookmark clicks flip this value and not the
         * workout's isBookmarked.
         */
        private var bookmarked = false

        private var useRoundedBorder = false
        var workoutDetails : WorkoutDetails = WorkoutDetails()
            private set
        /**
         * Built once per holder with useRoundedBorder false and a blank WorkoutDetails. Each later
         * bind supplies the real workout.
         */
        val overviewHolder = WorkoutOverviewBinder(overviewBinding, showSync, useRoundedBorder, workoutDetails)
        fun isBookmarked(): Boolean = this.bookmarked

        /**
         * Resets bookmarked from the workout, so a recycled holder does not keep a toggle made for
         * a different row.
         */
        open fun bindWorkout(workoutDetails: WorkoutDetails, syncState: Int?, cardWidth: Int?, isExpanded: Boolean) {
            this.workoutDetails = workoutDetails
            bookmarked = workoutDetails.isBookmarked
            overviewHolder.bindBasic(workoutDetails, syncState, cardWidth, isExpanded)
        }

        /**
         * Same as bindWorkout, but the card, overview and details backgrounds also take the given
         * colour resource.
         */
        open fun bindWorkoutWithColor(workoutDetails: WorkoutDetails, syncState: Int?, cardWidth: Int?, isExpanded: Boolean, @ColorRes color: Int) {
            this.workoutDetails = workoutDetails
            bookmarked = workoutDetails.isBookmarked
            overviewHolder.bindWithCardColor(workoutDetails, syncState, cardWidth, isExpanded, color)
        }

        /**
         * Updates the icon and the toggled state together, so the next click flips from what is
         * shown.
         */
        fun setBookmarked(isBookmarked: Boolean) {
            overviewHolder.setBookmarked(isBookmarked)
            this.bookmarked = isBookmarked
        }
    }

    class CollectionFooterViewHolder(private val binding: CollectionsSeeAllCellBinding) : RecyclerView.ViewHolder(binding.root)  {
        private val seeAllText: TextView = binding.textCollectionsSeeAll
        val cardView: CardView = binding.root
        /**
         * The count is formatted into the see-all string.
         */
        fun bindCollectionCount(count: Int) {
            seeAllText.text = AppResources.getFormattedString(
                StringResourceIds.collections_more_totalWorkouts,
                count,
            )
        }
    }

    /**
     * Implementers need only onWorkoutClicked and onWorkoutBookmarkChanged. The two richer methods
     * default to them and drop the collection and position details.
     */
    interface WorkoutListListener {
        fun onWorkoutClicked(workoutDetails: WorkoutDetails)

        fun onWorkoutOpened(
            workoutDetails: WorkoutDetails,
            workoutFromCollection: String,
            position: Int,
            collectionName: String
        ) {
            onWorkoutClicked(workoutDetails)
        }

        fun onWorkoutBookmarkChanged(bookmarked: Boolean, workoutDetails: WorkoutDetails)

        fun onBookmarkToggled(
            bookmarked: Boolean,
            workoutDetails: WorkoutDetails,
            displayedCollectionName: String?,
            displayedCollectionDescription: String?,
            displayedCollectionPosition: Int?
        ) {
            onWorkoutBookmarkChanged(bookmarked, workoutDetails)
        }
    }

    /**
     * Placed after displayedItems is declared, because init blocks and property initialisers run
     * in source order and that list must exist before it is filled.
     */
    init {
        rebuildDisplayedItems()
    }

    /**
     * Payload 2 routes the rows both lists hold to a lighter rebind that skips the card colour and
     * width. Rows past the end of the shorter list are notified as inserted or removed.
     */
    fun updateWorkoutList(updatedWorkoutList: List<WorkoutDetails>) {
        // Captured before the rebuild so the change, insert and remove ranges can be worked out.
        // For example, 3 old rows and 5 new rows give changes at 0–2 and inserts at 3–4.
        val previousCount = itemCount
        workoutList = updatedWorkoutList.toMutableList()
        rebuildDisplayedItems()
        // When collapsed, a footer position can fall in this range. onBindViewHolder then sends it
        // to the full bind, which refreshes its count.
        notifyItemRangeChanged(0, minOf(previousCount, itemCount), 2)
        // Equal counts reach the remove call with a count of zero.
        if (itemCount > previousCount) notifyItemRangeInserted(previousCount, itemCount - previousCount)
        else notifyItemRangeRemoved(itemCount, previousCount - itemCount)
    }

    /**
     * Does not notify or rebuild. The new names reach click listeners only through rows bound
     * afterwards, and the footer count refreshes on its next bind.
     */
    fun setCollectionConfig(collectionConfig: CollectionConfig) {
        this.collectionConfig = collectionConfig
        workoutFromCollection = collectionConfig.shortname
        collectionName = collectionConfig.displayNameEn
    }

    /**
     * Payload 1 makes visible workout rows redraw only their sync icons.
     */
    fun updateSyncStates(updatedWorkoutSyncUiStateMap: HashMap<String?, Int?>) {
        workoutSyncStates = updatedWorkoutSyncUiStateMap
        notifyItemRangeChanged(0, itemCount, 1)
    }

    override fun getItemCount(): Int = displayedItems.size

    /**
     * Comes from displayedItems: 100 for every workout row and SEE_ALL_VIEW_TYPE for the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return displayedItems[position]
    }

    /**
     * Any view type other than SEE_ALL_VIEW_TYPE inflates a workout card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SEE_ALL_VIEW_TYPE) {
            val binding = CollectionsSeeAllCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CollectionFooterViewHolder(binding)
        } else {
            val binding = WorkoutOverviewCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WorkoutViewHolder(binding, binding, showSyncStatus)
        }
    }

    /**
     * Full bind. It applies the card colour, uses selectedIndex as the cardWidth argument and
     * wires the click listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WorkoutViewHolder) {
            val workoutIndex = position - headerOffset
            // A position beyond the list is only logged, and the holder keeps its previous
            // content.
            if (workoutIndex < workoutList.size) {
                val workout = workoutList[workoutIndex]
                holder.bindWorkoutWithColor(workout, workoutSyncStates[workout.id], selectedIndex, isExpanded, cardColorRes)
                bindItemClicks(holder, workout, position)
            } else {
                AppLogger.logDebug(LOG_TAG, "WorkoutList index of out bound")
            }
        } else if (holder is CollectionFooterViewHolder) {
            // The collection's stated size wins over the loaded list. For example, a config size
            // of 40 with 8 loaded workouts shows 40.
            holder.bindCollectionCount(collectionConfig?.collectionSize ?: workoutList.size)
            // The config is read when the footer is tapped, so a config set after binding still
            // reaches the listener.
            holder.cardView.setOnClickListener {
                collectionConfig?.let { config ->
                    collectionClickListener?.onCollectionClicked(config)
                }
            }
        }
    }


    /**
     * An empty payload list gives null and falls through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A list update among the queued payloads wins, as its rebind also refreshes the sync icon;
        // otherwise the last payload counts.
        val payload = if (2 in payloads) 2 else payloads.lastOrNull()
        // Sync-only refresh. The workout's text, image and click listeners stay as they were.
        if (payload == 1 && holder is WorkoutViewHolder) {
            val workoutIndex = position - headerOffset
            val workout = workoutList[workoutIndex]
            holder.overviewHolder.updateSyncIcon(workoutSyncStates[workout.id])
        } else if (payload == 2 && holder is WorkoutViewHolder) {
            // Indexes by the raw position, and when no workout sits there the holder is left
            // unchanged.
            val workout = workoutList.getOrNull(position)
            if (workout != null) {
                holder.overviewHolder.bindWorkout(workout, isExpanded, workoutSyncStates[workout.id])
                bindItemClicks(holder, workout, position)
            }
        } else {
            // Footer rows and rows with unrecognised payloads take the full bind.
            onBindViewHolder(holder, position)
        }
    }

    /**
     * The listeners capture the workout and the adapter position at bind time, so they are set
     * again on every full or payload-2 rebind.
     */
    private fun bindItemClicks(holder: WorkoutViewHolder, workout: WorkoutDetails, position: Int) {
        // Draft imported workouts also log a click_review analytics event before the listener
        // opens the workout.
        holder.itemView.setOnClickListener {
            if (workout.isDraftImportedWorkout) {
                AnalyticsTracker.trackEvent("click_review")
            }
            workoutListListener.onWorkoutOpened(workout, workoutFromCollection, position, collectionName)
        }

        // The icon flips at once for instant feedback. A WorkoutBookmarkCallback then registered
        // with WorkoutFlagCache sets it again from any Boolean delivered to it.
        holder.overviewHolder.bookmarkIcon.setOnClickListener {
            // The new state is taken from the holder's toggled flag, not from the workout, so
            // repeated taps alternate.
            val bookmarked = !holder.isBookmarked()
            workoutListListener.onBookmarkToggled(
                bookmarked,
                workout,
                collectionName,
                collectionConfig?.displayDescriptionEn,
                position
            )
            // holder.isBookmarked() is unchanged since the line above, so this shows the same
            // state that was sent to the listener.
            holder.setBookmarked(!holder.isBookmarked())
            WorkoutFlagCache.setCompletionListener(WorkoutBookmarkCallback(holder))
        }
    }
    /**
     * Returns an empty string when no workout sits at the position.
     */
    fun getWorkoutIdAt(position: Int): String = workoutList.getOrNull(position)?.id ?: ""

    /**
     * Must run after every change to workoutList. Item count, view types and footer placement all
     * come from this list.
     */
    private fun rebuildDisplayedItems() {
        displayedItems.clear()
        // Collapsing takes effect only when the list is both collapsed and collapsible. A
        // non-collapsible list shows every row even when isExpanded is false.
        if (!isExpanded && isCollapsible) {
            // collapsed state, show first 5 items + footer if needed
            val visibleItems = minOf(5, workoutList.size)
            for (i in 0 until visibleItems) {
                displayedItems.add(100)
            }
            // For example, 8 workouts give five workout rows plus the footer, 6 items in all,
            // while exactly 5 workouts give no footer.
            if (workoutList.size > 5) {
                displayedItems.add(SEE_ALL_VIEW_TYPE)
            }
        } else {
            // expanded state (or non-collapsible), show everything
            for (i in workoutList.indices) {
                displayedItems.add(100)
            }
        }
    }
}
