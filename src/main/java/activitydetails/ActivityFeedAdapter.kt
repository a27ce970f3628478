/*
 * Drives a RecyclerView feed of activity posts. Each post in userActivityPosts is mapped to a view
 * type, inflated into a matching holder and bound, with marker posts standing in for loading,
 * end-of-feed, suggested-user and live-tile rows. The adapter keeps some state across binds: the
 * selected pager page per post, saved when a cell is recycled and restored on its next bind, and
 * the pivotIndex, pendingIndices and postIndexById values that removal uses to keep special rows
 * in place and to decide which pool cards keep their featured styling. Every live-tile holder
 * plays video through one PlayerController, reached via this adapter as its InteractionHost, and
 * attach/detach callbacks resume or pause that player.
 */
package activitydetails

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import app.player.InteractionHost
import app.player.PlayerController
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.ActivityFeedBinding
import app.ui.binding.ActivityFeedPlanHeroBinding
import app.ui.binding.ActivityItemBinding
import app.ui.binding.ActivityPrivateBinding
import app.ui.binding.CellFeedActivityOwsCardBinding
import app.ui.binding.CellFeedSuggestedUserHorizontalBinding
import app.ui.binding.FeedActivityPoolCardBinding
import app.ui.binding.IxriLinCellBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as GlideRequestListener
import com.bumptech.glide.request.target.Target as GlideTarget
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.remoteconfig.FeedIxriLin
import com.lorvitia.formandroid.model.remoteconfig.MediaConfigData
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.TextConfigHelper
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.ActivityTileHelper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * userActivityPosts is the list the adapter edits in place and notifies about, so callers that
 * hold the same list see every insert, removal and swap. userList feeds only the suggested-users
 * row. isSavedPlanMode swaps in the saved-plan empty footer and hides the post options button on
 * pool and spa cards.
 */
