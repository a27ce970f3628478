package app.bluetooth2

import android.content.Context
import android.os.Looper
import com.lorvitia.formandroid.model.bluetooth.FormBleDevice
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import launch.Backend
import org.robolectric.Shadows.shadowOf

/** The goggles tests' shared steps: the scan as the pairing screen makes it, the looper run while the app works, the tear-down. */
object GogglesRun {

    /** What BleScanManager reports while [advertise] runs, scanning as the pairing screen does. */
    fun scan(context: Context, advertise: () -> Unit): List<FormBleDevice> {
        val scanner = BleScanManager.getInstanceFor(context)!!
        val found = mutableListOf<FormBleDevice>()
        scanner.addScanObserver(object : DisposableObserver<FormBleDevice>() {
            override fun onNext(t: FormBleDevice) { found += t }
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
        scanner.startScan()
        advertise()
        scanner.stopScan()
        return found
    }

    /** Runs the main looper while the app's io threads (server, database) answer, until [done] or 15 s. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * The next test starts as a new process would: no manager, no scan manager on this test's adapter, no device
     * refresh under way, no answer yet on whether the swimmer has goggles, no swimmer.
     */
    fun forgetTheGogglesAndSignOut() {
        BleDeviceManager.getInstance()?.disconnect(false)
        BleDeviceManager.setInstance(null)
        BleScanManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (BleDeviceManager::class.java.getDeclaredField("refreshInProgress").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        BleDeviceManager::class.java.getDeclaredField("boolSubject").apply { isAccessible = true }.set(null, BehaviorSubject.create<Boolean>())
        Backend.signOut()
    }
}
