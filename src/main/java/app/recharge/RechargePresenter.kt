/*
 * Drives the recharge-code screen: it wraps a code string in a RechargeCodeRequest, asks
 * RechargeInteractor to verify or redeem it, and maps each outcome to a RechargeView callback.
 * Verification goes through VerifyCodeCallback. When the code is valid and activate is true, that
 * callback calls activateRechargeMembership2, which redeems the code and then refreshes
 * subscriptions. The code and activate flag travel with every request, so each view callback
 * receives the values the request started with.
 */
package app.recharge

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.model.subscriptions.RechargeVerifyCodeResponse
import com.lorvitia.formandroid.util.managers.AppLogger

class RechargePresenter(rechargeView: RechargeView) :
    BasePresenter(RechargeInteractor()), RechargeContract {
    private val view: RechargeView = rechargeView
    private val interactor: RechargeInteractor

    init {
        // The cast holds only while getInteractor() returns the RechargeInteractor passed to the
        // constructor above; any other type makes it throw ClassCastException.
        interactor = getInteractor() as RechargeInteractor
    }

    override fun verifyRechargeCode(code: String, activate: Boolean) {
        val rechargeCodeRequest: RechargeCodeRequest = RechargeCodeRequest(code)
        interactor.verifyCode(rechargeCodeRequest, VerifyCodeCallback(activate, this, code))

    }

    /**
     * This method can also be called directly, skipping verification. On success the subscription
     * refresh is started without waiting for it, so the view hears of activation before that
     * refresh finishes.
     */
    override fun activateRechargeMembership2(code: String, activate: Boolean) {

        val rechargeCodeRequest: RechargeCodeRequest = RechargeCodeRequest(code)
        interactor.redeemCode(rechargeCodeRequest, object : DisposableCompletableObserver() {
            public override fun onComplete() {
                interactor.loadSubscriptions()
                view.onMembershipActivated()
            }


            public override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "onError in activateRechargeMembership(): ", e)
                view.onRechargeError(code, activate)
            }
        })
    }

    /**
     * This is a nested class, not an inner one, so it reaches the presenter and its private view
     * through the explicit presenter reference.
     */
    private class VerifyCodeCallback(
        private val activate: Boolean,
        private val presenter: RechargePresenter,
        private val code: String
    ) :
        DisposableSingleObserver<RechargeVerifyCodeResponse>() {
        public override fun onSuccess(`object`: RechargeVerifyCodeResponse) {
            onVerified(`object` as RechargeVerifyCodeResponse)
        }

        fun onVerified(rechargeVerifyCodeResponse: RechargeVerifyCodeResponse) {
            AppLogger.logInfo(
                TAG,
                "verifyRechargeCode rechargeVerifyCodeResponse " + rechargeVerifyCodeResponse
            )
            // For example, isValid true with activate false ends at onCodeValid, and isValid true
            // with activate true goes on to redemption. isValid false ends at onCodeInvalid
            // whatever activate is.
            if (rechargeVerifyCodeResponse.isValid) {
                if (activate) {
                    presenter.activateRechargeMembership2(code, activate)
                } else {
                    presenter.view.onCodeValid(code, activate)
                }
            } else {
                presenter.view.onCodeInvalid(code, activate)
            }
        }

        /**
         * A failed verification request is reported as onRechargeError, the same callback a failed
         * redemption uses, rather than as an invalid code.
         */
        public override fun onError(e: Throwable) {
            AppLogger.logDebug(TAG, "verifyRechargeCode error " + e.message)
            presenter.view.onRechargeError(code, activate)
        }
    }

    companion object {
        private val TAG = RechargePresenter::class.java.simpleName
    }
}
