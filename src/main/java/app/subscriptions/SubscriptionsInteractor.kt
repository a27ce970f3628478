/*
 * Sends Play Store receipts to the subscriptions repository in one of two ways, verifying a
 * receipt or submitting a pending one. Both methods register the observer with disposableManager,
 * which comes from BaseRefreshActivity, then run the repository Single on the IO scheduler and
 * deliver the SubscriptionResponse on the main thread.
 */
package app.subscriptions

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.subscriptions.PlayStoreReceiptRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SubscriptionsInteractor : BaseRefreshActivity(), Interactor {

    /**
     * Registering before subscribing means the observer is already tracked by disposableManager
     * when the request starts.
     */
    fun validateReceipt(receipt: PlayStoreReceiptRequest, subscriptionObserver: DisposableSingleObserver<SubscriptionResponse>) {
        disposableManager.addObserver(subscriptionObserver)

        SubscriptionsRepository.verifyPlayStoreReceipt(receipt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriptionObserver)
    }

    /**
     * Follows the same steps as validateReceipt but calls submitPendingReceipt, and it reports to
     * the caller's observer.
     */
    fun syncReceipt(receipt: PlayStoreReceiptRequest, subscriptionObserver: DisposableSingleObserver<SubscriptionResponse>) {
        disposableManager.addObserver(subscriptionObserver)

        SubscriptionsRepository.submitPendingReceipt(receipt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriptionObserver)
    }

}
