/*
 * Runs the screen's two repository calls, sending a support ticket request and reading the
 * subscription status, on the io scheduler. Their results go to the caller's observer on the
 * Android main thread.
 */
package app.gifting.completed

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.BaseInteractor
import app.base.Interactor
import com.lorvitia.formandroid.model.ZendeskRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository

class MafCompletedInteractor : BaseInteractor(), Interactor {

  fun submitZendeskRequest(zendeskRequest: ZendeskRequest, ticketObserver: DisposableCompletableObserver) {
    this.disposables.add(ticketObserver)
    SubscriptionsRepository.sendZendeskRequest(zendeskRequest)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(ticketObserver)
  }

  /**
   * The observer is added to the inherited disposables before subscribing, so it is held there
   * from the start; the ticket call uses the same order.
   */
  fun fetchSubscriptionState(subObserver: DisposableSingleObserver<SubscriptionResponse>) {
    this.disposables.add(subObserver)
    SubscriptionsRepository.subscriptionStatus
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(subObserver)
  }
}
