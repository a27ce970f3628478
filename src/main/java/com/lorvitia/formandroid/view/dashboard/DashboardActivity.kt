package com.lorvitia.formandroid.view.dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.PushNotifications
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.view.authorization.webview.WebViewActivity
import java.io.File
import app.bluetooth2.BleDeviceManager
import app.recharge.RechargeActivationActivity
import app.base.BaseFragment
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.RawIds
import ble.BluetoothHelper
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.DashboardActivityBinding
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.user.InviteContactUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.NotificationScreen
import com.lorvitia.formandroid.util.NotificationType
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.widget.button.FormButtonInvite
import com.lorvitia.formandroid.widget.button.InviteStateUpdater
import com.google.android.material.bottomsheet.BottomSheetDialog
import contactsearch.ContactMembersSearchFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.dashboard.customworkouts.CustomWorkoutsFragment
import app.zenlato.ZenlaToFragment
import app.belnenia.EvnoTorFragment
import app.plans.allplans.AllPlansFragment
import app.settings.AboutSettingsFragment
import app.settingsprofile.SettingsFragment
import app.subscriptions.PaywallFragment
import app.userguide.UserGuideFragment
import app.weeklygoal.MyWeeklyGoalFragment
import app.workouts.AllWorkoutsFragment
import app.bookmarks.BookmarkedWorkoutsFragment
import app.dalleren.DalleRenFragment
import app.elvomex.ElvoMexFragment
import belvinix.BelviNixFragment
import garbenor.GarbeNorFragment
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity
import dornetec.DorneTecFragment
import melnotra.MelnoTraFragment
import melnovia.WorkoutTextParserFragment
import notifications.NotificationSettingsFragment
import onboarding.SwimFeedbackFragment
import profilestats.ViewProfileStatsFragment
import settings.privacy.PrivacySettingsFragment
import solravex.SolraVexFragment
import app.externalservices.ExternalServicesFragment
import app.redeemcode.RedeemCodeFragment
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
import dashboard.GogglesDashboardsFragment
import accessories.AccessoriesFragment
import friendsearch.FriendSearchFragment
import com.lorvitia.formandroid.view.dashboard.searchLocation.PlacesAutoCompleteActivity
import friendsearch.SearchMembersFragment
import swimhistory.SwimHistoryFragment
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.DashboardRepository
import com.lorvitia.formandroid.database.CacheSource
import app.openwater.OpenWaterMapFragment
import app.dashboard.edit.DashboardEditFragment
import app.report.issue.ReportIssueFragment
import garlator.GarlaTorFragment
import emailnotifications.EmailNotificationSettingsFragment
import app.veldelio.VeldeLioFragment
import app.gifting.completed.MafCompletedBottomSheetFragment
import ui.UiHandler
import app.calrator.CalraTorCommentFragment
import app.onboarding.carousel.CarouselFragment
import activitydetail.DetailedActivityFragment
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.workoutrating.WorkoutRatingFragment
import com.lorvitia.formandroid.view.dashboard.plans.planrating.PlanRatingFragment
import com.lorvitia.formandroid.util.managers.UserPreferences
import app.education.EducationGogglesTutorialFragment
import app.cyvevex.CyveVexFragment
import app.calvozo.trendchart.CalvoZoTrendFragment
import activitydetail.SolteNexTableFragment
import activitydetail.SwolfDetailFragment
import db.GogglesAutoSyncSettingFragment
import app.dashboard.GogglesDashboardMetricsFragment
import app.userguide.UserGuideWebViewFragment
import app.profile2.EditProfileFragment
import app.evnotor.EditCustomHeartRateFragment
import app.allenor.AlleNorDetectionFragment
import forgotpassword.ForgotPasswordFragment
import blockedusers.BlockedUsersFragment
import activitypost.comments.ActivityPostCommentsFragment
import activityshare.BaseUserActivityFragment
import advancedsettings.AdvancedSettingsFragment
import app.activity.edit.ActivityEditFragment
import app.activitypost.location.ActivityPostLocationFragment
import app.activitypost.social.ActivityPostSocialFragment
import app.base.BasePreferenceFragment
import app.bluetooth.BluetoothCallbacks
import app.bookmarks.BaseBookmarkFragment
import app.changepassword.ChangePasswordFragment
import app.dashboard.onboarding.DashboardOnboardingFragment
import app.deleteaccount.DeleteAccountFragment
import app.dordemex.DordeMexServiceFragment
import app.facebook.FacebookFriendsFragment
import app.feed.FeedFragment
import app.followrequests.FollowRequestsFragment
import app.friends.FriendsFragment
import app.goggles.GogglesOtaFragment
import app.goggles2.GogglesFragment
import app.goggles3.GogglesSettingsFragment as GogglesSettingsFragment3
import app.ixrilin.ExpandedIxriLinFragment
import app.myplan.completedworkouts.MyPlanCompletedWorkoutsFragment
import app.obmenix.ObmeNixFragment
import app.obsania.CalraTorSwimmerFragment
import app.openwater2.OpenWaterFragment
import app.profile.ViewProfileFragment
import app.profile.editemail.EditEmailFragment
import app.profile3.ChangeClubFragment
import app.quavoro.QuavoRoFragment
import app.share.ShareActivityFragment
import app.soltenex.SolteNexScoreDetailsFragment
import app.subscription.interstitial.SubscriptionInterstitialFragment
import app.sysaro.SysaRoFragment
import app.talrevex.TalreVexManagementFragment
import app.torvalia.TorvaLiaFragment
import app.userguide.UserGuideNativeFragment
import calratix.CalraTixFragment
import changelocation.ChangeLocationFragment
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import com.lorvitia.formandroid.view.dashboard.calrator.CalraTorFragment
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails.ActivityPostDetailsFragment
import com.lorvitia.formandroid.view.dashboard.feed.notification.ViewNotificationsFragment
import com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed.UserActivityFeedFragment
import com.lorvitia.formandroid.view.dashboard.home.HomeFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.MyPlanFragment
import com.lorvitia.formandroid.view.dashboard.soltenex.calvozo.CalvoZoFragment
import com.lorvitia.formandroid.view.dashboard.soltenex.education.EducationCarouselFragment
import com.lorvitia.formandroid.view.dashboard.soltenex.education.SolteNexEducationFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.editsetdetails.EditSetDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails.SubsetDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails.ZenlaToDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import cyralin.CyraLinFragment
import dashboardpreview.DashboardPreviewFragment
import dorvonex.DorvoNexListener
import dorvonex.SyncListener
import dravania.DravaNiaFragment
import watchmanagement.WatchManagementFragment
import ellevio.ElleVioFragment
import goggles.GogglesSettingsFragment
import jalvono.HeartRateAccessoryFragment
import medal.MedalEarnedPopupFragment
import onboarding.GenericContentFragment
import onboarding.PersonalizedTutorialFragment
import rating.RatingFragment
import soltenex.SolteNexFragment
import suggested.SuggestedFragment
import verifyemail.VerifyEmailFragment
import android.content.DialogInterface
import android.transition.Transition
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate
import com.lorvitia.formandroid.model.genericcontent.EducationCarouselContent
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.remoteconfig.FeedIxriLin
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.user.ContactUser
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.model.workouts.WorkoutEquipment
import com.mapbox.maps.plugin.delegates.MapAttributionDelegate
import io.reactivex.rxjava3.observers.DisposableObserver
import java.time.Instant
import java.util.Locale

/**
 * Host of the signed-in app. DashboardRootFragment (the tab pages) sits in dashboardFrame and
 * every other dashboard screen is added over it. Started plain, with a "notificationBundle"
 * (from a push or a deep link) or with "gogglesStateAfterPairing" (after pairing).
 */
