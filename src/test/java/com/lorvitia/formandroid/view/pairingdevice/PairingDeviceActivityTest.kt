package com.lorvitia.formandroid.view.pairingdevice

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.bluetooth.search.PairDeviceSearchFragment
import app.bluetooth2.GogglesRun
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.FitGuideBinding
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import com.lorvitia.formandroid.view.splash.SplashActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import launch.AppLaunch
import launch.Backend
import onboarding.FitGuideFragment
import onboarding.OnboardingChecklistFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.goggles.GogglesStandIn

/**
 * Pairing a device, opened from the dashboard: the screen starts on the goggles search, and
 * skipping there leaves pairing, handing the dashboard its result; once the goggles are activated,
 * the fit guide follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = launch.LaunchApplication::class)
class PairingDeviceActivityTest {
    @Test
    fun pairingStartsOnTheSearchAndSkippingLeavesIt() {
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        // The first screen comes once the activity's io-thread work answers on the main looper.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.fragments.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }

        val search = activity.supportFragmentManager.fragments.single()
        assertEquals(PairDeviceSearchFragment::class.java, search.javaClass)

        search.requireView().findViewById<View>(ViewIds.image_firstPair_skip).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The signed-in session and the paired goggles are process-wide: the next test starts without them, signed out. */
    @After
    fun forgetTheGogglesAndSignOut() = GogglesRun.forgetTheGogglesAndSignOut()

    @Test
    fun theFitGuideShowsItsSecondButtonOnlyOnceTheGuideWasOpened() {
        Backend.signInNewSwimmer()
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        // The activated goggles' checklist continues to the fit guide.
        activity.onGogglesActivatedContinue()
        // The buttons act once the server's fit guide link has come back on the main looper.
        var guide: FitGuideBinding? = null
        for (attempt in 1..750) {
            shadowOf(Looper.getMainLooper()).idle()
            val screen = activity.supportFragmentManager.fragments.filterIsInstance<FitGuideFragment>().firstOrNull()?.view
            guide = screen?.let { FitGuideBinding.bind(it) }?.takeIf { it.buttonFitGuideSecondaryCTA.hasOnClickListeners() }
            if (guide != null) break
            Thread.sleep(20)
        }
        guide!!
        assertFalse(guide.buttonFitGuidePrimaryCTA.isShown)
        assertEquals(activity.getString(StringResourceIds.fit_guide_view_fit_guide), guide.buttonFitGuideSecondaryCTA.text.toString())

        guide.buttonFitGuideSecondaryCTA.performClick()

        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity?.action)
        assertTrue(guide.buttonFitGuidePrimaryCTA.isShown)
        assertEquals(activity.getString(StringResourceIds.generic_continue), guide.buttonFitGuideSecondaryCTA.text.toString())
    }

    /**
     * A swimmer who redeemed a 12-month code pairs from the app's start; onboarding's last checklist, after the fit
     * guide, gives the membership's end as a calendar date.
     */
    @Test
    fun onboardingsLastChecklistGivesTheMembershipsEndAsADate() {
        Backend.signInNewSwimmer()
        Backend.server.addCode("YEAR1234", 12)
        SubscriptionsRepository.redeemRechargeCode(RechargeCodeRequest("YEAR1234")).blockingAwait()
        UserRepository.editUser(UserEditRequest(gender = Gender(Gender.FEMALE), birthdate = LocalDate.of(1990, 5, 1), height = 170.0, weight = 60.0)).blockingGet()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        val goggles = GogglesStandIn(app, serialNumber = "03A7K2")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
        val next = AppLaunch.nextStarted(Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get())!!
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java, next).setup().get()
        tap(waitFor("the set-up choice") { activity.findViewById<View>(ViewIds.view_segmentedGoggles_readyToSetup)?.takeIf { it.isShown } })
        val search = waitFor("the search") { activity.supportFragmentManager.fragments.singleOrNull() as? PairDeviceSearchFragment }
        tap(search.requireView().findViewById<TextView>(ViewIds.bttn_firstPair_button))
        val list = search.requireView().findViewById<RecyclerView>(ViewIds.recycler_firstPair_deviceList)
        tap(waitFor("the goggles in the search") {
            goggles.advertise()
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }
                .singleOrNull { it.findViewById<TextView>(ViewIds.text_firstScan_deviceName).text.contains(goggles.serialNumber) }
        })

        // The checklist after pairing continues to the fit guide, opened and continued, and the loading screens.
        tapChecklistContinue(activity)
        val guide = waitFor("the fit guide") {
            activity.supportFragmentManager.fragments.filterIsInstance<FitGuideFragment>().singleOrNull()?.view
                ?.let { FitGuideBinding.bind(it).buttonFitGuideSecondaryCTA }?.takeIf { it.isShown && it.hasOnClickListeners() }
        }
        tap(guide)
        tap(guide)
        val end = DateTimeFormatter.ofPattern("MMM dd, yyyy").format(LocalDate.now().plusDays(360))
        val subtitle = "Your 1 year membership is active until $end."
        GogglesRun.idleUntil { checklistNodes(activity).any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == subtitle } == true } }
        assertEquals(subtitle, checklistNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.firstOrNull { "membership" in it })
        // The checklist's steps end with its Continue active, the app's calls answered.
        GogglesRun.idleUntil { activeContinue(activity) != null }
    }

    private fun tap(view: View) {
        assertTrue(view.isShown)
        view.performClick()
    }

    /** The semantics nodes of the onboarding checklist that shows, none while none shows. */
    private fun checklistNodes(activity: PairingDeviceActivity): List<SemanticsNode> {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        val checklist = activity.supportFragmentManager.fragments.filterIsInstance<OnboardingChecklistFragment>().singleOrNull()?.view?.takeIf { it.isShown }
        return checklist?.let { nodes(((it as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode) } ?: listOf()
    }

    private fun activeContinue(activity: PairingDeviceActivity) = checklistNodes(activity)
        .singleOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Continue" } == true }
        ?.takeIf { SemanticsProperties.Disabled !in it.config }

    /** The checklist's Continue, tapped once the checklist has shown its steps and made it active. */
    private fun tapChecklistContinue(activity: PairingDeviceActivity) {
        GogglesRun.idleUntil { activeContinue(activity) != null }
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<OnboardingChecklistFragment>().single().requireView()
        activeContinue(activity)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the checklist gone") { shown.takeIf { !it.isAttachedToWindow } }
    }
}
