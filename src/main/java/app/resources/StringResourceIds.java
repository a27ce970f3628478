package app.resources;

// Integer resource IDs of the app's user-facing strings.
public abstract class StringResourceIds {

    /**
     * Holds only static int fields, and abstract means it cannot be created with new, so it serves
     * purely as a lookup table of IDs. The fields are not final, so they are not compile-time
     * constants. They cannot be used as case labels in a switch. Each read takes whatever value
     * the field holds at run time, so assigning to one changes it for every reader. Names are in
     * case-sensitive ASCII order, and uppercase letters sort before lowercase, so this all-caps
     * name comes first. Its value is 2131951616. The next value is 2131951644, which leaves a gap
     * of 28 that no field here fills.
     */
    public static int EXTERNAL_SHARING_HOST = 2131951616;
    /**
     * From here to the last field, each value is exactly one more than the one above it. For
     * example, 2131951644 is followed by 2131951645 and then 2131951646. Inserting or reordering a
     * field without renumbering the fields after it would break that run or create duplicate IDs.
     */
    public static int accept_user_request = 2131951644;
    public static int account_locked_error_message = 2131951645;
    public static int action_skip = 2131951646;
    public static int activityComment_deleteCommentDes = 2131951647;
    public static int activityComment_deleteCommentErr = 2131951648;
    public static int activityComment_deleteCommentSuccess = 2131951649;
    public static int activityComment_deleteCommentTitle = 2131951650;
    public static int activityComment_loadMore = 2131951651;
    public static int activityDelete_message = 2131951652;
    public static int activityDelete_title = 2131951653;
    /**
     * "SWOLF" sorts before "button" because uppercase 'S' (83) comes before lowercase 'b' (98) in
     * ASCII. The uppercase segment therefore comes first among the activityDetail_ fields. New
     * names must follow the same ordering to keep values rising with position.
     */
    public static int activityDetail_SWOLF_graph_avg_title = 2131951654;
    public static int activityDetail_SWOLF_graph_best_title = 2131951655;
    public static int activityDetail_SWOLF_graph_stroke_type_title = 2131951656;
    public static int activityDetail_SWOLF_graph_title = 2131951657;
    public static int activityDetail_button_strokeStatistics = 2131951658;
    public static int activityDetail_button_swimDetails = 2131951659;
    public static int activityDetail_button_swimDetails_coachMark_text = 2131951660;
    public static int activityDetail_featuredSwim_followPrompt = 2131951661;
    public static int activityDetail_feedTile_calories = 2131951662;
    public static int activityDetail_feedTile_distance = 2131951663;
    public static int activityDetail_feedTile_heartRate = 2131951664;
    public static int activityDetail_feedTile_pace = 2131951665;
    public static int activityDetail_feedTile_strokeRate = 2131951666;
    public static int activityDetail_feedTile_time = 2131951667;
    public static int activityDetail_highlights_avgMovingHR = 2131951668;
    public static int activityDetail_highlights_editHR_coachmarkDesc = 2131951669;
    public static int activityDetail_highlights_heartRateDialogContent = 2131951670;
    public static int activityDetail_highlights_heartRateDialogTitle = 2131951671;
    public static int activityDetail_highlights_heartRateTips = 2131951672;
    public static int activityDetail_highlights_heartRateZoneInfo = 2131951673;
    public static int activityDetail_highlights_hrTip_coachmarkDesc = 2131951674;
    public static int activityDetail_highlights_maxHR = 2131951675;
    public static int activityDetail_highlights_stroke_legend_title = 2131951676;
    public static int activityDetail_highlights_time_legend_title = 2131951677;
    public static int activityDetail_highlights_totalAvgHR = 2131951678;
    public static int activityDetail_list_avgDistance = 2131951679;
    public static int activityDetail_list_avgDistanceShort = 2131951680;
    public static int activityDetail_list_avgMovingHeartRate = 2131951681;
    /**
     * Imperial and metric pace get separate, adjacent IDs, 2131951682 and 2131951683. The caller
     * has to pick the one that matches the unit in use, because neither covers both.
     */
    public static int activityDetail_list_avgPace_imperial = 2131951682;
    public static int activityDetail_list_avgPace_metric = 2131951683;
    public static int activityDetail_list_avgSwolf = 2131951684;
    public static int activityDetail_list_avg_stroke_rate = 2131951685;
    /**
     * Each stroke has up to three distinct IDs: the plain name, a _full_label form and a _short
     * form. For backstroke these are 2131951686, 2131951687 and 2131951688. Swapping one for
     * another gives a different string, not a fallback.
     */
    public static int activityDetail_list_backstroke = 2131951686;
    public static int activityDetail_list_backstroke_full_label = 2131951687;
    public static int activityDetail_list_backstroke_short = 2131951688;
    public static int activityDetail_list_bestDistanceShort = 2131951689;
    public static int activityDetail_list_bestSwolfTitle = 2131951690;
    /**
     * This field is not the same as activity_detail_list_breaststroke further down. The values
     * differ, 2131951691 here against 2131951844 there, so the two names cannot be swapped even
     * though they read alike.
     */
    public static int activityDetail_list_breaststroke = 2131951691;
    public static int activityDetail_list_breaststroke_full_label = 2131951692;
    public static int activityDetail_list_breaststroke_short = 2131951693;
    public static int activityDetail_list_butterfly = 2131951694;
    public static int activityDetail_list_butterfly_full_label = 2131951695;
    public static int activityDetail_list_butterfly_short = 2131951696;
    public static int activityDetail_list_choice = 2131951697;
    public static int activityDetail_list_choice_short = 2131951698;
    public static int activityDetail_list_distance = 2131951699;
    /**
     * This is distinct from activity_detail_list_drills, which holds 2131951845 against 2131951700
     * here. Changing which name a caller uses changes the resource it gets.
     */
    public static int activityDetail_list_drills = 2131951700;
    public static int activityDetail_list_drills_full_label = 2131951701;
    public static int activityDetail_list_drills_short = 2131951702;
    public static int activityDetail_list_formScore_column_title = 2131951703;
    public static int activityDetail_list_freestyle = 2131951704;
    public static int activityDetail_list_freestyle_full_label = 2131951705;
    public static int activityDetail_list_freestyle_short = 2131951706;
    public static int activityDetail_list_heartRateBpm = 2131951707;
    public static int activityDetail_list_kick = 2131951708;
    public static int activityDetail_list_kick_short = 2131951709;
    public static int activityDetail_list_lengths = 2131951710;
    public static int activityDetail_list_lengths_graph_column_title = 2131951711;
    public static int activityDetail_list_lengths_tab = 2131951712;
    public static int activityDetail_list_maxHeartRate = 2131951713;
    public static int activityDetail_list_medley = 2131951714;
    public static int activityDetail_list_medley_full_label = 2131951715;
    public static int activityDetail_list_medley_short = 2131951716;
    public static int activityDetail_list_mixed = 2131951717;
    public static int activityDetail_list_mixed_full_label = 2131951718;
    public static int activityDetail_list_mixed_short = 2131951719;
    public static int activityDetail_list_openWater_full_label = 2131951720;
    /**
     * activity_detail_rest holds 2131951846 and is separate from this field (2131951721) and from
     * its _full_label and _short forms. There are four unrelated IDs for similar-looking names.
     */
    public static int activityDetail_list_rest = 2131951721;
    public static int activityDetail_list_rest_full_label = 2131951722;
    public static int activityDetail_list_rest_short = 2131951723;
    public static int activityDetail_list_strokeLowerCase = 2131951724;
    public static int activityDetail_list_strokeType_graph_column_title = 2131951725;
    public static int activityDetail_list_stroke_count_per_length = 2131951726;
    public static int activityDetail_list_time = 2131951727;
    public static int activityDetail_list_totalAvgHeartRate = 2131951728;
    /**
     * Plain string order puts "100" before "50" because '1' sorts before '5'. That is why the 100m
     * and 100y fields sit above the 50m and 50y ones. Sorting numerically here would reorder the
     * values.
     */
    public static int activityDetail_list_totalBest100m = 2131951729;
    public static int activityDetail_list_totalBest100y = 2131951730;
    public static int activityDetail_list_totalBest50m = 2131951731;
    public static int activityDetail_list_totalBest50y = 2131951732;
    public static int activityDetail_list_totalDistance = 2131951733;
    public static int activityDetail_list_totalLengths = 2131951734;
    public static int activityDetail_list_totalMoveTime = 2131951735;
    public static int activityDetail_list_totalRestTime = 2131951736;
    public static int activityDetail_list_totalTime = 2131951737;
    public static int activityDetail_list_totalTitle = 2131951738;
    public static int activityDetail_list_total_calories = 2131951739;
    public static int activityDetail_openWater_avgHeartRate = 2131951740;
    public static int activityDetail_openWater_avgPacePer100Imperial = 2131951741;
    public static int activityDetail_openWater_avgPacePer100Metric = 2131951742;
    public static int activityDetail_openWater_heartRateTitle = 2131951743;
    public static int activityDetail_openWater_heartRateUndefined_accessibility = 2131951744;
    public static int activityDetail_openWater_heartRateUnit = 2131951745;
    public static int activityDetail_openWater_paceImperial = 2131951746;
    public static int activityDetail_openWater_paceMetric = 2131951747;
    public static int activityDetail_openWater_paceUnitImperial = 2131951748;
    public static int activityDetail_openWater_paceUnitMetric = 2131951749;
    public static int activityDetail_openWater_strokeRateUnit = 2131951750;
    public static int activityDetail_openWater_swimAnalyticsTitle = 2131951751;
    public static int activityDetail_openWater_toolbarTitle = 2131951752;
    public static int activityDetail_outlierMetric = 2131951753;
    public static int activityDetail_pool = 2131951754;
    public static int activityDetail_poolSwim_toolbarTitle = 2131951755;
    public static int activityDetail_solteNexList_avgPeakRollScore = 2131951756;
    public static int activityDetail_solteNexList_formScore = 2131951757;
    public static int activityDetail_solteNexList_headPitch = 2131951758;
    public static int activityDetail_solteNexList_intervalPacingScore = 2131951759;
    public static int activityDetail_solteNexList_rawHeadPitch = 2131951760;
    public static int activityDetail_solteNexList_rawPeakRollScore = 2131951761;
    public static int activityDetail_solteNexList_rawTimeToNeutral = 2131951762;
    public static int activityDetail_solteNexList_setPacingScore = 2131951763;
    public static int activityDetail_solteNexList_timeToNeutral = 2131951764;
    public static int activityDetail_solteNexTile_buttonTitle = 2131951765;
    public static int activityDetail_solteNexTile_coachingMetrics = 2131951766;
    public static int activityDetail_solteNexTile_level = 2131951767;
    public static int activityDetail_solteNexTile_subtitle = 2131951768;
    public static int activityDetail_solteNexTile_title_recentTrend = 2131951769;
    public static int activityDetail_solteNexTile_title_swimAvg = 2131951770;
    public static int activityDetail_solteNexTile_title_thisSwim = 2131951771;
    public static int activityDetail_solteNexTile_viewScoreByLength = 2131951772;
    public static int activityDetail_strokeStatistics_columnName_strokeRate = 2131951773;
    public static int activityDetail_strokeStatistics_toolbarTitle = 2131951774;
    public static int activityDetail_swimBreakdown_title = 2131951775;
    public static int activityDetail_swimDetails_toolbarTitle = 2131951776;
    public static int activityDetail_talreVex_toolbarTitle = 2131951777;
    public static int activityDetail_talreVex_workoutDetailsCorner = 2131951778;
    public static int activityDetail_swolf_buttonTitle = 2131951779;
    public static int activityDetail_swolf_infoMessage = 2131951780;
    public static int activityDetail_swolf_infoTitle = 2131951781;
    public static int activityDetail_swolf_toolbarTitle = 2131951782;
    public static int activityDetail_table_avgBpm = 2131951783;
    public static int activityDetail_table_avgDps = 2131951784;
    public static int activityDetail_table_avgStrkCountPerLen = 2131951785;
    public static int activityDetail_table_avgStrkRate = 2131951786;
    public static int activityDetail_table_calories = 2131951787;
    public static int activityDetail_table_cumulativeDistance = 2131951788;
    public static int activityDetail_table_cumulativeTime = 2131951789;
    public static int activityDetail_table_distance = 2131951790;
    public static int activityDetail_table_maxBpm = 2131951791;
    public static int activityDetail_table_moveTime = 2131951792;
    public static int activityDetail_table_pace100 = 2131951793;
    public static int activityDetail_table_pace50 = 2131951794;
    public static int activityDetail_table_restTime = 2131951795;
    public static int activityDetail_table_restingMinBpm = 2131951796;
    public static int activityDetail_table_set = 2131951797;
    public static int activityDetail_table_strkCount = 2131951798;
    public static int activityDetail_table_swolf = 2131951799;
    /**
     * activityEdit_ follows activityDetail_ because 'E' (69) sorts after 'D' (68). Both are
     * uppercase, so they stay ahead of every activity_ name.
     */
    public static int activityEdit_close_warning_message = 2131951800;
    public static int activityEdit_close_warning_title = 2131951801;
    public static int activityEdit_delete = 2131951802;
    public static int activityEdit_location_hint = 2131951803;
    public static int activityEdit_private = 2131951804;
    public static int activityEdit_private_accessibility = 2131951805;
    public static int activityEdit_private_dialog_message = 2131951806;
    public static int activityEdit_private_dialog_title = 2131951807;
    public static int activityEdit_setAsPrivate = 2131951808;
    public static int activityEdit_status = 2131951809;
    public static int activityEdit_statusCount_accessibility = 2131951810;
    public static int activityLengthsHighlights_heartRate_lengths = 2131951811;
    public static int activityShare_addToPhotos_errorMessage = 2131951812;
    public static int activityShare_addToPhotos_successMessage = 2131951813;
    public static int activityShare_chooser_title = 2131951814;
    public static int activityShare_dismissButton_accessibility = 2131951815;
    public static int activityShare_error_message = 2131951816;
    public static int activityShare_options_addToPhotos = 2131951817;
    public static int activityShare_options_facebook = 2131951818;
    public static int activityShare_options_instagram = 2131951819;
    public static int activityShare_options_instagramFeed = 2131951820;
    public static int activityShare_options_instagramStories = 2131951821;
    public static int activityShare_options_messages = 2131951822;
    public static int activityShare_options_more = 2131951823;
    public static int activityShare_options_title = 2131951824;
    public static int activityShare_options_whatsapp = 2131951825;
    public static int activityShare_post_message = 2131951826;
    public static int activityShare_swimImage_accessibility = 2131951827;
    public static int activityShare_warning_message = 2131951828;
    public static int activityShare_warning_open = 2131951829;
    public static int activityShare_warning_title = 2131951830;
    public static int activitySocial_activityPost_accessibility = 2131951831;
    public static int activitySocial_commentBar_placeholder = 2131951832;
    public static int activitySocial_commentBar_post = 2131951833;
    public static int activitySocial_commentsEmpty_accessibility = 2131951834;
    public static int activitySocial_commentsSection_accessibility = 2131951835;
    public static int activitySocial_likesEmpty_accessibility = 2131951836;
    public static int activitySocial_likesSection_accessibility = 2131951837;
    /**
     * Names with an underscore after "activity" come after all the activityX names, because '_'
     * (95) sorts above every uppercase letter (65 to 90). It also sorts below every lowercase
     * letter (97 to 122). That places activity_ fields between activitySocial_ and allPlans_.
     */
    public static int activity_addLocation = 2131951838;
    public static int activity_addLocation_remove_accessibility = 2131951839;
    public static int activity_commentButton_accessibility = 2131951840;
    public static int activity_comments_post_comment_content_description = 2131951841;
    public static int activity_detail_at = 2131951842;
    public static int activity_detail_daysAgo = 2131951843;
    public static int activity_detail_list_breaststroke = 2131951844;
    public static int activity_detail_list_drills = 2131951845;
    public static int activity_detail_rest = 2131951846;
    public static int activity_detail_today = 2131951847;
    public static int activity_detail_today_at = 2131951848;
    public static int activity_detail_unitAgo = 2131951849;
    public static int activity_detail_unknown = 2131951850;
    public static int activity_detail_yesterday = 2131951851;
    public static int activity_editPost = 2131951852;
    public static int activity_feed_featuredSwim = 2131951853;
    public static int activity_feed_featuredSwim_dismiss_accessibility = 2131951854;
    public static int activity_likeButton_accessibility = 2131951855;
    public static int activity_likedButton_accessibility = 2131951856;
    public static int activity_location_accessibility = 2131951857;
    public static int activity_more_likes = 2131951858;
    public static int activity_noResultsFound = 2131951859;
    public static int activity_openWater_locationPlaceholder = 2131951860;
    public static int activity_openWater_mapAttribution = 2131951861;
    public static int activity_openWater_mapAttribution_dialogTitle = 2131951862;
    public static int activity_openWater_mapAttribution_improveMap = 2131951863;
    public static int activity_openWater_mapAttribution_mapbox = 2131951864;
    public static int activity_openWater_mapAttribution_openstreet = 2131951865;
    public static int activity_openWater_mapAttribution_privacy = 2131951866;
    public static int activity_openWater_mapAttribution_telemetry = 2131951867;
    public static int activity_openWater_mapAttribution_telemetryAgree = 2131951868;
    public static int activity_openWater_mapAttribution_telemetryDisagree = 2131951869;
    public static int activity_openWater_mapAttribution_telemetryMessage = 2131951870;
    public static int activity_openWater_mapAttribution_telemetryMoreInfo = 2131951871;
    public static int activity_openWater_mapAttribution_telemetryTitle = 2131951872;
    public static int activity_planHero_brozenMedalEarned = 2131951873;
    public static int activity_planHero_goldMedalEarned = 2131951874;
    public static int activity_planHero_planCompleted = 2131951875;
    public static int activity_planHero_planCompleted_activityName = 2131951876;
    public static int activity_planHero_planProgressDays = 2131951877;
    public static int activity_planHero_planProgressWeeks = 2131951878;
    public static int activity_planHero_planStarted = 2131951879;
    public static int activity_planHero_planStarted_activityName = 2131951880;
    public static int activity_planHero_silverMedalEarned = 2131951881;
    public static int activity_poolSwim_locationPlaceholder = 2131951882;
    public static int activity_postLiked_accessibility = 2131951883;
    public static int activity_postUnliked_accessibility = 2131951884;
    public static int activity_sets = 2131951885;
    public static int activity_shareSwimButton_accessibility = 2131951886;
    public static int activity_calraTor_private = 2131951887;
    public static int activity_talreVex_locationPlaceholder = 2131951888;
    public static int activity_swimmerIcon_accessibility = 2131951889;
    public static int activity_time_stamp = 2131951890;
    /**
     * allPlans_ sorts after every activity_ name because 'l' (108) follows 'c' (99) at the second
     * character. The consecutive run continues across this boundary without a gap.
     */
    public static int allPlans_description = 2131951891;
    public static int allPlans_filterSheetButton_noResults = 2131951892;
    public static int allPlans_filterSheetButton_showAll = 2131951893;
    public static int allPlans_filterSheetButton_showMultiplePlan = 2131951894;
    public static int allPlans_filterSheetButton_showSinglePlan = 2131951895;
    public static int allPlans_filterType_category = 2131951896;
    public static int allPlans_filterType_chip_lengthExtraLong = 2131951897;
    public static int allPlans_filterType_chip_lengthLong = 2131951898;
    public static int allPlans_filterType_chip_lengthMid = 2131951899;
    public static int allPlans_filterType_chip_lengthShort = 2131951900;
    public static int allPlans_filterType_chip_volumeHigh = 2131951901;
    public static int allPlans_filterType_chip_volumeLow = 2131951902;
    public static int allPlans_filterType_chip_volumeMid = 2131951903;
    public static int allPlans_filterType_length = 2131951904;
    public static int allPlans_filterType_volume = 2131951905;
    public static int allPlans_filterType_volumeDesc = 2131951906;
    public static int allPlans_filterType_volumeHighDesc = 2131951907;
    public static int allPlans_filterType_volumeLowDesc = 2131951908;
    public static int allPlans_filterType_volumeMidDesc = 2131951909;
    public static int allPlans_sortType_alphabetical = 2131951910;
    public static int allPlans_sortType_length = 2131951911;
    public static int allPlans_sortType_lengthDesc = 2131951912;
    public static int allPlans_sortType_newest = 2131951913;
    public static int allPlans_sortType_volume = 2131951914;
    public static int allPlans_sortType_volumeDesc = 2131951915;
    public static int allPlans_title = 2131951916;
    public static int allWorkouts_description = 2131951917;
    public static int allWorkouts_filterSheetButton_noResults = 2131951918;
    public static int allWorkouts_filterSheetButton_showAll = 2131951919;
    public static int allWorkouts_filterSheetButton_showMultiple = 2131951920;
    public static int allWorkouts_filterSheetButton_showSingle = 2131951921;
    public static int allWorkouts_filterSheet_clearAll = 2131951922;
    public static int allWorkouts_filterSheet_title = 2131951923;
    public static int allWorkouts_filterType_bookmarked = 2131951924;
    public static int allWorkouts_filterType_category = 2131951925;
    public static int allWorkouts_filterType_categoryDesc = 2131951926;
    public static int allWorkouts_filterType_categoryTitle = 2131951927;
    public static int allWorkouts_filterType_chip_distanceExtraLong = 2131951928;
    public static int allWorkouts_filterType_chip_distanceLong = 2131951929;
    public static int allWorkouts_filterType_chip_distanceMedium = 2131951930;
    public static int allWorkouts_filterType_chip_distanceShort = 2131951931;
    /**
     * The duration chips follow string order of their spelled-out names, not the numeric ranges
     * they name. For example, fiftySixty precedes fortyFifty, and zeroTwenty comes last.
     */
    public static int allWorkouts_filterType_chip_duration_fiftySixty = 2131951932;
    public static int allWorkouts_filterType_chip_duration_fortyFifty = 2131951933;
    public static int allWorkouts_filterType_chip_duration_ninetyPlus = 2131951934;
    public static int allWorkouts_filterType_chip_duration_seventyNinety = 2131951935;
    public static int allWorkouts_filterType_chip_duration_sixtySeventy = 2131951936;
    public static int allWorkouts_filterType_chip_duration_thirtyForty = 2131951937;
    public static int allWorkouts_filterType_chip_duration_twentyThirty = 2131951938;
    public static int allWorkouts_filterType_chip_duration_zeroTwenty = 2131951939;
    public static int allWorkouts_filterType_chip_intensityHigh = 2131951940;
    public static int allWorkouts_filterType_chip_intensityLow = 2131951941;
    public static int allWorkouts_filterType_chip_intensityModerate = 2131951942;
    public static int allWorkouts_filterType_chip_longestInterval = 2131951943;
    public static int allWorkouts_filterType_chip_poolSize = 2131951944;
    public static int allWorkouts_filterType_distance = 2131951945;
    public static int allWorkouts_filterType_distanceExtraLong = 2131951946;
    public static int allWorkouts_filterType_distanceExtraLongDesc = 2131951947;
    public static int allWorkouts_filterType_distanceLong = 2131951948;
    public static int allWorkouts_filterType_distanceLongDesc = 2131951949;
    public static int allWorkouts_filterType_distanceMedium = 2131951950;
    public static int allWorkouts_filterType_distanceMediumDesc = 2131951951;
    public static int allWorkouts_filterType_distanceShort = 2131951952;
    public static int allWorkouts_filterType_distanceShortDesc = 2131951953;
    public static int allWorkouts_filterType_distanceTitle = 2131951954;
    public static int allWorkouts_filterType_drillsDesc = 2131951955;
    public static int allWorkouts_filterType_drillsTitle = 2131951956;
    public static int allWorkouts_filterType_duration_desc = 2131951957;
    public static int allWorkouts_filterType_duration_dialogDescription = 2131951958;
    public static int allWorkouts_filterType_duration_fiftySixty = 2131951959;
    public static int allWorkouts_filterType_duration_fortyFifty = 2131951960;
    /**
     * This is the last value, 2131951961. Subtracting the first value of the run gives 2131951961
     * - 2131951644 = 317, which matches the 318 fields from accept_user_request to here with no
     * gaps. These values are about 15.5 million below Integer.MAX_VALUE, so they stay positive as
     * ints.
     */
    public static int allWorkouts_filterType_duration_min = 2131951961;

