/*
 * Holds a flat table of int identifiers, one public static field per name, with no arrays, methods
 * or logic; callers read a value by class and field name. Names are built from
 * underscore-separated segments, so related entries share a prefix such as Button_ or TextView_,
 * but the code draws no link between them. Values rise in runs of consecutive integers with gaps
 * between runs. In several places the listing order differs from the value order, so no value
 * should be inferred from a neighbour.
 */
package app.resources;

/**
 * Being abstract, the class cannot be instantiated directly, and every member is static. The
 * fields are not final, so Java does not fold their values into callers at compile time; each read
 * fetches the current field value.
 */
public abstract class Styles {
	/**
	 * AlertDialogTheme and its two variants take 2132017154 to 2132017156. The next entry,
	 * AppTheme, jumps to 2132017166, so nine values between the two groups have no name in this
	 * table.
	 */
	public static int AlertDialogTheme = 2132017154;
	public static int AlertDialogTheme_Transparent = 2132017155;
	public static int AlertDialogTheme_WeeklyGoalAchieved = 2132017156;
	/**
	 * AppTheme and its six variants form an unbroken run from 2132017166 to 2132017172, each one
	 * above the last in listing order.
	 */
	public static int AppTheme = 2132017166;
	public static int AppTheme_Auth = 2132017167;
	public static int AppTheme_Auth_GreyStatusBar = 2132017168;
	public static int AppTheme_Auth_Translucent = 2132017169;
	public static int AppTheme_GreyStatusBar = 2132017170;
	public static int AppTheme_Splash = 2132017171;
	public static int AppTheme_TranslucentStatusBar = 2132017172;
	/**
	 * Button starts a run of eighteen consecutive values, 2132017450 to 2132017467, after a jump
	 * of 278 from AppTheme_TranslucentStatusBar. Nesting in names such as
	 * Button_Black_YellowText_Small is naming only; nothing here ties one field to another.
	 */
	public static int Button = 2132017450;
	public static int Button_Black = 2132017451;
	public static int Button_Black_WhiteText = 2132017452;
	public static int Button_Black_WhiteText_BottomNav = 2132017453;
	public static int Button_Black_YellowText = 2132017454;
	public static int Button_Black_YellowText_Small = 2132017455;
	public static int Button_Clear = 2132017456;
	public static int Button_Clear_Blue = 2132017457;
	public static int Button_Clear_Blue_Small = 2132017458;
	public static int Button_Clear_Red = 2132017459;
	public static int Button_Clear_Red_Small = 2132017460;
	public static int Button_Destructive = 2132017461;
	public static int Button_Follow = 2132017462;
	public static int Button_Small = 2132017463;
	public static int Button_Small_ActivityDetails = 2132017464;
	public static int Button_SocialLogin = 2132017465;
	public static int Button_Transparent = 2132017466;
	public static int Button_Transparent_Red = 2132017467;
	/**
	 * CoachmarkChevron resumes at 2132017471, skipping 2132017468 to 2132017470 after
	 * Button_Transparent_Red, so a new entry cannot assume the next integer is free.
	 */
	public static int CoachmarkChevron = 2132017471;
	public static int CoachmarkChevron_Up = 2132017472;
	public static int CustomDropShadowTabLayout = 2132017473;
	public static int DialogButton = 2132017474;
	public static int DialogButton_Destructive = 2132017475;
	/**
	 * Divider skips 2132017476 after DialogButton_Destructive, and its ten variants then run
	 * without a gap to 2132017487. Divider_Elevation24 gets a lower value than Divider_Elevation9,
	 * so digits inside names do not order the values numerically.
	 */
	public static int Divider = 2132017477;
	public static int Divider_Black = 2132017478;
	public static int Divider_CalmingGrey600 = 2132017479;
	public static int Divider_CoolGrey = 2132017480;
	public static int Divider_Elevation24 = 2132017481;
	public static int Divider_Elevation9 = 2132017482;
	public static int Divider_Grey = 2132017483;
	public static int Divider_LightGrey = 2132017484;
	public static int Divider_LightGrey_SwimStats = 2132017485;
	public static int Divider_OffWhite = 2132017486;
	public static int Divider_SecondaryGrey = 2132017487;
	public static int EditProfileHintStyle = 2132017488;
	/**
	 * EditText and its twenty variants fill 2132017489 to 2132017509 with no gap.
	 * EditProfileHintStyle directly before and EditableBottomSheetDialogTheme directly after
	 * extend the run from 2132017488 to 2132017510.
	 */
	public static int EditText = 2132017489;
	public static int EditText_Authorization = 2132017490;
	public static int EditText_Authorization_New = 2132017491;
	public static int EditText_Authorization_PasswordPreview = 2132017492;
	public static int EditText_ChangePassword = 2132017493;
	public static int EditText_CustomDrill = 2132017494;
	public static int EditText_SyreNixCodeInput = 2132017495;
	public static int EditText_EditProfile = 2132017496;
	public static int EditText_EditProfile_Input = 2132017497;
	public static int EditText_EditProfile_Mention = 2132017498;
	public static int EditText_EditProfile_Navigation = 2132017499;
	public static int EditText_InitialProfile = 2132017500;
	public static int EditText_InitialProfile_Input = 2132017501;
	public static int EditText_InitialProfile_Navigation = 2132017502;
	public static int EditText_Mentions = 2132017503;
	public static int EditText_RedeemCode = 2132017504;
	public static int EditText_ReportIssue = 2132017505;
	public static int EditText_Toolbar = 2132017506;
	public static int EditText_WorkoutAttribute = 2132017507;
	public static int EditText_WorkoutAttribute_Title = 2132017508;
	public static int EditText_WorkoutRating = 2132017509;
	public static int EditableBottomSheetDialogTheme = 2132017510;
	/**
	 * The value jumps from 2132017510 to 2132017544, so 33 values in between carry no name here,
	 * and ImageView then skips two more to reach 2132017547.
	 */
	public static int FeedTileLinearLayout = 2132017544;
	public static int ImageView = 2132017547;
	public static int ImageView_ActivityCardSocial = 2132017548;
	public static int ImageView_BestStar = 2132017549;
	public static int ImageView_Button = 2132017550;
	public static int ImageView_Button_Back = 2132017551;
	public static int ImageView_Button_Clear = 2132017552;
	public static int ImageView_Button_Clear_SlateGrey = 2132017553;
	public static int ImageView_Button_PreviewPassword = 2132017554;
	public static int ImageView_DashboardTabIcon = 2132017555;
	public static int ImageView_Error = 2132017556;
	public static int ImageView_FeedTile = 2132017557;
	public static int ImageView_NotificationRedCircle = 2132017558;
	public static int ImageView_ProfileChartLegend = 2132017559;
	public static int ImageView_ReorderImage = 2132017560;
	public static int ImageView_SwimMetricsEndButton = 2132017561;
	public static int ImageView_WorkoutCalraTor = 2132017562;
	public static int ImageView_WorkoutStepEquipment = 2132017563;
	/**
	 * InputColorControlTheme and its five variants run from 2132017564 to 2132017569, directly
	 * after ImageView_WorkoutStepEquipment at 2132017563.
	 */
	public static int InputColorControlTheme = 2132017564;
	public static int InputColorControlTheme_Authorization = 2132017565;
	public static int InputColorControlTheme_EditProfile = 2132017566;
	public static int InputColorControlTheme_Register = 2132017567;
	public static int InputColorControlTheme_Toolbar = 2132017568;
	public static int InputColorControlTheme_WorkoutRating = 2132017569;
	/**
	 * Montserrat starts at 2132017604 after a gap of 34 values. From here through
	 * PagerDotsTabLayout_Grey at 2132017666 every integer is used, although the listing does not
	 * follow that order.
	 */
	public static int Montserrat = 2132017604;
	public static int Montserrat_Button = 2132017605;
	public static int Montserrat_ButtonLabel = 2132017606;
	public static int Montserrat_H1 = 2132017607;
	public static int Montserrat_H1_White = 2132017608;
	public static int Montserrat_H1_White_Bold = 2132017609;
	public static int Montserrat_H2 = 2132017610;
	public static int Montserrat_H2_Black = 2132017611;
	public static int Montserrat_H2_White = 2132017612;
	public static int Montserrat_Small = 2132017613;
	public static int Montserrat_Small_SlateGrey = 2132017614;
	public static int OpenSans = 2132017615;
	public static int OpenSans_Button = 2132017616;
	public static int OpenSans_Large = 2132017617;
	public static int OpenSans_Large_White = 2132017618;
	public static int OpenSans_Medium = 2132017619;
	/**
	 * This entry is listed before OpenSans_Medium_Black yet is higher in value. OpenSans_Medium is
	 * 2132017619, its underscore variants below take 2132017620 to 2132017624, and only then does
	 * MediumV2 begin at 2132017625, running to 2132017633.
	 */
	public static int OpenSans_MediumV2 = 2132017625;
	public static int OpenSans_MediumV2_Black = 2132017626;
	public static int OpenSans_MediumV2_Bold = 2132017627;
	public static int OpenSans_MediumV2_Bold_SecondaryGery3 = 2132017628;
	public static int OpenSans_MediumV2_Bold_SlateGrey = 2132017629;
	public static int OpenSans_MediumV2_Bold_White = 2132017630;
	public static int OpenSans_MediumV2_Gray31 = 2132017631;
	public static int OpenSans_MediumV2_SlateGrey = 2132017632;
	public static int OpenSans_MediumV2_White = 2132017633;
	public static int OpenSans_Medium_Black = 2132017620;
	public static int OpenSans_Medium_Grey = 2132017621;
	public static int OpenSans_Medium_SlateGrey = 2132017622;
	public static int OpenSans_Medium_White = 2132017623;
	public static int OpenSans_Medium_White_Bold = 2132017624;
	public static int OpenSans_Regular = 2132017634;
	/**
	 * RegularV2 repeats that split: OpenSans_Regular is 2132017634, the Regular_ variants listed
	 * further down take 2132017635 to 2132017638, and RegularV2 with its variants holds 2132017639
	 * to 2132017647.
	 */
	public static int OpenSans_RegularV2 = 2132017639;
	public static int OpenSans_RegularV2_Black = 2132017640;
	public static int OpenSans_RegularV2_Bold = 2132017641;
	public static int OpenSans_RegularV2_Bold_SlateGrey = 2132017642;
	public static int OpenSans_RegularV2_Bold_White = 2132017643;
	public static int OpenSans_RegularV2_Chartreuse = 2132017644;
	public static int OpenSans_RegularV2_Grey = 2132017645;
	public static int OpenSans_RegularV2_SlateGrey = 2132017646;
	public static int OpenSans_RegularV2_White = 2132017647;
	public static int OpenSans_Regular_Chartreuse = 2132017635;
	public static int OpenSans_Regular_SlateGrey = 2132017636;
	public static int OpenSans_Regular_White = 2132017637;
	public static int OpenSans_Regular_White_Bold = 2132017638;
	public static int OpenSans_Small = 2132017648;
	/**
	 * Small follows the same split: OpenSans_Small is 2132017648, the Small_ variants listed below
	 * take 2132017649 to 2132017652, and SmallV2 with its eight variants takes 2132017653 to
	 * 2132017661.
	 */
	public static int OpenSans_SmallV2 = 2132017653;
	public static int OpenSans_SmallV2_Bold = 2132017654;
	public static int OpenSans_SmallV2_Bold_SlateGrey = 2132017655;
	public static int OpenSans_SmallV2_Bold_White = 2132017656;
	public static int OpenSans_SmallV2_Gray31 = 2132017657;
	public static int OpenSans_SmallV2_Grey = 2132017658;
	public static int OpenSans_SmallV2_SlateGrey = 2132017659;
	public static int OpenSans_SmallV2_TextTertiary = 2132017660;
	public static int OpenSans_SmallV2_White = 2132017661;
	public static int OpenSans_Small_Black = 2132017649;
	public static int OpenSans_Small_Grey = 2132017650;
	public static int OpenSans_Small_SlateGrey = 2132017651;
	public static int OpenSans_Small_White = 2132017652;
	public static int OpenSans_SubNav = 2132017662;
	public static int OpenSans_SubNav_White = 2132017663;
	public static int PagerDotsTabLayout = 2132017664;
	public static int PagerDotsTabLayout_Elevation11 = 2132017665;
	public static int PagerDotsTabLayout_Grey = 2132017666;
	/**
	 * PreferenceTheme at 2132017714 stands alone between two gaps: 47 values after
	 * PagerDotsTabLayout_Grey and three before ProximaNova.
	 */
	public static int PreferenceTheme = 2132017714;
	/**
	 * ProximaNova and its 38 variants use 39 consecutive values, from 2132017718 to 2132017756,
	 * and RoundedBottomSheetDialogTheme takes the very next value.
	 */
	public static int ProximaNova = 2132017718;
	public static int ProximaNova_BottomNav = 2132017719;
	public static int ProximaNova_BottomNav_Black = 2132017720;
	public static int ProximaNova_ButtonLabel = 2132017721;
	public static int ProximaNova_ButtonLabel_FormBlue = 2132017722;
	public static int ProximaNova_ButtonLabel_Small = 2132017723;
	public static int ProximaNova_ButtonLabel_Small_Gray31 = 2132017724;
	public static int ProximaNova_ButtonLabel_Small_Grey = 2132017725;
	public static int ProximaNova_ButtonLabel_Small_White = 2132017726;
	public static int ProximaNova_ButtonLabel_White = 2132017727;
	public static int ProximaNova_H1 = 2132017728;
	public static int ProximaNova_H1_White = 2132017729;
	public static int ProximaNova_H2 = 2132017730;
	public static int ProximaNova_H2_Black = 2132017731;
	public static int ProximaNova_H2_White = 2132017732;
	public static int ProximaNova_H3 = 2132017733;
	public static int ProximaNova_H3_CalmingGrey100 = 2132017734;
	public static int ProximaNova_H3_SlateGrey = 2132017735;
	public static int ProximaNova_H3_White = 2132017736;
	public static int ProximaNova_Header13 = 2132017737;
	public static int ProximaNova_Header16 = 2132017738;
	public static int ProximaNova_Header16_SemiBold = 2132017739;
	public static int ProximaNova_Header16_White = 2132017740;
	public static int ProximaNova_Header18 = 2132017741;
	public static int ProximaNova_Header18_SemiBold = 2132017742;
	public static int ProximaNova_Header18_SlateGrey = 2132017743;
	public static int ProximaNova_Header18_White = 2132017744;
	public static int ProximaNova_Light = 2132017745;
	public static int ProximaNova_Light_SubNav10 = 2132017746;
	public static int ProximaNova_Light_White = 2132017747;
	public static int ProximaNova_Normal = 2132017748;
	public static int ProximaNova_Normal_Large = 2132017749;
	public static int ProximaNova_Normal_Small = 2132017750;
	public static int ProximaNova_Small = 2132017751;
	public static int ProximaNova_Small_CalmingGrey100 = 2132017752;
	public static int ProximaNova_Small_Chartreuse500 = 2132017753;
	public static int ProximaNova_Small_Grey = 2132017754;
	public static int ProximaNova_Small_SlateGrey = 2132017755;
	public static int ProximaNova_Small_White = 2132017756;
	public static int RoundedBottomSheetDialogTheme = 2132017757;
	/**
	 * The listing and the values part ways again here. RoundedBottomSheetDialogTheme_LargeRadius
	 * and its OffWhite variant, listed below, hold 2132017758 and 2132017759, which is under this
	 * entry's 2132017760. This entry's two variants then end the run at 2132017762.
	 */
	public static int RoundedBottomSheetDialogThemeWidget = 2132017760;
	public static int RoundedBottomSheetDialogThemeWidget_LargeRadius = 2132017761;
	public static int RoundedBottomSheetDialogThemeWidget_LargeRadius_OffWhite = 2132017762;
	public static int RoundedBottomSheetDialogTheme_LargeRadius = 2132017758;
	public static int RoundedBottomSheetDialogTheme_LargeRadius_OffWhite = 2132017759;
	/**
	 * This entry opens a run of eight consecutive values, 2132017842 to 2132017849, ending at
	 * TableViewShadowPlaceholder. TextInputLayout then starts 126 values later.
	 */
	public static int SignUpProgressBarStyle = 2132017842;
	public static int StandardPicker = 2132017843;
	public static int StandardTabLayout = 2132017844;
	public static int StandardTabLayout_FormScoreTabLayout = 2132017845;
	public static int StandardToolbar = 2132017846;
	public static int SwitchStyle = 2132017847;
	public static int TableRowSetSeparator = 2132017848;
	public static int TableViewShadowPlaceholder = 2132017849;
	public static int TextInputLayout = 2132017975;
	public static int TextInputLayout_Authorization = 2132017976;
	public static int TextInputLayout_ChangePassword = 2132017977;
	public static int TextInputLayout_EditProfile = 2132017978;
	public static int TextInputLayout_EditProfile_InitialProfile = 2132017979;
	/**
	 * TextView and every TextView_ entry after it run unbroken from 2132017980 to 2132018067,
	 * following straight on from TextInputLayout's 2132017975 to 2132017979.
	 */
	public static int TextView = 2132017980;
	public static int TextView_ActivityHighlightsStroke = 2132017981;
	public static int TextView_ActivityHighlightsStroke_Backstroke = 2132017982;
	public static int TextView_ActivityHighlightsStroke_Breaststroke = 2132017983;
	public static int TextView_ActivityHighlightsStroke_Butterfly = 2132017984;
	public static int TextView_ActivityHighlightsStroke_Freestyle = 2132017985;
	public static int TextView_ActivityHighlightsSummary = 2132017986;
	public static int TextView_ActivityHighlightsSummary_Data = 2132017987;
	public static int TextView_ActivityHighlightsSummary_Label = 2132017988;
	public static int TextView_ActivityShareOption = 2132017989;
	public static int TextView_ActivitySummaryTitle = 2132017990;
	public static int TextView_BottomSheetButton = 2132017991;
	public static int TextView_Button = 2132017992;
	public static int TextView_CircledText = 2132017993;
	public static int TextView_CircledText_Yellow = 2132017994;
	public static int TextView_ColumnHeader = 2132017995;
	public static int TextView_CustomHRZones = 2132017996;
	public static int TextView_CustomHeartRateZoneCell = 2132017997;
	public static int TextView_DashboardTabTitle = 2132017998;
	public static int TextView_EditProfile = 2132017999;
	public static int TextView_EditProfile_Hint = 2132018000;
	public static int TextView_EditProfile_InitialProfile = 2132018001;
	public static int TextView_EditSwimLabel = 2132018002;
	public static int TextView_EffortSelectorToggle = 2132018003;
	public static int TextView_Error = 2132018004;
	public static int TextView_Error_Authorization = 2132018005;
	public static int TextView_Error_InitialProfile = 2132018006;
	public static int TextView_Error_Small = 2132018007;
	public static int TextView_SolraVex = 2132018008;
	public static int TextView_SolraVex_Description = 2132018009;
	public static int TextView_SolraVex_Title = 2132018010;
	public static int TextView_FeedTile = 2132018011;
	public static int TextView_FeedTileTitle = 2132018014;
	/**
	 * FeedTileTitleLarge is listed above FeedTileTitle_OWS but is one value higher, 2132018016
	 * against 2132018015. Likewise TextView_FeedTile_Gps and TextView_FeedTile_NoGps, listed after
	 * FeedTileValue, hold 2132018012 and 2132018013.
	 */
	public static int TextView_FeedTileTitleLarge = 2132018016;
	public static int TextView_FeedTileTitle_OWS = 2132018015;
	public static int TextView_FeedTileValue = 2132018017;
	public static int TextView_FeedTile_Gps = 2132018012;
	public static int TextView_FeedTile_NoGps = 2132018013;
	public static int TextView_FeedTitleValueLarge = 2132018018;
	public static int TextView_FilledCircle = 2132018019;
	public static int TextView_GogglesDashboardMetrics = 2132018020;
	public static int TextView_GogglesDashboardMetrics_Note = 2132018021;
	public static int TextView_GogglesMetricsAddNewItem = 2132018022;
	public static int TextView_GogglesStatusText = 2132018023;
	public static int TextView_HeartRateZoneBreakdownChart = 2132018024;
	public static int TextView_HeartRateZoneCell = 2132018025;
	public static int TextView_NewMetricsLabel = 2132018026;
	/**
	 * This entry is 2132018028, while TextView_NewMetricsLabel_BottomNav, listed after it, is
	 * 2132018027. It is the same split between V2 and underscore names as in the OpenSans groups.
	 */
	public static int TextView_NewMetricsLabelV2 = 2132018028;
	public static int TextView_NewMetricsLabel_BottomNav = 2132018027;
	public static int TextView_PlanOverviewLabel = 2132018029;
	public static int TextView_PlansOverviewValue = 2132018030;
	public static int TextView_ProfileButtonTitle = 2132018031;
	public static int TextView_ProfileChartLegend = 2132018032;
	public static int TextView_ProfileSummaryData = 2132018033;
	public static int TextView_ProfileSummaryLabel = 2132018034;
	public static int TextView_SelectorToggle = 2132018035;
	public static int TextView_SelectorToggle_GogglesSettings = 2132018036;
	public static int TextView_StrokeCell = 2132018037;
	public static int TextView_StrokeCell_Rest = 2132018038;
	public static int TextView_SubsPaywallClickableFinePrint = 2132018039;
	public static int TextView_SwimStatsContent = 2132018040;
	public static int TextView_SwimStatsTitle = 2132018041;
	public static int TextView_SwolfBar = 2132018042;
	public static int TextView_TabLayout = 2132018043;
	public static int TextView_TabLayout_FormScore = 2132018044;
	public static int TextView_TableData = 2132018045;
	public static int TextView_Title = 2132018046;
	public static int TextView_Title_Dialog = 2132018047;
	public static int TextView_Title_Dialog_NoCaps = 2132018048;
	public static int TextView_Title_GogglesStatusLabel = 2132018049;
	public static int TextView_Title_SmallLabel = 2132018050;
	public static int TextView_Title_UserGuide = 2132018051;
	public static int TextView_Toolbar = 2132018052;
	public static int TextView_ToolbarActionButton = 2132018053;
	public static int TextView_ToolbarActionButtonV2 = 2132018054;
	public static int TextView_UserName = 2132018055;
	public static int TextView_UserSecondaryInfo = 2132018056;
	public static int TextView_ZenlaToLearnMore = 2132018057;
	/**
	 * This value continues the run at 2132018058, even though the name breaks the alphabetical
	 * order of the entries around it, so listing position does not follow names alone either.
	 */
	public static int TextView_DorneTecFilter = 2132018058;
	public static int TextView_WorkoutOverviewLabel = 2132018059;
	public static int TextView_WorkoutOverviewLabel_WorkoutDetails = 2132018060;
	public static int TextView_WorkoutOverviewValue = 2132018061;
	public static int TextView_WorkoutOverviewValue_WorkoutDetails = 2132018062;
	public static int TextView_WorkoutTag = 2132018063;
	public static int TextView_WorkoutTag_Equipment = 2132018064;
	public static int TextView_WorkoutTag_FocusMode = 2132018065;
	public static int TextView_WorkoutsBottomSheetWorkoutTitle = 2132018066;
	public static int TextView_WorkoutsLandingPageCardTitle = 2132018067;
	/**
	 * Here this name is a plain int, while Styleables declares an int array with the same simple
	 * name. The value 2132018288 also sits 221 past TextView_WorkoutsLandingPageCardTitle.
	 */
	public static int TopFadedStickyRecyclerView = 2132018288;
	public static int VideoProgressBarStyle = 2132018289;
	/**
	 * This entry jumps 385 values past VideoProgressBarStyle's 2132018289, and the final five
	 * entries then run without a gap to 2132018678.
	 */
	public static int WorkoutOverviewHeaderLinearLayout = 2132018674;
	public static int WorkoutOverviewHeaderLinearLayout_WorkoutDetails = 2132018675;
	public static int WorkoutsFilterChip = 2132018676;
	public static int WorkoutsFilterSortItemDescTextAppearance = 2132018677;
	public static int WorkoutsFilterSortItemDescTextAppearance_Small = 2132018678;
}
