package app.resources;

// Static string resource identifiers covering goggles, head pitch, heart rate, home tab,
// imported workouts, interval pacing, loading screens, login, messages and related strings.
public abstract class StringResourceIds {
    /**
     * All fields are mutable static ints, not compile-time constants, so javac does not copy the
     * values into callers. Every read fetches the current value, and an assignment anywhere
     * changes it for all later readers. The class is abstract and declares no instance members, so
     * it is only used through these static fields.
     */
    public static int gogglesDashboard_newDashboardDialog_deviceDisconnected = 2131952753;
    public static int gogglesDashboard_newDashboardDialog_title = 2131952754;
    public static int gogglesDashboard_ows_dashboard_title = 2131952755;
    public static int gogglesDashboard_ows_description = 2131952756;
    public static int gogglesDashboard_ows_gps_description = 2131952757;
    public static int gogglesDashboard_ows_gps_title = 2131952758;
    public static int gogglesDashboard_ows_gps_unavailable = 2131952759;
    public static int gogglesDashboard_ows_title = 2131952760;
    public static int gogglesDashboard_ows_unavailable = 2131952761;
    public static int gogglesDashboard_pair = 2131952762;
    public static int gogglesDashboard_pool_title = 2131952763;
    public static int gogglesDashboard_restScreen = 2131952764;
    public static int gogglesDashboard_restScreenDescription = 2131952765;
    public static int gogglesDashboard_swimScreen = 2131952766;
    public static int gogglesDashboard_swimScreenDescription = 2131952767;
    public static int gogglesDashboard_swimScreenOff = 2131952768;
    public static int gogglesDashboard_talreVex_description = 2131952769;
    public static int gogglesDashboard_talreVex_title = 2131952770;
    public static int goggles_advancedSettings_alwaysOnHRTitle = 2131952771;
    public static int goggles_advancedSettings_description = 2131952772;
    public static int goggles_autoSyncSetting_description = 2131952773;
    public static int goggles_autoSyncSetting_lowBatteryWarning = 2131952774;
    public static int goggles_autoSyncSetting_moreInfo = 2131952775;
    public static int goggles_label_new = 2131952776;
    public static int goggles_label_newMetrics = 2131952777;
    public static int goggles_label_updateAvailable = 2131952778;
    public static int goggles_label_updateRequired = 2131952779;
    public static int goggles_label_updated = 2131952780;
    /**
     * Like every field here, this is only a numeric identifier for a string. The key text itself
     * is not in this class and has to be resolved from the identifier at runtime.
     */
    public static int google_api_key = 2131952781;
    public static int google_app_id = 2131952782;
    public static int google_crash_reporting_api_key = 2131952783;
    public static int google_maps_key = 2131952784;
    public static int google_register_button = 2131952785;
    public static int google_server_dev_id = 2131952786;
    public static int google_server_id = 2131952787;
    public static int google_server_staging_id = 2131952788;
    public static int google_sign_in_button = 2131952789;
    public static int google_storage_bucket = 2131952790;
    public static int calvoZo_headPitch_infoDesc = 2131952791;
    public static int calvoZo_headPitch_infoTitle = 2131952792;
    public static int calvoZo_learnMore_intervalPacingTitle = 2131952793;
    public static int calvoZo_learnMore_overall_desc = 2131952794;
    public static int calvoZo_learnMore_overall_pacingDesc = 2131952795;
    public static int calvoZo_learnMore_overall_title = 2131952796;
    public static int calvoZo_learnMore_setPacingTitle = 2131952797;
    public static int calvoZo_learnMore_swim_desc = 2131952798;
    public static int calvoZo_learnMore_swim_formScoreDesc = 2131952799;
    public static int calvoZo_learnMore_swim_pacingDesc = 2131952800;
    public static int calvoZo_learnMore_swim_title = 2131952801;
    public static int calvoZo_scoreDetails_degree = 2131952802;
    public static int calvoZo_scoreDetails_percent = 2131952803;
    public static int headPitch_educationTab_challenges1_slideCorrectionDesc = 2131952804;
    public static int headPitch_educationTab_challenges1_slideCorrectionTitle = 2131952805;
    public static int headPitch_educationTab_challenges1_slideErrorDesc = 2131952806;
    public static int headPitch_educationTab_challenges1_slideErrorTitle = 2131952807;
    public static int headPitch_educationTab_challenges1_title = 2131952808;
    public static int headPitch_educationTab_challenges2_slideCorrectionDesc = 2131952809;
    public static int headPitch_educationTab_challenges2_slideCorrectionTitle = 2131952810;
    public static int headPitch_educationTab_challenges2_slideErrorDesc = 2131952811;
    public static int headPitch_educationTab_challenges2_slideErrorTitle = 2131952812;
    public static int headPitch_educationTab_challenges2_title = 2131952813;
    public static int headPitch_educationTab_challenges3_slideCorrectionDesc = 2131952814;
    public static int headPitch_educationTab_challenges3_slideCorrectionTitle = 2131952815;
    public static int headPitch_educationTab_challenges3_slideErrorDesc = 2131952816;
    public static int headPitch_educationTab_challenges3_slideErrorTitle = 2131952817;
    public static int headPitch_educationTab_challenges3_title = 2131952818;
    public static int headPitch_educationTab_tile_tileSummary = 2131952819;
    public static int headPitch_educationTab_tile_tileTitle = 2131952820;
    public static int headPitch_educationTab_tutorial_activateBulletPoints = 2131952821;
    public static int headPitch_educationTab_tutorial_whatToExpected = 2131952822;
    public static int headPitch_improvementTip_improvingBulletPoint1_info = 2131952823;
    public static int headPitch_improvementTip_improvingBulletPoint1_title = 2131952824;
    public static int headPitch_improvementTip_improvingBulletPoint2_info = 2131952825;
    public static int headPitch_improvementTip_improvingBulletPoint2_title = 2131952826;
    public static int headPitch_improvementTip_improvingBulletPoint3_info = 2131952827;
    public static int headPitch_improvementTip_improvingBulletPoint3_title = 2131952828;
    public static int headPitch_improvementTip_improvingBulletPoint4_info = 2131952829;
    public static int headPitch_improvementTip_improvingBulletPoint4_title = 2131952830;
    public static int headPitch_improvementTip_improvingBulletPoint5_info = 2131952831;
    public static int headPitch_improvementTip_improvingBulletPoint5_title = 2131952832;
    public static int headPitch_toolbarTitle = 2131952833;
    public static int head_coach_coaching_tab_coachmark_desc = 2131952834;
    public static int head_coach_coachmark_desc = 2131952835;
    public static int head_coach_form_score_coachmark_desc = 2131952836;
    public static int head_coach_free_trial_ended_bottom_sheet_desc = 2131952837;
    public static int head_coach_free_trial_ended_bottom_sheet_title = 2131952838;
    public static int heartRateSupport_title = 2131952839;
    public static int heartRateTip_fitGuide_desc = 2131952840;
    public static int heartRateTip_fitGuide_title = 2131952841;
    public static int heartRateTip_sensor_tip1 = 2131952842;
    public static int heartRateTip_sensor_tip2 = 2131952843;
    public static int heartRateTip_title = 2131952844;
    /**
     * The gap here shows that neighbours need not differ by one: heartRateTip_title is 2131952844
     * and this field is 2131952846, two apart.
     */
    public static int home_tab_check_list_activate_goggle = 2131952846;
    public static int home_tab_check_list_desc = 2131952847;
    public static int home_tab_check_list_fit_guide = 2131952848;
    public static int home_tab_check_list_personalized_tutorial = 2131952849;
    public static int home_tab_check_list_swim_feedback = 2131952850;
    public static int home_tab_check_list_swim_feedback_dialog_desc = 2131952851;
    public static int home_tab_check_list_swim_feedback_dialog_title = 2131952852;
    public static int home_tab_check_list_sync_swim = 2131952853;
    public static int home_tab_check_list_sync_swim_dialog_desc = 2131952854;
    public static int home_tab_check_list_sync_swim_dialog_title = 2131952855;
    public static int home_tab_check_list_title = 2131952856;
    public static int home_tab_firmware_outOfRange_message = 2131952857;
    public static int home_tab_firmware_outOfRange_title = 2131952858;
    public static int home_tab_firmware_syncInProgress_message = 2131952859;
    public static int home_tab_firmware_syncInProgress_title = 2131952860;
    public static int home_tab_firmware_update_title = 2131952861;
    public static int home_tab_greeting_message = 2131952862;
    public static int home_tab_lastActivity_swimCard_fourMetrics_accessibility = 2131952863;
    public static int home_tab_lastActivity_swimCard_threeMetrics_accessibility = 2131952864;
    public static int home_tab_lastActivity_title = 2131952865;
    public static int home_tab_my_goal_title = 2131952866;
    public static int home_tab_onYourGoggles_title = 2131952867;
    public static int home_tab_onboardingCoachmark_feedTab = 2131952868;
    public static int home_tab_onboardingCoachmark_calvoZoTab = 2131952869;
    public static int home_tab_onboardingCoachmark_myGogglesTab = 2131952870;
    public static int home_tab_onboardingCoachmark_profile = 2131952871;
    public static int home_tab_onboardingCoachmark_workoutTab = 2131952872;
    public static int home_tab_personalSwimHistory_meters_accessibility = 2131952873;
    public static int home_tab_personalSwimHistory_yards_accessibility = 2131952874;
    public static int home_tab_personalizedEmpty_desc = 2131952875;
    public static int home_tab_personalizedEmpty_title = 2131952876;
    public static int home_tab_personalizedInfo_desc = 2131952877;
    public static int home_tab_personalizedInfo_title = 2131952878;
    public static int home_tab_personalizedOnGoing_title_meter = 2131952879;
    public static int home_tab_personalizedOnGoing_title_yard = 2131952880;
    public static int home_tab_personalizedUpdate_desc = 2131952881;
    public static int home_tab_personalizedUpdate_title = 2131952882;
    public static int home_tab_personalized_coachMark_text = 2131952883;
    public static int home_tab_personalized_desc = 2131952884;
    public static int home_tab_personalized_desc_lapsed = 2131952885;
    public static int home_tab_personalized_desc_syncFail = 2131952886;
    public static int home_tab_personalized_title = 2131952887;
    public static int home_tab_personalized_update = 2131952888;
    public static int home_tab_profile_accessibility = 2131952889;
    public static int home_tab_whatsNew_title = 2131952890;
    public static int hr_automatic = 2131952891;
    public static int hr_bpm_z0 = 2131952892;
    public static int hr_chart_title_bpm = 2131952893;
    public static int hr_custom_close_warning_message = 2131952894;
    public static int hr_custom_close_warning_title = 2131952895;
    public static int hr_custom_dialog_progress = 2131952896;
    public static int hr_custom_max_bpm = 2131952897;
    public static int hr_custom_max_bpm_description = 2131952898;
    public static int hr_description = 2131952899;
    public static int hr_description_automatic = 2131952900;
    public static int hr_edit_zone = 2131952901;
    public static int hr_edit_zones = 2131952902;
    public static int hr_effort_z1 = 2131952903;
    public static int hr_effort_z2 = 2131952904;
    public static int hr_effort_z3 = 2131952905;
    public static int hr_effort_z4 = 2131952906;
    public static int hr_effort_z5 = 2131952907;
    public static int hr_how_to_content = 2131952908;
    public static int hr_how_to_title = 2131952909;
    public static int hr_manual = 2131952910;
    public static int hr_max_heart_rate = 2131952911;
    public static int hr_my_heart_rate = 2131952912;
    public static int hr_number_z1 = 2131952913;
    public static int hr_number_z2 = 2131952914;
    public static int hr_number_z3 = 2131952915;
    public static int hr_number_z4 = 2131952916;
    public static int hr_number_z5 = 2131952917;
    public static int hr_reset = 2131952918;
    public static int hr_set_custom_zones = 2131952919;
    public static int hr_set_max_bpm = 2131952920;
    public static int hr_zone_z0 = 2131952921;
    public static int hr_zone_z1 = 2131952922;
    public static int hr_zone_z2 = 2131952923;
    public static int hr_zone_z3 = 2131952924;
    public static int hr_zone_z4 = 2131952925;
    public static int hr_zone_z5 = 2131952926;
    public static int hr_zones = 2131952927;
    /**
     * Another gap: hr_zones is 2131952927 and this field is 2131952929.
     */
    public static int belviNix_dialog_emptyBelviNix = 2131952929;
    public static int belviNix_dialog_fail = 2131952930;
    public static int belviNix_dialog_importing = 2131952931;
    public static int belviNix_dialog_success = 2131952932;
    public static int belviNix_disconnected_buttonText = 2131952933;
    public static int belviNix_disconnected_description = 2131952934;
    public static int belviNix_disconnected_title = 2131952935;
    public static int belviNix_draft = 2131952936;
    public static int belviNix_empty_description = 2131952937;
    public static int belviNix_empty_title = 2131952938;
    public static int belviNix_exposure_connect_button = 2131952939;
    public static int belviNix_exposure_connect_desc = 2131952940;
    public static int belviNix_exposure_update_button = 2131952941;
    public static int belviNix_exposure_update_desc = 2131952942;
    public static int belviNix_homeTileTitle = 2131952943;
    public static int belviNix_homeTile_noWorkouts = 2131952944;
    public static int belviNix_homeTile_notConnected = 2131952945;
    public static int belviNix_homeTile_viewWorkouts = 2131952946;
    public static int belviNix_import_coachmark = 2131952947;
    public static int belviNix_import_coachmark_button = 2131952948;
    public static int belviNix_import_coachmark_draft = 2131952949;
    public static int belviNix_metaDataDialog_message = 2131952950;
    public static int belviNix_metaDataDialog_title = 2131952951;
    public static int belviNix_nextUp = 2131952952;
    public static int belviNix_outdatedVersion = 2131952953;
    public static int belviNix_schedule_today = 2131952954;
    public static int belviNix_schedule_tomorrow = 2131952955;
    public static int belviNix_schedule_yesterday = 2131952956;
    public static int belviNix_structuralDialog_message = 2131952957;
    public static int belviNix_structuralDialog_title = 2131952958;
    /**
     * Plural and singular are separate identifiers, and nothing in this class chooses between
     * them. The caller has to pick one from the count.
     */
    public static int belviNix_swimsCount_plural = 2131952959;
    public static int belviNix_swimsCount_singular = 2131952960;
    public static int belviNix_syncedDialog_message = 2131952961;
    public static int belviNix_syncedDialog_title = 2131952962;
    public static int belviNix_title = 2131952963;
    public static int belviNix_trainingPeaks = 2131952964;
    public static int belviNix_unsyncedDialog_message = 2131952965;
    public static int belviNix_unsyncedDialog_title = 2131952966;
    public static int belviNix_workouts_untitled = 2131952967;
    public static int in_goggle_tutorial_checkbox = 2131952968;
    public static int in_goggle_tutorial_header = 2131952969;
    public static int in_goggle_tutorial_summary = 2131952970;
    public static int in_goggle_tutorial_toolbar = 2131952971;
    /**
     * The step from in_goggle_tutorial_toolbar at 2131952971 to this field at 2131952974 is three.
     */
    public static int indeterminateOp_deviceSettingsRequestOp = 2131952974;
    public static int indeterminateOp_receiveFileOp = 2131952975;
    public static int indeterminateOp_receiveFormOp = 2131952976;
    public static int indeterminateOp_sendFileOp = 2131952977;
    public static int infoMenu = 2131952978;
    public static int initialProfile_description = 2131952979;
    public static int initialProfile_loading_dialog_message = 2131952980;
    public static int intervalPacing_educationTab_challenges1_slideCorrectionDesc = 2131952981;
    public static int intervalPacing_educationTab_challenges1_slideCorrectionTitle = 2131952982;
    public static int intervalPacing_educationTab_challenges1_slideErrorDesc = 2131952983;
    public static int intervalPacing_educationTab_challenges1_slideErrorTitle = 2131952984;
    public static int intervalPacing_educationTab_challenges1_title = 2131952985;
    public static int intervalPacing_educationTab_challenges2_slideCorrectionDesc = 2131952986;
    public static int intervalPacing_educationTab_challenges2_slideCorrectionTitle = 2131952987;
    public static int intervalPacing_educationTab_challenges2_slideErrorDesc = 2131952988;
    public static int intervalPacing_educationTab_challenges2_slideErrorTitle = 2131952989;
    public static int intervalPacing_educationTab_challenges2_title = 2131952990;
    public static int intervalPacing_educationTab_challenges3_slideCorrectionDesc = 2131952991;
    public static int intervalPacing_educationTab_challenges3_slideCorrectionTitle = 2131952992;
    public static int intervalPacing_educationTab_challenges3_slideErrorDesc = 2131952993;
    public static int intervalPacing_educationTab_challenges3_slideErrorTitle = 2131952994;
    public static int intervalPacing_educationTab_challenges3_title = 2131952995;
    public static int intervalPacing_educationTab_tile_tileSummary = 2131952996;
    public static int intervalPacing_educationTab_tile_tileTitle = 2131952997;
    public static int intervalPacing_educationTab_tutorial_activateBulletPoints = 2131952998;
    public static int intervalPacing_educationTab_tutorial_whatToExpected = 2131952999;
    public static int intervalPacing_improvementTip_improvingBulletPoint1_info = 2131953000;
    public static int intervalPacing_improvementTip_improvingBulletPoint1_title = 2131953001;
    public static int intervalPacing_improvementTip_improvingBulletPoint2_info = 2131953002;
    public static int intervalPacing_improvementTip_improvingBulletPoint2_title = 2131953003;
    public static int intervalPacing_improvementTip_improvingBulletPoint3_info = 2131953004;
    public static int intervalPacing_improvementTip_improvingBulletPoint3_title = 2131953005;
    public static int intervalPacing_improvementTip_improvingBulletPoint4_info = 2131953006;
    public static int intervalPacing_improvementTip_improvingBulletPoint4_title = 2131953007;
    public static int intervalPacing_improvementTip_improvingBulletPoint5_info = 2131953008;
    public static int intervalPacing_improvementTip_improvingBulletPoint5_title = 2131953009;
    public static int intervalPacing_toolbarTitle = 2131953010;
    public static int invite_button_text = 2131953011;
    public static int invited_button_text = 2131953012;
    public static int legal_header = 2131953014;
    public static int legal_openSourceLicenses = 2131953015;
    public static int legal_privacy_policy = 2131953016;
    public static int legal_terms_and_conditions = 2131953017;
    public static int loading = 2131953018;
    public static int loadingScreen_activatingGoggles_subtitleCalvoZo = 2131953019;
    public static int loadingScreen_activatingGoggles_subtitleInGoggleWorkouts = 2131953020;
    public static int loadingScreen_activatingGoggles_subtitleSwimStraight = 2131953021;
    public static int loadingScreen_activatingGoggles_subtitleTrainingPeaks = 2131953022;
    public static int loadingScreen_activatingGoggles_subtitleTrainingPlans = 2131953023;
    public static int loadingScreen_activatingGoggles_subtitleZenlaTo = 2131953024;
    public static int loadingScreen_activatingGoggles_title = 2131953025;
    public static int loadingScreen_creatingAccount_subtitle = 2131953026;
    public static int loadingScreen_creatingAccount_title = 2131953027;
    public static int loadingScreen_creatingProfile_subtitle = 2131953028;
    public static int loadingScreen_creatingProfile_title = 2131953029;
    public static int loadingScreen_goggleSyncing_subtitle = 2131953030;
    public static int loadingScreen_goggleSyncing_title = 2131953031;
    public static int loadingScreen_preparingExperience_subtitleCheckList = 2131953032;
    public static int loadingScreen_preparingExperience_subtitleRecommendations = 2131953033;
    public static int loadingScreen_preparingExperience_title = 2131953034;
    public static int loadingScreen_signIn_subtitle = 2131953035;
    public static int loadingScreen_signIn_title = 2131953036;
    public static int login_description = 2131953037;
    public static int login_tab_title = 2131953038;
    public static int login_with_email_description = 2131953039;
    public static int login_with_email_tab_title = 2131953040;
    /**
     * The largest jump in this class: login_with_email_tab_title is 2131953040 and this field is
     * 2131953113, 73 apart. Any code that walks identifiers by range would cross values that match
     * no field here.
     */
    public static int maf_welcome_currency_title = 2131953113;
    public static int maf_welcome_description = 2131953114;
    public static int maf_welcome_descriptionBold = 2131953115;
    public static int maf_welcome_description_freeMonth = 2131953116;
    public static int maf_welcome_description_freeMonths = 2131953117;
    public static int maf_welcome_description_freeYear = 2131953118;
    public static int maf_welcome_description_freeYears = 2131953119;
    public static int maf_welcome_error_dialogDesc = 2131953120;
    public static int maf_welcome_monthlyBreakdownPrice = 2131953121;
    public static int maf_welcome_planLabels = 2131953122;
    public static int maf_welcome_planTitle_monthly = 2131953123;
    public static int maf_welcome_planTitle_yearly = 2131953124;
    public static int maf_welcome_price = 2131953125;
    public static int maf_welcome_support_text = 2131953126;
    public static int maf_welcome_title = 2131953127;
    public static int maf_welcome_toolbar = 2131953128;
    /**
     * Like the google_ keys above, this is an identifier for the token string, not the token
     * itself.
     */
    public static int mapbox_access_token = 2131953129;
    public static int message_bondDevice = 2131953207;
    public static int message_connect = 2131953208;
    public static int message_disconnectedService = 2131953209;
    public static int message_disconnectingService = 2131953210;
    public static int message_enableCharNotification = 2131953211;
    public static int message_enableNotifyDevToPhoneDescriptor = 2131953212;
    public static int message_writeQueue = 2131953213;
    public static int message_writeRequestFile = 2131953214;
    public static int message_writeRequestFileChunks = 2131953215;
    public static int more = 2131953217;
    public static int msg_generic_progressDialog = 2131953218;
    /**
     * Values jump again here, from msg_generic_progressDialog at 2131953218 to 2131953281.
     */
    public static int multi_goggles_pairing_desc = 2131953281;
    public static int multi_goggles_pairing_replace = 2131953282;
    public static int multi_goggles_pairing_title = 2131953283;
    public static int myPlan_menu_endPlan = 2131953284;
    public static int myPlan_menu_planDetails = 2131953285;
}