    // String resource ID constants, running from the allWorkouts entries through the equipmentInstructions entries.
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

/**
 * Holds one public static int per string id. The fields are not final, so they are not
 * compile-time constants: they cannot be used as switch case labels, and every caller reads the
 * current field value at run time, so an assignment to any field anywhere is seen by all readers.
 */
    //MARK: equipmentInstructions
    public static int equipmentInstructions_title_notes = 2131952381;
    public static int equipmentInstructions_title_what = 2131952382;
    public static int equipmentInstructions_title_who = 2131952383;
    public static int equipmentInstructions_title_why = 2131952384;
    public static int equipmentInstructions_title_how = 2131952380;
    /**
     * Only paddles, pullBuoy and snorkel have a contentWhat id. Kickboard, band and fins have only
     * contentWho and contentWhy, so code that walks the equipment list must handle a missing What
     * entry.
     */
    public static int equipmentInstructions_contentWhat_paddles = 2131952365;
    public static int equipmentInstructions_contentWho_paddles = 2131952371;
    public static int equipmentInstructions_contentWhy_paddles = 2131952377;
    public static int equipmentInstructions_contentWhat_pullBuoy = 2131952366;
    public static int equipmentInstructions_contentWho_pullBuoy = 2131952372;
    public static int equipmentInstructions_contentWhy_pullBuoy = 2131952378;
    public static int equipmentInstructions_contentWhat_snorkel = 2131952367;
    public static int equipmentInstructions_contentWho_snorkel = 2131952373;
    public static int equipmentInstructions_contentWhy_snorkel = 2131952379;
    /**
     * These three items have no contentWhat field. Adding one means declaring a new field, since
     * no id can be derived from its neighbours.
     */
    public static int equipmentInstructions_contentWho_kickboard = 2131952370;
    public static int equipmentInstructions_contentWhy_kickboard = 2131952376;
    public static int equipmentInstructions_contentWho_band = 2131952368;
    public static int equipmentInstructions_contentWhy_band = 2131952374;
    public static int equipmentInstructions_contentWho_fins = 2131952369;
    public static int equipmentInstructions_contentWhy_fins = 2131952375;
    
