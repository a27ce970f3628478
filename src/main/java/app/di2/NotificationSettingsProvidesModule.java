/*
 * Static helper that passes a NotificationSettingsFragment to
 * PresenterModule.provideNotificationSettingsPresenter and returns the result typed as
 * NotificationSettingsActions, throwing a NullPointerException with a fixed message if it is null.
 */
package app.di2;

import notifications.NotificationSettingsActions;
import notifications.NotificationSettingsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationSettingsProvidesModule implements Factory<NotificationSettingsActions> {
  public static NotificationSettingsActions provideNotificationSettings(PresenterModule instance,
      NotificationSettingsFragment fragment) {
    return Preconditions.checkNotNull(instance.provideNotificationSettingsPresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
