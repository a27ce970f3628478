package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one FeedFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface FeedFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
