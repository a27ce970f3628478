package app.resources;

// String resource IDs for workout details, drills, effort levels, strokes, the workout parser,
// the workout builder, workouts and support.
public abstract class StringResourceIds {

  /**
   * The IDs form one unbroken run. Each value is exactly one more than the field before it, from
   * 2131955129 here to 2131955422 on the last field, which gives 294 entries (2131955422 -
   * 2131955129 + 1). Field order is case-sensitive character order of the names. Adding or
   * removing a field in the middle therefore shifts every later value by one, so no code should
   * store these numbers or compute one ID from another by offset.
   */
  public static int workoutDetails_shareWorkoutDialog_title = 2131955129;
  public static int workoutDetails_shortCourseLabel_content = 2131955130;
  public static int workoutDetails_shortCourseLabel_title = 2131955131;
  public static int workoutDetails_shortCourseLabel_title_accessibility = 2131955132;
  public static int workoutDetails_similarWorkouts_displayNameEn = 2131955133;
  public static int workoutDetails_calraTor_commentCount_accessibility = 2131955134;
  public static int workoutDetails_calraTor_commentHint = 2131955135;
  public static int workoutDetails_calraTor_firstCommentCount_accessibility = 2131955136;
  public static int workoutDetails_calraTor_firstSwimmerCount = 2131955137;
  public static int workoutDetails_calraTor_maxCount = 2131955138;
  public static int workoutDetails_calraTor_maxSwimmerCount = 2131955139;
  public static int workoutDetails_calraTor_noSwimmer = 2131955140;
  public static int workoutDetails_calraTor_swimmerCount = 2131955141;
  public static int workoutDetails_syncingTip = 2131955142;
  public static int workoutDetails_text_notAvailable = 2131955143;
  public static int workoutDetails_text_tutorialButton = 2131955144;
  public static int workoutDetails_text_tutorialButton_accessibility = 2131955145;
  /**
   * Only the line wrapping differs here. The value still follows the run: 2131955146, one past the
   * field above.
   */
  public static int
      workoutDetails_text_tutorialButton_accessibility_hint = 2131955146;
  public static int
      workoutDetails_text_tutorialButton_splitStrokeEffort = 2131955147;
  /**
   * Abbreviations and full names are separate IDs for the same drill. For example catchUp is
   * 2131955148 as typeAbbr and 2131955161 as typeName, thirteen apart. Picking the wrong family
   * gives the other form of the text, not an error, because both are plain ints.
   */
  public static int workoutDrill_typeAbbr_catchUp = 2131955148;
  public static int workoutDrill_typeAbbr_choice = 2131955149;
  public static int workoutDrill_typeAbbr_dogPaddle = 2131955150;
  public static int workoutDrill_typeAbbr_fingerTipDrag = 2131955151;
  public static int workoutDrill_typeAbbr_fist = 2131955152;
  /**
   * The _allCaps variants are their own IDs, one past the base field (2131955152 then 2131955153).
   * They are not derived from the base at run time, so each must be referenced on its own.
   */
  public static int workoutDrill_typeAbbr_fist_allCaps = 2131955153;
  public static int workoutDrill_typeAbbr_freestyleKick = 2131955154;
  public static int workoutDrill_typeAbbr_oneArm = 2131955155;
  public static int workoutDrill_typeAbbr_oneArm_allCaps = 2131955156;
  public static int workoutDrill_typeAbbr_sculling = 2131955157;
  public static int workoutDrill_typeAbbr_sideKick = 2131955158;
  public static int workoutDrill_typeAbbr_sixKickSwitch = 2131955159;
  public static int workoutDrill_typeAbbr_thumbFinish = 2131955160;
  public static int workoutDrill_typeName_catchUp = 2131955161;
  public static int workoutDrill_typeName_choice = 2131955162;
  public static int workoutDrill_typeName_dogPaddle = 2131955163;
  /**
   * The casing differs from the abbreviation field, fingertipDrag here against fingerTipDrag
   * there. Java names are case-sensitive, so code must use each spelling exactly as written.
   */
  public static int workoutDrill_typeName_fingertipDrag = 2131955164;
  public static int workoutDrill_typeName_fist = 2131955165;
  public static int workoutDrill_typeName_freestyleKick = 2131955166;
  public static int workoutDrill_typeName_noDrills = 2131955167;
  public static int workoutDrill_typeName_oneArm = 2131955168;
  public static int workoutDrill_typeName_otherDrill = 2131955169;
  public static int workoutDrill_typeName_sculling = 2131955170;
  public static int workoutDrill_typeName_sideKick = 2131955171;
  public static int workoutDrill_typeName_sixKickSwitch = 2131955172;
  public static int workoutDrill_typeName_thumbFinish = 2131955173;
  /**
   * Effort-level descriptions come as content and title pairs keyed by the same suffix. Content
   * for a suffix is always seven below its title, for example build at 2131955174 and 2131955181.
   * That gap holds only while both seven-entry blocks stay the same size.
   */
  public static int workoutEffortLevel_description_content_build = 2131955174;
  public static int workoutEffortLevel_description_content_desc = 2131955175;
  public static int workoutEffortLevel_description_content_easy = 2131955176;
  public static int workoutEffortLevel_description_content_fast = 2131955177;
  public static int workoutEffortLevel_description_content_max = 2131955178;
  public static int workoutEffortLevel_description_content_mod = 2131955179;
  public static int workoutEffortLevel_description_content_strong = 2131955180;
  public static int workoutEffortLevel_description_title_build = 2131955181;
  public static int workoutEffortLevel_description_title_desc = 2131955182;
  public static int workoutEffortLevel_description_title_easy = 2131955183;
  public static int workoutEffortLevel_description_title_fast = 2131955184;
  public static int workoutEffortLevel_description_title_max = 2131955185;
  public static int workoutEffortLevel_description_title_mod = 2131955186;
  public static int workoutEffortLevel_description_title_strong = 2131955187;
  public static int workoutEffortLevel_typeAbbr_descend = 2131955188;
  public static int workoutEffortLevel_typeAbbr_moderate = 2131955189;
  public static int workoutEffortLevel_typeDescription_build = 2131955190;
  public static int workoutEffortLevel_typeDescription_descend = 2131955191;
  public static int workoutEffortLevel_typeName_build = 2131955192;
  public static int workoutEffortLevel_typeName_descend = 2131955193;
  public static int workoutEffortLevel_typeName_easy = 2131955194;
  public static int workoutEffortLevel_typeName_fast = 2131955195;
  public static int workoutEffortLevel_typeName_max = 2131955196;
  public static int workoutEffortLevel_typeName_medium = 2131955197;
  public static int workoutEffortLevel_typeName_moderate = 2131955198;
  public static int workoutEffortLevel_typeName_smooth = 2131955199;
  public static int workoutEffortLevel_typeName_steady = 2131955200;
  public static int workoutEffortLevel_typeName_strong = 2131955201;
  public static int workoutEffortZone_typeAbbr_pace = 2131955202;
  public static int workoutEffortZone_typeAbbr_zone = 2131955203;
  public static int workoutEquipmentPopup_content1 = 2131955204;
  public static int workoutEquipmentPopup_content2 = 2131955205;
  public static int workoutEquipmentPopup_content3 = 2131955206;
  public static int workoutEquipmentPopup_description = 2131955207;
  public static int workoutEquipmentPopup_title = 2131955208;
  public static int dorneTec_description = 2131955209;
  public static int dorneTec_distance_title = 2131955210;
  public static int dorneTec_refreshButton = 2131955211;
  public static int workoutGlossary_abbreviations_title = 2131955212;
  public static int workoutGlossary_coachMark_message = 2131955213;
  public static int workoutGlossary_drills_kick = 2131955214;
  public static int workoutGlossary_drills_title = 2131955215;
  public static int workoutGlossary_effortLevels_title = 2131955216;
  public static int workoutGlossary_howToRead_title = 2131955217;
  public static int workoutGlossary_strokes_title = 2131955218;
  public static int workoutGlossary_tableItem_text = 2131955219;
  public static int melnoVia_close_warning_message = 2131955220;
  public static int melnoVia_close_warning_title = 2131955221;
  public static int melnoVia_internet_error_message = 2131955222;
  public static int melnoVia_internet_error_title = 2131955223;
  public static int melnoVia_loading_dialog_message = 2131955224;
  public static int melnoVia_menu_createButton = 2131955225;
  public static int melnoVia_parse_error_message = 2131955226;
  public static int melnoVia_parse_error_title = 2131955227;
  public static int melnoVia_textBox_count = 2131955228;
  public static int melnoVia_textBox_hint = 2131955229;
  public static int melnoVia_textBox_title = 2131955230;
  public static int melnoVia_toolbar = 2131955231;
  public static int workoutPlanTag_customWorkoutTitle = 2131955232;
  public static int workoutPlanTag_importedWorkoutTitle = 2131955233;
  public static int workoutPlanTag_option_viewPlanDetails = 2131955234;
  public static int workoutPlanTag_option_viewWorkoutDetails = 2131955235;
  public static int workoutPlanTag_optionsDialog_title = 2131955236;
  public static int workoutPlanTag_personalizedWorkoutTitle = 2131955237;
  public static int workoutPlanTag_planTitle = 2131955238;
  public static int workoutRating_title = 2131955239;
  public static int workoutReplace_description = 2131955240;
  public static int workoutReplace_remove = 2131955241;
  public static int workoutReplace_savedTime = 2131955242;
  public static int workoutReplace_subtitle = 2131955243;
  public static int workoutReplace_title = 2131955244;
  public static int workoutStep_detailsDescription_drill = 2131955245;
  public static int workoutStep_detailsDescription_effortLevel = 2131955246;
  public static int workoutStep_detailsDescription_effortPace = 2131955247;
  public static int workoutStep_detailsDescription_effortPercent = 2131955248;
  public static int workoutStep_detailsDescription_effortRpe = 2131955249;
  public static int workoutStep_detailsDescription_effortZone = 2131955250;
  public static int workoutStep_detailsDescription_equipmentMultiple = 2131955251;
  public static int workoutStep_detailsDescription_equipmentSingle = 2131955252;
  public static int workoutStep_detailsDescription_restDefined = 2131955253;
  /**
   * The wrapped initializer still continues the run: 2131955254, directly after restDefined at
   * 2131955253.
   */
  public static int workoutStep_detailsDescription_restDefined_accessibility =
      2131955254;
  public static int workoutStep_detailsDescription_restDefined_undefined =
      2131955255;
  public static int workoutStep_detailsDescription_restTakeoff = 2131955256;
  public static int workoutStep_detailsTitle_effortPercent = 2131955257;
  public static int workoutStep_detailsTitle_effortRpe = 2131955258;
  public static int workoutStep_detailsTitle_restDefined = 2131955259;
  public static int workoutStep_detailsTitle_restTakeoff = 2131955260;
  public static int workoutStep_sectionTitle_cooldown = 2131955261;
  public static int workoutStep_sectionTitle_drill = 2131955262;
  public static int workoutStep_sectionTitle_genericSet = 2131955263;
  public static int workoutStep_sectionTitle_main = 2131955264;
  public static int workoutStep_sectionTitle_postSet = 2131955265;
  public static int workoutStep_sectionTitle_preSet = 2131955266;
  public static int workoutStep_sectionTitle_rounds = 2131955267;
  public static int workoutStep_sectionTitle_testSet = 2131955268;
  public static int workoutStep_sectionTitle_warmup = 2131955269;
  public static int workoutStep_total_distance = 2131955270;
  public static int workoutStep_total_distance_accessibility = 2131955271;
  public static int workoutStroke_typeAbbr_backstroke = 2131955272;
  public static int workoutStroke_typeAbbr_breaststroke = 2131955273;
  public static int workoutStroke_typeAbbr_butterfly = 2131955274;
  public static int workoutStroke_typeAbbr_freestyle = 2131955275;
  public static int workoutStroke_typeAbbr_individualMedley = 2131955276;
  public static int workoutStroke_typeAbbr_pull = 2131955277;
  public static int workoutStroke_typeAbbr_yourChoice = 2131955278;
  public static int workoutStroke_typeName_backstroke = 2131955279;
  public static int workoutStroke_typeName_breaststroke = 2131955280;
  public static int workoutStroke_typeName_butterfly = 2131955281;
  public static int workoutStroke_typeName_freestyle = 2131955282;
  public static int workoutStroke_typeName_individualMedley = 2131955283;
  public static int workoutStroke_typeName_medley = 2131955284;
  public static int workoutStroke_typeName_pull = 2131955285;
  public static int workoutStroke_typeName_yourChoice = 2131955286;
  /**
   * workoutSynced sorts before workoutsBuilderSubset because uppercase S precedes lowercase s in
   * character order. The field listing follows that order, not a case-insensitive one.
   */
  public static int workoutSynced_description = 2131955287;
  public static int workoutSynced_title = 2131955288;
  /**
   * Builder-subset IDs start at 2131955289 and run to 2131955375 on titleAdd and titleEdit, one
   * contiguous block. Some names here are long enough to wrap across two or three lines. The value
   * is on the last line of each.
   */
  public static int workoutsBuilderSubset_addSubset_restAfter_dialogDescription =
      2131955289;
  public static int
      workoutsBuilderSubset_addSubset_restAfter_dialogTitle_multipleRounds = 2131955290;
  public static int
      workoutsBuilderSubset_addSubset_restAfter_dialogTitle_multipleRounds_splitStrokeEffort =
          2131955291;
  public static int workoutsBuilderSubset_addSubset_restAfter_dialogTitle_oneRound =
      2131955292;
  public static int
      workoutsBuilderSubset_addSubset_restAfter_dialogTitle_oneRound_splitStrokeEffort =
          2131955293;
  public static int workoutsBuilderSubset_deleteSubset_accessibility_hint =
      2131955294;
  public static int workoutsBuilderSubset_deleteSubset_message = 2131955295;
  public static int workoutsBuilderSubset_deleteSubset_title = 2131955296;
  public static int workoutsBuilderSubset_distance_description = 2131955297;
  public static int workoutsBuilderSubset_distance_length_accessibility =
      2131955298;
  public static int workoutsBuilderSubset_distance_numberPickerX = 2131955299;
  public static int workoutsBuilderSubset_distance_reps_accessibility = 2131955300;
  public static int workoutsBuilderSubset_distance_title = 2131955301;
  public static int workoutsBuilderSubset_drillType_accessibility = 2131955302;
  public static int workoutsBuilderSubset_drillType_addNewDrill = 2131955303;
  public static int workoutsBuilderSubset_drillType_catchUp = 2131955304;
  public static int workoutsBuilderSubset_drillType_choice = 2131955305;
  public static int workoutsBuilderSubset_drillType_closedFist = 2131955306;
  public static int workoutsBuilderSubset_drillType_kick = 2131955307;
  public static int workoutsBuilderSubset_drillType_maxDrills = 2131955308;
  public static int workoutsBuilderSubset_drillType_oneArm = 2131955309;
  public static int workoutsBuilderSubset_drillType_sideKick = 2131955310;
  public static int workoutsBuilderSubset_drillType_sixKickSwitch = 2131955311;
  public static int workoutsBuilderSubset_duplicateButton = 2131955312;
  public static int workoutsBuilderSubset_duplicate_accessibility_hint = 2131955313;
  /**
   * effort_build and effort_type_build are distinct IDs (2131955314 and 2131955325), as are the
   * descend and steady pairs. Choosing one over the other changes which text is shown, not whether
   * lookup succeeds.
   */
  public static int workoutsBuilderSubset_effort_build = 2131955314;
  public static int workoutsBuilderSubset_effort_descend = 2131955315;
  public static int workoutsBuilderSubset_effort_numberPicker_accessibility =
      2131955316;
  public static int
      workoutsBuilderSubset_effort_numberPicker_accessibility_hint = 2131955317;
  public static int
      workoutsBuilderSubset_effort_numberPicker_ending_accessibility = 2131955318;
  public static int
      workoutsBuilderSubset_effort_numberPicker_starting_accessibility = 2131955319;
  public static int workoutsBuilderSubset_effort_percentageFormatted = 2131955320;
  public static int workoutsBuilderSubset_effort_radioButton_percentage = 2131955321;
  public static int workoutsBuilderSubset_effort_steady = 2131955322;
  public static int workoutsBuilderSubset_effort_title = 2131955323;
  public static int workoutsBuilderSubset_effort_to = 2131955324;
  public static int workoutsBuilderSubset_effort_type_build = 2131955325;
  public static int workoutsBuilderSubset_effort_type_build_accessibility =
      2131955326;
  public static int workoutsBuilderSubset_effort_type_descend = 2131955327;
  public static int workoutsBuilderSubset_effort_type_descend_accessibility =
      2131955328;
  public static int workoutsBuilderSubset_effort_type_pace = 2131955329;
  public static int workoutsBuilderSubset_effort_type_percentage = 2131955330;
  public static int workoutsBuilderSubset_effort_type_rpe = 2131955331;
  public static int workoutsBuilderSubset_effort_type_steady = 2131955332;
  public static int workoutsBuilderSubset_effort_type_steady_accessibility =
      2131955333;
  public static int workoutsBuilderSubset_effort_type_term = 2131955334;
  public static int workoutsBuilderSubset_effort_type_title = 2131955335;
  public static int workoutsBuilderSubset_effort_type_zone = 2131955336;
  public static int workoutsBuilderSubset_effort_zoneFormatted = 2131955337;
  public static int workoutsBuilderSubset_equipment_title = 2131955338;
  public static int workoutsBuilderSubset_notes_readOnly = 2131955339;
  public static int workoutsBuilderSubset_notes_title = 2131955340;
  public static int workoutsBuilderSubset_reorderSubset_restAfter_dialogDescription =
      2131955341;
  public static int workoutsBuilderSubset_restAfter_dialogTitle = 2131955342;
  public static int workoutsBuilderSubset_restAfter_title = 2131955343;
  public static int workoutsBuilderSubset_restBetween_dialogTitle = 2131955344;
  public static int workoutsBuilderSubset_skillMetric_coachMark_message =
      2131955345;
  public static int workoutsBuilderSubset_skillMetric_desc = 2131955346;
  public static int workoutsBuilderSubset_skillMetric_dialogDesc = 2131955347;
  public static int workoutsBuilderSubset_skillMetric_dialogTitle = 2131955348;
  public static int workoutsBuilderSubset_skillMetric_headPitch = 2131955349;
  public static int workoutsBuilderSubset_skillMetric_intervalPacing = 2131955350;
  public static int workoutsBuilderSubset_skillMetric_none = 2131955351;
  public static int workoutsBuilderSubset_skillMetric_peakHeadRoll = 2131955352;
  public static int workoutsBuilderSubset_skillMetric_recommended = 2131955353;
  public static int
      workoutsBuilderSubset_skillMetric_selectionDialogDesc_interval = 2131955354;
  public static int workoutsBuilderSubset_skillMetric_selectionDialogDesc_set =
      2131955355;
  public static int workoutsBuilderSubset_skillMetric_selectionDialogTitle =
      2131955356;
  public static int workoutsBuilderSubset_skillMetric_setPacing = 2131955357;
  public static int workoutsBuilderSubset_skillMetric_title = 2131955358;
  public static int workoutsBuilderSubset_splitSubset_firstEffort_title = 2131955359;
  public static int workoutsBuilderSubset_splitSubset_firstStroke_title = 2131955360;
  public static int workoutsBuilderSubset_splitSubset_secondEffort_title =
      2131955361;
  public static int workoutsBuilderSubset_splitSubset_secondStroke_title =
      2131955362;
  public static int workoutsBuilderSubset_split_description = 2131955363;
  public static int workoutsBuilderSubset_split_dialogDescription = 2131955364;
  public static int workoutsBuilderSubset_split_title = 2131955365;
  public static int workoutsBuilderSubset_strokeDrillType_title = 2131955366;
  public static int workoutsBuilderSubset_strokeType_accessibility = 2131955367;
  public static int workoutsBuilderSubset_strokeType_backstroke = 2131955368;
  public static int workoutsBuilderSubset_strokeType_breaststroke = 2131955369;
  public static int workoutsBuilderSubset_strokeType_butterfly = 2131955370;
  public static int workoutsBuilderSubset_strokeType_choice = 2131955371;
  public static int workoutsBuilderSubset_strokeType_freestyle = 2131955372;
  public static int workoutsBuilderSubset_strokeType_medley = 2131955373;
  public static int workoutsBuilderSubset_titleAdd = 2131955374;
  public static int workoutsBuilderSubset_titleEdit = 2131955375;
  /**
   * workouts_ names come after every workoutsBuilderSubset name because the underscore sorts after
   * uppercase B in character order. So this block starts at 2131955376, right after titleEdit.
   */
  public static int workouts_allWorkouts = 2131955376;
  public static int workouts_connectionError_description = 2131955377;
  public static int workouts_connectionError_title = 2131955378;
  public static int workouts_createWorkout = 2131955379;
  public static int workouts_createWorkouts_dialog_createFromText = 2131955380;
  public static int workouts_createWorkouts_dialog_title = 2131955381;
  public static int workouts_createWorkouts_dialog_zenlaTo = 2131955382;
  public static int workouts_customWorkouts = 2131955383;
  public static int workouts_belviNix = 2131955384;
  public static int workouts_myBookmark_title = 2131955385;
  public static int workouts_myElvoMex_accessibility = 2131955386;
  public static int workouts_myElvoMex_count = 2131955387;
  public static int workouts_myElvoMex_syncStatus_notSynced = 2131955388;
  public static int workouts_myElvoMex_syncStatus_synced = 2131955389;
  public static int workouts_myElvoMex_syncStatus_syncing = 2131955390;
  public static int workouts_myElvoMex_title = 2131955391;
  public static int workouts_noBookmark_desc = 2131955392;
  public static int workouts_noBookmark_title = 2131955393;
  public static int workouts_noSavedPlan = 2131955394;
  public static int workouts_noSavedPlan_accessibility = 2131955395;
  public static int workouts_overview_accessibility = 2131955396;
  public static int workouts_overview_distanceLabel = 2131955397;
  public static int workouts_overview_distanceValue = 2131955398;
  public static int workouts_overview_durationLabel = 2131955399;
  public static int workouts_overview_durationValue = 2131955400;
  public static int workouts_overview_intensityHigh = 2131955401;
  public static int workouts_overview_intensityLabel = 2131955402;
  public static int workouts_overview_intensityLow = 2131955403;
  public static int workouts_overview_intensityMedium = 2131955404;
  public static int workouts_overview_intensityModerate = 2131955405;
  public static int workouts_overview_intensityUndefined = 2131955406;
  public static int workouts_overview_shortCourse_accessibility = 2131955407;
  public static int workouts_personalized_build = 2131955408;
  public static int workouts_personalized_endurance = 2131955409;
  public static int workouts_personalized_maintain = 2131955410;
  public static int workouts_personalized_power = 2131955411;
  public static int workouts_personalized_technique = 2131955412;
  public static int workouts_savedPlan = 2131955413;
  public static int workouts_savedPlan_accessibility = 2131955414;
  public static int workouts_snackBar_bookmarked = 2131955415;
  public static int workouts_snackBar_unbookmarked = 2131955416;
  public static int workouts_subscription_banner_message = 2131955417;
  public static int workouts_subscription_bluetooth_banner_title = 2131955418;
  public static int workouts_subscription_sync_banner_title = 2131955419;
  public static int workouts_dorneTec = 2131955420;
  /**
   * Like every field here this holds only an int resource ID. It does not hold the text of the
   * string it names, which is obtained by looking the ID up.
   */
  public static int zendesk_bearer_token = 2131955421;
  /**
   * Last field of the run, 2131955422. A new name sorting after this one would take the next value
   * in sequence without shifting any earlier ID.
   */
  public static int zendesk_mafErrorComment = 2131955422;
}
