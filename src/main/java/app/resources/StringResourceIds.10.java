package app.resources;

// The fields below map user guide, watch checklist, watch simulation, workout and related labels to their resource ids.
public abstract class StringResourceIds {
  /**
   * All fields are public static but not final, so any code can reassign them. They are also not
   * constant expressions, so they cannot be used as switch case labels; compare them with if/else
   * instead.
   */
  public static int userGuide_item_workouts1 = 2131954830;

  public static int userGuide_item_workouts2 = 2131954831;

  public static int userGuide_item_workouts3 = 2131954832;

  public static int userGuide_item_workouts4 = 2131954833;

  /**
   * There are five lesson items but only four each for workouts, plans and poolSwim. A loop over
   * these groups cannot assume a shared length.
   */
  public static int userGuide_item_lesson1 = 2131954812;

  public static int userGuide_item_lesson2 = 2131954813;

  public static int userGuide_item_lesson3 = 2131954814;

  public static int userGuide_item_lesson4 = 2131954815;

  public static int userGuide_item_lesson5 = 2131954816;

  public static int userGuide_item_plans1 = 2131954822;

  public static int userGuide_item_plans2 = 2131954823;

  public static int userGuide_item_plans3 = 2131954824;

  public static int userGuide_item_plans4 = 2131954825;

  public static int userGuide_item_poolSwim1 = 2131954826;

  public static int userGuide_item_poolSwim2 = 2131954827;

  public static int userGuide_item_poolSwim3 = 2131954828;

  public static int userGuide_item_poolSwim4 = 2131954829;

  /**
   * openWater has five items like lesson, ending at 2131954821, just before plans1 at 2131954822.
   */
  public static int userGuide_item_openWater1 = 2131954817;

  public static int userGuide_item_openWater2 = 2131954818;

  public static int userGuide_item_openWater3 = 2131954819;

  public static int userGuide_item_openWater4 = 2131954820;

  public static int userGuide_item_openWater5 = 2131954821;

  /**
   * Each userGuide_title_ field heads the item group with the same stem. Their ids follow the same
   * alphabetical order, 2131954834 for lessons through 2131954838 for workouts, even though
   * openWater is declared fourth.
   */
  public static int userGuide_title_lessons = 2131954834;

  public static int userGuide_title_plans = 2131954836;

  public static int userGuide_title_poolSwim = 2131954837;

  public static int userGuide_title_openWater = 2131954835;

  public static int userGuide_title_workouts = 2131954838;

  /**
   * description is declared before title but has the lower id, 2131954810 against 2131954811,
   * again because of name order.
   */
  public static int userGuide_intervalScreen_description = 2131954810;

  public static int userGuide_intervalScreen_title = 2131954811;

  /**
   * hr_title is 2131954809 and hr_support is 2131954808, the reverse of declaration order.
   */
  public static int userGuide_hr_title = 2131954809;

  public static int userGuide_hr_support = 2131954808;

  public static int user_list_unknown_name = 2131954839;

  public static int view_all_activities_no_activities = 2131954845;

  public static int view_profile_activities_button = 2131954846;

  /**
   * view_profile_time sits at 2131954865, after every view_profile_stats_ entry, because "time"
   * sorts after "stats". Declaring it next to distance does not change that.
   */
  public static int view_profile_time = 2131954865;

  public static int view_profile_distance = 2131954847;

  public static int view_profile_private_title = 2131954848;

  public static int view_profile_stats = 2131954849;

  public static int view_profile_stats_all_time = 2131954850;

  /**
   * year_to_date is 2131954864 while all_time is 2131954850. The two ranges are far apart although
   * both are period labels for the same stats.
   */
  public static int view_profile_stats_year_to_date = 2131954864;

  public static int view_profile_stats_most_frequent_stroke = 2131954854;

  public static int view_profile_stats_moving_time = 2131954855;

  public static int view_profile_stats_swim = 2131954860;

  public static int view_profile_stats_workouts = 2131954863;

  public static int view_profile_stats_plans = 2131954856;

  public static int view_profile_stats_weekly = 2131954861;

  public static int view_profile_stats_recentWorkout = 2131954859;

  public static int view_profile_stats_recentPlan = 2131954858;

  public static int view_profile_stats_plansCompleted = 2131954857;

  public static int view_profile_stats_longestWorkout = 2131954851;

  public static int view_profile_stats_workoutCompleted = 2131954862;

