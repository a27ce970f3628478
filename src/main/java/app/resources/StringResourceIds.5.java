package app.resources;

/**
 * Android string resource identifiers.
 */
public abstract class StringResourceIds {

    /**
     * Each field is a plain static int, not a final constant, so the compiler does not copy the
     * number into callers. Every use reads the field at run time. As a result, none of these can
     * serve as a switch case label or an annotation argument. Any code can also reassign a field,
     * and every later lookup through it would then get the new number.
     */
    public static int myPlan_progressChart_completedWorkout = 2131953286;

    public static int myPlan_progressChart_completedWorkouts = 2131953287;

    public static int myPlan_progressChart_lastSynced = 2131953288;

    public static int myPlan_summary_avgWorkoutsPerWeek = 2131953289;

    public static int myPlan_summary_fastestAvgWorkoutPace = 2131953290;

    public static int myPlan_summary_findNextPlan_button = 2131953291;

    public static int myPlan_summary_longestWorkout = 2131953292;

    public static int myPlan_summary_title = 2131953293;

    public static int myPlan_summary_totalDistance = 2131953294;

    public static int myPlan_summary_totalSwimTime = 2131953295;

    public static int myPlan_summary_workoutsCompleted = 2131953296;

    public static int myPlan_summary_workoutsCompleted_value = 2131953297;

    public static int myPlan_title = 2131953298;

    public static int myPlan_unfollowPlan = 2131953299;

    /**
     * The values rise with the names in case-sensitive character order. "myPlan_unfollowPlan"
     * (2131953299) comes before "my_weekly_goal_addGoal" (2131953300) because 'P' sorts before
     * '_'. Adding or renaming an entry can therefore move the number of every entry after it.
     * Refer to the field, never to a copied literal, because a stale number may name a different
     * string or none at all.
     */
    public static int my_weekly_goal_addGoal = 2131953300;

    public static int my_weekly_goal_completedProgress = 2131953301;

    public static int my_weekly_goal_completedWeeklySummary = 2131953302;

    public static int my_weekly_goal_goalType_calories = 2131953303;

    public static int my_weekly_goal_goalType_distance = 2131953304;

    public static int my_weekly_goal_goalType_movingTime = 2131953305;

    public static int my_weekly_goal_goalType_swimDays = 2131953306;

    public static int my_weekly_goal_progressUnit_calories = 2131953307;

    public static int my_weekly_goal_progressUnit_distanceMeter = 2131953308;

    public static int my_weekly_goal_progressUnit_distanceYards = 2131953309;

    public static int my_weekly_goal_progressUnit_movingTime = 2131953310;

    public static int my_weekly_goal_progressUnit_swimDays = 2131953311;

    public static int my_weekly_goal_remainingProgress = 2131953312;

    public static int my_weekly_goal_title = 2131953313;

    public static int my_weekly_goal_viewMore = 2131953314;

    public static int my_weekly_goal_weekTitle = 2131953315;

    public static int my_weekly_goal_weeklySummaryTitle = 2131953316;

    public static int my_weekly_goal_weeksHistory = 2131953317;

    /**
     * The numbers are not contiguous: 2131953317 is followed by 2131953319. Never derive one ID by
     * adding an offset to another. A value lying between two fields here need not belong to either
     * of them.
     */
    public static int newUserDashboardOnboarding_bulletPoint1 = 2131953319;

    public static int newUserDashboardOnboarding_bulletPoint1_bold = 2131953320;

    public static int newUserDashboardOnboarding_bulletPoint2 = 2131953321;

    public static int newUserDashboardOnboarding_bulletPoint2_bold = 2131953322;

    public static int newUserDashboardOnboarding_button_screen1 = 2131953323;

    public static int newUserDashboardOnboarding_button_screen2 = 2131953324;

    public static int newUserDashboardOnboarding_descHeader_screen2 = 2131953325;

    public static int newUserDashboardOnboarding_description_screen1 = 2131953326;

    public static int newUserDashboardOnboarding_title_screen1 = 2131953327;

