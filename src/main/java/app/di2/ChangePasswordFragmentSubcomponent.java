package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one ChangePasswordFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface ChangePasswordFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
