package launch

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.managers.GarminConnectManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.segment.analytics.Analytics
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.robolectric.Robolectric
import org.robolectric.Shadows
import stubs.garmin.GarminConnectStandIn

/**
 * The manifest's Application, started as Android starts it: the install-time permissions that the
 * manifest asks for are granted and the manifest's content providers are created (highest
 * initOrder first) before the app's own onCreate, in the process named after the package. Robolectric does none of these by itself: without
 * INTERNET, Segment's Analytics.Builder throws in setupAnalytics, and the Facebook and Firebase
 * init providers would not run.
 */
class LaunchApplication : FormAndroid_Application() {
    override fun onCreate() {
        Shadows.shadowOf(this).grantPermissions(*INSTALL_TIME_PERMISSIONS)
        // The manifest names no process: Android runs the app in the one named after its package (WorkManager runs work there only).
        applicationInfo.processName = packageName
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
        // Android creates the Application once per process, a test run once per test in one JVM:
        // Segment's clients live in statics, which a new process would start without.
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // UserPreferences keeps the first SharedPreferences it opened; a new process opens this test's own.
        UserPreferences::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }.set(null, null)
        // The phone's Garmin Connect, with two watches that have the data field; a new process's Connect IQ is not ready yet.
        GarminConnectManager.connectIq = GarminConnectStandIn()
        GarminConnectManager.readySubject = BehaviorSubject.createDefault(false)
        GarminConnectManager.sdkReady = false
        super.onCreate()
    }

    companion object {
        /** The manifest's normal permissions, which Android grants at install; the runtime ones stay ungranted. */
        val INSTALL_TIME_PERMISSIONS = arrayOf(
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK",
            "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.FOREGROUND_SERVICE",
            "android.permission.FOREGROUND_SERVICE_DATA_SYNC", "android.permission.FOREGROUND_SERVICE_LOCATION",
            "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "com.android.vending.BILLING",
        )
    }
}
