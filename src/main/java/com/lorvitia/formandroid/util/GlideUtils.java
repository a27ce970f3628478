package com.lorvitia.formandroid.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Utility functions for Glide integration
 */
public abstract class GlideUtils {

    /**
     * Get GlideRequestManager for a Context
     */
    public static GlideRequestManager getGlide(Context context) {
        return (GlideRequestManager) com.bumptech.glide.c_2.t(context);
    }

    /**
     * Get GlideRequestManager for a Fragment
     */
    public static GlideRequestManager getGlideForFragment(Fragment fragment) {
        return (GlideRequestManager) com.bumptech.glide.c_2.v(fragment);
    }
}