class ActivityFeedAdapter(
    private var userList: List<User>,
    @get:JvmName("userActivityPostList") @set:JvmName("assignUserActivityPosts")
    var userActivityPosts: MutableList<UserActivityPost>,
    private val feedAdapterListener: FeedListener,
    private var suggestedUserListener: SuggestedUserAdapter.SuggestedUserListener,
    private var ixriLinListener: IxriLinListener,
    private var isSavedPlanMode: Boolean = false
) : UserActivityAdapter(), InteractionHost {

    /**
     * One controller shared by every live-tile holder, because each holder gets this adapter as
     * its InteractionHost; at most one inline player instance exists at a time.
     */
    private val videoPlayerController = PlayerController()

    /**
     * Set in onCreateViewHolder and read when binding the suggested-users row. RecyclerView always
     * creates a holder before binding it, so the value is set by the time it is read.
     */
    lateinit var context: Context

    // Track each user's ViewPager page so it doesn't reset when cells are recycled
    private var owsPagerPositions = hashMapOf<String, Int>()
    /**
     * Same role as the map above, but for plan-hero pagers; keyed by post id and written only from
     * onViewRecycled.
     */
    private var planHeroPagerPositions = hashMapOf<String, Int>()

    /**
     * The JvmName keeps the generated setter from clashing on the JVM with the explicit
     * setPivotIndex below. The value is read by removeSuggestedUsersActivity and used as one of
     * the shift targets in removePostById.
     */
    @set:JvmName("assignPivotIndex")
    var pivotIndex = 0
    /**
     * Extra positions that removePostById re-checks after a removal, processed from highest to
     * lowest.
     */
    val pendingIndices = mutableListOf<Int>()
    /**
     * Maps a post id to the position at which that post may show as featured. onBindViewHolder
     * hides the featured styling of any pool card bound at a different position, and
     * removePostById also treats these values as shift targets.
     */
    val postIndexById = mutableMapOf<String, Int>()

    /**
     * Adds featured-swim dismissal and a visibility query to the base listener. isFeedVisible
     * decides whether inline video starts playing when a live tile is bound or attached.
     */
    interface FeedListener : UserActivityAdapterListener {
        fun onDismissFeaturedSwim(id: String)
        fun isFeedVisible(): Boolean
    }

    /**
     * Callback given to the OWS pager adapter; onOwsClick forwards to onOwsAction by default, so
     * an implementer only needs to write one method.
     */
    interface OwsActionListener {
        fun onOwsAction()

        fun onOwsClick() = onOwsAction()
    }

    /**
     * usePlan chooses between opening the plan and opening the post. onPlanPageSelected forwards
     * to onPlanAction unless it is overridden.
     */
    interface PlanActionListener {
        fun onPlanAction(usePlan: Boolean)

        fun onPlanPageSelected(usePlan: Boolean) = onPlanAction(usePlan)
    }

    /**
     * Implemented by the host screen to handle live-tile navigation, video and analytics events
     * raised by IxriLinViewHolder.
     */
    interface IxriLinListener {
        fun openVideo(videoUri: Uri)
        fun openLink(url: String, tile: FeedIxriLin)
        fun openUri(uri: Uri, browserCompletable: DisposableCompletableObserver?)
        fun trackAnalyticsIxriLin(position: Int, event: Lifecycle.Event = Lifecycle.Event.ON_ANY)
        fun onReadMoreClicked(tile: FeedIxriLin)
        fun onInlineVideoVisible()
    }

    // MARK: - Adapter Overrides ==============================================================================================

    override fun getItemViewType(position: Int): Int {
        // The checks run in order and the first true one picks the type, so a post that matches
        // more than one test takes the earlier type. For example, a marker progress post is always
        // TYPE_LOADING_MORE whatever else it reports.
        return userActivityPosts[position].run {
            when {
                isInvalidProgressActivity() -> TYPE_LOADING_MORE
                isInvalidSuggestedUsersActivity() -> TYPE_SUGGESTED_USERS
                isInvalidEndOfFeedActivity() -> TYPE_END_OF_FEED
                isInvalidIxriLin() -> TYPE_LIVE_TILE
                isOpenWaterActivity() -> TYPE_OWS
                isPlanHeroActivity() -> TYPE_PLAN_HERO
                isTalreVexActivity() -> TYPE_SWIM_SPA
                else -> TYPE_POOL_SWIM
            }
        }
    }

    /**
     * Pool swims and spa swims share PoolSwimViewHolder; only the tile background chosen in its
     * bind tells them apart. Any type not listed, in practice TYPE_LOADING_MORE, falls through to
     * the progress spinner holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            TYPE_POOL_SWIM,
            TYPE_SWIM_SPA -> PoolSwimViewHolder(
                FeedActivityPoolCardBinding.inflate(inflater, parent, false),
                feedAdapterListener
            ).apply {
                // Applied once at creation; the options-visible flag stays on the holder for every
                // post it is later rebound to.
                if (isSavedPlanMode) hidePlanProgress()
            }
            TYPE_OWS -> OwsViewHolder(CellFeedActivityOwsCardBinding.inflate(inflater, parent, false), feedAdapterListener)
            TYPE_PLAN_HERO -> PlanHeroViewHolder(ActivityFeedPlanHeroBinding.inflate(inflater, parent, false), feedAdapterListener)
            TYPE_SUGGESTED_USERS -> SuggestedUsersViewHolder(CellFeedSuggestedUserHorizontalBinding.inflate(inflater, parent, false), suggestedUserListener)
            // In saved-plan mode the end-of-feed marker shows the empty completed-workouts layout
            // instead of the normal footer.
            TYPE_END_OF_FEED -> FooterViewHolder(if (isSavedPlanMode) inflater.inflate(LayoutIds.cell_saved_plan_completed_workouts_empty, parent, false)
                                                 else inflater.inflate(LayoutIds.cell_feed_footer, parent, false))
            // The adapter passes itself as the video host, so this tile's playback goes through
            // the shared videoPlayerController.
            TYPE_LIVE_TILE -> IxriLinViewHolder(IxriLinCellBinding.inflate(inflater, parent, false), ixriLinListener, this)
            else -> ProgressViewHolder(inflater.inflate(LayoutIds.cell_generic_list_progress, parent, false))
        }
    }

    /**
     * Plain full bind. Pager cells get back their saved page, or -1 when none was saved, and pool
     * cards lose their featured look unless postIndexById places them at this exact position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PoolSwimViewHolder -> {
                val activityPost = userActivityPosts[position]
                holder.bind(activityPost)
                // Worked case: featured post "a" with postIndexById["a"] = 3 bound at position 4
                // gives index 3 != 4, so hideFeatured undoes the featured styling that holder.bind
                // just applied; bound at 3, it stays featured.
                val index = postIndexById[activityPost.id]
                var shouldFeature = false
                if (index != null && index == position) {
                    shouldFeature = true
                }
                if (!shouldFeature){
                    holder.hideFeatured()
                }
            }
            is OwsViewHolder -> {
                val activityPost = userActivityPosts[position]
                // Bind with the currently-selected page
                val page = owsPagerPositions[activityPost.id] ?: -1
                holder.bindOws(activityPost, page)
            }
            is PlanHeroViewHolder -> {
                val activityPost = userActivityPosts[position]
                // Bind with the currently-selected page
                val page = planHeroPagerPositions[activityPost.id] ?: -1
                holder.bindPlanHero(activityPost, page)
            }
            is SuggestedUsersViewHolder -> holder.bindUsers(context, userList)
            is IxriLinViewHolder -> {
                // The trial flag is read again on every bind and defaults to false. A live-tile
                // post without feedIxriLin binds nothing.
                val showTrialText = UserPreferences.getInstance().getBoolean("isSubscriptionTrialAvailable", false)
                userActivityPosts[position].feedIxriLin?.run {
                    holder.bind(this, showTrialText, feedAdapterListener.isFeedVisible(), position)
                }
            }
        }
    }

    /**
     * Partial-bind path. With no payloads it falls back to the full bind. The suggested-users row
     * expects its newest payload to be the user list, and the cast throws if it is some other
     * type; every other holder hands its payloads to applyPayloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            when (holder) {
                is SuggestedUsersViewHolder -> holder.bindUsers(context, payloads.last() as MutableList<User>)
                else -> applyPayloads(userActivityPosts[position], holder, position, payloads)
            }
        }
    }

    /**
     * Called as the cell scrolls on screen. The inline video resumes only if the whole feed is
     * visible, and the host is told an inline video is showing only in that same case.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is IxriLinViewHolder) {
            holder.updatePlayback(feedAdapterListener.isFeedVisible())
            if (feedAdapterListener.isFeedVisible()) {
                ixriLinListener.onInlineVideoVisible()
            }
        }
    }

    /**
     * Leaving the window always pauses the inline video, mutes it and logs the video end, whatever
     * the feed's visibility.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is IxriLinViewHolder) {
            holder.updatePlayback(false)
        }
    }

    /**
     * Only pagers with more than one page are saved, so a single-page post keeps no entry and
     * later binds with -1.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Persist the user's current page for cells that unmount so we don't lose
        // place in the multi-page view
        if (holder is OwsViewHolder && holder.hasMultipleOwsPages) {
            owsPagerPositions[holder.postId] = holder.currentOwsPage
        }
        if (holder is PlanHeroViewHolder && holder.hasMultiplePlanPages) {
            planHeroPagerPositions[holder.postId] = holder.currentPlanPage
        }
    }

    /**
     * Includes marker posts such as progress, end-of-feed, suggested users and live tiles, since
     * they sit in the same list.
     */
    override fun getItemCount() = userActivityPosts.count()

    /**
     * Appends a marker post that getItemViewType maps to the footer. Calling it twice appends two
     * footers, because nothing here checks for an existing one.
     */
    fun addEndOfFeed() {
        userActivityPosts.add(UserActivityPost.invalidEndOfFeedActivity())
        notifyItemInserted(userActivityPosts.lastIndex)
    }

    /**
     * Appends the loading-more marker at the tail; removeProgress only removes it while it is
     * still the last item.
     */
    fun addProgress() {
        userActivityPosts.add(UserActivityPost.invalidProgressActivity())
        notifyItemInserted(userActivityPosts.lastIndex)
    }

    /**
     * Removes the footer only when it is the last post; if it is missing, not last, or the list is
     * empty, nothing changes.
     */
    fun removeEndOfFeed(){
        if(userActivityPosts.lastOrNull()?.isInvalidEndOfFeedActivity() == true){
            val lastIndex = userActivityPosts.lastIndex
            userActivityPosts.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }

    /**
     * Same tail-only rule as removeEndOfFeed, for the progress marker.
     */
    fun removeProgress(){
        if(userActivityPosts.lastOrNull()?.isInvalidProgressActivity() == true){
            val lastIndex = userActivityPosts.lastIndex
            userActivityPosts.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }


    /**
     * Shortcut that always runs the shifting logic of removePostById.
     */
    fun removePost(id: String) {
        removePostById(id, true)
    }

    /**
     * Finds the first post with this id and returns early if none exists. With shouldShift set,
     * special rows that slid up by one are moved back to their intended slots. The removal and the
     * rebinding of every row from the removed index onward are then announced.
     */
    fun removePostById(id: String, shouldShift: Boolean) {
        val removedIndex = userActivityPosts.indexOfFirst { it.id == id }.takeIf { it != -1 } ?: return

        /**
         * Remove the post from the list.
         */
        userActivityPosts.removeAt(removedIndex)

        // Removing an item moves every later item up by one, so a special row that belonged at a
        // fixed position is now one slot too early; the helper below undoes that for each target
        // position.
        if (shouldShift) {
            /**
             * Take featured post from prior position and swap into new prioritized position.
             */
            fun shiftInvalidPost(removedId: Int, shiftedId: Int) {
                // Acts only on targets after the removed index that are still within the list.
                // Example: remove index 2 with pivotIndex 5. The row that was at 5 is now at 4; if
                // it is suggested users, a live tile or featured, it swaps with the row now at 5
                // and returns to position 5.
                if (removedId < shiftedId && userActivityPosts.count() > shiftedId) {
                    val shiftIndex = shiftedId - 1
                    val prioritizedPost = userActivityPosts[shiftIndex]

                    val matchesInvalidActivity = listOf(
                        prioritizedPost.isInvalidSuggestedUsersActivity(),
                        prioritizedPost.isInvalidIxriLin(),
                        prioritizedPost.featured,
                    ).any { it }

                    if (matchesInvalidActivity) {
                        userActivityPosts[shiftIndex] = userActivityPosts[shiftedId]
                        userActivityPosts[shiftedId] = prioritizedPost
                    }
                }
            }

            // The pivot goes first, then pending indices from highest to lowest, then
            // postIndexById values in reverse insertion order, since mutableMapOf keeps insertion
            // order. Each call sees the swaps made by the previous ones.
            shiftInvalidPost(removedIndex, pivotIndex)
            pendingIndices.sortedDescending().forEach { index ->
                shiftInvalidPost(removedIndex, index)
            }

            postIndexById.map { it.value }.reversed().forEach { index ->
                shiftInvalidPost(removedIndex, index)
            }
        }

        /**
         * Remove card from cell adapter.
         */
        notifyItemRemoved(removedIndex)
        // itemCount is read after the removal. Rebinding from the removed index lets swapped rows
        // and the position-based featured check in onBindViewHolder show the new arrangement.
        notifyItemRangeChanged(removedIndex, itemCount)
    }

    /**
     * Replaces the first post with the same id and rebinds that one row. An unknown id does
     * nothing, so this never inserts.
     */
    fun updatePost(userListActivityPost: UserActivityPost) {
        val index = userActivityPosts.indexOfFirst { it.id == userListActivityPost.id }
        if (index != -1) {
            userActivityPosts[index] = userListActivityPost
            notifyItemChanged(index)
        }
    }

    /**
     * Sends no notification; the new list appears on the next bind of the suggested-users row, or
     * through a payload update.
     */
    fun setUserList(userList: List<User>) { this.userList = userList }

    /**
     * Returns the live list, not a copy, so changes the caller makes skip the adapter's notify
     * calls.
     */
    fun getUserActivityPosts(): MutableList<UserActivityPost> { return userActivityPosts }
    /**
     * Swaps the backing list without notifying; the caller has to trigger a refresh.
     */
    fun setUserActivityPosts(userActivityPosts: MutableList<UserActivityPost>) { this.userActivityPosts = userActivityPosts }


    fun setPivotIndex(pivotIndex: Int) { this.pivotIndex = pivotIndex }

    /**
     * Looks at one position only: the pivot, or the last index when the list is shorter. Example:
     * 10 posts with pivot 4 checks index 4; 3 posts with pivot 4 checks index 2. The row is
     * removed only if it really is the suggested-users marker.
     */
    fun removeSuggestedUsersActivity() {
        var suggestedUserActivityIndex = userActivityPosts.lastIndex
        if (suggestedUserActivityIndex >= pivotIndex) { suggestedUserActivityIndex = pivotIndex }

        if (userActivityPosts[suggestedUserActivityIndex].isInvalidSuggestedUsersActivity()) {
            userActivityPosts.removeAt(suggestedUserActivityIndex)
            notifyItemRemoved(suggestedUserActivityIndex)
        }
    }
    /**
     * Drops all saved OWS pages, so the next binds start from the pager's default page.
     */
    fun clearOwsPagerPositions() = owsPagerPositions.clear()
    fun clearPlanHeroPagerPositions() = planHeroPagerPositions.clear()

    // MARK: - ViewHolders ====================================================================================================

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Plain holder for the loading spinner row; it binds nothing.
     */
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shared base for post cards. It wires the header's options and dismiss buttons and applies
     * the featured, private, options and likes visibility on each bind. activityPost, rootLayout
     * and the likes fields come from UserActivityViewHolder.
     */
    abstract class BaseActivityViewHolder(
        mainBinding: ViewBinding,
        headerBinding: ActivityItemBinding,
        socialBinding: ActivityFeedBinding,
        privateBinding: ActivityPrivateBinding,
        val feedListener: FeedListener
    ) : UserActivityViewHolder(mainBinding, headerBinding, socialBinding, feedListener) {

        private val postOptionsButton = headerBinding.bttnActivityPostOption
        private val featuredGroup = headerBinding.groupActivityFeaturedSwim
        private val dismissFeaturedButton = headerBinding.imageActivityDismissFeaturedSwim
        private val privateLayout = privateBinding.root
        // Defaults to true; only hidePlanProgress sets it to false, and nothing here sets it back.
        private var optionsVisible = true
        private var featuredCardLayout: CardView? = null

        init {
            postOptionsButton.setOnClickListener { onOptionsClick() }
            dismissFeaturedButton.setOnClickListener { onDismissClick() }
        }

        // Uses the post from the latest bind, because activityPost is read when the click happens,
        // not when the listener is set.
        private fun onOptionsClick() { feedListener.onPostOptionsClicked(activityPost) }
        // Lets the host dismiss the featured state and logs the dismissal with the same post id.
        private fun onDismissClick() {
            feedListener.onDismissFeaturedSwim(activityPost.id)
            AnalyticsTracker.trackFeaturedSwimDismissed(activityPost.id)
        }

        // Removing the featured look needs both steps: the plain elevation background replaces the
        // gradient, and the featured header group is hidden.
        fun hideFeatured() {
            rootLayout?.setBackgroundColor(AppResources.getColor(ColorIds.elevation9))
            featuredGroup.visibility = View.GONE
        }

        fun setFeaturedCard(card: CardView?) {
            featuredCardLayout = card
        }

        fun setOptionsVisible(visible: Boolean) {
            optionsVisible = visible
        }

        // Reverse of hideFeatured: gradient background plus the featured header group.
        fun showFeatured() {
            rootLayout?.background = AppResources.getDrawable(DrawableIds.bg_featured_swim_gradient)
            featuredGroup.visibility = View.VISIBLE
        }

        // Base bind first, then styling. The card's content description holds the post id, and the
        // featured look follows the post's flag; the adapter may remove it again after this
        // returns.
        override fun bind(userActivityPost: UserActivityPost) {
            super.bind(userActivityPost)
            val user = userActivityPost.user
            featuredCardLayout?.contentDescription = userActivityPost.id
            if (userActivityPost.featured)  {
                showFeatured()
            } else {
                hideFeatured()
            }
            // Options need both conditions: the post belongs to the current user and the holder
            // was not created in saved-plan mode. INVISIBLE keeps the button's space so the header
            // layout does not shift.
            postOptionsButton.visibility = if (user.isCurUser && (optionsVisible)) View.VISIBLE else View.INVISIBLE
            privateLayout.visibility = if (!userActivityPost.private) View.GONE else View.VISIBLE

            // Only hides the likes text. Showing it again is left to the base bind.
            if(!likesVisible){
                likesText.visibility = View.INVISIBLE
            }
        }
    }


    // MARK: - Pool Swim ============================================================================================================

    class PoolSwimViewHolder(poolSwimCardBinding: FeedActivityPoolCardBinding, feedListener: FeedListener) : BaseActivityViewHolder(poolSwimCardBinding, poolSwimCardBinding.layoutHeader, poolSwimCardBinding.layoutSocial, poolSwimCardBinding.layoutPrivate, feedListener) {

        /**
         * Holds the stat tile; its root is the click target that opens the activity.
         */
        private val poolSwimTile = poolSwimCardBinding.layoutFeedPoolSwimTile
        private val tileRootView = poolSwimTile.root

        private val statTitleMiddleText: TextView = poolSwimTile.textFeedPoolSwimStatTitleMiddle
        private val statValueMiddleText: TextView = poolSwimTile.textFeedPoolSwimStatValueMiddle
        private val statTitleLeftText: TextView = poolSwimTile.textFeedPoolSwimStatTitleLeft
        private val statValueLeftText: TextView = poolSwimTile.textFeedPoolSwimStatValueLeft
        private val statTitleRightText: TextView = poolSwimTile.textFeedPoolSwimStatTitleRight
        private val statValueRightText: TextView = poolSwimTile.textFeedPoolSwimStatValueRight
        private val formScoreTitleImage: ImageView = poolSwimTile.imageFeedPoolSwimFormScoreTitle
        private val formScoreValueText: TextView = poolSwimTile.textFeedPoolSwimFormScoreValue
        private val chartImage: ImageView = poolSwimTile.imageFeedPoolSwimChart
        private val leftStack: LinearLayout = poolSwimTile.layoutFeedPoolSwimLeftStack
        private val middleStack: LinearLayout = poolSwimTile.layoutFeedPoolSwimMiddleStack
        private val rightStack: LinearLayout = poolSwimTile.layoutFeedPoolSwimRightStack

        /**
         * Called only from onCreateViewHolder in saved-plan mode, before any bind.
         */
        fun hidePlanProgress() {
            // Saved-plan cells don't offer the post options button
            setOptionsVisible(false)
        }

        init {
            // Root layout and featured card must be registered before any bind, because the base
            // class's featured and content-description logic writes to them.
            setRootLayout(poolSwimCardBinding.userActivityLayout)
            setFeaturedCard(poolSwimCardBinding.card)
            tileRootView.setOnClickListener {
                openActivity()
            }
        }

        /**
         * Called for Card Tile Click
         */
        private fun openActivity() { feedListener.onPostTimeClicked(activityPost) }

        /**
         * BIND - COMMON
         */
        override fun bind(userActivityPost: UserActivityPost) {
            // After the base bind, spa posts, the other type this holder serves, get a different
            // tile background from pool swims.
            super.bind(userActivityPost)

            tileRootView.setBackgroundResource(if (userActivityPost.isPoolSwimActivity()) ColorIds.elevation5 else ColorIds.elevation24)
            val context = this.itemView.context

            // ActivityTileHelper fills the stat views and returns three accessibility
            // descriptions, used in order for the left, middle and right values.
            val contentDescriptions = ActivityTileHelper.bindTile(context, TAG, userActivityPost, statTitleLeftText, statValueLeftText, statTitleMiddleText, statValueMiddleText, formScoreTitleImage, formScoreValueText, statTitleRightText, statValueRightText, chartImage, leftStack, middleStack, rightStack)

            val leftDescription = contentDescriptions.first
            val middleDescription = contentDescriptions.second
            val rightDescription = contentDescriptions.third

            statValueLeftText.contentDescription = leftDescription
            statValueMiddleText.contentDescription = middleDescription
            statValueRightText.contentDescription = rightDescription
        }
    }

    /**
     * Open-water card whose body is a ViewPager. Its selected page is saved by the adapter on
     * recycle and passed back into bindOws.
     */
    class OwsViewHolder(binding: CellFeedActivityOwsCardBinding, feedListener: FeedListener) : BaseActivityViewHolder(binding, binding.header, binding.socialSection, binding.privateSection, feedListener) {

        private val owsPager = binding.pagerActivityFeedOws
        private lateinit var owsPagerAdapter: UserActivityPagerAdapter
        /**
         * Read by the adapter in onViewRecycled to remember this post's page.
         */
        val currentOwsPage: Int get() = owsPager.currentItem
        var postId: String = ""
            private set

        init {
            setRootLayout(binding.userActivityLayout)
            setFeaturedCard(binding.cardView)
        }

        /**
         * Reads the adapter set in bindOws, so it is valid only after the holder has been bound.
         */
        val hasMultipleOwsPages: Boolean get() = owsPagerAdapter.count > 1

        /**
         * BIND - OWS
         */
        fun bindOws(userActivity: UserActivityPost, position: Int) {
            super.bind(userActivity)

            postId = userActivity.id
            // The callback reads activityPost when it fires, so it always opens the post currently
            // bound to this holder.
            owsPagerAdapter = UserActivityPagerAdapter(userActivity, listener = object : OwsActionListener {
                override fun onOwsAction() {
                    feedListener.onPostTimeClicked(activityPost)
                }
            })

            // The 10dp gap is set only when there is more than one page; otherwise the margin left
            // by an earlier bind stays.
            if (hasMultipleOwsPages) { owsPager.pageMargin = DensityUtils.dpToPx(10F).toInt() }
            owsPager.adapter = owsPagerAdapter
            // Set after the adapter is attached; setting currentItem before that would not show
            // the saved page.
            if (position != -1) { owsPager.currentItem = position }
        }
    }

    /**
     * Plan card with a status line, a progress or medal line, a medal image and a swipeable pager;
     * swipes are logged against the workout id from the latest bind.
     */
    class PlanHeroViewHolder(binding: ActivityFeedPlanHeroBinding, listener: FeedListener) : BaseActivityViewHolder(binding, binding.headerLayout, binding.socialLayout, binding.privateLayout, listener) {

        val planHeroPager = binding.pagerActivityFeedPlanHero
        private lateinit var planHeroPagerAdapter: ActivityPostPagerAdapter
        private val planStatusView = binding.textActivityFeedPlanStatus
        private val planProgressView = binding.textActivityFeedPlanProgress
        private val medalImageView = binding.imageActivityFeedMedalEarned

        var postId: String = ""
            private set
        var planActivityPost: UserActivityPost? = null
            private set
        /**
         * Set in bindPlanHero only when the post has a workout id, so a post without one keeps the
         * previous post's id for swipe tracking.
         */
        private var workoutId: String? = null

        val hasMultiplePlanPages: Boolean get() = planHeroPagerAdapter.count > 1
        val currentPlanPage: Int get() = planHeroPager.currentItem

        init {
            setRootLayout(binding.userActivityLayout)
            setFeaturedCard(binding.card)
            // The listener is added once per holder, not per bind, so swipe tracking does not
            // stack up across rebinds.
            planHeroPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    workoutId?.let { AnalyticsTracker.trackPlanSwiped(it) }
                }
            })
        }

        /**
         * Bronze is checked first, so a plan with several medal flags shows bronze. With no medal,
         * the progress line is hidden and no text or colour is set.
         */
        private fun bindMedalStatus(plan: PlanDetails) {
            planProgressView.run {
                when {
                    plan.isBronzeEarned -> {
                        text = AppResources.getString(StringResourceIds.activity_planHero_brozenMedalEarned)
                        setTextColor(AppResources.getColor(ColorIds.plan_medalBronze))
                    }
                    plan.isSilverEarned -> {
                        text = AppResources.getString(StringResourceIds.activity_planHero_silverMedalEarned)
                        setTextColor(AppResources.getColor(ColorIds.plan_medalSilver))
                    }
                    plan.isGoldEarned -> {
                        text = AppResources.getString(StringResourceIds.activity_planHero_goldMedalEarned)
                        setTextColor(AppResources.getColor(ColorIds.plan_medalGold))
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            }
        }

        /**
         * A null plan leaves all views as they were. Completion takes precedence over the saved
         * flag, and with neither true the views keep their previous content.
         */
        private fun bindPlanStatus(plan: PlanDetails?, isSaved: Boolean?, isCompleted: Boolean?) {
            plan?.let {
                when {
                    isCompleted == true -> {
                        planStatusView.setText(StringResourceIds.activity_planHero_planCompleted)
                        bindMedalStatus(plan)

                        // The medal image comes from the plan and is shown only for completed
                        // plans; the started branch hides it.
                        medalImageView.setImageResource(plan.medalImageResId)
                        medalImageView.visibility = View.VISIBLE
                    }
                    isSaved == true -> {
                        planStatusView.setText(StringResourceIds.activity_planHero_planStarted)
                        // The started state shows the plan length in weeks in the secondary text
                        // colour instead of a medal.
                        planProgressView.text = DateUtils.formatWeeks(plan.numberOfWeeks)
                        planProgressView.setTextColor(AppResources.getColor(ColorIds.textSecondary))
                        medalImageView.visibility = View.GONE
                    }
                    else -> return@let
                }
            }
        }

        /**
         * Same page-restore pattern as bindOws: base bind, status views, a new pager adapter, a
         * 4dp margin only when there is more than one page, then the saved page if position is not
         * -1.
         */
        fun bindPlanHero(userActivity: UserActivityPost, position: Int) {
            super.bind(userActivity)
            postId = userActivity.id
            planActivityPost = userActivity
            userActivity.workout?.id?.let { id ->
                workoutId = id
            }
            bindPlanStatus(userActivity.plan, userActivity.isBeginningOfPlan, userActivity.isCompletionOfPlan)
            // usePlan true opens the post's plan and false opens the post itself, both through the
            // post bound when the action fires.
            planHeroPagerAdapter = ActivityPostPagerAdapter(userActivity, object : PlanActionListener {
                override fun onPlanAction(usePlan: Boolean) {
                    if (usePlan) {
                        feedListener.onPlanClicked(activityPost.plan)
                    } else {
                        feedListener.onPostTimeClicked(activityPost)
                    }
                }
            })

            if (hasMultiplePlanPages) { planHeroPager.pageMargin = DensityUtils.dpToPx(4F).toInt() }
            planHeroPager.adapter = planHeroPagerAdapter
            if (position != -1) { planHeroPager.currentItem = position }
        }
    }

    /**
     * Horizontal row of suggested users. Its inner adapter is created on the first bind and reused
     * afterwards.
     */
    class SuggestedUsersViewHolder(suggestedUsersLayout: CellFeedSuggestedUserHorizontalBinding, private var suggestedUserListener: SuggestedUserAdapter.SuggestedUserListener) : RecyclerView.ViewHolder(suggestedUsersLayout.root) {
        private var userAdapter: SuggestedUserAdapter? = null
        private val recyclerView = suggestedUsersLayout.suggestedUsersRecyclerView

        /**
         * The first call sets up the layout manager, fixed size and adapter. Later calls give the
         * existing adapter a fresh mutable copy of the list and redraw all items.
         */
        fun bindUsers(context: Context, userList: List<User>) {
            if (userAdapter == null) {
                userAdapter = SuggestedUserAdapter(userList.toMutableList(), suggestedUserListener)
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.layoutManager = layoutManager
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = userAdapter
            } else {
                userAdapter?.setUsers(userList.toMutableList())
                userAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Remote-config live tile that can show an image, a video thumbnail that opens a full player,
     * or an inline video on the host's shared player. Its CTA and tile taps report analytics and
     * open links through IxriLinListener.
     */
    class IxriLinViewHolder(
        binding: IxriLinCellBinding,
        private var ixriLinListener: IxriLinListener,
        private val videoPlayerHost: InteractionHost
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the media URL of the latest bind, whether image or video, and is used as the key
         * for video analytics events.
         */
        var videoUrl = String()
            private set
        /**
         * Set whenever playback starts; trackIxriLinVideoEnded receives it to measure the watch
         * time.
         */
        var videoStartTime = 0L
            private set
        /**
         * Toggled by the mute button and passed as-is to setAudioEnabled.
         */
        private var isMuted: Boolean = false
        /**
         * Set when a tile binds as an inline video and reported in CTA analytics together with
         * isCtaTapped.
         */
        var isInlineVideo = false
            private set
        var isCtaTapped = false
            private set
        /**
         * 1 when the body text goes past its line limit, else 0.
         */
        val lineCountState: Int get() = if (bodyContent.hasExceedMaxLineCount) 1 else 0

        private val profileImage = binding.imageIxriLinProfileIcon
        private val profileName = binding.textIxriLinProfileName
        private val headerTitle = binding.textIxriLinHeading
        /** The tile's heading as shown, the name analytics give the live tile. */
        val headingView: String? get() = headerTitle.text?.toString()
        private val headerContent = binding.textIxriLinHeaderContent
        private val bodyContent = binding.textIxriLinContent
        val media = binding.imageIxriLinPrimaryMedia
        private val playTileVideo = binding.imageIxriLinPlayButton
        private val tileVideo = binding.imageIxriLinVideo
        private val muteButton = binding.imageIxriLinAudioIcon
        private val ctaButton = binding.btnIxriLinCta
        private val subText = binding.textIxriLinSubText
        private val container = binding.layoutIxriLinRoot

        /**
         * Does nothing unless the inline video view is shown and the shared player exists. The
         * resume branch records the start time before logging the start, so the later end event
         * can measure duration.
         */
        fun updatePlayback(isFeedVisible: Boolean) {
            if (tileVideo.visibility == View.VISIBLE && videoPlayerHost.player != null) {
                if (isFeedVisible) {
                    videoStartTime = System.currentTimeMillis()
                    AnalyticsTracker.trackIxriLinVideoStart(videoUrl, true)
                    videoPlayerHost.setAudioEnabled(isMuted)
                    videoPlayerHost.resumePlayer()
                } else {
                    videoPlayerHost.pausePlayer()
                    videoPlayerHost.setAudioEnabled(false)
                    AnalyticsTracker.trackIxriLinVideoEnded(videoUrl, videoStartTime)
                }
            }
        }

        /**
         * Fills the profile, then either the subscription layout (header content and subtext) or
         * the standard heading and expandable body, then the CTA and the media. Click targets are
         * wired last because the container's listener depends on whether the CTA ended up hidden.
         */
        fun bind(
            tile: FeedIxriLin,
            showTrial: Boolean,
            isFeedVisible: Boolean,
            position: Int
        ) {
            profileName.text = tile.getProfileName(showTrial)
            // The trial flag picks both the profile name and the image, which Glide crops to a
            // circle.
            Glide.with(itemView.context)
                .load(tile.getProfileImageUrl(showTrial))
                .circleCrop()
                .into(profileImage)

            if (tile.isSubscriptionIxriLin) {
                TextConfigHelper.setTextOrHide(showTrial, tile.title?.text, headerContent)
                TextConfigHelper.setTextOrHide(showTrial, tile.profile?.subText, subText)
            } else {
                TextConfigHelper.setTextOrHide(showTrial, tile.title?.text, headerTitle)
                // The read-more tap is acted on only when the body was truncated; otherwise it is
                // ignored.
                bodyContent.setOnReadMoreClickListener {
                    if (bodyContent.hasExceedMaxLineCount) {
                        AnalyticsTracker.trackIxriLinExpanded()
                        ixriLinListener.onReadMoreClicked(tile)
                    }
                }
                TextConfigHelper.setLocalizedText(showTrial, tile.content?.text, bodyContent, itemView.context)
            }

            bindCta(tile, showTrial)
            bindMedia(tile, showTrial, isFeedVisible)

            // The whole tile is clickable only when no CTA button is shown; the CTA button's
            // listener is set either way.
            if (ctaButton.visibility == View.GONE) {
                container.setOnClickListener {
                    openTileLink(tile, showTrial, position)
                }
            }

            ctaButton.setOnClickListener {
                openTileLink(tile, showTrial, position)
            }
        }

        /**
         * The CTA text depends on the trial flag; a missing or empty text hides the button, which
         * changes the container-click rule in bind.
         */
        private fun bindCta(tile: FeedIxriLin, showTrialText: Boolean) {
            val ctaText = tile.primaryCta?.text?.getText(showTrialText)

            ctaButton.run {
                if (ctaText?.isNotEmpty() == true) {
                    text = ctaText
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        private fun bindMedia(tile: FeedIxriLin, showTrial: Boolean, isFeedVisible: Boolean) {
            // A tile with no media data uses a default MediaConfigData, and an empty URL there
            // leads to the hide-everything branch.
            val mediaData = (tile.media?.getData(showTrial) ?: MediaConfigData())
            videoUrl = mediaData.url
            val thumbnail = mediaData.thumbnail

            // An empty URL hides all media views. A type other than "image" or "video" leaves the
            // visibilities from the previous bind in place.
            if (videoUrl.isNotEmpty()) {
                when (mediaData.type) {
                    "image" -> {
                        media.visibility = View.VISIBLE
                        tileVideo.visibility = View.GONE
                        muteButton.visibility = View.GONE
                        playTileVideo.visibility = View.GONE

                        // Returning false from both listener methods lets Glide put the result, or
                        // its error handling, into the view; on success the view also fades to
                        // full opacity.
                        Glide.with(itemView.context)
                            .load(videoUrl)
                            .listener(object : GlideRequestListener<Drawable> {
                                override fun onResourceReady(resource: Drawable, model: Any, target: GlideTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    media.animate().alpha(1f)
                                    return false
                                }
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: GlideTarget<Drawable>, isFirstResource: Boolean): Boolean = false
                            })
                            .into(media)
                    }
                    "video" -> {
                        // With a thumbnail, the tile shows a still image with a play button that
                        // opens the video in a separate player. Without one, the video plays
                        // inline in the cell.
                        if (thumbnail.isNotEmpty()) {
                            media.visibility = View.VISIBLE
                            playTileVideo.visibility = View.VISIBLE
                            tileVideo.visibility = View.GONE
                            muteButton.visibility = View.GONE

                            Glide.with(itemView.context)
                                .load(thumbnail)
                                .into(media)

                            // This counts as a CTA-style tap for analytics, and the start is
                            // logged as not inline before the host opens the video.
                            playTileVideo.setOnClickListener {
                                isCtaTapped = true
                                videoStartTime = System.currentTimeMillis()
                                AnalyticsTracker.trackIxriLinVideoStart(videoUrl, false)
                                ixriLinListener.openVideo(Uri.parse(videoUrl))
                            }
                        } else {
                            // Inline video
                            media.visibility = View.INVISIBLE
                            playTileVideo.visibility = View.INVISIBLE
                            tileVideo.visibility = View.VISIBLE
                            isInlineVideo = true

                            // Each tap flips the flag, swaps the icon and applies the new flag to
                            // the shared player at once.
                            muteButton.run {
                                setOnClickListener {
                                    isMuted = !isMuted
                                    setImageResource(if (isMuted) DrawableIds.ic_speaker_on_bkg else DrawableIds.ic_speaker_off_bkg)
                                    videoPlayerHost.setAudioEnabled(isMuted)
                                }
                            }

                            // The first inline tile creates the player source on this view with a
                            // 0.5 progress-bar bias; later tiles reuse the existing player and
                            // just switch it to this URL and view.
                            if (videoPlayerHost.player == null) {
                                videoPlayerHost.setRemoteSource(itemView.context, videoUrl, tileVideo, muteButton, 0.5F)
                            } else {
                                videoPlayerHost.playRemoteVideo(tileVideo, videoUrl, isMuted)
                            }

                            // Autoplay happens only when the feed is visible; otherwise
                            // onViewAttachedToWindow or updatePlayback starts it later.
                            if (isFeedVisible) {
                                videoStartTime = System.currentTimeMillis()
                                AnalyticsTracker.trackIxriLinVideoStart(videoUrl, true)
                                videoPlayerHost.playVideo()
                            }
                        }
                    }
                }
            } else {
                media.visibility = View.GONE
                playTileVideo.visibility = View.GONE
                tileVideo.visibility = View.GONE
                muteButton.visibility = View.GONE
            }
        }

        /**
         * Logs the CTA first, including whether the body was expanded and whether the user already
         * engaged with video. Web URLs go to openUri with no completion observer; any other link
         * goes to openLink along with the tile.
         */
        private fun openTileLink(tile: FeedIxriLin, showTrial: Boolean, position: Int) {
            AnalyticsTracker.trackIxriLinCta(tile.getCtaText(showTrial), "feed_all", position, bodyContent.isExpanded, isCtaTapped || isInlineVideo)

            val link = tile.getCtaLink(showTrial)
            if (TextConfigHelper.isWebUrl(link)) {
                ixriLinListener.openUri(Uri.parse(link), null)
            } else {
                ixriLinListener.openLink(link, tile)
            }
        }
    }

    // MARK: - Player Overrides ===============================================================================================

    override val player: SimpleExoPlayer?
        get() = videoPlayerController.player

    /**
     * This and the overrides below fulfil InteractionHost by forwarding to the single shared
     * controller, so every live-tile holder controls the same player.
     */
    override fun setRemoteSource(context: Context, upstreamVideoUrl: String, playerView: StyledPlayerView, audioButton: ImageView, playerProgressBarVerticalBias: Float) =
        videoPlayerController.setRemoteSource(context, upstreamVideoUrl, playerView, audioButton, playerProgressBarVerticalBias)

    override fun setLocalSource(context: Context, localVideoUrl: String, playerView: StyledPlayerView, audioButton: ImageView, bufferingAlpha: Float) =
        videoPlayerController.setLocalSource(context, localVideoUrl, playerView, audioButton, bufferingAlpha)

    override fun playRemoteVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean) =
        videoPlayerController.playRemoteVideo(playerView, mediaUrl, enableAudio)

    override fun playLocalVideo(playerView: StyledPlayerView?, mediaUrl: String, enableAudio: Boolean) =
        videoPlayerController.playLocalVideo(playerView, mediaUrl, enableAudio)

    override fun resumePlayer() =
        videoPlayerController.resumePlayer()

    override fun pausePlayer() =
        videoPlayerController.pausePlayer()

    override fun setAudioEnabled(enable: Boolean) =
        videoPlayerController.setAudioEnabled(enable)

    override fun setAudioButtonVisible(visible: Boolean) =
        videoPlayerController.setAudioButtonVisible(visible)

    override fun playVideo() =
        videoPlayerController.playVideo()

    override fun stopPlayback() =
        videoPlayerController.stopPlayback()

    /**
     * with() brings the controller's member extension into scope so it can be called on the
     * receiving StyledPlayerView.
     */
    override fun StyledPlayerView.onLifecycleEvent(lifecycleEvent: Lifecycle.Event) =
        with(videoPlayerController) { this@onLifecycleEvent.onLifecycleEvent(lifecycleEvent) }

    companion object {

        /**
         * View type ids returned by getItemViewType; the numbering does not follow declaration
         * order, and 0 (loading more) also reaches the progress holder through the else branch in
         * onCreateViewHolder.
         */
        private const val TYPE_POOL_SWIM = 1
        private const val TYPE_SWIM_SPA = 3
        private const val TYPE_OWS = 2
        private const val TYPE_PLAN_HERO = 4
        private const val TYPE_SUGGESTED_USERS = 5
        private const val TYPE_END_OF_FEED = 6
        private const val TYPE_LIVE_TILE = 7
        private const val TYPE_LOADING_MORE = 0
    }
}
