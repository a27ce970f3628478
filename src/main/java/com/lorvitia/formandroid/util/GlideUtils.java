package com.lorvitia.formandroid.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Utility functions for Glide integration
 */
public abstract class GlideUtils {

    /**
     * Get the RequestManager for a Context
     */
    public static RequestManager getGlide(Context context) {
        return Glide.with(context);
    }

    /**
     * Get the RequestManager for a Fragment
     */
    public static RequestManager getGlideForFragment(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager getGlide(Fragment fragment) {
        return getGlideForFragment(fragment);
    }
}
