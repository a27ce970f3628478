/*
 * Static helper that passes an ExternalServicesFragment to
 * PresenterModule.provideExternalServicesPresenter and returns the result typed as
 * ExternalServicesContract, throwing a NullPointerException with a fixed message if it is null.
 */
package app.di2;

import app.externalservices.ExternalServicesContract;
import app.externalservices.ExternalServicesFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExternalServicesProvidesModule implements Factory<ExternalServicesContract> {
  public static ExternalServicesContract provideExternalServices(PresenterModule instance,
      ExternalServicesFragment fragment) {
    return Preconditions.checkNotNull(instance.provideExternalServicesPresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
