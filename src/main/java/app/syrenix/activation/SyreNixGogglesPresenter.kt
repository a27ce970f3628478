/*
 * Checks a recharge code and then redeems it, reporting each outcome to the view.
 * verifySyreNixCode asks the interactor whether the code is valid. For a valid code it starts
 * redemption through activateSyreNixMembership, turns off the shouldShowSyreNixScreen preference
 * and calls onCodeVerified at once, without waiting for redemption to finish. Redemption later
 * reports onActivationSuccess, or onSyreNixDetected with the same code if it fails.
 */
package app.syrenix.activation

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.base.Presenter
import app.recharge.RechargeInteractor
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.model.subscriptions.RechargeVerifyCodeResponse
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

class SyreNixGogglesPresenter(private val syreNixGogglesView: ActivationView) : BasePresenter(
    RechargeInteractor()
), Presenter {

    companion object {
        private val TAG = SyreNixGogglesPresenter::class.java.simpleName
    }

    /**
     * The cast holds because the constructor always passes a SyreNixGogglesInteractor.
     */
    private val syreNixGogglesInteractor: RechargeInteractor =
        getInteractor() as RechargeInteractor


    fun activateSyreNixMembership(code: String) {
        val request = RechargeCodeRequest(code)
        syreNixGogglesInteractor.redeemCode(request, object : DisposableCompletableObserver() {
            override fun onComplete() {
                syreNixGogglesView.onActivationSuccess()
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logError(TAG, "onError in activateSyreNixMembership(): ", throwable)
                // Every redemption failure takes this path, and the code is handed back to the
                // view with it.
                syreNixGogglesView.onSyreNixDetected(code)
            }
        })
    }

    fun verifySyreNixCode(code: String) {
        val request = RechargeCodeRequest(code)
        syreNixGogglesInteractor.verifyCode(request, object : DisposableSingleObserver<RechargeVerifyCodeResponse>() {
            override fun onSuccess(result: RechargeVerifyCodeResponse) {
                handleVerifyCodeResponse(result)
            }

            fun handleVerifyCodeResponse(syreNixVerifyCodeResponse: RechargeVerifyCodeResponse) {
                AppLogger.logInfo(TAG, "verifyRechargeCode rechargeVerifyCodeResponse $syreNixVerifyCodeResponse")
                if (syreNixVerifyCodeResponse.isValid) {
                    // Redemption starts here and runs on its own, so onCodeVerified below fires
                    // before its result arrives. The preference is cleared whatever redemption
                    // returns.
                    activateSyreNixMembership(code)
                    val userPreferenceManager =
                        UserPreferences.getInstance()
                    userPreferenceManager.putBoolean("shouldShowSyreNixScreen", false)
                    syreNixGogglesView.onCodeVerified()
                } else syreNixGogglesView.showSyreNixError()
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logDebug(TAG, "verifySyreNixCode error ${throwable.message}")
                // A failed verify request goes to onActivationError, whereas a code judged invalid
                // goes to showSyreNixError.
                syreNixGogglesView.onActivationError()
            }
        })
    }

}
