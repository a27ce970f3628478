/*
 * Static helper that hands an EmailNotificationSettingsFragment to
 * PresenterModule.provideEmailNotificationSettingsPresenter and returns the result as an
 * EmailNotificationSettingsPresenterApi; a null result is never passed on but raises a
 * NullPointerException with a fixed message.
 */
package app.di2;

import emailnotifications.EmailNotificationSettingsFragment;
import emailnotifications.EmailNotificationSettingsPresenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EmailNotificationSettingsProvidesModule implements
    Factory<EmailNotificationSettingsPresenterApi> {
  public static EmailNotificationSettingsPresenterApi provideEmailNotificationSettings(PresenterModule instance,
      EmailNotificationSettingsFragment fragment) {
    return Preconditions.checkNotNull(instance.provideEmailNotificationSettingsPresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
