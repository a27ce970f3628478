package app.di2;

import dagger.android.AndroidInjector;

/**
 * Injects one PairingDeviceActivity; AppComponentFactory makes it through its Builder, one per injection.
 */
public interface PairingDeviceActivitySubcomponent extends AndroidInjector {
  abstract class Builder extends AndroidInjector.Builder {}
}
