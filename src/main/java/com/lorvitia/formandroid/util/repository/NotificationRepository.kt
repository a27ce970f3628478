/*
 * Gives the app one shared entry point for notification data. Each read or update goes through a
 * single NotificationApi client, and JsonHelper maps its result into a typed model. The alias
 * properties reach the same object or the settings request under other names. notificationSettings
 * calls getNotificationSettings again on every read, and its JVM getter is renamed so it does not
 * clash with that function's own signature.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.mobiledevice.FormMobileDevice
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.model.request.MobileDeviceRequest
import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.NotificationApi
import com.google.gson.reflect.TypeToken

object NotificationRepository {

    /** The same object, for callers that reach it as `NotificationRepository.instance`. */
    val instance: NotificationRepository get() = this

    /** Property form of getNotificationSettings, as callers read it. */
    @get:JvmName("notificationSettingsSingle")
    val notificationSettings get() = getNotificationSettings()

    private val notificationApi = NotificationApi()

    /**
     * The page size is fixed at 10, and the caller supplies only the cursor, which is passed
     * through as nextCursor.
     */
    fun getNotifications(cursor: String?) = notificationApi.fetchNotifications(10, nextCursor = cursor).map {
        val type = object : TypeToken<ParcelablePage<Notification>>() {}.type
        return@map JsonHelper().deserializeOrThrow<ParcelablePage<Notification>>(it, type = type)
    }

    fun getNotificationSettings() = notificationApi.fetchNotificationSettings().map {
        return@map JsonHelper().deserializeOrThrow(it, NotificationsSettings::class.java)
    }

    fun getEmailNotificationSettings() = notificationApi.fetchEmailSettings().map {
        return@map JsonHelper().deserializeOrThrow(it, EmailNotificationsSettings::class.java)
    }
    fun markAllAsRead() = notificationApi.markAllAsRead()
    /**
     * Unlike markAllAsRead, which passes the client's result through unmapped, this call
     * deserializes the response into a FormMobileDevice.
     */
    fun registerMobileDevice(device: MobileDeviceRequest) = notificationApi.registerMobileDevice(device).map {
        return@map JsonHelper().deserializeOrThrow(it, FormMobileDevice::class.java)
    }

    //----------------------------------------------------------------
    //                          Updates
    //----------------------------------------------------------------

    fun updateNotificationSettings(settings: NotificationsSettings) = notificationApi.updateNotificationSettings(settings).map {
        // The response is parsed back into NotificationsSettings, so subscribers get the settings
        // as the server returns them rather than the object that was sent.
        return@map JsonHelper().deserializeOrThrow(it, NotificationsSettings::class.java)
    }

    fun updateEmailSettings(settings: EmailNotificationsSettings) = notificationApi.updateEmailSettings(settings).map {
        return@map JsonHelper().deserializeOrThrow(it, EmailNotificationsSettings::class.java)
    }

}