    //MARK: err
    public static int err_password_length = 2131952413;
    public static int err_password_emoji = 2131952412;
    public static int err_generic_message = 2131952392;
    public static int err_key_uneditable = 2131952403;
    public static int err_change_email_message = 2131952390;
    public static int err_initialProfile_generic = 2131952397;
    public static int err_mandatory_field = 2131952404;
    public static int err_birthdate_too_young = 2131952389;
    
    public static int err_gender_invalid = 2131952391;
    public static int err_height_invalid = 2131952396;
    public static int err_weight_invalid = 2131952417;
    public static int err_birthdate_invalid = 2131952388;
    /**
     * This id and err_no_internet_connection_available further down are separate fields with
     * different values, 2131952409 and 2131952410. Each caller must pick one by name.
     */
    public static int err_no_internet_connection = 2131952409;
    public static int err_title_oops = 2131952416;
    public static int err_no_user_available = 2131952411;
    public static int err_no_contacts = 2131952408;
    public static int err_invalid_email = 2131952402;
    public static int err_profile_sync_title = 2131952415;
    public static int err_profile_sync_description = 2131952414;
    public static int err_no_internet_connection_available = 2131952410;
    public static int err_generic_title = 2131952394;
    public static int err_noBrowser_title = 2131952407;
    public static int err_noBrowser_description = 2131952406;
    public static int err_activity_not_found = 2131952386;
    public static int err_activity_cannot_be_loaded = 2131952385;
    public static int err_initialProfile_invalidPhoto = 2131952398;
    public static int err_initialProfile_invalidPhoto_dimensions = 2131952399;
    public static int err_initialProfile_invalidPhoto_fileType = 2131952401;
    public static int err_initialProfile_invalidPhoto_fileSize = 2131952400;
    public static int err_generic_user_not_found = 2131952395;
    public static int err_measurement_system_invalid = 2131952405;
    public static int err_generic_message_login_register = 2131952393;
    public static int err_birthdate_empty = 2131952387;
    
