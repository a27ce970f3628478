package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one GogglesSyncFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface GogglesSyncFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
