package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one PairDeviceSearchFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface PairDeviceSearchFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
