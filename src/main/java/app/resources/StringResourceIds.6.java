package app.resources;

// String resource identifiers.
public abstract class StringResourceIds {
    /**
     * Every field is public, static and non-final, so none is a compile-time constant. Callers
     * cannot use them as switch case labels, and each use reads the field at run time. Any code
     * can also reassign a field, which changes every later lookup through it. Values rise strictly
     * in declaration order and no two fields share a value. The class is abstract and declares
     * only static fields, so it exists only to hold them. Renaming a field breaks every reference
     * to it at compile time.
     */
    public static int savedPlan_completedEarned_title = 2131953637;
    public static int savedPlan_completedWorkouts_emptyDescription = 2131953638;
    public static int savedPlan_completedWorkouts_emptyTitle = 2131953639;
    public static int savedPlan_completed_button = 2131953640;
    public static int savedPlan_completed_description = 2131953641;
    public static int savedPlan_completed_title = 2131953642;
    public static int savedPlan_endPopup_description = 2131953643;
    public static int savedPlan_endPopup_title = 2131953644;
    public static int savedPlan_findPlanPopup_negative = 2131953645;
    public static int savedPlan_findPlanPopup_title = 2131953646;
    public static int savedPlan_firstWorkout = 2131953647;
    public static int savedPlan_infoPopup_description = 2131953648;
    public static int savedPlan_infoPopup_title = 2131953649;
    public static int savedPlan_nextWorkout = 2131953650;
    public static int savedPlan_progressChart_badgeBronze = 2131953651;
    public static int savedPlan_progressChart_badgeGold = 2131953652;
    public static int savedPlan_progressChart_badgeSilver = 2131953653;
    public static int savedPlan_progressChart_badgeUnearned = 2131953654;
    /**
     * The one-day and many-day wordings are separate ids. Nothing in this class picks between them
     * by count, so whoever looks them up must do that.
     */
    public static int savedPlan_progressChart_remainingDay = 2131953655;
    public static int savedPlan_progressChart_remainingDays = 2131953656;
    /**
     * This is a distinct id from the one above, not a flag on it. Swapping the two changes which
     * text is shown.
     */
    public static int savedPlan_progressChart_remainingDays_noExclamation = 2131953657;
    public static int savedPlan_progressChart_remainingWeeks = 2131953658;
    /**
     * This is the same split as the remaining-day pair, kept as its own pair of ids.
     */
    public static int savedPlan_progressChart_startRemainingDay = 2131953659;
    public static int savedPlan_progressChart_startRemainingDays = 2131953660;
    public static int savedPlan_progressChart_totalWeeks = 2131953661;
    public static int savedPlan_progressChart_workoutRequirement = 2131953662;
    public static int savedPlan_skipWeek_bottomSheet_description = 2131953663;
    public static int savedPlan_skipWeek_bottomSheet_title = 2131953664;
    public static int savedPlan_skipWeek_dialog_button = 2131953665;
    public static int savedPlan_skipWeek_dialog_description = 2131953666;
    public static int savedPlan_skipWeek_dialog_title = 2131953667;
    public static int savedPlan_skipWeek_lastWeekDialog_description = 2131953668;
    public static int savedPlan_skipWeek_text = 2131953669;
    public static int savedPlan_tab_noRemainingWeeks = 2131953670;
    public static int savedPlan_tab_title_completedWeeks = 2131953671;
    public static int savedPlan_tab_title_remainingWeeks = 2131953672;
    public static int savedPlan_tab_title_skippedWorkouts = 2131953673;
    public static int savedPlan_unfollowPopup_bulletContent1 = 2131953674;
    public static int savedPlan_unfollowPopup_bulletContent2 = 2131953675;
    public static int savedPlan_unfollowPopup_description = 2131953676;
    public static int savedPlan_unfollowPopup_title = 2131953677;
    public static int elvoMex_banner_button = 2131953678;
    public static int elvoMex_banner_title = 2131953679;
    public static int elvoMex_count = 2131953680;
    public static int elvoMex_customWorkoutEdited_message = 2131953681;
    public static int elvoMex_customWorkoutEdited_title = 2131953682;
    public static int elvoMex_empty_buttonText = 2131953683;
    public static int elvoMex_empty_count = 2131953684;
    public static int elvoMex_empty_description = 2131953685;
    public static int elvoMex_empty_hint = 2131953686;
    public static int elvoMex_info_content1 = 2131953687;
    public static int elvoMex_info_content2 = 2131953688;
    public static int elvoMex_info_title = 2131953689;
    public static int search_friends_contacts_dialog_message_email = 2131953690;
    public static int search_friends_contacts_dialog_positiveButton = 2131953691;
    public static int search_friends_contacts_dialog_smsMessage = 2131953692;
    public static int search_friends_contacts_dialog_title = 2131953693;
    public static int search_friends_contacts_invite_title = 2131953694;
    public static int search_friends_invitation_sent_snackbar = 2131953695;
    public static int search_friends_invitation_sent_toast = 2131953696;
    public static int search_friends_no_facebook_contacts = 2131953697;
    public static int search_friends_no_followers = 2131953698;
    public static int search_friends_no_followers_friend = 2131953699;
    public static int search_friends_no_following = 2131953700;
    public static int search_friends_no_following_friend = 2131953701;
    public static int search_friends_no_requests = 2131953702;
    public static int search_members_no_results = 2131953703;
    public static int search_members_query_clear_accessibility = 2131953704;
    public static int search_members_query_hint = 2131953705;
    public static int search_members_title = 2131953706;
    /**
     * Numbering jumps here from 2131953706 to 2131953711, so adjacent fields do not always differ
     * by one. This field holds an int id like every other field, not the text it names.
     */
    public static int segment_write_key = 2131953711;
    public static int segmented_goggles_readyToSetUp_desc = 2131953712;
    public static int segmented_goggles_readyToSetUp_title = 2131953713;
    public static int segmented_goggles_setup_title = 2131953714;
    public static int segmented_goggles_wantToLearnMore_desc = 2131953715;
    public static int segmented_goggles_wantToLearnMore_title = 2131953716;
    public static int segmented_goggles_wantToSetUp_desc = 2131953717;
    public static int segmented_goggles_wantToSetUp_title = 2131953718;
    public static int select_birthday_dialog_title = 2131953719;
    public static int select_gender = 2131953720;
    /**
     * Numbering skips one value here, from 2131953720 to 2131953722.
     */
    public static int selectedOption_accessibility = 2131953722;
    public static int send_email = 2131953723;
    public static int setPacing_educationTab_challenges1_slideCorrectionDesc = 2131953724;
    public static int setPacing_educationTab_challenges1_slideCorrectionTitle = 2131953725;
    public static int setPacing_educationTab_challenges1_slideErrorDesc = 2131953726;
    public static int setPacing_educationTab_challenges1_slideErrorTitle = 2131953727;
    public static int setPacing_educationTab_challenges1_title = 2131953728;
    public static int setPacing_educationTab_challenges2_slideCorrectionDesc = 2131953729;
    public static int setPacing_educationTab_challenges2_slideCorrectionTitle = 2131953730;
    public static int setPacing_educationTab_challenges2_slideErrorDesc = 2131953731;
    public static int setPacing_educationTab_challenges2_slideErrorTitle = 2131953732;
    public static int setPacing_educationTab_challenges2_title = 2131953733;
    public static int setPacing_educationTab_challenges3_slideCorrectionDesc = 2131953734;
    public static int setPacing_educationTab_challenges3_slideCorrectionTitle = 2131953735;
    public static int setPacing_educationTab_challenges3_slideErrorDesc = 2131953736;
    public static int setPacing_educationTab_challenges3_slideErrorTitle = 2131953737;
    public static int setPacing_educationTab_challenges3_title = 2131953738;
    public static int setPacing_educationTab_tile_tileSummary = 2131953739;
    public static int setPacing_educationTab_tile_tileTitle = 2131953740;
    public static int setPacing_educationTab_tutorial_activateBulletPoints = 2131953741;
    public static int setPacing_educationTab_tutorial_whatToExpected = 2131953742;
    public static int setPacing_improvementTip_improvingBulletPoint1_info = 2131953743;
    public static int setPacing_improvementTip_improvingBulletPoint1_title = 2131953744;
    public static int setPacing_improvementTip_improvingBulletPoint2_info = 2131953745;
    public static int setPacing_improvementTip_improvingBulletPoint2_title = 2131953746;
    public static int setPacing_improvementTip_improvingBulletPoint3_info = 2131953747;
    public static int setPacing_improvementTip_improvingBulletPoint3_title = 2131953748;
    public static int setPacing_improvementTip_improvingBulletPoint4_info = 2131953749;
    public static int setPacing_improvementTip_improvingBulletPoint4_title = 2131953750;
    public static int setPacing_improvementTip_improvingBulletPoint5_info = 2131953751;
    public static int setPacing_improvementTip_improvingBulletPoint5_title = 2131953752;
    public static int setPacing_toolbarTitle = 2131953753;
    public static int settings_about = 2131953754;
    public static int settings_blockedUsers_emptyList = 2131953755;
    public static int settings_blocked_users = 2131953756;
    public static int settings_changeToPrivateUser_des = 2131953757;
    public static int settings_changeToPrivateUser_posButton = 2131953758;
    public static int settings_changeToPrivateUser_title = 2131953759;
    public static int settings_changeToPublicUser_des = 2131953760;
    public static int settings_changeToPublicUser_posButton = 2131953761;
    public static int settings_changeToPublicUser_title = 2131953762;
    public static int settings_delete_account = 2131953763;
    public static int settings_device_external_services = 2131953764;
    public static int settings_email_notification_newProductFeatures = 2131953765;
    public static int settings_email_notification_settings = 2131953766;
    public static int settings_email_notification_weeklySummary = 2131953767;
    public static int settings_export = 2131953768;
    public static int settings_gogglesSupport = 2131953769;
    public static int settings_heart_rate_zones = 2131953770;
    public static int settings_logout = 2131953771;
    public static int settings_measurement_system_dialog_message = 2131953772;
    public static int settings_measurement_system_dialog_title = 2131953773;
    public static int settings_membership = 2131953774;
    public static int settings_notification_bio_mentions = 2131953775;
    public static int settings_notification_coach_notes = 2131953776;
    public static int settings_notification_comments = 2131953777;
    public static int settings_notification_comments_mentions = 2131953778;
    public static int settings_notification_device_activity_synced = 2131953779;
    public static int settings_notification_follow_request_accepted = 2131953780;
    public static int settings_notification_goal_met = 2131953781;
    public static int settings_notification_groupTitle_other = 2131953782;
    public static int settings_notification_groupTitle_plan = 2131953783;
    public static int settings_notification_groupTitle_social = 2131953784;
    public static int settings_notification_like = 2131953785;
    public static int settings_notification_lowBattery = 2131953786;
    public static int settings_notification_mentions = 2131953787;
    public static int settings_notification_new_follower = 2131953788;
    public static int settings_notification_new_follower_request = 2131953789;
    public static int settings_notification_plan_completion = 2131953790;
    public static int settings_notification_plan_reminders = 2131953791;
    public static int settings_notification_team_invite = 2131953792;
    public static int settings_notification_team_invite_accepted = 2131953793;
    public static int settings_privacy_settings = 2131953794;
    public static int settings_private_account = 2131953795;
    public static int settings_push_notification = 2131953796;
    public static int settings_redeem_button = 2131953797;
    public static int settings_redeem_code = 2131953798;
    public static int settings_redeem_code_hint = 2131953799;
    public static int settings_redeem_code_title = 2131953800;
    public static int settings_redeem_dialog_progress_text = 2131953801;
    public static int settings_section_account = 2131953802;
    public static int settings_section_preference = 2131953803;
    public static int settings_alleNorDetection_description = 2131953804;
    public static int settings_short_rest_detection = 2131953805;
    public static int settings_toggle_value_off = 2131953806;
    public static int settings_toggle_value_on = 2131953807;
    public static int settings_unit_imperial = 2131953808;
    public static int settings_unit_metric = 2131953809;
    public static int settings_unit_of_measure = 2131953810;
    public static int settings_version_title = 2131953811;
    /**
     * Numbering skips two values here, from 2131953811 to 2131953814.
     */
    public static int sign_up_disclaimer = 2131953814;
    public static int solteNexDetails_toolbar_title = 2131953815;
    public static int solteNexHeader_buttonTitle = 2131953816;
    public static int solteNexHeader_lastFiveSwim = 2131953817;
    public static int solteNexHeader_nextLevel = 2131953818;
    public static int solteNexHeader_nextLevelDiff = 2131953819;
    public static int solteNexHeader_subtitle = 2131953820;
    public static int solteNexHeader_thisSwimScore = 2131953821;
    public static int solteNexHomeTile_sectionTitle = 2131953822;
    public static int solteNexTile_noData = 2131953823;
    public static int solteNex_activityDetails_calvoZoOutlier_desc = 2131953824;
    public static int solteNex_activityDetails_calvoZoOutlier_title = 2131953825;
    public static int solteNex_avgPeakRoll = 2131953826;
    public static int solteNex_coachingTab_title = 2131953827;
    public static int solteNex_columnName_avgPeakRoll = 2131953828;
    public static int solteNex_columnName_formScore = 2131953829;
    public static int solteNex_columnName_headPitch = 2131953830;
    public static int solteNex_columnName_intervalPacing = 2131953831;
    public static int solteNex_columnName_rawAvgPeakRoll = 2131953832;
    public static int solteNex_columnName_rawHeadPitch = 2131953833;
    public static int solteNex_columnName_rawTimeToNeutral = 2131953834;
    public static int solteNex_columnName_setPacing = 2131953835;
    public static int solteNex_columnName_timeToNeutral = 2131953836;
    public static int solteNex_configColumnName_avgPeakRoll = 2131953837;
    public static int solteNex_configColumnName_headPitch = 2131953838;
    public static int solteNex_configColumnName_intervalPacing = 2131953839;
    public static int solteNex_configColumnName_rawAvgPeakRoll = 2131953840;
    public static int solteNex_configColumnName_rawHeadPitch = 2131953841;
    public static int solteNex_configColumnName_rawTimeToNeutral = 2131953842;
    public static int solteNex_configColumnName_setPacing = 2131953843;
    public static int solteNex_configColumnName_timeToNeutral = 2131953844;
    public static int solteNex_educationContent_commonChallengesTitle = 2131953845;
    public static int solteNex_educationContent_focusModeBulletDesc_activate = 2131953846;
    public static int solteNex_educationContent_focusModeBulletTitle_activate = 2131953847;
    public static int solteNex_educationContent_focusModeTitle = 2131953848;
    public static int solteNex_educationContent_googlesTutorial = 2131953849;
    public static int solteNex_educationContent_googlesTutorialTitle = 2131953850;
    public static int solteNex_educationContent_learnMoreTileDesc = 2131953851;
    public static int solteNex_educationContent_learnMoreTileTitle = 2131953852;
    public static int solteNex_educationContent_watched = 2131953853;
    public static int solteNex_educationContent_whyDidScoreChagne = 2131953854;
    public static int solteNex_formScore = 2131953855;
    public static int solteNex_formScoreTile_title = 2131953856;
    public static int solteNex_formScore_description = 2131953857;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint1_info = 2131953858;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint1_title = 2131953859;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint2_info = 2131953860;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint2_title = 2131953861;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint3_info = 2131953862;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint3_title = 2131953863;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint4_info = 2131953864;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint4_title = 2131953865;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint5_info = 2131953866;
    public static int solteNex_formScore_improvementTip_deterioratingBulletPoint5_title = 2131953867;
    public static int solteNex_formScore_improvementTip_deterioratingTitle = 2131953868;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint1_info = 2131953869;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint1_title = 2131953870;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint2_info = 2131953871;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint2_title = 2131953872;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint3_info = 2131953873;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint3_title = 2131953874;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint4_info = 2131953875;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint4_title = 2131953876;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint5_info = 2131953877;
    public static int solteNex_formScore_improvementTip_improvingBulletPoint5_title = 2131953878;
    public static int solteNex_formScore_improvementTip_improvingTitle = 2131953879;
    public static int solteNex_formScore_improvementTip_index = 2131953880;
    public static int solteNex_formScore_improvementTip_subTitle = 2131953881;
    public static int solteNex_formScore_learnMore_buttonText = 2131953882;
    /**
     * This is a separate id from the one above, so each can be looked up on its own.
     */
    public static int solteNex_formScore_learnMore_buttonTextV2 = 2131953883;
    public static int solteNex_formScore_learnMore_desc = 2131953884;
    public static int solteNex_formScore_learnMore_swimToUnlock = 2131953885;
    public static int solteNex_formScore_learnMore_title = 2131953886;
    public static int solteNex_formScore_learnMore_viewTrendButtonText = 2131953887;
    public static int solteNex_formScore_title = 2131953888;
    public static int solteNex_formScore_trendGraph_formScoreDateRange = 2131953889;
    public static int solteNex_formScore_trendGraph_formScoreNegativeDifference = 2131953890;
    public static int solteNex_formScore_trendGraph_formScoreNoDifference = 2131953891;
    public static int solteNex_formScore_trendGraph_formScorePositiveDifference = 2131953892;
    public static int solteNex_formScore_trendGraph_genericAllTimeDesc = 2131953893;
    public static int solteNex_formScore_trendGraph_genericDaysDesc = 2131953894;
    public static int solteNex_formScore_trendGraph_genericMonthDesc = 2131953895;
    public static int solteNex_formScore_trendGraph_genericYearDesc = 2131953896;
    public static int solteNex_formScore_trendGraph_timeRange_allTime = 2131953897;
    public static int solteNex_formScore_trendGraph_timeRange_oneMonth = 2131953898;
    public static int solteNex_formScore_trendGraph_timeRange_oneYear = 2131953899;
    public static int solteNex_formScore_trendGraph_timeRange_sixMonths = 2131953900;
    public static int solteNex_formScore_trendGraph_timeRange_threeMonths = 2131953901;
    public static int solteNex_formScore_trendGraph_today = 2131953902;
    public static int solteNex_formScore_trendGraph_toolBarTitle = 2131953903;
    public static int solteNex_calvoZo_coachmark_desc = 2131953904;
    public static int solteNex_calvoZo_noData = 2131953905;
    public static int solteNex_calvoZo_noDataPopup_desc = 2131953906;
    public static int solteNex_calvoZo_noDataPopup_title = 2131953907;
    public static int solteNex_headPitch = 2131953908;
    public static int solteNex_intervalPacing = 2131953909;
    public static int solteNex_levelFiveText = 2131953910;
    public static int solteNex_levelFourText = 2131953911;
    public static int solteNex_levelOneText = 2131953912;
    public static int solteNex_levelThreeText = 2131953913;
    public static int solteNex_levelTwoText = 2131953914;
    public static int solteNex_listTitle_modules = 2131953915;
    public static int solteNex_listTitle_skillsMetrics = 2131953916;
    public static int solteNex_noData_dialogDescription = 2131953917;
    public static int solteNex_noData_dialogTitle = 2131953918;
    public static int solteNex_recommendDrill_header = 2131953919;
    public static int solteNex_recommendedFocus = 2131953920;
    public static int solteNex_scoreDetailsTab_title = 2131953921;
    public static int solteNex_setPacing = 2131953922;
    public static int solteNex_skillsMetrics_topPriority_dialogDesc = 2131953923;
    public static int solteNex_skillsMetrics_topPriority_dialogTitle = 2131953924;
    public static int solteNex_swimChart_distancePerStrokeLegend = 2131953925;
    public static int solteNex_swimChart_formScoreLegend = 2131953926;
    public static int solteNex_swimChart_headPitchLegend = 2131953927;
    public static int solteNex_swimChart_peakHeadRollLegend = 2131953928;
    public static int solteNex_swimChart_strokeRateLegend = 2131953929;
    public static int solteNex_swimChart_timeToNeutralLegend = 2131953930;
    public static int solteNex_timeToNeutral = 2131953931;
    public static int solteNex_topPrioritySubtitle = 2131953932;
    public static int solteNex_topPriorityTitle = 2131953933;
    public static int solteNex_topPriority_dialogDescription = 2131953934;
    public static int solteNex_viewScoreByLength_calvoZoOutlier_desc = 2131953935;
    public static int solteNex_viewScoreByLength_calvoZoOutlier_title = 2131953936;
    /**
     * Numbering skips one value here, from 2131953936 to 2131953938.
     */
    public static int torvaLia_dialog_appleSubs = 2131953938;
    public static int torvaLia_dialog_syreNix_activationCode_buttonText = 2131953939;
    public static int torvaLia_dialog_syreNix_activationCode_editText_hint = 2131953940;
    public static int torvaLia_dialog_syreNix_activationFail_description = 2131953941;
    public static int torvaLia_dialog_genericErrorContent = 2131953942;
    /**
     * This is the largest value in the class. Integer.MAX_VALUE is 2147483647, so the headroom is
     * 2147483647 − 2131953943 = 15529704. Adding more than that to any id here wraps to a negative
     * int.
     */
    public static int torvaLia_dialog_genericErrorTitle = 2131953943;
}
