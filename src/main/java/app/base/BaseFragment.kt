/*
 * Gives each screen a base Fragment that binds it to a host Activity implementing
 * BasicFragmentInteractor. Dialogs, bottom sheets, pickers, messages, keyboard requests, errors,
 * network observers, UI runnables and URI opening all go to that host, and each of these calls
 * does nothing or returns null while no host is held. In onCreate every instance finds its
 * top-most BaseFragment ancestor, and that link drives screen tracking and the dashboard
 * navigation state. A nested screen records its name on that ancestor, so the ancestor's
 * onHiddenChanged can report it again when it is shown. onResume reports the screen view, updates
 * navigation, clears the banner click flag and reports a visible subscription banner. Most public
 * methods are thin aliases that end in createDefaultFormDialog, the bottom-sheet builders, the
 * picker builders or postToInteractor, and the resource-id overloads need the fragment added so
 * getString can resolve their texts.
 */
package app.base

import android.content.Context
import com.lorvitia.formandroid.model.widget.FormRadioButton
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowInsets
import android.widget.NumberPicker
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import authbase.AuthSessions
import app.activitypost.social.ActivityPostSocialFragment
import app.feed.FeedFragment
import app.goggles2.GogglesFragment
import app.calvozo.trendchart.CalvoZoTrendFragment
import app.dashboard.onboarding.DashboardOnboardingFragment
import app.education.EducationGogglesTutorialFragment
import app.report.issue.ReportIssueFragment
import app.resources.ColorIds
import app.subscription.interstitial.SubscriptionInterstitialFragment
import activitydetail.SolteNexTableFragment
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.home.HomeFragment
import com.lorvitia.formandroid.view.dashboard.soltenex.calvozo.CalvoZoFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.segment.analytics.Properties
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import app.formscore.FormScoreFragment
import forgotpassword.ForgotPasswordFragment
import friendsearch.SearchMembersFragment
import onboarding.FitGuideFragment
import onboarding.GenericContentFragment
import swimhistory.SwimHistoryFragment
import goggles.setup.SegmentedGogglesSetupFragment
import workouts.PlanListView
import paymentthankyou.ProgramScreen

/**
 * BaseFragment's back-press contract under the name some screens import.
 */
typealias BackPressListener = BaseFragment.BackPressListener

/**
 * Base for screens whose host Activity must implement BasicFragmentInteractor. Dialogs, keyboard,
 * messages, errors and browser launches are passed to that host, and each screen view and banner
 * impression is reported to AnalyticsTracker. Every delegating method does nothing, or
 * returns null, while no interactor is held.
 */
abstract class BaseFragment : Fragment(), BaseView, ScreenAware {

    //////// region Variables and Interfaces //////////

    interface BasicFragmentInteractor {
        /**
         * Every UI runnable BaseFragment receives ends here through postToInteractor and its
         * aliases post, safePost, runSafely and runOnUiSafely. If neither the held host nor the
         * attached context implements this interface, the runnable is only logged and never runs.
         */
        fun postUiRunnable(uiRunnable: () -> Unit)
        /**
         * Reached only through clearInteractorState, which popBackStackIfNeeded always calls first
         * and showLoading(false) calls in place of showing progress, so it is the counterpart of
         * the progress message those methods request.
         */
        fun resetInteractorState()
        /**
         * Called only by refreshView, and only while this fragment is visible, so a hidden or
         * detached screen never asks the host to refresh.
         */
        fun refreshInteractorState()
        /**
         * Read through getStatusBarHeight, which yields 0 when no host is held. The two status-bar
         * layout helpers change nothing unless the value is above 0, so a host that reports 0
         * leaves those views as laid out.
         */
        fun getInteractorStatusBarHeight(): Int
        /**
         * showMessage forwards its three arguments unchanged, while showProgressDialog,
         * showLoadingDialog, showLoading and showProgress always pass false for both flags. A null
         * message id reaches the host as it is.
         */
        fun showInteractorMessage(message: Int?, isTextBold: Boolean, isVertical: Boolean)
        /**
         * Set only by createGenericErrorDialog, which showGenericError calls with false. Only the
         * flag is handed over; no dialog is built or returned on this side.
         */
        fun setShouldPopBack(shouldPopBack: Boolean)
        /**
         * hideKeyboard passes its view through as given, null included, so the host decides what a
         * null view means.
         */
        fun hideSoftKeyboard(view: View?)
        fun showSoftKeyboard(view: View)
        /**
         * showError, and handleError through it, pass the throwable on unchanged. A subclass that
         * overrides showError therefore also changes where handleError sends errors.
         */
        fun handleInteractorError(error: Throwable)
        /**
         * openUriInBrowser, openUri and openUriWithCallback all end here with the same two
         * arguments. The optional completable observer is handed through untouched; nothing in
         * BaseFragment subscribes or disposes it.
         */
        fun openUri(uri: Uri?, browserCompletable: DisposableCompletableObserver? = null)
        /**
         * observeNetwork adds the observer to networkObservers before calling this, so onDestroy,
         * disposeObservers and its aliases can dispose it whatever the host later does with it.
         */
        fun observeNetworkState(networkObserver: DisposableObserver<Boolean>)
        /**
         * Every two-button and one-button AlertDialog helper in BaseFragment ends in this call;
         * the one-button paths pass a null negative text and a null negative listener. A null
         * result flows back through every alias, including the ones that store it in infoDialog.
         */
        fun createAlertDialog(title: String, message: CharSequence?, positiveText: String? = null,
                              negativeText: String? = null,
                              positiveListener: DialogInterface.OnClickListener? = null,
                              negativeListener: DialogInterface.OnClickListener? = null,
                              isPositiveButtonDestructive: Boolean = false,
                              isNegativeButtonDestructive: Boolean = false): AlertDialog?
        /**
         * A one-button dialog telling of an error.
         */
        fun createErrorDialog(title: String, message: CharSequence?, positiveText: String): AlertDialog? =
                createAlertDialog(title, message, positiveText)
        /**
         * Receives a new list built by toMutableList in createVerticalOptionsDialog, so changes
         * the host makes to it never reach the caller's list.
         */
        fun createVerticalOptionsDialogFromInteractor(@StringRes titleRes: Int,
                                                      verticalOptions: MutableList<FormVerticalOption>): AlertDialog?
        fun createHeaderDialog(title: String, description: String, bulletContent: CharSequence? = null,
                               isContentMarkdown: Boolean, positiveText: String,
                               negativeText: String? = null, positiveListener: View.OnClickListener? = null,
                               negativeListener: View.OnClickListener? = null, isHeaderAnimated: Boolean,
                               @DrawableRes headerImageResId: Int, isDialogCancelable: Boolean = true): AlertDialog?
        fun createBulletListBottomSheetFromInteractor(title: String? = null,
                                                      description: CharSequence? = null,
                                                      positiveText: String? = null,
                                                      negativeText: String? = null,
                                                      positiveListener: View.OnClickListener? = null,
                                                      negativeListener: View.OnClickListener? = null,
                                                      isPositiveButtonDestructive: Boolean = false,
                                                      isNegativeButtonDestructive: Boolean = false,
                                                      isHeaderAnimated: Boolean = false,
                                                      fullWidthHeaderImageResId: Int? = null,
                                                      iconHeaderImageResId: Int? = null,
                                                      @ColorRes descriptionTextColorRes: Int = ColorIds.textSecondary,
                                                      bulletPointContents: MutableList<out CharSequence>? = null,
                                                      @ColorRes bulletBackgroundColorRes: Int = ColorIds.elevation9,
                                                      @ColorRes bulletTextColorRes: Int = ColorIds.chartreuse200): BottomSheetDialog?
        fun createStandardBottomSheetFromInteractor(title: String? = null,
                                                    description: CharSequence? = null,
                                                    positiveText: String? = null,
                                                    negativeText: String? = null,
                                                    positiveListener: View.OnClickListener? = null,
                                                    negativeListener: View.OnClickListener? = null,
                                                    isPositiveButtonDestructive: Boolean = false,
                                                    isNegativeButtonDestructive: Boolean = false,
                                                    isHeaderAnimated: Boolean = false,
                                                    fullWidthHeaderImageResId: Int? = null,
                                                    iconHeaderImageResId: Int? = null,
                                                    fullWidthHeaderHeight: Float = 48f,
                                                    iconHeaderHeight: Float = 48f): BottomSheetDialog?
        fun createNumberPickerDialog(title: String,
                                     valueChangeListener: NumberPicker.OnValueChangeListener?,
                                     positiveListener: DialogInterface.OnClickListener?,
                                     negativeListener: DialogInterface.OnClickListener?): AlertDialog?
        fun createValueListPickerDialog(title: String,
                                        description: String?,
                                        defaultValue: Int,
                                        minValue: Int?,
                                        maxValue: Int?,
                                        valueList: List<String>?,
                                        valueChangeListener: NumberPicker.OnValueChangeListener?,
                                        positiveListener: DialogInterface.OnClickListener?,
                                        negativeListener: DialogInterface.OnClickListener?): AlertDialog?
        fun createFormattedPickerDialog(title: String,
                                        description: String,
                                        minValue: Int,
                                        maxValue: Int,
                                        defaultValue: Int,
                                        stepSize: Double,
                                        formatToString: (Double) -> String,
                                        valueChangeListener: NumberPicker.OnValueChangeListener?,
                                        positiveListener: DialogInterface.OnClickListener?,
                                        negativeListener: DialogInterface.OnClickListener?): AlertDialog?
        fun createRadioDialog(title: String,
                              message: String?,
                              radioButtons: MutableList<FormRadioButton>,
                              positiveText: String,
                              negativeText: String?,
                              positiveListener: DialogInterface.OnClickListener?,
                              negativeListener: DialogInterface.OnClickListener?,
                              indexOfCheckedRadioButton: Int): AlertDialog?
    }

    /**
     * Lets fragments embedded in other fragments consume back presses before their parents.
     */
    interface BackPressListener {
        fun consumeBackPress(): Boolean
    }

