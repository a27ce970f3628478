/*
 * Presenter contract for a notification list: it shows or hides progress, shows one Notification,
 * appends a ParcelablePage of them, or clears the list.
 */
package com.lorvitia.formandroid.view.dashboard.feed.notification;

import com.lorvitia.formandroid.model.notification.Notification;
import com.lorvitia.formandroid.model.paging.ParcelablePage;

import app.base.Presenter;

public interface NotificationsView extends Presenter {

    void hideProgress();
    void showNotification(Notification notification);
    void appendPage(ParcelablePage<Notification> parcelablePage);
    void showProgress();
    void clearNotifications();
}
