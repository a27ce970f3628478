/*
 * Offers one shared INSTANCE; the private constructor prevents any other instance.
 */
package com.lorvitia.formandroid.util;

public final class ModelParsingErrors {

    public static final ModelParsingErrors INSTANCE = new ModelParsingErrors();

    private ModelParsingErrors() {
        // Singleton
    }
}
