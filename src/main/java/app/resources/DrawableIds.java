/*
 * Declares 495 public static int fields, one per line, with values from 2131230839 to 2131231615.
 * The fields are not final, so they are not compile-time constants. The compiler reads them at run
 * time rather than inlining the number, any class can reassign them, and they cannot appear as
 * switch case labels. Values rise strictly in declaration order, so no value is shared by two
 * fields, and a value-to-name lookup built from this class finds at most one name.
 */
package app.resources;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated directly. The smallest
 * value here, 2131230839, is larger than the largest AttrIds value, 2130970135, so the two classes
 * never share a number. Both still hold plain ints, though, so the compiler accepts one where the
 * other is meant.
 */
public abstract class DrawableIds {
	/**
	 * Lowest value in the class. The span up to the last field, 2131231615, covers 777 numbers, of
	 * which 495 are named here and 282 are skipped.
	 */
	public static int all_plans_header = 2131230839 ;
	public static int all_plans_header_dory = 2131230840 ;
	public static int all_workouts_header = 2131230841 ;
	public static int all_workouts_header_dory = 2131230842 ;
	public static int auth_landing_gradient = 2131230843 ;
	public static int background_coach_mark = 2131230846 ;
	public static int background_rating_text = 2131230847 ;
	public static int background_rounded_tab_layout = 2131230848 ;
	public static int background_tab_layout = 2131230849 ;
	public static int background_toast_layout = 2131230850 ;
	public static int background_workout_label = 2131230851 ;
	public static int bg_blue_new_metrics = 2131230852 ;
	public static int bg_bottom_rounded_rectangle = 2131230853 ;
	public static int bg_bottom_rounded_rectangle_radius_16 = 2131230854 ;
	public static int bg_bottom_rounded_rectangle_radius_8 = 2131230855 ;
	public static int bg_clear_blue_new_metrics = 2131230856 ;
	public static int bg_custom_workout_edit_text_view = 2131230857 ;
	public static int bg_dashboard_add = 2131230858 ;
	public static int bg_dashboard_screen = 2131230859 ;
	public static int bg_edit_text_border = 2131230860 ;
	public static int bg_edit_text_border_duplicate_serial_code = 2131230861 ;
	public static int bg_edit_text_border_grey = 2131230862 ;
	public static int bg_featured_swim_gradient = 2131230863 ;
	public static int bg_filter_duration = 2131230864 ;
	public static int bg_filter_duration_selected = 2131230865 ;
	public static int bg_form_score_element = 2131230866 ;
	public static int bg_form_score_tab_layout = 2131230867 ;
	public static int bg_gifting_currency_spinner = 2131230868 ;
	public static int bg_head_coach_degree = 2131230869 ;
	public static int bg_calvozo_personalized_workouts = 2131230870 ;
	public static int bg_left_rounded_rectangle_radius_8 = 2131230871 ;
	public static int bg_longest_interval_seekbar = 2131230872 ;
	public static int bg_longest_interval_selected_length = 2131230873 ;
	public static int bg_maf_currency_spinner_drop_down = 2131230874 ;
	public static int bg_my_plan_swims_complete = 2131230875 ;
	public static int bg_open_water_heart_rate_chart = 2131230876 ;
	public static int bg_open_water_pace_chart = 2131230877 ;
	public static int bg_open_water_stroke_rate_chart = 2131230878 ;
	public static int bg_open_water_tracker_label = 2131230879 ;
	public static int bg_ows_orientation_guide = 2131230880 ;
	public static int bg_ows_simulation = 2131230881 ;
	public static int bg_progress_dialog_elevation24 = 2131230882 ;
	public static int bg_rating_input = 2131230883 ;
	public static int bg_recharge_activated = 2131230884 ;
	public static int bg_redeem_code_input = 2131230885 ;
	public static int bg_report_issue_input = 2131230886 ;
	public static int bg_rounded_border_radius4 = 2131230887 ;
	public static int bg_rounded_border_radius_8 = 2131230888 ;
	public static int bg_rounded_large_radius_bottom_sheet = 2131230889 ;
	public static int bg_rounded_rectangle = 2131230890 ;
	public static int bg_rounded_rectangle_radius_16 = 2131230891 ;
	public static int bg_rounded_rectangle_radius_4 = 2131230892 ;
	public static int bg_rounded_rectangle_radius_6 = 2131230893 ;
	public static int bg_rounded_rectangle_radius_8 = 2131230894 ;
	public static int bg_rounded_small_radius_bottom_sheet = 2131230895 ;
	public static int bg_selector_toggle = 2131230896 ;
	public static int bg_selector_toggle_btn_selected = 2131230897 ;
	public static int bg_selector_toggle_btn_selected_radius_9 = 2131230898 ;
	public static int bg_selector_toggle_radius_9 = 2131230899 ;
	public static int bg_sharing_option_image = 2131230900 ;
	public static int bg_subscription_plan = 2131230901 ;
	public static int bg_subset_section = 2131230902 ;
	public static int bg_subset_section_edit = 2131230903 ;
	public static int bg_swim_striaght = 2131230904 ;
	public static int bg_table_view_row_header_off_white = 2131230905 ;
	public static int bg_table_view_row_header_white = 2131230906 ;
	public static int bg_text_rating = 2131230907 ;
	public static int bg_top_rounded_rectangle = 2131230908 ;
	public static int bg_top_rounded_rectangle_radius_16 = 2131230909 ;
	public static int bg_top_rounded_rectangle_radius_4 = 2131230910 ;
	public static int bg_top_rounded_rectangle_radius_8 = 2131230911 ;
	public static int bg_track_analyze_swims = 2131230912 ;
	public static int bg_up_next = 2131230913 ;
	public static int bg_workout_builder_edit_rest = 2131230914 ;
	public static int bg_workout_builder_learn_more = 2131230915 ;
	public static int bg_workout_details_activation_failed = 2131230916 ;
	public static int bg_workout_how_to_read = 2131230917 ;
	public static int bg_workout_how_to_read_dory = 2131230918 ;
	public static int bg_workout_tag = 2131230919 ;
	public static int bg_workouts_filter_sort_option = 2131230920 ;
	public static int black_gradient_0_100_0 = 2131230921 ;
	public static int black_gradient_0_50 = 2131230922 ;
	public static int black_gradient_50_100 = 2131230923 ;
	public static int blue_gradient_0_100 = 2131230924 ;
	public static int btn_blue_text_color_change = 2131230925 ;
	/**
	 * Four numbers, 2131230926 through 2131230929, are skipped before this field, so none of them
	 * maps to a name in this class.
	 */
	public static int btn_clear = 2131230930 ;
	public static int btn_clear_not_pressed = 2131230931 ;
	public static int btn_clear_red = 2131230932 ;
	public static int btn_form = 2131230933 ;
	public static int btn_form_primary_disabled = 2131230934 ;
	public static int btn_form_primary_pressed = 2131230935 ;
	/**
	 * After btn_form_primary_pressed at 2131230935, the numbers 2131230936 through 2131230939 have
	 * no field here.
	 */
	public static int btn_red_text_color_change = 2131230940 ;
	public static int btn_strava_connect_orange = 2131230941 ;
	public static int circle_profile_bio = 2131230943 ;
	public static int circle_swim_type = 2131230944 ;
	public static int coach_mark_chevron_down = 2131230945 ;
	public static int coachmark_chevron_up = 2131230946 ;
	/**
	 * The previous field is 2131230946, so the 42 numbers from 2131230947 to 2131230988 have no
	 * name in this class.
	 */
	public static int custom_checkbox = 2131230989 ;
	public static int custom_open_water_seekbar_style = 2131230990 ;
	public static int custom_open_water_seekbar_thumb = 2131230991 ;
	public static int custom_trend_graph_marker = 2131230992 ;
	public static int custom_trend_graph_scatter_marker = 2131230993 ;
	public static int dialog_background = 2131230999 ;
	public static int dialog_background_weekly_goal = 2131231000 ;
	public static int divider_recycler_view = 2131231001 ;
	public static int edit_text_underline = 2131231002 ;
	public static int elevation0_gradient_100_0 = 2131231003 ;
	public static int equipment_band = 2131231004 ;
	public static int equipment_fins = 2131231005 ;
	public static int equipment_kickboard = 2131231006 ;
	public static int equipment_paddles = 2131231007 ;
	public static int equipment_pull_buoy = 2131231008 ;
	public static int equipment_snorkel = 2131231009 ;
	/**
	 * The previous field is 2131231009, so the 79 numbers from 2131231010 to 2131231088 have no
	 * field here.
	 */
	public static int feed_graph_1 = 2131231089 ;
	public static int feed_graph_2 = 2131231090 ;
	public static int feed_graph_3 = 2131231091 ;
	public static int feed_legend = 2131231092 ;
	public static int finishflag = 2131231093 ;
	public static int fit_guide_dory = 2131231094 ;
	public static int fit_guide_nemo = 2131231095 ;
	public static int form_logo = 2131231096 ;
	public static int form_logo_reg = 2131231097 ;
	public static int form_logo_white = 2131231098 ;
	public static int form_logo_white_reg = 2131231099 ;
	public static int form_score_swim_chart_legend = 2131231100 ;
	public static int form_score_trend = 2131231101 ;
	public static int generic_circle = 2131231102 ;
	public static int goggles_front = 2131231103 ;
	public static int goggles_imported_workouts = 2131231104 ;
	public static int goggles_left_display = 2131231105 ;
	public static int goggles_oobe_done = 2131231106 ;
	public static int goggles_pair_found = 2131231107 ;
	public static int goggles_right_display = 2131231108 ;
	public static int goggles_saved_workouts = 2131231109 ;
	public static int goggles_saved_workouts_dory = 2131231110 ;
	public static int google_play = 2131231111 ;
	public static int head_coach_free_trial_ended = 2131231114 ;
	public static int head_coach_horizontal_progress_indicator = 2131231115 ;
	public static int head_pitch_overall_progress_bar = 2131231116 ;
	public static int head_pitch_progress_indicator = 2131231117 ;
	public static int head_pitch_progress_indicator_empty = 2131231118 ;
	public static int head_pitch_swim_progress_bar = 2131231119 ;
	public static int horizontal_progress_bar_gradient = 2131231120 ;
	public static int ic_25_pool = 2131231121 ;
	public static int ic_activities = 2131231122 ;
	public static int ic_add = 2131231123 ;
	public static int ic_add_photo_profile = 2131231124 ;
	public static int ic_add_to_photos = 2131231125 ;
	public static int ic_alert_orange = 2131231126 ;
	public static int ic_arrow_down = 2131231128 ;
	public static int ic_arrow_up = 2131231130 ;
	public static int ic_band = 2131231131 ;
	public static int ic_batterylife10 = 2131231132 ;
	public static int ic_batterylife100 = 2131231133 ;
	public static int ic_batterylife20 = 2131231134 ;
	public static int ic_batterylife3 = 2131231135 ;
	public static int ic_batterylife40 = 2131231136 ;
	public static int ic_batterylife60 = 2131231137 ;
	public static int ic_batterylife80 = 2131231138 ;
	public static int ic_batterylife_unknown = 2131231139 ;
	public static int ic_bluetooth = 2131231140 ;
	public static int ic_bluetooth_large = 2131231141 ;
	public static int ic_bookmark = 2131231142 ;
	public static int ic_bookmark_filled = 2131231143 ;
	public static int ic_brightness_0 = 2131231144 ;
	public static int ic_brightness_100 = 2131231145 ;
	public static int ic_brightness_25 = 2131231146 ;
	public static int ic_brightness_50 = 2131231147 ;
	public static int ic_brightness_75 = 2131231148 ;
	/**
	 * Six numbers, 2131231149 through 2131231154, are skipped between ic_brightness_75 and this
	 * field.
	 */
	public static int ic_calorie = 2131231155 ;
	public static int ic_check = 2131231156 ;
	public static int ic_check_small = 2131231157 ;
	public static int ic_check_white_background = 2131231158 ;
	public static int ic_check_yellow_background = 2131231159 ;
	public static int ic_checkbox_empty = 2131231160 ;
	public static int ic_checkmark_black_stroke = 2131231161 ;
	public static int ic_checkmark_green = 2131231162 ;
	public static int ic_checkmark_green_black_stroke = 2131231163 ;
	public static int ic_circular_arrow_black = 2131231164 ;
	public static int ic_circular_arrow_yellow = 2131231165 ;
	public static int ic_circular_chevron = 2131231166 ;
	public static int ic_close = 2131231169 ;
	public static int ic_comment = 2131231170 ;
	public static int ic_community = 2131231171 ;
	public static int ic_connected_devices = 2131231172 ;
	public static int ic_connection_error = 2131231173 ;
	public static int ic_custom_workout = 2131231174 ;
	public static int ic_dashboards = 2131231175 ;
	public static int ic_data_table = 2131231176 ;
	public static int ic_decline = 2131231177 ;
	public static int ic_delete = 2131231178 ;
	public static int ic_distance = 2131231179 ;
	public static int ic_distance_bold = 2131231180 ;
	public static int ic_draft = 2131231181 ;
	public static int ic_dup_sn_error = 2131231182 ;
	public static int ic_duplicate = 2131231183 ;
	public static int ic_edit = 2131231184 ;
	public static int ic_email = 2131231185 ;
	public static int ic_email_light_gray = 2131231186 ;
	public static int ic_empty_art = 2131231187 ;
	public static int ic_equipment = 2131231188 ;
	public static int ic_error = 2131231189 ;
	public static int ic_error_icon = 2131231190 ;
	public static int ic_error_triangle = 2131231191 ;
	public static int ic_facebook = 2131231192 ;
	public static int ic_filled_like = 2131231193 ;
	public static int ic_filters = 2131231194 ;
	public static int ic_fins = 2131231195 ;
	public static int ic_flag_aus = 2131231196 ;
	public static int ic_flag_ca = 2131231197 ;
	public static int ic_flag_eu = 2131231198 ;
	public static int ic_flag_uk = 2131231199 ;
	public static int ic_flag_us = 2131231200 ;
	public static int ic_form_logo = 2131231201 ;
	public static int ic_form_round = 2131231202 ;
	public static int ic_form_score_element_disable = 2131231203 ;
	public static int ic_garmin_watch = 2131231204 ;
	public static int ic_gifting = 2131231205 ;
	public static int ic_gifting_success = 2131231206 ;
	public static int ic_goal_color = 2131231207 ;
	public static int ic_goal_rings = 2131231208 ;
	public static int ic_goggles = 2131231209 ;
	public static int ic_goggles_checkmark = 2131231210 ;
	public static int ic_goggles_red_dot = 2131231211 ;
	public static int ic_goggles_tab = 2131231212 ;
	public static int ic_grey_stroke_line = 2131231213 ;
	public static int ic_heart_rate = 2131231214 ;
	public static int ic_home = 2131231215 ;
	public static int ic_hourglass = 2131231216 ;
	public static int ic_import = 2131231217 ;
	public static int ic_imports = 2131231218 ;
	public static int ic_info = 2131231219 ;
	public static int ic_info_white = 2131231220 ;
	public static int ic_invisible_password = 2131231221 ;
	public static int ic_kickboard = 2131231223 ;
	public static int ic_leftarrow = 2131231224 ;
	public static int ic_leftarrow_darkgrey = 2131231225 ;
	public static int ic_like = 2131231226 ;
	public static int ic_location = 2131231227 ;
	public static int ic_lock = 2131231228 ;
	public static int ic_login = 2131231229 ;
	public static int ic_longest_interval_increment_lines = 2131231230 ;
	public static int ic_longest_interval_seekbar_thumb = 2131231231 ;
	public static int ic_minus_blue = 2131231235 ;
	public static int ic_more_black = 2131231236 ;
	public static int ic_more_white = 2131231237 ;
	public static int ic_movetime_bold = 2131231238 ;
	public static int ic_my_imports = 2131231243 ;
	public static int ic_needle_calming_grey = 2131231244 ;
	public static int ic_needle_elevation7 = 2131231245 ;
	public static int ic_needle_elevation_12 = 2131231246 ;
	public static int ic_newfeature = 2131231247 ;
	public static int ic_notification = 2131231248 ;
	public static int ic_onboarding_finished = 2131231249 ;
	public static int ic_oops = 2131231250 ;
	public static int ic_openwater = 2131231251 ;
	public static int ic_openwater_with_gps = 2131231252 ;
	public static int ic_pace_per_100 = 2131231253 ;
	public static int ic_pace_per_100_bold = 2131231254 ;
	public static int ic_paddles = 2131231255 ;
	public static int ic_phone = 2131231256 ;
	public static int ic_plan = 2131231257 ;
	public static int ic_plan_check_mark = 2131231258 ;
	public static int ic_plan_medal_bronze = 2131231259 ;
	public static int ic_plan_medal_gold = 2131231260 ;
	public static int ic_plan_medal_silver = 2131231261 ;
	public static int ic_plan_medal_unearned = 2131231262 ;
	public static int ic_plan_red_dot = 2131231263 ;
	public static int ic_play_video = 2131231264 ;
	public static int ic_plus = 2131231265 ;
	public static int ic_plus_blue = 2131231266 ;
	public static int ic_plus_small = 2131231267 ;
	public static int ic_probadge = 2131231268 ;
	public static int ic_profile = 2131231269 ;
	public static int ic_progress_personalized_indicator = 2131231270 ;
	public static int ic_pull_buoy = 2131231271 ;
	public static int ic_push_notification = 2131231272 ;
	public static int ic_question_mark = 2131231273 ;
	public static int ic_radio_checked = 2131231274 ;
	public static int ic_radio_disable = 2131231275 ;
	public static int ic_radio_unchecked = 2131231276 ;
	public static int ic_rating_star = 2131231277 ;
	public static int ic_rating_star_outline = 2131231278 ;
	public static int ic_refresh = 2131231279 ;
	public static int ic_remove = 2131231280 ;
	public static int ic_reorder = 2131231281 ;
	public static int ic_report = 2131231282 ;
	public static int ic_reset = 2131231283 ;
	public static int ic_retry = 2131231284 ;
	public static int ic_search = 2131231285 ;
	public static int ic_setting = 2131231287 ;
	public static int ic_share = 2131231288 ;
	public static int ic_sharing_more = 2131231289 ;
	public static int ic_skip_week_arrow = 2131231290 ;
	public static int ic_smallarrow = 2131231291 ;
	public static int ic_smallarrow_bg = 2131231292 ;
	public static int ic_snorkel = 2131231293 ;
	public static int ic_socialmedia_google = 2131231294 ;
	public static int ic_sort = 2131231295 ;
	public static int ic_speaker_off_bkg = 2131231296 ;
	public static int ic_speaker_on_bkg = 2131231297 ;
	public static int ic_star = 2131231298 ;
	public static int ic_stats = 2131231299 ;
	public static int ic_strokes = 2131231300 ;
	public static int ic_support = 2131231301 ;
	public static int ic_swim_spa = 2131231302 ;
	public static int ic_swim_spa_dark = 2131231303 ;
	public static int ic_swim_spa_partner = 2131231304 ;
	public static int ic_swim_spa_small = 2131231305 ;
	public static int ic_swum = 2131231306 ;
	public static int ic_sync = 2131231307 ;
	public static int ic_time = 2131231308 ;
	public static int ic_training_peaks = 2131231309 ;
	public static int ic_training_plan = 2131231310 ;
	public static int ic_trash = 2131231311 ;
	public static int ic_trend_down = 2131231312 ;
	public static int ic_trend_graph = 2131231313 ;
	public static int ic_trend_neutral = 2131231314 ;
	public static int ic_trend_up = 2131231315 ;
	public static int ic_tridot = 2131231316 ;
	public static int ic_unchecked_black_radio_btn = 2131231317 ;
	public static int ic_visible_password = 2131231318 ;
	public static int ic_warning = 2131231319 ;
	public static int ic_whistle = 2131231320 ;
	public static int ic_whistle_check_mark = 2131231321 ;
	public static int ic_whistle_red_dot = 2131231322 ;
	public static int ic_whistle_yellow = 2131231323 ;
	public static int ic_white_stroke_line = 2131231324 ;
	public static int ic_workout_filter_not_swum = 2131231325 ;
	public static int ic_workout_filter_swum = 2131231326 ;
	public static int ic_workout_graph = 2131231327 ;
	public static int ic_workout_plan = 2131231328 ;
	public static int ic_workout_plan_small = 2131231329 ;
	public static int ic_workout_versioning = 2131231330 ;
	public static int ic_workouts = 2131231331 ;
	public static int ic_workouts_small = 2131231332 ;
	public static int ic_x = 2131231333 ;
	public static int ic_x_small = 2131231334 ;
	public static int ic_yellow_radio_btn = 2131231335 ;
	public static int ic_yellow_stroke_line = 2131231336 ;
	public static int ic_yellow_workout = 2131231337 ;
	public static int ic_yellow_workout_check_mark = 2131231338 ;
	public static int ic_yellow_workout_red_dot = 2131231339 ;
	public static int image_dialog_swim_spa = 2131231340 ;
	public static int image_dialog_update = 2131231341 ;
	public static int img_all_plans = 2131231342 ;
	public static int img_all_plans_dory = 2131231343 ;
	public static int img_all_workouts = 2131231344 ;
	public static int img_all_workouts_dory = 2131231345 ;
	public static int img_custom_workouts = 2131231346 ;
	public static int img_custom_workouts_dory = 2131231347 ;
	public static int img_dashboard_onboarding_e1 = 2131231348 ;
	public static int img_imported_workouts = 2131231349 ;
	public static int img_saved_plan_goggles = 2131231350 ;
	public static int img_workout_finder = 2131231351 ;
	public static int img_workout_finder_dory = 2131231352 ;
	public static int in_goggles_tutorial = 2131231353 ;
	public static int locked_form_score_progress = 2131231355 ;
	public static int logo_cmptbl_with_strava_gray = 2131231356 ;
	public static int logo_final_surge_white = 2131231357 ;
	public static int logo_garmin_dark = 2131231358 ;
	public static int logo_strava = 2131231359 ;
	public static int logo_training_peaks_blue_bg = 2131231360 ;
	public static int logo_trainingpeaks = 2131231361 ;
	public static int logo_tridot = 2131231362 ;
	public static int logo_wahoo = 2131231363 ;
	/**
	 * The previous field is 2131231363, so the 57 numbers from 2131231364 to 2131231420 are
	 * unnamed here.
	 */
	public static int metrics_avghr = 2131231421 ;
	public static int metrics_calories = 2131231422 ;
	public static int metrics_distanceperstroke = 2131231423 ;
	public static int metrics_form_score_interval = 2131231424 ;
	public static int metrics_form_score_length = 2131231425 ;
	public static int metrics_head_pitch_raw_interval = 2131231426 ;
	public static int metrics_head_pitch_raw_length = 2131231427 ;
	public static int metrics_head_pitch_score_interval = 2131231428 ;
	public static int metrics_head_pitch_score_length = 2131231429 ;
	public static int metrics_hr = 2131231430 ;
	public static int metrics_hrandzone = 2131231431 ;
	public static int metrics_hrzone = 2131231432 ;
	public static int metrics_interval_pacing_score_interval = 2131231433 ;
	public static int metrics_intervaldistance = 2131231434 ;
	public static int metrics_intervalhr = 2131231435 ;
	public static int metrics_intervallengths = 2131231436 ;
	public static int metrics_intervaltime = 2131231437 ;
	public static int metrics_lengthavghr = 2131231438 ;
	public static int metrics_lengthsplittime = 2131231439 ;
	public static int metrics_paceper100 = 2131231440 ;
	public static int metrics_paceper50 = 2131231441 ;
	public static int metrics_peak_head_roll_raw_interval = 2131231442 ;
	public static int metrics_peak_head_roll_raw_length = 2131231443 ;
	public static int metrics_peak_head_roll_score_interval = 2131231444 ;
	public static int metrics_peak_head_roll_score_length = 2131231445 ;
	public static int metrics_resttime = 2131231446 ;
	public static int metrics_seconds_per_stroke = 2131231447 ;
	public static int metrics_strokecount = 2131231448 ;
	public static int metrics_strokerate = 2131231449 ;
	public static int metrics_time_to_neutral_raw_interval = 2131231450 ;
	public static int metrics_time_to_neutral_raw_length = 2131231451 ;
	public static int metrics_time_to_neutral_score_interval = 2131231452 ;
	public static int metrics_time_to_neutral_score_length = 2131231453 ;
	public static int metrics_totaldistance = 2131231454 ;
	public static int metrics_totallengths = 2131231455 ;
	public static int metrics_totaltime_bottom = 2131231456 ;
	public static int metrics_totaltime_top = 2131231457 ;
	/**
	 * After metrics_totaltime_top at 2131231457, the 38 numbers up to 2131231495 have no field in
	 * this class.
	 */
	public static int new_user_onboarding_background = 2131231496 ;
	public static int new_user_onboarding_goggles = 2131231497 ;
	public static int noti_newfeature_background = 2131231498 ;
	public static int noti_pendingsync_background = 2131231499 ;
	public static int notificaiton_setup = 2131231500 ;
	/**
	 * Thirteen numbers, 2131231501 through 2131231513, are skipped before this field.
	 */
	public static int open_water_title_hr = 2131231514 ;
	public static int open_water_title_hr_dim = 2131231515 ;
	public static int ota_goggles = 2131231516 ;
	public static int ota_goggles_dory = 2131231517 ;
	public static int ows_small = 2131231518 ;
	public static int payment_cancel = 2131231519 ;
	public static int payment_error = 2131231520 ;
	public static int peak_head_roll_overall_progress_bar = 2131231521 ;
	public static int peak_head_roll_progress_indicator = 2131231522 ;
	public static int peak_head_roll_progress_indicator_empty = 2131231523 ;
	public static int peak_head_roll_swim_progress_bar = 2131231524 ;
	/**
	 * The five numbers 2131231525 through 2131231529 are skipped before this field.
	 */
	public static int polar_oh_1 = 2131231530 ;
	public static int pool_small = 2131231531 ;
	public static int premium_activation = 2131231535 ;
	public static int premium_locked = 2131231536 ;
	public static int premium_unlocked = 2131231537 ;
	public static int progressbar_chartreuse = 2131231538 ;
	public static int progressbar_green = 2131231539 ;
	public static int progressbar_personalized_workouts = 2131231540 ;
	public static int radio_blue_button = 2131231545 ;
	public static int radio_yellow_button = 2131231546 ;
	public static int rectangle_checkbox_checked = 2131231547 ;
	public static int rectangle_checkbox_uncheck = 2131231548 ;
	public static int rectangle_right_corners_rounded = 2131231549 ;
	public static int rest_title_hr = 2131231550 ;
	public static int rest_title_hr_dim = 2131231551 ;
	public static int resttitle = 2131231552 ;
	public static int round_rectangle = 2131231553 ;
	public static int selector_dashboard_tab_tint = 2131231554 ;
	public static int selector_form_button_primary = 2131231555 ;
	public static int selector_subset_section_option_bg = 2131231556 ;
	public static int selector_subset_section_option_border = 2131231557 ;
	public static int selector_tab_tint = 2131231558 ;
	public static int selector_toggle_text_color = 2131231559 ;
	public static int selector_workout_filter_duration_bg = 2131231560 ;
	public static int selector_workout_filter_sort_option_bg_color = 2131231561 ;
	public static int selector_workout_filter_sort_option_desc_text_color = 2131231562 ;
	public static int selector_workout_filter_text_color = 2131231563 ;
	public static int shadow_inner_hr_zone = 2131231564 ;
	public static int shadow_table_row_header = 2131231565 ;
	public static int shape_blue_ring = 2131231566 ;
	public static int shape_notification_circle = 2131231567 ;
	public static int shape_open_water_chart_tracker = 2131231568 ;
	public static int spinner_black = 2131231569 ;
	public static int spinner_green = 2131231570 ;
	public static int spinner_white = 2131231571 ;
	public static int spinner_yellow = 2131231572 ;
	public static int spinninggreen = 2131231573 ;
	public static int spinningwheel_black = 2131231574 ;
	public static int spinningwheel_white = 2131231575 ;
	public static int spinningwheel_yellow = 2131231576 ;
	public static int start = 2131231577 ;
	public static int swim_history_legend = 2131231578 ;
	public static int swim_title_hr = 2131231579 ;
	public static int swim_title_hr_dim = 2131231580 ;
	public static int talrevex_small = 2131231581 ;
	public static int swimtitle = 2131231582 ;
	public static int tab_custom_indicator = 2131231583 ;
	public static int tab_dot_black_default = 2131231584 ;
	public static int tab_dot_black_selected = 2131231585 ;
	public static int tab_dot_default = 2131231586 ;
	public static int tab_dot_grey_default = 2131231587 ;
	public static int tab_dot_grey_selected = 2131231588 ;
	public static int tab_dot_selected = 2131231589 ;
	public static int tab_dot_yellow_default = 2131231590 ;
	public static int tab_dot_yellow_selected = 2131231591 ;
	public static int tab_one = 2131231592 ;
	public static int tab_one_selected = 2131231593 ;
	public static int tab_selector = 2131231594 ;
	public static int tab_selector_black = 2131231595 ;
	public static int tab_selector_grey = 2131231596 ;
	public static int tab_selector_yellow = 2131231597 ;
	public static int tab_two = 2131231598 ;
	public static int tab_two_selected = 2131231599 ;
	public static int temp_default_profile = 2131231600 ;
	public static int time_to_neutral_header = 2131231602 ;
	public static int time_to_neutral_progress_bar = 2131231603 ;
	public static int time_to_neutral_swim_progress_bar = 2131231604 ;
	public static int transparent_gradient_0_26_63 = 2131231607 ;
	public static int turn_title_hr = 2131231608 ;
	public static int turn_title_hr_dim = 2131231609 ;
	public static int turntitle = 2131231610 ;
	public static int workout_finder_header = 2131231611 ;
	public static int workout_finder_header_dory = 2131231612 ;
	public static int workout_glossary = 2131231613 ;
	public static int workout_split_subset = 2131231614 ;
	/**
	 * Highest value in the class. It is 16252032 below Integer.MAX_VALUE (2147483647), so every
	 * value here is a positive int.
	 */
	public static int workouts_filter_gradient = 2131231615 ;
}
