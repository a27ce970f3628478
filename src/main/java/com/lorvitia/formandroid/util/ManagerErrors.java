/*
 * Offers one shared INSTANCE; the private constructor prevents any other instance.
 */
package com.lorvitia.formandroid.util;

public final class ManagerErrors {

    public static final ManagerErrors INSTANCE = new ManagerErrors();

    private ManagerErrors() {
        // Singleton
    }
}
