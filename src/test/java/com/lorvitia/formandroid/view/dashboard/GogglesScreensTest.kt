/*
 * Tests the goggles tab against GogglesStandIn. setUp turns Bluetooth on, grants the scan, connect
 * and location permissions, and bonds goggles with serial 03A7K2. openGogglesTab then scans,
 * connects and waits out the first sync, and opens DashboardActivity on the goggles tab, keeping
 * its controller in dashboardController. Tests move by tapping rows reached through tapOption and
 * row. They check what the goggles received by taking the size of goggles.receivedFiles or
 * goggles.commands before an action and dropping that many afterwards, then decoding payloads with
 * field. GogglesRun.idleUntil advances until a condition holds, and tearDown forgets the goggles
 * and signs out.
 */
package com.lorvitia.formandroid.view.dashboard

import advancedsettings.AdvancedSettingsFragment
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import accessories.AccessoriesFragment
import androidx.viewpager2.widget.ViewPager2
import app.belnenia.EvnoTorFragment
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.GogglesRun
import app.dashboard.GogglesDashboardMetricsFragment
import app.dashboard.edit.DashboardEditFragment
import app.dordemex.DordeMexServiceFragment
import app.evnotor.EditCustomHeartRateFragment
import app.goggles2.GogglesFragment
import app.quavoro.QuavoRoFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.talrevex.TalreVexManagementFragment
import app.userguide.UserGuideNativeFragment
import calratix.CalraTixFragment
import com.google.android.material.tabs.TabLayout
import com.google.protobuf.ByteString
import com.google.protobuf.Descriptors.Descriptor
import com.google.protobuf.Descriptors.EnumValueDescriptor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.ui.binding.GogglesSettingsBinding
import com.lorvitia.formandroid.util.repository.network.PlanListView
import com.google.protobuf.DynamicMessage
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.accessories.UserAccessoryRequest
import com.lorvitia.formandroid.util.managers.GarminConnectManager
import com.lorvitia.formandroid.util.repository.AccessoriesRepository
import com.lorvitia.formandroid.util.repository.DashboardRepository
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.texts
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.toolbarItem
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.views
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import dashboard.GogglesDashboardsFragment
import dashboardpreview.DashboardPreviewFragment
import dravania.DravaNiaFragment
import goggles.GogglesSettingsFragment
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URL
import jalvono.HeartRateAccessoryFragment
import launch.Backend
import launch.LaunchApplication
import melratia.DravaNiaOrientationGuideFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.garmin.GarminConnectStandIn
import stubs.goggles.GogglesStandIn
import watchmanagement.WatchManagementFragment
import workouts.CommandProto.Command.CommandType
import workouts.DeviceStateProto.DeviceState
import workouts.FileRecordProto.FileRecord.FileRecordType
import workouts.SwimDashboardsProto.SwimDashboards
import workouts.UserProfileProto2.UserProfile

