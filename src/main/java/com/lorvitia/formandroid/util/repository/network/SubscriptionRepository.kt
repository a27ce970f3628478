package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.ZendeskRequest
import com.lorvitia.formandroid.model.subscriptions.PlayStoreReceiptRequest
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.util.managers.AppLogger
import on.a_2
import on.m_2

class SubscriptionRepository : ApiClient() {

    private val tag: String = SubscriptionRepository::class.java.simpleName

    fun fetchPlanOptions(): m_2<String> {
        return m_2.n {
            // null means this request carries no query parameters.
            authBearerGetRequest(
                Companion.getHost() + ApiEndpoints.planOptionsPath(),
                null
            )
        }
    }

    fun fetchBillingInfo(): m_2<String> {
        return m_2.n {
            authBearerGetRequest(
                Companion.getHost() + ApiEndpoints.billingInfoPath(),
                null
            )
        }
    }

    fun fetchPaymentMethods(): m_2<String> {
        return m_2.n {
            authBearerGetRequest(
                Companion.getHost() + ApiEndpoints.paymentMethodsPath(),
                null
            )
        }
    }

    fun fetchInvoices(): m_2<String> {
        return m_2.n {
            authBearerGetRequest(
                Companion.getHost() + ApiEndpoints.invoicesPath(),
                null
            )
        }
    }

    /**
     * This returns a_2, unlike checkRechargeCode, which returns m_2<String> for the same request
     * type.
     */
    fun redeemRechargeCode(code: RechargeCodeRequest): a_2 {
        // The body is serialized before a_2.g is called, so a serialization error is thrown by
        // this method itself, not from inside the lambda.
        val body = JsonCodec().serialize(code)
        return a_2.g {
            authBearerPostRequest(
                body,
                Companion.getHost() + ApiEndpoints.rechargeCodeRedeemPath()
            )
        }
    }

    fun submitPlayStoreReceipt(receipt: PlayStoreReceiptRequest): m_2<String> {
        val body = JsonCodec().serialize(receipt)
        return m_2.n {
            authBearerPostRequest(
                body,
                Companion.getHost() + ApiEndpoints.playStoreReceiptPath()
            )
        }
    }

    /**
     * The body matches submitPlayStoreReceipt, and only the endpoint path differs.
     */
    fun submitPlayStoreReceiptAlt(receipt: PlayStoreReceiptRequest): m_2<String> {
        val body = JsonCodec().serialize(receipt)
        return m_2.n {
            authBearerPostRequest(
                body,
                Companion.getHost() + ApiEndpoints.playStoreReceiptAltPath()
            )
        }
    }

    fun checkRechargeCode(code: RechargeCodeRequest): m_2<String> {
        val body = JsonCodec().serialize(code)
        return m_2.n {
            authBearerPostRequest(
                body,
                Companion.getHost() + ApiEndpoints.rechargeCodeCheckPath()
            )
        }
    }

    fun postZendeskTicket(zendeskRequest: ZendeskRequest): a_2 {
        AppLogger.logInfo(tag, "sending Zendesk ticket $zendeskRequest")
        // Headers are passed in explicitly, with ApiEndpoints.authorizationToken() under
        // Authorization.
        val headers = listOf(
            Pair("Authorization", ApiEndpoints.authorizationToken()),
            Pair("content_type", "application/json"),
        )
        val body = JsonCodec().serialize(zendeskRequest)
        return a_2.g {
            // This posts to the Zendesk base URL instead of getHost(), through
            // postJsonDefaultClient instead of the bearer-auth helpers.
            postJsonDefaultClient(
                body,
                ApiEndpoints.zendeskBaseUrl() + ApiEndpoints.zendeskTicketPath(),
                headers
            )
        }
    }
}
