/*
 * Shows the login screen in two states: a group of social sign-in buttons and an e-mail/password
 * form, swapped by showEmailLogin and the back callback. onAttach requires the host to implement
 * LoginFragmentInteractor, which supplies the Google sign-in client and handles forgot-password
 * and post-login navigation. E-mail and Google credentials go to the presenter from
 * createPresenter, which answers through the LoginView methods at the end of the class. Text
 * watchers on both inputs clear error styling and re-validate, and the sign-in button's enabled
 * state is passed between submitLogin, validateFields and the error handlers.
 */
package app.login

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.auth.profile.FragmentInteractor
import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.ui.binding.LoginBinding
import fenvolin.FenvoLinFragment
import com.lorvitia.formandroid.model.system.BuildEnvironment
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.FocusClearing
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.widget.PreviewPasswordView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.login.LoginManager

class LoginFragment : BaseFragment(), LoginView, FocusClearing {

    companion object {
        private val TAG: String = LoginFragment::class.java.simpleName
        /**
         * Returns the simple class name captured in TAG, for use as a fragment transaction tag.
         */
        fun getTag(): String {
            return TAG
        }

        /**
         * Attaches an empty arguments Bundle; no values are read from it.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Back from the e-mail form returns to the login buttons; back from the buttons leaves the screen.
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                binding.buttonGroup.isViewVisible() -> {
                    // Disabling first lets goBack's back navigation pass to other handlers instead
                    // of re-entering this callback; once disabled, it stays off for this view.
                    isEnabled = false
                    goBack()
                }
                binding.emailGroup.isViewVisible() -> {
                    // Stays enabled so the next back press, now on the button group, is still
                    // handled here; if neither group is visible, the press is consumed and nothing
                    // happens.
                    isEnabled = true
                    binding.run {
                        // Has an effect only if the e-mail input currently has focus.
                        clearFieldError(emailInput)
                        emailGroup.hideView()
                        emailErrorGroup.hideView()
                        passwordErrorGroup.hideView()
                        buttonGroup.showView()
                        titleText.text = AppResources.getString(StringResourceIds.login_tab_title)
                        descriptionText.text = AppResources.getString(StringResourceIds.login_description)
                    }
                }
            }
        }
    }

    private lateinit var binding: LoginBinding
    private var presenter: LoginPresenterContract? = null
    private lateinit var loginFragmentInteractor: LoginFragmentInteractor
    private val secondaryColor = AppResources.getColor(ColorIds.secondaryWhite)
    private val errorColor = AppResources.getColor(ColorIds.errorRed)
    private val environments: List<BuildEnvironment> = BuildEnvironment.defaultEnvironments

    interface LoginFragmentInteractor : FragmentInteractor {
        fun onForgotPassword()
        fun showLoadingScreen(targetLoadingScreenKey: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host lacks the interface, so the lateinit field is set before any
        // click can use it.
        loginFragmentInteractor = when (context) {
            is LoginFragmentInteractor -> context
            else -> throw RuntimeException("$context must implement LoginFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.facebookLoginButton.permissions = FacebookAuthManager.getPermissions()
        setupEnvironmentSpinner()
        setupListeners()
        applyWindowInsets()
        AnalyticsTracker.trackSignInScreenView("sign_in")
        // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backCallback)
    }

    private fun setupEnvironmentSpinner() {
        binding.environmentSpinner.hideView()
    }

    private fun setupListeners() {
        binding.run {
            facebookButton.setOnClickListener {
                launchFacebookLogin()
                AnalyticsTracker.trackSignInButtonClick("sign_in", "facebook")
            }

            googleButton.setOnClickListener {
                launchGoogleSignIn()
                AnalyticsTracker.trackSignInButtonClick("sign_in", "google")
            }

            emailLoginButton.setOnClickListener {
                showEmailLogin()
                AnalyticsTracker.trackSignInButtonClick("sign_in", "email")
            }

            signInButton.setOnClickListener {
                submitLogin()
            }

            forgotPasswordButton.setOnClickListener {
                onForgotPasswordClicked()
            }

            backImage.setOnClickListener {
                navigateBack()
                AnalyticsTracker.trackSignInBack("sign_in")
            }
            // Both inputs share one watcher logic, so editing either field clears the error groups
            // for both.
            watchTextChanges(emailInput)
            watchTextChanges(passwordInput)

            previewPasswordView.bindEditText(PreviewPasswordView.PreviewEyeColor.INITIAL, passwordInput)
        }
    }

    private fun navigateBack() {
        goBack()
    }

    private fun clearFieldError(editText: EditText) {
        // Only user-focused edits clear the error; text set while the field is unfocused leaves
        // the error styling and both error groups in place.
        if (editText.isFocused) {
            editText.setTextColor(secondaryColor)
            binding.emailErrorGroup.hideView()
            binding.passwordErrorGroup.hideView()
            editText.isActivated = false
        }
    }

    private fun watchTextChanges(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Runs before afterTextChanged, so a focused edit hides the error groups before the
            // visibility check there.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                clearFieldError(editText)
            }

            override fun afterTextChanged(s: Editable) {
                // While showError's groups are both still shown, validation is skipped, so the
                // sign-in button stays disabled until a focused edit hides them.
                if (binding.emailErrorGroup.isViewVisible() && binding.passwordErrorGroup.isViewVisible()) {
                    return
                }
                validateFields()
            }
        })
    }

    /**
     * Besides installing the insets listener, sets the initial state: buttons shown, form and both
     * error groups hidden.
     */
    private fun applyWindowInsets() {
        binding.run {
            buttonGroup.showView()
            emailGroup.hideView()
            emailErrorGroup.hideView()
            passwordErrorGroup.hideView()
            root.setOnApplyWindowInsetsListener { view, insets ->
                applyInsets(view, insets)
            }
        }
    }

    private fun applyInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        // On API 30 and above, top padding takes the status bar height and bottom padding the
        // system bar height, ignoring whether the bars are currently hidden; below API 30 padding
        // is left as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            v.setPadding(
                v.paddingLeft,
                windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top,
                v.paddingRight,
                windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).bottom
            )
        }

        // Insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    private fun launchFacebookLogin() {
        // The result is delivered to FacebookAuthManager's callback manager, not to this fragment.
        LoginManager.getInstance()
            .logInWithReadPermissions(this, FacebookAuthManager.requireInstance().getCallbackManager(), FacebookAuthManager.getPermissions())
    }

    private fun showEmailLogin() {
        binding.run {
            buttonGroup.visibility = View.GONE
            emailGroup.visibility = View.VISIBLE
            titleText.text = AppResources.getString(StringResourceIds.login_with_email_tab_title)
            descriptionText.text = AppResources.getString(StringResourceIds.login_with_email_description)
        }
    }

    private fun onForgotPasswordClicked() {
        loginFragmentInteractor.onForgotPassword()
        AnalyticsTracker.trackSignInSecondaryCta("email", binding.forgotPasswordButton.text.toString())
    }

    private fun launchGoogleSignIn() {
        // The intent comes from the host's sign-in client; its result arrives in
        // googleSignInLauncher.
        val mSignInIntent = loginFragmentInteractor.getSignInClient().signInIntent
        googleSignInLauncher.launch(mSignInIntent)
    }

    private fun showFieldError(editText: EditText) {
        editText.setTextColor(errorColor)
        editText.isActivated = true
    }

    private fun submitLogin() {
        binding.run {
            // Disabled before the request so repeated taps cannot submit twice; showGenericError
            // re-enables it, and validateFields does after a focused edit.
            signInButton.isEnabled = false
            // If createPresenter has not run, the call is silently skipped.
            presenter?.loginWithEmail(emailInput.text.toString(), passwordInput.text.toString())
            hideKeyboard(view)
            AnalyticsTracker.trackSignInPrimaryCta("email", signInButton.text.toString())
        }
    }

    private fun validateFields() {
        binding.run {
            val isPasswordValid = InputValidator.isValidPassword(passwordInput.text.toString())
            val isEmailValid = InputValidator.isValidEmail(emailInput.text.toString())
            // Both checks must pass; for example, a valid e-mail with an empty password leaves the
            // button disabled.
            signInButton.isEnabled = isPasswordValid && isEmailValid
            previewPasswordView.updateEyeColor(
                passwordInput.text.isEmpty(),
                PreviewPasswordView.PreviewEyeColor.INITIAL
            )
        }
    }

    private val googleSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled.
                val account = task.getResult(ApiException::class.java)
                presenter?.onGoogleSignIn(account)
            } catch (e: ApiException) {
                // On failure only the status code is logged; the presenter is not told and no
                // error is shown.
                AppLogger.logDebug(FenvoLinFragment.TAG,
                    "Could not sign into google: ${e.statusCode}")
            }
        }

    override fun createPresenter() {
        presenter = LoginPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        return presenter
    }

    override fun hideProgress() {
        showLoading(false)
    }

    override fun showGenericError() {
        // Clears any partial authentication state before showing the error.
        AuthManager.logout()
        val errorMessage = getString(StringResourceIds.err_generic_message_login_register)

        showError(errorMessage)
        // Must follow showError, which disables the button, so the user can retry immediately
        // after a generic failure.
        binding.signInButton.isEnabled = true
        resetFields()
    }

    override fun onUserProfileLoaded() {
        // The key passed to the host selects which loading screen follows a successful login.
        loginFragmentInteractor.showLoadingScreen("signIn")
    }

    override fun resetFields() {
        binding.run {
            attachClearOnFocus(passwordInput)
            // With focus cleared, clearFieldError ignores text changes until the user taps back
            // into a field.
            emailInput.clearFocus()
            passwordInput.clearFocus()
        }
    }

    /**
     * Called by the host when sign-in ends without a user; same effect as resetFields.
     */
    fun refreshPasswordField() = resetFields()

    override fun showBothFieldErrors() {
        binding.run {
            showFieldError(emailInput)
            showFieldError(passwordInput)
        }
    }

    /**
     * Unlike onPasswordError, focus is kept, so the user can correct the e-mail in place.
     */
    override fun onEmailError(message: String) {
        showError(message)
        showFieldError(binding.emailInput)
    }

    override fun onPasswordError(message: String) {
        showError(message)
        showFieldError(binding.passwordInput)
        // Clears focus after marking the password, so the red styling stays until the field is
        // focused and edited.
        resetFields()
    }

    override fun showError(message: String) {
        binding.run {
            // The same message is written to both error texts, whichever field failed.
            emailErrorText.text = message
            emailErrorGroup.showView()
            passwordErrorText.text = message
            passwordErrorGroup.showView()
            signInButton.isEnabled = false
        }
    }
}