  public static int view_profile_stats_medalsEarned = 2131954853;

  public static int view_profile_stats_medalCollection = 2131954852;

  /**
   * The weekly_activity ids run total_distance, then last_week, then this_week (2131954866,
   * 2131954867, 2131954868), not in declaration order.
   */
  public static int view_profile_weekly_activity_total_distance = 2131954866;

  public static int view_profile_weekly_activity_total_time_this_week = 2131954868;

  public static int view_profile_weekly_activity_total_time_last_week = 2131954867;

  public static int view_profile_weekly_goals_met = 2131954869;

  public static int verify_email_change_email = 2131954842;

  public static int verify_email_description = 2131954843;

  public static int verify_email_resend_verification = 2131954844;

  /**
   * Each dialog here has title, content and ready labels. The ids follow name order: content
   * 2131954870, ready 2131954871, title 2131954872.
   */
  public static int quavoRo_initialDialog_title = 2131954872;

  public static int quavoRo_initialDialog_content = 2131954870;

  public static int quavoRo_initialDialog_ready = 2131954871;

  public static int quavoRo_title = 2131954903;

  /**
   * Every numbered step has title, content and button fields. Only steps 3 and 5 add a
   * content_missingApp variant, and only step 4 adds bottom_text. Code that builds steps by number
   * has to handle those extra fields for just those steps.
   */
  public static int quavoRo_step1_title = 2131954881;

  public static int quavoRo_step1_content = 2131954880;

  public static int quavoRo_step1_button = 2131954879;

  public static int quavoRo_step2_title = 2131954884;

  public static int quavoRo_step2_content = 2131954883;

  public static int quavoRo_step2_button = 2131954882;

  public static int quavoRo_step3_title = 2131954888;

  public static int quavoRo_step3_content = 2131954886;

  /**
   * This is an alternative to step3_content, for the case its name describes. Both exist side by
   * side.
   */
  public static int quavoRo_step3_content_missingApp = 2131954887;

  public static int quavoRo_step3_button = 2131954885;

  public static int quavoRo_step4_title = 2131954892;

  public static int quavoRo_step4_content = 2131954891;

  public static int quavoRo_step4_button = 2131954890;

  /**
   * step4_bottom_text is the lowest step 4 id, 2131954889, because "bottom" sorts before "button".
   */
  public static int quavoRo_step4_bottom_text = 2131954889;

  public static int quavoRo_step5_title = 2131954896;

  public static int quavoRo_step5_content = 2131954894;

  /**
   * This is the missingApp counterpart of step5_content, matching the pair under step 3.
   */
  public static int quavoRo_step5_content_missingApp = 2131954895;

  public static int quavoRo_step5_button = 2131954893;

  public static int quavoRo_step6_title = 2131954899;

  public static int quavoRo_step6_content = 2131954898;

  public static int quavoRo_step6_button = 2131954897;

  public static int quavoRo_step7_title = 2131954902;

  public static int quavoRo_step7_content = 2131954901;

  public static int quavoRo_step7_button = 2131954900;

  /**
   * The network dialog has only title and content. The watch connection dialog below also has
   * cancel, continue and two status labels.
   */
  public static int quavoRo_networkConnectionDialog_title = 2131954876;

  public static int quavoRo_networkConnectionDialog_content = 2131954875;

  public static int quavoRo_watchConnectionDialog_title = 2131954909;

  public static int quavoRo_watchConnectionDialog_content = 2131954905;

  /**
   * statusConnected and statusSearching are the two status texts declared for this dialog; no
   * other status label exists in this class.
   */
  public static int quavoRo_watchConnectionDialog_statusConnected = 2131954907;

  public static int quavoRo_watchConnectionDialog_statusSearching = 2131954908;

  public static int quavoRo_watchConnectionDialog_cancel = 2131954904;

  public static int quavoRo_watchConnectionDialog_continue = 2131954906;

  /**
   * The low battery dialog has content and cancelPairing but no title field.
   */
  public static int quavoRo_lowBatteryDialog_content = 2131954874;

  public static int quavoRo_lowBatteryDialog_cancelPairing = 2131954873;

  public static int quavoRo_noWatchesFound_title = 2131954878;

  public static int quavoRo_noWatchesFound_content = 2131954877;

  public static int quavoRo_calraTix_title = 2131954910;

