/*
 * Drives a sign-up screen that first offers Facebook, Google and email buttons and, after the
 * email button, switches the same layout to an email and password form by toggling view groups,
 * swapping title texts and rewiring two constraints. Text watchers on both inputs recompute
 * whether the create-account button is enabled from input validity, network availability and a
 * sticky error flag. Presenter callbacks mark fields in the error color, set that flag, and show
 * inline messages or a snackbar. The host must implement RegisterFragmentInteractor, which
 * supplies the sign-in client, disclaimer text, snackbars and the loading screen, and a back-press
 * callback steps from the form back to the buttons.
 */
package app.register

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import app.auth.profile.FragmentInteractor
import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.AuthRegisterBinding
import fenvolin.FenvoLinFragment
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.FocusClearing
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor
import com.lorvitia.formandroid.widget.PreviewPasswordView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.facebook.login.LoginManager

/**
 * Implements SignInPresenterView so the presenter can call back into the view, and
 * NetworkMonitor.NetworkListener so connectivity changes reach onConnected and onDisconnected.
 */
class RegisterFragment : BaseFragment(),
    SignInPresenterView,
    FocusClearing, NetworkMonitor.NetworkListener {

    companion object {
        private val TAG = RegisterFragment::class.java.simpleName

        /**
         * Return the fragment tag
         */
        fun getTag() = TAG

        /**
         * Create a new instance of this fragment.
         */
        fun newInstance(): Fragment {
            // The attached Bundle stays empty; nothing in this class reads arguments.
            val fragment = RegisterFragment()

            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Interactor supplied by the host context
     */
    private lateinit var registerFragmentInteractor: RegisterFragmentInteractor

    /**
     * View binding object for inflating the content
     */
    private lateinit var binding: AuthRegisterBinding

    /**
     * Presenter for this fragment
     */
    private var presenter: SignInView? = null

    /**
     * Snackbar object that can be hidden and shown as needed
     */
    private var snackbar: Snackbar? = null

    /**
     * Flag for retaining if an input entry failed validation
     */
    private var hasInputError = false

    /**
     * Normal view text color
     */
    @ColorInt
    private val normalTextColor = AppResources.getColor(ColorIds.secondaryWhite)

    /**
     * Text color used for displaying errors
     */
    @ColorInt
    private val errorTextColor = AppResources.getColor(ColorIds.errorRed)

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; every result is routed to handleGoogleSignInResult.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleGoogleSignInResult(it) }

    /**
     * Enabled from construction, so it intercepts back presses once added in onViewCreated. With
     * the button group visible it disables itself and calls goBack, so later presses fall through
     * to the dispatcher; with the email form visible it stays enabled and restores button mode. If
     * neither group is visible the press is consumed with no effect.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

            when {
                binding.groupRegisterButton.isViewVisible() -> {
                    // exit the view
                    isEnabled = false
                    goBack()
                }

                binding.groupRegisterEmail.isViewVisible() -> {

                    // Reset and hide text fields
                    isEnabled = true
                    // Resets the email field only if it has focus and still shows the error color;
                    // the password field is not checked here.
                    clearErrorsIfFocused(binding.inputRegisterEmail)

                    hideView(binding.groupRegisterEmail)
                    hideView(binding.groupRegisterEmailError)
                    hideView(binding.groupRegisterPasswordError)

                    // Show original button group
                    showView(binding.groupRegisterButton)

                    // Set text strings to standard strings
                    binding.textRegisterTitle.text =
                        AppResources.getString(StringResourceIds.register_tab_title)
                    binding.textRegisterDescription.text =
                        AppResources.getString(StringResourceIds.register_description)

                    // Update constraints of changed views
                    val set = ConstraintSet()
                    // Reattaches the marketing checkbox and the disclaimer to each other, undoing
                    // the link that showEmailRegistration makes between the password error text
                    // and the disclaimer.
                    set.clone(binding.layoutRegisterRoot)
                    set.connect(
                        ViewIds.checkbox_register_marketing, ConstraintSet.BOTTOM,
                        ViewIds.text_register_disclaimerAgree, ConstraintSet.TOP
                    )
                    set.connect(
                        ViewIds.text_register_disclaimerAgree, ConstraintSet.TOP,
                        ViewIds.checkbox_register_marketing, ConstraintSet.BOTTOM
                    )
                    set.applyTo(binding.layoutRegisterRoot)
                }
            }
        }
    }

    /**
     * getLifecycleHelper returns this same instance, so it stays null until this runs.
     */
    override fun createPresenter() {
        presenter = RegisterPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? = presenter

    // ----------------
    // MARK: - Lifecycle
    // ----------------

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast, because the lateinit interactor is used in onViewCreated for the disclaimer
        // and later for sign-in, snackbars and the loading screen.
        if (context is RegisterFragmentInteractor) {
            registerFragmentInteractor = context
        } else {
            throw RuntimeException("$context must implement RegisterFragmentInteractor")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Network availability and field contents can change while paused, so the button state is
        // recomputed on each resume.
        updateRegisterButtonState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupDisclaimer depends on the interactor set in onAttach; resetErrorState puts the
        // screen in button mode before setupViews wires watchers and click listeners.
        setupDisclaimer()

        resetErrorState()
        setupViews()

        // Gives the register button the same read permissions that startFacebookLogin requests.
        binding.registerButton.permissions =
            FacebookAuthManager.getPermissions()

        binding.checkboxRegisterMarketing.setOnClickListener { onMarketingChecked(it) }

        // Bound to viewLifecycleOwner, so the callback is removed together with the fragment's
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    // ----------------
    // MARK: - View updates, control the state of buttons and text views
    // ----------------

    private fun clearInputsAndReset() {
        // Clearing the fields fires the text watchers, which recompute the button state before
        // goBack leaves the screen.
        clearInputs()
        goBack()
    }

    private fun clearInputFocus() {
        binding.run {
            inputRegisterEmail.clearFocus()
            inputRegisterPassword.clearFocus()
        }
    }

    private fun clearInputs() {
        binding.run {
            inputRegisterEmail.text.clear()
            inputRegisterPassword.text.clear()
        }
    }

    private fun clearErrorsIfFocused(editText: EditText) {
        // Called on every text change and from the back handler. A field that lacks focus or is
        // not in errorTextColor is left unchanged; clearing hides both error groups and resets
        // hasInputError, which lets updateRegisterButtonState enable the button again.
        if (editText.isFocused) {
            if (editText.currentTextColor == errorTextColor) {
                editText.setTextColor(normalTextColor)
                editText.isActivated = false

                hideView(binding.groupRegisterEmailError)
                hideView(binding.groupRegisterPasswordError)

                hasInputError = false
            }
        }
    }

    private fun showEmailRegistration() {
        // Hide original button group
        hideView(binding.groupRegisterButton)

        // Show email group
        showView(binding.groupRegisterEmail)

        // Set text strings to email registration strings
        binding.textRegisterTitle.text =
            AppResources.getString(StringResourceIds.register_with_email_tab_title)
        binding.textRegisterDescription.text =
            AppResources.getString(StringResourceIds.register_with_email_description)

        // Update constraints of changed views
        val set = ConstraintSet()
        set.clone(binding.layoutRegisterRoot)
        // Chains the password error text and the disclaimer so the disclaimer sits below the form;
        // the back handler restores the checkbox link.
        set.connect(
            ViewIds.text_register_passwordError, ConstraintSet.BOTTOM,
            ViewIds.text_register_disclaimerAgree, ConstraintSet.TOP
        )
        set.connect(
            ViewIds.text_register_disclaimerAgree, ConstraintSet.TOP,
            ViewIds.text_register_passwordError, ConstraintSet.BOTTOM
        )
        set.applyTo(binding.layoutRegisterRoot)

        // Tracks the email step only when the email group actually reports VISIBLE after showView.
        if (binding.groupRegisterEmail.visibility == View.VISIBLE) {
            AnalyticsTracker.trackCreateAccountStep(segmented = true, flow = "create_account_email")
        }
    }

    // ----------------
    // MARK: - Trigger new actions
    // ----------------

    private fun startFacebookLogin() {
        val loginManager = LoginManager.getInstance()

        // Passes the callback manager held by FacebookAuthManager, so the login result is
        // delivered to that manager rather than to this fragment.
        loginManager.logInWithReadPermissions(this, FacebookAuthManager.requireInstance().getCallbackManager(), FacebookAuthManager.getPermissions())
    }

    private fun startGoogleSignIn() {
        // The client comes from the host; launching through signInLauncher returns the result to
        // handleGoogleSignInResult.
        val googleSignInClient = registerFragmentInteractor.getSignInClient()
        val signInIntent = googleSignInClient.signInIntent

        signInLauncher.launch(signInIntent)
    }

    private fun handleGoogleSignInResult(result: ActivityResult) {
        // getResult throws ApiException when sign-in did not succeed, so a failure is only logged
        // with its status code and the presenter is never called.
        val googleTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)

        try {
            // Google Sign In was successful, authenticate with your backend next
            val account = googleTask.getResult(ApiException::class.java)
            presenter?.onAccountSelected(account)

        } catch (e: ApiException) {
            // Google Sign In failed
            AppLogger.logDebug(FenvoLinFragment.TAG, "Could not sign into google: " + e.statusCode)
        }

    }

    private fun onMarketingChecked(view: View) {
        // Runs after the click has toggled the checkbox, so isChecked is the new state.
        AnalyticsTracker.trackMarketingCheckbox("create_account", binding.checkboxRegisterMarketing.isChecked)
    }

    private fun submitRegistration() {
        // With both fields unfocused, clearErrorsIfFocused ignores text changes until the user
        // focuses a field again.
        clearInputFocus()
        // Disabled before the presenter call to block a second submission; the presenter's error
        // callbacks set the button state again later.
        binding.bttnRegisterCreateAcct.isEnabled = false

        presenter?.showCredentials(
            binding.inputRegisterEmail.text.toString(),
            binding.inputRegisterPassword.text.toString()
        )

        hideKeyboard(view)
        AnalyticsTracker.trackPrimaryCtaClicked(
            segmented = true,
            flow = "create_account_email",
            ctaLabel = binding.bttnRegisterCreateAcct.text.toString()
        )
    }

    // ----------------
    // MARK: - Handle user input

    /**
     * Reset fields on focus gain
     */
    private fun clearOnFocus(editText: EditText, v: View, hasFocus: Boolean) {
        // The first focus gain with text present empties the field and removes the listener, so
        // each setFocusClearListener call wipes the field once. An empty field keeps the listener
        // until it gains focus while holding text.
        if (hasFocus) {
            if (editText.text.toString().isNotEmpty()) {
                editText.setText("")
                editText.onFocusChangeListener = null
            }
        }
    }

    // ----------------
    // MARK: - UI initialization
    // ----------------

    private fun setupDisclaimer() {
        binding.textRegisterDisclaimerAgree.apply {
            // The host builds the link text with checked = false; LinkMovementMethod makes its
            // link spans respond to taps.
            text = registerFragmentInteractor.buildLinkText(
                disclaimerStringId = StringResourceIds.disclaimer,
                linkColor = AppResources.getColor(ColorIds.chartreuse500),
                textColor = AppResources.getColor(ColorIds.secondaryWhite),
                checked = false
            )
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setupViews() {
        addInputWatchers(binding.inputRegisterEmail)
        addInputWatchers(binding.inputRegisterPassword)
        binding.inputRegisterPassword.transformationMethod = PasswordTransformationMethod.getInstance()

        binding.imageRegisterPreviewPassword
            .bindEditText(PreviewPasswordView.PreviewEyeColor.INITIAL, binding.inputRegisterPassword)

        // Sets the initial enabled state from the current field contents before any watcher has
        // fired.
        updateRegisterButtonState()

        binding.imageRegisterBack.setOnClickListener { onResetClicked(it) }
        binding.bttnRegisterCreateAcct.setOnClickListener { onRegisterClicked(it) }
        binding.bttnRegisterFacebook.setOnClickListener { onFacebookClicked(it) }
        binding.bttnRegisterGoogle.setOnClickListener { onGoogleClicked(it) }
        binding.bttnRegisterEmail.setOnClickListener { onEmailClicked(it) }
    }

    // ----------------
    // MARK: - Handle button presses
    // ----------------

    private fun onResetClicked(view: View) {
        // Unlike the back handler, this clears both inputs and leaves the screen instead of
        // returning to button mode.
        clearInputsAndReset()
        AnalyticsTracker.trackBackClick(true, "create_account")
    }

    private fun onRegisterClicked(view: View) {
        submitRegistration()
    }

    private fun onFacebookClicked(view: View) {
        startFacebookLogin()
        AnalyticsTracker.trackButtonClickOnboarding(
            true,
            "create_account",
            "facebook"
        )
    }

    private fun onGoogleClicked(view: View) {
        startGoogleSignIn()
        AnalyticsTracker.trackButtonClickOnboarding(
            true,
            "create_account",
            "goggle"
        )
    }

    private fun onEmailClicked(view: View) {
        showEmailRegistration()
        AnalyticsTracker.trackButtonClickOnboarding(
            true,
            "create_account",
            "email"
        )
    }

    private fun addInputWatchers(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // not needed
            }

            // The button is recomputed before the error is cleared, so on the change that clears
            // an error it still sees hasInputError as true; it is re-evaluated on the next change
            // or on resume.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateRegisterButtonState()
                clearErrorsIfFocused(editText)
            }

            // Runs for either field but always reads the password field, so the eye icon tracks
            // whether the password is empty.
            override fun afterTextChanged(s: Editable) {
                binding.imageRegisterPreviewPassword.updateEyeColor(
                    binding.inputRegisterPassword.text.isEmpty(),
                    PreviewPasswordView.PreviewEyeColor.INITIAL
                )
            }

        })
    }

    // ----------------
    // MARK: - SignInPresenterView
    // ----------------

    override fun showProgress() {
        // Clearing focus first means the next tap on the password field gains focus and triggers
        // the listener, which empties the field.
        binding.inputRegisterPassword.clearFocus()
        setFocusClearListener(binding.inputRegisterPassword)
    }

    /**
     * Public entry point to the same focus reset as showProgress.
     */
    fun refreshPasswordField() = showProgress()

    /**
     * Email-side error: showInputError sets hasInputError, so the following
     * updateRegisterButtonState keeps the button disabled until the focused email is edited.
     */
    override fun showError(message: String) {
        binding.textRegisterEmailError.text = message
        showInputError(binding.inputRegisterEmail)

        showView(binding.groupRegisterEmailError)

        updateRegisterButtonState()
    }

    /**
     * Password-side error: besides the inline message, arms the focus listener so the next focus
     * on the password field empties it.
     */
    override fun showMessage(message: String) {
        binding.textRegisterPasswordError.text = message
        showInputError(binding.inputRegisterPassword)

        showView(binding.groupRegisterPasswordError)
        setFocusClearListener(binding.inputRegisterPassword)

        updateRegisterButtonState()
    }

    override fun hideProgress() {
        // Ends the progress through popBackStackIfNeeded; the screen stays.
        popBackStackIfNeeded(false)
    }

    override fun onConnected() {
        // Both network callbacks apply view changes through postToInteractor; reconnecting re-runs
        // the full check, while disconnecting only disables the button.
        postToInteractor { updateRegisterButtonState() }
    }

    override fun onDisconnected() {
        postToInteractor { binding.bttnRegisterCreateAcct.isEnabled = false }
    }

    /**
     * Reset the UI to non-error mode
     */
    private fun resetErrorState() {
        // Also serves as the initial layout: button group shown, email form and both error groups
        // hidden, and any stored snackbar dismissed.
        showView(binding.groupRegisterButton)

        hideView(binding.groupRegisterEmail)
        hideView(binding.groupRegisterEmailError)
        hideView(binding.groupRegisterPasswordError)

        snackbar?.dismiss()
    }

    /**
     * Make this editText show as error
     *
     * @param editText The EditText to modify
     */
    private fun showInputError(editText: EditText) {
        // hasInputError keeps the create button disabled until clearErrorsIfFocused resets it.
        editText.setTextColor(errorTextColor)
        editText.isActivated = true

        hasInputError = true
    }

    /**
     * Figure out if button enabled should be changed based on input fields
     */
    private fun updateRegisterButtonState() {
        // All four conditions must hold; for example a valid email and password while offline
        // still leaves the button disabled.
        val isEmailValid = InputValidator.isValidEmail(binding.inputRegisterEmail.text.toString())
        val isPasswordValid = InputValidator.isValidPassword(binding.inputRegisterPassword.text.toString())

        val isNetworkConnected = ApiClient.isNetworkAvailable()

        binding.bttnRegisterCreateAcct.isEnabled = isEmailValid && isPasswordValid && isNetworkConnected && !hasInputError
    }

    /**
     * Passing null makes the overload fall back to the generic localized message.
     */
    override fun showGenericError() = showGenericError(null)

    override fun showGenericError(message: String?) {
        // Re-enables the button directly, skipping the validity checks, so the user can retry
        // after a server error.
        binding.bttnRegisterCreateAcct.isEnabled = true

        val errorMessage: String = message ?: getString(StringResourceIds.err_generic_message_login_register)

        // The returned snackbar is kept so resetErrorState can dismiss it.
        snackbar = registerFragmentInteractor.showSnackbar(
            message = errorMessage,
            duration = Snackbar.LENGTH_LONG,
            layoutRes = LayoutIds.custom_server_error_bar,
        )
    }

    fun setFocusClearListener(editText: EditText) {
        // Replaces any focus listener already set on the field; clearOnFocus removes it again
        // after one wipe.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            clearOnFocus(editText, v, hasFocus)
        }
    }

    // ----------------
    // MARK: - View interactor
    // ----------------

    interface RegisterFragmentInteractor : FragmentInteractor {
        /**
         * Shows the loading screen identified by the key; this class passes "createAccount".
         */
        fun showLoadingScreen(targetLoadingScreenKey: String)
        /**
         * Show a snackbar
         *
         * @param message Text to display in snackbar
         * @param duration Length of display
         * @param layoutRes Possible custom layout to inflate inside the toast slot
         */
        fun showSnackbar(
            message: String,
            duration: Int,
            layoutRes: Int
        ): Snackbar
    }

    override fun onUserProfileLoaded() {
        val preferences = UserPreferences.getInstance()
        // Saves the marketing checkbox state under "acceptsMarketing" only once the profile has
        // loaded, then hands off to the loading screen.
        preferences.putBoolean("acceptsMarketing", binding.checkboxRegisterMarketing.isChecked)

        registerFragmentInteractor.showLoadingScreen("createAccount")
    }

}
