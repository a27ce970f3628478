/*
 * Shows one activity post as a card above a two-page pager of likes and comments, and lets the
 * user slide the comments up over the card and back down. In onStart the presenter is asked to
 * load the post when none is held; loadPostFromCache then reads it from UserActivityPostCache and
 * initPostData builds the child pages and tabs, while onStartLoad and onResumeLoad trigger a
 * one-time inflation of the card from its ViewStub. isCommentsOpen records whether comments are
 * expanded, and transitionRunning makes show and hide requests return early until the running
 * transition ends or is cancelled. The host activity must implement
 * ActivityPostSocialFragmentInteractor, which drives the toolbar, navigation and transition
 * animation.
 */
package app.activitypost.social

import io.reactivex.rxjava3.observers.DisposableObserver
import activityshare.BaseUserActivityFragment
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.base.Presenter
import app.pager.SectionPagerAdapter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.Transitions
import app.resources.ViewIds
import app.ui.binding.CellFeedActivityOwsCardBinding
import app.ui.binding.FeedActivityPoolCardBinding
import app.ui.binding.FragmentActivitySocialBinding
import activitydetails.ActivityFeedAdapter
import activitydetails.UserActivityAdapter
import activitypost.comments.ActivityPostCommentsFragment
import cyralin.CyraLinFragment
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.CrashReporter
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.SwipeGestureListener
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.time.Instant

/**
 * This fragment is responsible for viewing likes/comments of a post. It has a description of the
 * posts at the top, and hosts a view pager with 2 pages:
 * 1-) [CyraLinFragment] : to show likes of a post.
 * 2-) [ActivityPostCommentsFragment] : to view comments of a post.
 */
