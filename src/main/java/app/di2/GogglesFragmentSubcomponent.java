package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one GogglesFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface GogglesFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
