/*
 * Static helper that passes a ViewNotificationsFragment to
 * PresenterModule.provideViewNotificationsPresenter and returns the result typed as
 * NotificationsView; a null result is rejected with a NullPointerException carrying a fixed
 * message.
 */
package app.di2;

import com.lorvitia.formandroid.view.dashboard.feed.notification.NotificationsView;
import com.lorvitia.formandroid.view.dashboard.feed.notification.ViewNotificationsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationsProvidesModule implements
    Factory<NotificationsView> {
  public static NotificationsView provideNotifications(PresenterModule instance,
      ViewNotificationsFragment fragment) {
    return Preconditions.checkNotNull(instance.provideViewNotificationsPresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
