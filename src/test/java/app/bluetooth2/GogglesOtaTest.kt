/*
 * Runs firmware updates end to end. setUp signs a swimmer in, enables Bluetooth, bonds the goggles
 * and ties the firmware bytes to version 3.3.0. update() connects and waits for the first sync,
 * writes the image into the firmware folder as fw-1 and starts the OTA. It then subscribes the
 * firmware screen's presenter to the progress and idles until the screen has heard the end and the
 * goggles are connected and idle again. The tests cover success, a lost chunk, a dropped link, and
 * a download link the server answers with not found.
 */
package app.bluetooth2

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import app.goggles.GogglesOtaPresenter
import app.goggles.GogglesOtaView
import com.google.protobuf.ByteString
import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate
import com.lorvitia.formandroid.util.FileStorageUtil
import com.lorvitia.formandroid.util.managers.FirmwareDownloader
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.io.File
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.goggles.GogglesStandIn

/**
 * A firmware update as the app runs it: the downloaded image in the firmware folder under its id,
 * BleDeviceManager.startOTA, OtaUpdater over BleService against the goggles stand-in, and the
 * firmware screen's presenter joining the running update. The goggles reboot into the new image.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class GogglesOtaTest {

    private lateinit var context: Application
    private lateinit var goggles: GogglesStandIn
    /**
     * 5000 bytes cycling through 0..250, so the installed image can be compared byte for byte.
     */
    private val firmware = ByteArray(5000) { (it % 251).toByte() }

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        Backend.signInNewSwimmer()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        goggles = GogglesStandIn(context, serialNumber = "03A7K2")
        // Keyed by the image bytes, so version 3.3.0 belongs to exactly this firmware.
        goggles.firmwareVersions[ByteString.copyFrom(firmware)] = "3.3.0"
        goggles.bondNow()
    }

    @After
    fun tearDown() = GogglesRun.forgetTheGogglesAndSignOut()

    /** Finds and connects the paired goggles; their first sync runs. Then the update starts, the screen joins it and sees it end. */
    private fun update(beforeIdle: () -> Unit = {}): OtaScreen {
        BleDeviceManager.initDeviceManager(GogglesRun.scan(context) { goggles.advertise() }.single())
        val manager = BleDeviceManager.getInstance()!!
        manager.beginConnectToDevice()
        GogglesRun.idleUntil { manager.isConnected() && !BleDeviceManager.isSyncInProgress() }
        // The image is written under its firmware id before startOTA is given that id.
        File(FileStorageUtil.getDirectory("firmware"), "fw-1").writeBytes(firmware)
        // startOTA returns whether the update started; false fails the test here.
        assertTrue(manager.startOTA(FirmwareUpdate(firmwareId = "fw-1", version = "3.3.0", url = "https://example.invalid/fw-1.bin")))
        val screen = OtaScreen()
        // The presenter joins an update that is already running. Progress, failure and the end
        // report all land on the screen object.
        GogglesOtaPresenter(screen).observeOtaProgress(object : DisposableObserver<Int>() {
            override fun onNext(t: Int) { screen.percents += t }
            override fun onError(e: Throwable) { screen.failed = true }
            override fun onComplete() {}
        })
        // Runs after the update has started but before any idling, so a test can act in the middle
        // of the update.
        beforeIdle()
        // Waits for the end report and for the manager to be connected and not busy, or until 15 s
        // pass.
        GogglesRun.idleUntil { screen.finished.isNotEmpty() && BleDeviceManager.getInstance()!!.isConnected() && !BleDeviceManager.isBusy() }
        return screen
    }

    @Test
    fun otaRunsToSuccessAndTheGogglesComeBack() {
        val screen = update()
        assertArrayEquals(firmware, goggles.installedFirmware)
        // A clean run never asks for a chunk again.
        assertEquals(0, goggles.otaChunkRequests)
        assertEquals(100, screen.percents.last())
        // Progress never goes backwards: the list equals its own sorted copy.
        assertEquals(screen.percents.sorted(), screen.percents)
        assertFalse(screen.failed)
        assertTrue(BleDeviceManager.getInstance()!!.isConnected())
        assertFalse(BleDeviceManager.isOtaInProgress())
        // Exactly one end report: a success, with the root flag true.
        assertEquals(listOf(true to true), screen.finished)
    }

    @Test
    fun aLostChunkIsAskedForAgainAndTheUpdateCompletes() {
        // Losing chunk 3 must cause exactly one re-request, and the image must still arrive whole.
        goggles.otaChunksToLose += 3
        val screen = update()
        assertEquals(1, goggles.otaChunkRequests)
        assertArrayEquals(firmware, goggles.installedFirmware)
        assertEquals(100, screen.percents.last())
    }

    @Test
    fun aDroppedLinkEndsTheUpdateAsFailedAndTheGogglesReconnect() {
        // Disconnects right after the update starts, before any idling, so the image is never
        // installed.
        val screen = update { goggles.disconnect() }
        assertEquals(null, goggles.installedFirmware)
        assertTrue(screen.failed)
        // A single end report marks the failure; the root flag is still true.
        assertEquals(listOf(false to true), screen.finished)
        assertFalse(BleDeviceManager.isOtaInProgress())
        // The link comes back after the failed update.
        assertTrue(BleDeviceManager.getInstance()!!.isConnected())
    }

    @Test
    fun aFirmwareLinkTheServerAnswersWithNotFoundIsNoImage() {
        val results = mutableListOf<Boolean>()
        // A path on the backend's host outside api/v1, for a file the server answers with not
        // found.
        val url = Backend.server.apiHost().replace("api/v1/", "firmware/9.9.9.bin")
        FirmwareDownloader.startFirmwareDownload(FirmwareUpdate(firmwareId = "fw-9", version = "9.9.9", url = url),
            object : DisposableSingleObserver<Boolean>() {
                override fun onSuccess(t: Boolean) { results += t }
                override fun onError(e: Throwable) {}
            })
        GogglesRun.idleUntil { results.isNotEmpty() }
        // A not-found answer completes with false instead of an error, and no file is left under
        // fw-9.
        assertEquals(listOf(false), results)
        assertFalse(File(FileStorageUtil.getDirectory("firmware"), "fw-9").exists())
    }

    /** The firmware screen as its presenter drives it. */
    private class OtaScreen : GogglesOtaView {
        /**
         * Every progress value, in arrival order.
         */
        val percents = mutableListOf<Int>()
        var failed = false
        /**
         * One pair per onUpdateFinished call: whether it succeeded, and the root flag.
         */
        val finished = mutableListOf<Pair<Boolean, Boolean>>()
        /**
         * These view calls are not checked by the tests, so they do nothing.
         */
        override fun setFirstUpdate(firstUpdate: Boolean) {}
        override fun setKeepScreenOn(keepScreenOn: Boolean) {}
        override fun onScreenVisible() {}
        override fun onProgressComplete() {}
        override fun showLowBattery() {}
        override fun onUpdateFinished(isSuccess: Boolean, isRootOta: Boolean) { finished += isSuccess to isRootOta }
    }
}
