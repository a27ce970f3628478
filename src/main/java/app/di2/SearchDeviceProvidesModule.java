/*
 * Static helper that passes a PairDeviceSearchFragment to
 * PresenterModule.provideSearchDevicePresenter and returns it as a SearchDeviceContract, throwing
 * a NullPointerException with a fixed message if it is null.
 */
package app.di2;

import app.bluetooth.search.PairDeviceSearchFragment;
import app.bluetooth.search.SearchDeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchDeviceProvidesModule implements Factory<SearchDeviceContract> {
  public static SearchDeviceContract provideSearchDevice(PresenterModule instance,
      PairDeviceSearchFragment fragment) {
    return Preconditions.checkNotNull(instance.provideSearchDevicePresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
