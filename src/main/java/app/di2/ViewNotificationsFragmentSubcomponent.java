package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one ViewNotificationsFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface ViewNotificationsFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
