/*
 * Declares 49 public static int fields, one per line, with values rising in declaration order from
 * 2130968817 to 2130970135. The fields are not final, so they are not compile-time constants. The
 * compiler reads them at run time instead of inlining the number, any class can reassign them, and
 * they cannot be used as switch case labels. Because the values strictly rise, no two fields share
 * a number.
 */
package app.resources;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated directly; the fields
 * are static, so no instance is needed to read them.
 */
public abstract class AttrIds {

    /**
     * Lowest value in the class; the highest, 2130970135, is still below Integer.MAX_VALUE
     * (2147483647), so every value here is a positive int.
     */
    public static int circularProgressBarBgColor = 2130968817;
    public static int circularProgressBarFgColor = 2130968818;
    public static int circularProgressBarStrokeThickness = 2130968819;
    public static int containBorder = 2130968942;
    public static int containInnerRing = 2130968943;
    public static int containNumberIndicator = 2130968944;
    public static int containReadLess = 2130968945;
    /**
     * The previous field is 2130968945 and the next is 2130969183, so the numbers on either side
     * of 2130969001 have no name in this class.
     */
    public static int dashStrokeThickness = 2130969001;
    public static int formButtonBackgroundColor = 2130969183;
    public static int formButtonBgColorDefault = 2130969184;
    public static int formButtonBgColorDisabled = 2130969185;
    public static int formButtonBgColorPressed = 2130969186;
    public static int formButtonBgStrokeColor = 2130969187;
    public static int formButtonFollowStyle = 2130969188;
    public static int formButtonFollowWidth = 2130969189;
    public static int formButtonPrimaryStyle = 2130969190;
    public static int formButtonStrokeColor = 2130969191;
    public static int formButtonStyle = 2130969192;
    public static int imageSourceSize = 2130969241;
    public static int initialTextSize = 2130969253;
    public static int innerCircleColor = 2130969254;
    public static int innerRingBorderColor = 2130969255;
    public static int innerStrokeThickness = 2130969256;
    /**
     * The value 2130969257 lies between innerStrokeThickness (2130969256) and this field
     * (2130969258), so it has no field here.
     */
    public static int isInsideHeader = 2130969258;
    public static int isInsideTile = 2130969259;
    public static int isInvalid = 2130969260;
    public static int outerStrokeThickness = 2130969717;
    public static int previewPasswordStyle = 2130969775;
    public static int progressBarBgColor = 2130969777;
    public static int progressBarContainSegment = 2130969778;
    public static int progressBarFgColor = 2130969779;
    public static int progressBarMaxAngle = 2130969780;
    /**
     * progressBarMaxAngle is 2130969780 and this field is 2130969782, so 2130969781 is not named
     * in this class.
     */
    public static int progressBarProgress = 2130969782;
    public static int progressBarSegmentColor = 2130969783;
    public static int progressBarSegmentWidth = 2130969784;
    public static int progressBarStrokeRounded = 2130969785;
    public static int progressBarStrokeThickness = 2130969786;
    public static int radius = 2130969795;
    public static int readMoreColor = 2130969804;
    public static int readMoreMaxLine = 2130969805;
    public static int readMoreTextColor = 2130969806;
    public static int swimHistoryProgressBarBgColor = 2130969967;
    public static int swimHistoryProgressBarDividerColor = 2130969968;
    public static int swimHistoryProgressBarDividerWidth = 2130969969;
    public static int swimHistoryProgressBarInnerBgColor = 2130969970;
    public static int swimHistoryProgressBarInnerRingColor = 2130969971;
    public static int swimHistoryProgressBarInnerRingWidth = 2130969972;
    public static int swimHistoryProgressBarStartAngle = 2130969973;
    public static int swimHistoryProgressBarStrokeThickness = 2130969974;
    public static int topFadedStickyRecyclerViewStyle = 2130970135;

}
