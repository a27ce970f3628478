package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one ProfileSetupActivity; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface ProfileSetupActivitySubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