    public static int newUserDashboardOnboarding_title_screen2 = 2131953328;

    public static int noSavedPlan_button = 2131953329;

    public static int noSavedPlan_description = 2131953330;

    public static int noSavedPlan_title = 2131953331;

    public static int notSelectedOption_accessibility = 2131953332;

    /**
     * Another gap: 2131953332 jumps to 2131953335. Values from a numbered series of names are
     * likewise not reachable by arithmetic on a neighbour.
     */
    public static int notification_autoSync_lowBattery_text = 2131953335;

    public static int notification_autoSync_lowBattery_title = 2131953336;

    public static int notification_goggles_firstUpdateSuccessful_text = 2131953337;

    public static int notification_goggles_firstUpdateSuccessful_title = 2131953338;

    public static int notification_goggles_updateFailed_text = 2131953339;

    public static int notification_goggles_updateFailed_title = 2131953340;

    public static int notification_goggles_updateSuccessful_text = 2131953341;

    public static int notification_goggles_updateSuccessful_title = 2131953342;

    public static int notification_lowBattery_text = 2131953343;

    public static int notification_lowBattery_title = 2131953344;

    public static int notification_pendingSync_text = 2131953345;

    public static int notification_pendingSync_title = 2131953346;

    public static int notification_plan_planCompleted = 2131953347;

    public static int notification_plan_planSynced = 2131953348;

    public static int notification_plan_syncPlanSuccess_text = 2131953349;

    public static int notification_plan_syncPlanSuccess_title = 2131953350;

    public static int notification_calraTor_commentMention = 2131953351;

    public static int notification_user_activityCommentMention = 2131953352;

    public static int notification_user_activityCommented = 2131953353;

    public static int notification_user_activityLiked = 2131953354;

    public static int notification_user_activityMention = 2131953355;

    public static int notification_user_activityUploaded = 2131953356;

    public static int notification_user_followRequest = 2131953357;

    public static int notification_user_followRequestAccepted = 2131953358;

    public static int notification_user_goalAchieved = 2131953359;

    public static int notification_user_newFollower = 2131953360;

    public static int notification_user_userProfileBioMention = 2131953361;

    /**
     * "notifications_empty" follows every "notification_" entry because '_' sorts before 's'. The
     * two prefixes are separate groups, not one list.
     */
    public static int notifications_empty = 2131953362;

    public static int notifications_title = 2131953363;

    /**
     * The numbering skips from 2131953363 to 2131953366 here.
     */
    public static int onboarding_checklist_accountCreated = 2131953366;

    public static int onboarding_checklist_accountCreated_subtitle = 2131953367;

    public static int onboarding_checklist_accountCreated_title = 2131953368;

    public static int onboarding_checklist_checkGoggle = 2131953369;

    public static int onboarding_checklist_connectGoggles = 2131953370;

    public static int onboarding_checklist_continue = 2131953371;

    public static int onboarding_checklist_createAccount = 2131953372;

    public static int onboarding_checklist_gogglesActivated = 2131953373;

    public static int onboarding_checklist_gogglesActivated_subtitle = 2131953374;

    public static int onboarding_checklist_gogglesActivated_title = 2131953375;

    public static int onboarding_checklist_gogglesActivationFailed_subtitle = 2131953376;

    public static int onboarding_checklist_helpUsCustomizeExperience = 2131953377;

    public static int onboarding_checklist_pairActivateGoggles = 2131953378;

    public static int onboarding_checklist_prepareFirstSwim = 2131953379;

    public static int onboarding_checklist_profileComplete = 2131953380;

    public static int onboarding_checklist_profileComplete_subtitle = 2131953381;

    public static int onboarding_checklist_profileComplete_title = 2131953382;

    public static int onboarding_checklist_setUpProfile = 2131953383;

    public static int onboarding_checklist_signOut = 2131953384;

    public static int onboarding_finished_button = 2131953385;

    public static int onboarding_finished_email = 2131953386;

