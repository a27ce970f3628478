package app.pairing

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.binding.FitGuideBinding
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.splash.SplashActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import launch.AppLaunch
import onboarding.FitGuideFragment
import onboarding.OnboardingChecklistFragment
import org.junit.Assert.assertFalse
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.syrenix.activation.SyreNixActivationBottomSheet
import app.syrenix.activation.SyreNixErrorBottomSheet
import app.syrenix.activation.SyreNixInvalidCodeBottomSheet
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.texts
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import app.resources.StringResourceIds
import org.robolectric.shadows.ShadowDialog
import onboarding.OnboardingFinishedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.bluetooth.search.PairDeviceSearchFragment
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.GogglesRun
import app.resources.ViewIds
import app.syncdevice.PairCompleteFragment
import obmenix.ObmeNixFoundFragment
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity
import java.time.Duration
import launch.Backend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.goggles.GogglesStandIn
import workouts.CommandProto.Command.CommandType

/**
 * Pairing goggles as a signed-in swimmer does it from the dashboard, against the goggles and
 * backend stand-ins: the pairing screen scans, lists the goggles by their serial, the swimmer picks
 * them, they connect and bond through BleDeviceManager, the screen moves on to the sync, and the
 * first full sync pulls the swim the goggles hold. Onboarding pairs them from the app's start and ends on the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = launch.LaunchApplication::class)
class GogglesPairingRunTest {

    @Before
    fun signIn() {
        Backend.signInNewSwimmer()
    }

    @After
    fun forgetTheGogglesAndSignOut() = GogglesRun.forgetTheGogglesAndSignOut()

    /** Bluetooth on, and the Bluetooth and location permissions that the screen asks for allowed. */
    private fun allowBluetooth(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
        )
        return app
    }

    @Test
    fun withNoGogglesAroundTheSearchEndsOnNoGogglesFound() {
        allowBluetooth()
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        GogglesRun.idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        // The search stops after 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertTrue(activity.supportFragmentManager.fragments.single() is ObmeNixFoundFragment)
    }

    @Test
    fun theScreenScansPairsAndRunsTheFirstSync() {
        val app = allowBluetooth()
        val goggles = GogglesStandIn(app, serialNumber = "03A7K2")
        goggles.recordSwim(ByteArray(1500) { (it * 7).toByte() })

        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        // The first screen comes once the activity's io-thread work (the swimmer's checklist) answers.
        GogglesRun.idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        val search = activity.supportFragmentManager.fragments.single() as PairDeviceSearchFragment
        val shown = mutableListOf<Class<*>>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { shown += f.javaClass }
        }, false)
        goggles.advertise()
        idle()

        pick(search, goggles)
        // The sync's server calls run on Rx's io threads.
        GogglesRun.idleUntil { CommandType.SYNC_COMPLETE in goggles.commands }

        assertTrue(shown.toString(), PairCompleteFragment::class.java in shown)
        assertTrue(BleDeviceManager.getInstance()!!.isConnected())
        assertTrue(goggles.swims.isEmpty())
        assertTrue(goggles.commands.toString(), CommandType.SYNC_COMPLETE in goggles.commands)
    }

    /** Taps the goggles' row in the search's list, once their advertisement has put it there. */
    private fun pick(search: PairDeviceSearchFragment, goggles: GogglesStandIn) {
        val list = search.requireView().findViewById<RecyclerView>(ViewIds.recycler_firstPair_deviceList)
        waitFor("the goggles in the search") {
            goggles.advertise()
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }
                .singleOrNull { it.findViewById<TextView>(ViewIds.text_firstScan_deviceName).text.contains(goggles.serialNumber) }
        }.performClick()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun duringOnboardingTheUpdateOfGogglesLowOnBatteryShowsTheLowBatteryMessage() {
        val app = allowBluetooth()
        // Goggles on a firmware older than the server's, so that onboarding updates them, with 3 % battery left.
        val goggles = GogglesStandIn(app, serialNumber = "03A7K2").apply { softwareVersion = "1.9.0"; batteryPercentage = 3 }
        val intent = Intent(app, PairingDeviceActivity::class.java).putExtra("isFromOnboarding", true)
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java, intent).setup().get()
        val setup = waitFor("the set-up choice") { activity.supportFragmentManager.fragments.singleOrNull()?.view }
        setup.findViewById<View>(ViewIds.view_segmentedGoggles_readyToSetup).performClick()
        val search = waitFor("the search") { activity.supportFragmentManager.fragments.singleOrNull() as? PairDeviceSearchFragment }
        // Onboarding's search waits for its pair button.
        search.requireView().findViewById<View>(ViewIds.bttn_firstPair_button).performClick()
        pick(search, goggles)

        val message = activity.getString(StringResourceIds.dialog_low_battery_message)
        waitFor("the low-battery message") { ShadowDialog.getLatestDialog()?.window?.decorView?.let { sheet -> texts(sheet).takeIf { message in it } } }
        assertEquals(null, goggles.installedFirmware)
    }

    /** The app's start (splash) as the launcher opens it. */
    private fun launcher(app: Application) = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)

    /**
     * A swimmer with their details and no goggles yet: the app's start sends them to pairing, where
     * they tap ready to set up and pair, and pick [goggles] from the search.
     */
    private fun pairFromTheAppsStart(app: Application, goggles: GogglesStandIn): PairingDeviceActivity {
        val (activity, search) = searchFromTheAppsStart(app)
        pick(search, goggles)
        return activity
    }

    /** The app's start up to the pairing search, started by its Start search button. */
    private fun searchFromTheAppsStart(app: Application): Pair<PairingDeviceActivity, PairDeviceSearchFragment> {
        UserRepository.editUser(UserEditRequest(gender = Gender(Gender.FEMALE), birthdate = LocalDate.of(1990, 5, 1), height = 170.0, weight = 60.0)).blockingGet()
        val next = AppLaunch.nextStarted(Robolectric.buildActivity(SplashActivity::class.java, launcher(app)).setup().get())!!
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java, next).setup().get()
        tap(waitFor("the set-up choice") { activity.findViewById<View>(ViewIds.view_segmentedGoggles_readyToSetup)?.takeIf { it.isShown } })
        val search = waitFor("the search") { activity.supportFragmentManager.fragments.singleOrNull() as? PairDeviceSearchFragment }
        tap(search.requireView().findViewById<TextView>(ViewIds.bttn_firstPair_button).also { assertEquals("Start search", it.text.toString()) })
        return activity to search
    }

    /** Waits for "Goggles found" to list every one of [goggles], each advertising. */
    private fun listed(search: PairDeviceSearchFragment, vararg goggles: GogglesStandIn) {
        val list = search.requireView().findViewById<RecyclerView>(ViewIds.recycler_firstPair_deviceList)
        waitFor("the goggles found") { goggles.forEach { it.advertise() }; list.takeIf { it.isShown && it.adapter!!.itemCount == goggles.size } }
    }

    /** Two goggles listed, back on "Goggles found" (to the search's start) and Start search again. */
    private fun searchAgainFromTheAppsStart(app: Application, vararg goggles: GogglesStandIn): Pair<PairingDeviceActivity, PairDeviceSearchFragment> {
        val (activity, search) = searchFromTheAppsStart(app)
        listed(search, *goggles)
        activity.onBackPressedDispatcher.onBackPressed()
        tap(search.requireView().findViewById<TextView>(ViewIds.bttn_firstPair_button).also { assertEquals("Start search", it.text.toString()) })
        return activity to search
    }

    @Test
    fun theSecondSearchAfterBackListsTheGogglesAndPairsTheOneTapped() {
        val app = allowBluetooth()
        val first = GogglesStandIn(app, serialNumber = "03A7K2")
        val second = GogglesStandIn(app, serialNumber = "03B8L5", address = "C0:FF:EE:00:06:7E")
        val (activity, search) = searchAgainFromTheAppsStart(app, first, second)
        listed(search, first, second)
        pick(search, second)
        waitFor("the checklist") { activity.supportFragmentManager.fragments.filterIsInstance<OnboardingChecklistFragment>().singleOrNull()?.view?.takeIf { it.isShown } }
        assertEquals(second.device, BleDeviceManager.getInstance()!!.device!!.mBluetoothDevice)
    }

    @Test
    fun theSecondSearchAfterBackWithNoGogglesAroundEndsOnNoGogglesFound() {
        val app = allowBluetooth()
        val (activity, _) = searchAgainFromTheAppsStart(app, GogglesStandIn(app, serialNumber = "03A7K2"), GogglesStandIn(app, serialNumber = "03B8L5", address = "C0:FF:EE:00:06:7E"))
        // The search stops after 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        waitFor("no goggles found") { activity.supportFragmentManager.fragments.singleOrNull() as? ObmeNixFoundFragment }
    }

    /** Back on the checklist that follows pairing gives the sign-out warning, and the goggles stay connected. */
    @Test
    fun backOnTheChecklistAfterPairingWarnsOfSigningOutAndKeepsTheGoggles() {
        val app = allowBluetooth()
        val activity = pairFromTheAppsStart(app, GogglesStandIn(app, serialNumber = "03A7K2"))
        waitFor("the checklist") { activity.supportFragmentManager.fragments.filterIsInstance<OnboardingChecklistFragment>().singleOrNull()?.view?.takeIf { it.isShown } }
        activity.onBackPressedDispatcher.onBackPressed()
        val warning = activity.getString(StringResourceIds.cancel_registration_dialog_message)
        waitFor("the sign-out warning") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { sheet -> texts(sheet).takeIf { warning in it } } }
        assertTrue(BleDeviceManager.getInstance()!!.isConnected())
    }

    @Test
    fun onboardingAfterPairingEndsOnTheDashboardOnceTheFitGuideIsReviewed() {
        val app = allowBluetooth()
        val activity = pairFromTheAppsStart(app, GogglesStandIn(app, serialNumber = "03A7K2"))

        // The checklist's "Goggles activated", then the fit guide opened and continued, the loading screens and the
        // checklist again, whose Continue now ends onboarding.
        tapComposeContinue(activity)
        reviewTheFitGuide(activity)
        tapComposeContinue(activity)
        val finished = waitFor("You're all set") { activity.supportFragmentManager.findFragmentByTag(OnboardingFinishedFragment.TAG)?.view }
        assertTrue(texts(finished).contains("You're all set"))
        tap(finished.findViewById<TextView>(ViewIds.button_onboardingFinished).also { assertEquals("Start swimming", it.text.toString()) })

        val dashboardIntent = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, dashboardIntent.component?.className)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, dashboardIntent).setup().get()
        waitFor("the dashboard's tabs") { dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG)?.view?.takeIf { it.isShown } }
        assertFalse(UserManager.getInstance().subscription.isSubscribed)

        // The next start routes from the stored swimmer, who knows the goggles' first pair by now: it opens the dashboard.
        waitFor("the first pair in the stored swimmer") { UserManager.getInstance().currentUser.firstPairDate }
        // The starts recorded so far (the fit guide's page) are the earlier screens': only the splash's own is awaited.
        while (shadowOf(dashboard).nextStartedActivity != null) continue
        val nextStart = AppLaunch.nextStarted(Robolectric.buildActivity(SplashActivity::class.java, launcher(app)).setup().get())!!
        assertEquals(nextStart.toString(), DashboardActivity::class.java.name, nextStart.component?.className)
        val again = Robolectric.buildActivity(DashboardActivity::class.java, nextStart).setup().get()
        waitFor("the dashboard's tabs again") { again.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG)?.view?.takeIf { it.isShown } }
    }

    /** A swimmer who redeemed a 12-month code reads on onboarding's last checklist the membership's end as a date. */
    @Test
    fun onboardingsLastChecklistGivesTheMembershipsEndAsADate() {
        Backend.server.addCode("YEAR1234", 12)
        SubscriptionsRepository.redeemRechargeCode(RechargeCodeRequest("YEAR1234")).blockingAwait()
        val app = allowBluetooth()
        val activity = pairFromTheAppsStart(app, GogglesStandIn(app, serialNumber = "03A7K2"))
        tapComposeContinue(activity)
        reviewTheFitGuide(activity)
        val subtitle = "Your 1 year membership is active until ${DateTimeFormatter.ofPattern("MMM dd, yyyy").format(LocalDate.now().plusDays(360))}."
        GogglesRun.idleUntil { checklistTexts(activity).contains(subtitle) }
        assertEquals(subtitle, checklistTexts(activity).firstOrNull { "membership" in it })
        // The checklist's steps end with its Continue active, the app's calls answered.
        GogglesRun.idleUntil { activeContinue(activity) != null }
    }

    /** The fit guide, once it shows after the checklist: opened and continued by its second button. */
    private fun reviewTheFitGuide(activity: PairingDeviceActivity) {
        val guide = waitFor("the fit guide") {
            activity.supportFragmentManager.fragments.filterIsInstance<FitGuideFragment>().singleOrNull()?.view
                ?.let { FitGuideBinding.bind(it).buttonFitGuideSecondaryCTA }?.takeIf { it.isShown && it.hasOnClickListeners() }
        }
        tap(guide)
        tap(guide)
    }

    private fun tap(view: View) {
        assertTrue(view.isShown)
        view.performClick()
    }

    /**
     * The onboarding checklist's Continue, tapped once the checklist has shown its steps and made it active (the
     * loading screens before it take seconds, so the clock runs in larger steps).
     */
    private fun tapComposeContinue(activity: PairingDeviceActivity) {
        GogglesRun.idleUntil { activeContinue(activity) != null }
        val shown = checklist(activity)!!
        activeContinue(activity)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the checklist gone") { shown.takeIf { !it.isAttachedToWindow } }
    }

    private fun checklist(activity: PairingDeviceActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<OnboardingChecklistFragment>().singleOrNull()?.view?.takeIf { it.isShown }

    /** The semantics nodes of the checklist that shows, none while none shows. */
    private fun checklistNodes(activity: PairingDeviceActivity): List<SemanticsNode> {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        return checklist(activity)?.let { nodes(((it as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode) } ?: listOf()
    }

    private fun checklistTexts(activity: PairingDeviceActivity) =
        checklistNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun activeContinue(activity: PairingDeviceActivity) = checklistNodes(activity)
        .singleOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Continue" } == true }
        ?.takeIf { SemanticsProperties.Disabled !in it.config }

    @Test
    fun afterAWrongCodeTheDuplicateSerialSheetTakesASecondCode() {
        Backend.server.addCode("GOOD1234", 12)
        // As the first sync leaves it when the server refuses the goggles' serial as a duplicate.
        UserPreferences.getInstance().putBoolean("shouldShowSyreNixScreen", true)
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        activity.showSyreNixErrorSheet()
        val fragments = activity.supportFragmentManager

        val first = enterCode(fragments, "WRONG123")
        // The server refuses it: the code sheet closes for the message and the duplicate-serial sheet shows again.
        waitFor("the first code sheet closed") { first.takeIf { !it.isAdded } }
        assertNotSame(first, enterCode(fragments, "GOOD1234"))
        waitFor("the goggles activated") { fragments.findFragmentByTag(OnboardingFinishedFragment.TAG) }
    }

    /** Taps the duplicate-serial sheet's code button, then types [code] into the code sheet and activates it. */
    private fun enterCode(fragments: FragmentManager, code: String): DialogFragment {
        val errorSheet = waitFor("the duplicate-serial sheet") { (fragments.findFragmentByTag(SyreNixErrorBottomSheet.TAG) as? DialogFragment)?.dialog }
        val button = errorSheet.findViewById<TextView>(ViewIds.button_syreNix_activationCode)
        assertEquals("Enter activation code", button.text.toString())
        button.performClick()
        val codeSheet = waitFor("the code sheet") { (fragments.findFragmentByTag(SyreNixActivationBottomSheet.TAG) as? DialogFragment)?.takeIf { it.dialog?.isShowing == true } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        codeSheet.dialog!!.findViewById<EditText>(ViewIds.edit_activationCode_editText).setText(code)
        codeSheet.dialog!!.findViewById<View>(ViewIds.button_code_activation).performClick()
        return codeSheet
    }

    /**
     * The duplicate-serial sheet's support request names the swimmer; so does the invalid-code sheet's, which a code that
     * can't be checked, the server out of reach, gives.
     */
    @Test
    fun theSheetsSupportRequestsCarryTheSwimmersId() {
        UserPreferences.getInstance().putBoolean("shouldShowSyreNixScreen", true)
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        activity.showSyreNixErrorSheet()
        val errorSheet = waitFor("the duplicate-serial sheet") { (activity.supportFragmentManager.findFragmentByTag(SyreNixErrorBottomSheet.TAG) as? DialogFragment)?.dialog }
        while (shadowOf(activity).nextStartedActivity != null) continue
        tap(errorSheet.findViewById(ViewIds.button_syreNix_Support))
        assertEquals(UserManager.getInstance().currentUser.id, shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("userid"))
        ApiClient.host = "http://127.0.0.1:9/api/v1/"
        val invalid = try {
            enterCode(activity.supportFragmentManager, "GOOD1234")
            waitFor("the invalid-code sheet") { (activity.supportFragmentManager.findFragmentByTag(SyreNixInvalidCodeBottomSheet.TAG) as? DialogFragment)?.dialog?.takeIf { it.isShowing } }
        } finally {
            Backend.pointAppAtIt()
        }
        while (shadowOf(activity).nextStartedActivity != null) continue
        tap(invalid.findViewById(ViewIds.button_syreNix_invalid_support))
        val request = shadowOf(activity).nextStartedActivity.data!!
        assertEquals(UserManager.getInstance().currentUser.id, request.getQueryParameter("userid"))
    }
}
