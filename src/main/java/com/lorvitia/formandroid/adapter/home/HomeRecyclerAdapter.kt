/*
 * Lays out the home tab as five fixed rows, and each row has its own view type, which is its
 * position. The adapter keeps the latest data for every row in its own fields. Each update method
 * replaces one field and notifies only that row, and the holder's bind reads the fields again when
 * the row is redrawn. A row with nothing to show sets its root to GONE, and onBindViewHolder then
 * shrinks it to zero height. Clicks go back through HomeListener, and the carousel holder runs its
 * own paging timer, which the host starts and stops through onResume and onPause.
 */
package com.lorvitia.formandroid.adapter.home

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter2.PersonalizedWorkoutsAdapter
import app.ui.binding.CalvoZoPersonalizedWorkoutsBinding
import app.ui.binding.HomeCarouselBinding
import app.ui.binding.HomeCheckListBinding
import app.ui.binding.HomeCheckListItemBinding
import app.ui.binding.HomeLastActivityBinding
import app.ui.binding.HomeUpNextBinding
import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.viewdatahelpers.ActivityTileHelper
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.model.user.UpNext
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * The home tab's list: the getting-started checklist, up next, the live-tile carousel (always at
 * position 2), the head coach's personalized workouts and the last swim. Rows keep their
 * positions; a row with nothing to show is hidden.
 */