    public static int onboarding_finished_header = 2131953387;

    public static int onboarding_gender_errorEmpty = 2131953388;

    public static int onboarding_height_error = 2131953389;

    public static int onboarding_height_errorEmpty = 2131953390;

    public static int onboarding_weight_error = 2131953391;

    public static int onboarding_weight_errorEmpty = 2131953392;

    public static int only_me_no_activities_synced = 2131953393;

    public static int oobe_tutorial_next = 2131953394;

    public static int ota_giftingCompletedFail_header = 2131953395;

    public static int ota_giftingCompletedSuccess_note = 2131953396;

    public static int ota_giftingCompletedSuccess_subTitle = 2131953397;

    public static int ota_giftingCompletedSuccess_title = 2131953398;

    public static int ota_giftingCompleted_activateFail_description = 2131953399;

    public static int ota_giftingCompleted_activateFail_note = 2131953400;

    public static int ota_giftingCompleted_activateFail_title = 2131953401;

    public static int ota_giftingCompleted_dualSubs_button = 2131953402;

    public static int ota_giftingCompleted_dualSubs_description = 2131953403;

    public static int ota_giftingCompleted_dualSubs_note = 2131953404;

    public static int ota_giftingCompleted_toolbar = 2131953405;

    public static int ota_gifting_button = 2131953406;

    public static int ota_gifting_duration_month_text = 2131953407;

    public static int ota_gifting_duration_months_text = 2131953408;

    public static int ota_gifting_duration_year_text = 2131953409;

    public static int ota_gifting_duration_years_text = 2131953410;

    public static int ota_gogglesFirstPair_title = 2131953411;

    public static int ota_goggles_title = 2131953412;

    public static int ota_goggles_toolbar_desc_applying = 2131953413;

    public static int ota_goggles_toolbar_desc_updating = 2131953414;

    public static int ota_subscriptionActivated_descriptionBottom = 2131953415;

    public static int ota_subscriptionActivated_descriptionTop = 2131953416;

    public static int ota_subscriptionActivated_titleBottom = 2131953417;

    public static int ota_subscriptionActivated_titleTop = 2131953418;

    public static int ota_subscriptionFail_description = 2131953419;

    public static int ota_subscriptionFail_note = 2131953420;

    public static int ota_subscriptionFail_title = 2131953421;

    public static int ota_subscriptionFail_toolbar = 2131953422;

    public static int ota_updating_cancel = 2131953423;

    public static int ota_updating_text = 2131953424;

    public static int pairGogglesBanner_message = 2131953425;

    public static int pairGogglesBanner_title = 2131953426;

    public static int password_characters = 2131953427;

    public static int password_do_not_match_error_message = 2131953428;

    public static int password_hint = 2131953429;

    public static int password_invalid_error_message = 2131953430;

    /**
     * The numbering skips from 2131953430 to 2131953436 here.
     */
    public static int payment_cancel_dialog_desc = 2131953436;

    public static int payment_cancel_dialog_primaryCta = 2131953437;

    public static int payment_cancel_dialog_secondaryCta = 2131953438;

    public static int payment_cancel_dialog_title = 2131953439;

    public static int payment_error_dialog_desc = 2131953440;

    public static int payment_error_dialog_primaryCta = 2131953441;

    public static int payment_error_dialog_secondaryCta = 2131953442;

    public static int payment_error_dialog_title = 2131953443;

    /**
     * The three challenge groups each hold five entries in the same name order
     * (slideCorrectionDesc, slideCorrectionTitle, slideErrorDesc, slideErrorTitle, title). Their
     * values advance in steps of five: challenges1 starts at 2131953444, challenges2 at 2131953449
     * and challenges3 at 2131953454. That regularity comes only from the sort order, so code must
     * still read each field by name.
     */
    public static int peakHeadRoll_educationTab_challenges1_slideCorrectionDesc = 2131953444;

    public static int peakHeadRoll_educationTab_challenges1_slideCorrectionTitle = 2131953445;

