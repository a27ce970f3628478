package com.lorvitia.formandroid.view.dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.bluetooth2.BleDeviceManager
import app.recharge.RechargeActivationActivity
import app.base.Presenter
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
import devices.ConnectedDevicesFragment
import friendsearch.SearchMembersFragment
import swimhistory.SwimHistoryFragment

/**
 * Host of the signed-in app. DashboardRootFragment (the tab pages) sits in dashboardFrame and
 * every other dashboard screen is added over it. Started plain, with a "notificationBundle"
 * (from a push or a deep link) or with "gogglesStateAfterPairing" (after pairing).
 */
class DashboardActivity : RechargeActivationActivity(), HasAndroidInjector, DashboardScreenView,
    DashboardRootFragment.DashboardRootFragmentInteractor {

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
        }
        // Starts observing the goggles' Bluetooth state.
        presenter.showEmptyState()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The activity is single-top: a push opened while it runs arrives here.
        val bundle = intent.getBundleExtra("notificationBundle") ?: return
        val linkId = bundle.getString("linkId") ?: ""
        val category = bundle.getString("category")
        val screen = bundle.getString("screen")
        when {
            category != null -> presenter.showInviteSent(category, linkId, false)
            screen != null -> presenter.showShareDialog(screen, linkId)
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
    }

    private fun getRootFragment(): DashboardRootFragment? =
        supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as? DashboardRootFragment

    /** Adds a screen over the current one, keeping the back stack. */
    private fun openScreen(fragment: Fragment, tag: String = fragment.javaClass.simpleName) {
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
        AppLogger.logDebug(TAG, "selected ${fragment?.javaClass?.simpleName}")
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

    override fun showFragment(fragment: Fragment) {
        openScreen(fragment, fragment.javaClass.simpleName)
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

    override fun showActivityPost(userActivityPost: UserActivityPost) = openPost(false, userActivityPost.id)

    override fun showError(throwable: Throwable) = handleInteractorError(throwable)

    override fun showNoNetwork() = showOfflineIndicator()

    override fun showOfflineBanner() = showOfflineIndicator()

    override fun hideNoNetwork() {
        binding.toolbarDashboardDescription.visibility = View.GONE
    }

    override fun setTitle(flag: Boolean, title: String?) {
        binding.toolbarDashboardTitle.text = title
        binding.toolbarDashboardTitle.visibility = if (flag) View.VISIBLE else View.GONE
    }

    override fun showTitle(title: String?) = setTitle(true, title)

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
    override fun hideBookmarks() {}
    override fun hideFab() {}
    override fun hideInviteSheet() {}
    override fun hideBanner() {}
    override fun hideEmptyPlans() {}
    override fun hideGoalsEmpty() {}
    override fun hidePlans() {}
    override fun hideProfile() {}
    override fun hideSettings() {}
    override fun hideWeekPicker() {}
    override fun isBookmarked(text: String?): Boolean = false
    override fun setFabVisible(visible: Boolean) {}
    override fun setMenuEnabled(enabled: Boolean) {}
    override fun setRefreshEnabled(enabled: Boolean) {}
    override fun setSearchEnabled(enabled: Boolean) {}
    override fun setSortOrder(swimEnvironment: SwimEnvironment?, flag: Boolean) {}
    override fun setSwipeRefresh(refreshing: Boolean) {}
    override fun showCategory(category: String?) {}
    override fun showCollectionName(name: String?) {}
    override fun showEmail(email: String?) {}
    override fun showEmailError(error: String?) {}
    override fun showInviteSheet(bottomSheet: BottomSheetDialog?, contactMembersSearchFragment: ContactMembersSearchFragment?, formButtonInvite: FormButtonInvite?, inviteContactUser: InviteContactUser?) {}
    override fun showPlanDetails(userPlanDetails: UserPlanDetails?) {}
    override fun showPlanProgress(userPlanDetails: UserPlanDetails?, index: Int, text: String?) {}
    override fun showRetry() {}
    override fun showSearchHint(hint: String?) {}
    override fun showTimeline(firstText: String?, flag: Boolean, first: Int, second: Int, secondText: String?) {}
    override fun showWeekPicker() {}
    override fun showWorkoutDetails(flag: Boolean, workoutDetails: WorkoutDetails?, text: String?) {}
    override fun showWorkoutFilter(items: ArrayList<*>?, firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, fourthFlag: Boolean, fifthFlag: Boolean, sixthFlag: Boolean, text: String?, firstCallback: Function0<*>?, secondCallback: Function0<*>?) {}
    override fun showWorkoutList(firstList: List<*>?, secondList: List<*>?, text: String?, firstFlag: Boolean, secondFlag: Boolean) {}
    override fun showPage(parcelablePage: ParcelablePage<*>?) {}
    override fun showImage(uri: Uri?, browserCompletable: DisposableCompletableObserver?) {}
    override fun showMafActivationCompletedBottomSheetDialog(firstFlag: Boolean, secondFlag: Boolean, function0Callback: Function0<*>?) {}
    override fun showEmptyPlans() {}
    override fun showGoalsEmpty() {}
    override fun showEmptyState() {}
    override fun showNoResults() {}
    override fun swapToPlanDetails(firstText: String?, secondText: String?) {}
    override fun swapToWorkoutDetails(firstText: String?, secondText: String?) {}
    override fun viewUserProfile(user: User?, text: String?) {}

    override fun updateBleState(bleState: FormBleState?, bleOperation: BleDeviceManager.BleOperation?) {
        getRootFragment()?.updateSyncState(bleOperation != null, bleState == null)
    }

    override fun onUnauthorized(message: String?) = handleUnauthLogout(message)

    override fun dismissScreen() = onBackPressedDispatcher.onBackPressed()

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

    override fun showGogglesDashboards() = openScreen(GogglesDashboardsFragment.createFragment())

    override fun showSwimDashboard(swimEnvironment: SwimEnvironment?, fromNotification: Boolean) = showGogglesDashboards()

    override fun showExternalServices() = openScreen(ExternalServicesFragment.newInstance())

    override fun showCoaching(linkId: String?) = showRootTab(4)

    override fun showSearch(isFromViewFriendsFragment: Boolean) = openScreen(SearchMembersFragment.newInstance(isFromViewFriendsFragment))

    override fun showConnectedDevices(fromNotification: Boolean) = openScreen(ConnectedDevicesFragment.newInstance())

    override fun showSwimHistory() = openScreen(SwimHistoryFragment.newInstance())

    override fun showAllGoals() = openScreen(GarbeNorFragment.newInstance("", "dashboard"))

    override fun showGiftActivation() = openScreen(RedeemCodeFragment.newInstance())

    override fun openPlanDetails(planId: String, cameFrom: String?) = openScreen(PlanDetailsFragment.newPlanFragmentById(planId, cameFrom ?: ""))

    override fun showSwimStraightEducation() = showUserGuide()

    override fun showSwimStraightOnboarding() = showUserGuide()

    override fun showSwimStraightPaywall() = openScreen(PaywallFragment.newInstance("swimStraightPaywall", false))

    // Imports from TriDot and TrainingPeaks are connected on the external services screen.
    override fun showTriDotSetup() = showExternalServices()

    override fun showTrainingPeaksSetup() = showExternalServices()

    // endregion

    companion object {
        val TAG: String = DashboardActivity::class.java.simpleName
    }
}