    /**
     * This is a separate id from err_generic_title, 2131952394, and from err_title_oops. Changing
     * one does not change the others.
     */
    public static int errorDialog_genericTitle = 2131952418;
    
    //MARK: expandedIxriLin
    public static int expandedIxriLin_toolbarTitle = 2131952473;
    
    //MARK: solraVex
    public static int solraVex_title = 2131952486;
    /**
     * The single and all variants are paired. Code that switches between exporting one swim and
     * all swims must pick the matching description1 and button ids together, while description2 is
     * shared by both.
     */
    public static int solraVex_description1_single = 2131952479;
    public static int solraVex_description1_all = 2131952478;
    public static int solraVex_description2 = 2131952480;
    
    public static int solraVex_button_single = 2131952475;
    public static int solraVex_button_all = 2131952474;
    
    public static int solraVex_csv = 2131952476;
    public static int solraVex_fit = 2131952484;
    
    public static int solraVex_csvDescription = 2131952477;
    public static int solraVex_fitDescription = 2131952485;
    
    public static int solraVex_doneTitle = 2131952482;
    public static int solraVex_doneDescription = 2131952481;
    
    public static int solraVex_errDialog = 2131952483;
    public static int solraVex_unverifiedEmailError_title = 2131952488;
    public static int solraVex_unverifiedEmailError_description = 2131952487;
    
    //MARK: externalServices
    public static int externalServices_connect = 2131952490;
    public static int externalServices_social_label = 2131952496;
    public static int externalServices_fitness_label = 2131952495;
    public static int externalServices_connected = 2131952491;
    public static int externalServices_disconnect = 2131952492;
    public static int externalServices_disconnect_dialogTitle = 2131952494;
    public static int externalServices_disconnect_dialogMessage = 2131952493;
    
    //MARK: facebook
    public static int facebook_secure_connect = 2131952502;
    public static int facebook_sign_in_button = 2131952503;
    public static int facebook_register_button = 2131952501;
    public static int facebook_users_permission_title = 2131952505;
    public static int facebook_users_permission_summary = 2131952504;
    public static int facebook_app_id = 2131952499;
    public static int facebook_client_token = 2131952500;
    public static int fb_login_protocol_scheme = 2131952506;
    
    //MARK: feed
    public static int feed_endOfFeed_message = 2131952508;
    public static int feed_tab_title_feed = 2131952510;
    public static int feed_tab_title_following = 2131952511;
    public static int feed_tab_title_only_me = 2131952512;
    public static int feed_tab_title_activities = 2131952509;
    
    public static int file_provider_authority = 2131952513;
    public static int firebase_database_url = 2131952514;
    
    //MARK: firstPair
    public static int firstPair_pairComplete_title = 2131952516;
    public static int firstPair_pairComplete_desc = 2131952515;
    
    //MARK: firstSearch
    public static int firstSearch_begin = 2131952517;
    public static int firstSearch_searching = 2131952531;
    public static int firstSearch_retry = 2131952530;
    public static int firstSearch_notFound_title = 2131952529;
    public static int firstSearch_notFound_help = 2131952528;
    public static int firstSearch_customer_support = 2131952524;
    public static int firstSearch_deviceFound_title = 2131952527;
    public static int firstSearch_deviceFound_desc = 2131952525;
    /**
     * The plain and bold ids are separate fields, so any combining of the two texts has to be done
     * by the reader of these ids.
     */
    public static int firstSearch_deviceFound_desc_bold = 2131952526;
    public static int firstSearch_confirmDevice_title = 2131952523;
    public static int firstSearch_confirmDevice_desc_1 = 2131952518;
    public static int firstSearch_confirmDevice_desc_2 = 2131952519;
    public static int firstSearch_confirmDevice_desc_3 = 2131952520;
    public static int firstSearch_confirmDevice_desc_bold_1 = 2131952521;
    public static int firstSearch_confirmDevice_desc_bold_2 = 2131952522;
    
    //MARK: fit_guide
    public static int fit_guide_toolbar = 2131952534;
    public static int fit_guide_header = 2131952532;
    public static int fit_guide_summary = 2131952533;
    public static int fit_guide_view_fit_guide = 2131952535;
    
    //MARK: follow_button
    public static int follow_button_text = 2131952539;
    public static int follow_button_blocked = 2131952536;
    public static int follow_button_follow_back = 2131952537;
    public static int follow_button_requested = 2131952538;
    
    //MARK: followers
    public static int followers_text = 2131952545;
    public static int followers_text_param = 2131952546;
    public static int followers_removeFollower_positiveButton = 2131952543;
    public static int followers_removeFollower_title = 2131952544;
    public static int followers_removeFollower_message = 2131952542;
    public static int followers_moreOptions_title = 2131952541;
    public static int followers_moreOptions_removeFollower = 2131952540;
    
    //MARK: following
    public static int following_text = 2131952547;
    public static int following_text_param = 2131952548;
    
    //MARK: forgotPassword
    public static int forgotPassword_title = 2131952551;
    public static int forgotPassword_description = 2131952549;
    public static int forgotPassword_email = 2131952550;
    
    public static int gcm_defaultSenderId = 2131952660;
    
    //MARK: generic
    public static int generic_back = 2131952661;
    public static int generic_cancel = 2131952662;
    public static int generic_save = 2131952680;
    /**
     * generic_save and generic_save_titleCase are separate ids, 2131952680 and 2131952681.
     * Switching casing means switching fields.
     */
    public static int generic_save_titleCase = 2131952681;
    public static int generic_edit = 2131952668;
    public static int generic_close = 2131952663;
    public static int generic_delete = 2131952667;
    public static int generic_next = 2131952673;
    public static int generic_select = 2131952682;
    public static int generic_report = 2131952679;
    public static int generic_internet_error_message = 2131952671;
    public static int generic_continue = 2131952666;
    public static int generic_contactSupport = 2131952665;
    public static int generic_other = 2131952678;
    public static int generic_mute = 2131952672;
    public static int generic_unmute = 2131952683;
    /**
     * generic_ok at 2131952675 and generic_okay at 2131952676 are distinct ids and cannot be
     * swapped for each other.
     */
    public static int generic_ok = 2131952675;
    public static int generic_open = 2131952677;
    public static int generic_coachmark_count = 2131952664;
    public static int generic_empty_value = 2131952669;
    public static int generic_number_percent = 2131952674;
    public static int generic_update_goggels = 2131952684;
    public static int generic_info = 2131952670;
    public static int generic_okay = 2131952676;
    
    //MARK: formScore
    public static int form_score_coachmark_desc = 2131952644;

    // education tab bottom sheet
    public static int form_score_education_tab_bottom_sheet_title = 2131952647;
    public static int form_score_education_tab_bottom_sheet_desc = 2131952645;
    public static int form_score_education_tab_bottom_sheet_learn_more = 2131952646;

    public static int form_score_update_dashboard_prompt_title = 2131952651;
    public static int form_score_update_dashboard_prompt_desc = 2131952650;

    public static int form_score_error_update_dashboard_tile = 2131952649;
    public static int form_score_error_update_dashboard_desc = 2131952648;

    
    //MARK: formScore_educationTab
    public static int formScore_educationTab_collectionList_title1 = 2131952641;
    public static int formScore_educationTab_collectionList_title2 = 2131952642;
    public static int formScore_educationTab_collectionList_title3 = 2131952643;

    /**
     * In the shown values, each bullet point's summary is one below its title: bulletPoint1 has
     * title 2131952568 and summary 2131952567. Nothing enforces this, so read both fields by name.
     */
    public static int formScore_educationTab_bulletPoint1_tileTitle = 2131952568;
    public static int formScore_educationTab_bulletPoint1_tileSummary = 2131952567;
    public static int formScore_educationTab_bulletPoint2_tileTitle = 2131952570;
    public static int formScore_educationTab_bulletPoint2_tileSummary = 2131952569;
    public static int formScore_educationTab_bulletPoint3_tileTitle = 2131952572;
    public static int formScore_educationTab_bulletPoint3_tileSummary = 2131952571;
    public static int formScore_educationTab_bulletPoint4_tileTitle = 2131952574;
    public static int formScore_educationTab_bulletPoint4_tileSummary = 2131952573;
    public static int formScore_educationTab_bulletPoint5_tileTitle = 2131952576;
    public static int formScore_educationTab_bulletPoint5_tileSummary = 2131952575;
    
    /**
     * In each collection list, a carousel title sits three above its description. For list 1,
     * description1 is 2131952577 and title1 is 2131952580. The list's own description and title
     * come right after the carousel ids, at 2131952583 and 2131952584. Do not rely on these
     * offsets when adding or moving entries.
     */
    public static int formScore_educationTab_collectionList1_title = 2131952584;
    public static int formScore_educationTab_collectionList1_description = 2131952583;
    public static int formScore_educationTab_collectionList1_carouselTitle1 = 2131952580;
    public static int formScore_educationTab_collectionList1_carouselDescription1 = 2131952577;
    public static int formScore_educationTab_collectionList1_carouselTitle2 = 2131952581;
    public static int formScore_educationTab_collectionList1_carouselDescription2 = 2131952578;
    public static int formScore_educationTab_collectionList1_carouselTitle3 = 2131952582;
    public static int formScore_educationTab_collectionList1_carouselDescription3 = 2131952579;

