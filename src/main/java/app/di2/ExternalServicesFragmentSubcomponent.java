package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one ExternalServicesFragment; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface ExternalServicesFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