/**
 * The goggles tab's screens as a swimmer with paired goggles uses them, against the goggles and
 * backend stand-ins: the goggles connect and run their first sync, the dashboard opens on its
 * goggles tab, and each screen is reached by taps (or by its link) from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class GogglesScreensTest {

    private lateinit var context: Application
    private lateinit var goggles: GogglesStandIn
    /**
     * Set only by openGogglesTab, so a test that sends a new intent through it must open the tab
     * first.
     */
    private lateinit var dashboardController: ActivityController<DashboardActivity>

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        Backend.signInNewSwimmer()
        // The adapter is turned on and the permissions granted before any test scans.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context).grantPermissions(
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
        )
        // This serial is later expected in the watch's message and on the goggles settings screen.
        goggles = GogglesStandIn(context, serialNumber = "03A7K2")
        // Bonded in setUp, so the goggles are already paired when openGogglesTab scans for them.
        goggles.bondNow()
    }

    @After
    fun tearDown() = GogglesRun.forgetTheGogglesAndSignOut()

    @Test
    fun firmwareUpdateFromTheGogglesSettingsRunsToSuccess() {
        // The image the server's firmware link serves; the goggles report its version once they run it.
        val image = URL(Backend.server.apiHost().replace("api/v1/", "firmware/2.0.0.bin")).readBytes()
        // Keyed by the image's exact bytes: once those bytes are installed, the goggles report
        // version 2.0.0.
        goggles.firmwareVersions[ByteString.copyFrom(image)] = "2.0.0"
        // Goggles that run an older firmware than the server's, which is offered only to those.
        goggles.softwareVersion = "1.9.0"
        // 1.9.0 is below the server's 2.0.0.
        val dashboard = openGogglesTab()
        // Row 2 of the goggles options is the settings.
        tapOption(dashboard, 2)
        val settings = waitFor("the goggles settings") { dashboard.getCurrentFragment() as? GogglesSettingsFragment }
        waitFor("Update to: 2.0.0") {
            // Matching "2.0.0" in the button text keeps waiting while the button shows no version
            // or another one.
            settings.requireView().findViewById<TextView>(ViewIds.button_gogglesSetting_update).takeIf { it.isShown && "2.0.0" in it.text }
        }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The update runs on the goggles tab; the goggles reboot into the new image, reconnect and sync, and the
        // update-complete sheet shows.
        GogglesRun.idleUntil { goggles.installedFirmware != null }
        val complete = dashboard.getString(StringResourceIds.dialog_update_complete_title)
        // Looks for the title anywhere in the latest dialog's decor view. While no dialog is up
        // the chain yields null, not true, so the wait goes on.
        GogglesRun.idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { complete in texts(it) } == true }
        // The installed firmware must equal the downloaded image byte for byte.
        assertArrayEquals(image, goggles.installedFirmware)
        assertEquals("2.0.0", goggles.softwareVersion)
        assertTrue(complete in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The update ends with the tabs on top, not the settings screen.
        assertTrue(dashboard.isShowingRootFragment)
    }

    @Test
    fun theAccessoriesListOpensTheHeartRateAndSwimSpaScreens() {
        // A swim spa the swimmer linked earlier.
        AccessoriesRepository.addAccessory(UserAccessoryRequest(manufacturerTypeId = 1000001, type = "talreVex", model = "H-Series", variation = "H1"))
            .subscribeOn(Schedulers.io()).blockingGet()
        val dashboard = openGogglesTab()
        tapOption(dashboard, 1)
        val accessories = waitFor("the accessories") { dashboard.getCurrentFragment() as? AccessoriesFragment }
        // Row 0 is the heart-rate accessory and row 2 is the swim spa added above. The watch tests
        // use row 1.
        row(accessories.requireView(), 0).performClick()
        waitFor("the heart-rate accessory") { dashboard.getCurrentFragment() as? HeartRateAccessoryFragment }
        // Back must return to the same accessories fragment, because its view is reused for the
        // second tap.
        dashboard.onBackPressedDispatcher.onBackPressed()
        waitFor("the accessories again") { dashboard.getCurrentFragment() as? AccessoriesFragment }
        row(accessories.requireView(), 2).performClick()
        waitFor("the swim spa") { dashboard.getCurrentFragment() as? TalreVexManagementFragment }
    }

    @Test
    fun theAccessoriesListOpensALinkedWatchsManagement() {
        // A watch the swimmer linked earlier, as the watch set-up links it (UserAccessoryRequest from the watch).
        AccessoriesRepository.addAccessory(UserAccessoryRequest(name = "Forerunner 965", manufacturerTypeId = 135, type = "gpsWatch", deviceIdentifier = "3456789012", version = "2.1.0"))
            .subscribeOn(Schedulers.io()).blockingGet()
        val dashboard = openGogglesTab()
        tapOption(dashboard, 1)
        val accessories = waitFor("the accessories") { dashboard.getCurrentFragment() as? AccessoriesFragment }
        row(accessories.requireView(), 1).performClick()
        val watch = waitFor("the watch's management") { dashboard.getCurrentFragment() as? WatchManagementFragment }
        // The visible texts are kept in view-tree order, so the check below tests order as well as
        // presence.
        val shown = views(watch.requireView()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        // Each label, then its value.
        val labelled = listOf("Garmin watch", "Forerunner 965", "Data field", "2.1.0")
        // Filtering down to the four strings and comparing whole lists fails on any missing,
        // duplicated or reordered text.
        assertEquals(labelled, shown.filter { it in labelled })
        // Garmin Connect on this phone sees other watches, not this one: it is searched for.
        assertTrue(shown.toString(), dashboard.getString(StringResourceIds.watch_searching_title) in shown)
    }

    @Test
    fun theWatchSetUpLinksTheWatchChosenFromTheList() {
        // Opening the tab first means the restore below runs while a manager is already connected.
        val dashboard = openGogglesTab()
        // The saved goggles restored as the app's start restores them (the splash screen's BleDeviceManager.initialize),
        // their dashboards with them.
        var restored = false
        // Errors are ignored, so a failed restore leaves restored false and idleUntil keeps
        // waiting.
        BleDeviceManager.refreshDevice(object : DisposableSingleObserver<Boolean>() {
            override fun onSuccess(found: Boolean) { restored = found }
            override fun onError(e: Throwable) {}
        })
        GogglesRun.idleUntil { restored }
        tapOption(dashboard, 1)
        val accessories = waitFor("the accessories") { dashboard.getCurrentFragment() as? AccessoriesFragment }
        row(accessories.requireView(), 1).performClick()
        val setUp = waitFor("the watch set-up") { dashboard.getCurrentFragment() as? QuavoRoFragment }
        // Garmin Connect is not linked yet: its step opens that partner service, whose return link links it.
        stepButton(setUp, 1).performClick()
        waitFor("Garmin Connect's service") { dashboard.getCurrentFragment() as? DordeMexServiceFragment }
        // Delivered through the controller openGogglesTab stored, so the running dashboard
        // receives the return link with its oauth_token and oauth_verifier.
        dashboardController.newIntent(Intent().putExtra("notificationBundle", Bundle().apply {
            putString("extServiceIndex", "formapp://connection/garmin?oauth_token=garmin-token&oauth_verifier=garmin-verifier")
        }))
        // Both watches have the data field: its step, then the watch list, where the second is chosen.
        stepButton(setUp, 3).performClick()
        stepButton(setUp, 4).performClick()
        // A system back leaves the list, and its Done with it; the step opens the list again.
        waitFor("the watch list's Done") { dashboard.binding.toolbarDashboardDoneButton.takeIf { it.isShown && dashboard.getCurrentFragment() is CalraTixFragment } }
        dashboard.onBackPressedDispatcher.onBackPressed()
        // === requires the very same set-up fragment back on top, and Done must be gone.
        waitFor("the set-up without Done") { setUp.takeIf { dashboard.getCurrentFragment() === it && !dashboard.binding.toolbarDashboardDoneButton.isShown } }
        stepButton(setUp, 4).performClick()
        val list = waitFor("the watch list") { dashboard.getCurrentFragment() as? CalraTixFragment }
        // Row 1 is the second watch. Its radio button selects it before Done confirms the choice.
        row(list.requireView(), 1).findViewById<View>(ViewIds.radioButton_calraTix).performClick()
        toolbarItem(dashboard, ViewIds.toolbar_dashboard_doneButton).performClick()
        // The open-water GPS dashboard goes to the goggles, then the watch is linked.
        val sent = goggles.receivedFiles.size
        stepButton(setUp, 5).performClick()
        GogglesRun.idleUntil { goggles.receivedFiles.drop(sent).any { it.type == FileRecordType.DEVICE_DASHBOARDS_V2 } }
        assertTrue(goggles.receivedFiles.drop(sent).any { it.type == FileRecordType.DEVICE_DASHBOARDS_V2 })
        stepButton(setUp, 6).performClick()

        val management = waitFor("the watch's management") { dashboard.getCurrentFragment() as? WatchManagementFragment }
        // The cast fails unless connectIq is a GarminConnectStandIn, whose watches record the
        // messages sent to them.
        val garmin = GarminConnectManager.connectIq as GarminConnectStandIn
        // Only watch 1, the one chosen, received a message: one map holding the goggles' serial.
        // Watch 0 received nothing.
        assertEquals(listOf(mapOf("addFormSerialNumber" to "03A7K2")), garmin.watches[1].messages)
        assertEquals(listOf<Map<Any?, Any?>>(), garmin.watches[0].messages)
        // NetworkOnly with ExpiryPeriod.INVALID reads the server's list. single fails unless it
        // holds exactly one Garmin watch.
        val held = AccessoriesRepository.getAccessories(CacheSource.CachePolicy.NetworkOnly, CacheSource.ExpiryPeriod.INVALID)
            .subscribeOn(Schedulers.io()).blockingGet().single { it.isGarminWatch }
        // The name and identifier held must be those of the watch chosen in the list.
        assertEquals("fenix 7" to "3409876543", held.name to held.deviceIdentifier)
        assertTrue("fenix 7" in texts(management.requireView()))

        // Back on the accessories, read again as they show: the watch is linked, and its row opens its management.
        dashboard.onBackPressedDispatcher.onBackPressed()
        // Waits for the arrow image on row 1, the same sign the accessories list shows once the
        // watch is linked.
        waitFor("the watch linked") { row(accessories.requireView(), 1).findViewById<View>(ViewIds.image_gogglesAccessories_arrow).takeIf { it.isShown } }
        row(accessories.requireView(), 1).performClick()
        // !== management requires a new management fragment, not the one that back just left.
        waitFor("the watch's management again") { (dashboard.getCurrentFragment() as? WatchManagementFragment)?.takeIf { it !== management } }
    }

    @Test
    fun theBreathingSideFlowShowsTheGuideOfTheSideTapped() {
        // The breathing-side flow as the dashboard hosts it: its pager refreshes the guide page as that page shows.
        val dashboard = openGogglesTab()
        // Added by hand to dashboardFrame under DravaNiaFragment.TAG, with a back-stack entry of
        // the same name.
        dashboard.supportFragmentManager.beginTransaction().add(ViewIds.dashboardFrame, DravaNiaFragment.newInstance(false, 0), DravaNiaFragment.TAG)
            .addToBackStack(DravaNiaFragment.TAG).commit()
        val flow = waitFor("the breathing-side flow") { dashboard.getCurrentFragment() as? DravaNiaFragment }
        waitFor("Left side") { flow.view?.findViewById<View>(ViewIds.text_breathingPref_leftSide)?.takeIf { it.isShown } }.performClick()

        // Page 1 of the flow's own ViewPager2 is the guide page.
        waitFor("the guide page") { views(flow.requireView()).filterIsInstance<ViewPager2>().single().takeIf { it.currentItem == 1 } }
        // The guide lives in the flow's childFragmentManager, not in the activity's fragment
        // manager.
        val guide = flow.childFragmentManager.fragments.filterIsInstance<DravaNiaOrientationGuideFragment>().single()
        // The left-side string only has to appear inside one of the guide's texts.
        assertTrue(texts(guide.requireView()).any { dashboard.getString(StringResourceIds.dravaNia_orientation_leftSide) in it })
    }

    @Test
    fun alwaysOnHeartRateReachesTheGoggles() {
        val dashboard = openGogglesTab()
        tapOption(dashboard, 2)
        val settings = waitFor("the goggles settings") { dashboard.getCurrentFragment() as? GogglesSettingsFragment }
        settings.requireView().findViewById<View>(ViewIds.layout_gogglesSetting_advancedSettings).performClick()
        val advanced = waitFor("the advanced settings") { dashboard.getCurrentFragment() as? AdvancedSettingsFragment }
        // Counted before the switch is clicked, so only the files it caused are examined.
        val sent = goggles.receivedFiles.size
        advanced.requireView().findViewById<View>(ViewIds.switch_advanceSettings).performClick()

        GogglesRun.idleUntil { goggles.receivedFiles.drop(sent).any { it.type == FileRecordType.DEVICE_SETTINGS_V2 } }
        // last picks the newest settings file if the click produced more than one.
        val settingsSent = goggles.receivedFiles.drop(sent).last { it.type == FileRecordType.DEVICE_SETTINGS_V2 }
        // The payload is decoded as DeviceState, and hrSensorEnabled must be true.
        assertEquals(true, field(DeviceState.getDescriptor(), settingsSent.data, "hrSensorEnabled"))
    }

    @Test
    fun brightnessAndDisplaySideReachTheServerAndTheGogglesKeepThemAtTheNextStart() {
        val dashboard = openGogglesTab()
        tapOption(dashboard, 2)
        val settings = waitFor("the goggles settings") { dashboard.getCurrentFragment() as? GogglesSettingsFragment }
        // Binds to the fragment's existing view to reach its nested layouts without inflating
        // anything new.
        val binding = GogglesSettingsBinding.bind(settings.requireView())
        // The server's 50 and left eye shown, then one step brighter and the right eye.
        waitFor("the left eye shown") { binding.layoutGogglesSettingDisplayOrientation.leftEye.takeIf { it.isSelected } }
        // Each control must be shown before it is clicked. One brightness step takes 50 to 75, and
        // the right eye replaces the left.
        for (control in listOf(binding.layoutGogglesSettingBrightness.brightnessPlusIcon, binding.layoutGogglesSettingDisplayOrientation.rightEye)) {
            assertTrue(control.isShown)
            control.performClick()
        }
        dashboard.onBackPressedDispatcher.onBackPressed()
        // fetchDeviceList must hold exactly one device. The wait ends once it reads brightness 75
        // and orientation "right".
        waitFor("75 and the right eye on the server") {
            (JsonParser.parseString(PlanListView().fetchDeviceList().blockingGet()).asJsonArray.single() as JsonObject)
                .takeIf { it["brightness"].asInt == 75 && it["orientation"].asString == "right" }
        }
        // No sync may still be running when the manager is torn down below.
        GogglesRun.idleUntil { !BleDeviceManager.isSyncInProgress() }

        // The next start: a new manager takes the goggles' settings from the server, connects and syncs them.
        BleDeviceManager.getInstance()!!.disconnect(false)
        // With no instance left, refreshDevice has to restore the goggles from scratch.
        BleDeviceManager.setInstance(null)
        val files = goggles.receivedFiles.size
        // Both counts are taken before the restart, so only the restarted sync is checked.
        val commands = goggles.commands.size
        var restored = false
        BleDeviceManager.refreshDevice(object : DisposableSingleObserver<Boolean>() {
            override fun onSuccess(found: Boolean) { restored = found }
            override fun onError(e: Throwable) {}
        })
        // restored alone is not enough: the settings are read only after a SYNC_COMPLETE arrives
        // following the restart.
        GogglesRun.idleUntil { restored && CommandType.SYNC_COMPLETE in goggles.commands.drop(commands) }
        val synced = goggles.receivedFiles.drop(files).last { it.type == FileRecordType.DEVICE_SETTINGS_V2 }
        // Enum fields decode as EnumValueDescriptor, so their names are compared. LEVEL_75 matches
        // the 75 the server held.
        assertEquals("LEVEL_75", (field(DeviceState.getDescriptor(), synced.data, "displayBrightness") as EnumValueDescriptor).name)
        assertEquals("RIGHT", (field(DeviceState.getDescriptor(), synced.data, "displayOrientation") as EnumValueDescriptor).name)
    }

    @Test
    fun theGogglesSettingsOpenedWhileTheStartRestoresTheGogglesShowThemOnceRestored() {
        val dashboard = openGogglesTab()
        // The row is captured while the old manager still runs, so the click can happen before the
        // restore finishes.
        val settingsRow = row(waitFor("the goggles options") { dashboard.findViewById<RecyclerView>(ViewIds.recycler_goggles_options)?.takeIf { it.isShown } }, 2)
        // The next start: no manager yet, and the splash screen's restore still under way as the settings open.
        BleDeviceManager.getInstance()!!.disconnect(false)
        BleDeviceManager.setInstance(null)
        // initialize is not awaited, so the restore is still under way when the row is clicked.
        BleDeviceManager.initialize()
        assertTrue(settingsRow.isShown)
        settingsRow.performClick()
        val settings = waitFor("the goggles settings") { dashboard.getCurrentFragment() as? GogglesSettingsFragment }
        // Only a serial containing 03A7K2 ends the wait, which proves the screen filled in once
        // the restore finished.
        waitFor("the goggles' serial number") { GogglesSettingsBinding.bind(settings.requireView()).serialNumber.takeIf { "03A7K2" in it.text } }
    }

    @Test
    fun theHeartRateZonesReachTheGogglesOnBack() {
        val dashboard = openGogglesTab()
        dashboard.presenter.showShareDialog("heart_rate_zones", "")
        waitFor("the heart-rate zones") { dashboard.getCurrentFragment() as? EvnoTorFragment }
        // The zones are sent to the goggles after this back press.
        dashboard.onBackPressedDispatcher.onBackPressed()

        GogglesRun.idleUntil { goggles.receivedFiles.any { it.type == FileRecordType.USER_PROFILE_V2 } }
        val profile = goggles.receivedFiles.last { it.type == FileRecordType.USER_PROFILE_V2 }
        // The server's automatic zones for a swimmer without a max heart rate (190): 60, 70, 80, 90 %, then open.
        val zones = field(UserProfile.getDescriptor(), profile.data, "evnoTor") as List<*>
        // 190 × 0.6 = 114, × 0.7 = 133, × 0.8 = 152, × 0.9 = 171, with 255 last. Each zoneValue is
        // read through its own message's descriptor.
        assertEquals(listOf(114, 133, 152, 171, 255), zones.map { (it as DynamicMessage).getField(it.descriptorForType.findFieldByName("zoneValue")) })
        assertTrue(dashboard.isShowingRootFragment)
    }

    @Test
    fun aConfirmedZoneEditStillAsksBeforeLeavingAfterAnotherZonesPickerTurnsBackToItsValue() {
        // The feature flags as the app reads them: manual zones on.
        UserRepository.getUserAppProperties().blockingGet()
        val dashboard = openGogglesTab()
        dashboard.presenter.showShareDialog("heart_rate_zones", "")
        val zones = waitFor("the heart-rate zones") { dashboard.getCurrentFragment() as? EvnoTorFragment }
        // Manual must be selected before the edit button appears.
        waitFor("the manual zones option") { zones.view?.findViewById<View>(ViewIds.radioButton_heartRateConfig_manual)?.takeIf { it.isShown } }.performClick()
        waitFor("the zones' edit button") { zones.view?.findViewById<View>(ViewIds.button_hr_edit)?.takeIf { it.isShown } }.performClick()
        val editor = waitFor("the zones editor") { (dashboard.getCurrentFragment() as? EditCustomHeartRateFragment)?.view }
        // Zone 1's maximum raised by 6 and confirmed; then zone 2's picker turned up by 7 and back to where it opened.
        turnZonePicker(editor, ViewIds.layout_hr_chart_z1, 6)
        // Zone 2 is typed v + 7 and then v + 0, so it is confirmed at the value it opened on.
        turnZonePicker(editor, ViewIds.layout_hr_chart_z2, 7, 0)

        // single() fails unless exactly one ImageButton in the toolbar is shown.
        views(dashboard.binding.toolbarDashboard).single { it is ImageButton && it.isShown }.performClick()
        val warning = dashboard.getString(StringResourceIds.hr_custom_close_warning_title)
        waitFor("the close warning") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && warning in texts(it.window!!.decorView) } }
        // The warning keeps the editor on top.
        assertTrue(dashboard.getCurrentFragment() is EditCustomHeartRateFragment)
    }

    @Test
    fun aPoolDashboardAddedIsSavedAndSynced() {
        val dashboard = openGogglesTab()
        val editor = openPoolDashboards(dashboard)
        // Counted before Add is clicked, so drop(sent) sees only the dashboards file that the
        // addition caused.
        val sent = goggles.receivedFiles.size
        editor.requireView().findViewById<View>(ViewIds.text_dashboardEdit_add).performClick()

        waitFor("the new dashboard's screens") { dashboard.getCurrentFragment() as? DashboardPreviewFragment }
        GogglesRun.idleUntil { goggles.receivedFiles.drop(sent).any { it.type == FileRecordType.DEVICE_DASHBOARDS_V2 } }
        val saved = DashboardRepository.getDashboards(CacheSource.CachePolicy.NetworkOnly, CacheSource.ExpiryPeriod.INVALID)
            .subscribeOn(Schedulers.io()).blockingGet()
        // The new dashboard, named "Dashboard", must come after the existing "Dashboard 1" on the
        // server.
        assertEquals(listOf("Dashboard 1", "Dashboard"), saved.pool.map { it.name })
        val synced = goggles.receivedFiles.drop(sent).last { it.type == FileRecordType.DEVICE_DASHBOARDS_V2 }
        val pool = field(SwimDashboards.getDescriptor(), synced.data, "poolSwimDashboards") as List<*>
        // The goggles' copy must hold the same two names in the same order.
        assertEquals(listOf("Dashboard 1", "Dashboard"), pool.map { (it as DynamicMessage).getField(it.descriptorForType.findFieldByName("name")) })
    }

    @Test
    fun aCompletedPlansSummaryShowsWhenTheGogglesLastSynced() {
        // A plan the swimmer followed and completed.
        PlansRepository.selectPlan("1").blockingGet()
        // Selects plan "1", then marks the active plan's userPlanId complete. Both calls block
        // until done.
        PlansRepository.markComplete(PlansRepository.getActivePlan().blockingGet().userPlanId).blockingAwait()
        val dashboard = openGogglesTab()
        dashboard.presenter.showShareDialog("my_plan", "")
        val lastSync = waitFor("the completed plan's summary") { dashboard.findViewById<TextView>(ViewIds.text_completedPlan_lastSync)?.takeIf { it.isShown } }
        val justNow = dashboard.getString(StringResourceIds.text_goggles_syncTime_justNow)
        // openGogglesTab finished a sync just before, so the last-synced format string is filled
        // with the just-now text.
        assertEquals(dashboard.getString(StringResourceIds.myPlan_progressChart_lastSynced, justNow), lastSync.text.toString())
    }

    @Test
    fun theIntervalScreensInfoOpensItsGuide() {
        val dashboard = openGogglesTab()
        val editor = openPoolDashboards(dashboard)
        // Row 0 of the pool editor is the existing dashboard.
        row(editor.requireView(), 0).performClick()
        val preview = waitFor("the dashboard's screens") { dashboard.getCurrentFragment() as? DashboardPreviewFragment }
        preview.requireView().findViewById<View>(ViewIds.layout_gogglesScreenPreview_rest).performClick()
        val rest = waitFor("the rest screen") { dashboard.getCurrentFragment() as? GogglesDashboardMetricsFragment }
        rest.requireView().findViewById<View>(ViewIds.image_dashboardMetrics_intervalScreenInfo).performClick()

        val guide = waitFor("the interval screen's guide") { dashboard.getCurrentFragment() as? UserGuideNativeFragment }
        // The guide must show the interval screen's description string as one whole text.
        assertTrue(dashboard.getString(StringResourceIds.userGuide_intervalScreen_description) in texts(guide.requireView()))
    }

    /** The goggles tab's dashboards option, then its first row: the pool dashboards' editor. */
    private fun openPoolDashboards(dashboard: DashboardActivity): DashboardEditFragment {
        // Option 0 is the dashboards.
        tapOption(dashboard, 0)
        val list = waitFor("the dashboards") { dashboard.getCurrentFragment() as? GogglesDashboardsFragment }
        // Row 0 of the dashboards list opens the pool dashboards.
        row(list.requireView(), 0).performClick()
        val editor = waitFor("the pool dashboards") { dashboard.getCurrentFragment() as? DashboardEditFragment }
        // As a swimmer sees them: the editor's read of the dashboards, which also hands them to the goggles' copy, is over.
        waitFor("the pool dashboards listed") { editor.view?.findViewById<RecyclerView>(ViewIds.recycler_dashboardEdit)?.takeIf { it.childCount > 0 } }
        return editor
    }

    /** The paired goggles connected and their first sync over, then the dashboard with its goggles tab tapped. */
    private fun openGogglesTab(): DashboardActivity {
        // The scan runs while the goggles advertise. single fails unless exactly one device is
        // found.
        BleDeviceManager.initDeviceManager(GogglesRun.scan(context) { goggles.advertise() }.single())
        val manager = BleDeviceManager.getInstance()!!
        manager.beginConnectToDevice()
        // All three must hold: connected, SYNC_COMPLETE received by the goggles, and no sync still
        // reported as running.
        GogglesRun.idleUntil { manager.isConnected() && CommandType.SYNC_COMPLETE in goggles.commands && !BleDeviceManager.isSyncInProgress() }
        // Kept in the field so that tests can send the running dashboard new intents.
        dashboardController = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val dashboard = dashboardController.get()
        val root = waitFor("the tabs") { dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as? DashboardRootFragment }
        // The tab is found by fragment type rather than a fixed index. indexOfFirst's -1 becomes
        // null and keeps the wait going.
        val tab = waitFor("the goggles tab") { root.fragments.indexOfFirst { it is GogglesFragment }.takeIf { it >= 0 } }
        // Clicks the tab's own view, as a tap would.
        root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(tab)!!.view.performClick()
        return dashboard
    }

    /** Taps row [index] of the goggles tab's options: 0 dashboards, 1 accessories, 2 settings. */
    private fun tapOption(dashboard: DashboardActivity, index: Int) {
        val list = waitFor("the goggles options") { dashboard.findViewById<RecyclerView>(ViewIds.recycler_goggles_options)?.takeIf { it.isShown } }
        row(list, index).performClick()
    }

    /** The button of the watch set-up's step [index], once that step is the one to do. */
    private fun stepButton(setUp: QuavoRoFragment, index: Int): View =
        waitFor("step $index's button") { row(setUp.requireView(), index).findViewById<View>(ViewIds.button_quavoRo_next).takeIf { it.isShown } }

    /** [zone]'s maximum tapped, its picker's value typed at each of [steps] above the value it opened on, then confirmed. */
    private fun turnZonePicker(editor: View, zone: Int, vararg steps: Int) {
        // zone is a zone row's layout id, and input_hr_bpm inside it is that zone's maximum.
        val maximum = editor.findViewById<View>(zone).findViewById<View>(ViewIds.input_hr_bpm)
        // The maximum opens its picker once the swimmer's zones have loaded.
        val picker = waitFor("the zone's picker") {
            // Clicked on every poll while shown, until a dialog is showing, so a click made before
            // the zones loaded is simply repeated.
            maximum.takeIf { it.isShown }?.performClick()
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        }
        val wheel = picker.findViewById<NumberPicker>(ViewIds.wheel_view_wv)!!
        val typed = views(wheel).filterIsInstance<EditText>().single()
        // Every step is added to this opening value, not to the previous step's value.
        val opened = wheel.value
        for (step in steps) {
            // A NumberPicker takes typed text when its input loses focus, so each value is
            // focused, set and then unfocused.
            typed.requestFocus()
            typed.setText((opened + step).toString())
            typed.clearFocus()
        }
        // The positive button confirms the value typed last.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Row [index] of the list on [screen], once the list holds it. */
    private fun row(screen: View, index: Int): View {
        // Uses the first RecyclerView in the screen's view tree.
        val list = views(screen).filterIsInstance<RecyclerView>().first()
        return waitFor("row $index") {
            // Lays the list out at 1080 by 1920 on every poll, so rows beyond its current size get
            // bound. Until then, findViewHolderForAdapterPosition returns null and waitFor polls
            // again.
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(index)?.itemView
        }
    }

    /**
     * Decodes the bytes against the descriptor alone. getField returns a Boolean for bool fields,
     * an EnumValueDescriptor for enums and a List for repeated fields, which callers cast.
     */
    private fun field(type: Descriptor, data: ByteString, name: String): Any =
        DynamicMessage.parseFrom(type, data).getField(type.findFieldByName(name))
}
