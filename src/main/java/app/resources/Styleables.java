/*
 * Maps each group name to an int array of identifiers and pairs it with int constants that give
 * the position of each named entry in that array. A lookup reads Group[Group_entry]. For example,
 * CircularProgressView[CircularProgressView_circularProgressBarFgColor] reads index 1, which is
 * 2130968818. In every group the index constants run from 0 to the array length minus one with no
 * gaps, and every array lists its values in ascending order. No identifier appears in more than
 * one array.
 */
package app.resources;

/**
 * Being abstract, the class cannot be instantiated directly, and every member is static. No field
 * is final, so Java does not fold these values into callers at compile time, and each read fetches
 * the field as it currently stands.
 */
public abstract class Styleables {
	public static int[] BarChart = {2130969795};
	public static int BarChart_radius = 0;
	public static int[] CircularProgressView = {2130968817, 2130968818, 2130968819};
	public static int CircularProgressView_circularProgressBarBgColor = 0;
	public static int CircularProgressView_circularProgressBarFgColor = 1;
	public static int CircularProgressView_circularProgressBarStrokeThickness = 2;
	public static int[] FormButton = {2130969183, 2130969191, 2130969192};
	public static int FormButton_formButtonBackgroundColor = 0;
	public static int FormButton_formButtonStrokeColor = 1;
	public static int FormButton_formButtonStyle = 2;
	public static int[] FormButtonFollow = {2130969188, 2130969189};
	public static int FormButtonFollow_formButtonFollowStyle = 0;
	public static int FormButtonFollow_formButtonFollowWidth = 1;
	/**
	 * These values interleave with the other two button groups: 2130969183 is in FormButton, 184
	 * to 187 are here, 188 and 189 are in FormButtonFollow, 190 is here, and 191 and 192 are in
	 * FormButton. So a value's range does not show its group; only the array does.
	 */
	public static int[] FormButtonPrimary = {2130969184, 2130969185, 2130969186, 2130969187, 2130969190};
	public static int FormButtonPrimary_formButtonBgColorDefault = 0;
	public static int FormButtonPrimary_formButtonBgColorDisabled = 1;
	public static int FormButtonPrimary_formButtonBgColorPressed = 2;
	public static int FormButtonPrimary_formButtonBgStrokeColor = 3;
	public static int FormButtonPrimary_formButtonPrimaryStyle = 4;
	public static int[] GoalCircularProgressView = {2130969256, 2130969260, 2130969717};
	public static int GoalCircularProgressView_innerStrokeThickness = 0;
	public static int GoalCircularProgressView_isInvalid = 1;
	public static int GoalCircularProgressView_outerStrokeThickness = 2;
	/**
	 * The array skips 2130969781, so positions and values drift apart.
	 * PlanProgressView_progressBarProgress is index 4 and selects 2130969782, not 2130969781, so
	 * never compute an entry from the first value plus an index.
	 */
	public static int[] PlanProgressView = {2130969777, 2130969778, 2130969779, 2130969780, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786};
	public static int PlanProgressView_progressBarBgColor = 0;
	public static int PlanProgressView_progressBarContainSegment = 1;
	public static int PlanProgressView_progressBarFgColor = 2;
	public static int PlanProgressView_progressBarMaxAngle = 3;
	public static int PlanProgressView_progressBarProgress = 4;
	public static int PlanProgressView_progressBarSegmentColor = 5;
	public static int PlanProgressView_progressBarSegmentWidth = 6;
	public static int PlanProgressView_progressBarStrokeRounded = 7;
	public static int PlanProgressView_progressBarStrokeThickness = 8;
	public static int[] PreviewPasswordView = {2130969775};
	public static int PreviewPasswordView_previewPasswordStyle = 0;
	public static int[] ReadMoreTextView = {2130968945, 2130969804, 2130969805, 2130969806};
	public static int ReadMoreTextView_containReadLess = 0;
	public static int ReadMoreTextView_readMoreColor = 1;
	public static int ReadMoreTextView_readMoreMaxLine = 2;
	public static int ReadMoreTextView_readMoreTextColor = 3;
	/**
	 * Index 6, isInsideTile, is the last of seven entries and selects 2130969259. The values
	 * 2130969254 to 2130969259 interleave with GoalCircularProgressView's 2130969256.
	 */
	public static int[] SolteNexProgressView = {2130968943, 2130968944, 2130969001, 2130969254, 2130969255, 2130969258, 2130969259};
	public static int SolteNexProgressView_containInnerRing = 0;
	public static int SolteNexProgressView_containNumberIndicator = 1;
	public static int SolteNexProgressView_dashStrokeThickness = 2;
	public static int SolteNexProgressView_innerCircleColor = 3;
	public static int SolteNexProgressView_innerRingBorderColor = 4;
	public static int SolteNexProgressView_isInsideHeader = 5;
	public static int SolteNexProgressView_isInsideTile = 6;
	public static int[] SwimHistoryProgressView = {2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974};
	public static int SwimHistoryProgressView_swimHistoryProgressBarBgColor = 0;
	public static int SwimHistoryProgressView_swimHistoryProgressBarDividerColor = 1;
	public static int SwimHistoryProgressView_swimHistoryProgressBarDividerWidth = 2;
	public static int SwimHistoryProgressView_swimHistoryProgressBarInnerBgColor = 3;
	public static int SwimHistoryProgressView_swimHistoryProgressBarInnerRingColor = 4;
	public static int SwimHistoryProgressView_swimHistoryProgressBarInnerRingWidth = 5;
	public static int SwimHistoryProgressView_swimHistoryProgressBarStartAngle = 6;
	public static int SwimHistoryProgressView_swimHistoryProgressBarStrokeThickness = 7;
	/**
	 * Here this name is an int array. Styles has an int field with the same simple name and a
	 * different value in the same package, so only the class qualifier tells them apart.
	 */
	public static int[] TopFadedStickyRecyclerView = {2130970135};
	public static int TopFadedStickyRecyclerView_topFadedStickyRecyclerViewStyle = 0;
	public static int[] UserAvatarView = {2130968942, 2130969241, 2130969253};
	public static int UserAvatarView_containBorder = 0;
	public static int UserAvatarView_imageSourceSize = 1;
	public static int UserAvatarView_initialTextSize = 2;
}
