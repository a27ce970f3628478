/*
 * Offers one shared INSTANCE; the private constructor prevents any other instance.
 */
package com.lorvitia.formandroid.util;

public final class RepositoryErrors {

    public static final RepositoryErrors INSTANCE = new RepositoryErrors();

    private RepositoryErrors() {
        // Singleton
    }
}
