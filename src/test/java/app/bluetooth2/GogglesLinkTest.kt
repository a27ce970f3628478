/*
 * Sets up a signed-in user, an enabled adapter, the granted permissions and the goggles. pair()
 * then takes BleScanManager and BleDeviceManager through scanning, connecting and the first sync,
 * recording every FormBleState in order. A receiver registered in setUp resets the manager's
 * connected state once the bond reports bonded. tearDown clears the managers' static state and
 * signs out, so each test starts fresh. The tests check the bond, the protocol version, and that
 * no Disconnected follows Connected, and that a settings sync still completes after resetService.
 */
package app.bluetooth2

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.AuthService
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.UUID
import launch.Backend
import org.junit.After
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
 * The link as the pairing screen makes it: BleScanManager finds the goggles by their advertisement
 * and skips a foreign one, BleDeviceManager connects, bonds, runs the size test and reaches
 * Connected, and the link stays up (Connected starts a full sync, whose failure would drop and
 * remake the link, so the user is signed in against the backend stand-in as in the app).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GogglesLinkTest {

    private lateinit var context: Application
    private lateinit var goggles: GogglesStandIn
    /**
     * Collects every state the manager emits during pairing, in order.
     */
    private val states = mutableListOf<FormBleState>()

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        FormAndroid_Application.appContext = context
        // Checks first so that Firebase is initialised only once per process, since a second
        // default initializeApp would throw.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        UserPreferences.initialize()
        Backend.pointAppAtIt()
        // A random email on each run means registration never meets an existing account.
        val email = "swimmer-${UUID.randomUUID()}@example.com"
        UserApiClient().registerUser(RegisterUser(email, "goggles123")).blockingGet()
        // The login answer is parsed to OAuth and saved, so the sync that Connected starts runs as
        // this user.
        AuthManager.setAndSaveAuth(JsonHelper().deserializeOrThrow(AuthService().login(LoginUser(email, "goggles123")).blockingGet(), OAuth::class.java))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context).grantPermissions(
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
        )
        goggles = GogglesStandIn(context, serialNumber = "03A7K2")
        // What BluetoothActivity does when the system reports the bond.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // Only BOND_BONDED triggers the reset. Other bond states, and a missing extra
                // (which defaults to 0), are ignored.
                if (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0) == BluetoothDevice.BOND_BONDED) {
                    BleDeviceManager.getInstance()?.resetConnectedState()
                }
            }
        }, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED), Context.RECEIVER_EXPORTED)
    }

    @After
    fun tearDown() = GogglesRun.forgetTheGogglesAndSignOut()

    /** Scans as the pairing screen does, picks what the scan found, connects and idles until the first sync is over. */
    private fun pair(): BleDeviceManager {
        val found = GogglesRun.scan(context) {
            goggles.advertiseForeign("11:22:33:44:55:66", companyId = 0x004C)
            goggles.advertise()
        }
        // The foreign advertisement is filtered out, so only the goggles' serial is reported.
        assertEquals(listOf(goggles.serialNumber), found.map { it.deviceSerialNumber })

        BleDeviceManager.initDeviceManager(found.single())
        val manager = BleDeviceManager.getInstance()!!
        // Subscribes before connecting so the earliest states are captured too.
        manager.subscribeConnectionState(object : DisposableObserver<FormBleState>() {
            override fun onNext(t: FormBleState) { states += t }
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
        manager.beginConnectToDevice()
        // Waits until the manager is connected and the first sync is over, or until 15 s pass.
        GogglesRun.idleUntil { manager.isConnected() && !BleDeviceManager.isSyncInProgress() }
        return manager
    }

    @Test
    fun scanFindsGogglesThenConnectBondAndSizeTestReachConnectedAndLinkStaysUp() {
        val manager = pair()

        assertTrue(BluetoothAdapter.getDefaultAdapter().bondedDevices.contains(goggles.device))
        assertEquals(496, manager.getProtocolVersion())
        // indexOf gives -1 when Connected is missing. The check for a value above 0 therefore
        // requires Connected to be present and to follow at least one earlier state. No
        // Disconnected may come after it.
        val connected = states.indexOf(FormBleState.Connected)
        assertTrue(states.toString(), connected > 0)
        assertFalse(states.toString(), FormBleState.Disconnected in states.drop(connected))
        assertTrue(manager.isConnected())
    }

    @Test
    fun linkStillCarriesSyncsAfterThePairingScreenResetsTheService() {
        val manager = pair()
        // What PairingDeviceActivity.setSubscriptionStatus does once the pairing run is over.
        BleDeviceManager.resetService()
        val done = mutableListOf<Boolean>()
        // Records true on completion and false on error, so the assertion shows which one
        // happened.
        manager.syncSettings(object : DisposableCompletableObserver() {
            override fun onComplete() { done += true }
            override fun onError(e: Throwable) { done += false }
        })
        GogglesRun.idleUntil { done.isNotEmpty() }
        assertEquals(listOf(true), done)
    }
}
