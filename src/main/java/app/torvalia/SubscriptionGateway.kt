/*
 * Runs two network requests on the IO scheduler and delivers each result on the Android main
 * thread to an observer supplied by the caller. One request fetches the recharge portal URL and
 * the other submits a Play Store receipt. Before subscribing, each method hands its observer to
 * disposableManager, so the observer is tracked before any result can reach it.
 */
package app.torvalia

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.subscriptions.PlayStoreReceiptRequest
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse

class SubscriptionGateway : BaseRefreshActivity(), Interactor {
    fun requestRechargePortal(rechargePortalObserver: DisposableSingleObserver<RechargePortalResponse>) {
        disposableManager.addObserver(rechargePortalObserver)
        UserRepository.getRechargePortalUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(rechargePortalObserver)
    }

    fun verifyPlayStoreReceipt(receipt: PlayStoreReceiptRequest,
        subscriptionObserver: DisposableSingleObserver<SubscriptionResponse>
    ) {
        disposableManager.addObserver(subscriptionObserver)
        // This follows the same steps as requestRechargePortal: the receipt is passed to the
        // repository unchanged, and the observer gets either the SubscriptionResponse or the error
        // on the main thread.
        SubscriptionsRepository.submitPendingReceipt(receipt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriptionObserver)
    }
}
