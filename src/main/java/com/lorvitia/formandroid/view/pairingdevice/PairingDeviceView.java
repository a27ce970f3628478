/*
 * Contract for pairing outcomes and dashboard navigation; it extends no base type. Defaults fills
 * omitted navigateToDashboardActivity arguments from a mask, then forwards to the view.
 */
package com.lorvitia.formandroid.view.pairingdevice;

import com.lorvitia.formandroid.util.GogglesState;

public interface PairingDeviceView {
    void showPairingError();

    void retryActivation();

    void showPairingSuccess();

    void navigateToDashboardActivity(GogglesState gogglesState, Boolean pairingGlassesFinished);

    // Default-argument bridge: bits set in the mask select the default value.
    abstract class Defaults {
        /**
         * Bit 1 nulls the GogglesState and bit 2 sets the flag to Boolean.FALSE; mask 3 applies
         * both, mask 0 forwards unchanged, and a non-null marker throws first.
         */
        public static void navigateToDashboardActivity(PairingDeviceView view, GogglesState gogglesState,
                                                       Boolean pairingGlassesFinished, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToDashboardActivity");
            }
            if ((mask & 1) != 0) {
                gogglesState = null;
            }

            if ((mask & 2) != 0) {
                pairingGlassesFinished = Boolean.FALSE;
            }
            view.navigateToDashboardActivity(gogglesState, pairingGlassesFinished);
        }
    }
}
