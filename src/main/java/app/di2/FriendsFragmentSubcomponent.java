package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one FriendsFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface FriendsFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
