package com.lorvitia.formandroid.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Utility for dynamically setting margins on views
 */
public final class MarginUtils {

    public static final MarginUtils INSTANCE = new MarginUtils();

    private MarginUtils() {
        // Singleton
    }

    private static void applyMargins(View view, Integer left, Integer top, Integer right, Integer bottom) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = (params instanceof ViewGroup.MarginLayoutParams)
                ? (ViewGroup.MarginLayoutParams) params
                : null;

        if (marginParams != null) {
            marginParams.topMargin = top != null ? top : marginParams.topMargin;
            marginParams.bottomMargin = bottom != null ? bottom : marginParams.bottomMargin;
            marginParams.leftMargin = left != null ? left : marginParams.leftMargin;
            marginParams.rightMargin = right != null ? right : marginParams.rightMargin;
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * Set bottom margin for a view
     */
    public static void setBottomMargin(View view, int margin) {
        applyMargins(view, null, null, null, margin);
    }

    /**
     * Set horizontal margins (left and right) for a view
     */
    public static void setHorizontalMargin(View view, int margin) {
        applyMargins(view, margin, null, margin, null);
    }

    /**
     * Set all margins (all sides) for a view
     */
    public static void setAllMargins(View view, int margin) {
        applyMargins(view, margin, margin, margin, margin);
    }

    /**
     * Set top margin for a view
     */
    public static void setTopMargin(View view, int margin) {
        applyMargins(view, null, margin, null, null);
    }

    /**
     * Set vertical margins (top and bottom) for a view
     */
    public static void setVerticalMargin(View view, int margin) {
        applyMargins(view, null, margin, null, margin);
    }
}