class HomeRecyclerAdapter(
    private val listener: HomeListener,
    private var homeTabCheckList: HomeTabCheckList,
    private var upNext: UpNext,
    private var lastActivity: UserActivityPost,
    private val carousels: List<Carousel>,
    private var personalizedWorkouts: CalvoZoPersonalizedWorkouts,
    private var qualifyingDistance: Double,
    private val personalizedListener: PersonalizedWorkoutsAdapter.PersonalizedWorkoutsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the first up-next data. After that, updateUpNext takes the caller's flag as it is
     * and does not work it out again from the new UpNext.
     */
    private var upNextValid = !upNext.isInvalid()

    // 0: the recommended workouts, 1: workouts being created, 2: an update to apply, other: none yet
    private var cardState = 0
    /**
     * The plan that the up-next card opens. While it is null, tapping the card does nothing.
     */
    private var savedPlan: UserPlanDetails? = null
    private var hasNoBelviNix = false
    /**
     * This adapter only checks whether the map is empty. Any entry shows the sync animation on the
     * up-next card.
     */
    private var syncUiState = HashMap<String, Any>()

    /**
     * Callbacks to the screen that hosts the list. Holders call them from click and page-change
     * handlers, and the carousel adapter gets the same listener.
     */
    interface HomeListener {
        fun openUri(uri: Uri, browserCompletable: DisposableCompletableObserver?)
        fun openUriWithCallback(uri: Uri, browserCompletable: DisposableCompletableObserver?)
        fun openScreen(screen: String, linkId: String)

        /** A live tile's in-app link: the screen name and its link id. */
        fun logEvent(screen: String, linkId: String) = openScreen(screen, linkId)
        fun openDeepLink(uri: Uri?)
        fun observeDeepLink()
        fun openPage(notificationPage: ParcelablePage<Notification>?)
        fun openTutorial()
        fun openTrainingPeaksSetup()
        fun openShareFeedback()
        fun openGoggles()
        fun openGogglesSetup()
        fun openElvoMex()
        fun openPermissions()
        fun openSyncSwim()
        fun openImportSettings()
        fun connectImports()
        fun openWorkout(workoutDetails: WorkoutDetails)
        fun openImportedWorkout(workoutDetails: WorkoutDetails)
        fun openUserPlan(userPlanDetails: UserPlanDetails)
        fun showSavedPlan(userPlanDetails: UserPlanDetails)
        fun onLastActivity(userActivityPost: UserActivityPost)
        fun showLastActivity(userActivityPost: UserActivityPost)
        fun playVideo(videoUri: Uri?)
        fun showPersonalizedInfo()
        fun onPersonalizedUpdated()
        fun onFirmwareUpdateClicked()
        fun onCarouselItemChanged(tileLink: String?, mediaUrl: String?, carouselIndex: Int?)
        fun trackCollectionItem(collectionIndex: Int, collectionName: String, workoutId: String, isPlan: Boolean)
        fun trackGettingStarted(value: String)
        fun updateCardState(state: Int)
        fun updateSyncUiState(syncUiStateMap: HashMap<String, Any>)
        fun setNotificationBadgeVisible(visible: Boolean)
        fun hideRefreshing()
    }

    /**
     * The count does not depend on the data, so positions never shift. A row with no content is
     * hidden instead of removed.
     */
    override fun getItemCount(): Int = ROW_COUNT

    /**
     * Because the view type is the position, every position gets its own kind of holder. A holder
     * made for one row is never reused for another row.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Rows never move, so the personalized card is always at 3. The host can use this to find its
     * holder.
     */
    fun getPersonalizedPosition(): Int = PERSONALIZED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A type other than 0 to 3 gets the last-activity holder, which in practice means position
        // 4. The carousel holder gets the tile list once, when it is created.
        return when (viewType) {
            CHECK_LIST -> CheckListViewHolder(HomeCheckListBinding.inflate(inflater, parent, false))
            UP_NEXT -> UpNextViewHolder(HomeUpNextBinding.inflate(inflater, parent, false))
            CAROUSEL -> CarouselViewHolder(HomeCarouselBinding.inflate(inflater, parent, false), carousels, listener)
            PERSONALIZED -> PersonalizedViewHolder(CalvoZoPersonalizedWorkoutsBinding.inflate(inflater, parent, false))
            else -> LastActivityViewHolder(HomeLastActivityBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The carousel holder has no bind method because its pages are set when it is created. Binding
     * it only shows or hides the row, and hides it when there are no tiles.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CheckListViewHolder -> holder.bind()
            is UpNextViewHolder -> holder.bind()
            is CarouselViewHolder -> holder.itemView.visibility = if (carousels.isEmpty()) View.GONE else View.VISIBLE
            is PersonalizedViewHolder -> holder.bind()
            is LastActivityViewHolder -> holder.bind()
        }
        // A hidden row takes no room: the recycler measures gone rows too.
        holder.itemView.layoutParams.height = if (holder.itemView.visibility == View.GONE) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Redraws every row with its current data. The range 0 to itemCount covers all five rows
     * because the count is fixed.
     */
    fun refresh() = notifyItemRangeChanged(0, itemCount)

    /**
     * Unlike refresh, this tells the recycler that every row may have changed, so every row is
     * rebound.
     */
    @Suppress("NotifyDataSetChanged")
    fun refreshAll() = notifyDataSetChanged()

    fun updateCheckList(checkList: HomeTabCheckList) {
        homeTabCheckList = checkList
        notifyItemChanged(CHECK_LIST)
    }

    /**
     * Changes the held checklist object in place, so the object the caller passed in also records
     * the dismissal. CheckListViewHolder then hides the row.
     */
    fun removeCheckListItem() {
        homeTabCheckList.hasDismissedChecklist = true
        notifyItemChanged(CHECK_LIST)
    }

    /**
     * Both values are stored exactly as given. The row is shown only when isValid is true,
     * whatever newUpNext contains.
     */
    fun updateUpNext(newUpNext: UpNext, isValid: Boolean) {
        upNext = newUpNext
        upNextValid = isValid
        notifyItemChanged(UP_NEXT)
    }

    /**
     * Replaces the map and redraws the up-next card. The card only looks at whether the map is
     * empty.
     */
    fun updateSyncUiState(syncUiStateMap: HashMap<String, Any>) {
        syncUiState = syncUiStateMap
        notifyItemChanged(UP_NEXT)
    }

    /**
     * Lets the up-next card's click open this plan.
     */
    fun updateSavedPlan(userPlanDetails: UserPlanDetails) {
        savedPlan = userPlanDetails
        notifyItemChanged(UP_NEXT)
    }

    /**
     * The card stays visible, but with no plan its click does nothing.
     */
    fun removeCompletedPlan() {
        savedPlan = null
        notifyItemChanged(UP_NEXT)
    }

    /**
     * Uses the cardState codes. For example, 1 shows only the in-progress layout with its
     * qualifying-distance bar.
     */
    fun setCardState(state: Int) {
        cardState = state
        notifyItemChanged(PERSONALIZED)
    }

    /**
     * The distance drives the in-progress bar and is cut to an Int, so 1499.9 shows as 1499.
     */
    fun updatePersonalizedWorkouts(workouts: CalvoZoPersonalizedWorkouts, distance: Double) {
        personalizedWorkouts = workouts
        qualifyingDistance = distance
        notifyItemChanged(PERSONALIZED)
    }

    fun setHasNoBelviNix(noBelviNix: Boolean) {
        hasNoBelviNix = noBelviNix
        notifyItemChanged(LAST_ACTIVITY)
    }

    /**
     * Redraws the last-activity row. An invalid activity hides the row.
     */
    fun updateLastActivity(userActivityPost: UserActivityPost) {
        lastActivity = userActivityPost
        notifyItemChanged(LAST_ACTIVITY)
    }

    inner class CheckListViewHolder(private val binding: HomeCheckListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val checkList = homeTabCheckList
            // Hidden when the checklist is invalid or the user dismissed it. The items are still
            // bound, so they are already correct if the row is shown again.
            itemView.visibility = if (!checkList.isValid() || checkList.hasDismissedChecklist) View.GONE else View.VISIBLE
            // Each item sends its tracking value through trackGettingStarted before its own action
            // runs.
            bindItem(binding.layoutHomeCheckListGoggle, checkList.hasActivatedGoggles, "goggles", StringResourceIds.home_tab_check_list_activate_goggle) { listener.openGoggles() }
            bindItem(binding.layoutHomeCheckListTutorial, checkList.hasViewedTutorial, "tutorial", StringResourceIds.home_tab_check_list_personalized_tutorial) { listener.openTutorial() }
            bindItem(binding.layoutHomeCheckListFitGuide, checkList.hasReviewedFitGuide, "fit_guide", StringResourceIds.home_tab_check_list_fit_guide) { listener.observeDeepLink() }
            bindItem(binding.layoutHomeCheckListSyncSwim, checkList.hasSyncedFirstSwim, "sync_swim", StringResourceIds.home_tab_check_list_sync_swim) { listener.openSyncSwim() }
            bindItem(binding.layoutHomeCheckListFeedback, checkList.hasSharedFeedback, "feedback", StringResourceIds.home_tab_check_list_swim_feedback) { listener.openShareFeedback() }
            binding.imageHomeCheckListDismiss.setOnClickListener { listener.openGogglesSetup() }
        }

        /**
         * A finished item shows the check and hides the empty box, and an open item does the
         * reverse. The item stays clickable in both cases.
         */
        private fun bindItem(item: HomeCheckListItemBinding, done: Boolean, value: String, text: Int, open: () -> Unit) {
            item.itemText.text = AppResources.getString(text)
            item.check.visibility = if (done) View.VISIBLE else View.GONE
            item.checkBox.visibility = if (done) View.GONE else View.VISIBLE
            item.root.setOnClickListener {
                listener.trackGettingStarted(value)
                open()
            }
        }
    }

    inner class UpNextViewHolder(private val binding: HomeUpNextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            itemView.visibility = if (upNextValid) View.VISIBLE else View.GONE
            binding.title.text = upNext.title
            binding.description.text = upNext.subTitle
            // Read once per bind, so a plan set later only takes effect when updateSavedPlan
            // redraws this row.
            val plan = savedPlan
            binding.layout.setOnClickListener { if (plan != null) listener.openUserPlan(plan) }
            binding.workoutCard.lottieWorkoutOverviewSync.visibility = if (syncUiState.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** The live tiles: pages auto-advance while the home tab is shown and resumed. */
    class CarouselViewHolder(
        binding: HomeCarouselBinding,
        carousels: List<Carousel>,
        private val listener: HomeListener
    ) : RecyclerView.ViewHolder(binding.root) {
        private val pager: ViewPager2 = binding.pager
        private val carouselAdapter = CarouselAdapter(carousels, listener)
        /**
         * Uses the main looper, so page changes run on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Guards the runnable. A run that was already queued when auto-scroll turned off ends
         * without queuing itself again.
         */
        private var autoScroll = false
        private val advance = object : Runnable {
            override fun run() {
                // Moves one page forward and wraps around. With 3 tiles on page 2, (2 + 1) % 3 = 0
                // goes back to the first tile. With one tile or none it stops queuing itself until
                // updateAutoScroll posts it again.
                val count = carouselAdapter.itemCount
                if (autoScroll && count > 1) {
                    pager.currentItem = (pager.currentItem + 1) % count
                    handler.postDelayed(this, AUTO_SCROLL_MILLIS)
                }
            }
        }

        init {
            pager.adapter = carouselAdapter
            // The tab setup leaves every tab without text or icon, so the tabs only follow the
            // pager's position.
            TabLayoutMediator(binding.tabs, pager) { _, _ -> }.attach()
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The last selected page, which is -1 before the first selection. It is passed to
                // updatePlayingHolders together with the new page.
                private var previous = -1

                override fun onPageSelected(position: Int) {
                    carouselAdapter.updatePlayingHolders(previous, position)
                    previous = position
                    val carousel = carouselAdapter.getCarousel(position)
                    // Reports the pager position as the index. If getCarousel returns null, the
                    // link and the media are both reported as null.
                    listener.onCarouselItemChanged(carousel?.relatedContentDeeplink, carousel?.mediaLink, position)
                }
            })
        }

        /**
         * Only the page on screen gets the lifecycle event.
         */
        fun onLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
            carouselAdapter.getHolder(pager.currentItem)?.forwardLifecycleEvent(lifecycleEvent)
        }

        /**
         * Stops paging first and then pauses playback in the tiles.
         */
        fun onPause() {
            updateAutoScroll(false)
            carouselAdapter.pausePlayback()
        }

        /**
         * Only the timer restarts here, so the first page change comes AUTO_SCROLL_MILLIS later.
         * Playback is not resumed.
         */
        fun onResume() {
            updateAutoScroll(true)
        }

        fun updateAutoScroll(enabled: Boolean) {
            autoScroll = enabled
            // Removing any queued run before posting keeps at most one advance waiting, so calling
            // onResume again does not speed up paging.
            handler.removeCallbacks(advance)
            if (enabled) handler.postDelayed(advance, AUTO_SCROLL_MILLIS)
        }
    }

    inner class PersonalizedViewHolder(private val binding: CalvoZoPersonalizedWorkoutsBinding) : RecyclerView.ViewHolder(binding.root) {
        /** The coach mark on the head coach's workouts anchors here. */
        val recommendLayout: ConstraintLayout = binding.layoutPersonalizedRecommendWorkouts

        /**
         * Click listeners are set once per holder because they do not depend on the bound data.
         */
        init {
            binding.recyclerPersonalized.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.imagePersonalizedInfo.setOnClickListener { listener.showPersonalizedInfo() }
            binding.layoutPersonalizedUpdate.primaryButton.setOnClickListener { listener.onPersonalizedUpdated() }
        }

        fun bind() {
            val workouts = personalizedWorkouts.workouts
            // Builds a new inner adapter on every bind, so the horizontal list shows the latest
            // workouts.
            binding.recyclerPersonalized.adapter = PersonalizedWorkoutsAdapter(workouts, personalizedListener)
            binding.textPersonalizedCreatedAt.text = personalizedWorkouts.lastUpdateString
            // Exactly one of the four layouts shows for each state. State 0 with workouts shows
            // the list, state 0 without workouts shows the empty state, 1 shows in progress, 2
            // shows the update, and any other value, such as 5, shows the empty state.
            binding.groupPersonalizedWorkouts.visibility = if (cardState == 0 && workouts.isNotEmpty()) View.VISIBLE else View.GONE
            binding.layoutPersonalizedOnGoing.root.visibility = if (cardState == 1) View.VISIBLE else View.GONE
            binding.layoutPersonalizedOnGoing.progressBar.progress = qualifyingDistance.toInt()
            binding.layoutPersonalizedUpdate.root.visibility = if (cardState == 2) View.VISIBLE else View.GONE
            binding.layoutPersonalizedEmptyState.root.visibility =
                if (cardState !in 0..2 || (cardState == 0 && workouts.isEmpty())) View.VISIBLE else View.GONE
        }
    }

    inner class LastActivityViewHolder(private val binding: HomeLastActivityBinding) : RecyclerView.ViewHolder(binding.root) {
        /** The last swim's card as the feed draws its tile: its stats, place and time; hidden while there is no swim. */
        fun bind() {
            val post = lastActivity
            itemView.visibility = if (post.isInvalidActivity()) View.GONE else View.VISIBLE
            // Returns early once the row is hidden, so the tile keeps whatever it showed before.
            if (post.isInvalidActivity()) return
            val tile = binding.feedPoolTile
            ActivityTileHelper.bindTile(itemView.context, "home", post, tile.textFeedPoolSwimStatTitleLeft, tile.textFeedPoolSwimStatValueLeft,
                tile.textFeedPoolSwimStatTitleMiddle, tile.textFeedPoolSwimStatValueMiddle, tile.imageFeedPoolSwimFormScoreTitle,
                tile.textFeedPoolSwimFormScoreValue, tile.textFeedPoolSwimStatTitleRight, tile.textFeedPoolSwimStatValueRight,
                tile.imageFeedPoolSwimChart, tile.layoutFeedPoolSwimLeftStack, tile.layoutFeedPoolSwimMiddleStack, tile.layoutFeedPoolSwimRightStack)
            // Both open-water tiles are kept hidden, so only the pool tile is used here.
            binding.owsTile.root.visibility = View.GONE
            binding.owsNoGpsTile.root.visibility = View.GONE
            binding.lastActivityText.text = AppResources.getString(StringResourceIds.home_tab_lastActivity_title)
            // An empty placeId means the swim has no named place. A placeholder is shown instead,
            // chosen for open water or for a pool.
            binding.locationText.text = if (post.location.placeId.isNotEmpty()) post.location.name else AppResources.getString(
                if (post.isOpenWaterActivity()) StringResourceIds.activity_openWater_locationPlaceholder else StringResourceIds.activity_poolSwim_locationPlaceholder)
            binding.timePastText.text = DateUtils.formatActivityTimestamp(post.zonedDateTimeAtLocation)
            binding.swimCard.setOnClickListener { listener.onLastActivity(post) }
        }
    }

    /**
     * Row positions, which are also the view types.
     */
    companion object {
        const val CHECK_LIST = 0
        const val UP_NEXT = 1
        const val CAROUSEL = 2
        const val PERSONALIZED = 3
        const val LAST_ACTIVITY = 4
        private const val ROW_COUNT = 5
        /**
         * Each tile stays on screen for 5 seconds before the pager moves on.
         */
        private const val AUTO_SCROLL_MILLIS = 5000L
    }
}
