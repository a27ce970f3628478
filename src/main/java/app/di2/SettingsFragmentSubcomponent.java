package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one SettingsFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface SettingsFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
