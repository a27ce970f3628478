/*
 * Keeps 30 named int values in static fields, numbered one apart from 2131296256 to 2131296285 in
 * the order listed; the class has no methods, so code only reads or reassigns these fields by
 * name.
 */
package app.resources;

/**
 * Abstract with nothing left to implement, so it serves only as a holder: it cannot be created
 * with new, and its fields belong to the class, not to any instance.
 */
public abstract class FontIds {

    public static int form_ginto_nord_black = 2131296256;
    public static int form_ginto_nord_black_italic = 2131296257;
    public static int form_ginto_nord_medium = 2131296258;
    public static int form_ginto_nord_medium_italic = 2131296259;
    public static int form_ginto_normal_black = 2131296260;
    public static int form_ginto_normal_black_italic = 2131296261;
    public static int form_ginto_normal_bold = 2131296262;
    public static int form_ginto_normal_bold_italic = 2131296263;
    public static int form_ginto_normal_medium = 2131296264;
    public static int form_ginto_normal_medium_italic = 2131296265;
    public static int form_ginto_normal_regular = 2131296266;
    public static int form_ginto_normal_regular_italic = 2131296267;
    public static int gintonord = 2131296268;
    public static int gintonormal = 2131296269;
    public static int montserrat = 2131296270;
    public static int montserrat_bold = 2131296271;
    public static int montserrat_italic = 2131296272;
    public static int montserrat_medium = 2131296273;
    public static int montserrat_regular = 2131296274;
    public static int montserrat_semibold = 2131296275;
    public static int opensans = 2131296276;
    public static int opensans_bold = 2131296277;
    public static int opensans_italic = 2131296278;
    public static int opensans_regular = 2131296279;
    public static int opensans_semibold = 2131296280;
    public static int proxima_nova_bold = 2131296281;
    public static int proxima_nova_regular = 2131296282;
    public static int proxima_nova_semibold = 2131296283;
    public static int proximanova = 2131296284;
    /**
     * Last and highest value, 2131296285, exactly 29 above the first, which confirms that no value
     * is skipped or repeated.
     */
    public static int roboto_medium = 2131296285;

}