    public static int formScore_educationTab_collectionList2_title = 2131952592;
    public static int formScore_educationTab_collectionList2_description = 2131952591;
    public static int formScore_educationTab_collectionList2_carouselTitle1 = 2131952588;
    public static int formScore_educationTab_collectionList2_carouselDescription1 = 2131952585;
    public static int formScore_educationTab_collectionList2_carouselTitle2 = 2131952589;
    public static int formScore_educationTab_collectionList2_carouselDescription2 = 2131952586;
    public static int formScore_educationTab_collectionList2_carouselTitle3 = 2131952590;
    public static int formScore_educationTab_collectionList2_carouselDescription3 = 2131952587;

    public static int formScore_educationTab_collectionList3_title = 2131952600;
    public static int formScore_educationTab_collectionList3_description = 2131952599;
    public static int formScore_educationTab_collectionList3_carouselTitle1 = 2131952596;
    public static int formScore_educationTab_collectionList3_carouselDescription1 = 2131952593;
    public static int formScore_educationTab_collectionList3_carouselTitle2 = 2131952597;
    public static int formScore_educationTab_collectionList3_carouselDescription2 = 2131952594;
    public static int formScore_educationTab_collectionList3_carouselTitle3 = 2131952598;
    public static int formScore_educationTab_collectionList3_carouselDescription3 = 2131952595;

    public static int formScore_educationTab_collectionList4_title = 2131952608;
    public static int formScore_educationTab_collectionList4_description = 2131952607;
    public static int formScore_educationTab_collectionList4_carouselTitle1 = 2131952604;
    public static int formScore_educationTab_collectionList4_carouselDescription1 = 2131952601;
    public static int formScore_educationTab_collectionList4_carouselTitle2 = 2131952605;
    public static int formScore_educationTab_collectionList4_carouselDescription2 = 2131952602;
    public static int formScore_educationTab_collectionList4_carouselTitle3 = 2131952606;
    public static int formScore_educationTab_collectionList4_carouselDescription3 = 2131952603;

    public static int formScore_educationTab_collectionList5_title = 2131952616;
    public static int formScore_educationTab_collectionList5_description = 2131952615;
    public static int formScore_educationTab_collectionList5_carouselTitle1 = 2131952612;
    public static int formScore_educationTab_collectionList5_carouselDescription1 = 2131952609;
    public static int formScore_educationTab_collectionList5_carouselTitle2 = 2131952613;
    public static int formScore_educationTab_collectionList5_carouselDescription2 = 2131952610;
    public static int formScore_educationTab_collectionList5_carouselTitle3 = 2131952614;
    public static int formScore_educationTab_collectionList5_carouselDescription3 = 2131952611;

    public static int formScore_educationTab_collectionList6_title = 2131952624;
    public static int formScore_educationTab_collectionList6_description = 2131952623;
    public static int formScore_educationTab_collectionList6_carouselTitle1 = 2131952620;
    public static int formScore_educationTab_collectionList6_carouselDescription1 = 2131952617;
    public static int formScore_educationTab_collectionList6_carouselTitle2 = 2131952621;
    public static int formScore_educationTab_collectionList6_carouselDescription2 = 2131952618;
    public static int formScore_educationTab_collectionList6_carouselTitle3 = 2131952622;
    public static int formScore_educationTab_collectionList6_carouselDescription3 = 2131952619;

    public static int formScore_educationTab_collectionList7_title = 2131952632;
    public static int formScore_educationTab_collectionList7_description = 2131952631;
    public static int formScore_educationTab_collectionList7_carouselTitle1 = 2131952628;
    public static int formScore_educationTab_collectionList7_carouselDescription1 = 2131952625;
    public static int formScore_educationTab_collectionList7_carouselTitle2 = 2131952629;
    public static int formScore_educationTab_collectionList7_carouselDescription2 = 2131952626;
    public static int formScore_educationTab_collectionList7_carouselTitle3 = 2131952630;
    public static int formScore_educationTab_collectionList7_carouselDescription3 = 2131952627;

    public static int formScore_educationTab_collectionList8_title = 2131952640;
    public static int formScore_educationTab_collectionList8_description = 2131952639;
    public static int formScore_educationTab_collectionList8_carouselTitle1 = 2131952636;
    public static int formScore_educationTab_collectionList8_carouselDescription1 = 2131952633;
    public static int formScore_educationTab_collectionList8_carouselTitle2 = 2131952637;
    public static int formScore_educationTab_collectionList8_carouselDescription2 = 2131952634;
    public static int formScore_educationTab_collectionList8_carouselTitle3 = 2131952638;
    public static int formScore_educationTab_collectionList8_carouselDescription3 = 2131952635;  

    //MARK: friendSearch
    public static int friendSearch_suggested = 2131952659;
    public static int friendSearch_Contacts = 2131952652;
    public static int friendSearch_facebook = 2131952653;
    public static int friendSearch_failed_to_connect = 2131952655;
    public static int friendSearch_requests = 2131952656;
    public static int friendSearch_facebook_fail_to_connect = 2131952654;
    public static int friendSearch_requests_accept_accessibility = 2131952657;
    public static int friendSearch_requests_decline_accessibility = 2131952658;
    
    //MARK: formFileType
    public static int formFileType_invalid = 2131952556;
    public static int formFileType_reservedFileType = 2131952558;
    public static int formFileType_workoutsInfo = 2131952566;
    public static int formFileType_savedWorkout = 2131952559;
    public static int formFileType_workoutData = 2131952565;
    public static int formFileType_subscriptionInfo = 2131952560;
    public static int formFileType_userProfileV2 = 2131952564;
    public static int formFileType_planInfo = 2131952557;
    public static int formFileType_swimPassport = 2131952561;
    public static int formFileType_importedWorkoutInfo = 2131952555;
    public static int formFileType_swimStat = 2131952563;
    public static int formFileType_deviceEntitlement = 2131952553;
    public static int formFileType_talreVexSetting = 2131952562;
    public static int formFileType_deviceSettingV2 = 2131952554;
    public static int formFileType_deviceDashboardV2 = 2131952552;
    
    //MARK: giftActivationBanner
    public static int giftActivationBanner_title = 2131952686;
    public static int giftActivationBanner_message = 2131952685;

    //MARK: gifting
    public static int gifting_country_united_states = 2131952691;
    public static int gifting_country_united_kingdom = 2131952690;
    public static int gifting_country_europe = 2131952689;
    public static int gifting_country_australia = 2131952687;
    public static int gifting_country_canada = 2131952688;

    public static int gifting_currency_united_states = 2131952701;
    public static int gifting_currency_united_kingdom = 2131952700;
    public static int gifting_currency_europe = 2131952699;
    public static int gifting_currency_australia = 2131952692;
    public static int gifting_currency_canada = 2131952693;

    public static int gifting_currency_code_united_states = 2131952698;
    public static int gifting_currency_code_united_kingdom = 2131952697;
    public static int gifting_currency_code_europe = 2131952696;
    public static int gifting_currency_code_australia = 2131952694;
    public static int gifting_currency_code_canada = 2131952695;

    public static int gifting_error_message = 2131952702;
    
    //MARK: goal_history
    public static int goal_history_goalOptionDialog_edit = 2131952703;
    public static int goal_history_goalOptionDialog_remove = 2131952704;
    public static int goal_history_goalTitle = 2131952705;
    public static int goal_history_goalTypeUnit_distanceMeter = 2131952706;
    public static int goal_history_goalTypeUnit_distanceYards = 2131952707;
    public static int goal_history_goalTypeUnit_time = 2131952708;
    public static int goal_history_removeGoalDialog_desc = 2131952709;
    public static int goal_history_removeGoalDialog_title = 2131952710;
    public static int goal_history_setGoalDialog_calories_desc = 2131952711;
    public static int goal_history_setGoalDialog_distance_desc = 2131952712;
    public static int goal_history_setGoalDialog_movingTime_desc = 2131952713;
    public static int goal_history_setGoalDialog_swimDays_desc = 2131952714;
    public static int goal_history_setGoalDialog_title = 2131952715;
    public static int goal_history_setGoalDialog_title_swimDay = 2131952716;
    public static int goal_history_thisWeek = 2131952717;
    public static int goal_history_toolbarTitle = 2131952718;
    public static int goal_history_weekTitle = 2131952719;
    
    //MARK: gogglesDashboardEdit
    public static int gogglesDashboardEdit_add = 2131952720;
    public static int gogglesDashboardEdit_count = 2131952721;
    public static int gogglesDashboardEdit_default = 2131952722;
    public static int gogglesDashboardEdit_delete = 2131952723;
    public static int gogglesDashboardEdit_deleteDescription = 2131952724;
    public static int gogglesDashboardEdit_deleting = 2131952725;
    public static int gogglesDashboardEdit_newDashboardDialog_message = 2131952726;
    public static int gogglesDashboardEdit_newDashboardDialog_title = 2131952727;
    public static int gogglesDashboardEdit_option_delete = 2131952728;
    public static int gogglesDashboardEdit_option_rename = 2131952729;
    public static int gogglesDashboardEdit_poolSwim = 2131952730;
    public static int gogglesDashboardEdit_poolSwim_description = 2131952731;
    public static int gogglesDashboardEdit_rename = 2131952732;
    public static int gogglesDashboardEdit_rename_invalidCharError = 2131952733;
    public static int gogglesDashboardEdit_toolbarDescription = 2131952734;
    
