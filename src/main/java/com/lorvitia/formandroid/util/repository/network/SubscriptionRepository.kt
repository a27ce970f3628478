/*
 * Exposes plan, billing, payment-method, invoice, recharge-code and Play Store receipt requests to
 * the API host as deferred RxJava sources, plus a ticket post to Zendesk. URLs are formed by
 * appending an ApiEndpoints path to host. The four fetch methods return the response string from
 * getWithAuth, and every POST serializes its request with JsonHelper before building its Single or
 * Completable. Nothing goes over the network until the returned source is subscribed. The Zendesk
 * call uses its own base URL and explicit headers.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.ZendeskRequest
import com.lorvitia.formandroid.model.subscriptions.PlayStoreReceiptRequest
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SubscriptionRepository : ApiClient() {

    /**
     * Log tag from the class's simple name; only postZendeskTicket uses it.
     */
    private val tag: String = SubscriptionRepository::class.java.simpleName

    /**
     * Passes null where the other GET calls in these files pass query pairs. The four fetch
     * methods differ only in their endpoint path.
     */
    fun fetchPlanOptions(): Single<String> {
        return Single.fromCallable {
            getWithAuth(
                host + ApiEndpoints.planOptionsPath(),
                null
            )
        }
    }

    fun fetchBillingInfo(): Single<String> {
        return Single.fromCallable {
            getWithAuth(
                host + ApiEndpoints.billingInfoPath(),
                null
            )
        }
    }

    fun fetchPaymentMethods(): Single<String> {
        return Single.fromCallable {
            getWithAuth(
                host + ApiEndpoints.paymentMethodsPath(),
                null
            )
        }
    }

    fun fetchInvoices(): Single<String> {
        return Single.fromCallable {
            getWithAuth(
                host + ApiEndpoints.invoicesPath(),
                null
            )
        }
    }

    /**
     * This returns a Completable, unlike checkRechargeCode, which returns Single<String> for the same request
     * type.
     */
    fun redeemRechargeCode(code: RechargeCodeRequest): Completable {
        // The body is serialized before Completable.fromCallable is called, so a serialization error is thrown by
        // this method itself, not from inside the lambda.
        val body = JsonHelper().serialize(code)
        return Completable.fromCallable {
            postJsonWithAuth(
                body,
                host + ApiEndpoints.rechargeCodeRedeemPath()
            )
        }
    }

    /**
     * Any error raised while serializing the receipt is thrown here, before the Single exists. The
     * response string is emitted to the subscriber.
     */
    fun submitPlayStoreReceipt(receipt: PlayStoreReceiptRequest): Single<String> {
        val body = JsonHelper().serialize(receipt)
        return Single.fromCallable {
            postJsonWithAuth(
                body,
                host + ApiEndpoints.playStoreReceiptPath()
            )
        }
    }

    /**
     * Same as submitPlayStoreReceipt except for the endpoint, playStoreReceiptAltPath.
     */
    fun submitPlayStoreReceiptAlt(receipt: PlayStoreReceiptRequest): Single<String> {
        val body = JsonHelper().serialize(receipt)
        return Single.fromCallable {
            postJsonWithAuth(
                body,
                host + ApiEndpoints.playStoreReceiptAltPath()
            )
        }
    }

    /**
     * Sends the same request type as redeemRechargeCode to rechargeCodeCheckPath. It emits the
     * response body instead of discarding it.
     */
    fun checkRechargeCode(code: RechargeCodeRequest): Single<String> {
        val body = JsonHelper().serialize(code)
        return Single.fromCallable {
            postJsonWithAuth(
                body,
                host + ApiEndpoints.rechargeCodeCheckPath()
            )
        }
    }

    /**
     * Logs the request through its string form as soon as this is called, not on subscription. It
     * posts with postJsonDefaultClient rather than the postJsonWithAuth used by the other POSTs
     * here.
     */
    fun postZendeskTicket(zendeskRequest: ZendeskRequest): Completable {
        AppLogger.logInfo(tag, "sending Zendesk ticket $zendeskRequest")
        // ApiEndpoints.authorizationToken is read when this method runs, so a later subscription
        // still sends the token captured here.
        val headers = listOf(
            Pair("Authorization", ApiEndpoints.authorizationToken()),
            Pair("content_type", "application/json"),
        )
        val body = JsonHelper().serialize(zendeskRequest)
        // The target is zendeskBaseUrl plus zendeskTicketPath, not host.
        return Completable.fromCallable {
            postJsonDefaultClient(
                body,
                ApiEndpoints.zendeskBaseUrl() + ApiEndpoints.zendeskTicketPath(),
                headers
            )
        }
    }
}
