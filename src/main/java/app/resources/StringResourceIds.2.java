package app.resources;

// String resource ID constants, running from the allWorkouts entries through the equipmentInstructions entries.
public abstract class StringResourceIds {
    /**
     * The fields are static but not final, so none is a compile-time constant. A value can't serve
     * as a switch case label or an annotation argument, and each read fetches the field at run
     * time instead of copying the number into the caller. The class is abstract and has only
     * static fields, so it is read as StringResourceIds.name without an instance. Every value is
     * distinct; if two names shared one, they would resolve to the same entry.
     */
    public static int allWorkouts_filterType_duration_ninetyPlus = 2131951962;
    public static int allWorkouts_filterType_duration_seventyNinety = 2131951963;
    public static int allWorkouts_filterType_duration_sixtySeventy = 2131951964;
    public static int allWorkouts_filterType_duration_thirtyForty = 2131951965;
    public static int allWorkouts_filterType_duration_title = 2131951966;
    public static int allWorkouts_filterType_duration_twentyThirty = 2131951967;
    /**
     * zeroTwenty is the shortest duration range but has the highest of the seven duration ids
     * (2131951962 to 2131951968). Ids follow name order, so sorting ascending yields ninetyPlus,
     * seventyNinety, sixtySeventy, thirtyForty, title, twentyThirty, zeroTwenty. Display order has
     * to come from somewhere other than the id.
     */
    public static int allWorkouts_filterType_duration_zeroTwenty = 2131951968;
    public static int allWorkouts_filterType_equipmentDesc = 2131951969;
    public static int allWorkouts_filterType_equipmentTitle = 2131951970;
    /**
     * Names are ordered by character code, not by word. calvoZoSkillsMode_dialogTitle comes
     * before calvoZoSkills_desc because 'M' (77) is lower than '_' (95). The same rule puts
     * allWorkouts_sortSheetButton_apply and every sortType entry between allWorkouts_sort and
     * allWorkouts_sort_title. It also puts autoSyncSetting_* ahead of auto_sync_popup_option.
     */
    public static int allWorkouts_filterType_calvoZoSkillsMode_dialogTitle = 2131951971;
    public static int allWorkouts_filterType_calvoZoSkills_desc = 2131951972;
    public static int allWorkouts_filterType_calvoZoSkills_dialogDescription = 2131951973;
    public static int allWorkouts_filterType_calvoZoSkills_headPitch = 2131951974;
    public static int allWorkouts_filterType_calvoZoSkills_intPacing = 2131951975;
    public static int allWorkouts_filterType_calvoZoSkills_intervalPacing = 2131951976;
    public static int allWorkouts_filterType_calvoZoSkills_noSkillModes = 2131951977;
    public static int allWorkouts_filterType_calvoZoSkills_none = 2131951978;
    public static int allWorkouts_filterType_calvoZoSkills_peakHeadRoll = 2131951979;
    public static int allWorkouts_filterType_calvoZoSkills_peakRoll = 2131951980;
    public static int allWorkouts_filterType_calvoZoSkills_setPacing = 2131951981;
    public static int allWorkouts_filterType_calvoZoSkills_title = 2131951982;
    public static int allWorkouts_filterType_calvoZoSkills_topPriority = 2131951983;
    public static int allWorkouts_filterType_intensity = 2131951984;
    public static int allWorkouts_filterType_intensityDesc = 2131951985;
    public static int allWorkouts_filterType_intensityTitle = 2131951986;
    /**
     * The interval lengths follow the same name order: anyLength, desc, fifty, fiveHundred,
     * fourHundred, oneHundred, oneHundredFifty, oneThousand, oneThousandFiveHundred, threeHundred,
     * title, twentyFive, twoHundred. Sorting by id therefore does not sort by distance.
     */
    public static int allWorkouts_filterType_longestInterval_anyLength = 2131951987;
    public static int allWorkouts_filterType_longestInterval_desc = 2131951988;
    public static int allWorkouts_filterType_longestInterval_fifty = 2131951989;
    public static int allWorkouts_filterType_longestInterval_fiveHundred = 2131951990;
    public static int allWorkouts_filterType_longestInterval_fourHundred = 2131951991;
    public static int allWorkouts_filterType_longestInterval_oneHundred = 2131951992;
    public static int allWorkouts_filterType_longestInterval_oneHundredFifty = 2131951993;
    public static int allWorkouts_filterType_longestInterval_oneThousand = 2131951994;
    public static int allWorkouts_filterType_longestInterval_oneThousandFiveHundred = 2131951995;
    public static int allWorkouts_filterType_longestInterval_threeHundred = 2131951996;
    /**
     * The title id 2131951997 sits inside the run of interval options, 2131951987 to 2131951999. A
     * loop from the lowest option id to the highest would also pick up the title. The duration
     * title 2131951966 sits among its options the same way.
     */
    public static int allWorkouts_filterType_longestInterval_title = 2131951997;
    public static int allWorkouts_filterType_longestInterval_twentyFive = 2131951998;
    public static int allWorkouts_filterType_longestInterval_twoHundred = 2131951999;
    public static int allWorkouts_filterType_multipleDrills = 2131952000;
    public static int allWorkouts_filterType_multipleEquipment = 2131952001;
    public static int allWorkouts_filterType_multipleCalvoZoSkills = 2131952002;
    public static int allWorkouts_filterType_multipleSelection = 2131952003;
    public static int allWorkouts_filterType_multipleStrokes = 2131952004;
    public static int allWorkouts_filterType_notSwumBefore = 2131952005;
    public static int allWorkouts_filterType_poolSize_desc = 2131952006;
    public static int allWorkouts_filterType_poolSize_dialogDescription = 2131952007;
    /**
     * fifty (2131952008) comes before twentyFive (2131952010), with title between them. The larger
     * pool size has the lower id.
     */
    public static int allWorkouts_filterType_poolSize_fifty = 2131952008;
    public static int allWorkouts_filterType_poolSize_title = 2131952009;
    public static int allWorkouts_filterType_poolSize_twentyFive = 2131952010;
    public static int allWorkouts_filterType_strokeDesc = 2131952011;
    public static int allWorkouts_filterType_strokeTitle = 2131952012;
    public static int allWorkouts_filterType_swumBefore = 2131952013;
    public static int allWorkouts_noWorkoutsFound_description = 2131952014;
    public static int allWorkouts_noWorkoutsFound_title = 2131952015;
    public static int allWorkouts_sort = 2131952016;
    public static int allWorkouts_sortSheetButton_apply = 2131952017;
    public static int allWorkouts_sortType_alphabetical = 2131952018;
    public static int allWorkouts_sortType_distance = 2131952019;
    public static int allWorkouts_sortType_intensity = 2131952020;
    public static int allWorkouts_sortType_recommended = 2131952021;
    public static int allWorkouts_sortType_recommendedDesc = 2131952022;
    public static int allWorkouts_sort_title = 2131952023;
    public static int allWorkouts_title = 2131952024;
    /**
     * No field holds 2131952025 or 2131952026, so the ids are not contiguous. The field count
     * can't be worked out from the first and last id. From 2131951962 to 2131952364 there are 403
     * possible values, but this class declares only 336 fields.
     */
    public static int app_name = 2131952027;
    public static int auth_sign_in = 2131952029;
    public static int auth_sign_in_link = 2131952030;
    /**
     * The seven bullets are consecutive, 2131952031 to 2131952037. bullet1 + (n - 1) gives bullet
     * n only for n from 1 to 7. One step further, 2131952038, is description1.
     */
    public static int autoSyncSetting_moreInfo_bullet1 = 2131952031;
    public static int autoSyncSetting_moreInfo_bullet2 = 2131952032;
    public static int autoSyncSetting_moreInfo_bullet3 = 2131952033;
    public static int autoSyncSetting_moreInfo_bullet4 = 2131952034;
    public static int autoSyncSetting_moreInfo_bullet5 = 2131952035;
    public static int autoSyncSetting_moreInfo_bullet6 = 2131952036;
    public static int autoSyncSetting_moreInfo_bullet7 = 2131952037;
    public static int autoSyncSetting_moreInfo_description1 = 2131952038;
    public static int autoSyncSetting_moreInfo_title1 = 2131952039;
    public static int autoSyncSetting_state_paused = 2131952040;
    public static int auto_sync_popup_option = 2131952041;
    /**
     * The response types are listed alphabetically, from commandResponse (2131952042) to
     * writeResponse (2131952049). The distance from the first id therefore says nothing about any
     * ordinal of the type it labels.
     */
    public static int bleResponseType_commandResponse = 2131952042;
    public static int bleResponseType_dataResponse = 2131952043;
    public static int bleResponseType_fileResponse = 2131952044;
    public static int bleResponseType_indeterminateResponse = 2131952045;
    public static int bleResponseType_invalid = 2131952046;
    public static int bleResponseType_none = 2131952047;
    public static int bleResponseType_writeNoResponse = 2131952048;
    public static int bleResponseType_writeResponse = 2131952049;
    /**
     * Six values, 2131952050 to 2131952055, lie unused between bleResponseType_writeResponse and
     * this field.
     */
    public static int bttn_no_goggles_purchase = 2131952056;
    public static int bttn_settings_about = 2131952057;
    public static int bttn_settings_blockedUsers = 2131952058;
    public static int bttn_settings_deleteAccount = 2131952059;
    public static int bttn_settings_export = 2131952060;
    public static int bttn_settings_externalServices = 2131952061;
    public static int bttn_settings_evnoTor = 2131952062;
    public static int bttn_settings_logout = 2131952063;
    public static int bttn_settings_notificationSettings = 2131952064;
    public static int bttn_settings_privacySettings = 2131952065;
    public static int bttn_settings_alleNorDetection = 2131952066;
    public static int bttn_settings_subscription = 2131952067;
    public static int cancel_registration_dialog_message = 2131952075;
    public static int cancel_registration_dialog_title = 2131952076;
    public static int change_pw_current_pw = 2131952077;
    public static int change_pw_forgot_pw = 2131952078;
    public static int change_pw_forgot_pw_question = 2131952079;
    public static int change_pw_new_pw = 2131952080;
    public static int change_pw_new_pw_confirm = 2131952081;
    public static int change_pw_no_match_err = 2131952082;
    public static int change_pw_reset_message = 2131952083;
    public static int change_pw_reset_title = 2131952084;
    public static int change_pw_same_pws_err = 2131952085;
    public static int client_id = 2131952090;
    public static int client_secret = 2131952091;
    public static int collections_more_totalPlans = 2131952094;
    public static int collections_more_totalWorkouts = 2131952095;
    public static int collections_seeAll = 2131952096;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131952097;
    /**
     * This is the widest gap in the class. 2131952139 - 2131952097 = 42, so 41 values between
     * com_google_firebase_crashlytics_mapping_file_id and this field belong to no name here.
     */
    public static int completedPlan_completedWorkoutFeed_Header = 2131952139;
    public static int completedPlan_popup_bronzeMedal = 2131952140;
    public static int completedPlan_popup_button = 2131952141;
    public static int completedPlan_popup_goldMedal = 2131952142;
    public static int completedPlan_popup_silverMedal = 2131952143;
    public static int completedPlan_popup_text_planCompleted = 2131952144;
    public static int completedPlan_popup_text_planFinished = 2131952145;
    public static int completedPlan_popup_title_planCompleted = 2131952146;
    public static int completedPlan_popup_title_planFinished = 2131952147;
    public static int completedPlan_progressChart_completedWorkout = 2131952148;
    public static int completedPlan_progressChart_completedWorkouts = 2131952149;
    public static int completedPlan_progressChart_planFinished = 2131952150;
    public static int dordeMexService_description_finalSurge = 2131952151;
    public static int dordeMexService_description_garmin = 2131952152;
    public static int dordeMexService_description_strava = 2131952153;
    public static int dordeMexService_description_trainingPeaks = 2131952154;
    public static int dordeMexService_description_tridot = 2131952155;
    public static int dordeMexService_description_wahoo = 2131952156;
    public static int dordeMexService_header_finalSurge = 2131952157;
    public static int dordeMexService_header_garmin = 2131952158;
    public static int dordeMexService_header_strava = 2131952159;
    public static int dordeMexService_header_trainingPeaks = 2131952160;
    public static int dordeMexService_header_tridot = 2131952161;
    public static int dordeMexService_header_wahoo = 2131952162;
    public static int dordeMexService_plus = 2131952163;
    public static int dordeMexService_toolbarTitle_finalSurge = 2131952164;
    public static int dordeMexService_toolbarTitle_garmin = 2131952165;
    public static int dordeMexService_toolbarTitle_strava = 2131952166;
    public static int dordeMexService_toolbarTitle_trainingPeaks = 2131952167;
    public static int dordeMexService_toolbarTitle_tridot = 2131952168;
    public static int dordeMexService_toolbarTitle_wahoo = 2131952169;
    public static int contact_invite_users_title = 2131952170;
    public static int contact_invite_users_title_accessibility = 2131952171;
    public static int contact_users_permission_title = 2131952172;
    public static int contact_users_title = 2131952173;
    public static int contact_users_title_accessibility = 2131952174;
    public static int create_club_text = 2131952176;
    public static int create_profile_description = 2131952177;
    public static int create_profile_firstName = 2131952178;
    public static int create_profile_firstName_error = 2131952179;
    public static int create_profile_lastName = 2131952180;
    public static int create_profile_lastName_error = 2131952181;
    public static int create_profile_title = 2131952182;
    public static int customWorkoutDetails_text_notAvailable = 2131952183;
    public static int customWorkouts_empty_buttonText = 2131952184;
    public static int customWorkouts_empty_description = 2131952185;
    public static int customWorkouts_empty_title = 2131952186;
    public static int customWorkouts_lapsedBanner_message = 2131952187;
    public static int customWorkouts_neverSubscribedBanner_message = 2131952188;
    public static int customWorkouts_neverSubscribedBanner_title = 2131952189;
    public static int customWorkouts_title = 2131952190;
    public static int dashboardOnboarding_button_existing = 2131952191;
    /**
     * The three descriptions are consecutive, 2131952192 to 2131952194, and so are the three
     * titles, 2131952195 to 2131952197. Title n is description n + 3 only because the groups have
     * the same length. button_existing sorts ahead of both groups.
     */
    public static int dashboardOnboarding_description_existing1 = 2131952192;
    public static int dashboardOnboarding_description_existing2 = 2131952193;
    public static int dashboardOnboarding_description_existing3 = 2131952194;
    public static int dashboardOnboarding_title_existing1 = 2131952195;
    public static int dashboardOnboarding_title_existing2 = 2131952196;
    public static int dashboardOnboarding_title_existing3 = 2131952197;
    public static int dashboardTab_title_coach = 2131952198;
    /**
     * An accessibility entry sits right after its base entry, but its id can't be derived by
     * adding 1. dashboardTab_title_ota (2131952206) has no accessibility entry, so 2131952206 + 1
     * is dashboardTab_title_syncing.
     */
    public static int dashboardTab_title_coach_accessibility = 2131952199;
    public static int dashboardTab_title_feed = 2131952200;
    public static int dashboardTab_title_feed_accessibility = 2131952201;
    public static int dashboardTab_title_goggles = 2131952202;
    public static int dashboardTab_title_goggles_accessibility = 2131952203;
    public static int dashboardTab_title_home = 2131952204;
    public static int dashboardTab_title_home_accessibility = 2131952205;
    public static int dashboardTab_title_ota = 2131952206;
    public static int dashboardTab_title_syncing = 2131952207;
    public static int dashboardTab_title_workouts = 2131952208;
    public static int dashboardTab_title_workouts_accessibility = 2131952209;
    public static int day_friday = 2131952210;
    /**
     * Each one-letter day entry is its full day plus 1 here. The days still run alphabetically,
     * from friday (2131952210) to wednesday (2131952223), so the ids give neither week order nor a
     * fixed first day. Each day has to be mapped by name.
     */
    public static int day_friday_f = 2131952211;
    public static int day_monday = 2131952212;
    public static int day_monday_m = 2131952213;
    public static int day_saturday = 2131952214;
    public static int day_saturday_s = 2131952215;
    public static int day_sunday = 2131952216;
    public static int day_sunday_s = 2131952217;
    public static int day_thursday = 2131952218;
    public static int day_thursday_t = 2131952219;
    public static int day_tuesday = 2131952220;
    public static int day_tuesday_t = 2131952221;
    public static int day_wednesday = 2131952222;
    public static int day_wednesday_w = 2131952223;
    public static int decline_user_request = 2131952224;
    public static int default_notification_channel_id = 2131952226;
    public static int default_profile_bio = 2131952228;
    public static int default_profile_limit = 2131952229;
    public static int default_web_client_id = 2131952230;
    public static int deleteAccount_button = 2131952231;
    public static int deleteAccount_genericError_desc = 2131952232;
    public static int deleteAccount_genericError_title = 2131952233;
    public static int deleteAccount_request_desc = 2131952234;
    public static int deleteAccount_request_desc2 = 2131952235;
    public static int deleteAccount_request_optionDesc = 2131952236;
    public static int deleteAccount_request_optionTitle = 2131952237;
    public static int deleteAccount_request_tile = 2131952238;
    public static int deleteAccount_success_desc = 2131952239;
    public static int deleteAccount_success_note = 2131952240;
    public static int deleteAccount_success_tile = 2131952241;
    public static int dialog_button_enable = 2131952242;
    public static int dialog_button_later = 2131952243;
    public static int dialog_button_nice = 2131952244;
    public static int dialog_button_retry = 2131952245;
    public static int dialog_button_tryAgain = 2131952246;
    public static int dialog_button_update_now = 2131952247;
    public static int dialog_enable_bluetooth_message = 2131952248;
    public static int dialog_enable_bluetooth_title = 2131952249;
    public static int dialog_hrMetrics_edit_now = 2131952250;
    public static int dialog_hrMetrics_message_oh1 = 2131952251;
    public static int dialog_hrMetrics_message_sense = 2131952252;
    public static int dialog_hrMetrics_title = 2131952253;
    public static int dialog_incompleteSwim_learnMore = 2131952254;
    public static int dialog_incompleteSwim_message = 2131952255;
    public static int dialog_incompleteSwim_title = 2131952256;
    public static int dialog_low_battery_message = 2131952257;
    public static int dialog_low_battery_title = 2131952258;
    public static int dialog_oobeUpdateComplete_content1 = 2131952259;
    public static int dialog_oobeUpdateComplete_content2 = 2131952260;
    public static int dialog_oobeUpdateComplete_title = 2131952261;
    public static int dialog_prompt_initial_message = 2131952262;
    public static int dialog_prompt_initial_negative = 2131952263;
    public static int dialog_prompt_initial_positive = 2131952264;
    public static int dialog_prompt_initial_title = 2131952265;
    public static int dialog_prompt_negative = 2131952266;
    public static int dialog_prompt_rate_message = 2131952267;
    public static int dialog_prompt_rate_positive = 2131952268;
    public static int dialog_prompt_rate_title = 2131952269;
    public static int dialog_prompt_support_message = 2131952270;
    public static int dialog_prompt_support_positive = 2131952271;
    public static int dialog_prompt_support_title = 2131952272;
    public static int dialog_software_update_gogglesOff = 2131952273;
    public static int dialog_software_update_message = 2131952274;
    public static int dialog_software_update_syncing = 2131952275;
    public static int dialog_software_update_title = 2131952276;
    public static int dialog_sync_fail_message = 2131952277;
    public static int dialog_sync_fail_title = 2131952278;
    public static int dialog_update_bond_timeout_message = 2131952279;
    public static int dialog_update_bond_timeout_title = 2131952280;
    public static int dialog_update_complete_title = 2131952281;
    public static int dialog_update_failed_message = 2131952282;
    public static int dialog_update_failed_title = 2131952283;
    public static int disclaimer = 2131952284;
    public static int disclaimer_done = 2131952285;
    public static int doubleDash_empty_value = 2131952286;
    /**
     * The drill titles are alphabetical, from catchUp (2131952287) to sixKickSwitch (2131952293).
     * The id says nothing about the order in which drills appear in a workout.
     */
    public static int drillInstructions_title_catchUp = 2131952287;
    public static int drillInstructions_title_dogPaddle = 2131952288;
    public static int drillInstructions_title_fist = 2131952289;
    public static int drillInstructions_title_freestyleKick = 2131952290;
    public static int drillInstructions_title_oneArm = 2131952291;
    public static int drillInstructions_title_sideKick = 2131952292;
    public static int drillInstructions_title_sixKickSwitch = 2131952293;
    public static int syreNix_activation_button_text = 2131952295;
    public static int syreNix_activation_editText_title = 2131952296;
    public static int syreNix_activation_editText_word_count = 2131952297;
    public static int syreNix_activation_text_description = 2131952298;
    public static int syreNix_activation_text_title = 2131952299;
    public static int syreNix_code_invalid = 2131952300;
    public static int syreNix_code_valid = 2131952301;
    public static int syreNix_error_snackbar_text = 2131952302;
    public static int syreNix_invalid_code_support = 2131952303;
    public static int syreNix_invalid_code_title = 2131952304;
    public static int syreNix_subscriptionFail_title = 2131952305;
    public static int editProfile_close_warning_keep_editing = 2131952306;
    public static int editProfile_close_warning_neg_text = 2131952307;
    public static int editProfile_hint_birthdate = 2131952308;
    public static int editProfile_hint_city = 2131952309;
    public static int editProfile_hint_club = 2131952310;
    public static int editProfile_hint_country = 2131952311;
    public static int editProfile_hint_email = 2131952312;
    public static int editProfile_hint_gender = 2131952313;
    public static int editProfile_hint_height = 2131952314;
    public static int editProfile_hint_location = 2131952315;
    public static int editProfile_hint_password = 2131952316;
    public static int editProfile_hint_weight = 2131952317;
    public static int editProfile_incorrectPassword_error = 2131952318;
    public static int editProfile_placeholder_password = 2131952319;
    public static int editProfile_unsaved_changes_negative_text = 2131952320;
    public static int editProfile_unsaved_changes_positive_text = 2131952321;
    public static int editProfile_unsaved_changes_warning_message = 2131952322;
    public static int editProfile_unsaved_changes_warning_title = 2131952323;
    public static int editSetDetails_deleteSet_accessibility_hint = 2131952324;
    public static int editSetDetails_deleteSet_message = 2131952325;
    public static int editSetDetails_deleteSet_title = 2131952326;
    public static int editSetDetails_duplicate = 2131952327;
    public static int editSetDetails_duplicate_accessibility_hint = 2131952328;
    public static int editSetDetails_numberPicker_accessibility_hint = 2131952329;
    public static int editSetDetails_rest = 2131952330;
    public static int editSetDetails_rounds = 2131952331;
    public static int editSetDetails_set_type = 2131952332;
    public static int editSetDetails_title = 2131952333;
    public static int edit_email_confirm_message = 2131952334;
    public static int edit_email_confirm_title = 2131952335;
    public static int edit_email_same_email_err = 2131952336;
    public static int edit_email_verified_message = 2131952337;
    public static int edit_email_verified_title = 2131952338;
    public static int edit_profile_incomplete_message = 2131952339;
    public static int edit_profile_incomplete_title = 2131952340;
    public static int edit_profile_invalid_height = 2131952341;
    public static int edit_profile_invalid_weight = 2131952342;
    public static int edit_profile_select_fName = 2131952343;
    public static int edit_profile_select_lName = 2131952344;
    public static int email_exists_error_message = 2131952345;
    public static int email_hint = 2131952346;
    public static int email_register_button = 2131952347;
    public static int email_sign_in_text = 2131952348;
    public static int empty_string = 2131952349;
    /**
     * The equipment entries are grouped first by section (contentHow, contentNotes, contentWhat)
     * and then by equipment name. The same equipment is therefore six ids apart from one section
     * to the next, for example band at 2131952350, 2131952356 and 2131952362.
     */
    public static int equipmentInstructions_contentHow_band = 2131952350;
    public static int equipmentInstructions_contentHow_fins = 2131952351;
    public static int equipmentInstructions_contentHow_kickboard = 2131952352;
    public static int equipmentInstructions_contentHow_paddles = 2131952353;
    public static int equipmentInstructions_contentHow_pullBuoy = 2131952354;
    public static int equipmentInstructions_contentHow_snorkel = 2131952355;
    public static int equipmentInstructions_contentNotes_band = 2131952356;
    public static int equipmentInstructions_contentNotes_fins = 2131952357;
    public static int equipmentInstructions_contentNotes_kickboard = 2131952358;
    public static int equipmentInstructions_contentNotes_paddles = 2131952359;
    public static int equipmentInstructions_contentNotes_pullBuoy = 2131952360;
    public static int equipmentInstructions_contentNotes_snorkel = 2131952361;
    public static int equipmentInstructions_contentWhat_band = 2131952362;
    public static int equipmentInstructions_contentWhat_fins = 2131952363;
    public static int equipmentInstructions_contentWhat_kickboard = 2131952364;

}