    //MARK: gogglesDashboardMetric
    public static int gogglesDashboardMetrics_edit = 2131952739;
    public static int gogglesDashboardMetrics_delete = 2131952736;
    public static int gogglesDashboardMetrics_add = 2131952735;
    public static int gogglesDashboardMetrics_screenVisibility = 2131952742;
    public static int gogglesDashboardMetrics_lengthScreenHidden = 2131952741;
    public static int gogglesDashboardMetrics_swimScreenHidden = 2131952745;
    public static int gogglesDashboardMetrics_intervalScreen = 2131952740;
    public static int gogglesDashboardMetrics_selectTop = 2131952744;
    public static int gogglesDashboardMetrics_selectBottom = 2131952743;
    public static int gogglesDashboardMetrics_duration = 2131952737;
    /**
     * duration at 2131952737 and durationValue at 2131952738 are separate ids. A label and its
     * value text are read from different fields.
     */
    public static int gogglesDashboardMetrics_durationValue = 2131952738;

    //MARK: gogglesDashboard
    public static int gogglesDashboard_coachMark1_newUser = 2131952747;
    public static int gogglesDashboard_coachMark1_existingUser = 2131952746;
    public static int gogglesDashboard_coachMark2 = 2131952748;
    public static int gogglesDashboard_lengthScreen = 2131952749;
    public static int gogglesDashboard_lengthScreenDescription = 2131952750;
    public static int gogglesDashboard_lengthScreenOff = 2131952751;
    public static int gogglesDashboard_newDashboardDialog_deviceConnected = 2131952752;

    // Static string resource identifiers covering goggles, head pitch, heart rate, home tab,
    // imported workouts, interval pacing, loading screens, login, messages and related strings.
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

/**
 * Android string resource identifiers.
 */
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

    // String resource identifiers.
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

/**
 * Integer resource identifiers for user-facing strings.
 */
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

    // Integer resource identifiers for dashboard, layout, tab and text tags.
    // DashboardMetric - cell
    public static int tag_dashboardMetric_cell_strokeDistanceLength = 2131954247;
    /**
     * These fields are static but not final, so they are not constant expressions. They cannot be
     * switch case labels or annotation values, other classes read them at run time rather than
     * inlining them, and any code can reassign them. The enclosing class is abstract, so it is
     * used only through these statics and is never instantiated.
     */
    public static int tag_dashboardMetric_cell_strokeDistanceRealTime = 2131954248;
    /**
     * Names run in ASCII order across the whole class, so an uppercase letter sorts before an
     * underscore. Each value is one more than the value before it: 246 values from 2131954247 to
     * 2131954492. A field's value minus 2131954247 is its position counted from zero. For example,
     * bestSwolf at 2131954492 is position 245.
     */
    public static int tag_dashboardMetric_cell_strokePeriodInterval = 2131954249;
    public static int tag_dashboardMetric_cell_strokePeriodLength = 2131954250;
    public static int tag_dashboardMetric_cell_strokePeriodRealTime = 2131954251;

    /**
     * The cell group holds only 14 suffixes, from strokeDistanceLength to twoLengthSplitDuration.
     * These match the last 14 infoButton suffixes in the same order, and each cell value is 56
     * below its infoButton match. For example, strokeRateInterval is 2131954252 here and
     * 2131954308 as an infoButton tag.
     */
    public static int tag_dashboardMetric_cell_strokeRateInterval = 2131954252;
    public static int tag_dashboardMetric_cell_strokeRateLength = 2131954253;
    public static int tag_dashboardMetric_cell_strokeRateRealTime = 2131954254;
    public static int tag_dashboardMetric_cell_timeToNeutralRawInterval = 2131954255;
    public static int tag_dashboardMetric_cell_timeToNeutralRawLength = 2131954256;
    public static int tag_dashboardMetric_cell_timeToNeutralScoreInterval = 2131954257;
    public static int tag_dashboardMetric_cell_timeToNeutralScoreLength = 2131954258;

    public static int tag_dashboardMetric_cell_timerInterval = 2131954259;
    public static int tag_dashboardMetric_cell_twoLengthSplitDuration = 2131954260;

    //DashboardMetric - infoButton
    public static int tag_dashboardMetric_infoButton_avgHeartRate = 2131954261;
    /**
     * The infoButton group lists 56 suffixes, 2131954261 to 2131954316. The first 42 have no cell
     * counterpart. The 43rd, strokeDistanceLength at 2131954303, is where the cell group's
     * suffixes begin.
     */
    public static int tag_dashboardMetric_infoButton_avgHeartRateInterval = 2131954262;
    public static int tag_dashboardMetric_infoButton_avgHeartRateLength = 2131954263;
    public static int tag_dashboardMetric_infoButton_calories = 2131954264;
    public static int tag_dashboardMetric_infoButton_distanceInterval = 2131954265;
    public static int tag_dashboardMetric_infoButton_distanceTotal = 2131954266;
    public static int tag_dashboardMetric_infoButton_durationRest = 2131954267;

    public static int tag_dashboardMetric_infoButton_durationTotal = 2131954268;
    public static int tag_dashboardMetric_infoButton_formScoreInterval = 2131954269;
    public static int tag_dashboardMetric_infoButton_formScoreLength = 2131954270;

    public static int tag_dashboardMetric_infoButton_headPitchRawInterval = 2131954271;
    public static int tag_dashboardMetric_infoButton_headPitchRawLength = 2131954272;
    public static int tag_dashboardMetric_infoButton_headPitchScoreInterval = 2131954273;

    public static int tag_dashboardMetric_infoButton_headPitchScoreLength = 2131954274;
    public static int tag_dashboardMetric_infoButton_heartRateAndZoneRealTime = 2131954275;
    public static int tag_dashboardMetric_infoButton_heartRateRealTime = 2131954276;
    public static int tag_dashboardMetric_infoButton_heartRateZoneRealTime = 2131954277;
    public static int tag_dashboardMetric_infoButton_intervalPacingScoreInterval = 2131954278;
    public static int tag_dashboardMetric_infoButton_lengthCounter = 2131954279;
    public static int tag_dashboardMetric_infoButton_lengthCounterInterval = 2131954280;
    public static int tag_dashboardMetric_infoButton_moveDurationInterval = 2131954281;

    public static int tag_dashboardMetric_infoButton_pace100RealTime = 2131954282;
    public static int tag_dashboardMetric_infoButton_paceDistanceLast100 = 2131954283;
    public static int tag_dashboardMetric_infoButton_paceDistanceLast250 = 2131954284;
    public static int tag_dashboardMetric_infoButton_paceDistanceLast500 = 2131954285;
    /**
     * paceDurationLast1, Last2Half and Last5 sort by the character after Last, '1' before '2'
     * before '5', and take 2131954286 to 2131954288.
     */
    public static int tag_dashboardMetric_infoButton_paceDurationLast1 = 2131954286;
    public static int tag_dashboardMetric_infoButton_paceDurationLast2Half = 2131954287;
    public static int tag_dashboardMetric_infoButton_paceDurationLast5 = 2131954288;
    public static int tag_dashboardMetric_infoButton_paceInterval = 2131954289;
    public static int tag_dashboardMetric_infoButton_paceIntervalPer50 = 2131954290;
    public static int tag_dashboardMetric_infoButton_paceLength = 2131954291;
    public static int tag_dashboardMetric_infoButton_paceLengthPer50 = 2131954292;

    public static int tag_dashboardMetric_infoButton_paceRealTime = 2131954293;
    public static int tag_dashboardMetric_infoButton_paceTotal = 2131954294;
    public static int tag_dashboardMetric_infoButton_peakHeadRollRawInterval = 2131954295;
    public static int tag_dashboardMetric_infoButton_peakHeadRollRawLength = 2131954296;
    public static int tag_dashboardMetric_infoButton_peakHeadRollScoreInterval = 2131954297;
    public static int tag_dashboardMetric_infoButton_peakHeadRollScoreLength = 2131954298;
    public static int tag_dashboardMetric_infoButton_splitTimeInterval = 2131954299;
    public static int tag_dashboardMetric_infoButton_splitTimeLength = 2131954300;
    public static int tag_dashboardMetric_infoButton_strokeCountLength = 2131954301;
    public static int tag_dashboardMetric_infoButton_strokeDistanceInterval = 2131954302;
    public static int tag_dashboardMetric_infoButton_strokeDistanceLength = 2131954303;
    public static int tag_dashboardMetric_infoButton_strokeDistanceRealTime = 2131954304;
    public static int tag_dashboardMetric_infoButton_strokePeriodInterval = 2131954305;
    public static int tag_dashboardMetric_infoButton_strokePeriodLength = 2131954306;
    public static int tag_dashboardMetric_infoButton_strokePeriodRealTime = 2131954307;
    public static int tag_dashboardMetric_infoButton_strokeRateInterval = 2131954308;
    public static int tag_dashboardMetric_infoButton_strokeRateLength = 2131954309;
    public static int tag_dashboardMetric_infoButton_strokeRateRealTime = 2131954310;
    public static int tag_dashboardMetric_infoButton_timeToNeutralRawInterval = 2131954311;
    public static int tag_dashboardMetric_infoButton_timeToNeutralRawLength = 2131954312;
    public static int tag_dashboardMetric_infoButton_timeToNeutralScoreInterval = 2131954313;
    public static int tag_dashboardMetric_infoButton_timeToNeutralScoreLength = 2131954314;
    /**
     * timeToNeutral names sort before timerInterval because 'T' sorts before 'r', which is why
     * timerInterval follows the four timeToNeutral tags here and in the cell and noteText groups.
     */
    public static int tag_dashboardMetric_infoButton_timerInterval = 2131954315;
    public static int tag_dashboardMetric_infoButton_twoLengthSplitDuration = 2131954316;