  /**
   * dravaNia has exactly three numbered steps, step1 to step3 (2131954933 to 2131954935),
   * with the title after them at 2131954936.
   */
  public static int dravaNia_steps_title = 2131954936;

  public static int dravaNia_steps_step1 = 2131954933;

  public static int dravaNia_steps_step2 = 2131954934;

  public static int dravaNia_steps_step3 = 2131954935;

  public static int dravaNia_orientation_title = 2131954931;

  public static int dravaNia_orientation_watchInstructions = 2131954932;

  public static int dravaNia_orientation_correctOrientation = 2131954922;

  public static int dravaNia_orientation_incorrectOrientation = 2131954923;

  /**
   * leftWrist/rightWrist, leftEye/rightEye and leftSide/rightSide are declared in pairs, with
   * bilateral as a third option next to the side pair.
   */
  public static int dravaNia_orientation_leftWrist = 2131954926;

  public static int dravaNia_orientation_rightWrist = 2131954929;

  public static int dravaNia_orientation_leftEye = 2131954924;

  public static int dravaNia_orientation_rightEye = 2131954927;

  public static int dravaNia_orientation_bilateral = 2131954919;

  public static int dravaNia_orientation_leftSide = 2131954925;

  public static int dravaNia_orientation_rightSide = 2131954928;

  public static int dravaNia_orientation_switchNowBtn = 2131954930;

  /**
   * bilateralOrientation and bilateralWatchInstructions are the bilateral counterparts of the
   * title and watchInstructions above.
   */
  public static int dravaNia_orientation_bilateralOrientation = 2131954920;

  public static int dravaNia_orientation_bilateralWatchInstructions = 2131954921;

  public static int dravaNia_breathingPref_title = 2131954915;

  public static int dravaNia_breathingPref_content = 2131954912;

  /**
   * The breathing preference offers bilateral, leftSide and rightSide, the same three choices as
   * the orientation side labels. These are separate fields with separate ids, though.
   */
  public static int dravaNia_breathingPref_bilateral = 2131954911;

  public static int dravaNia_breathingPref_leftSide = 2131954913;

  public static int dravaNia_breathingPref_rightSide = 2131954914;

  public static int dravaNia_done_title = 2131954918;

  public static int dravaNia_done_content = 2131954917;

  public static int dravaNia_done_button = 2131954916;

  public static int watch_searching_title = 2131954944;

  public static int watch_searching_content = 2131954943;

  /**
   * The watch_garmin_ entries cover title, install, name, dataField and unlink, plus an
   * unlinkMessage to go with unlink.
   */
  public static int watch_garmin_title = 2131954940;

  public static int watch_garmin_install = 2131954938;

  public static int watch_garmin_name = 2131954939;

  public static int watch_garmin_dataField = 2131954937;

  public static int watch_garmin_unlink = 2131954941;

  public static int watch_garmin_unlinkMessage = 2131954942;

  public static int web_environment_header = 2131954945;

  public static int weekly_goal_achieved_title = 2131954946;

  public static int workoutAttributes_section_title = 2131954949;

  /**
   * The expand and collapse hints form a pair; collapse has the lower id, 2131954947.
   */
  public static int workoutAttributes_section_expand_accessibility_hint = 2131954948;

  public static int workoutAttributes_section_collapse_accessibility_hint = 2131954947;

  public static int zenlaToDetails_title = 2131954956;

  public static int zenlaToDetails_title_hint = 2131954960;

  public static int zenlaToDetails_title_count = 2131954957;

  /**
   * This is the accessibility variant of title_count. The same base-plus-accessibility pattern
   * repeats for bottom_duration, bottom_totalDistance, set_distance and textBox_count.
   */
  public static int zenlaToDetails_title_count_accessibility = 2131954958;

  public static int zenlaToDetails_title_duplicate = 2131954959;

  public static int zenlaToDetails_button_save = 2131954950;

  public static int zenlaToDetails_dialog_discard_title = 2131954954;

  public static int zenlaToDetails_dialog_discard_message = 2131954953;

  public static int zenlaToDetails_dialog_progress = 2131954955;

  public static int zenlaToDetails_button_saveImported = 2131954951;

  public static int zenlaToDetails_button_saveImportedText = 2131954952;

  public static int zenlaToDetails_toolbarTitle = 2131954961;

  public static int zenlaToDuplicate_dialogTitle = 2131954965;

  public static int zenlaToDuplicate_dialogDescription = 2131954964;

