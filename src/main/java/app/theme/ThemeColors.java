package app.theme;

import b1.n1_2;

import app.resources.ColorIds;

import com.lorvitia.formandroid.util.AppResources;

/**
 * Colors are read once at class load and kept as longs for the rest of the process.
 */
public abstract class ThemeColors {
    /**
     * Class initialization calls AppResources.INSTANCE, so resources must be available before
     * first access. Later resource changes are not read again.
     */
    private static final long black = n1_2.b(AppResources.INSTANCE.getColor(ColorIds.black));
    private static final long chartreuse500 = n1_2.b(AppResources.INSTANCE.getColor(ColorIds.chartreuse500));
    private static final long chartreuse900 = n1_2.b(AppResources.INSTANCE.getColor(ColorIds.chartreuse900));
    private static final long elevation5 = n1_2.b(AppResources.INSTANCE.getColor(ColorIds.elevation5));
    /**
     * Built from a fixed literal rather than from resources.
     */
    private static final long fixedColor = n1_2.d(4278255600L);
    private static final long secondaryGrey2 = n1_2.b(AppResources.INSTANCE.getColor(ColorIds.secondaryGrey2));
    private static final long textDarkGrey = n1_2.b(AppResources.INSTANCE.getColor(ColorIds.textDarkGrey));
    private static final long white = n1_2.b(AppResources.INSTANCE.getColor(ColorIds.white));
    /**
     * Reads the same id as white, so both getters return equal values.
     */
    private static final long white2 = n1_2.b(AppResources.INSTANCE.getColor(ColorIds.white));

    public static final long getChartreuse500() {
        return chartreuse500;
    }

    public static final long getChartreuse900() {
        return chartreuse900;
    }

    public static final long getElevation5() {
        return elevation5;
    }

    public static final long getFixedColor() {
        return fixedColor;
    }

    public static final long getSecondaryGrey2() {
        return secondaryGrey2;
    }

    public static final long getTextDarkGrey() {
        return textDarkGrey;
    }

    public static final long getWhite() {
        return white;
    }

    public static final long getWhite2() {
        return white2;
    }
}
