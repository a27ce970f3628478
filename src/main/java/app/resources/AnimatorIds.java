/*
 * Holds one public static int that is not final and can be reassigned.
 */
package app.resources;

public abstract class AnimatorIds {

    public static int photo_expand_fadein = 2130837538;

}
