/*
 * Collects a new account's gender, birthdate, weight and height, and hands each value to a
 * presenter that validates it and saves the profile. onCreateView inflates the binding and caches
 * its child views in lateinit fields. onViewCreated then sets metric defaults, click and focus
 * listeners, and text watchers that forward every edit to the presenter. The presenter answers
 * through the InitialProfileSetupView overrides, which fill fields, switch units and show errors.
 * After each edit, updateContinueEnabled recomputes whether the continue button is enabled;
 * pressing it clears focus and asks the presenter to save, and finishProfileSetup tells the host
 * activity once that finishes.
 */
package app.profilesetup

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import app.base.BaseProfileEditFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.ui.binding.EditProfileBinding
import app.ui.binding.EditProfileDialogBinding
import app.ui.binding.InitialProfileSetupBinding
import authbase.AuthSessions
import ui.UiHandler
import com.lorvitia.formandroid.model.profileresources.Birthdate
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.Height
import com.lorvitia.formandroid.model.profileresources.Weight
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.ApiErrorCode
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import java.time.LocalDate
import java.time.Year
import kotlin.math.roundToInt

/**
 * Fragment for creating a user's profile when they create an account.
 */
class InitialProfileSetupFragment : BaseProfileEditFragment(), InitialProfileSetupView {

    /**
     * Assigned in onCreateView; every view field below is read from it, so touching them before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentBinding : InitialProfileSetupBinding
    /**
     * Assigned only in createPresenter, and the base class also gets it from getLifecycleHelper;
     * every forwarding call here needs it to have been created first.
     */
    private lateinit var mProfileSetupPresenter : InitialProfileSetupActions
    /**
     * Taken from the host context in onAttach and used to report completion and to forward debug
     * logs.
     */
    private lateinit var initialProfileSetupFragmentInteractor : InitialProfileSetupFragmentInteractor

    lateinit var constraintLayout : ConstraintLayout
    lateinit var continueButton   : Button

    /**
     * Gender and birthdate rows are dialog pickers: a hint label plus a selection text that only
     * code writes to, never the keyboard.
     */
    lateinit var genderBinding :   EditProfileDialogBinding
    lateinit var genderHint    :   TextView
    lateinit var genderText    :   TextView

    lateinit var birthdateBinding :   EditProfileDialogBinding
    lateinit var birthdateHint    :   TextView
    lateinit var birthdateText    :   TextView

    /**
     * Weight and height share one layout with primary and secondary inputs, a unit button and an
     * error group; weight keeps its secondary input hidden, while height uses it for inches in
     * imperial mode.
     */
    lateinit var weightBinding        :   EditProfileBinding
    lateinit var weightHint           :   TextView
    lateinit var weightPrimaryText    :   EditText
    lateinit var weightSecondaryText  :   EditText
    lateinit var weightUnitButton     :   FormButtonPrimary
    lateinit var weightErrorGroup     :   Group
    lateinit var weightErrorText      :   TextView

    lateinit var heightBinding        : EditProfileBinding
    lateinit var heightHint           : TextView
    lateinit var heightPrimaryText    : EditText
    lateinit var heightSecondaryText  : EditText
    lateinit var heightUnitButton     : FormButtonPrimary
    lateinit var heightErrorGroup     : Group
    lateinit var heightErrorText      : TextView

    /* Interface */

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interactor fails fast here, so the later calls to
        // onProfileSetupComplete and logDebugMessage cannot hit an unset field.
        if (context is InitialProfileSetupFragmentInteractor) {
            initialProfileSetupFragmentInteractor = context
            // The same host is also handed to the base class, which needs its own interactor type,
            // a supertype of this one.
            attachInteractor(context)
        } else
            throw RuntimeException("Activity does not implement InitialProfileSetupFragmentInteractor")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentBinding = InitialProfileSetupBinding.inflate(inflater, container, false)
        constraintLayout = fragmentBinding.constraintLayoutInitialProfile
        continueButton = fragmentBinding.buttonInitialProfileContinue

        genderBinding = fragmentBinding.layoutInitialProfileGender
        genderHint = genderBinding.textEditProfileDialogHint
        genderText = genderBinding.textEditProfileDialogSelection

