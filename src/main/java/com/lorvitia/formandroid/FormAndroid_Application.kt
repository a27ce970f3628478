/*
 * Sets up process-wide services when the app process starts and tracks whether the whole app is in
 * the foreground or background. onCreate runs a fixed order: it stores itself in the companion
 * statics, prepares preferences, the network client and the build environment before the first log
 * line, then builds the Dagger component and injects this object, then starts analytics, Firebase,
 * crash collection, billing and map resources. Registration with ProcessLifecycleOwner routes
 * ON_START and ON_STOP to onAppForegrounded and onAppBackgrounded. Those flip isInForeground;
 * going to the background may schedule a sync-reminder alarm and enqueue a file upload, and
 * returning to the foreground cancels that upload. The companion's lateinit fields are readable
 * only once onCreate has assigned them, and reading one earlier throws
 * UninitializedPropertyAccessException.
 */
package com.lorvitia.formandroid

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.di.AppComponent
import app.di.AppComponentFactory
import app.resources.StringResourceIds
import app.resources.XmlResources
import billing.BillingManager
import com.lorvitia.formandroid.model.system.BuildEnvironment
import com.lorvitia.formandroid.service.AlarmReceiver
import com.lorvitia.formandroid.util.ActivityUploader
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.CrashReporter
import com.lorvitia.formandroid.util.EmulatorDetector
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UploadScheduler
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.gu.toolargetool.TooLargeTool
import com.mapbox.maps.ResourceOptionsManager
import com.mapbox.maps.TileStoreUsageMode
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import javax.inject.Inject

/**
 * WorkManager reads its settings through Configuration.Provider. The only change here is raising
 * its minimum log level to ERROR.
 */
open class FormAndroid_Application : Application(), HasAndroidInjector, LifecycleEventObserver, Configuration.Provider {

    /**
     * Set by component.inject(this) in onCreate. androidInjector() returns it, so any injection
     * request before that point throws.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private val workConfiguration = Configuration.Builder()
            .setMinimumLoggingLevel(Log.ERROR)
            .build()

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun getWorkManagerConfiguration(): Configuration {
        return workConfiguration
    }

    companion object {
        private var TAG = FormAndroid_Application::class.java.simpleName

        /**
         * All three are assigned during onCreate: appContext first, component after the lifecycle
         * observer is registered.
         */
        lateinit var appContext: Context
        lateinit var buildEnvironment: BuildEnvironment
        lateinit var component: AppComponent

        /**
         * firebaseToken is set only by onFirebaseTokenReceived; isInForeground only by the process
         * lifecycle callbacks.
         */
        var sessionToken: String? = null
        var firebaseToken: String? = null
            private set
        var isInForeground: Boolean = false
            private set

        private lateinit var instance: FormAndroid_Application

        @JvmStatic
        fun getInstance(): FormAndroid_Application = instance

