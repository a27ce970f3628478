package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one ViewProfileFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface ViewProfileFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