    public static int peakHeadRoll_educationTab_challenges1_slideErrorDesc = 2131953446;

    public static int peakHeadRoll_educationTab_challenges1_slideErrorTitle = 2131953447;

    public static int peakHeadRoll_educationTab_challenges1_title = 2131953448;

    public static int peakHeadRoll_educationTab_challenges2_slideCorrectionDesc = 2131953449;

    public static int peakHeadRoll_educationTab_challenges2_slideCorrectionTitle = 2131953450;

    public static int peakHeadRoll_educationTab_challenges2_slideErrorDesc = 2131953451;

    public static int peakHeadRoll_educationTab_challenges2_slideErrorTitle = 2131953452;

    public static int peakHeadRoll_educationTab_challenges2_title = 2131953453;

    public static int peakHeadRoll_educationTab_challenges3_slideCorrectionDesc = 2131953454;

    public static int peakHeadRoll_educationTab_challenges3_slideCorrectionTitle = 2131953455;

    public static int peakHeadRoll_educationTab_challenges3_slideErrorDesc = 2131953456;

    public static int peakHeadRoll_educationTab_challenges3_slideErrorTitle = 2131953457;

    public static int peakHeadRoll_educationTab_challenges3_title = 2131953458;

    public static int peakHeadRoll_educationTab_tile_tileSummary = 2131953459;

    public static int peakHeadRoll_educationTab_tile_tileTitle = 2131953460;

    public static int peakHeadRoll_educationTab_tutorial_activateBulletPoints = 2131953461;

    public static int peakHeadRoll_educationTab_tutorial_whatToExpected = 2131953462;

    /**
     * Each bullet point pairs an _info entry with a _title entry. Because "info" sorts before
     * "title", the info value is always one below its title here, for example 2131953463 and
     * 2131953464. Code must not rely on that offset.
     */
    public static int peakHeadRoll_improvementTip_improvingBulletPoint1_info = 2131953463;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint1_title = 2131953464;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint2_info = 2131953465;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint2_title = 2131953466;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint3_info = 2131953467;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint3_title = 2131953468;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint4_info = 2131953469;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint4_title = 2131953470;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint5_info = 2131953471;

    public static int peakHeadRoll_improvementTip_improvingBulletPoint5_title = 2131953472;

    public static int peakHeadRoll_toolbarTitle = 2131953473;

    public static int personalized_tutorial_compatible_device = 2131953474;

    public static int personalized_tutorial_desc_1 = 2131953475;

    public static int personalized_tutorial_desc_2 = 2131953476;

    public static int personalized_tutorial_desc_3 = 2131953477;

    public static int personalized_tutorial_loading_dialog = 2131953478;

    public static int personalized_tutorial_question_1 = 2131953479;

    public static int personalized_tutorial_question_2 = 2131953480;

    public static int personalized_tutorial_question_3 = 2131953481;

    public static int personalized_tutorial_toolbar = 2131953482;

    public static int photo_profile_addPhoto = 2131953483;

    public static int photo_profile_description = 2131953484;

    public static int photo_profile_title = 2131953485;

    public static int picture_choose_existing_photo_bttn = 2131953486;

    public static int picture_dialog_title = 2131953487;

    public static int picture_remove_photo_bttn = 2131953488;

    public static int picture_take_photo_bttn = 2131953489;

    /**
     * This is the widest gap in the class, from 2131953489 to 2131953500.
     */
    public static int planDetails_category_eventPrep = 2131953500;

    public static int planDetails_category_fitness = 2131953501;

    public static int planDetails_category_skillDevelopment = 2131953502;

    public static int planDetails_category_triathlon = 2131953503;

    public static int planDetails_descriptionTips_title = 2131953504;

    public static int planDetails_descriptionWhy_title = 2131953505;

    public static int planDetails_followDialog_description = 2131953506;

    public static int planDetails_removeFromGoggles_buttonText = 2131953507;

    public static int planDetails_replaceDialog_bulletContent2 = 2131953508;

    public static int planDetails_replaceDialog_button = 2131953509;

