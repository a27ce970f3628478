package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one VerifyEmailFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface VerifyEmailFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