    /**
     * Set in onAttach and filled again from mContext in onStart or postToInteractor when it is
     * found null. While it is null, every delegating method below does nothing or returns null.
     */
    private var interactor: BasicFragmentInteractor? = null
    /**
     * The JvmName pairs rename the generated accessors because getScreenName and setScreenName are
     * also declared as functions below, and their JVM signatures would clash; the other annotated
     * properties are renamed for the same reason. A null name makes getScreenName fall back to
     * AnalyticsTracker.screenNameForFragment.
     */
    @get:JvmName("screenNameValue") @set:JvmName("screenNameValue")
    var screenName: String? = null
    /**
     * Sent with each screen view when a call passes no properties of its own. onHiddenChanged can
     * remove the came_from entry from this same object, which changes it for every later report
     * too.
     */
    @get:JvmName("screenPropertiesValue") @set:JvmName("screenPropertiesValue")
    var screenProperties: Properties? = null
    /**
     * Passed to the tracker as the source of the screen view; setSourceScreen and setCameFrom both
     * write it, and trackScreenEvent uses this screen's own name instead.
     */
    @get:JvmName("sourceScreenValue") @set:JvmName("sourceScreenValue")
    var sourceScreen: String? = null
    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException, which
     * isContextInitialized lets callers check without throwing.
     */
    protected lateinit var mContext: Context
    /**
     * Found in onCreate: this fragment itself when it is top-level, its top-most ancestor when
     * every ancestor is a BaseFragment, or null when the chain passes through any other Fragment
     * type.
     */
    private var parentBaseFragment: BaseFragment? = null
    /**
     * Written by descendant fragments through their parentBaseFragment reference in
     * setScreenNameAndTrack. The private setter still allows that, because the writing code runs
     * inside BaseFragment, just on another instance.
     */
    @get:JvmName("childScreenNameValue")
    var childScreenName: String? = null
        private set
    /**
     * Registered by setBrickingBanner or setResubscribeBanner. trackBrickingStatus reports a
     * banner impression only while this view's own visibility is VISIBLE.
     */
    private var resubscribeBanner: ConstraintLayout? = null
    /**
     * Cleared on every onResume by the default-argument call to setBrickingBannerClicked, so
     * isCtaClicked only reflects clicks since the screen last resumed.
     */
    private var ctaClicked = false
    /**
     * Kept mutually exclusive with isPairGogglesBricking by the two setters. When true it selects
     * the banner name before the pair-goggles flag is looked at.
     */
    private var isGiftingBricking: Boolean = false
    private var isPairGogglesBricking: Boolean = false
    /**
     * Holds every observer passed to observeNetwork. clear disposes them all and leaves the
     * container usable, so observers added after a clear are tracked again.
     */
    private val networkObservers = CompositeDisposable()
    /**
     * Only the most recent dialog from showDialog or showInfoDialog is held. Opening another
     * replaces the reference without dismissing the earlier one, and a null result clears it.
     */
    private var infoDialog: AlertDialog? = null

    //////// endregion //////////

    //////// region Static Variables, Functions and Constants //////////

    companion object {
        /**
         * Built from BaseFragment itself rather than the runtime subclass, so log lines from every
         * screen carry the same tag, and getTag returns that same value.
         */
        val TAG: String = BaseFragment::class.java.simpleName
        fun getTag() = TAG
    }

    //////// endregion //////////

    //////// region Initialization Functions //////////

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must implement the interactor. Any other context fails here with a
        // RuntimeException, before onCreate and before any delegating method can run.
        if (context is BasicFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement BasicFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Walk up to the top-most ancestor fragment, or null if one of them is not a BaseFragment
        parentBaseFragment = this
        // Example: C inside B inside A, all BaseFragments, ends at A after two steps. If B were a
        // plain Fragment, the as? cast yields null, null?.parentFragment is null and the loop
        // stops with null. updateNavigationIcon then takes its nested branch, and
        // setScreenNameAndTrack has no ancestor on which to record the child name.
        while (parentBaseFragment?.parentFragment != null) {
            parentBaseFragment = parentBaseFragment?.parentFragment as? BaseFragment
        }

        // Runs after the ancestor is known, so a presenter built in this hook can already read
        // getParentBaseFragment.
        createPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter helper is told first, then the network observers are disposed; a null from
        // getLifecycleHelper skips the presenter step.
        getLifecycleHelper()?.onDestroy()
        // Disposes every observer registered through observeNetwork, whether or not a host ever
        // received it.
        networkObservers.clear()
    }

    /**
     * Registering before the host call means the observer is disposed with this fragment even when
     * no host is held and observeNetworkState is never called.
     */
    protected fun observeNetwork(networkObserver: DisposableObserver<Boolean>) {
        networkObservers.add(networkObserver)
        interactor?.observeNetworkState(networkObserver)
    }

    override fun onStart() {
        super.onStart()

        // Fills the interactor from the context stored in onAttach when it is null at start, and
        // throws when that context does not implement the interface.
        if (interactor == null) {
            if (mContext is BasicFragmentInteractor) {
                interactor = mContext as BasicFragmentInteractor
            } else {
                throw RuntimeException("Activity does not implement BasicFragmentInteractor")
            }
        }

        // The presenter helper starts only after the interactor check has passed, so presenter
        // code can expect a held host at this point.
        getLifecycleHelper()?.onStart()
    }

    override fun onResume() {
        super.onResume()
        // getScreenName falls back to the tracker's default name when none was set, and
        // setScreenNameAndTrack returns early if even that is null.
        setScreenNameAndTrack(getScreenName(), screenProperties)
        // Runs on each resume, so the navigator is updated by whichever screen most recently
        // resumed.
        updateNavigationIcon()
        // The default arguments clear ctaClicked without sending a CTA event.
        setBrickingBannerClicked()
        // Reports the banner impression only if a banner was registered through setBrickingBanner
        // and is currently VISIBLE.
        trackBrickingStatus()
    }

    override fun onStop() {
        super.onStop()
        getLifecycleHelper()?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied into a local so the is BaseActivity check smart-casts it for the call below.
        val activity = activity
        // Only a top-level fragment other than the dashboard root asks a BaseActivity to move its
        // snackbar. Nested fragments leave it to their parent.
        if (parentFragment == null && this !is DashboardRootFragment && activity is BaseActivity) {
            activity.updateSnackbarPosition()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Runs when a hidden fragment is shown again; show and hide do not trigger onResume,
            // so the child screen a descendant last recorded here is tracked again. Example: with
            // childScreenName workout_builder_set_list, came_from is removed and
            // trackZenlaToScreen is used; any other name, null included, goes to
            // trackScreenViewWithSource.
            if (childScreenName == "workout_builder_custom_workouts" ||
                childScreenName == "workout_builder_set_list") {
                // Custom workout and Set list use the same tracker method
                screenProperties?.remove("came_from")
                // The removal edits the stored screenProperties object, so came_from stays gone
                // for every later report from this fragment.
                AnalyticsTracker.trackZenlaToScreen(
                    activity, childScreenName, screenProperties)
            } else {
                AnalyticsTracker.trackScreenViewWithSource(
                    activity, childScreenName, screenProperties)
            }
            // Navigation is updated only on the show transition; hiding changes nothing here.
            updateNavigationIcon()
        }
    }

    /**
     * Subclasses return the presenter lifecycle helper, if any.
     *
     * @return presenter lifecycle helper
     */

    open fun getLifecycleHelper(): Presenter? = null

    /**
     * Subclass hook run from onCreate to build the presenter. Subclasses override it under one of
     * its names: createPresenter, initPresenter or onDismissed.
     */
    open fun createPresenter() {
        // Default chain: createPresenter calls initPresenter, which calls onDismissed. A subclass
        // overriding one link drops the links after it unless it calls super.
        initPresenter()
    }

    open fun initPresenter() {
        onDismissed()
    }

    open fun onDismissed() {
    }

    //////// endregion //////////

    //////// region Screen Tracking //////////

    fun getScreenName(): String? {
        // Example: with screenName unset, the tracker's name for this fragment is returned;
        // setScreenName(null) brings that fallback back.
        return screenName ?: AnalyticsTracker.screenNameForFragment(this)
    }

    protected fun getScreenProperties(): Properties? {
        return screenProperties
    }

    fun getChildScreenName(): String? {
        return childScreenName
    }

    fun getParentBaseFragment(): BaseFragment? {
        return parentBaseFragment
    }

