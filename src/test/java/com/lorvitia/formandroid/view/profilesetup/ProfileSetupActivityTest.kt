/*
 * Builds ProfileSetupActivity with Robolectric and drains the main looper once so the first step
 * is committed. It then checks that the only fragment is CreateProfileFragment and that both name
 * inputs are shown.
 */
package com.lorvitia.formandroid.view.profilesetup

import android.os.Looper
import android.view.View
import app.editor.CreateProfileFragment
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
 * Onboarding: a signed-in account without a name starts profile setup on the "about you" step,
 * with its first and last name fields showing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = launch.LaunchApplication::class)
class ProfileSetupActivityTest {
    @Test
    fun anAccountWithoutANameStartsOnTheAboutYouStep() {
        val activity = Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails on zero fragments or on more than one, so it also proves that no other
        // step is stacked with this one.
        val step = activity.supportFragmentManager.fragments.single()
        assertEquals(CreateProfileFragment::class.java, step.javaClass)
        val view = step.requireView()
        assertTrue(view.findViewById<View>(ViewIds.input_createProfile_firstName).isShown)
        assertTrue(view.findViewById<View>(ViewIds.input_createProfile_lastName).isShown)
    }
}
