package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.model.request.MobileDeviceRequest
import com.lorvitia.formandroid.model.request.NotificationsSettings
import on.a_2
import on.m_2

class NotificationApi: ApiClient() {

    fun fetchEmailSettings(): m_2<String> {
        return m_2.n {
            authBearerGetRequest(ApiClient.baseUrl + ResourceHelper.emailSettingsPath(), null)
        }
    }

    fun fetchNotificationSettings(): m_2<String> {
        return m_2.n {
            authBearerGetRequest(ApiClient.baseUrl + ResourceHelper.notificationSettingsPath(), null)
        }
    }

    fun fetchNotifications(
        limit: Int,
        nextCursor: String?
    ): m_2<String> {
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("limit", limit.toString()))

        // A null or empty cursor leaves the key out, so only limit is sent.
        if (!nextCursor.isNullOrEmpty())
            parameters.add(Pair("nextCursor", nextCursor))

        return m_2.n {
            authBearerGetRequest(ApiClient.baseUrl + ResourceHelper.notificationsPath(),
                parameters)
        }
    }

    fun fetchWithHeaders(): a_2<Any> {
        // Headers are read here, outside the block. registerMobileDevice reads them inside its
        // block.
        val headers = ResourceHelper.defaultHeaders()
        return a_2.g {
            // This goes through genericPostRequest rather than the authBearer helpers, so its
            // headers come only from defaultHeaders().
            genericPostRequest("", ApiClient.baseUrl + ResourceHelper.headersPath(),
                headers)
        }
    }

    fun updateEmailSettings(
        settings: EmailNotificationsSettings
    ): m_2<String> {
        return m_2.n {
            authBearerPutRequest(JsonCodec.emailSettingsBody(settings),
                ApiClient.baseUrl + ResourceHelper.emailSettingsPath())
        }
    }

    fun updateNotificationSettings(
        settings: NotificationsSettings
    ): m_2<String> {
        return m_2.n {
            authBearerPutRequest(JsonCodec.notificationSettingsBody(settings),
                ApiClient.baseUrl + ResourceHelper.notificationSettingsPath())
        }
    }

    fun registerMobileDevice(
        device: MobileDeviceRequest
    ): m_2<String> {
        return m_2.n {
            val requestBody = JsonCodec.deviceBody(device)
            // Device registration also uses genericPostRequest with defaultHeaders() instead of
            // authBearerPostRequest.
            genericPostRequest(requestBody, ApiClient.baseUrl + ResourceHelper.devicePath(),
                ResourceHelper.defaultHeaders())
        }
    }

}
