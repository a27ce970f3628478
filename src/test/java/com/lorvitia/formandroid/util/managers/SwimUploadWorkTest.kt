package com.lorvitia.formandroid.util.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lorvitia.formandroid.util.ActivityUploader
import com.lorvitia.formandroid.util.FileStorageUtil
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import java.util.zip.GZIPInputStream
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * A swim the goggles left on the phone that did not reach the server: when the app goes to the
 * background, the upload is queued with WorkManager, which runs it once the network is there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class SwimUploadWorkTest {

    @After
    fun signOut() = Backend.signOut()

    @Test
    fun theQueuedUploadRunsWhenTheAppGoesToTheBackgroundAndReachesTheServer() {
        Backend.signInNewSwimmer()
        // The phone's network, validated as Android finds it; Robolectric's default one is not.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        val capabilities = connectivity.getNetworkCapabilities(network)!!.also { Shadows.shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        Shadows.shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        FileStorageUtil.saveFile("activities", "swim.fit", GZIPInputStream(Backend.swimFit(meters = 400).inputStream()).readBytes())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        WorkoutScreens.idle()

        // The swimmer leaves the app: the process stops a moment after its last activity.
        dashboard.pause().stop()
        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        WorkoutScreens.waitFor("the queued upload") { work.getWorkInfosForUniqueWork("uploadFitFileWork").get().firstOrNull() }

        // The file goes once the server has accepted it.
        WorkoutScreens.waitFor("the upload") { true.takeIf { !ActivityUploader.hasActivityFiles() } }
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("uploadFitFileWork").get().single().state)
    }
}
