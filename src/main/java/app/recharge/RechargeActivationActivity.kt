/*
 * Base activity for the recharge-code flow. verifyRechargeActivationCode and redeemCode hand a
 * code to RechargePresenter. The presenter answers through the view callbacks onCodeValid,
 * onCodeInvalid, onRechargeError and onMembershipActivated. Each callback shows a bottom sheet or
 * the confirmation fragment, and most also log an analytics event. The presenter is started,
 * stopped and destroyed with the activity. Two pieces of state are shared: processing, which is
 * true while an activation prompt is open, and dialogClickListener, which is set by the latest
 * verify call and reused by later dialogs.
 */
package app.recharge

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.bluetooth.BluetoothActivity
import app.feed.FeedFragment
import app.redeemcode.RedeemCodeFragment
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.subscription.interstitial.SubscriptionInterstitialFragment
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.profilesetup.ProfileSetupActivity
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.segment.analytics.Properties
import io.reactivex.rxjava3.observers.DisposableObserver

abstract class RechargeActivationActivity : BluetoothActivity(), RechargeView,
    RechargeActivatedFragment.RechargeActivatedFragmentInteractor, RedeemCodeFragment.RedeemCodeRechargeInteractor {

    /**
     * Set true only by onCodeValid; the dismiss listener installed by showDialog clears it when
     * any dialog closes.
     */
    private var processing: Boolean = false
    /**
     * Overwritten on every verify call, including with null, so later dialogs use the most recent
     * caller's listener.
     */
    private var dialogClickListener: View.OnClickListener? = null

    val isProcessing: Boolean
        get() = processing


    //region Properties
    private val presenter = RechargePresenter(this)
    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each network state update goes to setSubmitEnabled through ActionDisposableObserver.
        observeNetworkState(ActionDisposableObserver())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-verifies the session token on every new intent. showDialog clears that token, so once
        // any dialog has been shown this call returns early.
        verifyRechargeActivationCode(FormAndroid_Application.sessionToken)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    /** Removes the recharge confirmation screen and returns to the previous screen */
    override fun onRechargeDone() {
        // When popping back to the confirmation fragment's tag fails, a back press is dispatched
        // instead and resetToLastFragment runs.
        if (!popBackStackTo(RechargeActivatedFragment.TAG, true)) {
            onBackPressedDispatcher.onBackPressed()
            resetToLastFragment()
        }

        // If the screen now showing is the redeem or subscription interstitial screen, one more
        // back press leaves it too.
        if(currentFragment is RedeemCodeFragment || currentFragment is SubscriptionInterstitialFragment)
            onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Verifies the activation code, or tells the user they are already subscribed
     *
     * @param code activation code to verify
     * @param listener click listener used by the resulting dialogs
     */
    fun verifyRechargeActivationCode(code: String?, listener: View.OnClickListener? = null) {
        // The listener is stored before the checks below, so even a call that returns early
        // replaces the previous listener.
        dialogClickListener = listener

        // A null code, or an ApiClient that is not configured, ends the call silently with no
        // dialog.
        if (code == null) return

        if (!ApiClient.Config.isConfigured) return

        // Already subscribed users get a dialog instead of verification; the false flag marks the
        // code as not entered by the user.
        if (!UserManager.getInstance().subscription.isSubscribed) {
            presenter.verifyRechargeCode(code, false)
        } else showAlreadySubscribedDialog(code)
    }

    private fun showDialog(alertDialog: BottomSheetDialog) {
        // Stores the dialog in mBottomSheetDialog, where setSubmitEnabled looks for its button.
        // Dismissing the dialog clears that reference, rechecks the offline state and resets
        // processing.
        resetInteractorState()

        alertDialog.setOnDismissListener {
            mBottomSheetDialog = null
            checkOfflineState()
            processing = false
        }

        mBottomSheetDialog = alertDialog
        // Clearing the token stops onNewIntent from verifying the same code again.
        FormAndroid_Application.sessionToken = null
    }

    private fun showAlreadySubscribedDialog(code: String) {
        showDialog(createBottomSheetDialog(
            /* titleResId */getString(StringResourceIds.torvaLia_dialog_subscribedAlreadyTitle),
            /* contentResId */getString(StringResourceIds.torvaLia_dialog_subscribedAlreadyContent),
            /* positiveTextResId */getString(StringResourceIds.generic_okay),
            positiveClickListener = dialogClickListener,
            iconResId = DrawableIds.ic_alert_orange))

        val analyticsProperties = Properties()
        analyticsProperties.putValue("activation_code", code)
        AnalyticsTracker.trackActivityEvent(this@RechargeActivationActivity, "subs_activation_already_subscribed", analyticsProperties)
    }

    /** Shows the recharge activated screen */
    override fun onMembershipActivated() {
        resetInteractorState()

        showRechargeFragment()
    }

    private fun showRechargeFragment() {
        // The container depends on the concrete activity. Any other subclass logs a fatal error
        // and adds no fragment.
        val fragment = RechargeActivatedFragment.newInstance()

        val containerId = when(this) {
            is ProfileSetupActivity -> ViewIds.profileRootLayout
            is DashboardActivity -> ViewIds.dashboardFrame
            else -> {
                AppLogger.logFatal(BluetoothActivity.TAG, "Cannot obtain activityContainerId for RechargeActivatedFragment")
                return
            }
        }

        addFragmentInternal(containerId, fragment, RechargeActivatedFragment.TAG)
    }

    /**
     * Tries, in order: the current BaseFragment's screenName, then its childScreenName, then the
     * screenName of a FeedFragment's inner fragment. After that it uses "feed_all" for a feed and
     * "" otherwise. Example: a FeedFragment whose inner fragment is not a BaseFragment yields
     * "feed_all".
     */
    private fun getScreenName(): String? {
        val baseFragment = currentFragment as? BaseFragment

        return if (baseFragment != null && baseFragment.screenName != null)
            baseFragment.screenName
        else
            (currentFragment as? BaseFragment)?.childScreenName ?:
            run {
                val feedFragment = (currentFragment as? FeedFragment)

                (feedFragment?.currentFragment as? BaseFragment)?.screenName
                    ?: if(currentFragment is FeedFragment) "feed_all" else ""
            }
    }

    override fun handleUnauthLogout(logoutMsg: String?) {
        super.handleUnauthLogout(logoutMsg)
    }

    /** Verifies a code the user entered on the redeem screen */
    override fun redeemCode(code: String) {
        // Unlike verifyRechargeActivationCode, this does not touch dialogClickListener and marks
        // the code as user-entered.
        if (!ApiClient.Config.isConfigured) return

        presenter.verifyRechargeCode(code, true)
    }

    /**
     * Error encountered verifying the recharge code
     *
     * @param code      entered by user
     * @param isRedeem  whether the code was entered by the user
     */
    override fun onRechargeError(code: String, isRedeem: Boolean) {
        val title = getString(StringResourceIds.torvaLia_dialog_rechargeMembership_genericErrorTitle)
        val content = getString(StringResourceIds.torvaLia_dialog_rechargeMembership_genericErrorContent)
        val positiveText = getString(StringResourceIds.torvaLia_dialog_genericError_retry)
        // Retry verifies the same code with the same flag; the retry is tracked only for
        // user-entered codes.
        val clickListener = View.OnClickListener {
            presenter.verifyRechargeCode(code, isRedeem)
            if (isRedeem) {
                AnalyticsTracker.trackRedeemRetry(code)
            }
        }
        // Cancel uses the caller's listener from the latest verify call, which may be null.
        showDialog(createBottomSheetDialog(
            /* titleResId */title,
            /* contentResId */content,
            /* positiveTextResId */positiveText,
            /* negativeTextResId */getString(StringResourceIds.generic_cancel),
            /* positiveClickListener */clickListener,
            /* negativeClickListener */dialogClickListener,
            iconResId = DrawableIds.ic_alert_orange))

        val analyticsProperties = Properties()
        analyticsProperties.putValue("is_user_input", isRedeem)
        analyticsProperties.putValue("activation_code", code)
        AnalyticsTracker.trackActivityEvent(this@RechargeActivationActivity, "subs_activation_error", analyticsProperties)
    }

    /**
     * Code returned by API doesn't match active users
     *
     * @param code      entered by user
     * @param isRedeem  whether the code was entered by the user
     */
    override fun onCodeInvalid(code: String, isRedeem: Boolean) {
        val title = getString(StringResourceIds.torvaLia_dialog_rechargeMembership_invalidCodeErrorTitle)
        val content = getString(StringResourceIds.torvaLia_dialog_rechargeMembership_invalidCodeErrorContent)
        val positiveText = getString(StringResourceIds.generic_okay)
        showDialog(createBottomSheetDialog(
            /* titleResId */title,
            /* contentResId */content,
            /* positiveTextResId */positiveText,
            positiveClickListener = dialogClickListener,
            iconResId = DrawableIds.ic_alert_orange))

        val analyticsProperties = Properties()
        analyticsProperties.putValue("is_user_input", isRedeem)
        analyticsProperties.putValue("activation_code", code)
        AnalyticsTracker.trackActivityEvent(this@RechargeActivationActivity, "subs_activation_invalid", analyticsProperties)
    }

    /**
     * Asks the user to confirm activating the membership with the code
     *
     * @param code      entered by user
     * @param isRedeem  whether the code was entered by the user
     */
    override fun onCodeValid(code: String, isRedeem: Boolean) {
        val title = getString(StringResourceIds.torvaLia_dialog_rechargeMembership_activateTitle)
        val positiveText = getString(StringResourceIds.torvaLia_dialog_rechargeMembership_activatePositiveButton)

        val positiveClickListener = View.OnClickListener {
            // The prompt is dismissed first, which also resets processing through the dismiss
            // listener, and then activation starts.
            dismissDialog()

            presenter.activateRechargeMembership2(code, isRedeem)
            AnalyticsTracker.trackActivationCode(code)
        }

        val negativeClickListener = View.OnClickListener {
            // Forwards the cancel click to the caller's listener when one was given, then tracks
            // the cancel.
            if (dialogClickListener != null) dialogClickListener!!.onClick(it)
            AnalyticsTracker.trackActivationCancel(code)
        }
        showDialog(
            createBottomSheetDialog(
            /* titleResId */title,
            positiveTextResId = positiveText,
            negativeTextResId = getString(StringResourceIds.generic_cancel),
            positiveClickListener = positiveClickListener,
            negativeClickListener = negativeClickListener)
        )

        // Set after the prompt is stored, so network updates can toggle its button; it stays true
        // until the prompt is dismissed.
        processing = true

        val analyticsProperties = Properties()
        analyticsProperties.putValue("screen_overlay", getScreenName())
        // Becomes null when the current fragment has no arguments, and that null is sent as the
        // property value.
        val fromRegistration = currentFragment.arguments?.getBoolean("isFromOnboarding")
        analyticsProperties.putValue("came_from_registration", fromRegistration)
        analyticsProperties.putValue("activation_code", code)
        AnalyticsTracker.trackActivityEvent(this@RechargeActivationActivity, "subs_activate_your_membership", analyticsProperties)
    }

    /** Enables the dialog's positive button while an activation prompt is shown */
    private fun setSubmitEnabled(enabled: Boolean) {
        // Acts only while an activation prompt is open. The view change is posted to the UI
        // thread, and a missing dialog or button is skipped.
        if (isProcessing) {
            runOnUiThread {
                val dialog = mBottomSheetDialog
                if (dialog != null) {
                    val button = dialog.findViewById<View>(ViewIds.bttn_standardBottomSheet_positive) as FormButtonPrimary?
                    if (button != null) button.isEnabled = enabled
                }
            }
        }
    }

    private inner class ActionDisposableObserver : DisposableObserver<Boolean>() {
        override fun onNext(networkState: Boolean) {
            setSubmitEnabled(networkState)
        }

        /**
         * Errors and completion are ignored, so the button keeps its last enabled state.
         */
        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }

}