        /**
         * A failed task leaves firebaseToken unchanged, so it stays null until some lookup
         * succeeds.
         */
        private fun onFirebaseTokenReceived(task: Task<String>) {
            // getResult() throws on a failed task
            if (!task.isSuccessful) {
                return
            }

            firebaseToken = task.result
            AppLogger.logInfo(TAG, "Firebase remote instance ID token: " + task.result)
        }
    }

    /**
     * All RxJava error handling goes here.
     */
    private fun initRxErrorHandler() {
        // RxJavaPlugins sends errors that cannot reach any observer to this handler. Replacing the
        // default handler makes them logged instead of thrown to the thread's uncaught-exception
        // handler.
        val rxErrorLogger = Consumer<Throwable> { e ->
            AppLogger.logError("Rx error received", e.message, e)
        }
        RxJavaPlugins.setErrorHandler(rxErrorLogger)
    }

    private fun initBuildEnvironment() {
        // Must run before onCreate logs buildEnvironment.envName, because reading the lateinit
        // field earlier would throw.
        buildEnvironment = BuildEnvironment.BuildType.Production()
        BuildEnvironment.configureBuildEnvironment()
    }

    private fun initUtilities() {
        CrashReporter.enableCrashCollection()
    }

    private fun initFirebase() {

        // Runs before the FirebaseRemoteConfig and FirebaseInstallations calls below, which use
        // the default FirebaseApp.
        FirebaseApp.initializeApp(this)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // 3600 seconds is one hour. A fetch within an hour of the last successful one is served
        // from cache.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(XmlResources.remote_config_defaults)
        // The result is not awaited, so the XML defaults apply until fetched values activate
        // asynchronously.
        remoteConfig.fetchAndActivate()

        // The installation ID arrives asynchronously after onCreate returns, so firebaseToken can
        // still be null early in the app's life.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener {
            onFirebaseTokenReceived(it)
        }
        AppLogger.logVerbose(TAG, "Firebase config " + FirebaseApp.getInstance().name)
    }

    private fun registerLifecycleObserver() {
        // ProcessLifecycleOwner emits ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, so single activity switches do not fire these events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun onAppBackgrounded() {
        AppLogger.logInfo(TAG, "app move to background")
        isInForeground = false

        val userPreferences = UserPreferences.getInstance()
        val hasPendingSync = userPreferences.getBoolean("hasPendingSyncToGoggles", false)
        val hasPendingNotification = userPreferences.containsKey("pendingSyncNotification")

        // The alarm is scheduled only if a sync is pending and no pending-notification key exists.
        // For example, pending=true with the key present schedules nothing.
        if (hasPendingSync && !hasPendingNotification) {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val notificationIntent = Intent(this, AlarmReceiver::class.java)
            notificationIntent.putExtra("alarmReceiverType", 1)
            // Request code 1 with an equal intent yields the same PendingIntent, so a later call
            // replaces the earlier alarm instead of adding a second one.
            val alarmIntent = PendingIntent.getBroadcast(this, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            // Fires about 5000 ms after now on the elapsed-time clock and wakes the device. set()
            // is inexact, so delivery may come later.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000, alarmIntent)
            AnalyticsTracker.trackUnsyncedDashboardUpdate(UserManager.getInstance().currentUser.id)
        }

        // The periodic upload is enqueued only when files are pending; onAppForegrounded cancels it
        // unconditionally.
        if (ActivityUploader.hasActivityFiles()) {
            // Only enqueued when activity files exist. onAppForegrounded cancels it whether or not
            // it was enqueued.
            UploadScheduler.enqueueFitFileUpload()
        }
    }

    fun onAppForegrounded() {
        AppLogger.logInfo(TAG, "app move to foreground")
        isInForeground = true

        // These checks only send analytics events; startup continues whether or not network or
        // Bluetooth is available.
        if (!ApiClient.isNetworkAvailable()) {
            AnalyticsTracker.trackEvent("app_open_offline")
        }

        if (!AnalyticsTracker.isBluetoothOn()) {
            AnalyticsTracker.trackEvent("app_open_no_bluetooth")
        }

        UploadScheduler.cancelFitFileUploads()
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first so later init calls and getInstance() see a value.
        appContext = this
        instance = this
        UploadScheduler.obtainWorkManager(this)
        // initialize() comes before migrateLegacyKeys() and before onAppBackgrounded calls
        // getInstance().
        UserPreferences.initialize()
        ApiClient.init(this)

        // Initialize the build environment to Production system constants
        initBuildEnvironment()
        UserPreferences.getInstance().migrateLegacyKeys()

        AppLogger.plantTrees()
        AppLogger.logInfo(TAG, "App starting")
        AppLogger.logInfo(TAG, "Using build environment " + FormAndroid_Application.buildEnvironment.envName
                + " and version 3.8.4(2854) "
        )

        initRxErrorHandler()
        TooLargeTool.startLogging(this)

        registerLifecycleObserver()

        // Initialize central dependency injection
        component = AppComponentFactory.builder().application(this).build()
        component.inject(this)

        // Set up our Segment Analytics
        setupAnalytics()
        initFirebase()
        initUtilities()

        // Passes applicationContext rather than this; both refer to the application here.
        BillingManager.getInstance(applicationContext).startBillingConnection()

        // Map resource configuration is skipped under Robolectric. On devices it sets the tile
        // store to read-only with the token from resources.
        if (!EmulatorDetector.isRobolectric()) {
            ResourceOptionsManager.getDefault(
                    this,
                    getString(StringResourceIds.mapbox_access_token)
            ).update {
                tileStoreUsageMode(TileStoreUsageMode.READ_ONLY)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START and ON_STOP are handled; every other event is ignored.
        if (event == Lifecycle.Event.ON_START) {
            onAppForegrounded()
        } else if (event == Lifecycle.Event.ON_STOP) {
            onAppBackgrounded()
        }
    }

    /**
     * Registers the Segment client as the process-wide singleton; a NullPointerException while building it is only logged.
     */
    open fun setupAnalytics() {
        // Any exception other than NullPointerException propagates out of onCreate.
        try {
            val analytics: Analytics = Analytics.Builder(this, AppResources.segmentWriteKey)
                    .use(FirebaseIntegration.FACTORY)
                    .trackApplicationLifecycleEvents()
                    .recordScreenViews()
                    .build()

            Analytics.setSingletonInstance(analytics)
        } catch (error: NullPointerException) {
            AppLogger.logDebug(TAG, "setupSegmentAnalytics error " + error)
        }
    }
}
