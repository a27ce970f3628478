/*
 * Five public static, non-final int fields with consecutive values from 2130903042 to 2130903046.
 */
package app.resources;

public abstract class FeatureIds {

    public static int extServicesFitness = 2130903042;
    public static int extServicesSocial = 2130903043;
    public static int personalizedTutorialFirstSwim = 2130903044;
    public static int personalizedTutorialSmartWatch = 2130903045;
    public static int personalizedTutorialSwimType = 2130903046;

}
