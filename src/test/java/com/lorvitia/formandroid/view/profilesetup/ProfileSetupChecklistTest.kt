package com.lorvitia.formandroid.view.profilesetup

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.integration.ExternalServicesFragment
import app.profilesetup.InitialProfileSetupFragment
import app.ui.binding.ExternalServicesBinding
import app.ui.binding.InitialProfileSetupBinding
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.UserRepository
import java.time.Duration
import java.time.LocalDate
import launch.Backend
import launch.LaunchApplication
import onboarding.OnboardingChecklistFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Onboarding after the "about you" details, against the backend stand-in: with notifications
 * allowed, the details step goes on to the partner services and then to the checklist.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class ProfileSetupChecklistTest {

    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theDetailsStepGoesOnThroughThePartnerServicesToTheChecklist() {
        // A named swimmer who skipped the photo: setup starts on the details step.
        Backend.signInNewSwimmer {
            UserRepository.editUser(UserEditRequest(firstName = "Ada", lastName = "Lane")).blockingGet()
            UserPreferences.getInstance().putBoolean("userSkipProfilePicture", true)
        }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().get()
        idleAFewFrames()

        val details = activity.supportFragmentManager.fragments.single() as InitialProfileSetupFragment
        // What the gender and birthdate pickers answer.
        answer(details, "onGenderSet", Gender(Gender.FEMALE))
        answer(details, "onBirthdateSet", LocalDate.of(1990, 5, 1))
        // Pounds, feet and inches: the form's units for a new swimmer.
        InitialProfileSetupBinding.bind(details.requireView()).run {
            layoutInitialProfileWeight.editTextEditProfilePrimaryText.setText("130")
            layoutInitialProfileHeight.editTextEditProfilePrimaryText.setText("5")
            layoutInitialProfileHeight.editTextEditProfileSecondaryText.setText("7")
            buttonInitialProfileContinue.performClick()
        }

        val services = waitFor { activity.supportFragmentManager.fragments.singleOrNull() as? ExternalServicesFragment }
        ExternalServicesBinding.bind((services as Fragment).requireView()).continueButton.performClick()
        assertNotNull("the checklist follows", waitFor { activity.supportFragmentManager.fragments.singleOrNull() as? OnboardingChecklistFragment })
    }

    private fun answer(step: InitialProfileSetupFragment, picker: String, value: Any) {
        InitialProfileSetupFragment::class.java.getDeclaredMethod(picker, value.javaClass).apply { isAccessible = true }.invoke(step, value)
    }

    private fun <T> waitFor(read: () -> T?): T? {
        repeat(300) {
            idleAFewFrames()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun idleAFewFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
