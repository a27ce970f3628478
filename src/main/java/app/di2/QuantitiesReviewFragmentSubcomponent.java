/*
 * Injector interface for Dagger's Android support; its Builder only extends
 * AndroidInjector.Builder.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface QuantitiesReviewFragmentSubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
