/*
 * Reads and writes notification data and notification settings. Every call is deferred inside a
 * Single or Completable until subscription. Reads are authenticated GETs on paths from
 * ApiEndpoints. Settings updates PUT JSON built by JsonHelper and hand back the server's reply as
 * a string. Device registration and mark-all-read go through postJson with the headers from
 * ApiEndpoints.defaultHeaders() instead of the auth variants.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.model.request.MobileDeviceRequest
import com.lorvitia.formandroid.model.request.NotificationsSettings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class NotificationApi: ApiClient() {

    fun fetchEmailSettings(): Single<String> {
        return Single.fromCallable {
            // Unlike ActivityApi, these GETs omit getWithAuth's third argument.
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.emailSettingsPath(), null)
        }
    }

    fun fetchNotificationSettings(): Single<String> {
        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.notificationSettingsPath(), null)
        }
    }

    fun fetchNotifications(
        limit: Int,
        nextCursor: String?
    ): Single<String> {
        // limit is always sent. nextCursor is added only when non-blank, so a first-page request
        // passes null and later pages pass the cursor returned by the previous response.
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("limit", limit.toString()))

        if (!nextCursor.isNullOrEmpty())
            parameters.add(Pair("nextCursor", nextCursor))

        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.notificationsPath(),
                parameters)
        }
    }

    fun markAllAsRead(): Completable {
        // The headers are built when markAllAsRead is called, not when the Completable is
        // subscribed. The request body is an empty string.
        val headers = ApiEndpoints.defaultHeaders()
        return Completable.fromCallable {
            postJson("", ApiClient.baseUrl + ApiEndpoints.headersPath(),
                headers)
        }
    }

    fun updateEmailSettings(
        settings: EmailNotificationsSettings
    ): Single<String> {
        return Single.fromCallable {
            putJsonWithAuth(JsonHelper.emailNotificationsJson(settings),
                ApiClient.baseUrl + ApiEndpoints.emailSettingsPath())
        }
    }

    fun updateNotificationSettings(
        settings: NotificationsSettings
    ): Single<String> {
        return Single.fromCallable {
            putJsonWithAuth(JsonHelper.notificationsSettingsJson(settings),
                ApiClient.baseUrl + ApiEndpoints.notificationSettingsPath())
        }
    }

    fun registerMobileDevice(
        device: MobileDeviceRequest
    ): Single<String> {
        return Single.fromCallable {
            // Serializing inside the callable means a failure in mobileDeviceJson reaches the
            // subscriber as an error rather than being thrown from registerMobileDevice.
            val requestBody = JsonHelper.mobileDeviceJson(device)
            postJson(requestBody, ApiClient.baseUrl + ApiEndpoints.devicePath(),
                ApiEndpoints.defaultHeaders())
        }
    }

}
