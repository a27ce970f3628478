package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one SplashActivity; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface SplashActivitySubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
