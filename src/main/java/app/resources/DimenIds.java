/*
 * Holds a flat table of named int values that other code reads by field name. The class has no
 * methods and no instance state, so the only thing it shares is its 165 static fields. Values rise
 * strictly from top to bottom, from 2131165265 to 2131166310. None of them equals a value held by
 * the font, integer, menu or raw tables beside it, so a value identifies its table as well as its
 * entry. Nothing here reads or checks the values, so what they mean depends entirely on the code
 * that looks them up.
 */
package app.resources;

/**
 * Declared abstract with no abstract members, so it cannot be created with new but can still be
 * subclassed; all access goes through the class name, as in DimenIds.formButtonRadius.
 */
public abstract class DimenIds {

    /**
     * Each field is static but not final, so any code can reassign it at run time and every later
     * reader sees the new value; for example, after DimenIds.formButtonRadius = 0, each read
     * returns 0. Because the fields are not compile-time constants, readers fetch them when they
     * run instead of having the number copied into their own code, and none of them can serve as a
     * case label in a switch statement.
     */
    public static int activitiesEmptyViewVerticalBias = 2131165265;
    public static int allWorkoutsFabMarginStart = 2131165266;
    /**
     * The step from the previous field is two, 2131165266 to 2131165268, so values cannot be
     * counted off one per field even at the start of the table.
     */
    public static int autoSync_optionHeight = 2131165268;
    public static int bottomSheetRoundedCornerLargeRadius = 2131165269;
    public static int bottomSheetRoundedCornerSmallRadius = 2131165270;
    public static int cellProfile_text_margin = 2131165276;
    public static int coachMark_chevron_height = 2131165278;
    public static int coachMark_chevron_marginStart = 2131165279;
    public static int coachMark_chevron_width = 2131165280;
    public static int createProfile_editTextBorderHeight = 2131165305;
    public static int defaultRoundedCornerRadius = 2131165307;
    public static int drillInstructionsThumbnailElevation = 2131165360;
    public static int editProfile_textInput_topMargin = 2131165361;
    public static int equipmentInstruction_bottomMargin_default = 2131165362;
    public static int equipmentInstruction_bottomMargin_medium = 2131165363;
    /**
     * The seven padding fields from here down take consecutive values 2131165399 to 2131165405,
     * one apart, in the order they are listed.
     */
    public static int extServiceFinalSurgePadding = 2131165399;
    public static int extServiceGarminPadding = 2131165400;
    public static int extServiceStravaPadding = 2131165401;
    public static int extServiceTodaysPlanPadding = 2131165402;
    public static int extServiceTrainingPeaksPadding = 2131165403;
    public static int extServiceTridotPadding = 2131165404;
    public static int extServiceWahooPadding = 2131165405;
    /**
     * Values step by one only in stretches: after 2131165472 the next is 2131165476, so code must
     * not compute one field's value from another's by adding an offset.
     */
    public static int feedPlanHeroCellHeight = 2131165409;
    public static int feedStatImageSize = 2131165410;
    public static int feedSummaryCellHeight = 2131165411;
    public static int formActivityDetailCardElevation = 2131165412;
    public static int formActivitySocialCommentBoxElevation = 2131165413;
    public static int formAppBarHeight = 2131165414;
    public static int formAuthorizationEditTextHeight = 2131165415;
    public static int formBottomNavBarHeight = 2131165416;
    public static int formButtonActivityDetailsHeight = 2131165417;
    public static int formButtonElevation = 2131165418;
    public static int formButtonFollowDefaultWidth = 2131165419;
    public static int formButtonFollowHeight = 2131165420;
    public static int formButtonFollowLongWidth = 2131165421;
    public static int formButtonPrimaryHeight = 2131165422;
    public static int formButtonPrimaryWidth = 2131165423;
    public static int formButtonRadius = 2131165424;
    public static int formButtonSmallHeight = 2131165425;
    public static int formButtonSmallWidth = 2131165426;
    public static int formButtonStrokeWidth = 2131165427;
    public static int formDashboardTabLayoutElevation = 2131165428;
    public static int formDialogWidth = 2131165429;
    public static int formEditProfileFieldsHeight = 2131165430;
    public static int formEffortSelectorToggleRadius = 2131165431;
    public static int formFadingEdgeLength = 2131165432;
    public static int formGraphLegendDotRadius = 2131165433;
    public static int formGraphLegendTitleHeight = 2131165434;
    public static int formIconDefaultSize = 2131165435;
    public static int formIconDefaultSizeSmallV2 = 2131165436;
    public static int formIconDefaultSizeV2 = 2131165437;
    public static int formIconLargeSize = 2131165438;
    public static int formLayoutHorizontalDoubleMarginV2 = 2131165439;
    public static int formLayoutHorizontalMargin = 2131165440;
    public static int formLayoutHorizontalMarginV2 = 2131165441;
    public static int formLayoutLargeDoubleMargin = 2131165442;
    public static int formLayoutLargeMargin = 2131165443;
    public static int formLayoutLargeTripleMargin = 2131165444;
    public static int formLayoutMediumMargin = 2131165445;
    public static int formLayoutMediumTripleMargin = 2131165446;
    public static int formLayoutSmallMargin = 2131165447;
    public static int formLayoutSmallTripleMargin = 2131165448;
    public static int formListViewPaddingBottom = 2131165449;
    public static int formNavIconWidth = 2131165450;
    public static int formSelectorToggleRadius = 2131165451;
    public static int formSettingsCellHeight = 2131165452;
    public static int formSocialCardHeight = 2131165453;
    public static int formSocialUserIconWidth = 2131165454;
    public static int formTabIndicatorHeight = 2131165455;
    public static int formTabLayoutDotThickness = 2131165456;
    public static int formTabLayoutElevation = 2131165457;
    public static int formTabLayoutHeight = 2131165458;
    public static int formToolbarElevation = 2131165459;
    public static int formUserListCellHeight = 2131165460;
    public static int formWeeklyActivityGraphHeight = 2131165461;
    public static int formWeeklyActivityGraphWidth = 2131165462;
    public static int genericOptionCellHeight = 2131165463;
    public static int goggleSettingsIconWidthHeight = 2131165464;
    public static int goggleSimulation_prefText_padding = 2131165465;
    public static int gogglesAccessoriesCellHeight = 2131165466;
    public static int gogglesDashboardsCellHeight = 2131165467;
    public static int gogglesMetricsCellHeight = 2131165468;
    public static int gogglesMetricsStartMargin = 2131165469;
    public static int gogglesMetricsTitleCellHeight = 2131165470;
    public static int gogglesPreviewCardRadius = 2131165471;
    public static int goggles_redDot_size = 2131165472;
    public static int highlights_heartRate_zonesBarHeight = 2131165476;
    public static int homeTabHeaderIconSize = 2131165481;
    public static int homeTabProgressBarSize = 2131165482;
    public static int homeTabWhatsNewCellHeight = 2131165483;
    public static int initialProfile_dialogSectionHeight = 2131165484;
    public static int initialProfile_measurementBtnLargeWidth = 2131165485;
    public static int initialProfile_measurementBtnSmallWidth = 2131165486;
    public static int initialProfile_sectionElevation = 2131165487;
    public static int initialProfile_textSectionHeight = 2131165488;
    public static int initialProfile_unitButtonHeight = 2131165489;
    public static int largeRoundedCornerRadius = 2131165493;
    public static int ixriLinFeedMediaHeight = 2131165494;
    /**
     * The value jumps here from 2131165494 to 2131165992, the largest step in the table; ordering
     * by value still holds, so a range check from activitiesEmptyViewVerticalBias to
     * workouts_simpleList_cardElevation_standard accepts every field's value in this class.
     */
    public static int mediumRoundedCornerRadius = 2131165992;
    public static int offlineIndicatorHeight = 2131166206;
    public static int openWater_chartLabel_width = 2131166207;
    public static int openWater_chart_marginEnd = 2131166208;
    public static int openWater_swimAnalytics_trackerElevation = 2131166209;
    public static int openWater_swimAnalytics_trackerLabelPaddingHorizontal = 2131166210;
    public static int openWater_swimAnalytics_trackerLabelPaddingVertical = 2131166211;
    public static int planOverviewDividerPadding = 2131166236;
    public static int planTagStartMargin = 2131166237;
    public static int planTagVerticalPadding = 2131166238;
    public static int plan_summary_margin = 2131166239;
    /**
     * From this field through tableView_toggleContainer_height the 31 values run without a skip,
     * 2131166247 to 2131166277.
     */
    public static int proBadgeStartMargin = 2131166247;
    public static int selector_toggleButton_elevation = 2131166248;
    public static int shareBottomSheet_imageOption_size = 2131166249;
    public static int solteNex_topPriorityTile_height = 2131166250;
    public static int solteNex_videoPlayImage_heightWidth = 2131166251;
    public static int splitSubsetDrillTypeViewPagerHeight = 2131166252;
    public static int splitSubsetStrokeTypeViewPagerHeight = 2131166253;
    public static int statusBarHeight = 2131166254;
    public static int swolfBarCellHeight = 2131166255;
    public static int swolfBarEndMargin = 2131166256;
    public static int swolfLengthsTextWidth = 2131166257;
    public static int swolfStrokeTypeEndMargin = 2131166258;
    public static int swolfStrokeTypeTextWidth = 2131166259;
    /**
     * Every value in the table is distinct, so a map keyed by these ints, or a chain of equality
     * tests, resolves each field without one key shadowing another.
     */
    public static int tableLayout_columnMargin = 2131166260;
    public static int tableLayout_rowMargin = 2131166261;
    public static int tableView_columnHeaderHeight = 2131166262;
    public static int tableView_columnWidth_default = 2131166263;
    public static int tableView_columnWidth_narrow = 2131166264;
    public static int tableView_columnWidth_wide = 2131166265;
    public static int tableView_line_marginEnd = 2131166266;
    public static int tableView_nonRowItems_height = 2131166267;
    public static int tableView_rowHeaderHeight_intervalLength = 2131166268;
    public static int tableView_rowHeaderHeight_intervalSwim = 2131166269;
    public static int tableView_rowHeaderHeight_lapSwim = 2131166270;
    public static int tableView_rowHeaderHeight_lastIntervalLength = 2131166271;
    public static int tableView_rowHeaderWidth_interval = 2131166272;
    public static int tableView_rowHeaderWidth_lapSwim = 2131166273;
    public static int tableView_rowHeaderWidth_solteNexLengthSwim = 2131166274;
    public static int tableView_rowHeaderWidth_solteNexSetSwim = 2131166275;
    public static int tableView_rowHeader_shadowWidth = 2131166276;
    public static int tableView_toggleContainer_height = 2131166277;
    /**
     * The last 25 fields, from here to the end, also run without a skip, 2131166286 to 2131166310,
     * although near the end the names are not in alphabetical order, so position by name does not
     * predict value.
     */
    public static int viewProfile_optionHeight = 2131166286;
    public static int view_fullWidthPercent_default = 2131166287;
    public static int view_fullWidthPercent_medium = 2131166288;
    public static int view_fullWidthPercent_mediumV2 = 2131166289;
    public static int view_fullWidthPercent_narrow = 2131166290;
    public static int view_fullWidthPercent_wide = 2131166291;
    public static int weeklyGoalGraphHeight = 2131166292;
    public static int workoutAttributes_optionView_topMargin = 2131166293;
    public static int workoutAttributes_saveButton_bottomMargin = 2131166294;
    public static int workoutAttributes_textBox_height = 2131166295;
    public static int zenlaToSubset_reorderIcon_margin = 2131166296;
    public static int zenlaToTop_poolLength_widthHeight = 2131166297;
    public static int workoutDetails_chartImage_bottomMargin = 2131166298;
    public static int workoutDetails_createdBy = 2131166299;
    public static int workoutDetails_drillCarousel_button = 2131166300;
    public static int workoutDetails_howToRead_bottomMarginDetailed = 2131166301;
    public static int workoutDetails_howToRead_bottomMarginLoading = 2131166302;
    public static int workoutGlossary_horizontalMargin = 2131166303;
    public static int workoutsFilterOption_cellHeight_default = 2131166304;
    public static int workoutsFilterOption_cellHeight_withDescription = 2131166305;
    public static int workoutsFilterOption_cellHeight_withIcon = 2131166306;
    public static int workoutsSortOption_cellHeight_default = 2131166307;
    public static int workouts_router_imageHeight = 2131166308;
    public static int workouts_simpleList_cardElevation_highlighted = 2131166309;
    /**
     * Holds the highest value in the table, 2131166310, which is still below the lowest value in
     * FontIds, 2131296256.
     */
    public static int workouts_simpleList_cardElevation_standard = 2131166310;

}
