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
}