  public static int zenlaToDuplicate_close_warning_title = 2131954963;

  public static int zenlaToDuplicate_close_warning_message = 2131954962;

  public static int zenlaToEdit_close_warning_title = 2131954967;

  public static int zenlaToEdit_close_warning_message = 2131954966;

  public static int zenlaTo_set_accessibility_hint = 2131955004;

  public static int zenlaTo_set_description = 2131955008;

  public static int zenlaTo_set_edit = 2131955011;

  public static int zenlaTo_set_addSubsetButton = 2131955007;

  public static int zenlaTo_set_addRest_message = 2131955005;

  public static int zenlaTo_set_addRest_title = 2131955006;

  public static int zenlaTo_set_rest_accessibility_hint = 2131955012;

  public static int zenlaTo_set_rest_underText_defined = 2131955013;

  public static int zenlaTo_set_rest_underText_undefined = 2131955014;

  public static int zenlaTo_set_rounds = 2131955015;

  public static int zenlaTo_set_selectType_title = 2131955016;

  public static int zenlaTo_set_distance = 2131955009;

  public static int zenlaTo_set_distance_accessibility = 2131955010;

  public static int zenlaTo_title = 2131955031;

  public static int zenlaTo_draft = 2131955000;

  public static int zenlaTo_top_learnMore = 2131955032;

  public static int zenlaTo_top_text = 2131955033;

  public static int zenlaTo_close_warning_message = 2131954976;

  public static int zenlaTo_close_warning_title = 2131954977;

  public static int zenlaTo_bottom_addSetButton = 2131954968;

  /**
   * maxSetsText is declared after addSetButton, but its id, 2131954971, comes after both duration
   * ids.
   */
  public static int zenlaTo_bottom_maxSetsText = 2131954971;

  public static int zenlaTo_bottom_duration = 2131954969;

  public static int zenlaTo_bottom_duration_accessibility = 2131954970;

  public static int zenlaTo_bottom_totalDistance = 2131954972;

  public static int zenlaTo_bottom_totalDistance_accessibility = 2131954973;

  public static int zenlaTo_emptySet_dialogTitle = 2131955002;

  public static int zenlaTo_emptySet_dialogDescription = 2131955001;

  public static int zenlaTo_carousel_cta_createWorkout = 2131954974;

  public static int zenlaTo_carousel_cta_done = 2131954975;

  public static int zenlaTo_subset_rest = 2131955021;

  public static int zenlaTo_subset_rest_undefined = 2131955023;

  public static int zenlaTo_subset_accessibility = 2131955018;

  public static int zenlaTo_subset_accessibility_hint = 2131955019;

  public static int zenlaTo_subset_stroke_accessibility = 2131955024;

  public static int zenlaTo_subset_stroke_accessibility_hint = 2131955025;

  /**
   * maxSubsets sits at 2131955020, between the subset accessibility ids and subset_rest, because
   * of name order.
   */
  public static int zenlaTo_subset_maxSubsets = 2131955020;

  public static int zenlaTo_subset_restAfter_accessibility = 2131955022;

  public static int zenlaTo_distanceLimit_dialogTitle = 2131954999;

  public static int zenlaTo_distanceLimit_dialogDescription = 2131954998;

  public static int zenlaTo_menu_nextButton = 2131955003;

  public static int zenlaTo_textBox_title = 2131955029;

  public static int zenlaTo_textBox_title_hint = 2131955030;

  public static int zenlaTo_textBox_count = 2131955027;

  public static int zenlaTo_textBox_count_accessibility = 2131955028;

  public static int zenlaTo_textBox_coachMarkMessage = 2131955026;

  /**
   * drillName and drillLabel each have a hint, a count and three errors: existingDrill,
   * existingStroke and empty. Validation messages should be picked from the matching field's own
   * set.
   */
  public static int zenlaTo_customDrill_drillName = 2131954987;

  public static int zenlaTo_customDrill_drillName_hint = 2131954992;

  public static int zenlaTo_customDrill_drillName_count = 2131954988;

  /**
   * existingDrillError and existingStrokeError are distinct messages for the two kinds of name
   * clash.
   */
  public static int zenlaTo_customDrill_drillName_existingDrillError = 2131954990;

  public static int zenlaTo_customDrill_drillName_existingStrokeError = 2131954991;

  public static int zenlaTo_customDrill_drillName_emptyError = 2131954989;