    public static int planDetails_replaceDialog_description = 2131953510;

    public static int planDetails_replaceDialog_title = 2131953511;

    public static int planDetails_saveToGoggles_buttonText = 2131953512;

    public static int planDetails_unpublished = 2131953513;

    public static int planDetails_weekItem_swimCount = 2131953514;

    public static int planDetails_weekItem_swimCountMultiple = 2131953515;

    public static int planDetails_weekItem_title = 2131953516;

    public static int planDetails_weeklyBreakdownError_message = 2131953517;

    public static int planDetails_weeklyDistance_title = 2131953518;

    public static int planDetails_weeksErrorDialog_message = 2131953519;

    public static int planDetails_weeksErrorDialog_title = 2131953520;

    public static int planRating_title = 2131953521;

    public static int plans_allPlans = 2131953522;

    public static int plans_overview_accessibility = 2131953523;

    public static int plans_overview_avgDistancePerSwimLabel = 2131953524;

    public static int plans_overview_avgDistancePerSwimUnit = 2131953525;

    public static int plans_overview_avgDistancePerSwimValue = 2131953526;

    public static int plans_overview_avgPerSwimLabel = 2131953527;

    public static int plans_overview_swimsPerWeekLabel = 2131953528;

    public static int plans_overview_swimsPerWeekValue = 2131953529;

    public static int plans_overview_weeksLabel = 2131953530;

    /**
     * The numbering skips 2131953531 between the last plans_overview entry and this one.
     */
    public static int premium_activation_head_coach = 2131953532;

    public static int premium_activation_in_goggle_workouts = 2131953533;

    public static int premium_activation_swim_straight = 2131953534;

    public static int premium_activation_training_peaks_imports = 2131953535;

    public static int premium_activation_training_plans = 2131953536;

    public static int premium_activation_tridot_imports = 2131953537;

    public static int premium_activation_workout_builder = 2131953538;

    public static int profile_birthday_hint = 2131953539;

    public static int profile_external_service_desc = 2131953540;

    public static int profile_external_service_import_title = 2131953541;

    public static int profile_external_service_sync_title = 2131953542;

    public static int profile_external_service_title = 2131953543;

    public static int profile_gender_hint = 2131953544;

    public static int profile_height_cm_radio_button = 2131953545;

    public static int profile_height_ft_indicator = 2131953546;

    public static int profile_height_ft_radio_button = 2131953547;

    public static int profile_height_hint = 2131953548;

    /**
     * The same ordering puts uppercase before lowercase, which gives hint_Ft (2131953549), then
     * hint_Inch (2131953550), then hint_cm (2131953551).
     */
    public static int profile_height_hint_Ft = 2131953549;

    public static int profile_height_hint_Inch = 2131953550;

    public static int profile_height_hint_cm = 2131953551;

    public static int profile_height_imperial_select = 2131953552;

    public static int profile_height_inch_indicator = 2131953553;

    public static int profile_height_input_hint = 2131953554;

    public static int profile_height_title = 2131953555;

    public static int profile_invalid_first_name = 2131953556;

    public static int profile_invalid_last_name = 2131953557;

    public static int profile_notification_setup_desc = 2131953558;

    public static int profile_notification_setup_title = 2131953559;

    public static int profile_requested_accept_request = 2131953560;

    public static int profile_requested_decline_request = 2131953561;

    public static int profile_requested_request_message = 2131953562;

    public static int profile_setup_title = 2131953563;

    public static int profile_weight_hint = 2131953564;

    public static int profile_weight_imperial_unit = 2131953565;

    public static int profile_weight_input_hint_kg = 2131953566;

    public static int profile_weight_input_hint_lb = 2131953567;

    public static int profile_weight_metric_unit = 2131953568;

    public static int profile_weight_title = 2131953569;

    public static int project_id = 2131953570;

    public static int radio_settings_gogglesSupport = 2131953571;

    public static int radio_settings_unitOfMeasure = 2131953572;

