/*
 * Gathers 38 named int values, consecutive from 2131689472 to 2131689509, as static fields on a
 * class that cannot be instantiated; nothing here uses them, so all behaviour lies with the code
 * that reads them.
 */
package app.resources;

/**
 * Because no field is final, an assignment elsewhere could make two fields equal; as listed, every
 * value is distinct, so two equal ints from this class mean the same field.
 */
public abstract class MenuIds {

    /**
     * With consecutive values, a field's position in this list equals its value minus 2131689472,
     * giving 0 here and 37 for the last field.
     */
    public static int activity_detail_menu = 2131689472;
    public static int activity_export_swim_menu = 2131689473;
    public static int activity_post_location = 2131689474;
    public static int custom_heart_rate_zones_menu = 2131689475;
    public static int custom_workouts_menu = 2131689476;
    public static int dashboard_edit_columns_menu = 2131689477;
    public static int dashboard_edit_email_menu = 2131689478;
    public static int dashboard_edit_password_menu = 2131689479;
    public static int dashboard_edit_post_menu = 2131689480;
    public static int dashboard_edit_profile_menu = 2131689481;
    public static int dashboard_feed_menu = 2131689482;
    public static int dashboard_feed_search_members = 2131689483;
    public static int dashboard_goggles_menu = 2131689484;
    public static int dashboard_goggles_settings = 2131689485;
    public static int dashboard_head_coach_menu = 2131689486;
    public static int dashboard_home_menu = 2131689487;
    public static int dashboard_no_goggles_menu = 2131689488;
    public static int dashboard_screen_preview_menu = 2131689489;
    public static int dashboard_settings_profile_menu = 2131689490;
    public static int dashboard_swim_turn_metrics_menu = 2131689491;
    public static int dashboard_view_profile_menu = 2131689492;
    public static int dashboard_view_user_profile_menu = 2131689493;
    public static int dashboard_workouts_menu = 2131689494;
    public static int edit_heart_rate_zones_menu = 2131689495;
    public static int feed_edit_activity_menu = 2131689496;
    public static int feed_notifications_menu = 2131689497;
    public static int goggles_swim_spa_management_menu = 2131689498;
    public static int goggles_watch_checklist_menu = 2131689499;
    public static int goggles_watch_management_menu = 2131689500;
    public static int heart_rate_zones_menu = 2131689501;
    public static int imported_workouts_menu = 2131689502;
    public static int saved_plan_menu = 2131689503;
    public static int saved_workouts_menu = 2131689504;
    public static int smart_coach_profile_page_menu = 2131689505;
    public static int workout_builder_edit_set_menu = 2131689506;
    public static int workout_builder_menu = 2131689507;
    public static int workout_details_menu = 2131689508;
    /**
     * Highest value in the class, lower than every value in RawIds.
     */
    public static int workout_text_parser_menu = 2131689509;

}
