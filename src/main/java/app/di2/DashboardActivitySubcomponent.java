package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one DashboardActivity; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface DashboardActivitySubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
