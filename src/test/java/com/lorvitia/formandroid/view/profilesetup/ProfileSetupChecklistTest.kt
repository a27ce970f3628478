/*
 * Walks the onboarding details step with Robolectric. startOnTheDetailsStep signs in a new swimmer
 * who has a name and skipped the photo, pauses the Choreographer and builds ProfileSetupActivity;
 * every later step advances the main looper by 100 ms of virtual time through idleAFewFrames.
 * answer calls the fragment's private picker callbacks by reflection, and waitFor polls a lookup
 * up to 300 times until it yields non-null. The first test follows the steps to the checklist,
 * granting notifications by hand; the others check the height unit conversion and the empty-weight
 * error.
 */
package com.lorvitia.formandroid.view.profilesetup

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.integration.ExternalServicesFragment
import app.profilesetup.InitialProfileSetupFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ExternalServicesBinding
import app.ui.binding.InitialProfileSetupBinding
import app.ui.binding.NotificationSetupBinding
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Onboarding after the "about you" details, against the backend stand-in: the gender picker's
 * Select keeps what it shows, and the details step goes on through the notifications step, whose
 * Continue asks for them, to the partner services and then to the checklist.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class ProfileSetupChecklistTest {

    /**
     * Sign-in happens inside each test through startOnTheDetailsStep, so only the sign-out is
     * shared here.
     */
    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theDetailsStepGoesOnThroughTheNotificationsStepAndThePartnerServicesToTheChecklist() {
        val activity = startOnTheDetailsStep()

        // The activity shows one step at a time, so single() both finds the details step and
        // checks that nothing else is showing.
        val details = activity.supportFragmentManager.fragments.single() as InitialProfileSetupFragment
        // What the birthdate picker answers.
        answer(details, "onBirthdateSet", LocalDate.of(1990, 5, 1))
        // Pounds, feet and inches: the form's units for a new swimmer.
        InitialProfileSetupBinding.bind(details.requireView()).run {
            // A new swimmer's gender, unspecified: the field and its picker show it, and Select keeps it.
            assertEquals(Gender.UNSPECIFIED, layoutInitialProfileGender.textEditProfileDialogSelection.text.toString())
            // The !! fails if the gender field is hidden; the click opens the picker as a dialog,
            // which the next line takes as the latest Robolectric dialog.
            layoutInitialProfileGender.root.takeIf { it.isShown }!!.performClick()
            val picker = ShadowDialog.getLatestDialog() as AlertDialog
            // displayedValues[value] is the label at the wheel's current index, so this checks
            // that the picker opens on the field's current gender.
            picker.findViewById<NumberPicker>(ViewIds.wheel_view_wv)!!.run { assertEquals(Gender.UNSPECIFIED, displayedValues[value]) }
            picker.getButton(DialogInterface.BUTTON_POSITIVE).takeIf { it.isShown }!!.performClick()
            // Lets the work posted by the Select click, and any held frames, run before the field
            // is read again.
            idleAFewFrames()
            assertEquals(Gender.UNSPECIFIED, layoutInitialProfileGender.textEditProfileDialogSelection.text.toString())
            // Weight 130 and a height of 5 ft 7 in fill the form so that Continue can move on; the
            // third test shows that an empty weight stops it.
            layoutInitialProfileWeight.editTextEditProfilePrimaryText.setText("130")
            layoutInitialProfileHeight.editTextEditProfilePrimaryText.setText("5")
            layoutInitialProfileHeight.editTextEditProfileSecondaryText.setText("7")
            buttonInitialProfileContinue.performClick()
        }

        // The notifications step shows its words; its Continue asks for them, and they are allowed.
        val notifications = waitFor { activity.supportFragmentManager.fragments.singleOrNull() as? ProfileSetupFragment }
        // waitFor gives null after its last attempt, so the !! turns a step that never came into a
        // failure here.
        NotificationSetupBinding.bind(notifications!!.requireView()).run {
            assertEquals(activity.getString(StringResourceIds.profile_notification_setup_title), titleText.takeIf { it.isShown }!!.text.toString())
            assertEquals(activity.getString(StringResourceIds.profile_notification_setup_desc), descriptionText.takeIf { it.isShown }!!.text.toString())
            // takeIf { isShown }!! fails if the button is hidden, so the click never lands on an
            // invisible view.
            continueButton.takeIf { it.isShown }!!.performClick()
        }
        // Robolectric shows no permission prompt, so the grant is made on the application and the
        // result is delivered to the activity by hand.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Reuses the request code of the activity's last permission request, so the result is
        // matched to the request the Continue tap made.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The partner services step comes once the notifications result is in.
        val services = waitFor { activity.supportFragmentManager.fragments.singleOrNull() as? ExternalServicesFragment }
        ExternalServicesBinding.bind((services as Fragment).requireView()).continueButton.performClick()
        // waitFor's result is null if the checklist never became the single fragment, which fails
        // this assertion with its message.
        assertNotNull("the checklist follows", waitFor { activity.supportFragmentManager.fragments.singleOrNull() as? OnboardingChecklistFragment })
    }

    @Test
    fun aHeightOfWholeFeetTypedInCentimetresShowsNoughtInchesInFeetAndInches() {
        val activity = startOnTheDetailsStep()
        val details = activity.supportFragmentManager.fragments.single() as InitialProfileSetupFragment
        InitialProfileSetupBinding.bind(details.requireView()).layoutInitialProfileHeight.run {
            // Switches to centimetres first so the 183 typed next is read as a metric height.
            chooseHeightUnit(bttnEditProfileUnit, ViewIds.profile_height_metric_select)
            editTextEditProfilePrimaryText.setText("183")
            // Switching back to imperial converts 183 cm: 183 / 2.54 is about 72 inches, which is
            // 6 feet and 0 inches. The inches field must show an explicit "0".
            chooseHeightUnit(bttnEditProfileUnit, ViewIds.profile_height_imperial_select)
            assertEquals("6", editTextEditProfilePrimaryText.text.toString())
            assertEquals("0", editTextEditProfileSecondaryText.text.toString())
        }
    }

    @Test
    fun aWeightEnteredThenClearedIsAskedForAgain() {
        val activity = startOnTheDetailsStep()
        val details = activity.supportFragmentManager.fragments.single() as InitialProfileSetupFragment
        // With the birthdate and height set, the weight is the only missing value when Continue is
        // tapped.
        answer(details, "onBirthdateSet", LocalDate.of(1990, 5, 1))
        InitialProfileSetupBinding.bind(details.requireView()).run {
            layoutInitialProfileHeight.editTextEditProfilePrimaryText.setText("5")
            layoutInitialProfileHeight.editTextEditProfileSecondaryText.setText("7")
            layoutInitialProfileWeight.editTextEditProfilePrimaryText.setText("130")
            // Clearing after typing covers a field that had a value and is now empty.
            layoutInitialProfileWeight.editTextEditProfilePrimaryText.setText("")
            buttonInitialProfileContinue.takeIf { it.isShown }!!.performClick()
            idleAFewFrames()
            // takeIf { isShown } makes the read null when the error view is hidden, so this passes
            // only if the empty-weight message is both set and visible.
            assertEquals(activity.getString(StringResourceIds.onboarding_weight_errorEmpty), layoutInitialProfileWeight.textEditProfileError.takeIf { it.isShown }?.text?.toString())
        }
    }

    /** A named swimmer who skipped the photo: setup starts on the details step. */
    private fun startOnTheDetailsStep(): ProfileSetupActivity {
        // The block runs as the new swimmer before the activity is built, so the name and the skip
        // flag are in place when setup picks its first step.
        Backend.signInNewSwimmer {
            UserRepository.editUser(UserEditRequest(firstName = "Ada", lastName = "Lane")).blockingGet()
            UserPreferences.getInstance().putBoolean("userSkipProfilePicture", true)
        }
        // With the Choreographer paused, frame callbacks wait until the looper clock moves;
        // idleAFewFrames then advances them in 100 ms steps.
        ShadowChoreographer.setPaused(true)
        // also idles once after setup, so the first step's view is laid out before the caller
        // binds to it.
        return Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().get().also { idleAFewFrames() }
    }

    /**
     * Opens the unit dialog from the field's unit button, taps the choice with the given id and
     * confirms with the positive button. Each tap is followed by idleAFewFrames so the dialog can
     * show and the field can convert.
     */
    private fun chooseHeightUnit(unitButton: View, choice: Int) {
        unitButton.takeIf { it.isShown }!!.performClick()
        idleAFewFrames()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The !! checks fail if the choice is missing from the dialog or is hidden.
        dialog.findViewById<View>(choice)!!.takeIf { it.isShown }!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).takeIf { it.isShown }!!.performClick()
        idleAFewFrames()
    }

    private fun answer(step: InitialProfileSetupFragment, picker: String, value: Any) {
        // Looks up the private method by its name and the exact runtime class of value, so an
        // argument of another type throws NoSuchMethodException instead of being converted.
        InitialProfileSetupFragment::class.java.getDeclaredMethod(picker, value.javaClass).apply { isAccessible = true }.invoke(step, value)
    }

    /**
     * Up to 300 rounds of 100 ms of looper time plus 20 ms of real sleep give background threads
     * about 6 s of wall time; null means the lookup never matched.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        repeat(300) {
            idleAFewFrames()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * idleFor advances the paused main looper's clock by 100 ms and runs whatever falls due,
     * including frames the paused Choreographer held back.
     */
    private fun idleAFewFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
