/*
 * Checks the user's subscription and retries once a second until it shows as subscribed.
 * fetchSubscription publishes a subscribed response to subscriptionState. Any other outcome goes
 * to handleActivationFailure, which posts another fetchSubscription through UiHandler and bumps
 * retryCount. At the retry limit it files a support ticket guarded by a stored preference flag and
 * sets activationFailed to true. The isCleared flag, set in onCleared, stops new retries and any
 * retry already posted.
 */
package app.connections

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvitia.formandroid.model.ZendeskRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import app.gifting.completed.MafCompletedInteractor
import ui.UiHandler

public class ActivationViewModel : ViewModel() {
    /**
     * Counts retries already scheduled and is never reset here, so after the limit is reached
     * every later failure goes straight to the ticket branch.
     */
    private var retryCount = 0
    private var isCleared = false

    // properties of ActivationViewModel
    private val subscriptionRepository: MafCompletedInteractor = MafCompletedInteractor()
    private val subscriptionState: MutableLiveData<SubscriptionResponse?> =
        MutableLiveData<SubscriptionResponse?>()
    private val activationFailed: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    private val TAG = ActivationViewModel::class.java.simpleName
    /**
     * One first fetch plus 30 retries spaced 1000 ms apart gives 31 requests over about 30 seconds
     * before failure is reported.
     */
    private val MAX_RETRIES = 30 //~30 sec
    private val RETRY_DELAY_MS: Long = 1000 // 1 second delay between retries


    private fun handleActivationFailure() {
        if (isCleared) {
            return
        }
        AppLogger.logInfo(this.TAG, "onActivationFailed " + retryCount)
        if (this.retryCount < MAX_RETRIES) {
            UiHandler().postDelayed(object : Runnable {
                override fun run() {
                    // Checked again because the view model can be cleared during the delay after
                    // the retry was posted.
                    if (!isCleared) {
                        fetchSubscription()
                    }
                }
            }, RETRY_DELAY_MS)
            this.retryCount++
        } else {
            sendMafErrorTicket()
            activationFailed.setValue(true)
        }
    }


    /**
     * The flag is written only in onComplete, so a failed submission leaves it false and a later
     * run that exhausts its retries submits again.
     */
    private fun sendMafErrorTicket() {
        // Only one Zendesk ticket is ever sent for this error
        if (UserPreferences.getInstance()
                .getBoolean("hasSentMafErrorZendeskTicket", false)
        ) {
            return
        }
        val zendeskRequest: ZendeskRequest = ZendeskRequest()
        zendeskRequest.ticket.setSubject("Subscription Activation Error")
        zendeskRequest.ticket.setCommentForMafError("")
        zendeskRequest.ticket.setTags("membershipactivationerror")
        this.subscriptionRepository.submitZendeskRequest(
            zendeskRequest,
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    AppLogger.logInfo(
                        this@ActivationViewModel.TAG,
                        "Zendesk ticket created for MAF error"
                    )
                    UserPreferences.getInstance().putBoolean("hasSentMafErrorZendeskTicket", true)
                }

                override fun onError(error: Throwable) {
                    AppLogger.logFatal(
                        this@ActivationViewModel.TAG,
                        "sendZenDeskTicket error " + error.message
                    )
                }
            })
    }

    override fun onCleared() {
        isCleared = true
        super.onCleared()
    }

    public fun getActivationFailed(): LiveData<Boolean?> {
        return this.activationFailed
    }

    public fun getSubscriptionState(): LiveData<SubscriptionResponse?> {
        return this.subscriptionState
    }

    fun fetchSubscription() {
        this.subscriptionRepository.fetchSubscriptionState(object :
            DisposableSingleObserver<SubscriptionResponse>() {
            override fun onSuccess(subsState: SubscriptionResponse) {
                // An answer that is not subscribed takes the same retry path as a request error.
                if (subsState.isSubscribed) {
                    subscriptionState.setValue(subsState)
                } else {
                    handleActivationFailure()
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logFatal(this@ActivationViewModel.TAG, "getUserSubscription error " + e.message)
                handleActivationFailure()
            }
        })
    }
}