class ActivityPostSocialFragment : BaseUserActivityFragment(),
    ActivityPostSocialActivity,
    ActivityFeedAdapter.FeedListener,
    ActivityPostSocialChildListener {

    private lateinit var activitySocialConstraintLayout: ConstraintLayout
    private lateinit var likesCommentsTabLayout: TabLayout
    private lateinit var likesCommentsViewPager: ViewPager2
    private lateinit var progressBar: ProgressBar
    private lateinit var userActivityCardStub: ViewStub
    private lateinit var viewTouchHandler: View
    /**
     * Set by inflateUserActivityCard from the stub's inflate() result; reading it before the card
     * is inflated throws, since it is lateinit.
     */
    private lateinit var userActivityCardView: View

    /**
     * The view holder bound to the inflated card; null until inflation and when no post was held
     * at that time, so every use goes through a safe call or a safe cast.
     */
    private var postCardPresenter: ActivityFeedAdapter.BaseActivityViewHolder? = null
    private lateinit var socialInteractor: ActivityPostSocialFragmentInteractor
    private lateinit var likesFragment: CyraLinFragment
    private lateinit var commentsFragment: ActivityPostCommentsFragment
    /**
     * Page order is fixed: index 0 is likes and index 1 is comments, and the tab and currentItem
     * checks below rely on that order.
     */
    private lateinit var likesCommentsFragments: List<Fragment>
    private var commentsObserver: DisposableObserver<*>? = null
    /**
     * True while the comments cover the card; set before the transition starts, not when it ends.
     */
    private var isCommentsOpen: Boolean = false
    /**
     * This flag and resumeLoadRequested record that a load callback arrived, so loadCardIfReady
     * can inflate the card once either has fired.
     */
    private var startLoadRequested: Boolean = false
    /**
     * Guards the ViewStub, which can be inflated only once; setupContent resets it to false.
     */
    private var cardInflated: Boolean = false
    private var resumeLoadRequested: Boolean = false

    lateinit var activityPostSocialPresenter: ActivityPostSocialPresenter

    private var sharedTransition: Transition? = null
    /**
     * True from onTransitionStart until the transition ends or is cancelled.
     */
    private var transitionRunning: Boolean = false

    private var isOpenWaterActivity: Boolean = false

    private lateinit var binding: FragmentActivitySocialBinding

    /**
     * Either an open-water or a pool card binding, chosen by isOpenWaterActivity when the stub
     * inflates.
     */
    private lateinit var stubBinding: androidx.viewbinding.ViewBinding

    /** The post's id, which BaseUserActivityFragment holds as userActivityPostId. */
    private val userActivityPostID: String
        get() = userActivityPostId

    /**
     * Returns the same expanded-comments flag as isCommentsShown.
     */
    fun isInteractionEnabled(): Boolean {
        return isCommentsOpen
    }

    override fun isCommentsShown(): Boolean {
        return isCommentsOpen
    }

    /**
     * Expands the comments over the card and, depending on the selected page,
     * focuses the comment input (showing the keyboard when [showKeyboard] is true).
     */
    private fun showComments(
        showKeyboard: Boolean,
        shouldAnimate: Boolean = true,
    ) {
        // A fresh transition is inflated on each call, so the listener added below is attached to
        // that instance only and listeners do not pile up across show and hide calls.
        setupTransition()

        // If no transition could be inflated on this or an earlier call, nothing is changed here,
        // although the caller has already set isCommentsOpen.
        val transition = sharedTransition ?: return

        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                transitionRunning = true
            }

            override fun onTransitionEnd(transition: Transition) {
                // Checked again at the end because the user may have collapsed the comments while
                // the transition ran.
                if (isCommentsShown()) {
                    activitySocialConstraintLayout.setBackgroundColor(
                        AppResources.getColor(
                            ColorIds.toolbarTranslucentColor,
                        ),
                    )

                    // Page 1 is comments: its input takes focus, and the keyboard opens when
                    // showKeyboard is true. On the likes page the input is only made focusable.
                    if (likesCommentsViewPager.currentItem == 1) {
                        commentsFragment.focusCommentInput(showKeyboard)
                    } else {
                        commentsFragment.setCommentInputFocusable(true)
                    }
                }

                transitionRunning = false
            }

            override fun onTransitionCancel(transition: Transition) {
                transitionRunning = false
            }

            override fun onTransitionPause(transition: Transition) {
                // ignore
            }

            override fun onTransitionResume(transition: Transition) {
                // ignore
            }
        })

        if (shouldAnimate) {
            socialInteractor.animateTransition(false, transition)
        } else {
            // Without animation the end-of-transition work runs at once: navigation is hidden, the
            // translucent background is set and the input focus is handled the same way.
            socialInteractor.setNavigationVisible(false)

            activitySocialConstraintLayout.setBackgroundColor(
                AppResources.getColor(
                    ColorIds.toolbarTranslucentColor,
                ),
            )
            if (likesCommentsViewPager.currentItem == 1) {
                commentsFragment.focusCommentInput(showKeyboard)
            } else {
                commentsFragment.setCommentInputFocusable(true)
            }
        }

        // When expanded, the tab strip gets the higher card elevation and the rounded background;
        // showUserActivityCard restores the toolbar elevation and plain background.
        likesCommentsTabLayout.elevation = cardElevation
        likesCommentsTabLayout.background = ContextCompat.getDrawable(
            initializedContext,
            DrawableIds.background_rounded_tab_layout,
        )
        // The touch overlay and the card are hidden so touches reach the comments.
        hideView(viewTouchHandler)
        hideView(userActivityCardView)

        val set = ConstraintSet()
        set.clone(activitySocialConstraintLayout)
        // Anchoring the tab top to the parent top moves the tabs, and the pager below them, up
        // into the space the card used.
        set.connect(
            likesCommentsTabLayout.id,
            ConstraintSet.TOP,
            activitySocialConstraintLayout.id,
            ConstraintSet.TOP,
        )
        set.applyTo(activitySocialConstraintLayout)
    }

    /**
     * Runs as the ViewStub's inflate listener, so stubBinding is assigned before inflate() returns
     * and inflateUserActivityCard can cast it at once.
     */
    private fun bindCardStub(
        viewStub: ViewStub,
        inflated: View,
    ) {
            // Must match the layout set on the stub: isOpenWaterActivity has to be final before
            // the stub inflates, or the cast in inflateUserActivityCard fails.
            stubBinding = if (isOpenWaterActivity) {
                CellFeedActivityOwsCardBinding.bind(
                    inflated,
                )
            } else {
                FeedActivityPoolCardBinding.bind(
                    inflated,
                )
            }
    }

    override fun attachPresenter() {
        // getLifecycleHelper returns this presenter, so it is assigned before the base call;
        // reading the lateinit property earlier would throw.
        activityPostSocialPresenter = ActivityPostSocialPresenterImpl(this)
        super.attachPresenter()
    }

    private fun initPostData() {
        CrashReporter.setActivityContext(
            activityId = userActivityPost?.id,
            activityUserId = userActivityPost?.user?.id,
        )

        // A missing post counts as a pool activity.
        isOpenWaterActivity = userActivityPost?.isOpenWaterActivity() ?: false

        // Open-water cards get no touch overlay, so gestures on them go straight to the card.
        if (isOpenWaterActivity) {
            hideView(viewTouchHandler)
        }

        // The child fragments are created once per fragment instance, so a later reload of the
        // post keeps the same likes and comments pages.
        if (!::likesCommentsFragments.isInitialized) {
            likesFragment =
                CyraLinFragment.newInstance(
                    userActivityPostID,
                ) as CyraLinFragment
            commentsFragment =
                ActivityPostCommentsFragment.newInstance(
                    userActivityPostID,
                    userActivityPost?.user?.isCurUser == true,
                ) as ActivityPostCommentsFragment
            likesCommentsFragments = listOf(
                likesFragment,
                commentsFragment,
            )
        }

        clearInteractorState()

        activityPostSocialPresenter.hideProgress()

        // childFragmentManager and lifecycle are needed by the pager adapter, and both require the
        // fragment to be attached.
        if (isAdded) {
            likesCommentsViewPager.adapter = SectionPagerAdapter(
                childFragmentManager,
                lifecycle,
                likesCommentsFragments.toMutableList(),
            )
            // Swiping between pages is off; pages change only through the tabs.
            likesCommentsViewPager.isUserInputEnabled = false

            // The isComments argument from newInstance picks the starting tab; a missing argument
            // gives false, so likes is shown.
            setupTabs(isComments = arguments?.getBoolean("isComments") == true)
        }
    }

    private fun setupToolbar() {
        socialInteractor.hideKeyboard()
        socialInteractor.setToolBarTitle(StringResourceIds.title_activity)
        socialInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
        socialInteractor.setRefreshing(false)
        // The toolbar's navigation click calls goBack.
        socialInteractor.setNavigationClickListener { goBack() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interactor; if it doesn't, the fragment fails as
        // soon as it is attached.
        if (context !is ActivityPostSocialFragmentInteractor) {
            throw RuntimeException("Activity does not implement ActivityPostSocialFragmentInteractor")
        }
        this.socialInteractor = context
    }

    override fun getLifecycleHelper() = activityPostSocialPresenter

    private fun inflateUserActivityCard() {
        // The open-water layout is swapped in before inflating; otherwise the stub keeps the
        // layout it already has.
        if (isOpenWaterActivity) {
            userActivityCardStub.layoutResource = LayoutIds.cell_feed_activity_ows_card
        }

        userActivityCardView =
            userActivityCardStub.inflate()
        cardInflated = true

        // With no post, the card is inflated but left unbound and postCardPresenter stays null.
        val userActivityPost = userActivityPost ?: return

        val holder =
            if (isOpenWaterActivity) {
                // bindOws is given -1 as the position, since this card is not part of a list.
                ActivityFeedAdapter.OwsViewHolder(stubBinding as CellFeedActivityOwsCardBinding, this).apply {
                    setOptionsVisible(false)
                    bindOws(userActivityPost, -1)
                }
            } else {
                ActivityFeedAdapter.PoolSwimViewHolder(stubBinding as FeedActivityPoolCardBinding, this).apply {
                    setOptionsVisible(false)
                    bind(userActivityPost)
                }
            }

        holder.hideFeatured()

        postCardPresenter = holder

        userActivityCardView.elevation = toolbarElevation
        userActivityCardView.tag = AppResources.getStringById(
            StringResourceIds.tag_dynamicView_userActivityLikesComments_userCard,
        )

        // If the comments were opened before the card existed, the new card starts hidden to
        // match.
        if (isCommentsShown()) {
            hideView(userActivityCardView)
        } else {
            showView(userActivityCardView)
        }

        // The activity name may wrap to five lines here; the non-null assertion fails if the
        // inflated card lacks this view.
        userActivityCardView.findViewById<TextView>(ViewIds.text_activity_name)!!.maxLines = 5

        cardInflated = true
    }

    private fun setupTabs(isComments: Boolean) {
        // autoRefresh is true, so tab titles are rebuilt through updateTabTitle when the adapter
        // changes; smooth scrolling is off, so selecting a tab jumps straight to its page.
        TabLayoutMediator(
            likesCommentsTabLayout,
            likesCommentsViewPager,
            true,
            false,
        ) { tab, position ->
            updateTabTitle(tab, position)
        }.attach()
        // The tab layout's first child holds one view per tab; tags are set on the likes (index 0)
        // and comments (index 1) views.
        val tabLayout = likesCommentsTabLayout.getChildAt(0) as ViewGroup
        val commentsTab = tabLayout.getChildAt(1)
        commentsTab.tag = AppResources.getStringById(
            StringResourceIds.tag_tab_userActivityLikesComments_comments,
        )

        tabLayout.getChildAt(0).tag = AppResources.getStringById(
            StringResourceIds.tag_tab_userActivityLikesComments_likes,
        )

        likesCommentsTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Switching to likes hides the keyboard that the comments input may have
                    // opened.
                    if (tab.position == 0) {
                        hideKeyboard(view)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            },
        )

        if (isComments) {
            // Selecting the tab also moves the pager to the comments page through the mediator.
            likesCommentsTabLayout.getTabAt(1)?.select()
        }

        // Swipes on the tab strip open or close the comments, and each direction checks the
        // current state first, so repeated swipes the same way do nothing.
        likesCommentsTabLayout.setOnTouchListener(object : SwipeGestureListener(initializedContext) {
            override fun onSwipeUp() {
                if (!isCommentsShown()) {
                    showCommentsWithKeyboard(false)
                }
            }

            override fun onSwipeDown() {
                if (isCommentsShown()) {
                    hideComments()
                }
            }
        })
    }

    /**
     * Titles come from the held post's formatted counts; for example, a post with 12 likes gives
     * "<like text> (12)" on tab 0. Any position other than 0 or 1 gets an empty title.
     */
    private fun updateTabTitle(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        val likesCount = userActivityPost?.formattedLikesCount
        val likeTranslation = AppResources.getString(StringResourceIds.settings_notification_like)
        val commentCount = userActivityPost?.formattedCommentsCount
        val commentTranslation = AppResources.getString(StringResourceIds.settings_notification_comments)

        tab.setText(
            when (position) {
                0 -> "$likeTranslation ($likesCount)"
                1 -> "$commentTranslation ($commentCount)"
                else -> ""
            },
        )
    }

    override fun onWorkoutClicked(
        workoutDetails: WorkoutDetails,
        isOwnActivity: Boolean,
        dateTimeOfActivity: Instant?,
    ) {
        // false is passed for showDetails.
        socialInteractor.openWorkoutFromInteractor(
            workoutDetails,
            isOwnActivity,
            false,
            dateTimeOfActivity,
        )
    }

    override fun onPostTimeClicked(userActivityPost: UserActivityPost) {
        socialInteractor.openActivityDetail(userActivityPost, screenName)
    }

    override fun showContent() {
        likesCommentsViewPager.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
        progressBar.visibility = View.INVISIBLE
        likesCommentsTabLayout.visibility = View.VISIBLE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        likesCommentsViewPager.visibility = View.INVISIBLE
        likesCommentsTabLayout.visibility = View.INVISIBLE
    }

    override fun onPostLoaded(userActivityPost: UserActivityPost) {
        // Only the comment count is copied into the held post; other fields of the loaded post are
        // not applied here.
        this.userActivityPost?.commentsCount = userActivityPost.commentsCount

        // The safe cast gives null when the card's holder is not a UserActivityViewHolder; the
        // card is then left as it is, but the tab title is still updated.
        val userActivityViewHolder = postCardPresenter as? UserActivityAdapter.UserActivityViewHolder

        if (userActivityViewHolder != null) {
            // When no post is held the method returns here, and the comments tab title is not
            // updated.
            this.userActivityPost?.let(userActivityViewHolder::bindCommentsCount) ?: return
        }

        val commentTranslation = AppResources.getString(StringResourceIds.settings_notification_comments)
        // This title uses the raw commentsCount, while updateTabTitle uses the formatted count.
        likesCommentsTabLayout.getTabAt(1)?.text = "$commentTranslation (${userActivityPost.commentsCount})"
    }

    override fun showLikeUpdate(
        userActivityLike: UserActivityLike,
        userActivityPost: UserActivityPost,
    ) {
        // Both like callbacks refresh the card's like area and the likes tab title from the given
        // post.
        val userActivityViewHolder = postCardPresenter as? UserActivityAdapter.UserActivityViewHolder

        userActivityViewHolder?.bindLikesAndAnimate(userActivityPost)
        userActivityViewHolder?.bindRecentLikes(userActivityPost)
        // A new like is appended to the likes page; showDeleteConfirmation instead refreshes that
        // page's adapter.
        likesFragment.addNewLike(userActivityLike)
        val likeTranslation = AppResources.getString(StringResourceIds.settings_notification_like)
        likesCommentsTabLayout.getTabAt(0)?.text = "$likeTranslation (${userActivityPost.likesCount})"
    }

    override fun showDeleteConfirmation(userActivityPost: UserActivityPost) {
        val userActivityViewHolder = postCardPresenter as? UserActivityAdapter.UserActivityViewHolder

        userActivityViewHolder?.bindLikesAndAnimate(userActivityPost)
        userActivityViewHolder?.bindRecentLikes(userActivityPost)
        likesFragment.refreshLikesAdapter()
        val likeTranslation = AppResources.getString(StringResourceIds.settings_notification_like)
        likesCommentsTabLayout.getTabAt(0)?.text = "$likeTranslation (${userActivityPost.likesCount})"
    }

    override fun onPostRemoved(userActivityPostId: String) {
        // ignore
    }

    /** The one card here is shown without featured swims. */
    override fun onDismissFeaturedSwim(id: String) {
        // ignore
    }

    /**
     * The card counts as visible only while the fragment is resumed.
     */
    override fun isFeedVisible(): Boolean = isResumed

    override fun onPostAction(userActivityPost: UserActivityPost) {
        // Updates for other posts are ignored; only this screen's post rebinds the card.
        if (userActivityPostID == userActivityPost.id) {
            this.postCardPresenter?.bind(userActivityPost)
        }
    }

    /**
     * Both checks return false for every post.
     */
    override fun canShowComments(userActivityPost: UserActivityPost): Boolean {
        return false
    }

    override fun canShowLikes(userActivityPost: UserActivityPost): Boolean {
        return false
    }

    override fun isResumedState(): Boolean {
        return isResumed
    }

    /**
     * Comments are collapsed unconditionally, so they are collapsed even if already closed, except
     * while a transition is running.
     */
    fun onBackPressedHide() {
        hideComments()
    }

    private fun showUserActivityCard() {
        // Mirrors showComments: a new transition per call, with the card shown only once the
        // transition ends.
        setupTransition()

        val transition = sharedTransition ?: return

        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                transitionRunning = true
            }

            override fun onTransitionEnd(transition: Transition) {
                showView(userActivityCardView)
                transitionRunning = false
            }

            override fun onTransitionCancel(transition: Transition) {
                transitionRunning = false
            }

            override fun onTransitionPause(transition: Transition) {
                // ignore
            }

            override fun onTransitionResume(transition: Transition) {
                // ignore
            }
        })

        // Unlike showComments, this path always animates.
        socialInteractor.animateTransition(true, transition)

        activitySocialConstraintLayout.setBackgroundColor(
            AppResources.getColor(ColorIds.elevation0),
        )

        // The overlay comes back only for pool cards, matching initPostData, which hides it for
        // open-water posts.
        if (!isOpenWaterActivity) {
            showView(viewTouchHandler)
        }
        likesCommentsTabLayout.elevation = toolbarElevation
        likesCommentsTabLayout.background = ContextCompat.getDrawable(
            initializedContext,
            DrawableIds.background_tab_layout,
        )

        val set = ConstraintSet()
        set.clone(activitySocialConstraintLayout)
        // The tabs are anchored under the card's bottom again, undoing the constraint set by
        // showComments.
        set.connect(
            likesCommentsTabLayout.id,
            ConstraintSet.TOP,
            userActivityCardView.id,
            ConstraintSet.BOTTOM,
        )
        set.applyTo(activitySocialConstraintLayout)
    }

    /**
     * When [shouldShowKeyboard] is true, keyboard is shown. False otherwise.
     */
    fun showCommentsWithKeyboard(shouldShowKeyboard: Boolean) {
        // Requests made while a transition runs are dropped, not queued.
        if (transitionRunning) return

        isCommentsOpen = true

        showComments(
            showKeyboard = shouldShowKeyboard,
        )
    }

    fun hideComments() {
        if (transitionRunning) return
        isCommentsOpen = false

        showUserActivityCard()

        // The keyboard is hidden only when the comments page is current, since only that page
        // takes text input.
        if (likesCommentsViewPager.currentItem == 1) {
            hideKeyboard(activity?.currentFocus)
        }
        // The input stops being focusable, so the collapsed comments cannot grab focus under the
        // card.
        commentsFragment.setCommentInputFocusable(false)
    }

    fun updateNavigationState() {
        if (isCommentsOpen) {
            // Reapplies the expanded state at once without animation, such as when the screen is
            // shown again.
            showComments(showKeyboard = false, shouldAnimate = false)
        } else {
            socialInteractor.setOfflineMode(true)
        }
    }

    private fun handleTouchWithDetector(
        detector: GestureDetector,
        view: View,
        event: MotionEvent,
    ): Boolean {
        // The view is not used; the result tells the framework whether the touch was consumed.
        return detector.onTouchEvent(event)
    }

    override fun onStartLoad() {
        startLoadRequested = true
        // Either load callback can inflate the card, and cardInflated keeps a second call from
        // inflating it again.
        loadCardIfReady()
    }

    override fun onResumeLoad() {
        resumeLoadRequested = true
        loadCardIfReady()
    }

    /** The presenter calls hideKeyboard once the detailed post is in UserActivityPostCache. */
    override fun hideKeyboard() = loadPostFromCache()

    override fun loadPostFromCache() {
        val userActivityPost =
            UserActivityPostCache.getPost(
                userActivityPostID,
            )

        // A missing post in the cache leaves the screen: the back stack is popped if needed and
        // nothing else is set up.
        if (userActivityPost == null) {
            // failed to load
            popBackStackIfNeeded()
            return
        }

        this@ActivityPostSocialFragment
            .userActivityPost = userActivityPost

        initPostData()
        return
    }

    /**
     * Hides progress and shows a error dialog in callback. After clicking ok button in dialog,
     * the fragment navigates back.
     */
    override fun hideLoading() {
        // The dialog helper may return null; then no listener is attached and the screen stays
        // open with its content hidden.
        createDefaultOneButtonDialog(
            StringResourceIds.err_title_oops,
            StringResourceIds.err_activity_cannot_be_loaded,
            StringResourceIds.generic_okay,
            null,
        )?.setOnDismissListener { dialogInterface -> // go back when load is failed
            onErrorDialogDismissed(dialogInterface)
        }

        // All content views are hidden so only the dialog remains.
        likesCommentsViewPager.visibility = View.INVISIBLE
        progressBar.visibility = View.INVISIBLE
        likesCommentsTabLayout.visibility = View.INVISIBLE
    }

    private fun onErrorDialogDismissed(di: DialogInterface) {
        goBack()
    }

    override fun setupContent() {
        showProgress()

        // Reset so that a following load callback can inflate the card.
        cardInflated = false

        // If the post is already held, the pages are built now; otherwise initPostData runs later
        // through loadPostFromCache.
        if (userActivityPost != null) {
            initPostData()
        }

        // This detector runs on the overlay above the pool card: taps are forwarded to the card,
        // and an upward drag opens the comments.
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(event: MotionEvent): Boolean {
                // userActivityCardView is lateinit, so a touch before the card is inflated throws.
                return userActivityCardView.dispatchTouchEvent(event)
            }

            override fun onScroll(
                event: MotionEvent?,
                e2: MotionEvent,
                f1: Float,
                distanceY: Float,
            ): Boolean {
                // GestureDetector gives distanceY as the previous Y minus the current Y, so a
                // positive value is an upward move; more than 50 pixels between two scroll events,
                // with comments closed, opens them.
                if (distanceY > 50f && !isCommentsShown()) {
                    showCommentsWithKeyboard(false)
                    return true
                }
                return super.onScroll(event, e2, f1, distanceY)
            }

            override fun onDown(event: MotionEvent): Boolean {
                // The result of the card's dispatch becomes the result for ACTION_DOWN; if the
                // card does not consume it, the overlay gets no further events of that gesture, so
                // no scroll is detected.
                return userActivityCardView.dispatchTouchEvent(event)
            }
        })

        // Set up a touch listener on the view
        viewTouchHandler.setOnTouchListener { view, event ->
            handleTouchWithDetector(gestureDetector, view, event)
        }
    }

    override fun loadCardIfReady() {
        // Inflation needs one of the load callbacks to have fired and the stub not yet inflated.
        if ((resumeLoadRequested || startLoadRequested) && !cardInflated) {
            showContent()
            inflateUserActivityCard()
            // A transition is prepared right after the card appears; showComments and
            // showUserActivityCard inflate their own on each call.
            setupTransition()
        }
    }

    private fun setupTransition() {
        // TransitionInflater needs a context; without one the earlier sharedTransition, possibly
        // null, is kept.
        if (checkContextInitialized()) {
            sharedTransition =
                TransitionInflater.from(
                    initializedContext,
                ).inflateTransition(Transitions.transition_activity_social)
        } else {
            AppLogger.logDebug(TAG, "mContext is not initialized, lifecycle is incorrectly called.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle and active only while RESUMED, so the menu and toolbar
        // setup apply only to the visible screen.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    // Any items left by other screens are cleared before this menu is inflated.
                    menu.clear()
                    menuInflater.inflate(MenuIds.activity_post_location, menu)
                    tintMenuIcons(menu)
                }

                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    // The toolbar is reset each time the menu is prepared.
                    setupToolbar()
                }

                // No item is handled here; returning false leaves the selection to other handlers.
                override fun onMenuItemSelected(menuItem: MenuItem) = false
            },
            this,
            Lifecycle.State.RESUMED,
        )
    }

    companion object {
        /**
         * Both elevations are converted from dp to pixels once, when the companion object is
         * initialized.
         */
        private val toolbarElevation = DensityUtils.dpToPx(1f)
        private val cardElevation = DensityUtils.dpToPx(1.5f)

        val TAG: String = ActivityPostSocialFragment::class.java.simpleName

        fun newInstance(
            isComments: Boolean,
            userActivityPostID: String,
        ): Fragment {
            return ActivityPostSocialFragment().apply {
                // isComments is read back in initPostData to choose the starting tab.
                arguments =
                    Bundle().apply {
                        putBoolean(
                            "isComments",
                            isComments,
                        )
                        putString(
                            "activityPostId",
                            userActivityPostID,
                        )
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentActivitySocialBinding.inflate(inflater, container, false)

        activitySocialConstraintLayout = binding.layout
        likesCommentsTabLayout = binding.tabLayoutUserActivityLikesCommentsLikesComments
        likesCommentsViewPager = binding.viewPagerUserActivityLikesCommentsLikesComments
        progressBar = binding.progressBarActivitySocialProgressBar
        userActivityCardStub = binding.cardUserActivity
        viewTouchHandler = binding.viewTouchHandler

        // The listener is registered before the stub can be inflated, so bindCardStub always runs
        // before the card is bound.
        userActivityCardStub.setOnInflateListener(this::bindCardStub)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is disposed only if it exists and is not already disposed.
        commentsObserver?.let { observer ->
            if (!observer.isDisposed) {
                observer.dispose()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The post is loaded only when none is held yet, so returning to a started screen that
        // already has its post does not load it again.
        if (userActivityPost == null) {
            activityPostSocialPresenter.loadUserActivityPost(userActivityPostID)
        }
    }

    /**
     * Implemented by the host activity, as onAttach requires, and used for the toolbar, keyboard,
     * navigation and transition animation.
     */
    interface ActivityPostSocialFragmentInteractor : DashboardNavigator {
        /**
         * isShowingCard is true when the card is coming back and false when the comments expand.
         */
        fun animateTransition(
            isShowingCard: Boolean,
            transition: Transition,
        )

        fun openActivityDetail(
            userActivityPost: UserActivityPost,
            screenName: String?,
        )

        fun openWorkoutFromInteractor(
            workoutDetails: WorkoutDetails,
            isOwnActivity: Boolean,
            showDetails: Boolean,
            dateTimeOfActivity: Instant?,
        )
    }
}