    /**
     * The numbering skips from 2131953572 to 2131953575 here.
     */
    public static int rating_difficultyRating = 2131953575;

    public static int rating_errorDialog_genericMessage = 2131953576;

    public static int rating_errorDialog_genericTitle = 2131953577;

    public static int rating_otherComments_hint = 2131953578;

    public static int rating_overallRating = 2131953579;

    public static int rating_submitRatingText = 2131953580;

    public static int rating_successText = 2131953581;

    public static int recharge_activated_button = 2131953582;

    public static int recharge_activated_title = 2131953583;

    /**
     * "registerBttn" (2131953584) sorts ahead of "register_description" (2131953585) because 'B'
     * comes before '_' in character order.
     */
    public static int registerBttn = 2131953584;

    public static int register_description = 2131953585;

    public static int register_email = 2131953586;

    public static int register_email_error = 2131953587;

    public static int register_marketing = 2131953588;

    public static int register_password_error = 2131953589;

    public static int register_tab_title = 2131953590;

    public static int register_with_email_description = 2131953591;

    public static int register_with_email_tab_title = 2131953592;

    public static int reportBlockUser_blockUser_message = 2131953593;

    public static int reportBlockUser_blockUser_positiveButton = 2131953594;

    public static int reportBlockUser_blockUser_title = 2131953595;

    public static int reportBlockUser_chooseReason_inappropriate = 2131953596;

    public static int reportBlockUser_chooseReason_spam = 2131953597;

    public static int reportBlockUser_chooseReason_title = 2131953598;

    public static int reportBlockUser_options_block = 2131953599;

    public static int reportBlockUser_options_report = 2131953600;

    public static int reportBlockUser_options_title = 2131953601;

    public static int reportBlockUser_options_unblock = 2131953602;

    public static int reportBlockUser_reportSuccess_message = 2131953603;

    public static int reportBlockUser_reportSuccess_title = 2131953604;

    public static int reportBlockUser_unblockUser_message = 2131953605;

    public static int reportBlockUser_unblockUser_positiveButton = 2131953606;

    public static int reportBlockUser_unblockUser_title = 2131953607;

    public static int reportIssue_dismissButton_accessibility = 2131953608;

    public static int reportIssue_errorDialog_genericDescription = 2131953609;

    public static int reportIssue_errorDialog_genericTitle = 2131953610;

    public static int reportIssue_errorDialog_noInternetDescription = 2131953611;

    public static int reportIssue_errorDialog_noInternetTitle = 2131953612;

    public static int reportIssue_errorDialog_tryAgain = 2131953613;

    public static int reportIssue_error_accessibility = 2131953614;

    public static int reportIssue_error_generic = 2131953615;

    public static int reportIssue_error_noInternet = 2131953616;

    public static int reportIssue_issueDetails_hint = 2131953617;

    public static int reportIssue_issueType_dataChanged = 2131953618;

    public static int reportIssue_issueType_hint = 2131953619;

    public static int reportIssue_issueType_incorrectDistance = 2131953620;

    public static int reportIssue_issueType_incorrectLengthTime = 2131953621;

    public static int reportIssue_issueType_incorrectStrokeType = 2131953622;

    public static int reportIssue_issueType_other = 2131953623;

    public static int reportIssue_status_reportCountMultiple = 2131953624;

    public static int reportIssue_status_reportCountSingle = 2131953625;

    public static int reportIssue_success_description = 2131953626;

    public static int reportIssue_toolbarActionButton = 2131953627;

    public static int reportSuccessDialog_genericTitle = 2131953628;

    public static int resend_verification_message = 2131953629;

    public static int resend_verification_title = 2131953630;

    public static int reset_password = 2131953631;

    public static int resubscribeBanner_message = 2131953632;

    public static int resubscribeBanner_title = 2131953633;

    public static int savedPlan_allSwimsComplete_text = 2131953634;

    public static int savedPlan_completedEarned_description = 2131953635;

    public static int savedPlan_completedEarned_medal_accessibility = 2131953636;

}
