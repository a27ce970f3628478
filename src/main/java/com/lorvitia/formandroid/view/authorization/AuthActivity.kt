/*
 * Runs the sign-in and registration flow inside one container, swapping the splash carousel,
 * login, register, forgot-password, loading and onboarding checklist fragments as those fragments
 * call back through their interactor interfaces. On first creation it revokes access through the
 * view model and shows the splash carousel, and on recreation it restores the last fragment
 * instead. After sign-in it picks profile setup or the dashboard from view model state and
 * notification permission. It then waits for Firebase Remote Config to finish initializing before
 * it launches that activity and finishes itself. Back presses pass through a callback that gives
 * the current fragment the first chance to consume them.
 */
package com.lorvitia.formandroid.view.authorization

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.connections.AuthViewModel
import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.AuthActivityBinding
import authbase.BaseAuthActivity
import fenvolin.FenvoLinFragment
import app.login.LoginFragment
import forgotpassword.ForgotPasswordFragment
import app.register.RegisterFragment
import app.splash.SplashCarouselFragment
import onboarding.OnboardingChecklistFragment
import onboarding.LoadingScreenFragment
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.authorization.webview.WebViewActivity
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.profilesetup.ProfileSetupActivity
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AuthActivity : BaseAuthActivity(), FenvoLinFragment.FenvoLinFragmentInteractor,
    LoginFragment.LoginFragmentInteractor, ForgotPasswordFragment.ForgotPasswordFragmentInteractor,
    RegisterFragment.RegisterFragmentInteractor, SplashCarouselFragment.SplashCarouselFragmentInteractor, LoadingScreenFragment.LoadingScreenFragmentInteractor,
    OnboardingChecklistFragment.ChecklistScreenFragmentInteractor, CarouselActionListener {

    private lateinit var viewModel: AuthViewModel
    private lateinit var binding: AuthActivityBinding



    /**
     * Enabled from construction and registered in onCreate with this activity as lifecycle owner,
     * so it receives back presses ahead of the dispatcher's default handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    companion object {
        private val TAG = AuthActivity::class.java.simpleName
    }

    /**
     * The callback is disabled while this runs, so the dispatcher call in the fallback branch
     * reaches the default handling instead of re-entering this method. It is enabled again at the
     * end. The listener check comes first. If that fragment declines the press, or the splash
     * carousel is on screen, the task moves to the background and the activity is not finished.
     */
    private fun handleBackNavigation() {
        backPressCallback.isEnabled = false
        when {
            currentFragment is BaseFragment.BackPressListener -> if (!(currentFragment as BaseFragment.BackPressListener).consumeBackPress()) {
                moveTaskToBack(true)
            }
            currentFragment is SplashCarouselFragment -> {
                moveTaskToBack(true)
            }
            else -> {
                hideSoftKeyboard(currentFocus)
                onBackPressedDispatcher.onBackPressed()
                // Runs after the pop, the same call onCreate uses when restoring saved state.
                resetToLastFragment()
            }
        }
        backPressCallback.isEnabled = true
    }

    /**
     * Replaced rather than added, so the carousel becomes the base of the container.
     */
    private fun showInitialFragment() {
        val fragment = SplashCarouselFragment.newInstance()
        replaceFragment(ViewIds.frame_auth_container, fragment, SplashCarouselFragment.getTag())
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = AuthActivityBinding.inflate(layoutInflater)
        setContentView(this.binding.root)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // The sign-in and register screens' Facebook buttons and presenters use the manager.
        FacebookAuthManager.init()
        initViewModel()
        // Access is revoked when this activity is first created, so the auth flow always starts
        // with no prior session granted.
        if (savedInstanceState == null) {
            viewModel.revokeAccess()
            showInitialFragment()
        } else resetToLastFragment()
    }

    /**
     * The root's bottom margin tracks the indicator height, so an indicator 48 px tall gives a 48
     * px bottom margin.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(this.binding.root, indicatorHeight)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sign-out runs on every destruction of this activity, which includes destruction followed
        // by recreation.
        viewModel.signOut()
    }

    /**
     * The key from the loading screen is passed unchanged to the checklist fragment that replaces
     * it.
     */
    override fun onLoadingComplete(checklistTransitionKey: String) {
        val loadingScreen = OnboardingChecklistFragment.newInstance(checklistTransitionKey)
        replaceFragment(ViewIds.frame_auth_container, loadingScreen, OnboardingChecklistFragment.TAG)
    }

    fun onLoginFlowEnded() {}

    /**
     * Login is added on top of the current fragment, unlike register and forgot-password, which
     * replace the container's contents.
     */
    override fun onPrimaryClick() {
        val login = LoginFragment.newInstance()
        addFragment(ViewIds.frame_auth_container, login, LoginFragment.getTag())
    }

    /**
     * Email login and the carousel's primary action open the same login screen, and account
     * creation reuses the secondary action below.
     */
    override fun openEmailLogin() = onPrimaryClick()

    override fun openCreateAccount() = onSecondaryClick()

    override fun onSecondaryClick() {
        val register = RegisterFragment.newInstance()
        replaceFragment(ViewIds.frame_auth_container, register, RegisterFragment.getTag())
    }

    override fun onForgotPassword() {
        val login = ForgotPasswordFragment.newInstance()
        replaceFragment(ViewIds.frame_auth_container, login, ForgotPasswordFragment.getTag())
    }

    /**
     * Delegates to the view model, which builds the client with this activity as its context.
     */
    override fun getGoogleSignInClient(): com.google.android.gms.auth.api.signin.GoogleSignInClient {
        return this.viewModel.getSignInClient(this)
    }

    /**
     * On API 30 and above this also toggles decor fitting, the display cutout inset and the status
     * bar color, grey when visible and transparent when hidden. On every level it swaps two window
     * flags so that only one of them is set. For example, false adds FLAG_TRANSLUCENT_STATUS and
     * clears FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
     */
    override fun setSystemBarsVisible(isVisible: Boolean) {
        with(this.window) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setDecorFitsSystemWindows(isVisible)
                insetsController?.apply {
                    val typeMasks = WindowInsets.Type.displayCutout()
                    when {
                        isVisible -> {
                            show(typeMasks)
                        }

                        else -> hide(typeMasks)
                    }
                }
                statusBarColor = if (isVisible) {
                    AppResources.getColor(ColorIds.greyStatusBar)
                } else {
                    AppResources.getColor(ColorIds.transparent)
                }
            }
            if (isVisible) {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    override fun onProfileCompleteContinue() {
    }

    override fun onGogglesActivated() {
    }

    override fun onGogglesActivatedContinue() {
    }

    override fun runOnGogglesFailure(onDismissListener: () -> Unit) {
    }

    /**
     * Only logs and opens a confirmation dialog, and logout runs only from the positive button's
     * listener.
     */
    override fun onSignOutRequested() {
        AppLogger.logInfo(TAG, "User Logged out while onboarding")
        val listener = View.OnClickListener {
            logout()
        }

        // The positive button reuses the dialog title string as its label.
        createDefaultFormDialogWithText(
            title = AppResources.getString(StringResourceIds.cancel_registration_dialog_title),
            message = AppResources.getString(StringResourceIds.cancel_registration_dialog_message),
            positiveText = AppResources.getString(StringResourceIds.cancel_registration_dialog_title),
            negativeText = AppResources.getString(StringResourceIds.generic_cancel),
            positiveListener = listener,
            showRedCTABackground = true,
            icon = DrawableIds.ic_alert_orange
        )
    }

    /**
     * stringId must be a format string with two placeholders, filled with the terms text and then
     * the privacy text. Each link is located with indexOf on the filled text, so it covers the
     * first occurrence. For example, "Accept %1$s and %2$s" filled with "Terms" and "Privacy" puts
     * the terms span at 7 to 12 and the privacy span at 17 to 24.
     */
    override fun buildLegalText(
        @StringRes stringId: Int,
        clickableTextColor: Int,
        textColor: Int,
        showLinkUnderline: Boolean
    ): SpannableString {
        val termsAndConditionsString = getString(StringResourceIds.legal_terms_and_conditions)
        val privacyPolicyString = getString(StringResourceIds.legal_privacy_policy)
        val fullText = getString(stringId, termsAndConditionsString, privacyPolicyString)
        val spannableString = SpannableString(fullText)

        // Set the color for the static text
        spannableString.setSpan(
            ForegroundColorSpan(textColor), 0, spannableString.length, 0
        )

        // Define ClickableSpan for Terms and Conditions
        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                openTermsOfService()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The superclass applies its default link color and underline first, and
                // applyLinkStyle then overwrites both fields.
                super.updateDrawState(ds)
                applyLinkStyle(showLinkUnderline, clickableTextColor, ds)
            }
        }

        // Set ClickableSpan for Terms and Conditions
        val termsStartIndex = fullText.indexOf(termsAndConditionsString)
        spannableString.setSpan(
            termsClickableSpan,
            termsStartIndex,
            termsStartIndex + termsAndConditionsString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Define ClickableSpan for Privacy Policy
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                applyLinkStyle(showLinkUnderline, clickableTextColor, ds)
            }
        }

        // Set ClickableSpan for Privacy Policy
        val privacyStartIndex = fullText.indexOf(privacyPolicyString)
        spannableString.setSpan(
            privacyClickableSpan,
            privacyStartIndex,
            privacyStartIndex + privacyPolicyString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Shared by both legal links, so they always draw with the same color and underline setting.
     */
    private fun applyLinkStyle(
        showLinkUnderline: Boolean,
        clickableTextColor: Int,
        textPaint: TextPaint
    ) {
        textPaint.isUnderlineText = showLinkUnderline
        textPaint.color = clickableTextColor
    }

    /**
     * Analytics records these clicks under "create_account" whichever screen built the text, and
     * WebViewActivity receives the page through the "webViewEndpoint" extra.
     */
    private fun openTermsOfService() {
        AnalyticsTracker.trackLinkClicked("create_account", "terms of service")
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(
            "webViewEndpoint",
            "terms-of-service"
        )
        startActivity(intent)
    }

    private fun openPrivacyPolicy() {
        AnalyticsTracker.trackLinkClicked("create_account", "privacy policy")
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(
            "webViewEndpoint",
            "privacy-policy"
        )
        startActivity(intent)
    }

    /**
     * A user who is not logged in stays on this screen, and a login or register fragment only has
     * its password field refreshed. A logged-in user goes to profile setup if the profile is empty
     * or there is no first pair date. Profile setup is also chosen when notifications are
     * ungranted on API 33+ and the userNeedOnboarding preference is true. Every other logged-in
     * user goes to the dashboard. The app version is registered only on the profile setup route.
     */
    override fun onSignInFinished() {
        val intent: Intent
        if (viewModel.isUserLoggedIn) {
            // Pending onboarding only forces profile setup while notifications are not yet permitted
            val needsNotificationPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this ,android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            val noFirstPairDate = viewModel.hasNoFirstPairDate
            if (viewModel.isProfileEmpty ||
                noFirstPairDate ||
                (needsNotificationPermission && UserPreferences.getInstance().getBoolean("userNeedOnboarding", false))) {
                viewModel.registerAppVersion()
                val mainActivityIntent = Intent(this, ProfileSetupActivity::class.java)
                intent = mainActivityIntent
            } else {
                val mainActivityIntent = Intent(this, DashboardActivity::class.java)
                intent = mainActivityIntent
            }
        } else {
            AppLogger.logDebug(TAG, "Could not get valid user for login")
            val fragment = currentFragment
            when (fragment) {
                is LoginFragment -> {
                    (currentFragment as LoginFragment).refreshPasswordField()
                }
                is RegisterFragment -> {
                    (currentFragment as RegisterFragment).refreshPasswordField()
                }
            }
            return
        }
        // The complete listener fires on both success and failure, so a failed config fetch still
        // leads to navigation.
        FirebaseRemoteConfig.getInstance().ensureInitialized()
            .addOnCompleteListener { task -> navigateOnComplete(intent, task) }
    }

    /**
     * The task result is not inspected. Finishing after the start keeps this activity out of the
     * back stack of the next screen.
     */
    private fun navigateOnComplete(intent: Intent, task: Task<*>){
        startActivity(intent)
        finish()
    }

    override fun getLifecycleHandler(): Presenter? = null
    override fun showSnackbar(title: String, duration: Int, layoutResource: Int): Snackbar = this.createSnackbar(title,duration,layoutResource,true)

    /**
     * Replaces the container contents, passing the key on to the loading fragment, which later
     * reports completion through onLoadingComplete.
     */
    override fun showLoadingScreen(targetLoadingScreenKey: String) {
        val loadingScreen = LoadingScreenFragment.newInstance(targetLoadingScreenKey)
        replaceFragment(ViewIds.frame_auth_container, loadingScreen, LoadingScreenFragment.TAG)
    }

    override fun onPrepareFinished() {}
}
