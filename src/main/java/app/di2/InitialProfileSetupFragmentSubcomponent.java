package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one InitialProfileSetupFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface InitialProfileSetupFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
