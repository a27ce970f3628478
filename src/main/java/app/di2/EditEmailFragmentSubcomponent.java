package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one EditEmailFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface EditEmailFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
