package app.pairing;

import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injector that the fragments of a PairingDeviceActivity are injected from.
 */
public abstract class PairingDeviceActivityInjector {

    public static void injectAndroidInjector(PairingDeviceActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.fragmentDispatchingAndroidInjector = androidInjector;
    }
}
