/*
 * Stores eight named int values, 2131427330 to 2131427407, in static fields that are not final, so
 * callers read them at run time and any code can overwrite them.
 */
package app.resources;

public abstract class IntegerIds {

    public static int activity_comment_character_limit = 2131427330;
    public static int coachMark_editButton_offsetY = 2131427334;
    public static int dashboard_name_character_limit = 2131427336;
    public static int duration_animation_photo_expand = 2131427340;
    public static int formLineSpacingMultiplier = 2131427343;
    public static int formLineSpacingMultiplierNarrow = 2131427344;
    public static int password_character_limit = 2131427404;
    public static int report_issue_description_limit = 2131427407;

}
