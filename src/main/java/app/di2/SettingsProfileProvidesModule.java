/*
 * Static helper that passes a SettingsFragment to PresenterModule.provideSettingsProfilePresenter
 * and returns the SettingsProfilePresenter, throwing a NullPointerException with a fixed message
 * if it is null.
 */
package app.di2;

import app.settingsprofile.SettingsFragment;
import app.settingsprofile.SettingsProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsProfileProvidesModule implements Factory<SettingsProfilePresenter> {
  public static SettingsProfilePresenter provideSettingsProfile(PresenterModule instance,
      SettingsFragment fragment) {
    return Preconditions.checkNotNull(instance.provideSettingsProfilePresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
