/*
 * Single-method callback that hands a caller one boolean outcome.
 */
package com.lorvitia.formandroid.util.managers;

public interface BooleanCallback {
    void onResult(boolean flag);
}
