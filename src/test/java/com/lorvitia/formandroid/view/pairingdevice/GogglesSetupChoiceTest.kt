package com.lorvitia.formandroid.view.pairingdevice

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import app.bluetooth.search.PairDeviceSearchFragment
import app.bluetooth2.BleDeviceManager
import app.resources.ViewIds
import goggles.setup.SegmentedGogglesSetupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The goggles setup choice as onboarding shows it: "want to set up" leads to the not-with-me pages
 * (none in the default remote config), not to the same choice again; "ready to set up" opens the search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = launch.LaunchApplication::class)
class GogglesSetupChoiceTest {
    /** A new test is a new process: no goggles manager left by an earlier test. */
    @Before
    fun noGoggles() = BleDeviceManager.setInstance(null)

    @Test
    fun wantToSetUpKeepsTheChoiceAndReadyOpensTheSearch() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PairingDeviceActivity::class.java)
            .putExtra("isFromOnboarding", true)
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java, intent).setup().get()
        // The first screen comes once the activity's io-thread work answers on the main looper.
        repeat(750) { if (activity.supportFragmentManager.fragments.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val setup = activity.supportFragmentManager.fragments.single()
        assertEquals(SegmentedGogglesSetupFragment::class.java, setup.javaClass)

        val wantToSetUp = setup.requireView().findViewById<View>(ViewIds.view_segmentedGoggles_wantToSetup)
        wantToSetUp.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(setup, activity.supportFragmentManager.fragments.single())
        assertTrue(wantToSetUp.findViewById<RadioButton>(ViewIds.radio_segmentedGoggles_selection).isChecked)

        setup.requireView().findViewById<View>(ViewIds.view_segmentedGoggles_readyToSetup).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PairDeviceSearchFragment::class.java, activity.supportFragmentManager.fragments.single().javaClass)
    }
}