  public static int zenlaTo_customDrill_drillLabel = 2131954981;

  public static int zenlaTo_customDrill_drillLabel_hint = 2131954986;

  public static int zenlaTo_customDrill_drillLabel_count = 2131954982;

  public static int zenlaTo_customDrill_drillLabel_existingDrillError = 2131954984;

  public static int zenlaTo_customDrill_drillLabel_existingStrokeError = 2131954985;

  public static int zenlaTo_customDrill_drillLabel_emptyError = 2131954983;

  public static int zenlaTo_customDrill_deleteDrill = 2131954980;

  public static int zenlaTo_customDrill_deleteDialog_title = 2131954979;

  public static int zenlaTo_customDrill_deleteDialog_message = 2131954978;

  public static int zenlaTo_customDrill_editDrill_title = 2131954994;

  public static int zenlaTo_customDrill_editDrill_description = 2131954993;

  public static int zenlaTo_customDrill_updateDialog_title = 2131954996;

  public static int zenlaTo_customDrill_updateDialog_message = 2131954995;

  public static int zenlaTo_customDrill_updateDialog_update = 2131954997;

  /**
   * shortCourseLabel_content has no matching title field in this group.
   */
  public static int zenlaTo_shortCourseLabel_content = 2131955017;

  public static int workoutDetails_allPoolLengthLabel_title = 2131955035;

  public static int workoutDetails_allPoolLengthLabel_content = 2131955034;

  public static int workoutDetails_createdBy = 2131955054;

  public static int workoutDetails_createdBy_name = 2131955055;

  public static int workoutDetails_lastSwum = 2131955110;

  public static int workoutDetails_notAvailableDialog_title = 2131955118;

  public static int workoutDetails_notAvailableDialog_description = 2131955117;

  public static int workoutDetails_importedWorkout_private = 2131955109;

  public static int workoutDetails_customWorkout_private = 2131955061;

  public static int workoutDetails_customWorkoutEdited_title = 2131955057;

  public static int workoutDetails_customWorkoutEdited_message = 2131955056;

  public static int workoutDetails_customWorkout_learnMore = 2131955060;

  public static int workoutDetails_shareWorkoutDialog_message = 2131955128;

  public static int workoutDetails_description_title = 2131955066;

  public static int workoutDetails_customWorkout_description_title = 2131955059;

  public static int workoutDetails_deleteDialog_title = 2131955065;

  public static int workoutDetails_deleteDialog_description = 2131955064;

  public static int workoutDetails_deleteAndRemoveDialog_title = 2131955063;

  public static int workoutDetails_deleteAndRemoveDialog_description = 2131955062;

  public static int workoutDetails_removeDialog_title = 2131955120;

  public static int workoutDetails_removeDialog_description = 2131955119;

  public static int workoutDetails_category_accessibility = 2131955037;

  /**
   * The fifteen category labels include custom at 2131955041. The accessibility label at
   * 2131955037 sits just below them.
   */
  public static int workoutDetails_category_freestyle = 2131955044;

  public static int workoutDetails_category_backstroke = 2131955038;

  public static int workoutDetails_category_breaststroke = 2131955039;

  public static int workoutDetails_category_butterfly = 2131955040;

  public static int workoutDetails_category_kick = 2131955045;

  public static int workoutDetails_category_testSet = 2131955052;

  public static int workoutDetails_category_speed = 2131955049;

  public static int workoutDetails_category_pace = 2131955046;

  public static int workoutDetails_category_endurance = 2131955043;

  public static int workoutDetails_category_distance = 2131955042;

  public static int workoutDetails_category_sprint = 2131955050;

  public static int workoutDetails_category_technique = 2131955051;

  public static int workoutDetails_category_power = 2131955047;

  public static int workoutDetails_category_recovery = 2131955048;

  public static int workoutDetails_category_custom = 2131955041;

  public static int workoutDetails_setsErrorDialog_title = 2131955127;

  public static int workoutDetails_setsErrorDialog_message = 2131955126;

  public static int workoutDetails_equipment_title = 2131955077;

  /**
   * noEquipment (2131955073) is declared after the six equipment items but falls between kickboard
   * and paddles by id.
   */
  public static int workoutDetails_equipment_band = 2131955069;

  public static int workoutDetails_equipment_fins = 2131955070;

  public static int workoutDetails_equipment_kickboard = 2131955072;

  public static int workoutDetails_equipment_paddles = 2131955074;