    //DashboardMetric - noteText
    public static int tag_dashboardMetric_noteText_avgHeartRate = 2131954317;
    /**
     * Each noteText value is the infoButton value with the same suffix plus 56, because both
     * groups list the same 56 suffixes in the same order. For example, avgHeartRate is 2131954261
     * as an infoButton tag and 2131954317 as a noteText tag. Nothing here enforces this, so adding
     * or removing a suffix in only one group ends the match for every later suffix.
     */
    public static int tag_dashboardMetric_noteText_avgHeartRateInterval = 2131954318;
    public static int tag_dashboardMetric_noteText_avgHeartRateLength = 2131954319;
    public static int tag_dashboardMetric_noteText_calories = 2131954320;
    public static int tag_dashboardMetric_noteText_distanceInterval = 2131954321;
    public static int tag_dashboardMetric_noteText_distanceTotal = 2131954322;
    public static int tag_dashboardMetric_noteText_durationRest = 2131954323;
    public static int tag_dashboardMetric_noteText_durationTotal = 2131954324;
    public static int tag_dashboardMetric_noteText_formScoreInterval = 2131954325;
    public static int tag_dashboardMetric_noteText_formScoreLength = 2131954326;
    public static int tag_dashboardMetric_noteText_headPitchRawInterval = 2131954327;
    public static int tag_dashboardMetric_noteText_headPitchRawLength = 2131954328;
    public static int tag_dashboardMetric_noteText_headPitchScoreInterval = 2131954329;
    public static int tag_dashboardMetric_noteText_headPitchScoreLength = 2131954330;
    public static int tag_dashboardMetric_noteText_heartRateAndZoneRealTime = 2131954331;
    public static int tag_dashboardMetric_noteText_heartRateRealTime = 2131954332;
    public static int tag_dashboardMetric_noteText_heartRateZoneRealTime = 2131954333;
    public static int tag_dashboardMetric_noteText_intervalPacingScoreInterval = 2131954334;
    public static int tag_dashboardMetric_noteText_lengthCounter = 2131954335;
    public static int tag_dashboardMetric_noteText_lengthCounterInterval = 2131954336;
    public static int tag_dashboardMetric_noteText_moveDurationInterval = 2131954337;
    public static int tag_dashboardMetric_noteText_pace100RealTime = 2131954338;
    public static int tag_dashboardMetric_noteText_paceDistanceLast100 = 2131954339;
    public static int tag_dashboardMetric_noteText_paceDistanceLast250 = 2131954340;
    public static int tag_dashboardMetric_noteText_paceDistanceLast500 = 2131954341;
    public static int tag_dashboardMetric_noteText_paceDurationLast1 = 2131954342;
    public static int tag_dashboardMetric_noteText_paceDurationLast2Half = 2131954343;
    public static int tag_dashboardMetric_noteText_paceDurationLast5 = 2131954344;
    public static int tag_dashboardMetric_noteText_paceInterval = 2131954345;
    public static int tag_dashboardMetric_noteText_paceIntervalPer50 = 2131954346;
    public static int tag_dashboardMetric_noteText_paceLength = 2131954347;
    public static int tag_dashboardMetric_noteText_paceLengthPer50 = 2131954348;
    public static int tag_dashboardMetric_noteText_paceRealTime = 2131954349;
    public static int tag_dashboardMetric_noteText_paceTotal = 2131954350;
    public static int tag_dashboardMetric_noteText_peakHeadRollRawInterval = 2131954351;
    public static int tag_dashboardMetric_noteText_peakHeadRollRawLength = 2131954352;
    public static int tag_dashboardMetric_noteText_peakHeadRollScoreInterval = 2131954353;
    public static int tag_dashboardMetric_noteText_peakHeadRollScoreLength = 2131954354;
    public static int tag_dashboardMetric_noteText_splitTimeInterval = 2131954355;
    public static int tag_dashboardMetric_noteText_splitTimeLength = 2131954356;
    public static int tag_dashboardMetric_noteText_strokeCountLength = 2131954357;
    public static int tag_dashboardMetric_noteText_strokeDistanceInterval = 2131954358;
    public static int tag_dashboardMetric_noteText_strokeDistanceLength = 2131954359;
    public static int tag_dashboardMetric_noteText_strokeDistanceRealTime = 2131954360;
    public static int tag_dashboardMetric_noteText_strokePeriodInterval = 2131954361;
    public static int tag_dashboardMetric_noteText_strokePeriodLength = 2131954362;
    public static int tag_dashboardMetric_noteText_strokePeriodRealTime = 2131954363;
    public static int tag_dashboardMetric_noteText_strokeRateInterval = 2131954364;
    public static int tag_dashboardMetric_noteText_strokeRateLength = 2131954365;
    public static int tag_dashboardMetric_noteText_strokeRateRealTime = 2131954366;
    public static int tag_dashboardMetric_noteText_timeToNeutralRawInterval = 2131954367;
    public static int tag_dashboardMetric_noteText_timeToNeutralRawLength = 2131954368;
    public static int tag_dashboardMetric_noteText_timeToNeutralScoreInterval = 2131954369;
    public static int tag_dashboardMetric_noteText_timeToNeutralScoreLength = 2131954370;
    public static int tag_dashboardMetric_noteText_timerInterval = 2131954371;
    public static int tag_dashboardMetric_noteText_twoLengthSplitDuration = 2131954372;

    //DashboardPreview
    public static int tag_dashboardPreview_avgHeartRateLength_bottom = 2131954373;
    /**
     * Preview tags come in _bottom/_top pairs, 49 pairs with values 2131954373 to 2131954470.
     * Bottom sorts before top, so in a plain pair top is bottom + 1, as with avgHeartRateLength at
     * 2131954373 and 2131954374. A name that is a prefix sorts first, so avgHeartRateLength comes
     * before avgHeartRate, because 'L' sorts before '_'.
     */
    public static int tag_dashboardPreview_avgHeartRateLength_top = 2131954374;
    public static int tag_dashboardPreview_avgHeartRate_bottom = 2131954375;
    public static int tag_dashboardPreview_avgHeartRate_top = 2131954376;
    public static int tag_dashboardPreview_calories_bottom = 2131954377;
    public static int tag_dashboardPreview_calories_top = 2131954378;
    public static int tag_dashboardPreview_headPitchRawInterval_bottom = 2131954379;
    public static int tag_dashboardPreview_headPitchRawInterval_top = 2131954380;
    public static int tag_dashboardPreview_headPitchRawLength_bottom = 2131954381;
    public static int tag_dashboardPreview_headPitchRawLength_top = 2131954382;
    public static int tag_dashboardPreview_headPitchScoreInterval_bottom = 2131954383;
    public static int tag_dashboardPreview_headPitchScoreInterval_top = 2131954384;
    public static int tag_dashboardPreview_headPitchScoreLength_bottom = 2131954385;
    public static int tag_dashboardPreview_headPitchScoreLength_top = 2131954386;
    public static int tag_dashboardPreview_heartRateAndZone_bottom = 2131954387;
    public static int tag_dashboardPreview_heartRateAndZone_top = 2131954388;
    public static int tag_dashboardPreview_heartRateZone_bottom = 2131954389;
    public static int tag_dashboardPreview_heartRateZone_top = 2131954390;
    public static int tag_dashboardPreview_heartRate_bottom = 2131954391;
    public static int tag_dashboardPreview_heartRate_top = 2131954392;
    public static int tag_dashboardPreview_intervalAvgHeartRate_bottom = 2131954393;
    public static int tag_dashboardPreview_intervalAvgHeartRate_top = 2131954394;
    public static int tag_dashboardPreview_intervalCount_bottom = 2131954395;
    public static int tag_dashboardPreview_intervalCount_top = 2131954396;
    public static int tag_dashboardPreview_intervalDistancePerStroke_bottom = 2131954397;
    public static int tag_dashboardPreview_intervalDistancePerStroke_top = 2131954398;
    public static int tag_dashboardPreview_intervalDistance_bottom = 2131954399;
    public static int tag_dashboardPreview_intervalDistance_top = 2131954400;
    public static int tag_dashboardPreview_intervalFinishTime_bottom = 2131954401;
    public static int tag_dashboardPreview_intervalFinishTime_top = 2131954402;
    public static int tag_dashboardPreview_intervalFormScore_bottom = 2131954403;
    public static int tag_dashboardPreview_intervalFormScore_top = 2131954404;
    public static int tag_dashboardPreview_intervalPacePer100_bottom = 2131954405;
    /**
     * Here bottom + 1 is not top, because the last1, realTime and realTime_ows names sort between
     * intervalPacePer100_bottom and intervalPacePer100_top. So intervalPacePer100_bottom is
     * 2131954405, intervalPacePer100_top is 2131954412, and the six variant tags take 2131954406
     * to 2131954411. Of these, realTime_top, 2131954411, comes after the two ows tags.
     */
    public static int tag_dashboardPreview_intervalPacePer100_last1_bottom = 2131954406;
    public static int tag_dashboardPreview_intervalPacePer100_last1_top = 2131954407;
    public static int tag_dashboardPreview_intervalPacePer100_realTime_bottom = 2131954408;
    public static int tag_dashboardPreview_intervalPacePer100_realTime_ows_bottom = 2131954409;
    public static int tag_dashboardPreview_intervalPacePer100_realTime_ows_top = 2131954410;
    public static int tag_dashboardPreview_intervalPacePer100_realTime_top = 2131954411;
    public static int tag_dashboardPreview_intervalPacePer100_top = 2131954412;
    public static int tag_dashboardPreview_intervalPacePer50_bottom = 2131954413;
    public static int tag_dashboardPreview_intervalPacePer50_top = 2131954414;
    public static int tag_dashboardPreview_intervalPacingScoreInterval_bottom = 2131954415;
    public static int tag_dashboardPreview_intervalPacingScoreInterval_top = 2131954416;
    public static int tag_dashboardPreview_intervalSplitTime_bottom = 2131954417;
    public static int tag_dashboardPreview_intervalSplitTime_top = 2131954418;
    public static int tag_dashboardPreview_intervalStrokePeriod_bottom = 2131954419;
    public static int tag_dashboardPreview_intervalStrokePeriod_top = 2131954420;
    public static int tag_dashboardPreview_intervalStrokeRate_bottom = 2131954421;
    public static int tag_dashboardPreview_intervalStrokeRate_top = 2131954422;
    public static int tag_dashboardPreview_intervalTime_bottom = 2131954423;
    public static int tag_dashboardPreview_intervalTime_top = 2131954424;
    public static int tag_dashboardPreview_lengthCount_bottom = 2131954425;
    public static int tag_dashboardPreview_lengthCount_top = 2131954426;
    public static int tag_dashboardPreview_lengthDistancePerStroke_bottom = 2131954427;
    public static int tag_dashboardPreview_lengthDistancePerStroke_top = 2131954428;
    public static int tag_dashboardPreview_lengthFormScore_bottom = 2131954429;
    public static int tag_dashboardPreview_lengthFormScore_top = 2131954430;
    public static int tag_dashboardPreview_lengthPacePer100_bottom = 2131954431;
    public static int tag_dashboardPreview_lengthPacePer100_top = 2131954432;
    public static int tag_dashboardPreview_lengthPacePer50_bottom = 2131954433;
    public static int tag_dashboardPreview_lengthPacePer50_top = 2131954434;
    public static int tag_dashboardPreview_lengthSplitTime_bottom = 2131954435;
    public static int tag_dashboardPreview_lengthSplitTime_top = 2131954436;
    public static int tag_dashboardPreview_lengthStrokeCount_bottom = 2131954437;