    protected fun setScreenNameAndTrack(screenName: String?, screenProperties: Properties? = null) {
        // A null name tracks nothing and leaves both the stored name and the ancestor's child name
        // unchanged.
        if (screenName == null) {
            return
        }
        // Tracks only when shouldTrackScreen holds and no DashboardActivity is showing one of the
        // three types isDashboardFragmentVisible checks. When either test fails, nothing is stored
        // either, so screenName keeps its previous value.
        if (shouldTrackScreen() && !isDashboardFragmentVisible()) {
            // Recording the name on the top-most ancestor lets that ancestor's onHiddenChanged
            // track this child screen again when it is shown; for a top-level fragment the
            // ancestor is itself.
            parentBaseFragment?.childScreenName = screenName
            this.screenName = screenName

            // getScreenName now returns the name just stored, so the branch follows the argument.
            // Workout builder and goals names pass the given properties, or the stored ones, plus
            // sourceScreen. Onboarding, paywall and activity-details names send a fixed
            // screen_view action with null properties. Any other name goes to
            // trackScreenViewWithSource with came-from set to sourceScreen.
            when (getScreenName()) {
                "workout_builder_edit_set" -> {
                    AnalyticsTracker.trackZenlaToScreen(
                        activity, screenName, (screenProperties ?: this.screenProperties), sourceScreen)
                }
                "head_coach_onboarding" -> {
                    // This branch and the paywall and activity-details ones send neither
                    // properties nor sourceScreen, only the screen name with the screen_view
                    // action.
                    AnalyticsTracker.trackOnboardingEvent(
                        screenName, "screen_view", null)
                }
                "head_coach_paywall_nav" -> {
                    AnalyticsTracker.trackPaywallEvent(
                        screenName, "screen_view", null)
                }
                "workout_builder_custom_workouts" -> {
                    AnalyticsTracker.trackZenlaToScreen(
                        activity, screenName, (screenProperties ?: this.screenProperties), sourceScreen)
                }
                "pool_activity_details" -> {
                    AnalyticsTracker.trackActivityDetailsEvent(
                        screenName, "screen_view", null)
                }
                "head_coach_paywall_swim" -> {
                    AnalyticsTracker.trackPaywallEvent(
                        screenName, "screen_view", null)
                }
                "goals_my_weekly_goal" -> {
                    // Goals screens use trackGoalsScreenView with the same arguments the workout
                    // builder branches pass to trackZenlaToScreen.
                    AnalyticsTracker.trackGoalsScreenView(
                        activity, screenName, (screenProperties ?: this.screenProperties), sourceScreen)
                }
                "form_score_paywall_swim" -> {
                    AnalyticsTracker.trackPaywallEvent(
                        screenName, "screen_view", null)
                }
                "form_score_paywall_profile" -> {
                    AnalyticsTracker.trackPaywallEvent(
                        screenName, "screen_view", null)
                }
                "my_imports" -> {
                    // my_imports sends only the action, without the screen name or any properties.
                    AnalyticsTracker.trackMyImportsEvent("screen_view")
                }
                "calvozo_profile" -> {
                    // calvozo_profile is sent through trackGeneralEvent with events_calvozo as its
                    // first argument and the screen name second.
                    AnalyticsTracker.trackGeneralEvent(
                        "events_calvozo", screenName, "screen_view")
                }
                "goals_weekly_breakdown" -> {
                    AnalyticsTracker.trackGoalsScreenView(
                        activity, screenName, (screenProperties ?: this.screenProperties), sourceScreen)
                }
                "workout_builder_set_list" -> {
                    AnalyticsTracker.trackZenlaToScreen(
                        activity, screenName, (screenProperties ?: this.screenProperties), sourceScreen)
                }
                else -> {
                    // Example: a screen named settings with sourceScreen home and no properties
                    // passed reports settings, the stored properties, and came-from home.
                    AnalyticsTracker.trackScreenViewWithSource(
                        activity, screenName, (screenProperties ?: this.screenProperties),
                        cameFrom = sourceScreen)
                }
            }
        }
    }

    /**
     * Stores the name without tracking; the next onResume or setScreenNameAndTrack call reports
     * it.
     */
    fun setScreenName(newScreenName: String?) {
        screenName = newScreenName
    }

    protected fun setScreenProperties(newScreenProperties: Properties?) {
        screenProperties = newScreenProperties
    }

    fun getSourceScreen(): String? {
        return sourceScreen
    }

    fun setSourceScreen(newSourceScreen: String?) {
        sourceScreen = newSourceScreen
    }

    fun trackBrickingStatus() {
        val banner = resubscribeBanner
        // Example: a VISIBLE banner with isGiftingBricking true reports bk_renewal_details; with
        // only isPairGogglesBricking true, bk_pair_goggles; with neither,
        // membership_expired_or_bricked. A null, INVISIBLE or GONE banner reports nothing, and
        // only the banner's own flag is checked, not its ancestors'.
        if (banner != null && banner.isViewVisible()) {
            if (isGiftingBricking) {
                AnalyticsTracker.trackBannerScreenView(
                    "bk_renewal_details", getScreenName())
            } else {
                if (isPairGogglesBricking) {
                    AnalyticsTracker.trackBannerScreenView(
                        "bk_pair_goggles", getScreenName())
                } else {
                    AnalyticsTracker.trackBannerScreenView(
                        "membership_expired_or_bricked", getScreenName())
                }
            }
        }
    }

    fun shouldTrackScreen(): Boolean {
        // isVisible is false until the fragment is added, while it is hidden, and while its view
        // is missing or not shown, so none of those states track.
        if (!isVisible) {
            return false
        }

        // On the dashboard, only track when the root fragment is showing or the current
        // fragment is this fragment's top-most ancestor.
        return if (activity !is DashboardActivity) {
            // Outside DashboardActivity every visible fragment tracks. On the dashboard the test
            // is identity: a nested screen passes when its top-most ancestor is the current
            // fragment, and every screen passes while the root fragment is showing.
            true
        } else (activity as DashboardActivity).isShowingRootFragment ||
                (activity as DashboardActivity).currentFragment === parentBaseFragment
    }

    private fun updateNavigationIcon() {
        // Only a host that is also a DashboardNavigator is told about navigation; with any other
        // host the method goes straight to the inset step at the end.
        if (interactor is DashboardNavigator) {
            val navigator: DashboardNavigator? = interactor as DashboardNavigator
            if (navigator != null) {
                // Identity with the top-most ancestor marks a top-level screen. Navigation is
                // shown first, and the branches below may hide it again or set offline mode.
                if (parentBaseFragment === this) {
                    navigator.setNavigationVisible(true)
                    if (this is PlanListView) {
                        // PlanListView turns offline mode off while keeping navigation shown; it
                        // is also the only type that gets the bottom inset padding below.
                        navigator.setOfflineMode(false);
                    } else if(this is ActivityPostSocialFragment) {
                        // ActivityPostSocialFragment sets its own navigation state through its
                        // updateNavigationState instead of a branch here.
                        this.updateNavigationState()
                    } else if (this is DashboardRootFragment) {
                        // Example: with the dashboard pager on page 0, navigation is hidden and
                        // the bottom bar enabled; on any other page offline mode is turned on and
                        // navigation stays shown.
                        val viewPager = this.dashboardViewPager
                        if (viewPager.getCurrentItem() == 0) {
                            navigator.setNavigationVisible(false)
                            navigator.setBottomBarEnabled(true)
                        } else {
                            navigator.setOfflineMode(true)
                        }
                    } else if (this is FitGuideFragment || this is SearchMembersFragment
                        || this is ReportIssueFragment || this is ProgramScreen
                        || this is DashboardOnboardingFragment
                            || this is ForgotPasswordFragment || this is SubscriptionInterstitialFragment
                            || this is EducationGogglesTutorialFragment || this is SwimHistoryFragment
                            || this is SegmentedGogglesSetupFragment || this is GenericContentFragment)
                    {
                        // Each type listed above hides the navigation and enables the bottom bar,
                        // the same result as the dashboard on its first page.
                        navigator.setNavigationVisible(false)
                        navigator.setBottomBarEnabled(true)
                    } else {
                        // Any other top-level screen keeps navigation shown and turns offline mode
                        // on.
                        navigator.setOfflineMode(true)
                    }
                } else {
                    // A nested screen, or one whose ancestor chain ended in null, changes
                    // navigation only for the types tested here and otherwise leaves the navigator
                    // untouched.
                    if (this is HomeFragment) {
                        navigator.setNavigationVisible(false)
                        navigator.setBottomBarEnabled(true)
                    } else if (this is FeedFragment || this is WorkoutsFragment
                        || this is GogglesFragment || this is CalvoZoFragment) {
                        // These four types turn offline mode on when nested; the return below then
                        // skips the inset step for every nested screen.
                        navigator.setOfflineMode(true)
                    }
                    // Nested fragments skip the window insets handling below
                    return
                }
            }
        }

        // Reached by top-level screens and by any screen whose host is not a DashboardNavigator;
        // only PlanListView installs the bottom inset padding.
        if (this is PlanListView) {
            applyWindowInsets()
        }
    }

    private fun isDashboardFragmentVisible() : Boolean {
        val activity = activity
        if (activity !is DashboardActivity) {
            return false
        }
        // While the dashboard's current fragment is one of these three types,
        // setScreenNameAndTrack stores and tracks nothing for any BaseFragment in that activity,
        // nested screens included.
        val fragment = activity.currentFragment
        return fragment is SolteNexTableFragment
                || fragment is FormScoreFragment
                || fragment is CalvoZoTrendFragment
    }

