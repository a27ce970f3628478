package com.lorvitia.formandroid.view.pairingdevice

import android.app.Activity
import android.os.Looper
import android.view.View
import app.bluetooth.search.PairDeviceSearchFragment
import app.resources.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pairing a device, opened from the dashboard: the screen starts on the goggles search, and
 * skipping there leaves pairing, handing the dashboard its result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = launch.LaunchApplication::class)
class PairingDeviceActivityTest {
    @Test
    fun pairingStartsOnTheSearchAndSkippingLeavesIt() {
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        // The first screen comes once the activity's io-thread work answers on the main looper.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.fragments.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }

        val search = activity.supportFragmentManager.fragments.single()
        assertEquals(PairDeviceSearchFragment::class.java, search.javaClass)

        search.requireView().findViewById<View>(ViewIds.image_firstPair_skip).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
