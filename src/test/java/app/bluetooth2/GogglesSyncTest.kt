package app.bluetooth2

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.customworkouts.CustomWorkoutsFragment
import app.plans.allplans.AllPlansFragment
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.zenlato.ZenlaToFragment
import com.lorvitia.formandroid.util.managers.UserManager
import com.google.gson.JsonParser
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails.ZenlaToDetailsFragment
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import org.robolectric.shadows.ShadowDialog
import com.google.protobuf.DynamicMessage
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.model.workouts.SaveWorkoutRequest
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.IntentRelay
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.util.repository.network.UserActivityApi
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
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
import workouts.FileRecordProto.FileRecord
import workouts.FileRecordProto.FileRecord.FileRecordType
import workouts.WorkoutProto

/**
 * The sync engine through BleDeviceManager against the goggles stand-in, with a swimmer signed in
 * to the backend stand-in: a full sync pulls the goggles' swim and uploads it, sends the settings
 * and saved workouts; a workout micro sync is acknowledged by the goggles; a workout saved from its
 * details shows as on the goggles once they acknowledged it; one edited in the builder shows as not
 * on them until a sync sends it as edited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class GogglesSyncTest {

    private lateinit var context: Application
    private lateinit var goggles: GogglesStandIn

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        Backend.signInNewSwimmer()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context).grantPermissions(
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
        )
        goggles = GogglesStandIn(context, serialNumber = "03A7K2")
        goggles.bondNow()
    }

    @After
    fun tearDown() = GogglesRun.forgetTheGogglesAndSignOut()

    /** A FIT swim of some 1.3 kB (several chunks): 600 heart-rate records, then the session. */
    private fun swimFit(meters: Int): ByteArray {
        val body = ByteBuffer.allocate(1400).order(ByteOrder.LITTLE_ENDIAN)
        body.put(byteArrayOf(0x41, 0, 0)).putShort(20).put(1).put(byteArrayOf(3, 1, 2))
        repeat(600) { body.put(1).put((100 + it % 60).toByte()) }
        body.put(byteArrayOf(0x40, 0, 0)).putShort(18).put(5)
        for ((field, size, type) in listOf(Triple(2, 4, 0x86), Triple(7, 4, 0x86), Triple(8, 4, 0x86), Triple(9, 4, 0x86), Triple(44, 2, 0x84))) {
            body.put(field.toByte()).put(size.toByte()).put(type.toByte())
        }
        val start = Instant.now().minusSeconds(3600).epochSecond - 631065600L
        body.put(0).putInt(start.toInt()).putInt(1_800_000).putInt(1_700_000).putInt(meters * 100).putShort(2500)
        val header = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).put(12).put(0x10).putShort(2100).putInt(body.position())
            .put(".FIT".toByteArray()).array()
        return header + body.array().copyOf(body.position()) + byteArrayOf(0, 0)
    }

    /** Scan as the pairing screen does, pick the goggles by serial, connect. */
    private fun pair(): BleDeviceManager {
        BleDeviceManager.initDeviceManager(GogglesRun.scan(context) { goggles.advertise() }.single { it.deviceSerialNumber == goggles.serialNumber })
        val manager = BleDeviceManager.getInstance()!!
        manager.beginConnectToDevice()
        return manager
    }

    @Test
    fun fullSyncPullsSwimUploadsItAndSendsSettingsAndWorkouts() {
        goggles.recordSwim(swimFit(meters = 1500))
        val processing = mutableListOf<String>()
        IntentRelay.observeIntents().subscribe { if (it.action == "broadcastActivityProcessing") processing += it.getStringExtra(it.action)!! }
        pair()
        GogglesRun.idleUntil { CommandType.SYNC_COMPLETE in goggles.commands && processing.isNotEmpty() && !BleDeviceManager.isSyncInProgress() }
        assertTrue(goggles.swims.isEmpty())
        assertEquals(1, processing.size)
        // The server read the swim whole: its session parsed from the FIT file the goggles held.
        assertTrue(UserActivityApi().getProcessing(processing[0]).blockingGet().contains("\"status\":\"processed\""))
        assertTrue(goggles.commands.toString(), CommandType.SYNC_COMPLETE in goggles.commands)
        assertTrue(goggles.receivedFiles.any { it.type == FileRecordType.DEVICE_SETTINGS_V2 })
        assertTrue(goggles.receivedFiles.any { it.type == FileRecordType.WORKOUTS_INFO })
        val device = BleDeviceManager.getInstance()!!.device!!
        assertEquals(80, device.basicDeviceSettings!!.batteryPercentage)
        // New goggles are registered with the server from the settings they sent.
        assertEquals("03A7K2", device.deviceInfo!!.serialNumber)
    }

    @Test
    fun workoutFileSentToGogglesIsAcknowledgedAndTheWorkoutsSyncedNoticeGoesOut() {
        val manager = pair()
        // The sync ends after SYNC_COMPLETE, once the firmware lookup on the io threads answers.
        GogglesRun.idleUntil { CommandType.SYNC_COMPLETE in goggles.commands && !BleDeviceManager.isSyncInProgress() }
        val notices = mutableListOf<String>()
        IntentRelay.observeIntents().subscribe { if (it.action == "broadcastWorkoutSynced") notices += it.getStringExtra("syncedWorkoutList")!! }
        // What the workout screen does on "save to goggles": the server saves it, then a workout sync.
        WorkoutsRepository.postSavedWorkout(SaveWorkoutRequest("3")).subscribeOn(Schedulers.io()).blockingGet()
        val acknowledged = mutableListOf<Boolean>()
        manager.syncMicro(SettingKey.WORKOUT, object : DisposableCompletableObserver() {
            override fun onComplete() { acknowledged += true }
            override fun onError(e: Throwable) { acknowledged += false }
        })
        GogglesRun.idleUntil { acknowledged.isNotEmpty() && notices.isNotEmpty() }
        assertEquals(listOf(true), acknowledged)
        assertEquals(listOf("3"), workouts("standaloneWorkouts", goggles.receivedFiles.last { it.type == FileRecordType.WORKOUTS_INFO }))
        // The notice lists the workout, new on the goggles.
        val notice = JsonParser.parseString(notices.single()).asJsonArray.single().asJsonObject
        assertEquals("Drill ladder" to true, notice["name"].asString to notice["isNewWorkout"].asBoolean)
    }

    @Test
    fun aPlanSavedToTheGogglesAndTheImportedWorkoutsReachThem() {
        Backend.server.setSubscribed(UserManager.getInstance().currentUser.email, true)
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        // TrainingPeaks connected, as its link screen leaves it: the server imports its workouts.
        ExternalServicesRepository.revokeToken("training-peaks-code").blockingAwait()
        pair()
        GogglesRun.idleUntil { CommandType.SYNC_COMPLETE in goggles.commands && !BleDeviceManager.isSyncInProgress() }
        BleDeviceManager.getInstance()!!.emitBoolean(true)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.openAllPlans()
        WorkoutScreens.waitFor("the plans") { (dashboard.getCurrentFragment() as? AllPlansFragment)?.view?.let(WorkoutScreens::views)?.filterIsInstance<CardView>()?.firstOrNull() }
            .performClick()
        val details = WorkoutScreens.waitFor("the plan's details") { dashboard.getCurrentFragment() as? PlanDetailsFragment }
        val sent = goggles.receivedFiles.size
        WorkoutScreens.waitFor("the save button") { details.view?.findViewById<View>(ViewIds.bttn_saveToGoggles_saveRemoveButton)?.takeIf { it.isShown && it.isEnabled } }.performClick()

        val status = details.requireView().findViewById<TextView>(ViewIds.text_saveToGoggles_status)
        val onGoggles = dashboard.getString(StringResourceIds.workoutDetails_gogglesToggle_synced)
        GogglesRun.idleUntil { status.text == onGoggles }
        assertEquals(onGoggles, status.text.toString())
        val info = goggles.receivedFiles.drop(sent).last { it.type == FileRecordType.WORKOUTS_INFO }
        val plan = PlansRepository.getActivePlan().blockingGet()
        val planWorkouts = PlansRepository.getPlansByWorkoutStates(plan.userPlanId).blockingGet().weeks.flatMap { week -> week.workouts.map { it.details.id } }
        assertEquals(planWorkouts.distinct(), workouts("planWorkouts", info))
        val imported = WorkoutsRepository.getWorkoutsPage(30, 1, false).blockingGet().data.map { it.id }
        assertEquals(2, imported.size)
        assertEquals(imported, workouts("belviNix", info))
    }

    @Test
    fun aWorkoutSavedWhileASyncRunsReachesTheGoggles() {
        Backend.server.setSubscribed(UserManager.getInstance().currentUser.email, true)
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        val manager = pair()
        GogglesRun.idleUntil { CommandType.SYNC_COMPLETE in goggles.commands && !BleDeviceManager.isSyncInProgress() }
        manager.emitBoolean(true)
        val (dashboard, list) = WorkoutScreens.openAllWorkouts()
        WorkoutScreens.waitFor("the server's workouts") { WorkoutScreens.rowWithText(list, "Sprint sets") }.performClick()
        val details = WorkoutScreens.waitFor("the workout's details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        WorkoutScreens.waitFor("the save button") { details.view?.findViewById<View>(ViewIds.bttn_saveToGoggles_saveRemoveButton)?.takeIf { it.isShown } }.performClick()
        val go = dashboard.getString(StringResourceIds.generic_continue)
        val proceed = WorkoutScreens.waitFor("the pool length sheet") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { sheet -> WorkoutScreens.views(sheet).filterIsInstance<TextView>().firstOrNull { it.text == go } }
        }
        val sent = goggles.receivedFiles.size
        proceed.performClick()
        // A sync of the goggles' settings starts before the save's answer: the looper's clock stands
        // still until the save is handled, so the goggles' answers wait and that sync still runs.
        manager.syncMicro(SettingKey.GET_DEVICE_SETTINGS)
        val main = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 15_000
        while (!manager.isPendingSync() && System.currentTimeMillis() < end) {
            main.idle()
            Thread.sleep(10)
        }
        assertTrue(BleDeviceManager.isSyncInProgress())

        // The sync that follows carries the saved workout.
        GogglesRun.idleUntil { goggles.receivedFiles.drop(sent).any { it.type == FileRecordType.WORKOUTS_INFO } && !BleDeviceManager.isSyncInProgress() }
        assertEquals(listOf("2"), workouts("standaloneWorkouts", goggles.receivedFiles.drop(sent).last { it.type == FileRecordType.WORKOUTS_INFO }))
    }

    /** The ids (the name field) of a list of the workouts info file the goggles received. */
    private fun workouts(field: String, file: FileRecord): List<Any> {
        val type = WorkoutProto.getDescriptor().messageTypes[0]
        val info = DynamicMessage.parseFrom(type, file.data)
        return (info.getField(type.findFieldByName(field)) as List<*>).map { (it as DynamicMessage).getField(it.descriptorForType.findFieldByName("name")) }
    }

    @Test
    fun aWorkoutSavedFromItsDetailsShowsAsOnTheGoggles() {
        Backend.server.setSubscribed(UserManager.getInstance().currentUser.email, true)
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        pair()
        GogglesRun.idleUntil { CommandType.SYNC_COMPLETE in goggles.commands && !BleDeviceManager.isSyncInProgress() }
        // What the pairing screen does once the goggles are bonded and connected.
        BleDeviceManager.getInstance()!!.emitBoolean(true)
        val (dashboard, list) = WorkoutScreens.openAllWorkouts()
        WorkoutScreens.waitFor("the server's workouts") { WorkoutScreens.rowWithText(list, "Sprint sets") }.performClick()
        val details = WorkoutScreens.waitFor("the workout's details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        val sent = goggles.receivedFiles.size
        WorkoutScreens.waitFor("the save button") { details.view?.findViewById<View>(ViewIds.bttn_saveToGoggles_saveRemoveButton)?.takeIf { it.isShown } }.performClick()
        // The first save of a 25 m pool workout asks to go on.
        val go = dashboard.getString(StringResourceIds.generic_continue)
        WorkoutScreens.waitFor("the pool length sheet") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { sheet -> WorkoutScreens.views(sheet).filterIsInstance<TextView>().firstOrNull { it.text == go } }
        }.performClick()

        val status = details.requireView().findViewById<TextView>(ViewIds.text_saveToGoggles_status)
        val onGoggles = dashboard.getString(StringResourceIds.workoutDetails_gogglesToggle_synced)
        GogglesRun.idleUntil { status.text == onGoggles }
        assertTrue(goggles.receivedFiles.drop(sent).any { it.type == FileRecordType.WORKOUTS_INFO })
        assertEquals(onGoggles, status.text.toString())
    }

    @Test
    fun aWorkoutEditedInTheBuilderShowsAsNotOnTheGogglesUntilASyncSendsItAsEdited() {
        Backend.server.setSubscribed(UserManager.getInstance().currentUser.email, true)
        SubscriptionsRepository.getSubscriptionStatus().blockingGet()
        // A custom workout saved to the goggles and synced to them.
        val id = WorkoutsRepository.saveCustomWorkout(CustomWorkoutRequest("Kick set", setGroups = mutableListOf(CustomWorkoutSetGroup("warmup",
            roundsCount = 1, sets = mutableListOf(CustomWorkoutSet("freestyle", intervalsCount = 4, intervalDistance = 50.0)))))).blockingGet().id
        WorkoutsRepository.postSavedWorkout(SaveWorkoutRequest(id)).subscribeOn(Schedulers.io()).blockingGet()
        val manager = pair()
        GogglesRun.idleUntil { CommandType.SYNC_COMPLETE in goggles.commands && !BleDeviceManager.isSyncInProgress() }
        manager.emitBoolean(true)
        // The goggles go out of reach; the workout is edited in the builder meanwhile.
        manager.disconnect(false)
        val (dashboard, tab) = WorkoutScreens.openWorkoutsTab()
        /** The custom workouts tile tapped: the list. */
        fun customWorkouts(): RecyclerView =
            WorkoutScreens.openCustomWorkouts(dashboard, tab).requireView().findViewById(ViewIds.recycler_customWorkouts_list)
        /** The goggles' mark on the row of [name]: the checkmark while they hold it, else the red dot. */
        fun syncIcon(list: RecyclerView, name: String) = WorkoutScreens.rowWithText(list, name)?.findViewById<ImageView>(ViewIds.lottie_workoutOverview_sync)
            ?.takeIf { it.isShown }?.let { shadowOf(it.drawable).createdFromResId }
        val list = customWorkouts()
        WorkoutScreens.waitFor("the workout on the goggles") { syncIcon(list, "Kick set").takeIf { it == DrawableIds.ic_goggles_checkmark } }
        WorkoutScreens.rowWithText(list, "Kick set")!!.performClick()
        val details = WorkoutScreens.waitFor("its details") { dashboard.getCurrentFragment() as? WorkoutDetailsFragment }
        WorkoutScreens.waitFor("the edit button") { details.view?.findViewById<View>(ViewIds.layout_saveToGoggles_editButton)?.takeIf { it.isShown } }.performClick()
        WorkoutScreens.waitFor("the builder") { dashboard.getCurrentFragment() as? ZenlaToFragment }
        // The builder's Next shows in the dashboard toolbar: the wait is for the item itself to show there.
        WorkoutScreens.waitFor("the builder's next") { dashboard.findViewById<View>(ViewIds.bttn_menuZenlaTo_next)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val step = WorkoutScreens.waitFor("the details step") { dashboard.getCurrentFragment() as? ZenlaToDetailsFragment }
        WorkoutScreens.waitFor("the name field") { step.view?.findViewById<EditText>(ViewIds.input_zenlaToDetails_title)?.takeIf { it.isShown } }.setText("Kick set B")
        step.requireView().findViewById<View>(ViewIds.button_zenlaToDetails_save).takeIf { it.isShown }!!.performClick()
        WorkoutScreens.waitFor("the edited workout's details") { (dashboard.getCurrentFragment() as? WorkoutDetailsFragment)?.takeIf { dashboard.binding.toolbarDashboardTitle.text == "Kick set B" } }
        // Its details say that the goggles hold the version before the edit.
        val changed = dashboard.getString(StringResourceIds.workoutDetails_customWorkoutEdited_title)
        val okay = dashboard.getString(StringResourceIds.generic_okay)
        WorkoutScreens.waitFor("the workout changed dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { changed in WorkoutScreens.texts(it) }
                ?.let { dialog -> WorkoutScreens.views(dialog).filterIsInstance<TextView>().firstOrNull { it.text == okay && it.isShown } }
        }.performClick()
        // Back to the tabs (past any details screens left under the edited ones), and the list again.
        WorkoutScreens.waitFor("the tabs") {
            if (dashboard.getCurrentFragment().let { it is WorkoutDetailsFragment || it is CustomWorkoutsFragment }) dashboard.onBackPressedDispatcher.onBackPressed()
            (dashboard.getCurrentFragment() as? DashboardRootFragment)
        }
        val edited = customWorkouts()
        WorkoutScreens.waitFor("the workout not yet on the goggles") { syncIcon(edited, "Kick set B").takeIf { it == DrawableIds.ic_goggles_red_dot } }

        // The goggles come back: the sync sends the workout as edited and it is on them again.
        val notices = mutableListOf<String>()
        IntentRelay.observeIntents().subscribe { if (it.action == "broadcastWorkoutSynced") notices += it.getStringExtra("syncedWorkoutList")!! }
        manager.reconnect()
        WorkoutScreens.waitFor("the workout on the goggles again") { syncIcon(edited, "Kick set B").takeIf { it == DrawableIds.ic_goggles_checkmark && notices.isNotEmpty() } }
        val notice = JsonParser.parseString(notices.single()).asJsonArray.single().asJsonObject
        assertEquals(Triple("Kick set B", false, true), Triple(notice["name"].asString, notice["isNewWorkout"].asBoolean, notice["isEditedWorkout"].asBoolean))
    }
}
