/*
 * Lists 16 named int values in static, non-final fields, rising from 2131886080 to 2131886100 but
 * with skips, for example from 2131886086 straight to 2131886089, so neither count nor position
 * can be turned into a value by arithmetic.
 */
package app.resources;

public abstract class RawIds {

    public static int anim_dashboard_e2 = 2131886080;
    public static int anim_dashboard_e3 = 2131886081;
    public static int app_launch = 2131886082;
    public static int checkmark_green_animation = 2131886083;
    public static int checkmark_solid_chartreuse200_animation = 2131886084;
    public static int checkmark_solid_yellow500_fill = 2131886085;
    public static int checkmark_yellow_animation = 2131886086;
    public static int email_sent = 2131886089;
    public static int goggles_confirm_pin = 2131886092;
    public static int goggles_found = 2131886093;
    public static int goggles_power_on = 2131886094;
    public static int goggles_power_on_oobe = 2131886095;
    public static int like_animation_little = 2131886096;
    public static int plan_confetti = 2131886098;
    public static int syncing = 2131886099;
    public static int unlike_animation = 2131886100;

}