  public static int workoutDetails_equipment_pullBuoy = 2131955075;

  public static int workoutDetails_equipment_snorkel = 2131955076;

  public static int workoutDetails_equipment_noEquipment = 2131955073;

  public static int workoutDetails_equipment_info_accessibility = 2131955071;

  public static int workoutDetails_bookmark_coachMark_message = 2131955036;

  /**
   * The gogglesToggle fields cover states from default through synced, with title the highest at
   * 2131955099. syncPending, syncing and syncInProgress are three separate labels.
   */
  public static int workoutDetails_gogglesToggle_title = 2131955099;

  public static int workoutDetails_gogglesToggle_default = 2131955088;

  public static int workoutDetails_gogglesToggle_noBluetooth = 2131955090;

  public static int workoutDetails_gogglesToggle_noInternet = 2131955092;

  public static int workoutDetails_gogglesToggle_obmeNix = 2131955091;

  public static int workoutDetails_gogglesToggle_syncPending = 2131955096;

  public static int workoutDetails_gogglesToggle_syncing = 2131955098;

  public static int workoutDetails_gogglesToggle_syncInProgress = 2131955095;

  public static int workoutDetails_gogglesToggle_updateRequired = 2131955100;

  public static int workoutDetails_gogglesToggle_genericError_retry = 2131955089;

  public static int workoutDetails_gogglesToggle_removing = 2131955093;

  public static int workoutDetails_gogglesToggle_synced = 2131955097;

  public static int workoutDetails_gogglesToggle_resubscribe = 2131955094;

  public static int workoutDetails_firstCreation_moreOptions_coachMark_message = 2131955078;

  public static int workoutDetails_neverSubscribedBanner_message = 2131955114;

  public static int workoutDetails_editButton_coachMark_title = 2131955068;

  public static int workoutDetails_editButton_coachMark_message = 2131955067;

  public static int workoutDetails_howToRead_content = 2131955108;

  public static int workoutDetails_chooser_title = 2131955053;

  public static int workoutDetails_reportWorkoutDialog_title = 2131955124;

  public static int workoutDetails_reportWorkoutDialog_message = 2131955123;

  public static int workoutDetails_reportSuccess_message = 2131955122;

  public static int workoutDetails_menu_duplicateWorkout = 2131955112;

  public static int workoutDetails_menu_shareWorkout = 2131955113;

  public static int workoutDetails_menu_deleteAndRemoveWorkout = 2131955111;

  public static int workoutDetails_saveToGoggles_buttonText = 2131955125;

  public static int workoutDetails_removeFromGoggles_buttonText = 2131955121;

  public static int workoutDetails_nonSubTile_title = 2131955116;

  public static int workoutDetails_nonSubTile_button = 2131955115;

  public static int workoutDetails_header_accessibility = 2131955107;

  public static int workoutDetails_customWorkout_carouselCta = 2131955058;

  /**
   * focusMode and calvoZoSkills below are not aligned one for one. focusMode has timeToNeutral,
   * calvoZoSkills has none, and the names differ, as in peakHeadRoll against peakRoll and
   * intervalPacing against intPacing.
   */
  public static int workoutDetails_focusMode_title = 2131955086;

  public static int workoutDetails_focusMode_topPriority = 2131955087;

  public static int workoutDetails_focusMode_peakHeadRoll = 2131955083;

  public static int workoutDetails_focusMode_intervalPacing = 2131955082;

  public static int workoutDetails_focusMode_setPacing = 2131955084;

  public static int workoutDetails_focusMode_headPitch = 2131955079;

  public static int workoutDetails_focusMode_timeToNeutral = 2131955085;

  public static int workoutDetails_focusMode_infoDialog_title = 2131955081;

  public static int workoutDetails_focusMode_infoDialog_desc = 2131955080;

  /**
   * calvoZoSkills_none has no focusMode counterpart. Any mapping between the two groups has to
   * handle it separately.
   */
  public static int workoutDetails_calvoZoSkills_none = 2131955103;

  public static int workoutDetails_calvoZoSkills_topPriority = 2131955106;

  public static int workoutDetails_calvoZoSkills_peakRoll = 2131955104;

  public static int workoutDetails_calvoZoSkills_headPitch = 2131955101;

  public static int workoutDetails_calvoZoSkills_intPacing = 2131955102;

  public static int workoutDetails_calvoZoSkills_setPacing = 2131955105;
}
