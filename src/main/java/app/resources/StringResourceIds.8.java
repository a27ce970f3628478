package app.resources;

// Integer resource identifiers for dashboard, layout, tab and text tags.
public abstract class StringResourceIds {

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
}