        birthdateBinding = fragmentBinding.layoutInitialProfileBirthdate
        birthdateHint = birthdateBinding.textEditProfileDialogHint
        birthdateText = birthdateBinding.textEditProfileDialogSelection

        weightBinding = fragmentBinding.layoutInitialProfileWeight
        weightHint = weightBinding.textEditProfileTextHint
        weightPrimaryText = weightBinding.editTextEditProfilePrimaryText
        weightSecondaryText = weightBinding.editTextEditProfileSecondaryText
        weightUnitButton = weightBinding.bttnEditProfileUnit
        weightErrorGroup = weightBinding.groupEditProfileError
        weightErrorText = weightBinding.textEditProfileError

        heightBinding = fragmentBinding.layoutInitialProfileHeight
        heightHint = heightBinding.textEditProfileTextHint
        heightPrimaryText = heightBinding.editTextEditProfilePrimaryText
        heightSecondaryText = heightBinding.editTextEditProfileSecondaryText
        heightUnitButton = heightBinding.bttnEditProfileUnit
        heightErrorGroup = heightBinding.groupEditProfileError
        heightErrorText = heightBinding.textEditProfileError

        return fragmentBinding.root
    }

    /* Activity Lifecycle */

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackStartQuestionnaire(true,"about_you")
    }

    override fun onStop() {
        super.onStop()
        // Both strings are built from the current field contents, e.g. with only gender and weight
        // filled, completed is "gender,weight" and missing is "birthdate,height".
        val completedValues = buildMissingFieldsList(true)
        val missingValues = buildMissingFieldsList(false)
        AnalyticsTracker.trackAboutYouMinimize(missingValues, completedValues)
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHints()
        bindClickListeners()

        // Gender and birthdate are watched even though only code changes them, so a dialog result
        // also resets error styling and re-evaluates the continue button; the hidden weight
        // secondary field is not watched.
        watchForChanges(genderText)
        watchForChanges(birthdateText)
        watchForChanges(weightPrimaryText)
        watchForChanges(heightPrimaryText)
        watchForChanges(heightSecondaryText)

    }

    /* Dialog Response */

    override fun onGenderSet(gender: Gender) {
        // The presenter is told first; setting the text afterwards fires the watcher, which
        // restyles the row and rechecks the continue button.
        mProfileSetupPresenter.onGenderChanged(gender)
        showView(genderText)
        genderText.text = gender.genderString
    }

    override fun onBirthdateSet(userBirthdate: LocalDate) {
        mProfileSetupPresenter.onBirthdateChanged(userBirthdate)
        showView(birthdateText)
        val dateString = Birthdate.birthdateString(userBirthdate)
        birthdateText.text = dateString
    }

    /**
     * The presenter receives false for dialog index 0 and true for any other index; focus then
     * returns to the input with the cursor after its last character.
     */
    override fun onHeightSet(indexOfHeightDialog: Int)
    {
        mProfileSetupPresenter.onHeightUnitChanged(indexOfHeightDialog != 0)
        heightPrimaryText.requestFocus()
        heightPrimaryText.setSelection(heightPrimaryText.length())
    }

    override fun onWeightSet(indexOfWeightDialog: Int) {
        mProfileSetupPresenter.onWeightUnitChanged(indexOfWeightDialog != 0)
        weightPrimaryText.requestFocus()
        weightPrimaryText.setSelection(weightPrimaryText.length())
    }

    override fun removePhoto() {

    }

    /* Presenter -> View */

    override fun bindProfile(
        userEditRequest: UserEditRequest,
        isWeightMetric: Boolean,
        isHeightMetric: Boolean
    ) {
        // Gender
        if (userEditRequest.gender != null)
        {
            // "Male" and "Female" are shown as given and "Non-binary" as the literal; any other
            // non-null string shows "Prefer not to say", and a null string leaves the text
            // unchanged.
            userEditRequest.gender?.let { selectedGender ->
                selectedGender.genderString?.let { genderString ->
                    when (genderString)
                    {
                        "Male"  -> genderText.text =
                            genderString
                        "Female" -> genderText.text =
                            genderString
                        "Non-binary" -> genderText.text =
                            "Non-binary"
                        else ->
                            genderText.text = "Prefer not to say"
                    }
                }
            }
        }

        // Birthdate
        if (userEditRequest.birthdateString != null)
            birthdateText.text = userEditRequest.birthdateString!!

        // Weight
        if (userEditRequest.weight != null) {
            // The stored weight is converted with kgToLbs only for imperial display, and both
            // branches truncate rather than round: 70.9 kg shows "70", and 70 kg in pounds (about
            // 154.3) shows "154".
            var weightVal = userEditRequest.weight!!

            // A zero or negative stored weight leaves the input untouched rather than showing "0".
            if (weightVal > 0.0) {

                val stringVal = if (isWeightMetric) {
                    String.format("%d", weightVal.toInt())
                } else {
                    weightVal = Weight.kgToLbs(weightVal)
                    String.format("%d", weightVal.toInt())
                }

                weightPrimaryText.setText(stringVal)
            }
        }
        // The unit toggle runs even when no weight is stored, so the button label and hint always
        // follow the presenter's unit.
        onWeightUnitToggled(isWeightMetric)

        // Height
        if (userEditRequest.height != null) {
            val heightVal = userEditRequest.height!!

            if (heightVal > 0.0) {

                if (isHeightMetric) {
                    val stringVal = String.format("%d", heightVal.toInt())
                    heightPrimaryText.setText(stringVal)
                } else {
                    // Feet and inches are both truncated, so a pair of 5 and 10.9 shows as "5" and
                    // "10".
                    val imperialHeight = Height.cmToFtInch(heightVal)
                    val feetText = String.format("%d", imperialHeight.first.toInt())
                    heightPrimaryText.setText(feetText)
                    val inchText = String.format("%d", imperialHeight.second.toInt())
                    heightSecondaryText.setText(inchText)
                }
            }
        }
        onHeightUnitToggled(isHeightMetric)

        // Runs after every field is filled, so the button state reflects the restored profile
        // rather than each intermediate watcher call.
        updateContinueEnabled()

    }

    /* View Picks Up */

    override fun showWeight(weightVal: Double) {
        // Unlike bindProfile, this rounds: 70.6 shows "71" and 70.4 shows "70"; zero or less
        // clears the field.
        if (weightVal > 0.0) {
            weightPrimaryText.setText(weightVal.roundToInt().toString())
        } else {
            weightPrimaryText.setText("")
        }
    }

    override fun showHeightCm(metricHeightVal: Double) {
        if (metricHeightVal > 0.0) {
            val heightWithDecimalPoint = metricHeightVal.roundToInt().toString()
            heightPrimaryText.setText(heightWithDecimalPoint)
        } else {
            heightPrimaryText.setText("")
        }
    }

    /**
     * Feet round to the nearest whole number, e.g. ft 5.0 and inch 11.6 show "5" and "12", while
     * inch 12.4 exceeds the limit and shows an empty inch field.
     */
    override fun showHeightFtInch(ft: Double, inch: Double) {
        if (ft > 0.0) {
            val ftWithDecimalPoint = ft.roundToInt().toString()
            heightPrimaryText.setText(ftWithDecimalPoint)
        } else {
            heightPrimaryText.setText("")
        }

        // Inch values outside [0, 12] are shown empty, and so are they without feet
        if (ft <= 0.0 || inch < 0.0 || inch > 12.0) {
            heightSecondaryText.setText("")
        } else {
            val inchWithDecimalPoint = inch.roundToInt().toString()
            heightSecondaryText.setText(inchWithDecimalPoint)
        }
    }

    override fun showIncompleteProfileError() {}

    /**
     * Passing true lets the button become enabled even while an error group is visible, so the
     * user can retry the same input.
     */
    override fun onNetworkError() {
        updateContinueEnabled(true)
    }

    /**
     * Each known server error key marks its field red; both birthdate keys mark the birthdate, and
     * a height error marks both feet and inch inputs.
     */
    override fun showInvalidRequestError(errorKey: String) {
        when (errorKey) {
            ApiErrorCode.GENDER_INVALID.value -> showFieldError(genderText)
            ApiErrorCode.BIRTHDATE_INVALID.value,
            ApiErrorCode.BIRTHDATE_TOO_YOUNG.value -> showFieldError(birthdateText)
            ApiErrorCode.WEIGHT_INVALID.value -> showFieldError(weightPrimaryText)
            ApiErrorCode.HEIGHT_INVALID.value -> {
                showFieldError(heightPrimaryText)
                showFieldError(heightSecondaryText)
            }
            else -> {
                // Unknown keys are handled like a network failure, and the early return skips the
                // second button update below.
                onNetworkError()
                return
            }
        }
        // Re-enables continue despite any visible error group, matching the network error path.
        updateContinueEnabled(true)
    }

    /* View Validation Progress */
    override fun onHeightUnitToggled(isMetric: Boolean) {

        // Metric shows a 48 dp "cm" button and hides the inch field. Imperial widens the button to
        // 93 dp for its longer label, clears error popups on both inputs and shows the inch field.
        postToInteractor {

            if(isMetric) {
                heightUnitButton.setText(StringResourceIds.unit_cm)
                heightUnitButton.getLayoutParams().width = DensityUtils.dpToPx(48f).toInt()
                // Add hint for primary user input
                heightPrimaryText.setHint(AppResources.getString(StringResourceIds.profile_height_input_hint))
                hideView(heightSecondaryText)
            } else {
                heightUnitButton.setText(StringResourceIds.profile_height_imperial_select)
                heightUnitButton.getLayoutParams().width = DensityUtils.dpToPx(93f).toInt()
                heightPrimaryText.setError(null)
                heightSecondaryText.setError(null)
                // Add hint for primary user input
                heightPrimaryText.setHint(AppResources.getString(StringResourceIds.profile_height_hint_Ft))
                showView(heightSecondaryText)
            }
        }
    }

    override fun onWeightUnitToggled(isMetric: Boolean) {
        // Weight switches only the button label and input hint; it has no second input and no
        // width change.
        postToInteractor {
            if (isMetric) {
                weightUnitButton.setText(StringResourceIds.unit_kg)
                weightPrimaryText.setHint(AppResources.getString(StringResourceIds.profile_weight_input_hint_kg))
            } else {
                weightUnitButton.setText(StringResourceIds.unit_lbs)
                weightPrimaryText.setHint(AppResources.getString(StringResourceIds.profile_weight_input_hint_lb))
            }
        }
    }

    /* View Validation Errors */
    override fun hideInputErrors(isWeightError: Boolean, isHeightError: Boolean) {
        // Only the groups flagged true are hidden and emptied, so clearing a weight error leaves a
        // height error on screen.
        if (isWeightError) {
            hideView(weightErrorGroup)
            weightErrorText.text = ""
        }
        if (isHeightError) {
            hideView(heightErrorGroup)
            heightErrorText.text = ""
        }
    }

    override fun showGenderRequired() {
        // Gender and birthdate have no error group, so the TextView's own error indicator carries
        // the message.
        genderText.error = getString(StringResourceIds.onboarding_gender_errorEmpty)
    }

    override fun showBirthdateRequired() {
        birthdateText.error = getString(StringResourceIds.err_birthdate_empty)
    }

    /**
     * Differs from showInvalidWeightError only in the message text; both show the group and turn
     * the input red.
     */
    override fun showWeightRequired() {
        showView(weightErrorGroup)
        weightErrorText.text = getString(StringResourceIds.onboarding_weight_errorEmpty)
        showFieldError(weightPrimaryText)
    }

    override fun showInvalidWeightError() {
        // Show weight error
        showView(weightErrorGroup)
        weightErrorText.text = getString(StringResourceIds.onboarding_weight_error)
        showFieldError(weightPrimaryText)
    }

    override fun showHeightRequired() {
        // Show height error
        showView(heightErrorGroup)
        heightErrorText.text = getString(StringResourceIds.onboarding_height_errorEmpty)
        showFieldError(heightPrimaryText)
        showFieldError(heightSecondaryText)
    }

    override fun showInvalidHeightError() {
        // Show height error
        showView(heightErrorGroup)
        heightErrorText.text = getString(StringResourceIds.onboarding_height_error)

        showFieldError(heightPrimaryText)
        showFieldError(heightSecondaryText)
    }
    override fun finishProfileSetup() {

        // A new handler delays both steps by 2000 ms, so the loading message stays up for at least
        // that long before the host is told setup is complete.
        UiHandler().postDelayed({
                dismissLoading()
                initialProfileSetupFragmentInteractor.onProfileSetupComplete()
            },2000L)

    }

    /* View -> Presenter */

    private fun saveWeight() {
        // The typed value goes to the presenter before the unit dialog opens, so it can be shown
        // converted once a new unit is chosen.
        mProfileSetupPresenter.onWeightChanged(weightPrimaryText.text.toString())
        super.showWeightDialog(weightUnitButton.text.toString())
    }

    /**
     * Raw strings go to the presenter for parsing; in metric mode the hidden inch field's text is
     * still sent.
     */
    private fun saveHeightInputs() {
        val height = heightPrimaryText.text.toString()
        val btnInch = heightSecondaryText.text.toString()
        mProfileSetupPresenter.onHeightChanged(height,btnInch)
    }

    private fun saveHeightAndUnit() {
        saveHeightInputs()
        super.showHeightDialog(heightUnitButton.text.toString())
    }

    private fun saveGender() {
        showGenderDialog(genderText.text.toString())
    }

    private fun saveBirthdate() {
        // Each branch assigns both vals exactly once, as Kotlin's definite assignment requires.
        // Empty text opens the picker at the default date marked valid; text that parses and
        // reformats is passed formatted and valid; anything else is passed raw and marked invalid.
        val isDateValid: Boolean
        val dateString: String

        if (birthdateText.text.isNotEmpty())
        {
            val dateFormat = DateUtils.parseDate(birthdateText.text.toString())
            if (dateFormat != null)
            {
                val validDateString = Birthdate.birthdateString(dateFormat, true)
                if (validDateString != null)
                {
                    dateString = validDateString
                    isDateValid = true
                }
                else
                {
                    dateString = birthdateText.text.toString()
                    isDateValid = false
                }
            }
            else
            {
                dateString = birthdateText.text.toString()
                isDateValid = false
            }
        }
        else
        {
            // The default is January 1 of the year thirty years before the year read when the
            // companion was initialised.
            dateString = Birthdate.birthdateString(DEFAULT_BIRTHDATE, true)
            isDateValid = true
        }

        super.showBirthdatePicker(dateString, isDateValid)
    }

    private fun continueOnboarding() {
        // The back arrow leaves the screen through the base class; nothing entered here is saved
        // on that path.
        goBack()
    }

    /* Listeners */
    private fun watchForChanges(x: TextView) {
        x.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Runs on every change, so any edit turns a red field back to normal styling at once.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                applyNormalStyle(x)
            }

            override fun afterTextChanged(s: Editable) {
                // Identifies the edited field by comparing the watched view
                when {
                    x === weightPrimaryText -> {
                        mProfileSetupPresenter.onWeightChanged(s.toString())
                    }
                    // Feet and inches are marked red together by height errors, so editing either
                    // one also restyles the other.
                    x === heightPrimaryText -> {
                        applyNormalStyle(heightSecondaryText)
                        saveHeightInputs()
                    }
                    x === heightSecondaryText -> {
                        applyNormalStyle(heightPrimaryText)
                        saveHeightInputs()
                    }
                }
                // Runs for every watched field, including gender and birthdate, which match none
                // of the branches above.
                updateContinueEnabled()
            }
        })
    }

    private fun bindClickListeners() {
        // Each row tap opens its picker and logs the row's hint text as the analytics label.
        genderBinding.root.setOnClickListener {
            saveGender()
            AnalyticsTracker.trackButtonClickOnboarding(true,
                "about_you",
                genderBinding.textEditProfileDialogHint.text.toString())
        }

        birthdateBinding.root.setOnClickListener {
            saveBirthdate()
            AnalyticsTracker.trackButtonClickOnboarding(true,
                "about_you",
                birthdateBinding.textEditProfileDialogHint.text.toString())
        }

        weightUnitButton.setOnClickListener {
            saveWeight()
            AnalyticsTracker.trackButtonClickOnboarding(true,
                "about_you",
                weightUnitButton.text.toString())
        }
        // Focus listeners fire on both gaining and losing focus, so the analytics event is logged
        // in both cases.
        weightPrimaryText.setOnFocusChangeListener { v, hasFocus ->
            hideErrorIfUnfocused(v, hasFocus)
            AnalyticsTracker.trackButtonClickOnboarding(true,
                "about_you",
                weightUnitButton.text.toString())
        }

        heightUnitButton.setOnClickListener {
            saveHeightAndUnit()
            AnalyticsTracker.trackButtonClickOnboarding(true,
                "about_you",
                heightUnitButton.text.toString())
        }
        heightPrimaryText.setOnFocusChangeListener { v, hasFocus ->
            hideSecondaryErrorIfUnfocused(v, hasFocus)
            AnalyticsTracker.trackButtonClickOnboarding(true,
                "about_you",
                heightUnitButton.text.toString())
        }
        heightSecondaryText.setOnFocusChangeListener { v, hasFocus ->
            hideSecondaryErrorIfUnfocused(v, hasFocus)
            AnalyticsTracker.trackButtonClickOnboarding(true,
                "about_you",
                heightUnitButton.text.toString())
        }
        continueButton.setOnClickListener {
            // Clearing focus first fires the focus listeners, which can hide the keyboard, before
            // the save request is sent.
            clearAllFocus()
            AnalyticsTracker.trackPrimaryCtaClicked(true,
                "about_you",
                continueButton.text.toString())
        }


        fragmentBinding.backImage.setOnClickListener {
            continueOnboarding()
            AnalyticsTracker.trackBackClick(true,"onboarding_about_you")
        }
    }

    private fun clearAllFocus(){
        weightPrimaryText.clearFocus()
        heightPrimaryText.clearFocus()
        heightSecondaryText.clearFocus()
        mProfileSetupPresenter.onSaveClicked()
    }

    /**
     * Both lists are rebuilt on each call, and only the requested one is returned comma-joined; an
     * empty list yields "".
     */
    private fun buildMissingFieldsList(complete: Boolean): String {
        val completedInput: ArrayList<String?> = ArrayList()
        val missingInput: ArrayList<String?> = ArrayList()

        sortFieldByFilled(genderText, completedInput, missingInput, "gender")
        sortFieldByFilled(
            birthdateText,
            completedInput,
            missingInput,
            "birthdate"
        )
        sortFieldByFilled(
            weightPrimaryText,
            completedInput,
            missingInput,
            "weight"
        )
        // The unit comes from the button label: in cm mode only the primary input must be filled,
        // otherwise feet and inches both must be.
        if (heightUnitButton.getText() == getString(StringResourceIds.unit_cm)) {
            if (heightPrimaryText.getText().length <= 0) {
                missingInput.add("height")
            } else {
                completedInput.add("height")
            }
        } else {
            if (heightPrimaryText.getText().length <= 0) {
                missingInput.add("height")
            } else if (heightSecondaryText.getText().length <= 0) {
                missingInput.add("height")
            } else {
                completedInput.add("height")
            }
        }
        return (if (complete) completedInput else missingInput).joinToString(",")
    }

    private fun sortFieldByFilled(
        view: TextView, completedInput: ArrayList<String?>, missingInput: ArrayList<String?>,
        filedName: String
    ) {
        // Any text at all counts as filled; the content is not validated here.
        if (view.getText().length > 0) {
            completedInput.add(filedName)
        } else {
            missingInput.add(filedName)
        }
    }

    /**
     * Every field starts in metric; the inch hint is set while the field is hidden so it is ready
     * when imperial mode shows it.
     */
    private fun bindHints() {
        genderHint.text =
            AppResources.getString(StringResourceIds.profile_gender_hint)
        birthdateHint.text =
            AppResources.getString(StringResourceIds.profile_birthday_hint)

        // Default to metric
        weightHint.text =
            AppResources.getString(StringResourceIds.profile_weight_hint)
        weightPrimaryText.hint =
            AppResources.getString(StringResourceIds.profile_weight_input_hint_kg)
       hideView(weightSecondaryText)
        weightUnitButton.setText(StringResourceIds.unit_kg)

        // Default to metric
        heightHint.text =
            AppResources.getString(StringResourceIds.profile_height_hint)
        heightPrimaryText.hint =
            AppResources.getString(StringResourceIds.profile_height_input_hint)
      hideView(heightSecondaryText)
        heightSecondaryText.hint = AppResources.getString(StringResourceIds.profile_height_hint_Inch)
        heightUnitButton.setText(StringResourceIds.unit_cm)
    }

    /**
     * Enabled only when all four fields are filled and neither error group is visible; despite its
     * name, hasHeightError also covers the weight group. isNetworkError overrides only the error
     * check, so with imperial height, feet "5" and empty inches, the button stays disabled.
     */
    private fun updateContinueEnabled(isNetworkError: Boolean = false) {
        val heightIsCmSelected =
            heightUnitButton.text == getString(StringResourceIds.unit_cm)
        val heightComplete = if (heightIsCmSelected) {
            heightPrimaryText.text.isNotEmpty()
        } else {
            heightPrimaryText.text.isNotEmpty() && heightSecondaryText.text.isNotEmpty()
        }
        val hasHeightError = isViewVisible(heightErrorGroup)|| isViewVisible(weightErrorGroup)

        continueButton.isEnabled = genderText.text.isNotEmpty() &&
                birthdateText.text.isNotEmpty() &&
                weightPrimaryText.text.isNotEmpty() &&
                heightComplete && (!hasHeightError || isNetworkError)
    }

    private fun hideErrorIfUnfocused(v: View, hasFocus: Boolean) {
        // Moving focus from weight to a height input keeps the keyboard open; it hides only when
        // focus leaves all three inputs.
        if (!hasFocus && !heightPrimaryText.hasFocus() && !heightSecondaryText.hasFocus()) {
            hideKeyboard(v)
        }
    }

    private fun hideSecondaryErrorIfUnfocused(v: View, hasFocus: Boolean) {
        // Hides the keyboard when a height input loses focus and the inch field does not hold it,
        // including when the inch field itself has just lost focus.
        if (!hasFocus && !heightSecondaryText.hasFocus() ) {
            hideKeyboard(v)
        }
    }

    /**
     * Resets the text color, tint and activated state that showFieldError set, leaving the field
     * in its normal look.
     */
    private fun applyNormalStyle(view: TextView) {
        view.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
        applyErrorTint(view, false)
        view.isActivated = false
    }

    private fun showFieldError(view: TextView) {
        view.setTextColor(AppResources.getColor(ColorIds.errorRed))
        applyErrorTint(view, true)
        view.isActivated = true
    }

    private fun applyErrorTint(view: TextView, hasError: Boolean) {
        // Error wins over all other cases; otherwise an empty field's drawables get a muted grey
        // and a filled one the secondary text color.
        val color = if (hasError) {
            ColorIds.errorRed
        } else if (view.text.isEmpty()) {
            ColorIds.slateGrey65
        } else {
            ColorIds.textSecondary
        }
        val tint = ColorStateList.valueOf(AppResources.getColor(color))
        view.setCompoundDrawableTintList(tint)
    }

    //Initialize whatever is needed before any function calls.
    override fun createPresenter() {
        // The fragment passes itself as the view the presenter calls back into.
        mProfileSetupPresenter = InitialProfileSetupPresenter(this)
    }

    /**
     * The base class gets the presenter here as its lifecycle helper, so it must already exist.
     */
    override fun getLifecycleHelper(): Presenter {
        return mProfileSetupPresenter
    }

    override fun showLoading() {
        showMessage(StringResourceIds.initialProfile_loading_dialog_message, false, true)

    }

    override fun dismissLoading() {
        // Loading is dismissed by clearing the interactor state.
        clearInteractorState()
    }

    override fun logDebug(debugLogMessage: String) {
        initialProfileSetupFragmentInteractor.logDebugMessage(debugLogMessage)
    }

    /**
     * The host must provide the base editing callbacks, the session API and the completion
     * callback; onAttach rejects any host missing them.
     */
    interface InitialProfileSetupFragmentInteractor : BaseProfileEditFragment.BaseProfileEditFragmentInteractor, AuthSessions {
        fun onProfileSetupComplete()
    }

    companion object {

        private val TAG = InitialProfileSetupFragment::class.java.simpleName

        /**
         * Computed once when the companion is initialised, so the year stays fixed for the rest of
         * the process.
         */
        private val DEFAULT_BIRTH_YEAR = Year.now().value - 30
        private val DEFAULT_BIRTHDATE = LocalDate.of(DEFAULT_BIRTH_YEAR, 1, 1)

        fun getTag(): String {
            return TAG
        }

        /**
         * Returns the same tag as getTag.
         */
        fun getInitialTag(): String = TAG

        fun newInstance(): Fragment {

            // The fragment takes no arguments; the bundle is attached empty.
            val args = Bundle()

            val fragment = InitialProfileSetupFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
