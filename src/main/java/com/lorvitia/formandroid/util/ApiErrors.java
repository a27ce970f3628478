/*
 * Offers one shared INSTANCE; the private constructor prevents any other instance.
 */
package com.lorvitia.formandroid.util;

public final class ApiErrors {

    public static final ApiErrors INSTANCE = new ApiErrors();

    private ApiErrors() {
        // Singleton
    }
}
