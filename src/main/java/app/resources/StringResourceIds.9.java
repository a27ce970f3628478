package app.resources;

/**
 * Holds one public static int per named string entry and no methods, so any lookup, formatting or
 * fallback happens in the code that reads these fields. The class is abstract and has no instance
 * members, so it only serves as a namespace for the static fields.
 */
public abstract class StringResourceIds {
    /**
     * These fields are not final, so they are not compile-time constants. They cannot serve as
     * case labels in a switch, and each read fetches the current field value. Assigning to one of
     * them changes what every later reader sees. Within this class the values rise by one from
     * field to field in the order listed, and no two fields share a value, so a value identifies
     * exactly one field here.
     */
    public static int tag_text_activityDetailListStroke_maxHeartRate = 2131954493;
    public static int tag_text_activityDetailListStroke_totalCalories = 2131954494;
    public static int tag_text_activityDetailListStroke_totalDistance = 2131954495;
    public static int tag_text_activityDetailListStroke_totalLengths = 2131954496;
    public static int tag_text_activityDetailListStroke_totalTime = 2131954497;
    public static int tag_text_activityDetailListTotal_avgMovingHeartRate = 2131954498;
    public static int tag_text_activityDetailListTotal_maxHeartRate = 2131954499;
    public static int tag_text_activityDetailListTotal_totalAvgHeartRate = 2131954500;
    public static int tag_text_activityDetailListTotal_totalCalories = 2131954501;
    public static int tag_text_activityDetailListTotal_totalDistance = 2131954502;
    public static int tag_text_activityDetailListTotal_totalLengths = 2131954503;
    public static int tag_text_activityDetailListTotal_totalMove = 2131954504;
    public static int tag_text_activityDetailListTotal_totalRest = 2131954505;
    public static int tag_text_activityDetailListTotal_totalTime = 2131954506;
    public static int tag_text_activityDetails_avgHeartRateLabel = 2131954507;
    public static int tag_text_activityDetails_avgHeartRateValue = 2131954508;
    public static int tag_text_activityDetails_avgPaceLabel = 2131954509;
    public static int tag_text_activityDetails_avgPaceValue = 2131954510;
    public static int tag_text_activityDetails_avgStrokeRateLabel = 2131954511;
    public static int tag_text_activityDetails_avgStrokeRateValue = 2131954512;
    public static int tag_text_activityDetails_moveTimeLabel = 2131954513;
    public static int tag_text_activityDetails_moveTimeValue = 2131954514;
    public static int tag_text_activityDetails_totalCaloriesLabel = 2131954515;
    public static int tag_text_activityDetails_totalCaloriesValue = 2131954516;
    public static int tag_text_activityDetails_totalDistanceLabel = 2131954517;
    public static int tag_text_activityDetails_totalDistanceValue = 2131954518;
    public static int tag_text_all_time_distance = 2131954519;
    public static int tag_text_all_time_favorite_stroke = 2131954520;
    public static int tag_text_all_time_moving_time = 2131954521;
    public static int tag_text_all_time_swim_count = 2131954522;
    public static int tag_text_externalServices_fitnessLabel = 2131954523;
    public static int tag_text_externalServices_socialLabel = 2131954524;
    public static int tag_text_feedPoolSwim_caloriesTitle = 2131954525;
    public static int tag_text_feedPoolSwim_caloriesValue = 2131954526;
    public static int tag_text_feedPoolSwim_distanceTitle = 2131954527;
    public static int tag_text_feedPoolSwim_distanceValue = 2131954528;
    public static int tag_text_feedPoolSwim_formScoreTitle = 2131954529;
    public static int tag_text_feedPoolSwim_formScoreValue = 2131954530;
    public static int tag_text_feedPoolSwim_heartRateTitle = 2131954531;
    public static int tag_text_feedPoolSwim_heartRateValue = 2131954532;
    public static int tag_text_feedPoolSwim_paceTitle = 2131954533;
    public static int tag_text_feedPoolSwim_paceValue = 2131954534;
    public static int tag_text_feedPoolSwim_strokeRateTitle = 2131954535;
    public static int tag_text_feedPoolSwim_strokeRateValue = 2131954536;
    public static int tag_text_feedPoolSwim_timeTitle = 2131954537;
    public static int tag_text_feedPoolSwim_timeValue = 2131954538;
    public static int tag_text_readLess = 2131954539;
    public static int tag_text_readMore = 2131954540;
    public static int tag_text_swimAnalytics_heartRateLabel = 2131954541;
    public static int tag_text_swimAnalytics_heartRateUnit = 2131954542;
    public static int tag_text_swimAnalytics_paceLabel = 2131954543;
    public static int tag_text_swimAnalytics_paceUnit = 2131954544;
    public static int tag_text_swimAnalytics_strokeLabel = 2131954545;
    public static int tag_text_swimAnalytics_strokeUnit = 2131954546;
    public static int tag_text_tableView_avgBpm = 2131954547;
    public static int tag_text_tableView_avgDps = 2131954548;
    public static int tag_text_tableView_avgPeakRollScore = 2131954549;
    public static int tag_text_tableView_avgStrkCountLen = 2131954550;
    public static int tag_text_tableView_avgStrkRate = 2131954551;
    public static int tag_text_tableView_cal = 2131954552;
    /**
     * Each columnHeader field has a non-header twin further down with the same suffix, such as
     * avgBpm here and on line 59. The twins hold different values and are not interchangeable.
     * Adding a column means adding both fields.
     */
    public static int tag_text_tableView_columnHeader_avgBpm = 2131954553;
    public static int tag_text_tableView_columnHeader_avgDps = 2131954554;
    public static int tag_text_tableView_columnHeader_avgPeakRollScore = 2131954555;
    public static int tag_text_tableView_columnHeader_avgStrkCountLen = 2131954556;
    public static int tag_text_tableView_columnHeader_avgStrkRate = 2131954557;
    public static int tag_text_tableView_columnHeader_cal = 2131954558;
    public static int tag_text_tableView_columnHeader_cumulDist = 2131954559;
    public static int tag_text_tableView_columnHeader_cumulTime = 2131954560;
    public static int tag_text_tableView_columnHeader_dist = 2131954561;
    public static int tag_text_tableView_columnHeader_formScore = 2131954562;
    public static int tag_text_tableView_columnHeader_headPitchScore = 2131954563;
    public static int tag_text_tableView_columnHeader_intervalPacingScore = 2131954564;
    public static int tag_text_tableView_columnHeader_len = 2131954565;
    public static int tag_text_tableView_columnHeader_maxBpm = 2131954566;
    public static int tag_text_tableView_columnHeader_moveTime = 2131954567;
    public static int tag_text_tableView_columnHeader_pace100 = 2131954568;
    public static int tag_text_tableView_columnHeader_pace50 = 2131954569;
    public static int tag_text_tableView_columnHeader_rawHeadPitchScore = 2131954570;
    public static int tag_text_tableView_columnHeader_rawPeakRollScore = 2131954571;
    public static int tag_text_tableView_columnHeader_rawTimeToNeutralScore = 2131954572;
    public static int tag_text_tableView_columnHeader_restTime = 2131954573;
    public static int tag_text_tableView_columnHeader_restingMinBpm = 2131954574;
    public static int tag_text_tableView_columnHeader_setPacingScore = 2131954575;
    public static int tag_text_tableView_columnHeader_strkCount = 2131954576;
    public static int tag_text_tableView_columnHeader_swolf = 2131954577;
    public static int tag_text_tableView_columnHeader_time = 2131954578;
    public static int tag_text_tableView_columnHeader_timeToNeutralScore = 2131954579;
    /**
     * This run of non-header fields repeats the suffixes of the columnHeader run above in the same
     * order, with emptyCell as the only extra entry. Keep the two runs aligned by suffix when
     * editing either one.
     */
    public static int tag_text_tableView_cumulDist = 2131954580;
    public static int tag_text_tableView_cumulTime = 2131954581;
    public static int tag_text_tableView_dist = 2131954582;
    public static int tag_text_tableView_emptyCell = 2131954583;
    public static int tag_text_tableView_formScore = 2131954584;
    public static int tag_text_tableView_headPitchScore = 2131954585;
    public static int tag_text_tableView_intervalPacingScore = 2131954586;
    public static int tag_text_tableView_len = 2131954587;
    public static int tag_text_tableView_maxBpm = 2131954588;
    public static int tag_text_tableView_moveTime = 2131954589;
    public static int tag_text_tableView_pace100 = 2131954590;
    public static int tag_text_tableView_pace50 = 2131954591;
    public static int tag_text_tableView_rawHeadPitchScore = 2131954592;
    public static int tag_text_tableView_rawPeakRollScore = 2131954593;
    public static int tag_text_tableView_rawTimeToNeutralScore = 2131954594;
    public static int tag_text_tableView_restTime = 2131954595;
    public static int tag_text_tableView_restingMinBpm = 2131954596;
    public static int tag_text_tableView_setPacingScore = 2131954597;
    public static int tag_text_tableView_strkCount = 2131954598;
    public static int tag_text_tableView_swolf = 2131954599;
    public static int tag_text_tableView_time = 2131954600;
    public static int tag_text_tableView_timeToNeutralScore = 2131954601;
    public static int tag_text_weekly_distance = 2131954602;
    public static int tag_text_weekly_favorite_stroke = 2131954603;
    public static int tag_text_weekly_moving_time = 2131954604;
    public static int tag_text_weekly_swim_count = 2131954605;
    public static int tag_text_ytd_distance = 2131954606;
    public static int tag_text_ytd_favorite_stroke = 2131954607;
    public static int tag_text_ytd_moving_time = 2131954608;
    public static int tag_text_ytd_swim_count = 2131954609;
    /**
     * The tag_title_activityDetailList fields mirror the tag_text_activityDetailList fields by
     * suffix. The title set carries extra Stroke entries (avgDistance through bestSwolf) that have
     * no tag_text twin among the fields shown.
     */
    public static int tag_title_activityDetailListStroke_avgDistance = 2131954610;
    public static int tag_title_activityDetailListStroke_avgMovingHeartRate = 2131954611;
    public static int tag_title_activityDetailListStroke_avgPace = 2131954612;
    public static int tag_title_activityDetailListStroke_avgStroke = 2131954613;
    public static int tag_title_activityDetailListStroke_avgStrokeRate = 2131954614;
    public static int tag_title_activityDetailListStroke_avgSwolf = 2131954615;
    public static int tag_title_activityDetailListStroke_best100 = 2131954616;
    public static int tag_title_activityDetailListStroke_best50 = 2131954617;
    public static int tag_title_activityDetailListStroke_bestSwolf = 2131954618;
    public static int tag_title_activityDetailListStroke_maxHeartRate = 2131954619;
    public static int tag_title_activityDetailListStroke_totalCalories = 2131954620;
    public static int tag_title_activityDetailListStroke_totalDistance = 2131954621;
    public static int tag_title_activityDetailListStroke_totalLengths = 2131954622;
    public static int tag_title_activityDetailListStroke_totalTime = 2131954623;
    public static int tag_title_activityDetailListTotal_avgMovingHeartRate = 2131954624;
    public static int tag_title_activityDetailListTotal_maxHeartRate = 2131954625;
    public static int tag_title_activityDetailListTotal_totalAvgHeartRate = 2131954626;
    public static int tag_title_activityDetailListTotal_totalCalories = 2131954627;
    public static int tag_title_activityDetailListTotal_totalDistance = 2131954628;
    public static int tag_title_activityDetailListTotal_totalLengths = 2131954629;
    public static int tag_title_activityDetailListTotal_totalMove = 2131954630;
    public static int tag_title_activityDetailListTotal_totalRest = 2131954631;
    public static int tag_title_activityDetailListTotal_totalTime = 2131954632;
    public static int tag_user_cell_contacts = 2131954633;
    /**
     * The three gogglesState fields are the only goggle states given an id here. A further state
     * would need its own field.
     */
    public static int tag_view_gogglesState_connected = 2131954634;
    public static int tag_view_gogglesState_disconnected = 2131954635;
    public static int tag_view_gogglesState_syncing = 2131954636;
    public static int tag_view_group_tableView_leftColumnHeader = 2131954637;
    public static int tag_view_group_tableView_rightColumnHeader = 2131954638;
    public static int tag_view_recycler_tableView_leftPanel = 2131954639;
    public static int tag_view_recycler_tableView_rightPanel = 2131954640;
    /**
     * The value skips one here: 2131954640 is followed by 2131954642. Ids therefore cannot be
     * derived from a neighbour by adding an offset; read the named field instead.
     */
    public static int text_gogglesSettings_obmeNixPaired = 2131954642;
    public static int text_goggles_accessoriesTitle = 2131954643;
    public static int text_goggles_battery = 2131954644;
    public static int text_goggles_battery_unknown = 2131954645;
    public static int text_goggles_connection = 2131954646;
    public static int text_goggles_dashboardsTitle = 2131954647;
    public static int text_goggles_lowBattery_message = 2131954648;
    public static int text_goggles_settings_more_options = 2131954649;
    public static int text_goggles_settings_option_advanced_settings = 2131954650;
    public static int text_goggles_settings_option_auto_sync = 2131954651;
    public static int text_goggles_settings_option_brightness = 2131954652;
    public static int text_goggles_settings_option_brightness_warning = 2131954653;
    public static int text_goggles_settings_option_device_name = 2131954654;
    public static int text_goggles_settings_option_firmware = 2131954655;
    public static int text_goggles_settings_option_orientation = 2131954656;
    public static int text_goggles_settings_option_orientation_left = 2131954657;
    public static int text_goggles_settings_option_orientation_right = 2131954658;
    public static int text_goggles_settings_option_serial_number = 2131954659;
    public static int text_goggles_settings_option_unpair = 2131954660;
    public static int text_goggles_settings_unknown_firmware = 2131954661;
    public static int text_goggles_settings_unlink = 2131954662;
    public static int text_goggles_settings_update = 2131954663;
    public static int text_goggles_settings_update_to = 2131954664;
    /**
     * The hAgo, justNow and minAgo variants are separate ids, so choosing one from an elapsed time
     * is left to the caller. No id is listed for days or longer.
     */
    public static int text_goggles_syncTime_hAgo = 2131954665;
    public static int text_goggles_syncTime_justNow = 2131954666;
    public static int text_goggles_syncTime_minAgo = 2131954667;
    public static int text_goggles_syncingState_pending = 2131954668;
    public static int text_goggles_syncingState_synced = 2131954669;
    public static int text_goggles_syncingState_syncing = 2131954670;
    public static int text_jalvoNo_buy = 2131954671;
    public static int text_jalvoNo_dashboard = 2131954672;
    public static int text_jalvoNo_mount = 2131954673;
    public static int text_jalvoNo_oh1 = 2131954674;
    public static int text_jalvoNo_oh1_sense = 2131954675;
    public static int text_jalvoNo_pair = 2131954676;
    public static int text_jalvoNo_sense = 2131954677;
    public static int text_no_goggles_desc = 2131954678;
    /**
     * The begin, begin_1, begin_2 and begin_bold entries are four independent ids. Any assembly of
     * them into one text happens outside this class.
     */
    public static int text_no_goggles_text_begin = 2131954679;
    public static int text_no_goggles_text_begin_1 = 2131954680;
    public static int text_no_goggles_text_begin_2 = 2131954681;
    public static int text_no_goggles_text_begin_bold = 2131954682;
    public static int text_no_goggles_title = 2131954683;
    public static int text_settings_account = 2131954684;
    public static int text_settings_preferences = 2131954685;
    /**
     * The challenge entries are numbered 1 to 3, and each number has the same five suffixes. A
     * fourth challenge needs all five fields added under the same pattern.
     */
    public static int timeToNeutral_educationTab_challenges1_slideCorrectionDesc = 2131954686;
    public static int timeToNeutral_educationTab_challenges1_slideCorrectionTitle = 2131954687;
    public static int timeToNeutral_educationTab_challenges1_slideErrorDesc = 2131954688;
    public static int timeToNeutral_educationTab_challenges1_slideErrorTitle = 2131954689;
    public static int timeToNeutral_educationTab_challenges1_title = 2131954690;
    public static int timeToNeutral_educationTab_challenges2_slideCorrectionDesc = 2131954691;
    public static int timeToNeutral_educationTab_challenges2_slideCorrectionTitle = 2131954692;
    public static int timeToNeutral_educationTab_challenges2_slideErrorDesc = 2131954693;
    public static int timeToNeutral_educationTab_challenges2_slideErrorTitle = 2131954694;
    public static int timeToNeutral_educationTab_challenges2_title = 2131954695;
    public static int timeToNeutral_educationTab_challenges3_slideCorrectionDesc = 2131954696;
    public static int timeToNeutral_educationTab_challenges3_slideCorrectionTitle = 2131954697;
    public static int timeToNeutral_educationTab_challenges3_slideErrorDesc = 2131954698;
    public static int timeToNeutral_educationTab_challenges3_slideErrorTitle = 2131954699;
    public static int timeToNeutral_educationTab_challenges3_title = 2131954700;
    public static int timeToNeutral_educationTab_tile_tileSummary = 2131954701;
    public static int timeToNeutral_educationTab_tile_tileTitle = 2131954702;
    /**
     * The improving bullet points are numbered 1 to 5, and each has an info and a title field.
     * Code that walks them by number must stop at 5.
     */
    public static int timeToNeutral_improvementTip_improvingBulletPoint1_info = 2131954703;
    public static int timeToNeutral_improvementTip_improvingBulletPoint1_title = 2131954704;
    public static int timeToNeutral_improvementTip_improvingBulletPoint2_info = 2131954705;
    public static int timeToNeutral_improvementTip_improvingBulletPoint2_title = 2131954706;
    public static int timeToNeutral_improvementTip_improvingBulletPoint3_info = 2131954707;
    public static int timeToNeutral_improvementTip_improvingBulletPoint3_title = 2131954708;
    public static int timeToNeutral_improvementTip_improvingBulletPoint4_info = 2131954709;
    public static int timeToNeutral_improvementTip_improvingBulletPoint4_title = 2131954710;
    public static int timeToNeutral_improvementTip_improvingBulletPoint5_info = 2131954711;
    public static int timeToNeutral_improvementTip_improvingBulletPoint5_title = 2131954712;
    public static int timeToNeutral_toolbarTitle = 2131954713;
    /**
     * Singular and plural forms (hour and hours, minute and minutes, second and seconds) are
     * separate ids. Nothing here picks between them by count; the reader must choose the right
     * field.
     */
    public static int time_hour = 2131954714;
    public static int time_hours = 2131954715;
    public static int time_hours_left = 2131954716;
    public static int time_hours_minutes_left = 2131954717;
    public static int time_hours_minutes_starts_in = 2131954718;
    public static int time_minute = 2131954719;
    public static int time_minutes = 2131954720;
    public static int time_per_minute = 2131954721;
    public static int time_second = 2131954722;
    public static int time_seconds = 2131954723;
    public static int title_activity = 2131954724;
    public static int title_activity_deletePost = 2131954725;
    public static int title_activity_editPost = 2131954726;
    public static int title_activity_exportPost = 2131954727;
    public static int title_activity_makePrivate = 2131954728;
    public static int title_activity_makePublic = 2131954729;
    public static int title_activity_optionTitle = 2131954730;
    public static int title_activity_reportIssue = 2131954731;
    public static int title_activity_sharePost = 2131954732;
    public static int toolbar_title_about = 2131954733;
    public static int toolbar_title_bioProfile = 2131954734;
    public static int toolbar_title_change_city = 2131954735;
    public static int toolbar_title_change_country = 2131954736;
    public static int toolbar_title_change_password = 2131954737;
    public static int toolbar_title_change_password_success_message = 2131954738;
    public static int toolbar_title_change_password_success_title = 2131954739;
    public static int toolbar_title_editProfile = 2131954740;
    public static int toolbar_title_edit_club = 2131954741;
    public static int toolbar_title_edit_email = 2131954742;
    public static int toolbar_title_email_notification = 2131954743;
    public static int toolbar_title_feed = 2131954744;
    public static int toolbar_title_goggles = 2131954745;
    public static int toolbar_title_goggles_advanced_settings = 2131954746;
    public static int toolbar_title_goggles_auto_sync = 2131954747;
    public static int toolbar_title_goggles_settings = 2131954748;
    public static int toolbar_title_goggles_settings_orientation = 2131954749;
    public static int toolbar_title_goggles_support = 2131954750;
    public static int toolbar_title_privacy_settings = 2131954751;
    public static int toolbar_title_push_notification = 2131954752;
    public static int toolbar_title_settingsProfile = 2131954753;
    public static int toolbar_title_user_profile = 2131954754;
    public static int toolbar_title_verify_email = 2131954755;
    public static int toolbar_title_view_friends = 2131954756;
    /**
     * The value jumps from 2131954756 to 2131954759 here. As with the earlier gap, the numbering
     * is not contiguous across the whole class.
     */
    public static int unfollow_private_user_message = 2131954759;
    public static int unfollow_private_user_positive_button = 2131954760;
    public static int unfollow_private_user_title = 2131954761;
    /**
     * The unit fields are distinct ids even where the names overlap: unit_yards, unit_yards_yds
     * and unit_yard_yd are three separate entries, as are unit_meter_m and unit_meters. Swapping
     * one for another selects a different entry.
     */
    public static int unit_cm = 2131954762;
    public static int unit_ft_in = 2131954763;
    public static int unit_hours_h = 2131954764;
    public static int unit_kg = 2131954765;
    public static int unit_kilometers_km = 2131954766;
    public static int unit_lbs = 2131954767;
    public static int unit_meter_m = 2131954768;
    public static int unit_meters = 2131954769;
    public static int unit_miles_m = 2131954770;
    /**
     * unit_million and unit_thousand are separate ids, so any scaling of a number before one of
     * them is chosen happens elsewhere.
     */
    public static int unit_million = 2131954771;
    public static int unit_minutes_min = 2131954772;
    public static int unit_seconds_s = 2131954773;
    public static int unit_thousand = 2131954774;
    public static int unit_yard_yd = 2131954775;
    public static int unit_yards = 2131954776;
    public static int unit_yards_yds = 2131954777;
    public static int unlink_goggles_message = 2131954778;
    public static int unlink_goggles_positive = 2131954779;
    public static int unlink_goggles_title = 2131954780;
    /**
     * The afternoon, evening, lunch, morning and night swim entries are five separate ids. Mapping
     * a time of day onto one of them is not done here.
     */
    public static int userActivity_afternoonSwim = 2131954781;
    public static int userActivity_caloriesUnit = 2131954782;
    public static int userActivity_commentsCount_accessibility = 2131954783;
    public static int userActivity_eveningSwim = 2131954784;
    public static int userActivity_heartRateMetric_accessibility = 2131954785;
    public static int userActivity_length = 2131954786;
    public static int userActivity_likesCount_accessibility = 2131954787;
    public static int userActivity_lunchSwim = 2131954788;
    public static int userActivity_morningSwim = 2131954789;
    public static int userActivity_nightSwim = 2131954790;
    public static int userActivity_strokePerMin = 2131954791;
    public static int userActivity_timeMetric_accessibility = 2131954792;
    public static int userGuide_actionButton_title = 2131954793;
    public static int userGuide_dashboard_description = 2131954794;
    public static int userGuide_dashboard_title = 2131954795;
    /**
     * The three feedBreakdown header fields are numbered 1 to 3 and are separate ids. A fourth
     * header needs its own field.
     */
    public static int userGuide_feedBreakdown_header1 = 2131954796;
    public static int userGuide_feedBreakdown_header2 = 2131954797;
    public static int userGuide_feedBreakdown_header3 = 2131954798;
    public static int userGuide_feedBreakdown_legendDrill = 2131954799;
    public static int userGuide_feedBreakdown_title = 2131954800;
    public static int userGuide_footer_replacementGoggles = 2131954801;
    public static int userGuide_footer_replacementParts = 2131954802;
    public static int userGuide_header_quickTips = 2131954803;
    public static int userGuide_header_supportSite = 2131954804;
    public static int userGuide_hr_dashboard = 2131954805;
    public static int userGuide_hr_mount = 2131954806;
    public static int userGuide_hr_pair = 2131954807;
}
