/*
 * Runs recharge-code requests from SubscriptionsRepository on the io scheduler and delivers their
 * results to caller-supplied observers on the Android main thread. redeemCode and verifyCode
 * follow one pattern: they register the observer with the inherited compositeDisposable, then
 * subscribe it to the repository call, so disposing that container also disposes pending requests.
 * loadSubscriptions starts two repository requests together and keeps no observer.
 */
package app.recharge

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.model.subscriptions.RechargeVerifyCodeResponse

open class RechargeInteractor : BaseRefreshActivity(), Interactor {

    /**
     * The observer is added before subscribing, so it is tracked from the moment the request
     * starts; its onComplete or onError then runs on the main thread.
     */
    open fun redeemCode(code: RechargeCodeRequest, rechargeObserver: DisposableCompletableObserver) {
        compositeDisposable.add(rechargeObserver)
        SubscriptionsRepository.redeemRechargeCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(rechargeObserver)
    }

    open fun loadSubscriptions() {

        // Single.zip emits only after both requests succeed and fails as soon as either one fails;
        // subscribeOn applies to the whole chain even though it is written after observeOn.
        val repository = SubscriptionsRepository

        // Both results are discarded; the requests only refresh the repository state
        Single.zip(
                repository.subscriptionStatus,
                repository.getEligiblePlayStorePromos(),
                BiFunction<SubscriptionResponse, List<*>, Unit> { _, _ -> Unit })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    open fun verifyCode(code: RechargeCodeRequest, rechargeObserver: DisposableSingleObserver<RechargeVerifyCodeResponse>) {
        compositeDisposable.add(rechargeObserver)
        SubscriptionsRepository.verifyRechargeCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(rechargeObserver)

    }
}
