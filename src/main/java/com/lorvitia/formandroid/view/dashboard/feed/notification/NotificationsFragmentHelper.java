package com.lorvitia.formandroid.view.dashboard.feed.notification;

public abstract class NotificationsFragmentHelper {

    // Injects the presenter into the fragment.
    public static void attachPresenter(ViewNotificationsFragment fragment, NotificationsView view) {
        // Replaces any presenter already set, and null is not checked.
        fragment.presenter = view;
    }

}
