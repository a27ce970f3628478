package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one PairCompleteFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface PairCompleteFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
