package app.resources;

/**
 * Integer resource identifiers for user-facing strings.
 */
public abstract class StringResourceIds {

    /**
     * Every field is static but not final, so none is a compile-time constant. Each read loads the
     * current value at run time, and a switch statement cannot use these fields as case labels.
     * Any code can also reassign a field, and the new value is then seen by every later reader in
     * the process. The class is abstract and has no instance members, so it only holds these
     * values. Values rise with the field names in ASCII order, where uppercase letters sort before
     * lowercase ones and '_' sorts after uppercase. That order puts swimMetrics before talreVex
     * before swim_feed_back below.
     */
    public static int torvaLia_dialog_genericError_retry = 2131953944;
    public static int torvaLia_dialog_hasGoogleSubsContent = 2131953945;
    public static int torvaLia_dialog_hasGoogleSubsTitle = 2131953946;
    public static int torvaLia_dialog_rechargeMembership_activatePositiveButton = 2131953947;
    public static int torvaLia_dialog_rechargeMembership_activateTitle = 2131953948;
    public static int torvaLia_dialog_rechargeMembership_genericErrorContent = 2131953949;
    public static int torvaLia_dialog_rechargeMembership_genericErrorTitle = 2131953950;
    public static int torvaLia_dialog_rechargeMembership_invalidCodeErrorContent = 2131953951;
    public static int torvaLia_dialog_rechargeMembership_invalidCodeErrorTitle = 2131953952;
    public static int torvaLia_dialog_recharge_membership = 2131953953;
    public static int torvaLia_dialog_recharge_membership_lapsed_title = 2131953954;
    public static int torvaLia_dialog_restoreFail = 2131953955;
    public static int torvaLia_dialog_restoreSuccess = 2131953956;
    public static int torvaLia_dialog_subscribedAlreadyContent = 2131953957;
    public static int torvaLia_dialog_subscribedAlreadyTitle = 2131953958;
    public static int torvaLia_giftNotActivated = 2131953959;
    public static int torvaLia_redeem_code = 2131953960;
    public static int torvaLia_restore = 2131953961;
    public static int torvaLia_subscribed = 2131953962;
    public static int subsPaywall_finePrint = 2131953963;
    public static int subsPaywall_monthlyBreakdownPrice = 2131953964;
    public static int subsPaywall_restore = 2131953965;
    public static int subsPaywall_termsOfUse = 2131953966;
    public static int subscription_purchased_browse_workouts_button = 2131953967;
    public static int subscription_purchased_no_button = 2131953968;
    public static int subscription_purchased_title = 2131953969;
    public static int suggested_swimmers_decline_accessibility = 2131953970;
    public static int suggested_swimmers_to_follow = 2131953971;
    public static int suggested_users_no_suggested_users = 2131953972;
    /**
     * The value jumps from 2131953972 to 2131953974 here, so no field holds 2131953973. An id
     * therefore cannot be found by adding a field's position to the first value. This field is at
     * position 29 counting from 2131953944, which would give 2131953973, not the 2131953974 it
     * holds. Look each id up by name.
     */
    public static int swimDetails_button_resetColumns = 2131953974;
    public static int swimDetails_columnConfig_discard = 2131953975;
    public static int swimDetails_columnConfig_moreColumns = 2131953976;
    public static int swimDetails_columnName_avgBpm = 2131953977;
    public static int swimDetails_columnName_avgBpmTotal = 2131953978;
    public static int swimDetails_columnName_avgDps = 2131953979;
    public static int swimDetails_columnName_avgStrokeCount = 2131953980;
    public static int swimDetails_columnName_calories = 2131953981;
    public static int swimDetails_columnName_cumulDist = 2131953982;
    public static int swimDetails_columnName_cumulTime = 2131953983;
    public static int swimDetails_columnName_dist = 2131953984;
    public static int swimDetails_columnName_len = 2131953985;
    public static int swimDetails_columnName_maxBpm = 2131953986;
    public static int swimDetails_columnName_moveTime = 2131953987;
    public static int swimDetails_columnName_pacePer100 = 2131953988;
    public static int swimDetails_columnName_pacePer50 = 2131953989;
    public static int swimDetails_columnName_restTime = 2131953990;
    public static int swimDetails_columnName_restingMinBpm = 2131953991;
    public static int swimDetails_columnName_setsLengths = 2131953992;
    public static int swimDetails_columnName_strokeCount = 2131953993;
    public static int swimDetails_columnName_strokeRate = 2131953994;
    public static int swimDetails_columnName_strokes = 2131953995;
    public static int swimDetails_columnName_swolf = 2131953996;
    public static int swimDetails_columnName_totalTime = 2131953997;
    public static int swimDetails_editColumns_coachmarkActionButton = 2131953998;
    public static int swimDetails_editColumns_coachmarkContent = 2131953999;
    public static int swimDetails_option_editColumns = 2131954000;
    public static int swimDetails_optionsDialog_title = 2131954001;
    public static int swimDetails_toolbarTitle_editColumns = 2131954002;
    /**
     * Most swimMetrics entries come in pairs: a label and an Info variant, with the Info value one
     * above the label's (2131954003 and 2131954004 here). Nothing enforces this pairing, and some
     * entries break it. Read the Info id from its own field, never as the label's value plus one.
     */
    public static int swimMetricsAvgHrInterval = 2131954003;
    public static int swimMetricsAvgHrIntervalInfo = 2131954004;
    public static int swimMetricsAvgHrLength = 2131954005;
    public static int swimMetricsAvgHrLengthInfo = 2131954006;
    public static int swimMetricsAvgHrTotal = 2131954007;
    public static int swimMetricsAvgHrTotalInfo = 2131954008;
    public static int swimMetricsBottomMetric = 2131954009;
    public static int swimMetricsCalories = 2131954010;
    public static int swimMetricsCaloriesInfo = 2131954011;
    public static int swimMetricsCategoryCalories = 2131954012;
    public static int swimMetricsCategoryDistance = 2131954013;
    public static int swimMetricsCategoryExecution = 2131954014;
    public static int swimMetricsCategoryHeartRate = 2131954015;
    public static int swimMetricsCategoryPace = 2131954016;
    public static int swimMetricsCategoryStroke = 2131954017;
    public static int swimMetricsCategoryTechnique = 2131954018;
    public static int swimMetricsCategoryTime = 2131954019;
    public static int swimMetricsDistanceInterval = 2131954020;
    public static int swimMetricsDistanceIntervalInfo = 2131954021;
    /**
     * The TalreVex and Ows suffixes sort after the plain Info name, so each variant takes the next
     * value after its base entry. 2131954021 is followed by 2131954022 here.
     */
    public static int swimMetricsDistanceIntervalInfoTalreVex = 2131954022;
    public static int swimMetricsDistanceTotal = 2131954023;
    public static int swimMetricsDistanceTotalInfo = 2131954024;
    public static int swimMetricsDistanceTotalInfoOws = 2131954025;
    public static int swimMetricsDistanceTotalInfoTalreVex = 2131954026;
    public static int swimMetricsFormScoreInterval = 2131954027;
    public static int swimMetricsFormScoreIntervalInfo = 2131954028;
    public static int swimMetricsFormScoreLength = 2131954029;
    public static int swimMetricsFormScoreLengthInfo = 2131954030;
    /**
     * This label and swimMetricsHRMetricInfo are three apart (2131954031 and 2131954034), because
     * the two Desc_ entries sort between them. This is a concrete case where the plus-one pattern
     * fails.
     */
    public static int swimMetricsHRMetric = 2131954031;
    public static int swimMetricsHRMetricDesc_hrSensorDisabled = 2131954032;
    public static int swimMetricsHRMetricDesc_nemoNoSensor = 2131954033;
    public static int swimMetricsHRMetricInfo = 2131954034;
    public static int swimMetricsHeadPitchRawInterval = 2131954035;
    public static int swimMetricsHeadPitchRawIntervalInfo = 2131954036;
    public static int swimMetricsHeadPitchRawLength = 2131954037;
    public static int swimMetricsHeadPitchRawLengthInfo = 2131954038;
    public static int swimMetricsHeadPitchScoreInterval = 2131954039;
    public static int swimMetricsHeadPitchScoreIntervalInfo = 2131954040;
    public static int swimMetricsHeadPitchScoreLength = 2131954041;
    public static int swimMetricsHeadPitchScoreLengthInfo = 2131954042;
    public static int swimMetricsHrDoryNote = 2131954043;
    public static int swimMetricsHrNote = 2131954044;
    public static int swimMetricsIntervalFinishTime = 2131954045;
    public static int swimMetricsIntervalFinishTimeInfo = 2131954046;
    public static int swimMetricsIntervalLengthCounter = 2131954047;
    public static int swimMetricsIntervalLengthCounterInfo = 2131954048;
    public static int swimMetricsIntervalPacingScoreInterval = 2131954049;
    public static int swimMetricsIntervalPacingScoreIntervalInfo = 2131954050;
    public static int swimMetricsIntervalTimer = 2131954051;
    public static int swimMetricsIntervalTimerInfo = 2131954052;
    public static int swimMetricsLengthCounter = 2131954053;
    public static int swimMetricsLengthCounterInfo = 2131954054;
    public static int swimMetricsLiveHr = 2131954055;
    public static int swimMetricsLiveHrAndZone = 2131954056;
    public static int swimMetricsLiveHrAndZoneInfo = 2131954057;
    public static int swimMetricsLiveHrInfo = 2131954058;
    public static int swimMetricsLiveHrZone = 2131954059;
    public static int swimMetricsLiveHrZoneInfo = 2131954060;
    public static int swimMetricsNewLabel = 2131954061;
    public static int swimMetricsPacePer100Interval = 2131954062;
    public static int swimMetricsPacePer100IntervalInfo = 2131954063;
    public static int swimMetricsPacePer100Last1 = 2131954064;
    public static int swimMetricsPacePer100Last1Info = 2131954065;
    public static int swimMetricsPacePer100Length = 2131954066;
    public static int swimMetricsPacePer100LengthInfo = 2131954067;
    public static int swimMetricsPacePer100RealTime = 2131954068;
    public static int swimMetricsPacePer100RealTimeInfo = 2131954069;
    public static int swimMetricsPacePer100RealTimeOws = 2131954070;
    public static int swimMetricsPacePer100RealTimeOwsInfo = 2131954071;
    public static int swimMetricsPacePer100Total = 2131954072;
    public static int swimMetricsPacePer100TotalInfo = 2131954073;
    public static int swimMetricsPacePer50Interval = 2131954074;
    public static int swimMetricsPacePer50IntervalInfo = 2131954075;
    public static int swimMetricsPacePer50Length = 2131954076;
    public static int swimMetricsPacePer50LengthInfo = 2131954077;
    public static int swimMetricsPeakHealRollRawInterval = 2131954078;
    public static int swimMetricsPeakHealRollRawIntervalInfo = 2131954079;
    public static int swimMetricsPeakHealRollRawLength = 2131954080;
    public static int swimMetricsPeakHealRollRawLengthInfo = 2131954081;
    public static int swimMetricsPeakHealRollScoreInterval = 2131954082;
    public static int swimMetricsPeakHealRollScoreIntervalInfo = 2131954083;
    public static int swimMetricsPeakHealRollScoreLength = 2131954084;
    public static int swimMetricsPeakHealRollScoreLengthInfo = 2131954085;
    public static int swimMetricsRestTimer = 2131954086;
    public static int swimMetricsRestTimerInfo = 2131954087;
    public static int swimMetricsSplitTimeInterval = 2131954088;
    public static int swimMetricsSplitTimeIntervalInfo = 2131954089;
    public static int swimMetricsSplitTimeLength = 2131954090;
    public static int swimMetricsSplitTimeLengthInfo = 2131954091;
    public static int swimMetricsStrokeCountLength = 2131954092;
    public static int swimMetricsStrokeCountLengthInfo = 2131954093;
    public static int swimMetricsStrokeDistanceInterval = 2131954094;
    public static int swimMetricsStrokeDistanceIntervalInfo = 2131954095;
    public static int swimMetricsStrokeDistanceLength = 2131954096;
    public static int swimMetricsStrokeDistanceLengthInfo = 2131954097;
    public static int swimMetricsStrokeDistanceRealTime = 2131954098;
    public static int swimMetricsStrokeDistanceRealTimeInfo = 2131954099;
    public static int swimMetricsStrokePeriodInterval = 2131954100;
    public static int swimMetricsStrokePeriodIntervalInfo = 2131954101;
    public static int swimMetricsStrokePeriodLength = 2131954102;
    public static int swimMetricsStrokePeriodLengthInfo = 2131954103;
    public static int swimMetricsStrokePeriodRealTime = 2131954104;
    public static int swimMetricsStrokePeriodRealTimeInfo = 2131954105;
    public static int swimMetricsStrokeRateInterval = 2131954106;
    public static int swimMetricsStrokeRateIntervalInfo = 2131954107;
    public static int swimMetricsStrokeRateLength = 2131954108;
    public static int swimMetricsStrokeRateLengthInfo = 2131954109;
    public static int swimMetricsStrokeRateRealTime = 2131954110;
    public static int swimMetricsStrokeRateRealTimeInfo = 2131954111;
    public static int swimMetricsStrokeRateRealTimeNote = 2131954112;
    public static int swimMetricsTechniqueNote = 2131954113;
    public static int swimMetricsTimeToNeutralRawInterval = 2131954114;
    public static int swimMetricsTimeToNeutralRawIntervalInfo = 2131954115;
    public static int swimMetricsTimeToNeutralRawLength = 2131954116;
    public static int swimMetricsTimeToNeutralRawLengthInfo = 2131954117;
    public static int swimMetricsTimeToNeutralScoreInterval = 2131954118;
    public static int swimMetricsTimeToNeutralScoreIntervalInfo = 2131954119;
    public static int swimMetricsTimeToNeutralScoreLength = 2131954120;
    public static int swimMetricsTimeToNeutralScoreLengthInfo = 2131954121;
    public static int swimMetricsTimer = 2131954122;
    public static int swimMetricsTimerInfo = 2131954123;
    public static int swimMetricsTopMetric = 2131954124;
    public static int swimMetricsWithGpsHrNote = 2131954125;
    public static int swimMetricsWithGpsWatchNote = 2131954126;
    public static int talreVex_brand = 2131954127;
    public static int talreVex_brand_hyeropool = 2131954128;
    public static int talreVex_brand_jacuzzi = 2131954129;
    public static int talreVex_brand_swimLife = 2131954130;
    public static int talreVex_brand_thermoSpas = 2131954131;
    public static int talreVex_management_unlinkDialogText = 2131954132;
    public static int talreVex_model = 2131954133;
    public static int talreVex_selection_generic = 2131954134;
    public static int talreVex_selection_genericDescription = 2131954135;
    public static int talreVex_selection_partner = 2131954136;
    public static int talreVex_selection_partnerDescription = 2131954137;
    public static int talreVex_selection_partnerDialogContent = 2131954138;
    public static int talreVex_selection_partnerDialogSetup = 2131954139;
    public static int talreVex_selection_partnerDialogTitle = 2131954140;
    public static int talreVex_selection_title = 2131954141;
    public static int talreVex_setup_linkedDialogContent = 2131954142;
    public static int talreVex_setup_linkedDialogEdit = 2131954143;
    public static int talreVex_setup_linkedDialogTitle = 2131954144;
    public static int talreVex_setup_title = 2131954145;
    public static int talreVex_speedVariation = 2131954146;
    public static int talreVex_title = 2131954147;
    public static int swim_feed_back_other_feedback = 2131954148;
    public static int swim_feed_back_other_feedback_hint = 2131954149;
    public static int swim_feed_back_rating = 2131954150;
    public static int swim_feed_back_rating_great = 2131954151;
    public static int swim_feed_back_rating_poor = 2131954152;
    public static int swim_feed_back_submitRatingText = 2131954153;
    public static int swim_feed_back_successText = 2131954154;
    public static int swim_feed_back_title = 2131954155;
    public static int swim_history_disclaimer_titleImperial = 2131954156;
    public static int swim_history_disclaimer_titleMetric = 2131954157;
    public static int swim_history_totalDistance_accessibility = 2131954158;
    public static int switch_emailNotificationSettings_newProductFeatures = 2131954159;
    public static int switch_emailNotificationSettings_weeklySummary = 2131954160;
    public static int switch_notificationSettings_bio_mentions = 2131954161;
    public static int switch_notificationSettings_coachNotes = 2131954162;
    public static int switch_notificationSettings_comments = 2131954163;
    public static int switch_notificationSettings_comments_mentions = 2131954164;
    public static int switch_notificationSettings_deviceActivitySynced = 2131954165;
    public static int switch_notificationSettings_followRequestsAccepted = 2131954166;
    public static int switch_notificationSettings_goalMet = 2131954167;
    public static int switch_notificationSettings_likes = 2131954168;
    public static int switch_notificationSettings_lowBattery = 2131954169;
    public static int switch_notificationSettings_mentions = 2131954170;
    public static int switch_notificationSettings_newFollower = 2131954171;
    public static int switch_notificationSettings_newFollowerRequest = 2131954172;
    public static int switch_notificationSettings_plan_completion = 2131954173;
    public static int switch_notificationSettings_plan_reminders = 2131954174;
    public static int switch_notificationSettings_teamInvite = 2131954175;
    public static int switch_notificationSettings_teamInviteAccepted = 2131954176;
    /**
     * The value skips 2131954177 and goes straight from 2131954176 to 2131954178. Positional
     * arithmetic across this point is off by one more, in addition to the earlier skip.
     */
    public static int switch_settings_privateAccount = 2131954178;
    public static int switch_settings_alleNorDetection = 2131954179;
    /**
     * Another single-value skip, from 2131954179 to 2131954181. By this point a count from the
     * first field falls three short: position 234 from 2131953944 gives 2131954178, not
     * 2131954181.
     */
    public static int tag_bttn_facebook = 2131954181;
    public static int tag_bttn_final_surge = 2131954182;
    public static int tag_bttn_garmin = 2131954183;
    public static int tag_bttn_peaks = 2131954184;
    public static int tag_bttn_strava = 2131954185;
    public static int tag_bttn_tridot = 2131954186;
    public static int tag_bttn_wahoo = 2131954187;
    /**
     * categoryNote_ entries come before category_ entries because 'N' sorts before '_' in ASCII.
     * The two blocks hold the same eight names in the same order, each eight values apart:
     * 2131954188 and 2131954196 for calories.
     */
    public static int tag_dashboardMetric_categoryNote_calories = 2131954188;
    public static int tag_dashboardMetric_categoryNote_distance = 2131954189;
    public static int tag_dashboardMetric_categoryNote_execution = 2131954190;
    public static int tag_dashboardMetric_categoryNote_heartRate = 2131954191;
    public static int tag_dashboardMetric_categoryNote_pace = 2131954192;
    public static int tag_dashboardMetric_categoryNote_stroke = 2131954193;
    public static int tag_dashboardMetric_categoryNote_technique = 2131954194;
    public static int tag_dashboardMetric_categoryNote_time = 2131954195;
    /**
     * Each category_ value here is exactly eight above its categoryNote_ counterpart. This holds
     * only while both blocks have the same eight names and nothing else sorts between them.
     */
    public static int tag_dashboardMetric_category_calories = 2131954196;
    public static int tag_dashboardMetric_category_distance = 2131954197;
    public static int tag_dashboardMetric_category_execution = 2131954198;
    public static int tag_dashboardMetric_category_heartRate = 2131954199;
    public static int tag_dashboardMetric_category_pace = 2131954200;
    public static int tag_dashboardMetric_category_stroke = 2131954201;
    public static int tag_dashboardMetric_category_technique = 2131954202;
    public static int tag_dashboardMetric_category_time = 2131954203;
    public static int tag_dashboardMetric_cell_avgHeartRate = 2131954204;
    public static int tag_dashboardMetric_cell_avgHeartRateInterval = 2131954205;
    public static int tag_dashboardMetric_cell_avgHeartRateLength = 2131954206;
    public static int tag_dashboardMetric_cell_calories = 2131954207;
    public static int tag_dashboardMetric_cell_distanceInterval = 2131954208;
    public static int tag_dashboardMetric_cell_distanceTotal = 2131954209;
    public static int tag_dashboardMetric_cell_durationRest = 2131954210;
    public static int tag_dashboardMetric_cell_durationTotal = 2131954211;
    public static int tag_dashboardMetric_cell_formScoreInterval = 2131954212;
    public static int tag_dashboardMetric_cell_formScoreLength = 2131954213;
    public static int tag_dashboardMetric_cell_headPitchRawInterval = 2131954214;
    public static int tag_dashboardMetric_cell_headPitchRawLength = 2131954215;
    public static int tag_dashboardMetric_cell_headPitchScoreInterval = 2131954216;
    public static int tag_dashboardMetric_cell_headPitchScoreLength = 2131954217;
    public static int tag_dashboardMetric_cell_heartRateAndZoneRealTime = 2131954218;
    public static int tag_dashboardMetric_cell_heartRateRealTime = 2131954219;
    public static int tag_dashboardMetric_cell_heartRateZoneRealTime = 2131954220;
    public static int tag_dashboardMetric_cell_intervalPacingScoreInterval = 2131954221;
    public static int tag_dashboardMetric_cell_lengthCounter = 2131954222;
    public static int tag_dashboardMetric_cell_lengthCounterInterval = 2131954223;
    public static int tag_dashboardMetric_cell_moveDurationInterval = 2131954224;
    public static int tag_dashboardMetric_cell_pace100RealTime = 2131954225;
    public static int tag_dashboardMetric_cell_paceDistanceLast100 = 2131954226;
    public static int tag_dashboardMetric_cell_paceDistanceLast250 = 2131954227;
    public static int tag_dashboardMetric_cell_paceDistanceLast500 = 2131954228;
    public static int tag_dashboardMetric_cell_paceDurationLast1 = 2131954229;
    public static int tag_dashboardMetric_cell_paceDurationLast2Half = 2131954230;
    public static int tag_dashboardMetric_cell_paceDurationLast5 = 2131954231;
    public static int tag_dashboardMetric_cell_paceInterval = 2131954232;
    public static int tag_dashboardMetric_cell_paceIntervalPer50 = 2131954233;
    public static int tag_dashboardMetric_cell_paceLength = 2131954234;
    public static int tag_dashboardMetric_cell_paceLengthPer50 = 2131954235;
    public static int tag_dashboardMetric_cell_paceRealTime = 2131954236;
    public static int tag_dashboardMetric_cell_paceTotal = 2131954237;
    public static int tag_dashboardMetric_cell_peakHeadRollRawInterval = 2131954238;
    public static int tag_dashboardMetric_cell_peakHeadRollRawLength = 2131954239;
    public static int tag_dashboardMetric_cell_peakHeadRollScoreInterval = 2131954240;
    public static int tag_dashboardMetric_cell_peakHeadRollScoreLength = 2131954241;
    public static int tag_dashboardMetric_cell_setPacingRawInterval = 2131954242;
    public static int tag_dashboardMetric_cell_splitTimeInterval = 2131954243;
    public static int tag_dashboardMetric_cell_splitTimeLength = 2131954244;
    public static int tag_dashboardMetric_cell_strokeCountLength = 2131954245;
    public static int tag_dashboardMetric_cell_strokeDistanceInterval = 2131954246;

}
