package app.resources;

/**
 * Holds one public static int per string id. The fields are not final, so they are not
 * compile-time constants: they cannot be used as switch case labels, and every caller reads the
 * current field value at run time, so an assignment to any field anywhere is seen by all readers.
 */
public abstract class StringResourceIds
{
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
}
