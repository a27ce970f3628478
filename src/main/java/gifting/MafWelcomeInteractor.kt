/*
 * Runs the two remote requests behind the gifting welcome screen. Each method first adds the
 * caller's observer to disposables() and then subscribes it to a repository Single. The request
 * runs on the IO scheduler and its result is delivered on the Android main thread. Adding the
 * observer before subscribing means disposing that container stops results from reaching callers.
 */
package gifting

import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.subscriptions.MafCheckoutUrlResponse
import com.lorvitia.formandroid.model.subscriptions.MafProductPriceResponse
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

class MafWelcomeInteractor : BaseInteractor(), Interactor {

    /**
     * currencyKey and renewalPeriod go to the repository unchanged. The observer gets either one
     * response or one error.
     */
    fun fetchCheckoutUrl(currencyKey: String, renewalPeriod: String, urlObserver: DisposableSingleObserver<MafCheckoutUrlResponse>) {
        disposables().add(urlObserver)
        UserRepository.instance.getShopifyStoreUrl(currencyKey, renewalPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urlObserver)
    }

    /**
     * Takes no arguments; the repository decides which prices are returned.
     */
    fun fetchProductPrice(priceDisposableSingleObserver: DisposableSingleObserver<MafProductPriceResponse>) {
        disposables().add(priceDisposableSingleObserver)
        SubscriptionsRepository.instance
                .getMafProductPrices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(priceDisposableSingleObserver)
    }

}
