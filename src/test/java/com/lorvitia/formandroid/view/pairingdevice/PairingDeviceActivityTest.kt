package com.lorvitia.formandroid.view.pairingdevice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.bluetooth.search.PairDeviceSearchFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.FitGuideBinding
import launch.Backend
import onboarding.FitGuideFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pairing a device, opened from the dashboard: the screen starts on the goggles search, and
 * skipping there leaves pairing, handing the dashboard its result; once the goggles are activated,
 * the fit guide follows.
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

    /** The signed-in session is process-wide: the next test starts signed out. */
    @After
    fun signOut() = Backend.signOut()

    @Test
    fun theFitGuideShowsItsSecondButtonOnlyOnceTheGuideWasOpened() {
        Backend.signInNewSwimmer()
        val activity = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        // The activated goggles' checklist continues to the fit guide.
        activity.onGogglesActivatedContinue()
        // The buttons act once the server's fit guide link has come back on the main looper.
        var guide: FitGuideBinding? = null
        for (attempt in 1..750) {
            shadowOf(Looper.getMainLooper()).idle()
            val screen = activity.supportFragmentManager.fragments.filterIsInstance<FitGuideFragment>().firstOrNull()?.view
            guide = screen?.let { FitGuideBinding.bind(it) }?.takeIf { it.buttonFitGuideSecondaryCTA.hasOnClickListeners() }
            if (guide != null) break
            Thread.sleep(20)
        }
        guide!!
        assertFalse(guide.buttonFitGuidePrimaryCTA.isShown)
        assertEquals(activity.getString(StringResourceIds.fit_guide_view_fit_guide), guide.buttonFitGuideSecondaryCTA.text.toString())

        guide.buttonFitGuideSecondaryCTA.performClick()

        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity?.action)
        assertTrue(guide.buttonFitGuidePrimaryCTA.isShown)
        assertEquals(activity.getString(StringResourceIds.generic_continue), guide.buttonFitGuideSecondaryCTA.text.toString())
    }
}
