/*
 * Decides what the gift sheet shows from the subscription status. Each fetch goes through
 * MafCompletedInteractor. A subscribed result calls showSuccess, while an unsubscribed result or
 * an error counts as one failure. Failures trigger retryActivation until the limit is reached;
 * after that a support ticket is sent at most once and the view shows the activation error.
 */
package app.gifting.completed

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.ZendeskRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

class MafCompletedPresenter(private val view: MafCompletedView) : BasePresenter(MafCompletedInteractor()),
  Presenter {

  private val interactor = getInteractor() as MafCompletedInteractor

  /**
   * Counts failed fetches for the presenter's whole life; nothing here resets it, not even
   * success.
   */
  private var retryCount = 0

  fun fetchSubscription() = interactor.fetchSubscriptionState(
    object : DisposableSingleObserver<SubscriptionResponse>() {
      override fun onSuccess(subsState: SubscriptionResponse) {
        if (subsState.isSubscribed) {
          view.showSuccess(subsState.expiryDate)
        } else {
          onSubscriptionFailed()
        }
      }

      override fun onError(e: Throwable) {
        AppLogger.logFatal(
          TAG,
          "getUserSubscription error " + e.message
        )
        onSubscriptionFailed()
      }
    })

  /**
   * With MAX_RETRY_COUNT 10, failures 1 to 10 see counts 0 to 9 and retry. The 11th sees 10, sends
   * the ticket and shows the error, as does every failure after it.
   */
  private fun onSubscriptionFailed() {
    AppLogger.logInfo(TAG, "onActivationFailed " + retryCount)
    if (retryCount < MAX_RETRY_COUNT) {
      view.retryActivation()
      retryCount++
    } else {
      sendMafErrorTicket()
      view.showActivationError()
    }
  }

  private fun sendMafErrorTicket() {
    // The flag is set only when a submission completes, so a failed submission leaves it unset and
    // a later error tries again.
    if (UserPreferences.getInstance().getBoolean("hasSentMafErrorZendeskTicket", false)) {
      return
    }

    val request = ZendeskRequest().apply {
      ticket.setSubject("Subscription Activation Error")
      ticket.setCommentForMafError("")
      ticket.setTags("membershipactivationerror")
    }

    interactor.submitZendeskRequest(request, ZendeskTicketObserver())
  }

  private class ZendeskTicketObserver : DisposableCompletableObserver() {
    override fun onComplete() {
      AppLogger.logInfo(TAG, "Zendesk ticket created for MAF error")
      // Only send zendesk ticket once
      UserPreferences.getInstance().putBoolean("hasSentMafErrorZendeskTicket", true)
    }

    override fun onError(e: Throwable) {
      AppLogger.logFatal(
        TAG,
        "sendZenDeskTicket error " + e.message
      )
    }
  }

  companion object {
    private val TAG = MafCompletedPresenter::class.java.simpleName
    private const val MAX_RETRY_COUNT = 10
  }
}
