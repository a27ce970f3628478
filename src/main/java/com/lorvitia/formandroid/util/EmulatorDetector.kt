package com.lorvitia.formandroid.util

import android.os.Build

/**
 * Utility to detect if the app is running on an emulator or in test environment.
 */
object EmulatorDetector {
    
    /**
     * Detects an emulator from the build fingerprint.
     * @return true if the fingerprint starts with "generic" or "vbox"
     */
    fun isEmulator(): Boolean {
        // Only these two case-sensitive prefixes count, and no other build field is consulted.
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("vbox")
    }
    
    /**
     * Detects if the app is running in Robolectric test environment.
     * @return true if running in Robolectric test environment
     */
    fun isRobolectric(): Boolean {
        // Null fields become empty and never match, so both fields must read "robolectric".
        val device = Build.DEVICE ?: ""
        val product = Build.PRODUCT ?: ""

        return device == "robolectric" && product == "robolectric"
    }
}
