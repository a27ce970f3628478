package com.lorvitia.formandroid.service

import android.app.Application
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationResult
import com.lorvitia.formandroid.model.LatLongLocation
import com.lorvitia.formandroid.util.managers.LastLocationHolder
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * The location service that the signed-in screens bind: the fixes the fused location client hands
 * it reach LastLocationHolder while a signed-in screen shows, and not once it is paused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class LocationTrackingServiceTest {

    @After
    fun signOut() = Backend.signOut()

    @Test
    fun aSignedInScreenBindsTheServiceWhoseFixesReachTheHolderWhileItShows() {
        Backend.signInNewSwimmer()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        assertTrue(Shadows.shadowOf(app).boundServiceConnections.isNotEmpty())

        // Google Play services is not on this machine: the fix is handed to the service's callback as the fused client would.
        LocationTrackingService.LocationResultCallback().onLocationResult(LocationResult.create(listOf(fix(52.52, 13.40))))
        assertEquals(LatLongLocation(52.52, 13.40), held())

        screen.pause()
        LocationTrackingService.LocationResultCallback().onLocationResult(LocationResult.create(listOf(fix(48.85, 2.35))))
        assertEquals(LatLongLocation(52.52, 13.40), held())
    }

    private fun fix(latitude: Double, longitude: Double) = Location("fused").apply { this.latitude = latitude; this.longitude = longitude }

    private fun held() = LastLocationHolder::class.java.getDeclaredField("currentLocation").apply { isAccessible = true }.get(null)
}
