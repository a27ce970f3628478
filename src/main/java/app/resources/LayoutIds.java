/*
 * Holds a flat table of named int identifiers, one public static field per entry, with no methods
 * and no logic. Callers read a field by name to get its number, and nothing here looks values up,
 * checks them or maps a number back to a name. Across all 514 fields the values rise strictly from
 * top to bottom, so no two entries share a number. Entries that share a name prefix sit together
 * in runs whose numbers step by one, and between some runs the numbers jump, leaving values that
 * no field here uses.
 */
package app.resources;

/**
 * Being abstract with no abstract members, the class cannot be built with new and serves only as a
 * holder for its static fields; a subclass would share this storage rather than get copies. The
 * fields are not final, so they are set by the class's static initializer when the class is first
 * initialized, and callers read whatever value is current at runtime. Any assignment anywhere in
 * the program is seen by every later reader. Because the fields are not constant expressions, they
 * cannot serve as case labels in a switch statement; callers must compare them with if and equals
 * tests.
 */
public abstract class LayoutIds {
  /**
   * Smallest value in the table, 2131558428. Every later field holds a larger number, so a sort by
   * value gives back the declaration order exactly.
   */
  public static int activity_auth = 2131558428;
  public static int activity_dashboard = 2131558429;
  /**
   * The step from 2131558429 to 2131558431 skips 2131558430, which no field here uses, so
   * consecutive names do not always mean consecutive numbers.
   */
  public static int activity_pairing_device = 2131558431;
  public static int activity_profile_setup = 2131558432;
  public static int activity_search_location = 2131558433;
  public static int activity_splash_screen = 2131558434;
  public static int activity_webview = 2131558435;
  /**
   * After 2131558435 on the line above, 2131558436 and 2131558437 are skipped. From 2131558438
   * here the numbers rise by exactly one per line, with no break, through 2131558655 at the end of
   * the cell_ run: 218 fields across 217 steps.
   */
  public static int card_workout_ixrilin = 2131558438;
  public static int card_workout_non_subs_tile = 2131558439;
  /**
   * The cell_ run starts at 2131558440 and ends at 2131558655, which is 216 fields. Inside it,
   * alphabetical name order matches numeric order. Inserting a name in the middle without shifting
   * every later value would either break the one-step pattern or reuse a neighbour's number, and
   * then two names would compare equal.
   */
  public static int cell_accessory_management_info = 2131558440;
  public static int cell_activity_featured_user_follow_prompt = 2131558441;
  public static int cell_activity_heart_rate = 2131558442;
  public static int cell_activity_highlights_empty_header = 2131558443;
  public static int cell_activity_list_view_row = 2131558444;
  public static int cell_activity_list_view_title = 2131558445;
  public static int cell_activity_social_comment = 2131558446;
  public static int cell_activity_social_comment_load_more = 2131558447;
  public static int cell_activity_social_comment_user_tag = 2131558448;
  public static int cell_activity_swolf_chart_row = 2131558449;
  public static int cell_activity_swolf_column_header = 2131558450;
  public static int cell_activity_swolf_overview = 2131558451;
  /**
   * Nine table_view entries hold 2131558452 through 2131558460 in a block. Corner, data and
   * row-header variants come in interval and lap pairs that differ by one, for example 2131558453
   * and 2131558454.
   */
  public static int cell_activity_table_view_column_header = 2131558452;
  public static int cell_activity_table_view_corner_interval = 2131558453;
  public static int cell_activity_table_view_corner_lap = 2131558454;
  public static int cell_activity_table_view_data_interval = 2131558455;
  public static int cell_activity_table_view_data_lap = 2131558456;
  public static int cell_activity_table_view_empty_row_header = 2131558457;
  public static int cell_activity_table_view_row_header_interval = 2131558458;
  public static int cell_activity_table_view_row_header_lap = 2131558459;
  public static int cell_activity_table_view_row_header_lap_rest = 2131558460;
  public static int cell_all_plans = 2131558461;
  public static int cell_all_plans_filters = 2131558462;
  public static int cell_all_workouts = 2131558463;
  public static int cell_all_workouts_description = 2131558464;
  public static int cell_all_workouts_filters = 2131558465;
  public static int cell_all_workouts_network_error = 2131558466;
  public static int cell_all_workouts_no_results = 2131558467;
  public static int cell_app_preferences_title = 2131558468;
  public static int cell_bookmark = 2131558469;
  public static int cell_bookmarked_workouts_empty = 2131558470;
  public static int cell_bottom_sheet_bullet_point = 2131558471;
  public static int cell_coaching_focus_metric_tile = 2131558472;
  public static int cell_collections_see_all = 2131558473;
  public static int cell_column_config_item = 2131558474;
  public static int cell_column_config_reset_columns = 2131558475;
  public static int cell_column_config_section = 2131558476;
  public static int cell_completed_plan_progress_chart = 2131558477;
  public static int cell_completed_plan_summary = 2131558478;
  public static int cell_completed_plan_workout_feed_header = 2131558479;
  /**
   * Each value here is still exactly one above the line before. For example, 2131558479 on the
   * previous line leads to 2131558480, so a value's position in the run can be found by
   * subtracting the run's first value, 2131558440: this is the forty-first cell_ entry.
   */
  public static int cell_custom_heart_rate_zone = 2131558480;
  public static int cell_custom_workout_details_private = 2131558481;
  public static int cell_custom_workouts = 2131558482;
  public static int cell_drill_collection = 2131558483;
  public static int cell_drill_overview = 2131558484;
  public static int cell_edit_set_details_footer = 2131558485;
  public static int cell_edit_set_details_rest = 2131558486;
  public static int cell_edit_set_details_rounds = 2131558487;
  public static int cell_edit_set_details_set_type = 2131558488;
  public static int cell_external_services_fitness = 2131558489;
  public static int cell_external_services_label = 2131558490;
  public static int cell_external_services_social = 2131558491;
  public static int cell_feed_activity_ows_card = 2131558492;
  public static int cell_feed_activity_plan_hero = 2131558493;
  public static int cell_feed_activity_pool_card = 2131558494;
  public static int cell_feed_footer = 2131558495;
  public static int cell_feed_live_tile = 2131558496;
  public static int cell_feed_suggested_user_card = 2131558497;
  public static int cell_feed_suggested_user_horizontal = 2131558498;
  public static int cell_feed_suggested_user_title = 2131558499;
  public static int cell_fit_guide_tip = 2131558500;
  public static int cell_focus_metric_grid = 2131558501;
  public static int cell_form_score_focus_metric = 2131558502;
  public static int cell_form_score_metric = 2131558503;
  public static int cell_generic_content_header = 2131558504;
  public static int cell_generic_content_image = 2131558505;
  public static int cell_generic_content_text = 2131558506;
  public static int cell_generic_content_text_with_media = 2131558507;
  public static int cell_generic_content_tip = 2131558508;
  public static int cell_generic_content_video = 2131558509;
  public static int cell_generic_empty_item = 2131558510;
  public static int cell_generic_form_user_list = 2131558511;
  public static int cell_generic_image = 2131558512;
  public static int cell_generic_list_progress = 2131558513;
  public static int cell_generic_user_tag = 2131558514;
  public static int cell_goal_history = 2131558515;
  /**
   * The fifteen goggles entries form an unbroken block from 2131558516 to 2131558530. Because
   * prefixes are grouped, the numbers of related names are contiguous, but nothing in the class
   * enforces or relies on that grouping.
   */
  public static int cell_goggles_accessories = 2131558516;
  public static int cell_goggles_dashboard_category = 2131558517;
  public static int cell_goggles_dashboard_heart_rate_top_metric = 2131558518;
  public static int cell_goggles_dashboard_metrics = 2131558519;
  public static int cell_goggles_dashboard_name = 2131558520;
  public static int cell_goggles_metrics_attribute = 2131558521;
  public static int cell_goggles_metrics_category = 2131558522;
  public static int cell_goggles_option = 2131558523;
  public static int cell_goggles_search_device = 2131558524;
  public static int cell_goggles_troubleshoot = 2131558525;
  public static int cell_goggles_tutorial_video_content = 2131558526;
  public static int cell_goggles_user_guide = 2131558527;
  public static int cell_goggles_user_guide_footer = 2131558528;
  public static int cell_goggles_user_guide_header = 2131558529;
  public static int cell_goggles_user_guide_title = 2131558530;
  public static int cell_head_coach_personalized_workouts = 2131558531;
  public static int cell_head_coach_trend_chart = 2131558532;
  public static int cell_heart_rate_support = 2131558533;
  public static int cell_home_check_list = 2131558534;
  public static int cell_home_firmware_update = 2131558535;
  public static int cell_home_last_activity = 2131558536;
  public static int cell_home_up_next = 2131558537;
  public static int cell_home_whats_new = 2131558538;
  public static int cell_imported_workout_details_private = 2131558539;
  public static int cell_imported_workouts_next_up = 2131558540;
  public static int cell_my_imports = 2131558541;
  public static int cell_my_plan = 2131558542;
  public static int cell_my_plan_empty = 2131558543;
  public static int cell_my_weekly_goal_goal_card = 2131558544;
  public static int cell_my_weekly_goal_progress = 2131558545;
  public static int cell_my_weekly_goal_week_selector = 2131558546;
  /**
   * The midpoint of the cell_ run. 2131558547 minus the run start 2131558440 gives 107, so this is
   * entry 108 of 216.
   */
  public static int cell_network_error = 2131558547;
  public static int cell_notification = 2131558548;
  public static int cell_ow_activity_summary = 2131558549;
  public static int cell_ow_activity_swim_analytics = 2131558550;
  public static int cell_personalized_workouts_item = 2131558551;
  public static int cell_plan_description = 2131558552;
  public static int cell_plan_details_header = 2131558553;
  public static int cell_plan_empty_item = 2131558554;
  public static int cell_plan_loading_spinner = 2131558555;
  public static int cell_plan_overview = 2131558556;
  public static int cell_plan_overview_condensed = 2131558557;
  public static int cell_plan_skipped_week_item = 2131558558;
  public static int cell_plan_week_item = 2131558559;
  public static int cell_plan_week_item_expandable = 2131558560;
  public static int cell_pool_activity_summary = 2131558561;
  public static int cell_pool_activity_swim_breakdown = 2131558562;
  public static int cell_profile_bio = 2131558563;
  public static int cell_profile_club = 2131558564;
  public static int cell_profile_location = 2131558565;
  public static int cell_profile_location_card = 2131558566;
  public static int cell_profile_private = 2131558567;
  public static int cell_profile_requested = 2131558568;
  public static int cell_profile_stats_activities = 2131558569;
  public static int cell_profile_swim_stats = 2131558570;
  public static int cell_profile_swim_stats_plans = 2131558571;
  public static int cell_profile_swim_stats_title = 2131558572;
  public static int cell_profile_swim_stats_workouts = 2131558573;
  public static int cell_profile_weekly_activity = 2131558574;
  public static int cell_rating_text = 2131558575;
  public static int cell_report_issue_option = 2131558576;
  public static int cell_saved_plan_completed_workouts_empty = 2131558577;
  public static int cell_saved_plan_plan_progress_chart = 2131558578;
  public static int cell_saved_plan_weekly_distance = 2131558579;
  public static int cell_saved_workouts = 2131558580;
  public static int cell_saved_workouts_count = 2131558581;
  public static int cell_saved_workouts_empty = 2131558582;
  public static int cell_search_follow_request = 2131558583;
  public static int cell_search_user_contacts = 2131558584;
  public static int cell_search_user_contacts_title = 2131558585;
  public static int cell_sensor_tip = 2131558586;
  public static int cell_skip_subscription_body = 2131558587;
  /**
   * The twelve smart_coach entries span 2131558588 to 2131558599. The expanded video tile follows
   * the plain one at the next number, because its longer name sorts after the shorter shared
   * prefix.
   */
  public static int cell_smart_coach_challenge_tile = 2131558588;
  public static int cell_smart_coach_education_collection_tile = 2131558589;
  public static int cell_smart_coach_education_video_tile = 2131558590;
  public static int cell_smart_coach_education_video_tile_expanded = 2131558591;
  public static int cell_smart_coach_focus_metrics = 2131558592;
  public static int cell_smart_coach_focus_metrics_empty = 2131558593;
  public static int cell_smart_coach_goggle_tutorial_tile = 2131558594;
  public static int cell_smart_coach_improvement_tip_point = 2131558595;
  public static int cell_smart_coach_improvement_tip_title = 2131558596;
  public static int cell_smart_coach_module = 2131558597;
  public static int cell_smart_coach_module_empty = 2131558598;
  public static int cell_smart_coach_tile = 2131558599;
  public static int cell_subset_equipment_option = 2131558600;
  public static int cell_subset_option = 2131558601;
  public static int cell_swim_export_option = 2131558602;
  public static int cell_swim_feed_back_rating = 2131558603;
  public static int cell_swim_spa_category = 2131558604;
  public static int cell_swim_spa_model = 2131558605;
  public static int cell_watch_checklist = 2131558606;
  public static int cell_watch_selection = 2131558607;
  public static int cell_workout_attributes_option = 2131558608;
  public static int cell_workout_attributes_option_text_box = 2131558609;
  public static int cell_workout_attributes_section = 2131558610;
  /**
   * The fourteen workout_builder entries run from 2131558611 to 2131558624. The subset_ names
   * inside the block stay in alphabetical order, for example effort, empty, footer, notes.
   */
  public static int cell_workout_builder_add_subset = 2131558611;
  public static int cell_workout_builder_bottom = 2131558612;
  public static int cell_workout_builder_description = 2131558613;
  public static int cell_workout_builder_details_title = 2131558614;
  public static int cell_workout_builder_set_rest = 2131558615;
  public static int cell_workout_builder_set_title = 2131558616;
  public static int cell_workout_builder_subset = 2131558617;
  public static int cell_workout_builder_subset_effort = 2131558618;
  public static int cell_workout_builder_subset_empty = 2131558619;
  public static int cell_workout_builder_subset_footer = 2131558620;
  public static int cell_workout_builder_subset_notes = 2131558621;
  public static int cell_workout_builder_subset_section = 2131558622;
  public static int cell_workout_builder_subset_skill_metrics = 2131558623;
  public static int cell_workout_builder_top = 2131558624;
  public static int cell_workout_chart = 2131558625;
  public static int cell_workout_collection_horizontal = 2131558626;
  public static int cell_workout_created_by = 2131558627;
  public static int cell_workout_description = 2131558628;
  public static int cell_workout_details_header = 2131558629;
  public static int cell_workout_equipment = 2131558630;
  public static int cell_workout_equipment_focus_mode_description = 2131558631;
  public static int cell_workout_finder = 2131558632;
  public static int cell_workout_finder_item = 2131558633;
  public static int cell_workout_focus_mode = 2131558634;
  public static int cell_workout_how_to_read = 2131558635;
  public static int cell_workout_last_swum = 2131558636;
  public static int cell_workout_loading_spinner = 2131558637;
  public static int cell_workout_overview = 2131558638;
  public static int cell_workout_overview_condensed = 2131558639;
  public static int cell_workout_replace = 2131558640;
  public static int cell_workout_replace_header = 2131558641;
  public static int cell_workout_social_proof = 2131558642;
  public static int cell_workout_step_details = 2131558643;
  public static int cell_workout_step_section = 2131558644;
  public static int cell_workout_step_tile = 2131558645;
  public static int cell_workout_step_total = 2131558646;
  public static int cell_workout_synced = 2131558647;
  public static int cell_workout_synced_header = 2131558648;
  public static int cell_workouts_filter_bookmarked = 2131558649;
  public static int cell_workouts_filter_duration = 2131558650;
  public static int cell_workouts_filter_longest_interval = 2131558651;
  public static int cell_workouts_filter_option = 2131558652;
  public static int cell_workouts_filter_section = 2131558653;
  public static int cell_workouts_filter_swum_before = 2131558654;
  /**
   * Last cell_ value, 2131558655. The next run starts at 2131558661, so the five values 2131558656
   * through 2131558660 have no field.
   */
  public static int cell_workouts_sort_option = 2131558655;
  public static int content_activity_card_header = 2131558661;
  public static int content_activity_card_private = 2131558662;
  public static int content_activity_card_social = 2131558663;
  public static int content_activity_card_workout_plan_tag = 2131558664;
  public static int content_activity_details_stats = 2131558665;
  public static int content_activity_swolf_chart_bar = 2131558666;
  public static int content_auto_sync_toggle = 2131558667;
  public static int content_bricking_banner = 2131558668;
  public static int content_coach_mark_dialog = 2131558669;
  public static int content_custom_heart_rate_zone = 2131558670;
  public static int content_drill_instructions = 2131558671;
  public static int content_edit_button_with_icon = 2131558672;
  public static int content_edit_profile_dialog = 2131558673;
  public static int content_edit_profile_text = 2131558674;
  public static int content_feed_ows_tile_gps = 2131558675;
  public static int content_feed_ows_tile_heart_rate = 2131558676;
  public static int content_feed_ows_tile_no_gps = 2131558677;
  public static int content_feed_plan_hero_tile = 2131558678;
  public static int content_feed_pool_tile = 2131558679;
  public static int content_feed_profile_button = 2131558680;
  public static int content_form_score_tile = 2131558681;
  public static int content_form_trend_chart = 2131558682;
  public static int content_generic_search_no_results = 2131558683;
  public static int content_goal_history_goal_progress = 2131558684;
  public static int content_goggles_advance_settings = 2131558685;
  public static int content_goggles_auto_sync = 2131558686;
  public static int content_goggles_brightness = 2131558687;
  public static int content_goggles_dashboard_preview_card = 2131558688;
  public static int content_goggles_display_orientation = 2131558689;
  public static int content_goggles_no_accessories_steps = 2131558690;
  public static int content_goggles_no_goggles_tutorial = 2131558691;
  public static int content_goggles_sync_status = 2131558692;
  public static int content_head_coach_header = 2131558693;
  public static int content_head_coach_header_horizontal_progress_bar = 2131558694;
  public static int content_head_coach_info_header = 2131558695;
  public static int content_head_coach_personalized_empty_state = 2131558696;
  public static int content_head_coach_personalized_on_going = 2131558697;
  public static int content_head_coach_personalized_update = 2131558698;
  public static int content_heart_rate_config = 2131558699;
  public static int content_heart_rate_zone = 2131558700;
  public static int content_home_check_list = 2131558701;
  public static int content_import_exposure = 2131558702;
  public static int content_maf_plan = 2131558703;
  public static int content_my_plan = 2131558704;
  public static int content_option_list_item = 2131558705;
  public static int content_ow_swim_analytics_chart = 2131558706;
  public static int content_plan_header = 2131558707;
  public static int content_profile_empty_user = 2131558708;
  public static int content_profile_setting_arrow = 2131558709;
  public static int content_profile_setting_description = 2131558710;
  public static int content_profile_setting_gap = 2131558711;
  public static int content_profile_setting_group_title = 2131558712;
  public static int content_profile_setting_logout = 2131558713;
  public static int content_profile_setting_summary = 2131558714;
  public static int content_profile_setting_summary_arrow = 2131558715;
  public static int content_profile_setting_switch = 2131558716;
  public static int content_save_to_goggles = 2131558717;
  public static int content_segmented_goggles_selection = 2131558718;
  public static int content_smart_coach_activity_header = 2131558719;
  public static int content_smart_coach_collection_item = 2131558720;
  public static int content_smart_coach_education_challenge = 2131558721;
  public static int content_smart_coach_education_collection_overview = 2131558722;
  public static int content_smart_coach_header = 2131558723;
  public static int content_smart_coach_learn_more_sub_header = 2131558724;
  public static int content_smart_coach_learn_more_tile = 2131558725;
  public static int content_smart_coach_list = 2131558726;
  public static int content_smart_coach_module_header = 2131558727;
  public static int content_smart_coach_sub_header = 2131558728;
  public static int content_smart_coach_top_priority = 2131558729;
  /**
   * Alphabetical placement puts split_subset before subscription_plan and the subset_section
   * entries, because the comparison runs character by character. The numbers still rise by one,
   * from 2131558730 to 2131558731.
   */
  public static int content_split_subset = 2131558730;
  public static int content_subscription_plan = 2131558731;
  public static int content_subset_section_custom_drills = 2131558732;
  public static int content_subset_section_distance = 2131558733;
  public static int content_subset_section_effort_picker = 2131558734;
  public static int content_subset_section_effort_selection = 2131558735;
  public static int content_subset_section_effort_type = 2131558736;
  public static int content_subset_section_split = 2131558737;
  public static int content_subset_section_stroke_drill_type = 2131558738;
  public static int content_text_parser = 2131558739;
  public static int content_tip_content = 2131558740;
  public static int content_toolbar_menu_edit_profile = 2131558741;
  public static int content_toolbar_menu_info = 2131558742;
  public static int content_toolbar_menu_notification = 2131558743;
  public static int content_toolbar_menu_save = 2131558744;
  public static int content_toolbar_menu_search = 2131558745;
  public static int content_trend_graph_marker = 2131558746;
  public static int content_trend_graph_scatter_marker = 2131558747;
  public static int content_user_guide_dashboard = 2131558748;
  public static int content_user_guide_equipment_instructions = 2131558749;
  public static int content_user_guide_feed_breakdown = 2131558750;
  public static int content_user_guide_interval_screen = 2131558751;
  public static int content_user_guide_workout_glossary = 2131558752;
  public static int content_weekly_activity_chart_legend_dots = 2131558753;
  public static int content_weekly_activity_chart_legend_titles = 2131558754;
  public static int content_workout_details = 2131558755;
  public static int content_workout_header = 2131558756;
  /**
   * The custom_ run begins at 2131558757, directly after the content_ run's 2131558756. The
   * boundary between the two prefixes shows only in the names, not as a numeric gap.
   */
  public static int custom_bottom_snack_bar = 2131558757;
  /**
   * A one-value gap: 2131558758 sits between the bottom and dual serial entries and is unused
   * here. From this point to 2131558767 the numbers again step by one.
   */
  public static int custom_dual_serial_top_snack_bar = 2131558759;
  public static int custom_form_toast = 2131558760;
  public static int custom_heart_rate_zones_item = 2131558761;
  public static int custom_no_internet_connection_bar = 2131558762;
  public static int custom_preview_eye = 2131558763;
  public static int custom_server_error_bar = 2131558764;
  public static int custom_top_bookmark_snack_bar = 2131558765;
  public static int custom_top_snack_bar = 2131558766;
  public static int custom_view_avatar = 2131558767;
  /**
   * The dialog_ run starts at 2131558783, after 2131558767. The fifteen values 2131558768 through
   * 2131558782 are unused here. The run holds 24 fields and ends at 2131558806.
   */
  public static int dialog_bottom_sheet_bullet_list = 2131558783;
  public static int dialog_bottom_sheet_contacts = 2131558784;
  public static int dialog_bottom_sheet_dashboard_rename = 2131558785;
  public static int dialog_bottom_sheet_plan_completed = 2131558786;
  public static int dialog_bottom_sheet_saved_plan_unfollow = 2131558787;
  public static int dialog_bottom_sheet_split_subset = 2131558788;
  public static int dialog_bottom_sheet_standard = 2131558789;
  public static int dialog_bottom_sheet_workout_sync_reminder = 2131558790;
  public static int dialog_bottom_sheet_workout_synced = 2131558791;
  public static int dialog_date_picker = 2131558792;
  public static int dialog_header_image = 2131558793;
  public static int dialog_import_message = 2131558794;
  public static int dialog_photo_expanded = 2131558795;
  public static int dialog_progress = 2131558796;
  public static int dialog_progress_transparent = 2131558797;
  public static int dialog_progress_vertical = 2131558798;
  public static int dialog_radio_button = 2131558799;
  public static int dialog_radio_buttons = 2131558800;
  public static int dialog_standard = 2131558801;
  public static int dialog_vertical_option = 2131558802;
  public static int dialog_vertical_options = 2131558803;
  public static int dialog_watch_checklist_connection_lost = 2131558804;
  public static int dialog_weekly_goal_achieved = 2131558805;
  public static int dialog_wheel_view = 2131558806;
  /**
   * A run of one field at 2131558811. The values 2131558807 through 2131558810 before it, and
   * 2131558812 through 2131558820 after it, are unused here.
   */
  public static int exo_player_view = 2131558811;
  public static int fragment_about_settings = 2131558821;
  public static int fragment_activation_fail_duplicate_serial_number_bottom_sheet = 2131558822;
  public static int fragment_activity_details = 2131558823;
  public static int fragment_activity_edit = 2131558824;
  public static int fragment_activity_likes = 2131558825;
  public static int fragment_activity_location = 2131558826;
  public static int fragment_activity_ows_map = 2131558827;
  public static int fragment_activity_share_bottom_sheet = 2131558828;
  public static int fragment_activity_social = 2131558829;
  public static int fragment_activity_swolf = 2131558830;
  public static int fragment_activity_table_view = 2131558831;
  public static int fragment_advanced_settings = 2131558832;
  public static int fragment_all_workouts = 2131558833;
  public static int fragment_auth_create_profile = 2131558834;
  public static int fragment_auth_landing = 2131558835;
  public static int fragment_auth_login = 2131558836;
  public static int fragment_auth_register = 2131558837;
  public static int fragment_auto_sync_info_sheet = 2131558838;
  public static int fragment_auto_sync_setting = 2131558839;
  public static int fragment_base_filter_sheet = 2131558840;
  public static int fragment_base_smart_coach = 2131558841;
  public static int fragment_base_sort_sheet = 2131558842;
  public static int fragment_blocked_users = 2131558843;
  public static int fragment_comments = 2131558844;
  public static int fragment_connect_external_service = 2131558845;
  public static int fragment_contact_members = 2131558846;
  public static int fragment_custom_drills_bottom_sheet = 2131558847;
  public static int fragment_custom_workouts = 2131558848;
  public static int fragment_dashboard_edit_profile = 2131558849;
  public static int fragment_dashboard_facebook_members = 2131558850;
  public static int fragment_dashboard_feed = 2131558851;
  public static int fragment_dashboard_follow_requests = 2131558852;
  public static int fragment_dashboard_goggles = 2131558853;
  public static int fragment_dashboard_goggles_ota = 2131558854;
  public static int fragment_dashboard_no_goggles = 2131558855;
  public static int fragment_dashboard_onboarding = 2131558856;
  public static int fragment_dashboard_root = 2131558857;
  public static int fragment_dashboard_search_members = 2131558858;
  public static int fragment_dashboard_suggested_members = 2131558859;
  public static int fragment_dashboard_view_friends = 2131558860;
  public static int fragment_dashboard_view_profile = 2131558861;
  public static int fragment_delete_account = 2131558862;
  public static int fragment_device_burned_bottom_sheet = 2131558863;
  public static int fragment_drill_content = 2131558864;
  /**
   * Both duplicate_serial entries sit at 2131558865 and 2131558866 by alphabetical rank. The
   * similarly named entry at 2131558822 sorts under activation_fail, so entries about one topic
   * can be far apart in number.
   */
  public static int fragment_duplicate_serial_activation_code_bottom_sheet = 2131558865;
  public static int fragment_duplicate_serial_invalid_code_bottom_sheet = 2131558866;
  public static int fragment_edit_club = 2131558867;
  public static int fragment_edit_set_details = 2131558868;
  public static int fragment_education_carousel = 2131558869;
  public static int fragment_education_goggles_tutorial = 2131558870;
  public static int fragment_expanded_live_tile = 2131558871;
  public static int fragment_export_swim = 2131558872;
  public static int fragment_feed_following = 2131558873;
  public static int fragment_fit_guide = 2131558874;
  public static int fragment_forgot_password = 2131558875;
  public static int fragment_form_score = 2131558876;
  public static int fragment_friend_search = 2131558877;
  public static int fragment_generic_carousel = 2131558878;
  public static int fragment_generic_content_page = 2131558879;
  public static int fragment_generic_recycler_view = 2131558880;
  public static int fragment_generic_web_view = 2131558881;
  public static int fragment_goal_history = 2131558882;
  public static int fragment_goggles_accessories = 2131558883;
  public static int fragment_goggles_custom_heart_rate_zones = 2131558884;
  public static int fragment_goggles_dashboard_edit = 2131558885;
  public static int fragment_goggles_dashboard_metrics = 2131558886;
  public static int fragment_goggles_dashboard_metrics_bottom_sheet = 2131558887;
  public static int fragment_goggles_dashboard_screen_preview = 2131558888;
  public static int fragment_goggles_heart_rate_zone = 2131558889;
  public static int fragment_goggles_open_water_selection = 2131558890;
  public static int fragment_goggles_polar_management = 2131558891;
  public static int fragment_goggles_settings = 2131558892;
  public static int fragment_goggles_swim_spa_management = 2131558893;
  public static int fragment_goggles_swim_spa_selection = 2131558894;
  public static int fragment_goggles_watch_management = 2131558895;
  public static int fragment_goggles_watch_selection = 2131558896;
  /**
   * The five watch_simulation entries take 2131558897 to 2131558901. The bare name sorts first
   * because it is a prefix of the others, and the suffixed names follow in alphabetical order.
   */
  public static int fragment_goggles_watch_simulation = 2131558897;
  public static int fragment_goggles_watch_simulation_breathing_pref = 2131558898;
  public static int fragment_goggles_watch_simulation_done = 2131558899;
  public static int fragment_goggles_watch_simulation_orientation = 2131558900;
  public static int fragment_goggles_watch_simulation_steps = 2131558901;
  public static int fragment_head_coach = 2131558902;
  public static int fragment_head_coach_trend = 2131558903;
  public static int fragment_heart_rate_education = 2131558904;
  public static int fragment_home = 2131558905;
  public static int fragment_in_app_celebration = 2131558906;
  public static int fragment_in_goggles_tutorial = 2131558907;
  public static int fragment_initial_profile_setup = 2131558908;
  public static int fragment_maf_completed_bottom_sheet = 2131558909;
  public static int fragment_maf_web_view = 2131558910;
  public static int fragment_maf_welcome_bottom_sheet = 2131558911;
  public static int fragment_medal_earned_popup = 2131558912;
  public static int fragment_my_plan = 2131558913;
  public static int fragment_my_weekly_goal = 2131558914;
  public static int fragment_new_user_dashboard_onboarding = 2131558915;
  public static int fragment_no_goggles_found = 2131558916;
  public static int fragment_no_goggles_settings = 2131558917;
  public static int fragment_notification_setup = 2131558918;
  public static int fragment_onboarding_external_services = 2131558919;
  public static int fragment_onboarding_finished = 2131558920;
  public static int fragment_oobe_segmented_goggles_setup = 2131558921;
  public static int fragment_personalized_tutorial = 2131558922;
  public static int fragment_photo_profile = 2131558923;
  public static int fragment_plan_details = 2131558924;
  public static int fragment_profile_change_location = 2131558925;
  public static int fragment_profile_change_password = 2131558926;
  public static int fragment_profile_edit_email = 2131558927;
  public static int fragment_rating = 2131558928;
  public static int fragment_recharge_activated = 2131558929;
  public static int fragment_recharge_web_view = 2131558930;
  public static int fragment_redeem_code = 2131558931;
  public static int fragment_report_issue = 2131558932;
  public static int fragment_saved_plan_completed_workouts_feed = 2131558933;
  public static int fragment_saved_plan_remaining_weeks = 2131558934;
  public static int fragment_saved_plan_skipped_workouts = 2131558935;
  public static int fragment_search_device = 2131558936;
  public static int fragment_social_proof = 2131558937;
  public static int fragment_splash_carousel = 2131558938;
  public static int fragment_subscription_interstitial = 2131558939;
  public static int fragment_subscription_management = 2131558940;
  public static int fragment_subscription_paywall = 2131558941;
  public static int fragment_subscription_purchased = 2131558942;
  public static int fragment_subscription_skip = 2131558943;
  public static int fragment_subset_details = 2131558944;
  public static int fragment_swim_history = 2131558945;
  public static int fragment_sync_device = 2131558946;
  public static int fragment_user_guide_native = 2131558947;
  public static int fragment_user_guide_webview = 2131558948;
  public static int fragment_verify_email = 2131558949;
  public static int fragment_view_notification = 2131558950;
  public static int fragment_walkthrough = 2131558951;
  public static int fragment_workout_builder = 2131558952;
  public static int fragment_workout_builder_details = 2131558953;
  public static int fragment_workout_details = 2131558954;
  public static int fragment_workout_finder = 2131558955;
  public static int fragment_workout_plan_collection = 2131558956;
  public static int fragment_workout_replace_bottom_sheet = 2131558957;
  public static int fragment_workout_text_parser = 2131558958;
  public static int fragment_workouts = 2131558959;
  public static int fragment_workouts_bookmarked = 2131558960;
  public static int fragment_workouts_saved = 2131558961;
  /**
   * Two gifting_ entries continue straight on from the fragment_ run, at 2131558962 and
   * 2131558963. The dropdown name comes first because "d" sorts before "l" at the first differing
   * character.
   */
  public static int gifting_currency_spinner_dropdown_layout = 2131558962;
  public static int gifting_currency_spinner_layout = 2131558963;
  /**
   * The largest jump in the table: from 2131558963 to 2131559056 is a step of 93, so the 92 values
   * in between are unused here. The five pager_ entries then run to 2131559060.
   */
  public static int pager_carousel = 2131559056;
  public static int pager_dashboard_onboarding = 2131559057;
  public static int pager_scrollable_carousel = 2131559058;
  public static int pager_walkthrough = 2131559059;
  public static int pager_whats_new_carousel = 2131559060;
  /**
   * The tab_item_ run starts at 2131559093 after a 32-value gap, 2131559061 through 2131559092,
   * and continues without break through the last field.
   */
  public static int tab_item_feed = 2131559093;
  public static int tab_item_goggles = 2131559094;
  /**
   * Here the names leave alphabetical order while the numbers still rise by one, from 2131559094
   * to 2131559095. Numeric order follows declaration position, not name order, so a reader cannot
   * rebuild the numbers by sorting names alone.
   */
  public static int tab_item_calvozo = 2131559095;
  public static int tab_item_home = 2131559096;
  public static int tab_item_social_proof_comment = 2131559097;
  public static int tab_item_social_proof_swimmer = 2131559098;
  public static int tab_item_text_with_red_dot = 2131559099;
  public static int tab_item_workouts = 2131559100;
  /**
   * The last two fields continue the tab_item_ numbering without a gap, at 2131559101 and
   * 2131559102. The largest value is 2131559102, so all 514 values lie between 2131558428 and
   * 2131559102, and 161 values in that range have no field.
   */
  public static int workout_builder_menu_item = 2131559101;
  public static int workout_text_parser_menu_item = 2131559102;
}
