/*
 * Shows a paged carousel of Carousel items, built from fragment arguments, and reports user
 * choices to the hosting activity through CarouselFragmentInteractor. newInstance writes a Bundle
 * that onCreate reads back into fields, and onCreateView builds the pager adapter and wires
 * arrows, tabs and the dismiss button. Page changes drive arrow and dismiss visibility, video
 * resumption and per-screen analytics, all chosen by the screenView string. The CTA, close and
 * custom click paths end in onCarouselAction calls; most of them first set
 * screenViewTrackingEnabled to false so later page events send no more screen views. Navigation in
 * the host is disabled while the view exists and re-enabled when it is destroyed.
 */
package app.onboarding.carousel

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import app.pager.CarouselPagerAdapter
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.ui.binding.FragmentGenericCarouselBinding
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.NotificationScreen
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.util.UUID

/**
 *  Displays a carousel of information pages to the user.
 */
class CarouselFragment : ProfileEditFragmentDefaults(),
        CarouselCallbacks,
        CarouselActionListener,
        CarouselPagerAdapter.CarouselActionListener {

    companion object {
        val TAG = CarouselFragment::class.java.simpleName

        /**
         * Read-only alias that returns the same simpleName-based TAG value.
         */
        val tag: String get() {
            return TAG
        }

        /**
         * Convenience function to create a new instance of the CarouselFragment
         */
        fun newInstance(carouselPages: ArrayList<Carousel>,
                        hasSkipOption: Boolean,
                        hasHeaderOneTitle: Boolean,
                        hasYellowBackground: Boolean,
                        onlyLastPageDismiss: Boolean,
                        isPlanOnboarding: Boolean,
                        isScrollable: Boolean,
                        screenView: String?): Fragment {
            // Every key written here must match the key and type that onCreate reads back, or the
            // value silently falls back to false, null or an empty list.
            val carouselFragment = CarouselFragment()

            val carouselBundle = Bundle()
            carouselBundle.putParcelableArrayList("carouselObject", carouselPages)
            carouselBundle.putBoolean("carouselHasSkipOption", hasSkipOption)
            carouselBundle.putBoolean("carouselHasHeaderOneTitle", hasHeaderOneTitle)
            carouselBundle.putBoolean("carouselHasYellowBackground", hasYellowBackground)
            carouselBundle.putBoolean("carouselOnlyLastPageDismiss", onlyLastPageDismiss)
            carouselBundle.putBoolean("isPlanOnboarding", isPlanOnboarding)
            carouselBundle.putBoolean("isScrollable", isScrollable)
            // screenView is stored only when non-null, so onCreate leaves the field null when the
            // key is absent.
            screenView?.let { carouselBundle.putString("screenView", it) }

            carouselFragment.arguments = carouselBundle
            return carouselFragment
        }
    }

    private lateinit var genericCarouselBinding: FragmentGenericCarouselBinding

    private var carouselPages: List<Carousel> = emptyList()

    private var hasSkipOption: Boolean = false
    private var hasHeaderOneTitle: Boolean = false
    private var hasYellowBackground: Boolean = false
    private var onlyLastPageDismiss: Boolean = false
    private var isPlanOnboarding: Boolean = false
    private var isScrollable: Boolean = false
    private var screenViewTrackingEnabled: Boolean = true
    private var screenView: String? = null
    /**
     * A fresh random id is created each time this fragment class is instantiated, including on
     * recreation, and it ties together the workout-builder page, CTA and cancel events.
     */
    private var sessionId: String = UUID.randomUUID().toString()

    /**
     * Index of the page last reported by the pager listener; trackBuilderCta and
     * trackBuilderDismiss read it, and it gates video reloading in onPageScrolled.
     */
    private var currentPosition: Int = 0

    // Manages whether the CarouselFragment interactions with the rest of the app
    //  are enabled. (i.e. left of right navigation in the ViewPager)
    interface CarouselFragmentInteractor {
        /**
         * Allows suspension of navigation through the CarouselFragment's ViewPager.
         * @param enabled true if the navigation is enabled, false otherwise.
         */
        fun setNavigationEnabled(enabled: Boolean)
        /**
         * Receives either ("dismiss", "") or a deeplink screen with its id (or "" when the id is
         * null); a dismiss-type deeplink produces both calls, dismiss first.
         */
        fun onCarouselAction(screen: String, link: String?)
    }

    /**
     * Assigned in onAttach; any use before attachment throws because the property is lateinit.
     */
    lateinit var carouselFragmentInteractor: CarouselFragmentInteractor

    /**
     * These two listeners are passed to the adapter at construction and pushed again whenever a
     * setter replaces one, so they may be set before or after setupPager.
     */
    private var primaryClickListener: View.OnClickListener? = null
    private var secondaryClickListener: View.OnClickListener? = null

    private var pagerAdapter: CarouselPagerAdapter? = null

    /*
        Carousel callbacks
    */

    override fun onCtaClicked() {
        // The deeplink and CTA label come from the first page, not the current one, so the same
        // target is used whichever page the user is on.
        val screen = carouselPages.firstOrNull()?.primaryBtnDeeplink
        if (screenView == "head_coach_onboarding") {
            AnalyticsTracker.trackOnboardingEvent(
                "head_coach_onboarding",
                "primary_cta_clicked",
                carouselPages.firstOrNull()?.primaryBtnCta ?: ""
            )
        } else if (screenView == "swimstraight_onboarding") {
            AnalyticsTracker.trackOnboardingEvent(
                "swimstraight_onboarding",
                "primary_cta_clicked",
                carouselPages.firstOrNull()?.primaryBtnCta ?: ""
            )
        }
        // Turning tracking off before acting keeps any later page selection from sending further
        // screen views for a carousel that is closing.
        screenViewTrackingEnabled = false
        if (!screen.isNullOrEmpty()) {
            if (NotificationScreen.isDismissScreen(screen)) {
                // For a dismiss-type deeplink the host first gets "dismiss" and then the deeplink
                // itself, so it sees two calls in that order.
                carouselFragmentInteractor.onCarouselAction("dismiss", "")
            }
            carouselFragmentInteractor.onCarouselAction(screen, carouselPages.firstOrNull()?.primaryBtnDeeplinkId ?: "")
        } else {
            // A null or empty deeplink closes the carousel; this is also the path taken when the
            // page list is empty, since firstOrNull then yields null.
            dismissCarousel()
        }

        if (isPlanOnboarding) {
            AnalyticsTracker.trackPlanFinishingStrongDone()
        } else {
            // tracking "create a workout button pressed"
            if (screen == "workout_builder") {
                AnalyticsTracker.trackWorkoutCreate("create_workout_button", "builder")
            } else if (screen == "workout_text_parser") {
                AnalyticsTracker.trackWorkoutCreate("create_workout_button", "text")
            }
        }
        // Runs last and only records anything for the workout-builder screenView, using the page
        // at currentPosition.
        trackBuilderCta()
    }

    override fun onSecondCtaClicked() {
        // Mirrors onCtaClicked with the secondary deeplink and id, but has no plan-onboarding or
        // workout-creation tracking.
        val screen = carouselPages.firstOrNull()?.secondaryBtnDeeplink
        when (screenView) {
            "head_coach_onboarding" -> {
                AnalyticsTracker.trackOnboardingEvent(
                    "head_coach_onboarding",
                    "secondary_cta_clicked",
                    carouselPages.firstOrNull()?.secondaryBtnCta ?: ""
                )
            }
            "swimstraight_onboarding" -> {
                AnalyticsTracker.trackOnboardingEvent(
                    "swimstraight_onboarding",
                    "secondary_cta_clicked",
                    carouselPages.firstOrNull()?.secondaryBtnCta ?: ""
                )
            }
            "formScoreSetup" -> {
                AnalyticsTracker.trackOnboardingEvent(
                        "form_score_onboarding",
                        "secondary_cta_clicked",
                        carouselPages.firstOrNull()?.secondaryBtnCta ?: ""
                )
            }
        }
        screenViewTrackingEnabled = false
        if (!screen.isNullOrEmpty()) {
            if (NotificationScreen.isDismissScreen(screen)) {
                carouselFragmentInteractor.onCarouselAction("dismiss", "")
            }
            carouselFragmentInteractor.onCarouselAction(screen, carouselPages.firstOrNull()?.secondaryBtnDeeplinkId ?: "")
        } else {
            dismissCarousel()
        }
    }

    private fun trackBuilderCta() {
        if (screenView == "screen_view_workout_builder") {
            // getOrNull returns null for an empty list or an index out of range, so nothing is
            // tracked rather than throwing.
            carouselPages.getOrNull(currentPosition)?.let {
                AnalyticsTracker.trackCarouselCtaClick(it.primaryBtnCta, sessionId)
            }
        }
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // Called back through CarouselCallbacks by the adapter, which exists only after the
        // binding is inflated, so the binding is ready here.
        MarginUtils.setBottomMargin(genericCarouselBinding.contentLayout, indicatorHeight)
    }

    /*
        Fragment lifecycle events
    */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interactor; any other host fails at attach time
        // instead of later on first use.
        if (context is CarouselFragmentInteractor) {
            carouselFragmentInteractor = context
        } else {
            throw RuntimeException("Fragment does not implement CarouselFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and above the typed overload is used; older versions need the deprecated
        // untyped call. Either way a missing argument gives an empty list, and toList keeps a
        // read-only copy.
        carouselPages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("carouselObject",
                    Carousel::class.java)?.toList() ?: ArrayList()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<Carousel>("carouselObject")?.toList() ?: ArrayList()
        }

        // Comparing with true turns a null arguments Bundle into false; getBoolean itself returns
        // false for a missing key.
        hasSkipOption = arguments?.getBoolean("carouselHasSkipOption") == true
        hasHeaderOneTitle = arguments?.getBoolean("carouselHasHeaderOneTitle") == true
        hasYellowBackground = arguments?.getBoolean("carouselHasYellowBackground") == true
        onlyLastPageDismiss = arguments?.getBoolean("carouselOnlyLastPageDismiss") == true
        isPlanOnboarding = arguments?.getBoolean("isPlanOnboarding") == true
        isScrollable = arguments?.getBoolean("isScrollable") == true
        // Leaves screenView null when the key was not written, so no screenView-specific tracking
        // or behavior applies.
        arguments?.getString("screenView")?.let { screenView = it }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding has to exist before setupPager and configureViews, both of which reach into
        // it.
        genericCarouselBinding = FragmentGenericCarouselBinding.inflate(inflater, container, false)
        val view = genericCarouselBinding.root

        // setupPager runs first so the tab layout is linked to the pager and pagerAdapter is set
        // before configureViews adds the page listener that reads it.
        setupPager()
        configureViews()

        return view
    }

    override fun onDestroyView() {
        // Paired with the disable call in onViewCreated so host navigation is turned back on
        // whenever this view goes away.
        super.onDestroyView()

        // Re-enable user navigation
        carouselFragmentInteractor.setNavigationEnabled(true)
    }

    override fun onPause() {
        super.onPause()

        // Each lifecycle forward goes to the adapter through dispatchLifecycleEvent; before
        // onCreateView sets the adapter, the safe call makes it a no-op.
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        if (isPlanOnboarding) {
            // Plan onboarding records a view on every resume, while page changes record either the
            // plan view or the finishing view.
            AnalyticsTracker.trackPlanOnboardingView(activity, "plan_onboarding")
        }
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart() {
        super.onStart()
        dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        // Only the two pre-screen screenView values record a start event; every other value
        // records nothing here.
        when (screenView) {
            "pre_pair" -> {
                AnalyticsTracker.trackPreScreenStart(true, "pre_pair")
            }
            "pre_purchase" -> {
                AnalyticsTracker.trackPreScreenStart(true, "pre_purchase")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host is asked to stop its own navigation while the carousel is on screen.
        super.onViewCreated(view, savedInstanceState)

        // Disable user navigation
        carouselFragmentInteractor.setNavigationEnabled(false)

        // When instructions are empty, log and act as if the primary CTA was clicked
        if (carouselPages.isEmpty()) {
            // An empty list is logged and then treated as a primary CTA click; with no first page
            // the deeplink is null, so the carousel dismisses itself.
            AppLogger.logFatal(TAG, "carouselInstructions list is empty")

            onCtaClicked()
        }

        // The dismiss button's top margin is set after view creation so that the status bar height
        // can be measured.
        positionDismissButton()

        screenView?.let { AnalyticsTracker.trackScreenView(it) }
    }

    /*
        Private methods
    */

    private fun dismissCarousel() {
        // Order matters: tracking is turned off, then the cancel is recorded for the current page,
        // then the host is told to dismiss.
        screenViewTrackingEnabled = false
        trackBuilderDismiss()
        carouselFragmentInteractor.onCarouselAction("dismiss", "")
    }

    private fun onCloseClicked() {
        // For this screenView, closing also stores a preference flag before the analytics and
        // dismissal that follow.
        if (screenView == "training_peaks_carousel") {
            UserPreferences.getInstance().putBoolean("shouldImportResync", true)
        }
        when (screenView) {
            "head_coach_onboarding" -> {
                AnalyticsTracker.trackOnboardingEvent(
                    "head_coach_onboarding",
                    "onboarding_closed",
                    null
                )
            }
            "training_peaks_set_up_onboarding" -> {
                // tracking "exit X button pressed"
                AnalyticsTracker.trackTrainingPeaksSetup("click_X")
            }
            "swimstraight_onboarding" -> {
                AnalyticsTracker.trackOnboardingEvent(
                    "swimstraight_onboarding",
                    "onboarding_closed",
                    null
                )
            }
            "formScoreSetup" -> {
                AnalyticsTracker.trackOnboardingEvent(
                        "form_score_onboarding",
                        "onboarding_closed",
                        null
                )
            }
        }

        // Every close path ends in the same dismissal, whatever screenView it tracked.
        dismissCarousel()
    }

    /**
     * arrowScroll moves the pager one page in the given direction; at the first or last page it
     * has nowhere to go.
     */
    private fun onNextClicked() {
        // Advance pager to next position
        genericCarouselBinding.pager.arrowScroll(View.FOCUS_RIGHT)
    }

    private fun onPreviousClicked() {
        // Move pager back to previous position
        genericCarouselBinding.pager.arrowScroll(View.FOCUS_LEFT)
    }

    private fun dispatchLifecycleEvent(lifeCycleEvent: Lifecycle.Event) {
        // Safe call because this can run before the adapter is created or without any adapter set.
        pagerAdapter?.handleLifecycleEvent(lifeCycleEvent)
    }

    private fun configureViews() {
        // Recolors the background, tab indicator, arrows and dismiss icon together so the themed
        // look matches across all controls.
        if (hasYellowBackground) {
            genericCarouselBinding.contentLayout.setBackgroundColor(AppResources.color(ColorIds.chartreuse500))
            genericCarouselBinding.tabCarousel.setSelectedTabIndicator(AppResources.getDrawable(DrawableIds.tab_selector_black))
            genericCarouselBinding.imageCarouselNext.setImageResource(DrawableIds.ic_circular_arrow_black)
            genericCarouselBinding.imageCarouselPrevious.setImageResource(DrawableIds.ic_circular_arrow_black)
            genericCarouselBinding.imageCarouselDismiss.setColorFilter(AppResources.color(ColorIds.elevation9))
            genericCarouselBinding.imageCarouselDismiss.background.setTint(AppResources.color(ColorIds.chartreuse500))
        }
        // A single page needs no arrows or tabs and gets no page listener, so the arrows and
        // dismiss button keep the visibility set here or in the layout.
        if (carouselPages.size == 1) {
            hideView(genericCarouselBinding.imageCarouselNext)
            hideView(genericCarouselBinding.imageCarouselPrevious)
            hideView(genericCarouselBinding.tabCarousel)
        } else {
            genericCarouselBinding.imageCarouselNext.setOnClickListener { onNextClicked() }
            genericCarouselBinding.imageCarouselPrevious.setOnClickListener { onPreviousClicked() }

            showView(genericCarouselBinding.tabCarousel)
            // The listener keeps arrow and dismiss visibility, video playback and tracking in step
            // with the page shown.
            genericCarouselBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int) {
                    // onPageScrolled fires many times during one swipe; updating currentPosition
                    // here means the video reload below runs once per new position, not on every
                    // frame.
                    pagerAdapter?.let {
                        // Videos are reloaded only when the adapter holds video views; the page's
                        // mediaLink is loaded into that page's view and then restarted and
                        // resumed.
                        if (it.videoViewsByPosition.isNotEmpty() &&
                                currentPosition != position) {
                            // Resume video playback on new page
                            it.loadVideoAsync(it.videoViewsByPosition[position],
                                    carouselPages[position].mediaLink,
                                    false)
                            it.startVideo()
                            it.videoViewsByPosition[position]?.onResume()
                        }

                        currentPosition = position
                    }

                    val previousArrow = genericCarouselBinding.imageCarouselPrevious
                    // Example with three pages (lastIndex 2): position 0 hides the previous arrow,
                    // positions 1 and 2 show it.
                    if (position > 0) {
                        showView(previousArrow)
                    } else {
                        hideView(previousArrow)
                    }

                    val nextArrow = genericCarouselBinding.imageCarouselNext
                    // On the last page the next arrow is made invisible rather than hidden, while
                    // the previous and dismiss controls use hideView.
                    if (position == carouselPages.lastIndex) {
                        makeInvisible(nextArrow)
                    } else {
                        showView(nextArrow)
                    }

                    val dismiss = genericCarouselBinding.imageCarouselDismiss
                    // Dismiss shows on every page when skipping is allowed; otherwise, with
                    // onlyLastPageDismiss, it shows only at lastIndex, for example page 2 of
                    // three.
                    if (hasSkipOption == true ||
                            (onlyLastPageDismiss == true &&
                                    position == carouselPages.lastIndex)) {
                        showView(dismiss)
                    } else {
                        hideView(dismiss)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // In plan onboarding the last page records the finishing view and every other
                    // page records the plain onboarding view.
                    if (isPlanOnboarding) {
                        if (position == carouselPages.lastIndex) {
                            AnalyticsTracker.trackPlanOnboardingView(activity, "plan_finishing_strong")
                        } else {
                            AnalyticsTracker.trackPlanOnboardingView(activity, "plan_onboarding")
                        }
                    }
                    // Update screen title tracking state
                    currentPosition = position
                    // The selected page's mediaTitle and index are passed on; updateScreenTitle
                    // does nothing once tracking has been turned off.
                    updateScreenTitle(carouselPages[currentPosition].mediaTitle,
                            currentPosition)
                }
            })
        }

        // The dismiss button is wired for any page count, including a single page.
        genericCarouselBinding.imageCarouselDismiss.setOnClickListener { onCloseClicked() }

        // Set initial screen title tracking state
        carouselPages.firstOrNull()?.let { updateScreenTitle(it.mediaTitle, 0) }
    }

    private fun setupPager() {
        // The adapter gets the page list, this fragment as its callbacks, the styling flags and
        // whichever click listeners exist at this moment; later changes go through
        // setClickListeners.
        pagerAdapter = CarouselPagerAdapter(
            carouselPages,
            this,
            hasHeaderOneTitle,
            hasYellowBackground,
            isScrollable,
            false,
            primaryClickListener,
            secondaryClickListener,
            false
        )
        genericCarouselBinding.pager.adapter = pagerAdapter

        // Links the tab indicator to the pager so the tabs follow its pages.
        genericCarouselBinding.tabCarousel.setupWithViewPager(genericCarouselBinding.pager, true)
    }

    private fun updateScreenTitle(title: String?, position: Int) {
        // Check if screen view tracking is enabled and update screen title
        if (!screenViewTrackingEnabled) return

        // Only the listed screenView values record anything; the workout-builder case is the only
        // one that sends the title, session id and position.
        when (screenView) {
            "screen_view_workout_builder" -> {
                AnalyticsTracker.trackCarouselPage(
                    this@CarouselFragment.activity, sessionId, title ?: "", position)
            }
            "head_coach_onboarding" -> {
                AnalyticsTracker.trackOnboardingEvent(
                    "head_coach_onboarding",
                    "screen_view",
                    null
                )
            }
            "pre_pair" -> {
                AnalyticsTracker.trackCarouselScreenView("pre_pair", currentPosition)
            }
            "head_coach_info_carousel" -> {
                AnalyticsTracker.trackCalvoZoScreenView(
                    "events_calvozo",
                    "head_coach_info_carousel",
                    "screen_view"
                )
            }
            "training_peaks_carousel" -> {
                // tracks entering training peaks set up
                AnalyticsTracker.trackTrainingPeaksCarousel(position, "screen_view")
            }
            "formScoreSetup" -> {
                AnalyticsTracker.trackOnboardingEvent(
                        "form_score_onboarding",
                        "screen_view",
                        null
                )
            }
            "pre_purchase" -> {
                AnalyticsTracker.trackCarouselScreenView("pre_purchase", currentPosition)
            }
        }
    }

    /*
        Tracking of discrete user actions
    */

    private fun trackBuilderDismiss() {
        // Records a cancel with the current page title, only for the workout-builder screenView
        // and only when that page exists.
        if (screenView == "screen_view_workout_builder") {
            carouselPages.getOrNull(currentPosition)?.let {
                AnalyticsTracker.trackCarouselCancel(it.mediaTitle, sessionId)
            }
        }
    }

    fun positionDismissButton() {
        // When getStatusBarHeight reports 0, the height falls back to the statusBarHeight
        // dimension resource, converted to whole pixels.
        val statusBarHeight = run {
            val statusBarHeightInternal = getStatusBarHeight()
            if (statusBarHeightInternal == 0) {
                AppResources.getDimension(DimenIds.statusBarHeight).toInt()
            } else { statusBarHeightInternal }
        }
        // 16dp is converted to pixels with DensityUtils and passed along with the status bar
        // height to set the top margin of the dismiss button.
        setViewTopMarginWithStatusBar(genericCarouselBinding.imageCarouselDismiss,
            DensityUtils.dpToPx(16f),
            statusBarHeight)
    }

    fun setPrimaryClickListener(onClickListener: (() -> Unit)?) {
        // Passing null keeps whatever primary listener was set before.
        if (onClickListener != null) {
            primaryClickListener = View.OnClickListener {

                when (screenView) {
                    "head_coach_onboarding" -> {
                        AnalyticsTracker.trackOnboardingEvent(
                            "head_coach_onboarding",
                            "primary_cta_clicked",
                            carouselPages.firstOrNull()?.primaryBtnCta ?: ""
                        )
                    }
                    "pre_pair" -> {
                        AnalyticsTracker.trackPrimaryCtaEvent(
                            "pre_pair",
                            carouselPages.firstOrNull()?.primaryBtnCta ?: ""
                        )
                    }
                    "pre_purchase" -> {
                        AnalyticsTracker.trackPrimaryCtaEvent(
                            "pre_purchase",
                            carouselPages.firstOrNull()?.primaryBtnCta ?: ""
                        )
                    }
                }

                // Dismiss the popup after handling CTA click when appropriate
                if (screenView != "formScoreSetup") {
                    dismissCarousel()
                }

                onClickListener.invoke()
            }

            // Both listeners are pushed so the adapter always holds the current pair; if the
            // adapter is not built yet, setupPager passes them later.
            pagerAdapter?.setClickListeners(primaryClickListener, secondaryClickListener)
        }
    }

    fun setSecondaryClickListener(onClickListener: (() -> Unit)?) {
        // Same contract as setPrimaryClickListener: null keeps the previous secondary listener.
        if (onClickListener != null) {
            secondaryClickListener = View.OnClickListener {

                when (screenView) {
                    "head_coach_onboarding" -> {
                        AnalyticsTracker.trackOnboardingEvent(
                            "head_coach_onboarding",
                            "secondary_cta_clicked",
                            carouselPages.firstOrNull()?.secondaryBtnCta ?: ""
                        )
                    }
                    "pre_pair" -> {
                        AnalyticsTracker.trackSecondaryCtaEvent(
                            "pre_pair",
                            carouselPages.firstOrNull()?.primaryBtnCta ?: ""
                        )
                    }
                    "pre_purchase" -> {
                        AnalyticsTracker.trackSecondaryCtaEvent(
                            "pre_purchase",
                            carouselPages.firstOrNull()?.primaryBtnCta ?: ""
                        )
                    }
                }
                // Dismiss the popup after handling CTA click
                dismissCarousel()

                onClickListener.invoke()
            }

            pagerAdapter?.setClickListeners(primaryClickListener, secondaryClickListener)
        }
    }
}
