package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one EmailNotificationSettingsFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface EmailNotificationSettingsFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