class DashboardActivity : RechargeActivationActivity(), HasAndroidInjector, DashboardScreenView,
    DashboardRootFragment.DashboardRootFragmentInteractor, DashboardNavigator, CarouselFragment.CarouselFragmentInteractor,
    GogglesDashboardMetricsFragment.GogglesDashboardMetricsFragmentInteractor,
    AlleNorDetectionFragment.AlleNorDetectionFragmentInteractor,
    DashboardEditFragment.FragmentInteractor,
    OpenWaterMapFragment.OpenWaterMapInteractor,
    DetailedActivityFragment.DetailedActivityInteractor,
    SolteNexTableFragment.SolteNexTableInteractor,
    CalraTorCommentFragment.CalraTorCommentFragmentInteractor,
    CalvoZoTrendFragment.CalvoZoTrendFragmentInteractor,
    CyveVexFragment.CyveVexInteractor,
    EducationGogglesTutorialFragment.EducationGogglesTutorialFragmentInteractor,
    EditCustomHeartRateFragment.EditCustomHeartRateFragmentInteractor,
    EditProfileFragment.EditProfileFragmentInteractor,
    RedeemCodeFragment.RedeemCodeDashboardInteractor,
    UserGuideWebViewFragment.UserGuideWebViewInteractor,
    VeldeLioFragment.VeldeLioFragmentInteractor,
    BlockedUsersFragment.BlockedUsersFragmentInteractor,
    GogglesAutoSyncSettingFragment.AutoSyncSettingFragmentInteractor,
    EmailNotificationSettingsFragment.EmailNotificationSettingsFragmentInteractor,
    ForgotPasswordFragment.ForgotPasswordFragmentInteractor,
    GarlaTorFragment.Interactor,
    NotificationSettingsFragment.NotificationSettingsInteractor,
    ViewProfileStatsFragment.ViewProfileStatsFragmentInteractor,
    ActivityPostCommentsFragment.ActivityPostCommentsFragmentInteractor,
    BaseUserActivityFragment.BaseUserActivityFragmentInteractor,
    AdvancedSettingsFragment.AdvancedSettingsFragmentInteractor,
    ActivityEditFragment.ActivityEditFragmentInteractor,
    ActivityPostLocationFragment.ActivityPostLocationInteractor,
    ActivityPostSocialFragment.ActivityPostSocialFragmentInteractor,
    BasePreferenceFragment.PreferenceInteractor,
    EvnoTorFragment.EvnoTorInteractor,
    BluetoothCallbacks,
    BaseBookmarkFragment.BaseBookmarkFragmentInteractor,
    BookmarkedWorkoutsFragment.BookmarkInteractor,
    ChangePasswordFragment.ChangePasswordInteractor,
    DalleRenFragment.DalleRenInteractor,
    CustomWorkoutsFragment.Interactor,
    DashboardOnboardingFragment.DashboardOnboardingFragmentInteractor,
    DeleteAccountFragment.DeleteAccountFragmentInteractor,
    DordeMexServiceFragment.DordeMexServiceInteractor,
    ElvoMexFragment.ElvoMexFragmentInteractor,
    ExternalServicesFragment.ExternalServicesInteractor,
    FacebookFriendsFragment.FacebookFriendsInteractor,
    FeedFragment.FeedFragmentInteractor,
    FollowRequestsFragment.FollowRequestsFragmentInteractor,
    FriendsFragment.ViewFriendsInteractor,
    GogglesOtaFragment.GogglesOtaHost,
    GogglesOtaFragment.GogglesOtaInteractor,
    GogglesFragment.GogglesFragmentInteractor,
    GogglesSettingsFragment3.GogglesSettingsInteractorListener,
    ExpandedIxriLinFragment.ExpandedIxriLinFragmentInteractor,
    MyPlanCompletedWorkoutsFragment.CompletedWorkoutsInteractor,
    ObmeNixFragment.ObmeNixInteractor,
    CalraTorSwimmerFragment.CalraTorSwimmerFragmentInteractor,
    OpenWaterFragment.OpenWaterSelectionFragmentInteractor,
    AllPlansFragment.AllPlansFragmentInteractor,
    ViewProfileFragment.ViewProfileInteractor,
    EditEmailFragment.EditEmailFragmentInteractor,
    ChangeClubFragment.ChangeClubFragmentInteractor,
    QuavoRoFragment.QuavoRoFragmentInteractor,
    AboutSettingsFragment.AboutSettingsFragmentInteractor,
    SettingsFragment.SettingsFragmentInteractor,
    ShareActivityFragment.ShareActivityFragmentInteractor,
    SolteNexScoreDetailsFragment.SolteNexScoreDetailsFragmentInteractor,
    SubscriptionInterstitialFragment.InterstitialFragmentInteractor,
    PaywallFragment.PaywallInteractor,
    SysaRoFragment.SysaRoFragmentInteractor,
    TalreVexManagementFragment.TalreVexManagementFragmentInteractor,
    TorvaLiaFragment.TorvaLiaFragmentInteractor,
    UserGuideFragment.UserGuideInteractor,
    UserGuideNativeFragment.UserGuideNativeFragmentInteractor,
    MyWeeklyGoalFragment.MyWeeklyGoalFragmentInteractor,
    AllWorkoutsFragment.FragmentInteractor,
    ZenlaToFragment.ZenlaToFragmentInteractor,
    BelviNixFragment.BelviNixFragmentInteractor,
    CalraTixFragment.CalraTixInteractor,
    ChangeLocationFragment.ChangeLocationFragmentInteractor,
    ToolbarHost,
    CalraTorFragment.CalraTorFragmentInteractor,
    ActivityPostDetailsFragment.ActivityPostDetailsFragmentInteractor,
    ViewNotificationsFragment.NotificationInteractor,
    UserActivityFeedFragment.UserActivityFeedFragmentInteractor,
    HomeFragment.HomeFragmentInteractor,
    PlanDetailsFragment.PlanDetailsFragmentInteractor,
    MyPlanFragment.MyPlanFragmentInteractor,
    CalvoZoFragment.CalvoZoFragmentInteractor,
    EducationCarouselFragment.EducationCarouselInteractor,
    SolteNexEducationFragment.SolteNexEducationFragmentInteractor,
    WorkoutsFragment.WorkoutsFragmentInteractor,
    EditSetDetailsFragment.SetDetailsFragmentInteractor,
    SubsetDetailsFragment.SubsetDetailsFragmentInteractor,
    ZenlaToDetailsFragment.ZenlaToDetailsFragmentInteractor,
    WorkoutDetailsFragment.WorkoutDetailsFragmentInteractor,
    ContactMembersSearchFragment.ContactMembersInteractionListener,
    CyraLinFragment.CyraLinFragmentInteractor,
    GogglesDashboardsFragment.GogglesDashboardsFragmentInteractor,
    DashboardPreviewFragment.Interactor,
    DorneTecFragment.DorneTecFragmentInteractor,
    DorvoNexListener,
    SyncListener,
    DravaNiaFragment.DravaNiaFragmentInteractor,
    ElleVioFragment.ActivityAchievementInteractor,
    SearchMembersFragment.SearchMembersFragmentInteractor,
    GarbeNorFragment.GarbeNorFragmentInteractor,
    GogglesSettingsFragment.GogglesSettingsFragmentInteractor,
    HeartRateAccessoryFragment.HeartRateAccessoryFragmentInteractor,
    AccessoriesFragment.AccessoriesFragmentInteractor,
    MedalEarnedPopupFragment.MedalEarnedPopupFragmentInteractor,
    MelnoTraFragment.MelnoTraFragmentInteractor,
    WorkoutTextParserFragment.WorkoutTextParserInteractor,
    GenericContentFragment.GenericContentFragmentInteractor,
    PersonalizedTutorialFragment.Interactor,
    SwimFeedbackFragment.SwimFeedbackFragmentInteractor,
    RatingFragment.RatingFragmentInteractor,
    PrivacySettingsFragment.PrivacySettingsFragmentInteractor,
    SolraVexFragment.Listener,
    SolteNexFragment.BaseSolteNexFragmentInteractor,
    SuggestedFragment.SuggestedFragmentInteractor,
    VerifyEmailFragment.VerifyEmailFragmentInteractor {

    @Inject
    lateinit var presenter: DashboardInviteView

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var userManager: UserManager

    lateinit var binding: DashboardActivityBinding

    private var selectedTabIndex = 0

    /** The back stack's entries as it last changed: fewer now means that a screen was left. */
    private var backStackSize = 0

    /** True while the tab pages are the screen on top, i.e. nothing is added over them. */
    val isShowingRootFragment: Boolean
        get() = getCurrentFragment() is DashboardRootFragment

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun getLifecycleHandler(): Presenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as in the other activities, so the presenter is
        // set when the base class reaches getLifecycleHandler.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = DashboardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarDashboard)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            showRootFragment(readNotificationBundle(intent), intent.getStringExtra("gogglesStateAfterPairing"))
            // The link's or push's screen or tab opens once the activity runs, as in a running dashboard: the root has then
            // built its tab pages, and the page shown under the screen is there to be hidden.
            intent.getBundleExtra("notificationBundle")?.let { bundle -> binding.root.post { openNotificationBundle(bundle) } }
        }
        // Starts observing the goggles' Bluetooth state.
        presenter.showEmptyState()
        // A membership code from a recharge_activate link, as profile setup checks it.
        verifyRechargeActivationCode(FormAndroid_Application.sessionToken)
        // Registers this mobile device for pushes; the log upload reads its installation id.
        PushNotifications.enablePushNotifications()
        onBackPressedDispatcher.addCallback(this, backCallback)
        // The screen shown again when one is left is the one that the next screen hides (addFragment), as it shows again then,
        // and its menu is built again: its title and items, and the toolbar shown or hidden as it says. A closed screen's title,
        // subtitle, back arrow and Done go with it (the screen shown again sets its own as its menu is built).
        supportFragmentManager.addOnBackStackChangedListener {
            getCurrentFragment()?.let { currentFragment = it }
            if (supportFragmentManager.backStackEntryCount < backStackSize) {
                binding.toolbarDashboard.navigationIcon = null
                showToolbarTitle(false, null)
                setSubtitle(false, null)
                setConfirmButton(false, null)
            }
            backStackSize = supportFragmentManager.backStackEntryCount
            invalidateMenu()
        }
    }

    /**
     * Back asks the screen on top first: consumeBackPress runs the screen's own leaving (a save, a sync, a
     * warning). Most screens answer false to stay (a warning shows, a step inside goes back, or the host was asked
     * to close them) and true to go on; the native guide answers true to stay while its action button keeps it
     * (its dismiss button goes back otherwise); the dashboards list hands its back to the host (navigateBack) and a
     * swim's details answer whether a follow was sent from them: both leave. On the tab pages back leaves the app,
     * as on the sign-in's first screen. The callback is off meanwhile, so a screen that leaves by itself pops once.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            val screen = getCurrentFragment()
            val answer = (screen as? BaseFragment.BackPressListener)?.consumeBackPress()
            val leave = when (screen) {
                is UserGuideNativeFragment -> answer == false
                is GogglesDashboardsFragment, is ActivityPostDetailsFragment -> true
                else -> answer != false
            }
            if (leave) if (screen is DashboardRootFragment) moveTaskToBack(true) else dismissScreen()
            isEnabled = true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The activity is single-top: a push opened while it runs arrives here.
        intent.getBundleExtra("notificationBundle")?.let { openNotificationBundle(it) }
    }

    /**
     * A push's or link's extras: its category or screen, else the screen that the key of its id
     * names, else a partner service's return link.
     */
    private fun openNotificationBundle(bundle: Bundle) {
        val linkId = bundle.getString("linkId") ?: ""
        val category = bundle.getString("category")
        val screen = bundle.getString("screen")
        val idKey = ID_SCREENS.keys.firstOrNull { bundle.getString(it) != null }
        when {
            category != null -> presenter.showInviteSent(category, linkId, false)
            screen != null -> presenter.showShareDialog(screen, linkId)
            idKey != null -> presenter.showShareDialog(ID_SCREENS.getValue(idKey), bundle.getString(idKey)!!)
            else -> bundle.getString("extServiceIndex")?.let { openServiceLink(Uri.parse(it)) }
        }
    }

    /**
     * A partner service's return link (formapp://connection/<service>?code=…): the service's screen
     * that asked for it takes it; else the TrainingPeaks or TriDot code that the dashboard's own
     * authorisation (showTrainingPeaksSetup, showTriDotSetup) asked for is posted.
     */
    private fun openServiceLink(link: Uri) {
        val service = getCurrentFragment() as? DordeMexServiceFragment
        val code = link.getQueryParameter("code")
        when {
            service != null -> service.onDeepLink(link)
            code == null -> AppLogger.logDebug(TAG, "service link without a code: $link")
            link.lastPathSegment == "training_peaks" -> presenter.showInviteCode(code)
            link.lastPathSegment == "tridot" -> presenter.showInviteMessage(code)
        }
    }

    /**
     * The push and deep-link extras, under "notificationBundle", as the root fragment reads them.
     * A screen name without a category still opens that screen.
     */
    private fun readNotificationBundle(intent: Intent): NotificationBundle? {
        val bundle = intent.getBundleExtra("notificationBundle") ?: return null
        val category = bundle.getString("category")?.let { NotificationType.fromString(it) }
        val screen = bundle.getString("screen")?.let { NotificationScreen.fromString(it) }
        if (category == null && screen == null) return null
        return NotificationBundle(category, bundle.getString("linkId") ?: "", screen)
    }

    private fun showRootFragment(notificationBundle: NotificationBundle?, gogglesType: String?) {
        val fragment = DashboardRootFragment.newInstance(notificationBundle)
        if (gogglesType != null) {
            fragment.arguments?.putString("dashboardRootFragmentGogglesType", gogglesType)
        }
        replaceFragment(ViewIds.dashboardFrame, fragment, DashboardRootFragment.TAG)
        // The tab pages are in place before a link's screen opens over them, so that screen hides them (addFragment).
        supportFragmentManager.executePendingTransactions()
    }

    /** The feed tab's page (the root's second), once the root has built its pages. */
    private val feedPage: FeedFragment?
        get() = getRootFragment()?.fragments?.getOrNull(1) as? FeedFragment

    private fun getRootFragment(): DashboardRootFragment? =
        supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as? DashboardRootFragment

    // Only the screen on top builds the toolbar's menu and takes its taps: a screen hidden under another stays resumed, and
    // its menu would show and act there (the own profile's Block under another swimmer's). Its menu comes back as its screen
    // shows again (the back stack's listener builds the menu again).
    override fun addMenuProvider(provider: MenuProvider, owner: LifecycleOwner, state: Lifecycle.State) {
        fun onTop() = generateSequence(owner as? Fragment) { it.parentFragment }.none { it.isHidden }
        super.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = if (onTop()) provider.onCreateMenu(menu, menuInflater) else Unit
            override fun onPrepareMenu(menu: Menu) = if (onTop()) provider.onPrepareMenu(menu) else Unit
            override fun onMenuItemSelected(menuItem: MenuItem) = onTop() && provider.onMenuItemSelected(menuItem)
            override fun onMenuClosed(menu: Menu) = provider.onMenuClosed(menu)
        }, owner, state)
    }

    /** Adds a screen over the current one, keeping the back stack; the host toolbar shows over it (the tabs hide it). */
    private fun openScreen(fragment: Fragment, tag: String = fragment.javaClass.simpleName) {
        setToolbarVisible(true)
        addFragment(ViewIds.dashboardFrame, fragment, tag)
    }

    /** Called when a swim finished processing: the tab pages reload their data. */
    fun refreshData() {
        getRootFragment()?.showSelectedFragment()
    }

    /** The form-score onboarding carousel's call to action opens the swims' form scores. */
    fun onFormScoreOnboardingCtaClicked() {
        presenter.showShareDialog("form_score_profile_detail", "")
    }

    // region DashboardRootFragmentInteractor

    override fun getSelectedTabIndex(): Int = selectedTabIndex

    override fun onFragmentSelected(fragment: Fragment?) {
        fragment?.takeIf { isShowingRootFragment }?.let { currentFragment = it }
    }

    override fun scrollToGeneratedWorkouts() {
        ShowGeneratedWorkoutsCoachmarkAction.invoke()
    }

    override fun isTabAvailable(tabIndex: Int): Boolean = tabIndex in 0 until (getRootFragment()?.fragments?.size ?: 0)

    override fun setToolbarVisible(visible: Boolean) {
        binding.toolbarDashboard.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setAppBarExpanded(expanded: Boolean) {
        binding.dashboardLogoImage.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    override fun onPageChanged(index: Int) {
        selectedTabIndex = index
    }

    // The root fragment reports the tab page now on screen; while a screen is over the tabs, that screen stays the one
    // that the next screen hides.
    override fun showFragment(fragment: Fragment) {
        if (isShowingRootFragment) currentFragment = fragment
    }

    override fun openPost(showToast: Boolean, postId: String) {
        presenter.showInviteSent("externalSharing", postId, false)
    }

    override fun onWorkoutsPopupShown() {
        selectedTabIndex = 2
    }

    override fun setCalvoZoOnboardingShown(shown: Boolean) {
        if (shown) getRootFragment()?.selectTab(4)
    }

    override fun showCalvoZoTab() {
        getRootFragment()?.selectTab(4)
    }

    override fun showCalvoZoOnboarding() {
        getRootFragment()?.selectTab(4)
    }

    // endregion

    // region DashboardScreenView

    override fun getCurrentFragment(): Fragment? = supportFragmentManager.findFragmentById(ViewIds.dashboardFrame)

    private fun showRootTab(tabIndex: Int) {
        popBackStackTo(DashboardRootFragment.TAG, false)
        getRootFragment()?.selectTab(tabIndex)
    }

    override fun showFeed() = showRootTab(1)

    override fun showPlans() = showRootTab(2)

    override fun showProfile() = showRootTab(0)

    override fun showSettings() = showRootTab(3)

    override fun showPageContent(gogglesState: GogglesState?) {
        gogglesState?.let { getRootFragment()?.setPageState(it) }
        showRootTab(3)
    }

    override fun showActivityPost(userActivityPost: UserActivityPost) = openActivityDetail(userActivityPost, "")

    override fun showError(throwable: Throwable) = handleInteractorError(throwable)

    override fun showNoNetwork() = showOfflineIndicator()

    override fun showOfflineBanner() = showOfflineIndicator()

    override fun hideNoNetwork() {
        binding.toolbarDashboardDescription.visibility = View.GONE
    }

    // The post of a push or link (comment, like, mention, sharing): its details, with its comments over them when flag is set.
    override fun setTitle(flag: Boolean, title: String?) {
        title ?: return
        openScreen(ActivityPostDetailsFragment.newInstance(title, "push_notification"))
        if (flag) setActivityLiked(true, title)
    }

    // The activityUpload push and the activity_overview link: the post's details.
    override fun showEmailError(error: String?) = setTitle(false, error)

    // A page that gives the toolbar its title uses it: the toolbar shows (the tab pages give theirs as their menu shows,
    // after the root hid it on their selection).
    private fun showToolbarTitle(flag: Boolean, title: String?) {
        binding.toolbarDashboardTitle.text = title
        binding.toolbarDashboardTitle.visibility = if (flag) View.VISIBLE else View.GONE
        if (flag) setToolbarVisible(true)
    }

    override fun showTitle(title: String?) = showToolbarTitle(true, title)

    override fun setSubtitle(flag: Boolean, subtitle: String?) {
        binding.toolbarDashboardDescription.text = subtitle
        binding.toolbarDashboardDescription.visibility = if (flag) View.VISIBLE else View.GONE
    }

    override fun showBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun hideBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun showSpinner() = setLoadingIndicator(true)

    override fun hideSpinner() = setLoadingIndicator(false)

    override fun setProgressVisible(visible: Boolean) = setLoadingIndicator(visible)

    override fun setLoadingIndicator(loading: Boolean) {
        binding.toolbarDashboardSpinner.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showBottomBar() = setBottomNavEnabled(true)

    override fun hideBottomBar() = setBottomNavEnabled(false)

    override fun setBottomNavEnabled(enabled: Boolean) {
        getRootFragment()?.setTabsVisible(enabled)
    }

    override fun showBookmarks() = openScreen(BookmarkedWorkoutsFragment.newInstance("dashboard"))

    override fun swapToDalleRen(collectionConfig: CollectionConfig?, flag: Boolean, text: String?) {
        collectionConfig?.let { openScreen(DalleRenFragment.newInstance(it, flag, text)) }
    }

    override fun swapToBookmarkedWorkouts(text: String?) = openScreen(BookmarkedWorkoutsFragment.newInstance(text))

    override fun swapToElvoMex(text: String?) = openScreen(ElvoMexFragment.newInstance(text))

    override fun swapToViewGarbeNor(firstText: String?, secondText: String?) = openScreen(GarbeNorFragment.newInstance(firstText ?: "", secondText))

    override fun swapToWeeklyGoal(text: String?) = openScreen(MyWeeklyGoalFragment.newInstance(text))

    // The screens below draw these parts themselves; this activity's layout has no counterpart.
    override fun showBleStatus(formBleState: FormBleState?, deviceState: BleDeviceManager.DeviceState?) {}
    override fun clearFilters() {}
    override fun clearSearch() {}
    override fun hideCategory() {}
    // A partner service's code was posted: the swimmer is told it is connected.
    override fun hideBookmarks() = showToast(getString(StringResourceIds.externalServices_connected), Toast.LENGTH_LONG)
    override fun hideFab() {}
    override fun hideInviteSheet() {}
    override fun hideBanner() {}
    override fun hideEmptyPlans() {}
    override fun hideGoalsEmpty() {}
    override fun hideProfile() {}
    // Adding the score to the goggles' dashboard failed.
    override fun hideSettings() = showGenericErrorDialog(false)
    override fun hideWeekPicker() {}
    // The duplicate-screen check: a screen of this tag is already open.
    override fun isBookmarked(text: String?): Boolean = text != null && supportFragmentManager.findFragmentByTag(text) != null
    // A partner service's authorisation or code failed.
    override fun setFabVisible(visible: Boolean) = if (!visible) showGenericErrorDialog(false) else Unit
    override fun setMenuEnabled(enabled: Boolean) {}
    override fun setRefreshEnabled(enabled: Boolean) {}
    override fun setSearchEnabled(enabled: Boolean) {}
    override fun setSortOrder(swimEnvironment: SwimEnvironment?, flag: Boolean) {}
    override fun setSwipeRefresh(refreshing: Boolean) {}
    override fun showCategory(category: String?) {}
    override fun showEmail(email: String?) {}
    override fun showRetry() {}
    // The server's error message.
    override fun showSearchHint(hint: String?) {
        createAlertDialog(getString(StringResourceIds.err_generic_title), hint, getString(StringResourceIds.generic_okay), null, null, null, false, false)
    }
    // Another swimmer's profile opens over the current screen: the keyboard of a comment being typed closes first.
    override fun showWeekPicker() = hideKeyboard()
    @Suppress("UNCHECKED_CAST")
    override fun showWorkoutFilter(items: ArrayList<*>?, firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, fourthFlag: Boolean, fifthFlag: Boolean, sixthFlag: Boolean, text: String?, firstCallback: Function0<*>?, secondCallback: Function0<*>?) =
        openCarousel(items ?: ArrayList<Carousel>(), firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, text, firstCallback as (() -> Unit)?, secondCallback as (() -> Unit)?)
    // The form score's details ("form_score_profile_detail"): the screen loads the profile's Form Score by its lookup name.
    override fun showWorkoutList(firstList: List<*>?, secondList: List<*>?, text: String?, firstFlag: Boolean, secondFlag: Boolean) =
        openScreen(SolteNexScoreDetailsFragment.newInstance(SolteNexMetrics(), "normalizedSwimdexAvg", text ?: ""))
    // The upload push of a swimmer's only swim: its achievements, once the server has named some not celebrated yet
    // (the screen shows them from the achievement model that it shares with the dashboard).
    override fun showEmptyPlans() {
        val model = androidx.lifecycle.ViewModelProvider(this)[app.connections.AchievementViewModel::class.java]
        model.achievementList.observe(this, object : androidx.lifecycle.Observer<MutableList<com.lorvitia.formandroid.model.useractivitypost.ActivityAchievement>> {
            override fun onChanged(value: MutableList<com.lorvitia.formandroid.model.useractivitypost.ActivityAchievement>) {
                if (value.isEmpty()) return
                model.achievementList.removeObserver(this)
                openScreen(ElleVioFragment.createFragment())
            }
        })
        model.loadAchievements()
    }
    override fun showGoalsEmpty() {}
    override fun showEmptyState() {}
    override fun showNoResults() {}
    // The gift activation's result sheet, as the pairing screens show it; the callback runs as it is dismissed.
    override fun showMafActivationCompletedBottomSheetDialog(firstFlag: Boolean, secondFlag: Boolean, function0Callback: Function0<*>?) {
        if (supportFragmentManager.findFragmentByTag(MafCompletedBottomSheetFragment.TAG) != null) return
        val sheet = MafCompletedBottomSheetFragment.newInstance(firstFlag, secondFlag)
        sheet.showNow(supportFragmentManager, MafCompletedBottomSheetFragment.TAG)
        function0Callback?.let { onDismiss -> sheet.dialog?.setOnDismissListener { onDismiss.invoke(); sheet.dismissSheet() } }
    }

    // A contact's invitation, once the presenter found its e-mail free: the sheet's button e-mails it and marks the contact invited.
    override fun showInviteSheet(bottomSheet: BottomSheetDialog?, contactMembersSearchFragment: ContactMembersSearchFragment?, formButtonInvite: FormButtonInvite?, inviteContactUser: InviteContactUser?) {
        val contact = inviteContactUser ?: return
        createDefaultFormDialogWithText(getString(StringResourceIds.search_friends_contacts_dialog_title), contact.email,
            getString(StringResourceIds.search_friends_contacts_dialog_positiveButton), getString(StringResourceIds.generic_cancel), {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contact.email))
                    .putExtra(Intent.EXTRA_TEXT, getString(StringResourceIds.search_friends_contacts_dialog_message_email)))
                UserPreferences.getInstance().toggleInvitedContactId(true, contact.id)
                formButtonInvite?.let { InviteStateUpdater.markInvited(it) }
            })
    }

    // The screens the presenter opens once it has fetched what they show.
    // The goggles settings, or for a swimmer without goggles the no-goggles settings.
    override fun hidePlans() = openScreen(if (BleDeviceManager.getInstance()?.device != null) GogglesSettingsFragment.newInstance(false) else GogglesSettingsFragment3.newInstance(false))
    override fun showPlanDetails(userPlanDetails: UserPlanDetails?) = showPlanProgress(userPlanDetails, 0, null)
    override fun showPlanProgress(userPlanDetails: UserPlanDetails?, index: Int, text: String?) {
        userPlanDetails?.let { openScreen(MyPlanFragment.newInstance(it, index, text)) }
    }
    override fun showTimeline(firstText: String?, flag: Boolean, first: Int, second: Int, secondText: String?) =
        openFollowList(firstText ?: "", flag, first, second, secondText ?: "")
    override fun showWorkoutDetails(flag: Boolean, workoutDetails: WorkoutDetails?, text: String?) = openWorkoutDetails(workoutDetails, text)
    @Suppress("UNCHECKED_CAST")
    override fun showPage(parcelablePage: ParcelablePage<*>?) = openPage(parcelablePage as ParcelablePage<Notification>?)
    override fun showImage(uri: Uri?, browserCompletable: DisposableCompletableObserver?) = openUri(uri, browserCompletable)
    override fun showCollectionName(name: String?) = openUrl(name)
    override fun swapToPlanDetails(firstText: String?, secondText: String?) = openPlanDetails(firstText ?: "", secondText)
    override fun swapToWorkoutDetails(firstText: String?, secondText: String?) {
        firstText?.let { openScreen(WorkoutDetailsFragment.createWithId(it, secondText ?: "")) }
    }
    override fun viewUserProfile(user: User?, text: String?) = openScreen(ViewProfileFragment.newInstance(user, true, text))

    override fun updateBleState(bleState: FormBleState?, bleOperation: BleDeviceManager.BleOperation?) {
        getRootFragment()?.updateSyncState(bleOperation != null, bleState == null)
    }

    override fun onUnauthorized(message: String?) = handleUnauthLogout(message)

    // The screen on top leaves without being asked (the app closes it itself, or its back was answered): no
    // leave-warning; the host takes up the screen under it. The tab pages stay.
    override fun dismissScreen() {
        if (!supportFragmentManager.isStateSaved && supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
            resetToLastFragment()
        }
    }

    override fun openFeed(onlyMe: Boolean) = showRootTab(1)

    override fun showHome() = showRootTab(0)

    override fun showWorkouts() = showRootTab(2)

    override fun showAbout() = openScreen(AboutSettingsFragment.newInstance())

    override fun showAllPlans(cameFrom: String) = openScreen(AllPlansFragment.newInstance(cameFrom))

    override fun showAllWorkouts() = openScreen(AllWorkoutsFragment.newInstance())

    override fun showBelviNix(resync: Boolean) = openScreen(BelviNixFragment.newInstance(resync))

    override fun showCustomWorkouts(isDuplicating: Boolean) = openScreen(CustomWorkoutsFragment.newInstance(isDuplicating))

    override fun showDorneTec() = openScreen(DorneTecFragment.newInstance("dashboard"))

    override fun showEvnoTor(isFromAccessories: Boolean) = openScreen(EvnoTorFragment.newInstance(isFromAccessories))

    override fun showFirstSwimFeedback() = openScreen(SwimFeedbackFragment.newInstance())

    override fun showMelnoTra() = openScreen(MelnoTraFragment.newInstance())

    override fun showNotificationSettings() = openScreen(NotificationSettingsFragment.newInstance())

    override fun showPairGoggles() = startActivity(Intent(this, PairingDeviceActivity::class.java))

    override fun showPaywall() = openScreen(PaywallFragment.newInstance("dashboard", false))

    override fun showPrivacySettings() = openScreen(PrivacySettingsFragment.newInstance())

    override fun showProfileSettings() = openScreen(SettingsFragment.newInstance())

    override fun showSolraVexData(exportSwims: Boolean, id: String?) = openScreen(SolraVexFragment.newInstance(exportSwims, id))

    override fun showStats(userId: String) = openScreen(ViewProfileStatsFragment.newInstance(userId))

    override fun showUserGuide() = openScreen(UserGuideFragment.newInstance())

    override fun showWeeklyGoals(cameFrom: String?) = openScreen(MyWeeklyGoalFragment.newInstance(cameFrom))

    override fun showWorkoutTextParser() = openScreen(WorkoutTextParserFragment.newInstance())

    override fun showZenlaTo() = openScreen(ZenlaToFragment.newInstance("", false, "", "dashboard"))

    override fun showAuthError(debugLogMessage: String?) = handleUnauthLogout(debugLogMessage)

    override fun hideProgress() = setLoadingIndicator(false)

    // After an update that brings dashboards (GogglesOtaPresenter sets the flag) their onboarding comes over the list once.
    override fun showGogglesDashboards() {
        openScreen(GogglesDashboardsFragment.createFragment())
        if (UserPreferences.getInstance().getBoolean("shouldShowDashboardIntro", false)) openScreen(DashboardOnboardingFragment())
    }

    override fun showSwimDashboard(swimEnvironment: SwimEnvironment?, fromNotification: Boolean) = showGogglesDashboards()

    override fun showExternalServices() = openScreen(ExternalServicesFragment.newInstance())

    override fun showCoaching(linkId: String?) = showRootTab(4)

    override fun showSearch(isFromViewFriendsFragment: Boolean) = openScreen(SearchMembersFragment.newInstance(isFromViewFriendsFragment))

    override fun showConnectedDevices(fromNotification: Boolean) = openScreen(AccessoriesFragment.newInstance())

    override fun showSwimHistory() = openScreen(SwimHistoryFragment.newInstance())

    override fun showAllGoals() = openScreen(GarbeNorFragment.newInstance("", "dashboard"))

    override fun showGiftActivation() = openScreen(RedeemCodeFragment.newInstance())

    override fun openPlanDetails(planId: String, cameFrom: String?) = openScreen(PlanDetailsFragment.newPlanFragmentById(planId, cameFrom ?: ""))

    override fun showSwimStraightEducation() = showUserGuide()

    override fun showSwimStraightOnboarding() = showUserGuide()

    override fun showSwimStraightPaywall() = openScreen(PaywallFragment.newInstance("swimStraightPaywall", false))

    // Imports from TriDot and TrainingPeaks: the service's authorisation opens; its return link brings the code (openServiceLink).
    override fun showTriDotSetup() = presenter.refreshInvites()

    override fun showTrainingPeaksSetup() = presenter.clearInvites()

    // endregion

    // region Host contracts of the screens this activity hosts

    /** Opens a screen by the name the presenter knows (deep links, carousel and banner calls to action). */
    private fun openScreenByName(screen: String, linkId: String?) = presenter.showShareDialog(screen, linkId ?: "")

    /** The carousel some screens show over the dashboard; its two calls to action run the given actions. */
    private fun openCarousel(items: ArrayList<*>, hasSkipOption: Boolean, hasHeaderOneTitle: Boolean, hasYellowBackground: Boolean,
                             onlyLastPageDismiss: Boolean, isPlanOnboarding: Boolean, isScrollable: Boolean, screenView: String?,
                             primaryAction: (() -> Unit)?, secondaryAction: (() -> Unit)?) {
        @Suppress("UNCHECKED_CAST")
        val fragment = CarouselFragment.newInstance(items as ArrayList<Carousel>, hasSkipOption, hasHeaderOneTitle, hasYellowBackground,
            onlyLastPageDismiss, isPlanOnboarding, isScrollable, screenView) as CarouselFragment
        fragment.setPrimaryClickListener(primaryAction)
        fragment.setSecondaryClickListener(secondaryAction)
        openScreen(fragment, CarouselFragment.tag)
    }

    private fun openWorkoutDetails(workoutDetails: WorkoutDetails?, cameFrom: String?, workoutFromCollection: String = "", collectionIndex: Int = -1,
                                   collectionName: String = "", isOwnActivity: Boolean = false, activityDateTime: Instant? = null) {
        workoutDetails ?: return
        openScreen(WorkoutDetailsFragment.createWithDetails(workoutDetails, cameFrom ?: "", "", "", isOwnActivity,
            workoutFromCollection, collectionIndex, collectionName, false, activityDateTime))
    }

    // DashboardNavigator: the toolbar, progress and messages of the dashboard host
    override fun getCurrentTab(): Int = selectedTabIndex
    override fun hideKeyboard() = hideSoftKeyboard(currentFocus)
    override fun isFragmentVisible(fragment: Fragment?): Boolean = fragment != null && (getCurrentFragment() === fragment ||
        isShowingRootFragment && getRootFragment()?.fragments?.getOrNull(selectedTabIndex) === fragment)
    // Screens call it once they have left (from onDestroy: the tab pages, profiles, searches, collections, guides),
    // as their menu shows (the no-goggles and update pages) and as their back goes to the host (the dashboards
    // list): the host takes up the screen now on top. It closes none (the back callback closes the dashboards list).
    override fun navigateBack() = resetToLastFragment()
    override fun navigateToWorkoutDetails(workoutDetails: WorkoutDetails?, firstText: String?, secondText: String?, firstFlag: Boolean, thirdText: String?,
                                          index: Int, fourthText: String?, secondFlag: Boolean, thirdFlag: Boolean, fifthText: String?, instant: Instant?) {
        workoutDetails ?: return
        openScreen(WorkoutDetailsFragment.createWithDetails(workoutDetails, fifthText ?: "", firstText ?: "", secondText ?: "", firstFlag,
            thirdText ?: "", index, fourthText ?: "", secondFlag, instant))
    }
    // The screens pass colour resources here: the toolbar's background.
    override fun setBadgeCount(count: Int) = binding.toolbarDashboard.setBackgroundColor(getColor(count))
    override fun setBottomBarEnabled(enabled: Boolean) = setBottomNavEnabled(enabled)
    override fun setClickListener(clickListener: Function1<Any?, Any?>?) {
        binding.toolbarDashboardTitle.setOnClickListener { clickListener?.invoke(it) }
    }
    override fun setNavigationClickListener(listener: Function0<Unit>?) {
        binding.toolbarDashboard.setNavigationOnClickListener { listener?.invoke() }
    }
    override fun setDescriptionClickListener(enabled: Boolean, clickListener: Function1<Any?, Any?>?) {
        binding.toolbarDashboardDescription.setOnClickListener(if (enabled) View.OnClickListener { clickListener?.invoke(it) } else null)
    }
    override fun setLoading(loading: Boolean) = setLoadingIndicator(loading)
    // The host toolbar: home, which has its own, and the screens with their own header pass false; the pages and screens
    // that show their title and items in it pass true (their back arrow is the navigation icon that they set).
    override fun setNavigationVisible(visible: Boolean) = setToolbarVisible(visible)
    // BaseFragment.updateNavigationIcon passes true for the pages and screens that use the host toolbar (the tab pages other
    // than home, the screens over them), and a swim's social screen as its comments close: the toolbar shows, and the tab
    // bar stays.
    override fun setOfflineMode(offline: Boolean) = setToolbarVisible(offline)
    override fun setPageIndex(index: Int) = showRootTab(index)
    // The screens pass the colour of the toolbar's message line.
    override fun setProgressValue(value: Int) = binding.toolbarDashboardDescription.setTextColor(getColor(value))
    // Shows or hides the toolbar's message line (showErrorMessage and showToast fill it).
    override fun setRefreshing(refreshing: Boolean) {
        binding.toolbarDashboardDescription.visibility = if (refreshing) View.VISIBLE else View.GONE
    }
    // The screens pass the toolbar's navigation icon.
    override fun setSelectedTab(tab: Int) = binding.toolbarDashboard.setNavigationIcon(tab)
    // The tab pages do not swipe (DashboardRootFragment turns it off), so there is nothing to turn on.
    override fun setSwipeEnabled(enabled: Boolean) {}
    // A string resource is the title; a colour resource (the head coach tab) is the status bar's colour.
    override fun setTitleRes(titleRes: Int) {
        if (resources.getResourceTypeName(titleRes) == "color") window.statusBarColor = getColor(titleRes) else showToolbarTitle(true, getString(titleRes))
    }
    override fun setToolBarTitle(titleRes: Int, flag: Boolean) = showToolbarTitle(true, getString(titleRes).let { if (flag) it.uppercase() else it })
    override fun setToolBarTitle(title: String?, flag: Boolean) = showToolbarTitle(true, title?.let { if (flag) it.uppercase() else it })
    override fun showErrorMessage(message: String?, first: Int, second: Int?) {
        setSubtitle(true, message)
        binding.toolbarDashboardDescription.setCompoundDrawablesWithIntrinsicBounds(first, 0, 0, 0)
        second?.let { binding.toolbarDashboardDescription.setTextColor(getColor(it)) }
    }
    override fun showMessage(message: String?, value: Int) = showToast(message ?: "", value)
    override fun showProgress() = setLoadingIndicator(true)
    override fun showSnackbar(message: String?, first: Int, second: Int, flag: Boolean) {
        createSnackbar(message ?: "", first, second, flag).show()
    }
    // Asks before the update; Update opens the goggles' update screen over the current one.
    override fun showSoftwareUpdatePopup(firmwareUpdate: FirmwareUpdate?, firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
        createAlertDialog(getString(StringResourceIds.goggles_label_updateAvailable), firmwareUpdate?.releaseNotes,
            getString(StringResourceIds.text_goggles_settings_update), getString(StringResourceIds.generic_cancel),
            { _, _ -> startFirmwareUpdate(true) }, null, false, false)
    }
    // The update runs on the goggles tab, as the dashboard shows a running one (GOGGLES_OTA); the update screen's presenter
    // starts it from otaState PENDING, as on the pairing screen.
    override fun startFirmwareUpdate(userInitiated: Boolean) {
        BleDeviceManager.getInstance()?.otaState = BleDeviceManager.OtaState.PENDING
        showPageContent(GogglesState.GOGGLES_OTA)
    }
    // GogglesOtaInteractor: the update's start button (pairing only), its end and a low battery, as PairingDeviceActivity shows them.
    override fun onStartUpdate() = showPageContent(if (BleDeviceManager.isPaused()) GogglesState.GOGGLES_OTA else GogglesState.HAS_GOGGLES)
    override fun onRootScreenShown(rootScreen: Boolean) = if (rootScreen) setBottomNavEnabled(false) else Unit
    override fun onOtaFinished(isSuccess: Boolean, isRootOta: Boolean, isFirstUpdate: Boolean) {
        if (BleDeviceManager.isPaused()) return
        runOnUiThread {
            val bluetoothOff = BluetoothHelper.getInstance()?.isBluetoothEnabled() == false
            when {
                isSuccess -> createStandardBottomSheetFromInteractor(getString(StringResourceIds.dialog_update_complete_title), null,
                    getString(StringResourceIds.generic_okay), null, null, null, false, false, true, null, RawIds.checkmark_green_animation, 48f, 48f)
                bluetoothOff -> showUpdateSheet(StringResourceIds.dialog_enable_bluetooth_title, StringResourceIds.dialog_enable_bluetooth_message,
                    StringResourceIds.dialog_button_enable, DrawableIds.ic_bluetooth_large) { BluetoothHelper.getInstance()?.setBluetoothEnabled(true) }
                else -> showUpdateSheet(StringResourceIds.dialog_update_failed_title, StringResourceIds.dialog_update_failed_message,
                    StringResourceIds.dialog_button_tryAgain, DrawableIds.ic_alert_orange) { startFirmwareUpdate(true) }
            }
        }
    }
    override fun onLowBattery(isRootOta: Boolean) = runOnUiThread {
        showUpdateSheet(StringResourceIds.dialog_update_failed_title, StringResourceIds.dialog_low_battery_message,
            StringResourceIds.dialog_button_tryAgain, DrawableIds.ic_alert_orange) { startFirmwareUpdate(true) }
    }
    private fun showUpdateSheet(title: Int, message: Int, positive: Int, icon: Int, onPositive: () -> Unit) {
        createStandardBottomSheetFromInteractor(getString(title), getString(message), getString(positive), getString(StringResourceIds.generic_cancel),
            { onPositive() }, null, false, false, false, null, icon, 48f, 48f)
    }
    // The screens pass the toolbar's message line here.
    override fun showToast(message: String?) = setSubtitle(!message.isNullOrEmpty(), message)
    override fun showUserProfile(user: User?, label: String?) = viewUserProfile(user, label)
    // The edit profile's photo options, as profile setup takes them: the picker returns a document, the camera writes a file of this app.
    override fun onStoragePermissionGranted() = photoLauncher.launch(Intent.createChooser(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*"), null))
    override fun onCameraRequested() {
        val file = File.createTempFile("JPEG_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES)).also { photoPath = it.absolutePath }
        photoLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getString(StringResourceIds.file_provider_authority), file)))
    }
    private var photoPath = ""
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val document = result.data?.data
        if (result.resultCode != android.app.Activity.RESULT_OK) return@registerForActivityResult
        runCatching {
            if (document == null) ImageUtil.fixOrientationFromPath(ImageUtil.decodeFromPath(photoPath), photoPath)
            else contentResolver.openFileDescriptor(document, "r")!!.use { file ->
                ImageUtil.fixOrientationFromDescriptor(file.fileDescriptor, ImageUtil.decodeFromFileDescriptor(file.fileDescriptor)!!)
            }
        }.onFailure { AppLogger.logDebug(TAG, "Could not get image: ${it.message}") }.getOrNull()?.let { editProfile()?.onPhotoChosen(it) }
    }
    private fun editProfile() = supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().lastOrNull()

    // Posts, comments, likes and the activity feed
    // The comments of the post's social screen open over its card, with the keyboard when the comment box was tapped
    // (true) and without it when the list was swiped up (false), or close.
    override fun setCommentSheetExpanded(expanded: Boolean) {
        (getCurrentFragment() as? ActivityPostSocialFragment)?.showCommentsWithKeyboard(expanded)
    }
    override fun collapseCommentSheet() {
        (getCurrentFragment() as? ActivityPostSocialFragment)?.hideComments()
    }
    // BaseUserActivityFragment's post options call these: report, edit and export.
    override fun fetchUserProfile(userId: String) = openScreen(ReportIssueFragment.newInstance(userId))
    override fun deletePost(post: UserActivityPost) = openScreen(ActivityEditFragment.newInstance(post))
    // A feed pulled down, or a post's screen whose post was deleted: the feed tab reads its pages again.
    override fun refreshRequested() {
        refreshData()
        feedPage?.refreshFeeds()
    }
    // The post's social screen opens on its comments (true) or its likes (false).
    override fun setActivityLiked(liked: Boolean, activityId: String) = openScreen(ActivityPostSocialFragment.newInstance(liked, activityId))
    override fun onDialogClosed() {}
    // A post screen shown again whose post had left the cache (and completed its actions' subject): it follows the post's actions again.
    override fun onLoadRequested(activityId: String) =
        supportFragmentManager.fragments.filterIsInstance<BaseUserActivityFragment>().filter { it.userActivityPostId == activityId }.forEach { it.refreshFeed() }
    override fun setPostHidden(isHidden: Boolean, postId: String) = showSolraVexData(isHidden, postId)
    override fun setActiveSheet(sheet: Fragment?) {}
    override fun onSheetDismissed() {}
    override fun prepareEditor() {}
    // The editor's location: the place search, from the post's place; the chosen place goes back to the editor.
    override fun onLocationSelected(locationStats: LocationStats) =
        placeSearch.launch(Intent(this, PlacesAutoCompleteActivity::class.java).putExtra("currentLocationStats", locationStats))
    private val placeSearch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra("SEARCH_ACTIVITY_REQUEST_KEY", LocationStats::class.java)?.let { editPlace(it) }
    }
    private fun editPlace(place: LocationStats) = supportFragmentManager.fragments.filterIsInstance<ActivityEditFragment>().lastOrNull()?.selectLocation(place) ?: Unit
    // A post's place opens the map screen; that screen's save hands the place to the post editor under it.
    override fun saveLocation(locationStats: LocationStats?) {
        if (getCurrentFragment() !is ActivityPostLocationFragment) return locationStats?.let { openScreen(ActivityPostLocationFragment.newInstance(it)) } ?: Unit
        dismissScreen()
        locationStats?.let { editPlace(it) }
    }
    override fun animateTransition(isShowingCard: Boolean, transition: Transition) {
        android.transition.TransitionManager.beginDelayedTransition(binding.main2, transition)
    }
    override fun openActivityDetail(userActivityPost: UserActivityPost, screenName: String?) =
        openScreen(ActivityPostDetailsFragment.newInstance(userActivityPost.id, screenName))
    override fun openWorkoutFromInteractor(workoutDetails: WorkoutDetails, isOwnActivity: Boolean, showDetails: Boolean, dateTimeOfActivity: Instant?) =
        openWorkoutDetails(workoutDetails, "", isOwnActivity = isOwnActivity, activityDateTime = dateTimeOfActivity)
    override fun openPost(userActivityPost: UserActivityPost, screenName: String?) = openActivityDetail(userActivityPost, screenName)
    override fun showFollowDialog(listener: DialogInterface.OnClickListener, user: User) = showUnfollowConfirmation(listener, user)
    override fun showUnfollowConfirmation(listener: DialogInterface.OnClickListener, user: User) {
        createAlertDialog(getString(StringResourceIds.unfollow_private_user_title), user.fullName,
            getString(StringResourceIds.unfollow_private_user_positive_button), getString(StringResourceIds.generic_cancel), listener, null, true, false)
    }
    override fun openIxriLinLink(screen: String, ctaId: String?) = openScreenByName(screen, ctaId)
    override fun onIxriLinClicked(feedIxriLin: FeedIxriLin) = openScreen(ExpandedIxriLinFragment.newInstance(feedIxriLin))
    override fun onLinkClicked(ctaUrl: String, id: String) = openScreenByName(ctaUrl, id)
    override fun trackPostOpened(post: UserActivityPost, screenName: String?) = openActivityDetail(post, screenName)
    override fun openWorkoutDetails(workout: WorkoutDetails, showCommentsOnOpen: Boolean, showRecommendations: Boolean, initialPositionTime: Instant?) =
        openWorkoutDetails(workout, "feed", activityDateTime = initialPositionTime)
    // The likes page of the social screen opens the same sheet as its comments (its false: without the keyboard), or closes it.
    override fun closeLikesPopUp() = collapseCommentSheet()
    override fun setLikesPopUpVisible(shouldPopUp: Boolean) = setCommentSheetExpanded(shouldPopUp)
    // The feed's search menu calls it (with false, as it is not the friends screen): it opens the find-members screen.
    override fun setSearchActive(active: Boolean) = showSearch(active)
    override fun setHasRequests(hasRequests: Boolean) {
        feedPage?.setSearchVisible(hasRequests)
    }
    override fun showPreviewFragment(fragment: Fragment) = openScreen(fragment)
    override fun openMetricSheet(focusMetricList: List<SolteNexMetrics>, calvoZoMetricList: List<SolteNexMetrics>, activityId: String, showTrends: Boolean, isCurrentUserSubscribed: Boolean) {
        (focusMetricList + calvoZoMetricList).firstOrNull()?.let { openMetric(it, activityId, isCurrentUserSubscribed) }
    }
    override fun setZonesEditEnabled(enabled: Boolean) = openZonesScreen()
    override fun openStrokeStats() = openScreen(DetailedActivityFragment.newInstance())
    override fun openBreakdown(source: String) = openScreen(DetailedActivityFragment.newInstance())
    override fun openWorkoutReview(activityId: String, workout: WorkoutDetails) = openScreen(WorkoutRatingFragment.newInstance(activityId, workout))
    override fun showCarousel(carousels: ArrayList<out Any?>, shouldShowPager: Boolean, autoLoop: Boolean, digitsClickable: Boolean, clickableDigits: Boolean, isForTrial: Boolean, isFirstLaunch: Boolean, sendToUserBoundActivity: String?, onDone: (() -> Unit)?, onRemindLaterDone: (() -> Unit)?) =
        openCarousel(carousels, shouldShowPager, autoLoop, digitsClickable, clickableDigits, isForTrial, isFirstLaunch, sendToUserBoundActivity, onDone, onRemindLaterDone)
    // The open-water charts' row takes its height from the screen's: the dashboard frame's.
    override fun getSwimPosition(): Int = binding.dashboardFrame.height
    override fun openMetric(metric: SolteNexMetrics, activityId: String, subscribed: Boolean) =
        openScreen(SolteNexScoreDetailsFragment.newInstance(metric, metric.lookupName ?: "", activityId))
    // The details' SWOLF per length (a pool swim) and route map (open water) open the swim's SWOLF and map screens.
    override fun openFullDetails() {
        val post = (getCurrentFragment() as? ActivityPostDetailsFragment)?.userActivityPost ?: return
        openScreen(if (post.isOpenWaterActivity()) OpenWaterMapFragment.newInstance(post.id)
            else SwolfDetailFragment.newInstance().apply { arguments = Bundle().apply { putString("activityPostId", post.id) } })
    }
    override fun openHrTips(contentPageId: String) = openScreen(VeldeLioFragment.newInstance(contentPageId))
    // The map's "i": the map screens turn the map's own attribution off and leave it to this dialog, whose rows open their pages.
    override fun attachMapDelegate(mapAttributionDelegate: MapAttributionDelegate) {
        val attributions = mapAttributionDelegate.parseAttributions(this, com.mapbox.maps.plugin.attribution.AttributionParserConfig())
        androidx.appcompat.app.AlertDialog.Builder(this).setTitle(StringResourceIds.activity_openWater_mapAttribution_dialogTitle)
            .setItems(attributions.map { it.title }.toTypedArray()) { _, which -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attributions[which].url))) }
            .show()
    }
    override fun openSwimDetails() = openScreen(DetailedActivityFragment.newInstance())
    override fun openPostOptions(post: UserActivityPost) = openScreen(ShareActivityFragment.newInstance(post))
    // A post's details show: the feed tab follows the post's actions (an edit, a like), so that its card shows them.
    override fun onActivityDetailsShown() {
        feedPage?.refreshChildFragments()
    }

    // Notifications
    override fun setNotificationPage(notificationPage: ParcelablePage<Notification>) =
        (getRootFragment()?.fragments?.getOrNull(0) as? HomeFragment)?.onNotificationPageReceived(notificationPage) ?: Unit
    // The notifications screen loads its pages itself.
    override fun loadNotifications(footerScreenName: String?) {}
    override fun pauseTracking() {}
    override fun setErrorState(errorState: GogglesState?) = showPageContent(errorState)
    override fun openLink(linkId: String) = openScreenByName(linkId, "")
    override fun openWorkoutComments(isPlanShare: Boolean, workoutDetails: WorkoutDetails, origin: String) =
        openScreen(CalraTorFragment.newInstance(true, workoutDetails, origin))
    // A notification's row for a swim's comment (true) or like (false) opens that swim, as the push of the same kind does.
    override fun openComments(isComments: Boolean, activityId: String) =
        presenter.showInviteSent(if (isComments) "activityComment" else "activityLike", activityId, false)

    // Home tab
    override fun openFormScoreDetails(metricsList: List<SolteNexMetrics>, workoutMetrics: List<SolteNexMetrics>, workoutId: String, isFromWorkout: Boolean, isCalvoZoTrialPeriod: Boolean) =
        openScreenByName("form_score_profile_detail", workoutId)
    override fun openSyncHelp() = showUserGuide()
    override fun openPersonalHistory() = showSwimHistory()
    override fun openImportSetupCarousel() = showExternalServices()
    override fun openTutorial() = openScreen(PersonalizedTutorialFragment.newInstance())
    override fun openSwimFeedback() = showFirstSwimFeedback()
    override fun openPage(page: ParcelablePage<Notification>?) = openScreen(ViewNotificationsFragment.newInstance(page))
    override fun openPersonalizedWorkout(workoutDetails: WorkoutDetails, previousPage: String) = openWorkoutDetails(workoutDetails, previousPage)
    override fun onCoachmarkDismissed() = getRootFragment()?.showFeedCoachmark() ?: Unit
    override fun openImportedWorkoutReview() = RemoteConfigUtil.TrainingPeaksCarousels.getTrainingPeaksReviewCarousel(this).let { if (it.isNotEmpty()) openCarousel(it, true, false, false, false, false, false, null, null, null) }
    override fun openGoalDetails(previousPage: String?) = showWeeklyGoals(previousPage)
    override fun openScreen(screen: String, linkId: String) = openScreenByName(screen, linkId)
    override fun openCoachCarousel() = showCoaching(null)
    override fun openCalvoZoLearnMore() = showCalvoZoOnboarding()
    override fun openDeviceSetup(previousPage: String?) = showPairGoggles()
    override fun openWorkoutReview(importedWorkoutId: String, isEstimated: Boolean, previousPage: String) = showBelviNix(false)
    override fun connectImports() = showExternalServices()
    override fun openEmptyWorkouts() = showWorkouts()
    override fun openProfileSettings() = showProfileSettings()
    override fun openFirmwareSync(isSetupRequired: Boolean) = if (isSetupRequired) showPairGoggles() else showPageContent(null)
    override fun openActivityPost(userActivityPost: UserActivityPost, previousPage: String?) = openPost(userActivityPost, previousPage)
    override fun openPlan(body: UserPlanDetails, planSource: Int, previousPage: String?) = openScreen(MyPlanFragment.newInstance(body, planSource, previousPage))

    // Workouts tab, collections, plans and the workout screens
    // The workouts tab's custom workouts tile calls openWorkoutList, its all workouts tile swapToCustomWorkouts.
    override fun openWorkoutList(autoplay: String) = showCustomWorkouts(false)
    override fun swapToCustomWorkouts(fromMenu: Boolean) = showAllWorkouts()
    override fun openAllPlans() = showAllPlans("workouts")
    override fun openBookmarks(fromScreen: String?) = swapToBookmarkedWorkouts(fromScreen)
    override fun openIxriLinCta(message: String, linkId: String) = openScreenByName(message, linkId)
    override fun openPlan(planDetails: PlanDetails) = openPlanDetails(planDetails)
    override fun openCreateFromText() = showWorkoutTextParser()
    override fun onBannersUpdated() {}
    override fun openSysaRo(sysaRo: CollectionConfig, isSeeAll: Boolean, fromScreen: String?) = openScreen(SysaRoFragment.newInstance(sysaRo, !isSeeAll, fromScreen))
    override fun openCollection(dalleRen: CollectionConfig?, isSeeAll: Boolean, fromScreen: String?) = swapToDalleRen(dalleRen, !isSeeAll, fromScreen)
    override fun showCollection(dalleRen: CollectionConfig, punchOut: Boolean, screenName: String?) = swapToDalleRen(dalleRen, !punchOut, screenName)
    override fun openDorneTec() = showDorneTec()
    override fun openPersonalizedWorkout(selectedWorkout: WorkoutDetails) = openWorkoutDetails(selectedWorkout, "workouts")
    override fun swapToMyPlan(planDetails: UserPlanDetails, blockId: Int, blockName: String) = openScreen(MyPlanFragment.newInstance(planDetails, 0, blockName))
    override fun openWorkoutsInfo() = showUserGuide()
    override fun openZenlaTo(planId: String, fromDashboard: Boolean, workoutStatus: String) = openScreen(ZenlaToFragment.newInstance(planId, false, workoutStatus, if (fromDashboard) "dashboard" else ""))
    override fun openPairGoggles() = showPairGoggles()
    override fun openGogglesPairing() = showPairGoggles()
    override fun openPurchaseFlow() = showPaywall()
    override fun openGiftActivation() = showGiftActivation()
    override fun openSubscriptionFlow() = showPaywall()
    override fun openSubscriptionPage() = showPaywall()
    override fun showPurchaseFlow() = showPaywall()
    override fun showSubscribePrompt() = showPaywall()
    override fun showSubscribeDialog() = showPaywall()
    override fun showUpgradeDialog() = showPaywall()
    override fun openPaywall() = showPaywall()
    // The plan details screen calls it as it opens, with an observer of the phone's Bluetooth adapter state
    // (STATE_OFF 10 and STATE_ON 12 refresh its sync state); its save button opens the paywall itself for a swimmer who is not a member.
    override fun openPaywall(observer: DisposableObserver<Any>) = observePurchase(observer)
    override fun showPairGogglesPrompt() = showPairGoggles()
    override fun onAddClick() = showAllWorkouts()
    override fun openWorkoutDetails(workoutDetails: WorkoutDetails) = openWorkoutDetails(workoutDetails, "")
    override fun openWorkoutDetails(workout: WorkoutDetails?, workoutSelectedFromScreen: String?, selectedDistance: String?) =
        openWorkoutDetails(workout, workoutSelectedFromScreen)
    override fun showWorkoutDetails(workoutDetails: WorkoutDetails) = openWorkoutDetails(workoutDetails, "custom_workouts")
    override fun navigateToWorkout(workoutDetails: WorkoutDetails, workoutFromCollection: String, collectionIndex: Int, collectionName: String) =
        openWorkoutDetails(workoutDetails, "collection", workoutFromCollection, collectionIndex, collectionName)
    override fun openWorkout(workout: WorkoutDetails, collectionSource: String, indexOfCollection: Int, collectionDisplayName: String) =
        openWorkoutDetails(workout, "workouts", collectionSource, indexOfCollection, collectionDisplayName)
    override fun openWorkout(workoutDetails: WorkoutDetails, sourceKey: String, step3Key: String) = openWorkoutDetails(workoutDetails, sourceKey)
    // The notifications' and the imports' workouts.
    override fun openWorkout(workout: WorkoutDetails?) = openWorkoutDetails(workout, "")
    override fun openWorkoutById(workoutId: String?, allowOfflineMode: Boolean, importedWorkoutSource: String?) = swapToWorkoutDetails(workoutId, importedWorkoutSource)
    override fun navigateToWorkouts() = showWorkouts()
    override fun onWorkoutSelected(workoutDetails: WorkoutDetails) = openWorkoutDetails(workoutDetails, "my_bookmarks")
    override fun notifyWorkoutsChanged() = refreshData()
    override fun showErrorMessage() = showGenericErrorDialog(false)
    // A micro sync of the workouts failed: the sync is left pending.
    override fun onSyncLeftPending() = presenter.showProgress()
    override fun onWorkoutsChanged() = refreshData()
    override fun onBookmarksChanged() = refreshData()
    override fun reloadWorkouts() = refreshData()
    override fun refreshWorkoutsList() = refreshData()
    override fun openRechargePortal(rechargePortalUrl: String) = openUrl(rechargePortalUrl)
    override fun openPlanDetails(planDetails: PlanDetails, filtersActive: Boolean) =
        openScreen(PlanDetailsFragment.newPlanFragment(planDetails, "all_plans", filtersActive))
    override fun openPlanDetails(details: PlanDetails) = openPlanDetails(details, false)
    override fun onPlanAction(cameFrom: String) = showAllPlans(cameFrom)
    override fun showCarousels(items: ArrayList<*>, autoStart: Boolean, isLooping: Boolean, showSkip: Boolean, showClose: Boolean, showIndicators: Boolean, fullScreen: Boolean, buttonText: String?, onFinished: (() -> Unit)?, onDismissed: (() -> Unit)?) =
        openCarousel(items, autoStart, isLooping, showSkip, showClose, showIndicators, fullScreen, buttonText, onFinished, onDismissed)
    override fun requestReview(userPlanDetails: UserPlanDetails) = openScreen(PlanRatingFragment.newInstance(userPlanDetails))
    override fun setToolbarSubtitle(subtitle: String?) = setSubtitle(true, subtitle)
    override fun setToolbarSubtitleVisible(visible: Boolean) = setRefreshing(visible)
    override fun setToolbarEndIcon(iconRes: Int) = binding.toolbarDashboardDoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
    override fun onPlanSelected(userPlanDetails: UserPlanDetails) = dismissScreen()
    override fun navigateScreen(screen: String, linkId: String) = openScreenByName(screen, linkId)
    override fun navigateToScreen(screen: String, linkId: String) = openScreenByName(screen, linkId)
    override fun refreshPlansView(show: Boolean) = refreshData()
    override fun addWorkout(workoutDetails: WorkoutDetails) = openWorkoutDetails(workoutDetails, "plan_details")
    override fun showPlanDialog(carousels: ArrayList<*>, wasFollowing: Boolean, isSuccess: Boolean, isToggling: Boolean, isPlanSaving: Boolean, isHeader: Boolean, isFollowing: Boolean, data: String?, accept: (() -> Unit)?, cancel: (() -> Unit)?) =
        openCarousel(carousels, wasFollowing, isSuccess, isToggling, isPlanSaving, isHeader, isFollowing, data, accept, cancel)
    override fun showLoading() = setLoadingIndicator(true)
    // The workouts tab and the plan details screen hear the adapter's BluetoothAdapter.STATE_* numbers through it.
    @Suppress("UNCHECKED_CAST")
    override fun observePurchase(observer: DisposableObserver<Any>) = addAdapterObserver(observer as DisposableObserver<Int>)
    override fun addConnectivityObserver(observer: DisposableObserver<Int>) = addAdapterObserver(observer)
    override fun onHostActionRequested() = dismissScreen()
    override fun duplicateOrSaveWorkout(workoutId: String, shouldDuplicate: Boolean, source: String) =
        openScreen(ZenlaToFragment.newInstance(workoutId, shouldDuplicate, "", source))
    override fun openComments(showUserInteractionsFragment: Boolean, workoutDetails: WorkoutDetails?, reactionObjectId: String?) {
        workoutDetails?.let { openScreen(CalraTorFragment.newInstance(!showUserInteractionsFragment, it, "workout_details")) }
    }
    override fun onEquipmentSelected(workoutEquipment: WorkoutEquipment?) = showUserGuide()
    override fun onDrillsSelected(workoutDrills: ArrayList<WorkoutDrill>) = showWorkoutDrills(workoutDrills)
    override fun onSavedStateChanged(isSaved: Boolean?, workoutId: String, isEditing: Boolean) = refreshData()
    override fun updateWorkoutDetails(workoutDetails: WorkoutDetails) = refreshData()
    override fun showSwumActivity(activityId: String?) = activityId?.let { openPost(false, it) } ?: Unit
    override fun onFocusModeSelected(focusModeName: String?) = showUserGuide()
    override fun showHelpScreen(screenKey: String) = openScreenByName(screenKey, "")
    override fun showZenlaToCarousel(carouselInstructions: ArrayList<*>, shouldShowStoryBook: Boolean, isTakeTour: Boolean, isStoryBook: Boolean, isNewUser: Boolean, isCustomizable: Boolean, shouldSortRandom: Boolean, screenName: String, postCarouselCallback: (() -> Unit)?, onStoryBookCompletionRegistered: (() -> Unit)?) =
        openCarousel(carouselInstructions, shouldShowStoryBook, isTakeTour, isStoryBook, isNewUser, isCustomizable, shouldSortRandom, screenName, postCarouselCallback, onStoryBookCompletionRegistered)
    override fun openWorkoutChart(workoutDetails: WorkoutDetails) = openScreen(CalraTorFragment.newInstance(false, workoutDetails, "workout_chart"))

    // The workout builder
    override fun openWorkoutPicker(preloadedWorkouts: ArrayList<Carousel>, isAlreadyRepeatingWeek: Boolean, shouldDisableScrollView: Boolean, useSmallSisters: Boolean, allowDeleteWorkouts: Boolean, shouldLimitPlacesToMonday: Boolean, shouldClearDeleteOption: Boolean, source: String, onRecurringAddAllPlacesClickedAction: (() -> Unit)?, onRecurringResetPlacesClickedAction: (() -> Unit)?) =
        openCarousel(preloadedWorkouts, isAlreadyRepeatingWeek, shouldDisableScrollView, useSmallSisters, allowDeleteWorkouts, shouldLimitPlacesToMonday, shouldClearDeleteOption, source, onRecurringAddAllPlacesClickedAction, onRecurringResetPlacesClickedAction)
    override fun openTextParser() = showWorkoutTextParser()
    // The custom workouts screen opens the builder through it on a new workout: no id, the source as where it came from.
    override fun trackNewWorkout(source: String, isAddingToPlan: Boolean, ctaName: String) =
        openScreen(ZenlaToFragment.newInstance("", false, ctaName, source))
    override fun openWorkoutEditor(editingExistingPlan: Boolean?, workoutId: String, isEditing: Boolean) =
        openScreen(ZenlaToFragment.newInstance(workoutId, false, "", "custom_workouts"))
    override fun openEditor(isNewWorkout: Boolean?, workoutId: String?, forceNamedStage: Boolean) =
        openScreen(ZenlaToFragment.newInstance(workoutId ?: "", false, "", "imports"))
    override fun swapToSubsetDetails(subset: CustomWorkoutSet, subsetCache: ArrayList<CustomWorkoutSet>, hasReachedMaximumSubsets: Boolean, duplicatedWorkoutId: String?, existingWorkoutId: String?, sessionUuid: String) =
        openScreen(SubsetDetailsFragment.newInstance(subset, supportFragmentManager.fragments.filterIsInstance<ZenlaToFragment>().lastOrNull()?.customDrills ?: ArrayList(), hasReachedMaximumSubsets, duplicatedWorkoutId, existingWorkoutId, sessionUuid))
    override fun saveWorkout(workoutDetails: CustomWorkoutDetails, isDuplicating: Boolean, sessionUuid: String) =
        openScreen(ZenlaToDetailsFragment.newInstance(workoutDetails, isDuplicating, sessionUuid))
    override fun setShortCourseFlag(isShortCourse: Boolean) = UserPreferences.getInstance().putBoolean("isShortCourseDismissed", isShortCourse)
    override fun isShortCourseDismissed(): Boolean = UserPreferences.getInstance().getBoolean("isShortCourseDismissed", false)
    override fun getCustomWorkouts(forceRefresh: Boolean, source: String) = refreshData()
    override fun showCustomWorkouts(onboardingItems: ArrayList<*>, showCloseButton: Boolean, showBackButton: Boolean, showSkipButton: Boolean, showIndicators: Boolean, isValuePropScreen: Boolean, isNaturalLanguageParsingOption: Boolean, itemClickEventValue: String, onDismiss: (() -> Unit)?, onComplete: (() -> Unit)?) =
        openCarousel(onboardingItems, showCloseButton, showBackButton, showSkipButton, showIndicators, isValuePropScreen, isNaturalLanguageParsingOption, itemClickEventValue, onDismiss, onComplete)
    // An edit goes back to the workout's details under the builder, which read it again; a new workout opens its own.
    override fun openWorkout(isNewWorkout: Boolean, workoutId: String, isCreated: Boolean) {
        dismissScreen()
        if (isNewWorkout || getCurrentFragment() !is WorkoutDetailsFragment) swapToWorkoutDetails(workoutId, "workout_builder")
    }
    override fun setDetailsLoading(isLoading: Boolean) = setLoadingIndicator(isLoading)
    override fun openSetEditor(setGroup: CustomWorkoutSetGroup, setGroupCount: Int, duplicatedWorkoutId: String?, existingWorkoutId: String?, sessionUuid: String) =
        openScreen(EditSetDetailsFragment.newInstance(setGroup, setGroupCount, duplicatedWorkoutId, existingWorkoutId, sessionUuid))
    override fun saveSet(workoutSet: CustomWorkoutSetGroup?, duplicateSet: Boolean, deleteSet: Boolean) = dismissScreen()
    // The subset screen's save, duplicate or delete hands its subset to the builder under it, which then leaves itself.
    override fun updateWorkoutSubset(workoutSubset: CustomWorkoutSet, isDuplicate: Boolean, isDeleted: Boolean) {
        val builder = supportFragmentManager.fragments.filterIsInstance<ZenlaToFragment>().lastOrNull()
        if (isDuplicate) builder?.duplicateSubset(workoutSubset) else if (isDeleted) builder?.deleteSubset() else builder?.updateSubset(workoutSubset)
    }
    override fun saveCustomDrills(drills: ArrayList<CustomDrill>) { supportFragmentManager.fragments.filterIsInstance<ZenlaToFragment>().lastOrNull()?.customDrills = drills }
    override fun updateCustomDrill(customDrill: CustomDrill, isDrillDeleted: Boolean) = supportFragmentManager.fragments.filterIsInstance<ZenlaToFragment>().lastOrNull()?.updateCustomDrill(customDrill, isDrillDeleted) ?: Unit
    // The details step saved the workout (its id comes here): the step closes and the builder opens the saved workout's details.
    override fun loadWorkout(isCreating: Boolean, workoutName: String, showDialog: Boolean) {
        dismissScreen()
        (getCurrentFragment() as? ZenlaToFragment)?.openWorkoutDetails(workoutName)
    }
    override fun createWorkout(text: String?, showNotice: Boolean, source: String?) = showZenlaTo()
    override fun onBackRequested() = dismissScreen()
    override fun onCloseRequested() = dismissScreen()
    override fun beginSync() = setLoadingIndicator(true)
    override fun endSync() = setLoadingIndicator(false)

    // Skill education and the head coach
    override fun openMetricDetail(metric: SolteNexMetrics, selectedDate: String, isCrossSport: Boolean) =
        openScreen(SolteNexEducationFragment.newInstance(false, metric.name, metric.lookupName))
    override fun loadMetrics(metrics: List<SolteNexMetrics>, focusMetrics: List<SolteNexMetrics>, selectedDate: String, isCrossSport: Boolean, isCalvoZoTrialPeriod: Boolean) =
        openScreenByName("form_score_profile_detail", "")
    override fun openInfo() = showUserGuide()
    // The head coach tab's first showing: its onboarding carousel, once (the tab's later showings find it shown).
    override fun onCarouselDismissed() {
        UserPreferences.getInstance().putBoolean("shouldShowCalvoZoOnboardingCarousel", false)
        val pages = RemoteConfigUtil.CalvoZoCarousels.getCalvoZoOnboardingCarousel(this)
        if (pages.isNotEmpty()) openCarousel(pages, true, false, false, false, false, false, "head_coach_onboarding", null, null)
    }
    override fun onAction(action: String, value: String) = openScreenByName(action, value)
    override fun showSkillTutorial(name: String) = openScreen(EducationGogglesTutorialFragment.newInstance(name))
    override fun openCarouselContent(carouselContent: EducationCarouselContent) = openScreen(EducationCarouselFragment.newInstance(carouselContent))
    override fun showWorkoutDrills(drills: ArrayList<WorkoutDrill>) = openScreen(CyveVexFragment.newInstance(drills, null))
    override fun addWorkoutDrills(drills: ArrayList<WorkoutDrill>?) = drills?.let { showWorkoutDrills(it) } ?: Unit
    override fun setSubScreenActive(active: Boolean) = setBottomNavEnabled(!active)
    override fun openScoreTrendDetails(lookupName: String) = openScreen(CalvoZoTrendFragment.newInstance(lookupName))
    override fun openLearnMore() = RemoteConfigUtil.CalvoZoCarousels.getCalvoZoLearnMoreCarousel(this).let { if (it.isNotEmpty()) openCarousel(it, true, false, false, false, false, false, null, null, null) }
    override fun openTrendDetails() = openScreenByName("form_score_profile_detail", "")
    override fun onScoreByLengthClicked(actionText: String, metricName: String) = openScreen(SolteNexTableFragment.newInstance(actionText, metricName))
    override fun onCtaClicked(screen: String, linkId: String) = openScreenByName(screen, linkId)

    // Goggles tab, the goggles' settings and firmware update
    override fun showOtaScreen() = showRootTab(3)
    override fun showDashboard() {
        popBackStackTo(DashboardRootFragment.TAG, false)
    }
    override fun setGogglesTabState(visible: Boolean, isLast: Boolean) = getRootFragment()?.updateSyncState(visible, isLast) ?: Unit
    override fun setDeviceType(type: GogglesState) = getRootFragment()?.setPageState(type) ?: Unit
    // GogglesFragment's options list: 0 dashboards, 1 connected devices, 2 settings.
    override fun onSyncRequested() = showGogglesDashboards()
    override fun setSyncing(isSyncing: Boolean) = showConnectedDevices(false)
    override fun onSyncStarted() = openScreen(GogglesSettingsFragment.newInstance(false))
    override fun onSyncProgressUpdate() = getRootFragment()?.updateGogglesBadges() ?: Unit
    override fun onSyncCancelled() = setGogglesTabState(false, false)
    override fun onSyncFailed() = setGogglesTabState(false, false)
    override fun onNewDashboardAccepted(save: Boolean) = if (save) presenter.dismissInviteSheet() else Unit
    override fun onDiscardRequested() = dismissScreen()
    override fun onSecondaryActionRequested() = openGogglesStore()
    override fun onPrimaryActionRequested() = showPairGoggles()
    override fun openGogglesStore() = openScreenByName("rechargePortal", "")
    // The no-goggles tab's info item opens the no-goggles settings.
    override fun setGogglesInfoVisible(visible: Boolean) = openScreen(GogglesSettingsFragment3.newInstance(visible))
    override fun requestConnection(requestedExternally: Boolean) = showPairGoggles()
    override fun onAutoSyncToggle() = openScreen(GogglesAutoSyncSettingFragment.newInstance())
    override fun showObmeNix() = setDeviceType(GogglesState.NO_GOGGLES)
    override fun setDeviceState(state: GogglesState) = setDeviceType(state)
    // The goggles settings' advanced row: always-on heart rate.
    override fun onTutorialRequested() = openScreen(AdvancedSettingsFragment.newInstance())
    override fun onSettingsShown() {}
    override fun onDismiss() = dismissScreen()
    // The dashboards list's pool row: the pool dashboards' editor.
    override fun markCategoryViewed(swimCategory: SwimEnvironment, viewed: Boolean) = openScreen(DashboardEditFragment.newInstance(swimCategory))
    // The dashboard editors store the changed device settings on the server before they are pushed to the goggles.
    override fun updateDeviceInfo(deviceId: String, deviceInfo: FormBleDeviceInfo, deviceInfoObserver: DisposableSingleObserver<FormBleDeviceInfo>) {
        DevicesRepository.updateDevice(deviceId, deviceInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(deviceInfoObserver)
    }
    // Interactor.onDestroy, which the editors' host interfaces inherit, is the activity's own.
    public override fun onDestroy() = super.onDestroy()
    // The metrics editor, on back, hands its (already saved and synced) dashboard to the preview under it.
    override fun saveDashboard(deviceDashboard: DeviceDashboardResponse) =
        supportFragmentManager.fragments.filterIsInstance<DashboardPreviewFragment>().lastOrNull()?.setDashboard(deviceDashboard) ?: Unit
    override fun showScreenInfo() = showUserGuide()
    override fun swapToUserGuideNative(key: String?, includeGuide: Boolean) = openScreen(UserGuideNativeFragment.newInstance(key ?: "", includeGuide))
    override fun onNewLabelShown() {}
    override fun onResumeRequested() {}
    override fun onRefreshRequested() = refreshData()
    // The editor's add button is ready while the goggles are connected (a new dashboard is synced to them).
    override fun subscribeDashboards(observer: DisposableObserver<Boolean>) {
        BleDeviceManager.getInstance()?.subscribeConnectionState(object : DisposableObserver<FormBleState>() {
            override fun onNext(state: FormBleState) = if (observer.isDisposed) dispose() else observer.onNext(state == FormBleState.Connected)
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        }) ?: observer.onNext(false)
    }
    // A dashboard tapped in the editor, or just added there (isNew; the repository has labelled it new): its screens open.
    override fun saveDashboard(category: String, dashboard: DeviceDashboardResponse, isNew: Boolean) =
        openScreen(DashboardPreviewFragment.newInstance(category, dashboard, isNew))
    override fun onRetry() {}
    override fun setAttributionDelegate(delegate: MapAttributionDelegate) = attachMapDelegate(delegate)
    override fun showTalreVexDashboards(partnerTalreVexDashboard: DeviceDashboardResponse, genericTalreVexDashboard: DeviceDashboardResponse, hasLinkedTalreVex: Boolean) =
        openScreen(OpenWaterFragment.newInstance(partnerTalreVexDashboard, genericTalreVexDashboard, hasLinkedTalreVex))
    override fun showOpenWaterDashboards(openWaterDashboard: DeviceDashboardResponse, openWaterWithGpsDashboard: DeviceDashboardResponse, hasLinkedGpsDevice: Boolean) =
        openScreen(OpenWaterFragment.newInstance(openWaterDashboard, openWaterWithGpsDashboard, hasLinkedGpsDevice))
    override fun openInfo(screenName: String) = showUserGuide()
    override fun openDashboardScreen(swimCategory: String, screenType: String, deviceDashboard: DeviceDashboardResponse) =
        openScreen(GogglesDashboardMetricsFragment.newInstance(swimCategory, screenType, deviceDashboard))
    override fun openSelection(environment: String?, movementState: String?, deviceDashboardResponse: DeviceDashboardResponse?) {
        deviceDashboardResponse?.let { openScreen(DashboardPreviewFragment.newInstance(environment ?: "", it, true)) }
    }
    override fun pairDevice(goggleDevice: Boolean) = if (goggleDevice) showPairGoggles() else showConnectedDevices(false)
    override fun pairGpsDevice(goggleDevice: Boolean) = showConnectedDevices(false)
    // The open-water screen, as it shows, refreshes the dashboards that the goggles and the dashboard screens read.
    override fun loadDashboards() {
        DashboardRepository.getDashboards(CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.ONE_WEEK)
            .subscribeOn(Schedulers.io()).subscribe({}, { AppLogger.logDebug(TAG, "loadDashboards error ${it.message}") })
    }
    // The watch set-up's Garmin step: the partner service that it names (5, Garmin Connect) opens to be linked.
    override fun showStep(step: Int) = onServiceSelected(step)
    // The watch set-up's dashboard step: its open-water GPS dashboard is kept with the goggles' dashboards, sent to the server
    // and synced to the goggles (pending while they are away), as the dashboard editors save one; the set-up stays open.
    override fun saveDashboard(environment: String, movementState: String, dashboard: DeviceDashboardResponse) {
        val manager = BleDeviceManager.getInstance()
        manager?.device?.deviceDashboardSettings?.let {
            it.updateSingleDashboard(environment, dashboard)
            DashboardRepository.persistDashboardSettings(it).subscribeOn(Schedulers.io()).subscribe({}, { e -> AppLogger.logDebug(TAG, "persistDashboardSettings error ${e.message}") })
        }
        if (manager?.isConnected() == true) manager.syncMicro(SettingKey.DASHBOARD) else UserPreferences.getInstance().markPendingSyncToGoggles()
        DashboardRepository.editDashboard(dashboard.id, DeviceDashboardEditRequest(dashboard.name, dashboard.isIntervalScreenEnabled, dashboard.screens.toMutableList()))
            .subscribeOn(Schedulers.io()).subscribe({}, { AppLogger.logDebug(TAG, "saveDashboard error ${it.message}") })
    }
    // The watch that the set-up linked, once the server saved it: kept, the set-up ends and the watch's management opens.
    private val linkedAccessories = mutableListOf<UserAccessory>()
    override fun showAccessoryStep(flag: Boolean, step: Int) {
        popBackStackTo(QuavoRoFragment.getTag(), true)
        linkedAccessories.firstOrNull()?.let { openWatchManagement(it) }
    }
    override fun addAccessory(index: Int, accessory: UserAccessory) = linkedAccessories.add(index, accessory)
    // The watch step's several (or no) watches: the watch list, whose choice goes back to the step (onWatchSelected).
    override fun requestPermissions(locationPermissions: Array<String>) = openScreen(CalraTixFragment.newInstance(locationPermissions))
    override fun clearAccessory() = linkedAccessories.clear()
    override fun onResult(resultCode: Int, accessory: UserAccessory?) = dismissScreen()
    override fun openUserGuide(cellId: Int) = openScreen(UserGuideWebViewFragment.newInstance(cellId))
    override fun finishSimulation() = dismissScreen()
    override fun logScreen(tag: String) {}
    override fun onWatchSelected(index: Int) = ((supportFragmentManager.findFragmentByTag(QuavoRoFragment.getTag())
        ?: supportFragmentManager.findFragmentByTag(DravaNiaFragment.TAG)?.childFragmentManager?.fragments?.firstOrNull { it is QuavoRoFragment })
        as? QuavoRoFragment)?.selectStep(index) ?: Unit
    override fun openHeartRateAccessory() = openScreen(HeartRateAccessoryFragment.newInstance())
    // The accessories' Watch row: the watch set-up's checklist.
    override fun openWatchSetup() = openScreen(QuavoRoFragment.createInstance())
    override fun openWatchManagement(watch: UserAccessory) = openScreen(WatchManagementFragment.newInstance(watch))
    override fun openTalreVexManagement(talreVex: UserAccessory) = openScreen(TalreVexManagementFragment.newInstance(talreVex))
    override fun setConfirmButton(enabled: Boolean, onConfirm: (() -> Unit)?) {
        binding.toolbarDashboardDoneButton.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.toolbarDashboardDoneButton.setOnClickListener(if (enabled) View.OnClickListener { onConfirm?.invoke() } else null)
    }

    // Settings, profile, social and the other screens
    override fun openFollowList(userId: String, isFollowers: Boolean, followersCount: Int, followingCount: Int, fullName: String) =
        openScreen(FriendsFragment.newInstance(userId, isFollowers, followersCount, followingCount, fullName))
    override fun openSettings() = showProfileSettings()
    override fun openProfileEdit() = openScreen(EditProfileFragment.newInstance())
    override fun openUserProfile(userId: String) = openScreenByName("other_profile", userId)
    override fun onEditEmailFocusCleared() = hideKeyboard()
    // The club screen's choice, made as it is left by back, goes to the profile editor under it.
    override fun onClubSaved(newName: String?, selectedClub: Club?) = editProfile()?.onClubChosen(newName, selectedClub) ?: Unit
    // The app's legal pages (privacy-policy, terms-of-service, licenses) open in its web view, as on the sign-in screens.
    override fun openLegalPage(page: String) = startActivity(Intent(this, WebViewActivity::class.java).putExtra("webViewEndpoint", page))
    override fun openLegalLink(tosLink: String) = openLegalPage(tosLink)
    override fun openUrl(url: String?) {
        url?.let { openUri(Uri.parse(it), null) }
    }
    // Manage membership's Terms row names its legal page, as About's rows do.
    override fun openWebPage(url: String) = openLegalPage(url)
    // The swimmer logged out from the settings: the session ends.
    override fun refreshOnResume() = logout()
    override fun openNotificationSettings() = showNotificationSettings()
    override fun openEmailNotificationSettings() = openScreen(EmailNotificationSettingsFragment())
    override fun openEvnoTor(editable: Boolean) = showEvnoTor(editable)
    override fun openZonesScreen() = openScreen(EditCustomHeartRateFragment.newInstance())
    override fun openPrivacySettings() = showPrivacySettings()
    override fun openAlleNorDetection() = openScreen(AlleNorDetectionFragment.newInstance())
    override fun openGogglesSupport() = showUserGuide()
    override fun openExternalServices() = showExternalServices()
    override fun openAbout() = showAbout()
    override fun openSubscription() = openScreen(TorvaLiaFragment.newInstance())
    override fun exportData(saveToDownloads: Boolean, email: String?) = showSolraVexData(saveToDownloads, email)
    override fun onInterstitialAction(action: String, target: String) = openScreenByName(action, target)
    override fun handleBack() = dismissScreen()
    // A purchase the server accepted: the paywall closes, back to the workouts tab when it came from there.
    override fun onPaywallReady(cameFromWorkoutsScreen: Boolean, cameFromLocation: String?) = if (cameFromWorkoutsScreen) showWorkouts() else dismissScreen()
    override fun navigateToRedeem() = showGiftActivation()
    override fun showGiftDialog() = showGiftActivation()
    // The open-water guide has no action step (the native guide's actions are its dashboards and breakdown guides'): back leaves it.
    override fun onOpenWaterGuideSelected() = openScreen(UserGuideNativeFragment.newInstance("openWater", false))
    override fun onUserGuideCellSelected(userGuideId: Int) = openUserGuide(userGuideId)
    override fun onActionRequested() = showPairGoggles()
    override fun onOpenWorkoutDetails(environment: SwimEnvironment, replaceStack: Boolean) = showSwimDashboard(environment, false)
    override fun openGoalDetail(type: String?, goalType: String?) = openScreen(GarbeNorFragment.newInstance(type ?: "", goalType))
    override fun showOnboarding(list: ArrayList<*>?, publish: Boolean, liveNow: Boolean, premium: Boolean, offers: Boolean, discover: Boolean, recommended: Boolean, intent: String?, onCarouselDismiss: (() -> Unit)?, onPrimaryCTACallback: (() -> Unit)?) =
        openCarousel(list ?: ArrayList<Carousel>(), publish, liveNow, premium, offers, discover, recommended, intent, onCarouselDismiss, onPrimaryCTACallback)
    override fun onSuccessDismissed() = dismissScreen()
    override fun onForgotPassword() = openScreen(ForgotPasswordFragment.newInstance())
    override fun onOnboardingFinished() = dismissScreen()
    override fun trackService(service: Int) {}
    override fun onServiceSelected(position: Int) = openScreen(DordeMexServiceFragment.newInstance(position))
    // The city and country searches' choices, made as they are left by back, go to the profile editor under them
    // (its city field tells its presenter).
    override fun searchCity(cityString: String?) {
        cityString?.let { editProfile()?.setLocation(it) }
    }
    override fun selectLocale(locale: Locale?) {
        locale?.let { editProfile()?.onCountryChosen(it) }
    }
    // The profile editor's club, e-mail (to verify while a change waits for it), password, city and country fields.
    override fun openClubSearch(clubName: String) = openScreen(ChangeClubFragment.newInstance(clubName))
    override fun openEmailSettings(email: String) =
        if (userManager.currentUser.unconfirmedEmail.isNotEmpty()) openScreen(VerifyEmailFragment.newInstance()) else changeEmail(email)
    override fun openChangePassword() = openScreen(ChangePasswordFragment.newInstance())
    override fun openLocationSearch(locationName: String, isCitySearch: Boolean) = openScreen(ChangeLocationFragment.newInstance(locationName, isCitySearch))
    override fun onContactInvite(contactUser: ContactUser, inviteButton: FormButtonInvite, view: ContactMembersSearchFragment, inviteContact: InviteContactUser) =
        presenter.showInviteSheet(contactUser.email ?: "", BottomSheetDialog(this), view, inviteButton, inviteContact)
    override fun onSearchClicked() = openScreen(FriendSearchFragment.newInstance())
    override fun openBlockedUsers() = openScreen(BlockedUsersFragment.newInstance())
    override fun openDeleteAccount() = openScreen(DeleteAccountFragment.newInstance())
    override fun changeEmail(email: String) = openScreen(EditEmailFragment.newInstance(email))
    override fun onDismissRequested() = dismissScreen()
    override fun onSubtypeSelected(pageId: String) = openScreen(GenericContentFragment.newInstance(pageId))
    // The upsell's "no thanks" and "try" name the screen they lead to ("dismiss" closes the upsell, "paywall" opens it).
    override fun trackSkipAction(actionText: String?, linkId: String?) = openScreenByName(actionText ?: "dismiss", linkId)
    // Plans opened by id (the feed's post options), and My plan by its screen name (the medal popup's "my_plan").
    override fun openPlan(planIdData: String?, titleData: String) =
        if (planIdData == "my_plan") openScreenByName(planIdData, titleData) else planIdData?.let { openPlanDetails(it, titleData) } ?: Unit
    // BasePreferenceFragment's host: the preference screens show the toolbar's back button.
    // CarouselFragment's host
    override fun setNavigationEnabled(enabled: Boolean) = setToolbarVisible(enabled)
    override fun onCarouselAction(screen: String, link: String?) = openScreenByName(screen, link)

    // endregion

    companion object {
        val TAG: String = DashboardActivity::class.java.simpleName

        /** The notificationBundle keys of a link's ids and the screens (DashboardPresenter.showShareDialog) they open. */
        private val ID_SCREENS = mapOf("planId" to "plan_details", "workoutId" to "workout_details",
            "activityPostId" to "activity_overview", "shareSwimId" to "share_swim")
    }
}