    private fun applyWindowInsets() {
        // Before the view exists, or after it is destroyed, view is null and no listener is
        // installed.
        val view = view
        view?.let {
            // The listener sets left, top and right padding to zero and bottom padding to the
            // system-bar bottom inset. Example: a 48 px navigation bar gives a bottom padding of
            // 48. The insets are returned as received, so they are not consumed here.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                it.setPadding(
                    0, 0, 0, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        insets.getInsets(WindowInsets.Type.systemBars()).bottom
                    } else {
                        @Suppress("DEPRECATION")
                        insets.systemWindowInsets.bottom
                    }
                )
                insets
            }
        }
    }

    /**
     * These extensions read only the view's own visibility flag, so a VISIBLE view inside a GONE
     * parent still counts as visible.
     */
    fun View.isViewVisible(): Boolean = visibility == View.VISIBLE
    fun View.isViewInvisible(): Boolean = visibility == View.INVISIBLE
    fun View.isViewGone(): Boolean = visibility == View.GONE

    fun setBrickingBannerClicked(
        isClicked: Boolean = false,
        cta_text: String = "",
        screenName: String? = null
    ) {
        // Example: (true, Renew, home) tracks the CTA with those two values and sets ctaClicked;
        // the default call from onResume tracks nothing and clears it.
        if (isClicked) {
            AnalyticsTracker.trackBannerCta(cta_text, screenName)
        }
        this.ctaClicked = isClicked
    }

    fun isCtaClicked(): Boolean {
        return ctaClicked
    }

    fun View.setViewHeightWithStatusBar(height: Float, statusBarHeight: Int) {
        // Does nothing unless the status-bar height is above 0 and the parent is a
        // ConstraintLayout, because the change is applied through a ConstraintSet of that parent.
        // Example: height 56.9f and status bar 24 constrain the view to 24 + 56 = 80 px, since
        // toInt drops the fraction.
        if (statusBarHeight > 0 && this.parent is ConstraintLayout) {
            val constraintLayout = this.parent as ConstraintLayout
            val set = ConstraintSet()
            // clone copies the parent's current constraints, so applyTo changes this view's height
            // and reapplies every other constraint as it already was.
            set.clone(constraintLayout)

            // Add the status bar height to where we want the view to end.
            set.constrainHeight(this.id, statusBarHeight + height.toInt())
            set.applyTo(constraintLayout)
        }
    }

    fun View.setViewTopMarginWithStatusBar(topMargin: Float, statusBarHeight: Int) {
        // Same guards as the height helper. Example: topMargin 16.5f and status bar 24 set a top
        // margin of 40 px, the fraction dropped by toInt.
        if (statusBarHeight > 0 && this.parent is ConstraintLayout) {
            val constraintLayout = this.parent as ConstraintLayout
            val set = ConstraintSet()
            set.clone(constraintLayout)
            set.setMargin(
                this.id,
                ConstraintSet.TOP,
                statusBarHeight + topMargin.toInt()
            )
            set.applyTo(constraintLayout)
        }
    }

    protected fun getStatusBarHeight(): Int {
        // 0 when no host is held, which makes both status-bar helpers above do nothing.
        return interactor?.getInteractorStatusBarHeight() ?: 0
    }

    protected fun setBrickingBanner(resubscribeBanner: ConstraintLayout? = null) {
        // Passing null, as the default does, unregisters the banner so trackBrickingStatus reports
        // nothing.
        this.resubscribeBanner = resubscribeBanner
    }

    fun setGiftingBricking(isGiftingBricking: Boolean){
        // Example: setPairGogglesBricking(true) then setGiftingBricking(false) leaves both flags
        // false, so the generic membership banner name is reported.
        this.isPairGogglesBricking = false
        this.isGiftingBricking = isGiftingBricking
    }

    fun setPairGogglesBricking(isPairGogglesBricking: Boolean){
        this.isGiftingBricking = false
        this.isPairGogglesBricking = isPairGogglesBricking
    }

    //////// endregion //////////

    //////// region Common Uses interactor //////////

    override fun clearInteractorState() {
        interactor?.resetInteractorState()
    }

    open fun showError(error: Throwable) {
        interactor?.handleInteractorError(error)
    }

    override fun showMessage(message: Int?, isTextBold: Boolean, isVertical: Boolean) {
        // Messages for a hidden or detached screen are dropped, and so are the progress requests
        // that route through here.
        if (!isVisible) return
        interactor?.showInteractorMessage(message, isTextBold, isVertical)
    }

    fun showKeyboard(view: View) {
        interactor?.showSoftKeyboard(view)
    }

    fun hideKeyboard(view: View?) {
        interactor?.hideSoftKeyboard(view)
    }

    fun createGenericErrorDialog(shouldPopBack: Boolean = true) {
        // Only the pop-back flag goes to the host; no dialog is created or returned by this
        // method.
        interactor?.setShouldPopBack(shouldPopBack)
    }

    fun isContextInitialized(): Boolean {
        // The isInitialized check reads the lateinit without touching its value, so it never
        // throws.
        if (!::mContext.isInitialized) {
            AppLogger.logDebug(TAG, "mContext is not initialized.")
            return false
        }
        return true
    }

    fun postToInteractor(uiRunnable: () -> Unit) {
        // With no held interactor, this falls back to the attached context and keeps it for later
        // calls. Before onAttach the runnable is only logged and never runs.
        interactor?.let {
            it.postUiRunnable(uiRunnable)
        } ?: run {
            if (::mContext.isInitialized && mContext is BasicFragmentInteractor) {
                interactor = mContext as BasicFragmentInteractor
                interactor?.postUiRunnable(uiRunnable)
            } else {
                AppLogger.logDebug(TAG,
                                   "No instance of base fragment interactor found")
            }
        }
    }

    fun refreshView() {
        if (!isVisible) return
        interactor?.refreshInteractorState()
    }

    open fun goBack() {
        try {
            // requireActivity throws IllegalStateException when the fragment is detached; that
            // case is logged and ignored. The press goes through the activity's
            // OnBackPressedDispatcher, so its registered callbacks run before the default back
            // handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } catch (e: IllegalStateException) {
            AppLogger.logDebug(
                TAG,
                "Cannot call onBackPressed() because ${javaClass.simpleName} is not attached to activity"
            )
        }
    }
    //endregion

    fun createDefaultFormDialog(@StringRes titleId: Int,
                                @StringRes messageId: Int,
                                @StringRes positiveTextId: Int,
                                @StringRes negativeTextId: Int,
                                positiveListener: DialogInterface.OnClickListener? = null,
                                negativeListener: DialogInterface.OnClickListener? = null,
                                isPositiveButtonDestructive: Boolean = false,
                                isNegativeButtonDestructive: Boolean = false): AlertDialog? {
        // getString needs an attached context, so an unadded fragment returns null instead of
        // throwing, and callers chaining with ?. skip their follow-up calls.
        if (isAdded) {
            return createDefaultFormDialog(getString(titleId), getString(messageId),
                                           getString(positiveTextId), getString(negativeTextId),
                                           positiveListener, negativeListener,
                                           isPositiveButtonDestructive,
                                           isNegativeButtonDestructive)
        }
        return null
    }

    fun createDefaultOneButtonFormDialog(@StringRes titleId: Int,
                                         @StringRes messageId: Int,
                                         @StringRes positiveTextId: Int,
                                         positiveListener: DialogInterface.OnClickListener? = null)
            : AlertDialog? {
        // Same isAdded guard as the two-button id overload; the texts then go to the text overload
        // below.
        if (isAdded) {
            return createDefaultOneButtonFormDialog(getString(titleId), getString(messageId),
                                                    getString(positiveTextId), positiveListener)
        }
        return null
    }

    fun createDefaultFormDialog(title: String, message: CharSequence?,
                                positiveText: String? = null,
                                negativeText: String? = null,
                                positiveListener: DialogInterface.OnClickListener? = null,
                                negativeListener: DialogInterface.OnClickListener? = null,
                                isPositiveButtonDestructive: Boolean = false,
                                isNegativeButtonDestructive: Boolean = false):
            AlertDialog? {
        // Null when no interactor is held, so every alias built on this returns null too, and
        // their chained setCancelable calls are skipped.
        return interactor?.createAlertDialog(title, message, positiveText, negativeText, positiveListener,
                                                    negativeListener, isPositiveButtonDestructive,
                                                    isNegativeButtonDestructive)
    }

    /**
     * Example: title, message and OK give a dialog with a null negative text and null negative
     * listener; the positive button cannot be marked destructive through this path.
     */
    fun createDefaultOneButtonFormDialog(title: String, message: CharSequence?,
                                         positiveText: String,
                                         positiveListener: DialogInterface.OnClickListener? = null):
            AlertDialog? =
            createDefaultFormDialog(title, message, positiveText, null, positiveListener, null)

    fun createVerticalOptionsDialog(@StringRes titleRes: Int,
                                    options: List<FormVerticalOption>): AlertDialog? {
        return interactor?.createVerticalOptionsDialogFromInteractor(titleRes, options.toMutableList())
    }

    fun createHeaderImageDialog(title: String, description: String, bulletContent: CharSequence? = null,
                                isContentMarkdown: Boolean, positiveText: String,
                                negativeText: String? = null,
                                positiveListener: View.OnClickListener? = null,
                                negativeListener: View.OnClickListener? = null,
                                isHeaderAnimated: Boolean,
                                @DrawableRes headerImageResId: Int,
                                isDialogCancelable:  Boolean = true): AlertDialog? {
        // isContentMarkdown, isHeaderAnimated and headerImageResId have no defaults and must be
        // given; bulletContent stays null unless passed.
        return interactor?.createHeaderDialog(
            title, description, bulletContent, isContentMarkdown, positiveText, negativeText,
                                              positiveListener, negativeListener,
                                              isHeaderAnimated, headerImageResId,
            isDialogCancelable
        )
    }

    fun createBulletListBottomSheetDialog(@StringRes titleId: Int,
                                          @StringRes messageId: Int,
                                          @StringRes positiveTextId: Int,
                                          @StringRes negativeTextId: Int,
                                          positiveListener: View.OnClickListener? = null,
                                          negativeListener: View.OnClickListener? = null,
                                          isPositiveButtonDestructive: Boolean = false,
                                          isNegativeButtonDestructive: Boolean = false,
                                          isHeaderAnimated: Boolean = false,
                                          @DrawableRes fullWidthHeaderImageResId: Int? = null,
                                          @DrawableRes iconHeaderImageResId: Int? = null,
                                          @ColorRes descriptionTextColorRes: Int = ColorIds.secondaryWhite,
                                          bulletPointContents: MutableList<out CharSequence>? = null,
                                          @ColorRes bulletBackgroundColorRes: Int =
                                                  ColorIds.elevation9,
                                          @ColorRes bulletTextColorRes: Int =
                                                  ColorIds.chartreuse500): BottomSheetDialog? {
        // The id overload defaults the bullet background to elevation9 and the text overload to
        // elevation24; both use secondaryWhite for the description and chartreuse500 for bullet
        // text. Each passes its values on explicitly, so the interface defaults (textSecondary,
        // chartreuse200) never apply through these wrappers.
        if (isAdded) {
            return createBulletListBottomSheetDialog(
                title = getString(titleId), description = getString(messageId),
                positiveText = getString(positiveTextId), negativeText = getString(negativeTextId),
                positiveListener = positiveListener, negativeListener = negativeListener,
                isPositiveButtonDestructive = isPositiveButtonDestructive,
                isNegativeButtonDestructive = isNegativeButtonDestructive,
                isHeaderAnimated = isHeaderAnimated,
                fullWidthHeaderImageResId = fullWidthHeaderImageResId,
                iconHeaderImageResId = iconHeaderImageResId,
                descriptionTextColorRes = descriptionTextColorRes,
                bulletPointContents = bulletPointContents,
                bulletBackgroundColorRes = bulletBackgroundColorRes,
                bulletTextColorRes = bulletTextColorRes
            )
        } else {
            return null
        }
    }

    fun createBulletListBottomSheetDialog(title: String? = null,
                                          description: CharSequence? = null,
                                          positiveText: String? = null,
                                          negativeText: String? = null,
                                          positiveListener: View.OnClickListener? = null,
                                          negativeListener: View.OnClickListener? = null,
                                          isPositiveButtonDestructive: Boolean = false,
                                          isNegativeButtonDestructive: Boolean = false,
                                          isHeaderAnimated: Boolean = false,
                                          @DrawableRes fullWidthHeaderImageResId: Int? = null,
                                          @DrawableRes iconHeaderImageResId: Int? = null,
                                          @ColorRes descriptionTextColorRes: Int =
                                                  ColorIds.secondaryWhite,
                                          bulletPointContents: MutableList<out CharSequence>? = null,
                                          @ColorRes bulletBackgroundColorRes: Int =
                                                  ColorIds.elevation24,
                                          @ColorRes bulletTextColorRes: Int =
                                                  ColorIds.chartreuse500): BottomSheetDialog? {
        // Named arguments carry all fifteen values to the host in place; the result is null when
        // no host is held.
        return interactor?.createBulletListBottomSheetFromInteractor(
                title = title, description = description,
                positiveText = positiveText, negativeText = negativeText,
                positiveListener = positiveListener, negativeListener = negativeListener,
                isPositiveButtonDestructive = isPositiveButtonDestructive,
                isNegativeButtonDestructive = isNegativeButtonDestructive,
                isHeaderAnimated = isHeaderAnimated,
                fullWidthHeaderImageResId = fullWidthHeaderImageResId,
                iconHeaderImageResId = iconHeaderImageResId,
                descriptionTextColorRes = descriptionTextColorRes,
                bulletPointContents = bulletPointContents,
                bulletBackgroundColorRes = bulletBackgroundColorRes,
                bulletTextColorRes = bulletTextColorRes
        )
    }

    fun createStandardBottomSheetDialog(@StringRes titleId: Int,
                                        @StringRes messageId: Int,
                                        @StringRes positiveTextId: Int,
                                        @StringRes negativeTextId: Int,
                                        positiveListener: View.OnClickListener? = null,
                                        negativeListener: View.OnClickListener? = null,
                                        isPositiveButtonDestructive: Boolean = false,
                                        isNegativeButtonDestructive: Boolean = false,
                                        isHeaderAnimated: Boolean = false,
                                        @DrawableRes fullWidthHeaderImageResId: Int? = null,
                                        @DrawableRes iconHeaderImageResId: Int? = null,
    ): BottomSheetDialog? {
        // An unadded fragment returns null. Otherwise the resolved strings go to the text
        // overload, so both header heights keep the interface default of 48.
        if (isAdded) {
            return createStandardBottomSheetDialog(title = getString(titleId),
                                                   description = getString(messageId),
                                                   positiveText = getString(positiveTextId),
                                                   negativeText = getString(negativeTextId),
                                                   positiveListener = positiveListener,
                                                   negativeListener = negativeListener,
                                                   isPositiveButtonDestructive = isPositiveButtonDestructive,
                                                   isNegativeButtonDestructive = isNegativeButtonDestructive,
                                                   isHeaderAnimated = isHeaderAnimated,
                                                   fullWidthHeaderImageResId = fullWidthHeaderImageResId,
                                                   iconHeaderImageResId = iconHeaderImageResId)
        } else {
            return null
        }
    }

    fun createStandardBottomSheetDialog(title: String? = null,
                                        description: CharSequence? = null,
                                        positiveText: String? = null,
                                        negativeText: String? = null,
                                        positiveListener: View.OnClickListener? = null,
                                        negativeListener: View.OnClickListener? = null,
                                        isPositiveButtonDestructive: Boolean = false,
                                        isNegativeButtonDestructive: Boolean = false,
                                        isHeaderAnimated: Boolean = false,
                                        @DrawableRes fullWidthHeaderImageResId: Int? = null,
                                        @DrawableRes iconHeaderImageResId: Int? = null): BottomSheetDialog? {
        // fullWidthHeaderHeight and iconHeaderHeight are not passed, so both stay at the interface
        // default of 48f.
        return interactor?.createStandardBottomSheetFromInteractor(
                title = title, description = description,
                positiveText = positiveText, negativeText = negativeText,
                positiveListener = positiveListener, negativeListener = negativeListener,
                isPositiveButtonDestructive = isPositiveButtonDestructive,
                isNegativeButtonDestructive = isNegativeButtonDestructive,
                isHeaderAnimated = isHeaderAnimated,
                fullWidthHeaderImageResId = fullWidthHeaderImageResId,
                iconHeaderImageResId = iconHeaderImageResId)
    }

    fun createZenlaToRestAfterSubsetPicker(
        title: String,
        valueChangeListener: NumberPicker.OnValueChangeListener? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    ): AlertDialog? {
        // Only a title and listeners reach the host; the range and values of this picker are left
        // to the host.
        return interactor?.createNumberPickerDialog(title, valueChangeListener,
                                              positiveListener, negativeListener)
    }


    fun createFormattedNumberPickerDialog(
        title: String, description: String, minValue: Int, maxValue: Int, defaultValue: Int,
        stepSize: Double, formatToString: (Double) -> String, valueChangeListener: NumberPicker.OnValueChangeListener?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        // minValue, maxValue, defaultValue, stepSize and the formatter reach the host unchanged;
        // no range check is made and formatToString is never called on this side.
        return interactor?.createFormattedPickerDialog(title, description, minValue, maxValue,
                                                             defaultValue, stepSize, formatToString,
                                                             valueChangeListener,
                                                             positiveListener, negativeListener)
    }

    fun createNumberPickerDialog(title: String,
                                 description: String? = null,
                                 defaultValue: Int,
                                 minValue: Int? = null,
                                 maxValue: Int? = null,
                                 valueList: MutableList<String>? = null,
                                 valueChangeListener: NumberPicker.OnValueChangeListener? = null,
                                 positiveListener: DialogInterface.OnClickListener? = null,
                                 negativeListener: DialogInterface.OnClickListener? = null):
            AlertDialog? {
        // The value list is handed over as it is, without a copy; min, max, description and the
        // list stay null unless given.
        return interactor?.createValueListPickerDialog(title, description, defaultValue, minValue,
                                                       maxValue, valueList, valueChangeListener,
                                                       positiveListener, negativeListener)
    }

    fun createRadioButtonDialog(title: String,
                                message: String?,
                                radioButtons: List<FormRadioButton>,
                                positiveText: String,
                                negativeText: String?,
                                positiveListener: DialogInterface.OnClickListener?,
                                negativeListener: DialogInterface.OnClickListener?,
                                indexOfCheckedRadioButton: Int): AlertDialog? {
        // indexOfCheckedRadioButton is passed as given, with no check against the list size.
        return interactor?.createRadioDialog(title, message, radioButtons.toMutableList(), positiveText,
                                             negativeText, positiveListener, negativeListener,
                                             indexOfCheckedRadioButton)
    }

    fun openUriInBrowser(uri: Uri?, browserCompletable: DisposableCompletableObserver? = null) {
        interactor?.openUri(uri, browserCompletable)
    }

    /**
     * Extension forms used as view.showView(); GONE removes the view from layout, while INVISIBLE
     * keeps its space.
     */
    fun View.showView() {
        visibility = View.VISIBLE
    }

    fun View.hideView() {
        visibility = View.GONE
    }

    fun View.makeInvisible() {
        visibility = View.INVISIBLE
    }

    override fun isNotFragmentNamed(targetFragment: String, vararg varargs: Any?): Boolean {
        // Compares the runtime class's simple name, so a HomeFragment matches HomeFragment but not
        // the name of its superclass; varargs are ignored.
        return this::class.java.simpleName != targetFragment
    }

    /**
     * The context stored in onAttach. Reading it before onAttach throws.
     */
    @get:JvmName("initializedContextValue")
    val initializedContext: Context
        get() = mContext

    /**
     * Function form of initializedContext; like getSafeContext below, it reads mContext directly.
     */
    fun getInitializedContext(): Context = mContext

    /**
     * Read again on each access, so it always reflects what the host reports at that moment, or 0
     * with no host.
     */
    @get:JvmName("statusBarHeightValue")
    val statusBarHeight: Int
        get() = getStatusBarHeight()

    /**
     * Member extensions compile to methods taking the View as their first parameter, so these
     * nullable-view functions would share their JVM signatures; the JvmName keeps them apart. A
     * null view is ignored.
     */
    @JvmName("showViewOf")
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmName("hideViewOf")
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmName("makeInvisibleOf")
    fun makeInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    fun setResubscribeBanner(resubscribeBanner: ConstraintLayout?) {
        // Public alias of the protected setBrickingBanner, so code outside subclasses can register
        // the banner.
        setBrickingBanner(resubscribeBanner)
    }

    /**
     * Ends the host's progress dialog (the one refreshView shows); with shouldPopBack this screen
     * goes back too.
     */
    fun popBackStackIfNeeded(shouldPopBack: Boolean = true) {
        // clearInteractorState runs first whether or not the screen goes back.
        clearInteractorState()
        if (shouldPopBack) goBack()
    }

    open fun showGenericError() {
        // Passes false, so the host is told not to pop back.
        createGenericErrorDialog(false)
    }

    /**
     * The server refused the user's session: the host, when it keeps one, ends it.
     */
    open fun showAuthError(debugLogMessage: String?) {
        (interactor as? AuthSessions)?.onAuthError(debugLogMessage)
    }

    open fun openUri(uri: Uri, browserCompletable: DisposableCompletableObserver? = null) {
        // openUri and openUriWithCallback do the same thing; a subclass overriding one does not
        // change the other.
        openUriInBrowser(uri, browserCompletable)
    }

    open fun openUriWithCallback(uri: Uri, browserCompletable: DisposableCompletableObserver? = null) {
        openUriInBrowser(uri, browserCompletable)
    }

    fun trackScreen(screenName: String?, screenProperties: Properties? = null) {
        // Public entry to the protected setScreenNameAndTrack, with the same null, visibility and
        // dashboard checks.
        setScreenNameAndTrack(screenName, screenProperties)
    }

    fun closeScreen() {
        goBack()
    }

    /**
     * Only the positive button can be marked destructive here; the negative one keeps the default
     * false.
     */
    fun showAlertDialog(titleText: String, contentText: CharSequence?,
                        positiveText: String? = null, negativeText: String? = null,
                        positiveClick: DialogInterface.OnClickListener? = null,
                        negativeClick: DialogInterface.OnClickListener? = null,
                        isPositiveButtonDestructive: Boolean = false): AlertDialog? =
            createDefaultFormDialog(titleText, contentText, positiveText, negativeText,
                                    positiveClick, negativeClick, isPositiveButtonDestructive)

    fun showAlertDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                        @StringRes positiveTextId: Int, @StringRes negativeTextId: Int? = null,
                        positiveClick: DialogInterface.OnClickListener? = null,
                        negativeClick: DialogInterface.OnClickListener? = null,
                        isDestructive: Boolean = false): AlertDialog? {
        // Returns null before any id is resolved when the fragment is not added; a null
        // negativeTextId gives a one-button dialog.
        if (!isAdded) return null
        return createDefaultFormDialog(getString(titleId), getString(messageId),
                                       getString(positiveTextId),
                                       negativeTextId?.let { getString(it) },
                                       positiveClick, negativeClick, isDestructive)
    }

    /**
     * Only the positive button acts; the negative one just closes the dialog.
     */
    fun showAlertDialog(@StringRes title: Int, @StringRes message: Int, @StringRes positiveText: Int,
                        @StringRes negativeText: Int, confirm: DialogInterface.OnClickListener?,
                        isDestructive: Boolean = false): AlertDialog? =
            createDefaultFormDialog(title, message, positiveText, negativeText, confirm, null, isDestructive)

    /**
     * Unlike the other showAlertDialog overloads, cancelable is applied here, through
     * showTwoButtonDialog.
     */
    fun showAlertDialog(@StringRes titleId: Int, @StringRes messageId: Int, @StringRes positiveLabelId: Int,
                        @StringRes negativeLabelId: Int, onPositive: DialogInterface.OnClickListener?,
                        onNegative: DialogInterface.OnClickListener?, cancelable: Boolean): AlertDialog? =
            showTwoButtonDialog(titleId, messageId, positiveLabelId, negativeLabelId, onPositive, onNegative,
                                cancelable)

    /**
     * A null title becomes an empty string. The result replaces infoDialog, and a null result
     * clears it without dismissing the dialog it held.
     */
    fun showDialog(title: String?, message: CharSequence?, positiveText: String,
                   negativeText: String? = null,
                   positiveClick: DialogInterface.OnClickListener? = null,
                   negativeClick: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultFormDialog(title ?: "", message, positiveText, negativeText,
                                    positiveClick, negativeClick).also { infoDialog = it }

    /**
     * The nullable negative id selects the showAlertDialog overload with the isAdded check, so an
     * unadded fragment gets null and infoDialog is cleared.
     */
    fun showDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                   @StringRes positiveTextId: Int, @StringRes negativeTextId: Int? = null,
                   positiveClick: DialogInterface.OnClickListener? = null,
                   negativeClick: DialogInterface.OnClickListener? = null): AlertDialog? =
            showAlertDialog(titleId, messageId, positiveTextId, negativeTextId, positiveClick,
                            negativeClick).also { infoDialog = it }

    /**
     * Stored in infoDialog the same way as showDialog, so hideInfoDialog or hideDialog can close
     * it.
     */
    fun showInfoDialog(title: String, message: CharSequence?, positiveText: String): AlertDialog? =
            createDefaultOneButtonFormDialog(title, message, positiveText).also { infoDialog = it }

    fun showInfoDialog(@StringRes titleText: Int, @StringRes messageText: Int,
                       @StringRes positiveButtonText: Int): AlertDialog? =
            createDefaultOneButtonFormDialog(titleText, messageText, positiveButtonText).also { infoDialog = it }

    /**
     * Closes the dialog that showInfoDialog or showDialog last opened, if it is still up.
     */
    fun hideInfoDialog() {
        // The reference is dropped after dismiss, so a second call finds null and does nothing.
        infoDialog?.dismiss()
        infoDialog = null
    }

    fun hideDialog() = hideInfoDialog()

    /** The info dialog with a header image above its text. */
    fun showInfoDialog(title: String, message: CharSequence?, positiveText: String,
                       @DrawableRes image: Int): AlertDialog? =
            createHeaderImageDialog(title, message?.toString() ?: "", null, false, positiveText,
                                    isHeaderAnimated = false, headerImageResId = image)
                .also { infoDialog = it }

    /** A two-button dialog whose buttons run the given actions. */
    fun showFormDialog(title: String, message: CharSequence? = null, positiveText: String? = null,
                       negativeText: String? = null, positiveAct: () -> Unit = {},
                       negativeAct: () -> Unit = {}): AlertDialog? =
            createDefaultFormDialog(title, message, positiveText, negativeText,
                                    { _, _ -> positiveAct() }, { _, _ -> negativeAct() })

    /**
     * The two-button dialog with its button actions as lambdas. Its buttons always close it, so
     * shouldDismissOnButtonClicked false is not supported; cancelable decides whether back or an
     * outside tap closes it too.
     */
    fun createDefaultFormDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                                @StringRes positiveTextId: Int, @StringRes negativeTextId: Int,
                                positiveAct: (DialogInterface, Int) -> Unit,
                                negativeAct: (DialogInterface, Int) -> Unit,
                                shouldDismissOnButtonClicked: Boolean = true,
                                cancelable: Boolean = true): AlertDialog? =
            createDefaultFormDialog(titleId, messageId, positiveTextId, negativeTextId,
                                    DialogInterface.OnClickListener(positiveAct),
                                    DialogInterface.OnClickListener(negativeAct))
                ?.also { it.setCancelable(cancelable) }

    /** Runs on the UI thread through the host, as postToInteractor does. */
    fun runOnUiSafely(uiRunnable: () -> Unit) = postToInteractor(uiRunnable)

    /**
     * Same as runOnUiSafely; both only forward to postToInteractor.
     */
    fun runSafely(uiRunnable: () -> Unit) = postToInteractor(uiRunnable)

    /** An error of the screen's own action goes to the host, as showError sends it. */
    fun handleError(error: Throwable) = showError(error)

    /**
     * Example: showMessageDialog and showErrorDialog with the same three texts build identical
     * one-button dialogs with no listener.
     */
    fun showMessageDialog(title: String, message: CharSequence?, positiveText: String): AlertDialog? =
            createDefaultOneButtonFormDialog(title, message, positiveText)

    fun showMessageDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                          @StringRes positiveTextId: Int): AlertDialog? =
            createDefaultOneButtonFormDialog(titleId, messageId, positiveTextId)

    fun createDefaultOneButtonDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                                     @StringRes positiveTextId: Int,
                                     positiveListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultOneButtonFormDialog(titleId, messageId, positiveTextId, positiveListener)

    /**
     * Plain-function form of the member extension for callers that do not use extension syntax.
     */
    @JvmName("setViewHeightWithStatusBarOf")
    fun setViewHeightWithStatusBar(view: View, height: Float, statusBarHeight: Int) {
        view.setViewHeightWithStatusBar(height, statusBarHeight)
    }

    @JvmName("setViewTopMarginWithStatusBarOf")
    fun setViewTopMarginWithStatusBar(view: View, topMargin: Float, statusBarHeight: Int) {
        view.setViewTopMarginWithStatusBar(topMargin, statusBarHeight)
    }

    @JvmName("isViewVisibleOf")
    fun isViewVisible(view: View): Boolean = view.isViewVisible()

    fun showSoftKeyboard(view: View) {
        showKeyboard(view)
    }

    /**
     * trackCtaClick, trackBannerClick and trackBrickingBannerClick all forward to
     * setBrickingBannerClicked, so each also stores the click flag.
     */
    fun trackCtaClick(isClicked: Boolean, ctaText: String, screenName: String?) {
        setBrickingBannerClicked(isClicked, ctaText, screenName)
    }

    /**
     * The screen this one was opened from, as the "came_from" argument names it.
     */
    fun setCameFrom(cameFrom: String?) {
        sourceScreen = cameFrom
    }

    /**
     * The negative button cannot be marked destructive through this alias.
     */
    fun showConfirmationDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                               @StringRes positiveTextId: Int, @StringRes negativeTextId: Int,
                               positiveListener: DialogInterface.OnClickListener? = null,
                               negativeListener: DialogInterface.OnClickListener? = null,
                               isPositiveButtonDestructive: Boolean = false): AlertDialog? =
            createDefaultFormDialog(titleId, messageId, positiveTextId, negativeTextId,
                                    positiveListener, negativeListener, isPositiveButtonDestructive)

    /**
     * cancelable is applied after creation through apply, which is skipped when the host returns
     * null.
     */
    fun showConfirmationDialog(title: String, description: CharSequence?, positiveText: String,
                               negativeText: String,
                               positiveListener: DialogInterface.OnClickListener? = null,
                               negativeListener: DialogInterface.OnClickListener? = null,
                               cancelable: Boolean = true): AlertDialog? =
            createDefaultFormDialog(title, description, positiveText, negativeText,
                                    positiveListener, negativeListener)?.apply {
                setCancelable(cancelable)
            }

    /**
     * onValueConfirmed becomes the positive listener of the host's value-list picker.
     */
    fun showNumberPickerDialog(title: String, description: String?, defaultValue: Int,
                               minValue: Int? = null, maxValue: Int? = null,
                               valueList: MutableList<String>? = null,
                               onValueChanged: NumberPicker.OnValueChangeListener? = null,
                               onValueConfirmed: DialogInterface.OnClickListener? = null,
                               negativeListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createNumberPickerDialog(title, description, defaultValue, minValue, maxValue,
                                     valueList, onValueChanged, onValueConfirmed,
                                     negativeListener)

    /**
     * The workout builder's rest picker, with only a title.
     */
    fun showNumberPickerDialog(title: String,
                               setNumberPickerValueChangeListener: NumberPicker.OnValueChangeListener?,
                               positiveButtonClickListener: DialogInterface.OnClickListener?): AlertDialog? =
            createZenlaToRestAfterSubsetPicker(title, setNumberPickerValueChangeListener,
                                               positiveButtonClickListener)

    /**
     * A wheel over the given labels, starting at actualValue, with an optional message.
     */
    fun showNumberPicker(title: String, message: String? = null, actualValue: Int,
                         listOfDisplayValues: List<String>,
                         selectedValueCallbackHandler: NumberPicker.OnValueChangeListener? = null,
                         onPositiveClickListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createNumberPickerDialog(title, message, actualValue, valueList = listOfDisplayValues.toMutableList(),
                                     valueChangeListener = selectedValueCallbackHandler,
                                     positiveListener = onPositiveClickListener)

    /**
     * selectedIndex becomes the picker's default value, and showNumberPicker copies the labels
     * into a new list.
     */
    fun showListPickerDialog(title: String, selectedIndex: Int, displayedValues: List<String>,
                             setNumberPickerValueChangeListener: NumberPicker.OnValueChangeListener? = null,
                             positiveButtonClickListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            showNumberPicker(title, null, selectedIndex, displayedValues, setNumberPickerValueChangeListener,
                             positiveButtonClickListener)

    /**
     * A wheel over the given options, starting at defaultIndex.
     */
    fun createOptionsPickerDialog(title: String, defaultIndex: Int, optionList: List<String>,
                                  changeListener: NumberPicker.OnValueChangeListener? = null,
                                  okListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createNumberPickerDialog(title, defaultValue = defaultIndex,
                                     valueList = optionList.toMutableList(),
                                     valueChangeListener = changeListener,
                                     positiveListener = okListener)

    /**
     * Reads mContext directly, so it throws before onAttach just as initializedContext does.
     */
    fun getSafeContext(): Context = mContext

    fun createDefaultOneButtonDialogWithText(title: String, message: CharSequence?,
                                             positiveText: String,
                                             positiveListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultOneButtonFormDialog(title, message, positiveText, positiveListener)

    /**
     * Shows the host's progress dialog. The host's dialog never cancels, on a touch outside or
     * otherwise, so cancelableTouchOutside changes nothing.
     */
    override fun showProgressDialog(@StringRes messageId: Int?, cancelableTouchOutside: Boolean) {
        // Routing through showMessage means nothing appears while the fragment is not visible, and
        // the message is never bold or vertical.
        showMessage(messageId, false, false)
    }

    /**
     * Like showListPickerDialog, but with a description and a negative listener; the options are
     * copied into a new list.
     */
    fun showPickerDialog(title: String, description: String? = null, selectedIndex: Int,
                         options: List<String>,
                         valueChangeFunction: NumberPicker.OnValueChangeListener? = null,
                         positiveFunction: DialogInterface.OnClickListener? = null,
                         negativeFunction: DialogInterface.OnClickListener? = null): AlertDialog? =
            createNumberPickerDialog(title, description, selectedIndex,
                                     valueList = options.toMutableList(),
                                     valueChangeListener = valueChangeFunction,
                                     positiveListener = positiveFunction,
                                     negativeListener = negativeFunction)

    /**
     * The same host picker as createZenlaToRestAfterSubsetPicker, with onCancel passed as its
     * negative listener.
     */
    fun createDefaultPicker(title: String,
                            onValueChange: NumberPicker.OnValueChangeListener? = null,
                            onPositive: DialogInterface.OnClickListener? = null,
                            onCancel: DialogInterface.OnClickListener? = null): AlertDialog? =
            createZenlaToRestAfterSubsetPicker(title, onValueChange, onPositive, onCancel)

    fun showTwoButtonDialog(@StringRes titleResId: Int, @StringRes messageResId: Int,
                            @StringRes positiveResId: Int, @StringRes negativeResId: Int,
                            onPositiveFunction: DialogInterface.OnClickListener? = null,
                            onNegativeFunction: DialogInterface.OnClickListener? = null,
                            isCancelable: Boolean = true): AlertDialog? =
            createDefaultFormDialog(titleResId, messageResId, positiveResId, negativeResId,
                                    onPositiveFunction, onNegativeFunction)?.apply {
                // Runs only when a dialog was built; false keeps both the back key and outside
                // taps from closing it.
                setCancelable(isCancelable)
            }

    fun showDefaultDialog(@StringRes titleResId: Int, @StringRes messageResId: Int,
                          @StringRes positiveResId: Int, @StringRes negativeResId: Int,
                          onPositiveFunction: DialogInterface.OnClickListener? = null,
                          onNegativeFunction: DialogInterface.OnClickListener? = null,
                          isCancelable: Boolean = true,
                          canceledOnTouchOutside: Boolean = true): AlertDialog? =
            showTwoButtonDialog(titleResId, messageResId, positiveResId, negativeResId,
                                onPositiveFunction, onNegativeFunction, isCancelable)?.apply {
                // Applied after setCancelable, so isCancelable true with canceledOnTouchOutside
                // false lets back close the dialog but not an outside tap.
                setCanceledOnTouchOutside(canceledOnTouchOutside)
            }

    fun showSingleButtonDialog(@StringRes titleResId: Int, @StringRes messageResId: Int,
                               @StringRes actionTextResId: Int,
                               onClick: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultOneButtonFormDialog(titleResId, messageResId, actionTextResId, onClick)

    /**
     * Only a positive text and an icon header are set; no listeners are passed, and both header
     * heights keep their defaults.
     */
    fun showBottomSheet(title: String?, description: CharSequence?, actionText: String?,
                        @DrawableRes iconResId: Int? = null): BottomSheetDialog? =
            createStandardBottomSheetDialog(title = title, description = description,
                                            positiveText = actionText,
                                            iconHeaderImageResId = iconResId)

    fun post(uiRunnable: () -> Unit) {
        // One of several aliases (post, safePost, runSafely, runOnUiSafely) that all end in
        // postToInteractor.
        postToInteractor(uiRunnable)
    }

    fun createDefaultFormDialogWithText(@StringRes title: Int, @StringRes message: Int,
                                        @StringRes positiveText: Int, @StringRes negativeText: Int,
                                        positiveListener: DialogInterface.OnClickListener? = null,
                                        negativeListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultFormDialog(title, message, positiveText, negativeText, positiveListener,
                                    negativeListener)

    /**
     * The bottom-sheet form with texts, an icon header and a positive action, as the home
     * screen's popups call it. The sheet draws the icon on its own header background, so
     * imageBackgroundColorId does not change it.
     */
    fun createDefaultFormDialogWithText(title: String?, message: CharSequence?, positiveText: String?,
                                        negativeText: String? = null,
                                        positiveListener: View.OnClickListener? = null,
                                        @DrawableRes imageResourceId: Int? = null,
                                        imageBackgroundColorId: Int? = null): BottomSheetDialog? =
            createStandardBottomSheetDialog(title, message, positiveText, negativeText, positiveListener,
                                            iconHeaderImageResId = imageResourceId)

    /**
     * dismissable becomes setCancelable through showTwoButtonDialog.
     */
    fun showConfirmDialog(@StringRes titleStringId: Int, @StringRes messageStringId: Int,
                          @StringRes positiveButtonStringId: Int, @StringRes negativeButtonStringId: Int,
                          onPositiveClickListener: DialogInterface.OnClickListener? = null,
                          onNegativeClickListener: DialogInterface.OnClickListener? = null,
                          dismissable: Boolean = true): AlertDialog? =
            showTwoButtonDialog(titleStringId, messageStringId, positiveButtonStringId, negativeButtonStringId,
                                onPositiveClickListener, onNegativeClickListener, dismissable)

    fun showConfirmDialog(title: String, message: CharSequence?, positiveText: String?,
                          negativeText: String?,
                          positiveListener: DialogInterface.OnClickListener? = null,
                          negativeListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultFormDialog(title, message, positiveText, negativeText, positiveListener,
                                    negativeListener)

    fun showChoiceDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                         @StringRes positiveTextId: Int, @StringRes negativeTextId: Int,
                         positiveListener: DialogInterface.OnClickListener? = null,
                         negativeListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultFormDialog(titleId, messageId, positiveTextId, negativeTextId,
                                    positiveListener, negativeListener)

    fun showChoiceDialog(title: String, message: CharSequence?, positiveText: String?,
                         negativeText: String?,
                         positiveListener: DialogInterface.OnClickListener? = null,
                         negativeListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultFormDialog(title, message, positiveText, negativeText, positiveListener,
                                    negativeListener)

    fun createDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                     @StringRes positiveTextId: Int,
                     positiveListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultOneButtonFormDialog(titleId, messageId, positiveTextId, positiveListener)

    fun createDialog(title: String, message: CharSequence?, positiveText: String,
                     positiveListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultOneButtonFormDialog(title, message, positiveText, positiveListener)

    /**
     * Error dialogs take the same createAlertDialog path as any one-button dialog, with no
     * listener.
     */
    fun showErrorDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                        @StringRes positiveTextId: Int): AlertDialog? =
            createDefaultOneButtonFormDialog(titleId, messageId, positiveTextId)

    fun showErrorDialog(title: String, message: CharSequence?, positiveText: String): AlertDialog? =
            createDefaultOneButtonFormDialog(title, message, positiveText)

    /**
     * The host's progress dialog, which the user cannot cancel.
     */
    fun showLoadingDialog(@StringRes messageId: Int? = null) {
        // Passes the optional message id through showMessage, so the request is dropped while the
        // fragment is not visible.
        showMessage(messageId, false, false)
    }

    fun logEvent(eventName: String) {
        // Sends only the event name, with no screen name or properties attached.
        AnalyticsTracker.trackEvent(eventName)
    }

    /**
     * The host's progress dialog while loading, none otherwise.
     */
    fun showLoading(isLoading: Boolean = true) {
        // Example: showLoading() shows the progress message with no text id; showLoading(false)
        // resets the host state through clearInteractorState.
        if (isLoading) showLoadingDialog() else clearInteractorState()
    }

    /**
     * A popup or sheet over this screen, tracked as a screen of its own that came from this one.
     */
    fun trackScreenEvent(screenName: String, properties: Properties? = null) {
        // Unlike setScreenNameAndTrack, this ignores visibility and the dashboard checks and
        // stores nothing. Example: on screen home, trackScreenEvent(share_sheet) reports
        // share_sheet as coming from home.
        AnalyticsTracker.trackScreenViewWithSource(activity, screenName, properties, cameFrom = getScreenName())
    }

    /**
     * A popup over this screen has closed: the named screen shows again and is tracked as viewed.
     */
    fun closeScreen(screenName: String?) {
        // Unlike closeScreen(), this overload does not go back. It re-tracks the named screen with
        // the stored properties, so a null name or a hidden fragment tracks nothing.
        setScreenNameAndTrack(screenName, screenProperties)
    }

    /**
     * The screen has read its arguments; it hears of it through ScreenAware.
     */
    fun onScreenCreated() {
        onScreenAware()
    }

    fun trackBannerClick(isClicked: Boolean, ctaText: String, screenName: String?) {
        setBrickingBannerClicked(isClicked, ctaText, screenName)
    }

    /**
     * Ends every network observer this screen handed to its host through observeNetwork.
     */
    fun disposeObservers() {
        networkObservers.clear()
    }

    fun clearSubscriptions() {
        // Alias of disposeObservers; the container stays usable, so observeNetwork may register
        // new observers afterwards.
        disposeObservers()
    }

    fun unobserveNetwork() {
        disposeObservers()
    }

    /**
     * observeNetwork for an observer typed on Any; the host emits Booleans to it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("observeNetworkOfAny")
    protected fun observeNetwork(observer: DisposableObserver<Any>) {
        // Generics are erased at runtime, so the cast does no check; the observer lands in the
        // same container and host call as the Boolean version.
        observeNetwork(observer as DisposableObserver<Boolean>)
    }

    /**
     * Uses the id overload, so an unadded fragment returns null; iconRes becomes the icon header.
     */
    fun createStandardBottomSheet(@StringRes titleId: Int, @StringRes messageId: Int,
                                  @StringRes positiveTextId: Int, @StringRes negativeTextId: Int,
                                  positiveListener: View.OnClickListener? = null,
                                  negativeListener: View.OnClickListener? = null,
                                  @DrawableRes iconRes: Int? = null): BottomSheetDialog? =
            createStandardBottomSheetDialog(titleId, messageId, positiveTextId, negativeTextId,
                                            positiveListener, negativeListener,
                                            iconHeaderImageResId = iconRes)

    fun showStandardBottomSheet(title: String?, description: CharSequence?, positiveText: String?,
                                @DrawableRes iconRes: Int? = null): BottomSheetDialog? =
            showBottomSheet(title, description, positiveText, iconRes)

    /**
     * A bullet-list sheet whose bullets take the given background and text colours.
     */
    fun createBulletBottomSheet(title: String?, description: CharSequence?, positiveText: String?,
                                negativeText: String? = null,
                                onPrimaryClick: View.OnClickListener? = null,
                                onSecondaryClick: View.OnClickListener? = null,
                                @DrawableRes iconRes: Int? = null,
                                bulletPoints: MutableList<out CharSequence>? = null,
                                @ColorRes iconBackgroundColor: Int = ColorIds.elevation24,
                                @ColorRes iconTint: Int = ColorIds.chartreuse500): BottomSheetDialog? =
            createBulletListBottomSheetDialog(title, description, positiveText, negativeText,
                                              onPrimaryClick, onSecondaryClick,
                                              iconHeaderImageResId = iconRes,
                                              bulletPointContents = bulletPoints,
                                              bulletBackgroundColorRes = iconBackgroundColor,
                                              bulletTextColorRes = iconTint)

    /**
     * Only the title, texts and positive listener are set; the colours come from the text
     * overload's defaults (secondaryWhite, elevation24, chartreuse500).
     */
    fun createBulletListBottomSheetWithText(title: String?, description: CharSequence? = null,
                                            positiveButtonText: String? = null,
                                            negativeButtonText: String? = null,
                                            positiveListener: View.OnClickListener? = null): BottomSheetDialog? =
            createBulletListBottomSheetDialog(title, description, positiveButtonText,
                                              negativeButtonText, positiveListener)

    /**
     * Asks before a report is sent; the report button is styled as destructive.
     */
    fun createReportDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                           @StringRes positiveTextId: Int, @StringRes negativeTextId: Int,
                           positiveListener: DialogInterface.OnClickListener?): AlertDialog? =
            createDefaultFormDialog(titleId, messageId, positiveTextId, negativeTextId,
                                    positiveListener, isPositiveButtonDestructive = true)

    fun createDefaultTwoButtonDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                                     @StringRes positiveTextId: Int, @StringRes negativeTextId: Int,
                                     positiveListener: DialogInterface.OnClickListener? = null,
                                     negativeListener: DialogInterface.OnClickListener? = null,
                                     isPositiveButtonDestructive: Boolean = false): AlertDialog? =
            createDefaultFormDialog(titleId, messageId, positiveTextId, negativeTextId, positiveListener,
                                    negativeListener, isPositiveButtonDestructive)

    /**
     * Only a negative text given shows a second button.
     */
    fun createTwoButtonDialog(title: String, message: CharSequence?, positiveText: String,
                              negativeText: String?,
                              positiveAction: DialogInterface.OnClickListener? = null,
                              negativeAction: DialogInterface.OnClickListener? = null,
                              hideNegativeButton: Boolean = false): AlertDialog? =
            createDefaultFormDialog(title, message, positiveText,
                                    if (hideNegativeButton) null else negativeText,
                                    positiveAction, negativeAction)

    /**
     * positiveKey and negativeKey are used as the button texts themselves, so this is the same
     * two-button dialog as showConfirmDialog.
     */
    fun showWarningDialog(title: String, message: CharSequence?, positiveKey: String?,
                          negativeKey: String?,
                          positiveClickListener: DialogInterface.OnClickListener? = null,
                          negativeClickListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultFormDialog(title, message, positiveKey, negativeKey, positiveClickListener,
                                    negativeClickListener)

    fun showAlert(@StringRes titleId: Int, @StringRes messageId: Int,
                  @StringRes positiveTextId: Int): AlertDialog? =
            createDefaultOneButtonFormDialog(titleId, messageId, positiveTextId)

    /**
     * showAlert, createDefaultDialog and showErrorDialog with ids all build the same one-button
     * dialog with no listener.
     */
    fun createDefaultDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                            @StringRes positiveTextId: Int): AlertDialog? =
            createDefaultOneButtonFormDialog(titleId, messageId, positiveTextId)

    fun showDefaultOneButtonDialog(@StringRes titleId: Int, @StringRes messageId: Int,
                                   @StringRes positiveTextId: Int,
                                   positiveListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            createDefaultOneButtonFormDialog(titleId, messageId, positiveTextId, positiveListener)

    /**
     * A one-button dialog whose message keeps its spans (bold, colour).
     */
    fun createSpannableMessageDialog(title: String, message: CharSequence, positiveText: String): AlertDialog? =
            createDefaultOneButtonFormDialog(title, message, positiveText)

    /**
     * A bullet-list sheet under a full-width header image, with one button.
     */
    fun createInfoDialog(dialogTitle: String, okLabel: String, @DrawableRes headerImage: Int,
                         cuesWrapperContent: MutableList<out CharSequence>): BottomSheetDialog? =
            createBulletListBottomSheetDialog(title = dialogTitle, positiveText = okLabel,
                                              fullWidthHeaderImageResId = headerImage,
                                              bulletPointContents = cuesWrapperContent)

    /**
     * The host's progress dialog.
     */
    open fun showProgress() {
        // Shows the progress message with no text id; being open, it lets a subclass replace it.
        showLoadingDialog()
    }

    fun trackBrickingBannerClick(isClicked: Boolean, ctaText: String, screenName: String?) {
        setBrickingBannerClicked(isClicked, ctaText, screenName)
    }

    fun checkContextInitialized(): Boolean = isContextInitialized()

    fun safePost(uiRunnable: () -> Unit) {
        postToInteractor(uiRunnable)
    }

    /**
     * createVerticalOptionsDialog for callers that name the title dialogTitleStringId.
     */
    @JvmName("createVerticalOptionsDialogTitled")
    fun createVerticalOptionsDialog(options: List<FormVerticalOption>,
                                    @StringRes dialogTitleStringId: Int): AlertDialog? =
            createVerticalOptionsDialog(dialogTitleStringId, options)

    /**
     * Forwards to the text overload of showConfirmDialog, so it is the same two-button dialog.
     */
    fun createConfirmDialog(title: String, message: CharSequence?, positiveText: String?,
                            negativeText: String?,
                            positiveListener: DialogInterface.OnClickListener? = null,
                            negativeListener: DialogInterface.OnClickListener? = null): AlertDialog? =
            showConfirmDialog(title, message, positiveText, negativeText, positiveListener,
                              negativeListener)

    @JvmName("tintMenuIconsOf")
    fun Menu.tintMenuIcons() {
        // Extension form: menu.tintMenuIcons() tints the icons of that menu.
        tintMenuIcons(this)
    }

    fun tintMenuIcons(menu: Menu) {
        // Walks the items by index from 0 to size minus 1; items without an icon are skipped.
        val numberOfMenuItems = menu.size()
        for (index in 0 until numberOfMenuItems) {
            menu.getItem(index)?.let { menuItem ->
                menuItem.icon?.let {
                    // SRC_IN keeps each icon's shape and alpha and paints it in secondaryWhite.
                    // mContext must already be set, so this throws before onAttach.
                    it.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            mContext,
                            ColorIds.secondaryWhite
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }
}
