package app.gifting.completed

import app.base.BaseInteractor
import app.base.Interactor
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.model.ZendeskRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository

class MafCompletedInteractor : BaseInteractor(), Interactor {

  /**
   * Each callback is tracked in this interactor's disposables before the request is started.
   */
  fun submitZendeskRequest(zendeskRequest: ZendeskRequest, ticketObserver: CompletionCallback) {
    this.disposables.track(ticketObserver)
    SubscriptionsRepository.sendZendeskRequest(zendeskRequest)
        .i(nn.b_2.c())
        .n(ho.a_2.b())
        .a(ticketObserver)
  }

  fun fetchSubscriptionState(subObserver: ResultCallback<SubscriptionResponse>) {
    this.disposables.track(subObserver)
    SubscriptionsRepository.subscriptionStatus
        .s(nn.b_2.c())
        .y(ho.a_2.b())
        .a(subObserver)
  }
}