    public static int tag_dashboardPreview_lengthStrokeCount_top = 2131954438;
    public static int tag_dashboardPreview_lengthStrokePeriod_bottom = 2131954439;
    public static int tag_dashboardPreview_lengthStrokePeriod_top = 2131954440;
    public static int tag_dashboardPreview_lengthStrokeRate_bottom = 2131954441;
    public static int tag_dashboardPreview_lengthStrokeRate_top = 2131954442;
    public static int tag_dashboardPreview_paceTotal_bottom = 2131954443;
    public static int tag_dashboardPreview_paceTotal_top = 2131954444;
    public static int tag_dashboardPreview_peakHeadRollRawInterval_bottom = 2131954445;
    public static int tag_dashboardPreview_peakHeadRollRawInterval_top = 2131954446;
    public static int tag_dashboardPreview_peakHeadRollRawLength_bottom = 2131954447;
    public static int tag_dashboardPreview_peakHeadRollRawLength_top = 2131954448;
    public static int tag_dashboardPreview_peakHeadRollScoreInterval_bottom = 2131954449;
    public static int tag_dashboardPreview_peakHeadRollScoreInterval_top = 2131954450;
    public static int tag_dashboardPreview_peakHeadRollScoreLength_bottom = 2131954451;
    public static int tag_dashboardPreview_peakHeadRollScoreLength_top = 2131954452;
    public static int tag_dashboardPreview_restTime_bottom = 2131954453;
    public static int tag_dashboardPreview_restTime_top = 2131954454;
    public static int tag_dashboardPreview_strokeRateRealTime_bottom = 2131954455;
    public static int tag_dashboardPreview_strokeRateRealTime_top = 2131954456;
    public static int tag_dashboardPreview_timeToNeutralRawInterval_bottom = 2131954457;
    public static int tag_dashboardPreview_timeToNeutralRawInterval_top = 2131954458;
    public static int tag_dashboardPreview_timeToNeutralRawLength_bottom = 2131954459;
    public static int tag_dashboardPreview_timeToNeutralRawLength_top = 2131954460;
    public static int tag_dashboardPreview_timeToNeutralScoreInterval_bottom = 2131954461;
    public static int tag_dashboardPreview_timeToNeutralScoreInterval_top = 2131954462;
    public static int tag_dashboardPreview_timeToNeutralScoreLength_bottom = 2131954463;
    public static int tag_dashboardPreview_timeToNeutralScoreLength_top = 2131954464;
    public static int tag_dashboardPreview_totalDistance_bottom = 2131954465;
    public static int tag_dashboardPreview_totalDistance_top = 2131954466;
    public static int tag_dashboardPreview_totalTime_bottom = 2131954467;
    public static int tag_dashboardPreview_totalTime_top = 2131954468;
    public static int tag_dashboardPreview_twoLengthSplitTime_bottom = 2131954469;
    public static int tag_dashboardPreview_twoLengthSplitTime_top = 2131954470;
    /**
     * This tag_dynamicView entry sorts after every dashboardPreview name and before the image
     * tags, so it falls under the DashboardPreview heading without being part of any bottom/top
     * pair. Its value, 2131954471, directly follows twoLengthSplitTime_top.
     */
    public static int tag_dynamicView_userActivityLikesComments_userCard = 2131954471;

    //Image
    public static int tag_image_tableView_arrow_down = 2131954472;
    /**
     * arrow_down sorts before arrow_up, so down is 2131954472 and up is 2131954473.
     */
    public static int tag_image_tableView_arrow_up = 2131954473;

    //Layouts
    public static int tag_layout_gogglesDashboard_openWater = 2131954474;
    /**
     * The four gogglesDashboard layouts take 2131954474 to 2131954477, in ASCII order of their
     * suffixes: openWater comes before openWaterGps because a prefix sorts first.
     */
    public static int tag_layout_gogglesDashboard_openWaterGps = 2131954475;
    public static int tag_layout_gogglesDashboard_poolSwim = 2131954476;
    public static int tag_layout_gogglesDashboard_talreVex = 2131954477;
    /**
     * The tableView cell layouts follow at 2131954478 to 2131954481. Each ends in _left, and
     * secondaryIntervalCell sorts between lengthCell and setCell.
     */
    public static int tag_layout_tableView_intervalCell_left = 2131954478;
    public static int tag_layout_tableView_lengthCell_left = 2131954479;
    public static int tag_layout_tableView_secondaryIntervalCell_left = 2131954480;
    public static int tag_layout_tableView_setCell_left = 2131954481;

    //PageViewTabs
    public static int tag_tab_userActivityLikesComments_comments = 2131954482;
    /**
     * comments sorts before likes, so the comments tab has the lower value, 2131954482, and likes
     * has 2131954483.
     */
    public static int tag_tab_userActivityLikesComments_likes = 2131954483;
    /**
     * The tag_text_ entries continue the sequence under the PageViewTabs heading with no gap after
     * the two tab tags. They run from avgDistance at 2131954484 to bestSwolf at 2131954492.
     * best100 sorts before best50 because '1' sorts before '5'.
     */
    public static int tag_text_activityDetailListStroke_avgDistance = 2131954484;
    public static int tag_text_activityDetailListStroke_avgMovingHeartRate = 2131954485;
    public static int tag_text_activityDetailListStroke_avgPace = 2131954486;
    public static int tag_text_activityDetailListStroke_avgStroke = 2131954487;
    public static int tag_text_activityDetailListStroke_avgStrokeRate = 2131954488;
    public static int tag_text_activityDetailListStroke_avgSwolf = 2131954489;
    public static int tag_text_activityDetailListStroke_best100 = 2131954490;
    public static int tag_text_activityDetailListStroke_best50 = 2131954491;
    public static int tag_text_activityDetailListStroke_bestSwolf = 2131954492;

/**
 * Holds one public static int per named string entry and no methods, so any lookup, formatting or
 * fallback happens in the code that reads these fields. The class is abstract and has no instance
 * members, so it only serves as a namespace for the static fields.
 */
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

    // The fields below map user guide, watch checklist, watch simulation, workout and related labels to their resource ids.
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

    // String resource IDs for workout details, drills, effort levels, strokes, the workout parser,
    // the workout builder, workouts and support.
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

  /**
   * Read by the onboarding checklist's button but missing from the numbered run above; it takes
   * the first free value after EXTERNAL_SHARING_HOST, pinned in res/values/public.xml.
   */
  public static int onboarding_checklist_buttonText = 2131951617;
}
