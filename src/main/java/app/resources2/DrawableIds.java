/*
 * Maps drawable names to fixed int identifiers through 531 public static final int fields on one
 * final class that has no methods, so a reader can write a name instead of a numeric literal. 529
 * of the fields are initialized in their declarations and are compile-time constants, so javac
 * copies their values into each class that reads them. The two onboarding fields are blank finals
 * filled by the static block at the end, which runs once when the class is first initialized.
 * Names follow alphabetical order and values climb strictly with them, so no two fields share a
 * number.
 */
package app.resources2;

/**
 * A class for access to package drawables through its number id (Eg: R.drawable.some_id).
 */
public final class DrawableIds {
	/**
	 * The first field holds the smallest value in the class, 2131230735, and every later
	 * declaration holds a larger one. Its initializer is a literal, so any class that reads this
	 * field gets the number copied into its own bytecode, and that read does not start
	 * initialization of DrawableIds. Editing the number here therefore reaches only classes
	 * compiled afterwards; readers compiled earlier keep the old value.
	 */
	static public final int abc_ab_share_pack_mtrl_alpha = 2131230735;
	static public final int abc_action_bar_item_background_material = 2131230736;
	static public final int abc_btn_borderless_material = 2131230737;
	static public final int abc_btn_check_material = 2131230738;
	static public final int abc_btn_check_material_anim = 2131230739;
	static public final int abc_btn_check_to_on_mtrl_000 = 2131230740;
	static public final int abc_btn_check_to_on_mtrl_015 = 2131230741;
	static public final int abc_btn_colored_material = 2131230742;
	static public final int abc_btn_default_mtrl_shape = 2131230743;
	static public final int abc_btn_radio_material = 2131230744;
	static public final int abc_btn_radio_material_anim = 2131230745;
	static public final int abc_btn_radio_to_on_mtrl_000 = 2131230746;
	static public final int abc_btn_radio_to_on_mtrl_015 = 2131230747;
	static public final int abc_btn_switch_to_on_mtrl_00001 = 2131230748;
	static public final int abc_btn_switch_to_on_mtrl_00012 = 2131230749;
	static public final int abc_cab_background_internal_bg = 2131230750;
	static public final int abc_cab_background_top_material = 2131230751;
	static public final int abc_cab_background_top_mtrl_alpha = 2131230752;
	static public final int abc_control_background_material = 2131230753;
	static public final int abc_dialog_material_background = 2131230754;
	static public final int abc_edit_text_material = 2131230755;
	static public final int abc_ic_ab_back_material = 2131230756;
	/**
	 * Like every literal-initialized field here, this one can be used as a case label in a switch
	 * statement or as an annotation element value, because it is a compile-time constant.
	 */
	static public final int abc_ic_arrow_drop_right_black_24dp = 2131230757;
	static public final int abc_ic_clear_material = 2131230758;
	static public final int abc_ic_commit_search_api_mtrl_alpha = 2131230759;
	static public final int abc_ic_go_search_api_material = 2131230760;
	static public final int abc_ic_menu_copy_mtrl_am_alpha = 2131230761;
	static public final int abc_ic_menu_cut_mtrl_alpha = 2131230762;
	static public final int abc_ic_menu_overflow_material = 2131230763;
	static public final int abc_ic_menu_paste_mtrl_am_alpha = 2131230764;
	static public final int abc_ic_menu_selectall_mtrl_alpha = 2131230765;
	static public final int abc_ic_menu_share_mtrl_alpha = 2131230766;
	static public final int abc_ic_search_api_material = 2131230767;
	static public final int abc_ic_voice_search_api_material = 2131230768;
	static public final int abc_item_background_holo_dark = 2131230769;
	static public final int abc_item_background_holo_light = 2131230770;
	static public final int abc_list_divider_material = 2131230771;
	static public final int abc_list_divider_mtrl_alpha = 2131230772;
	static public final int abc_list_focused_holo = 2131230773;
	static public final int abc_list_longpressed_holo = 2131230774;
	static public final int abc_list_pressed_holo_dark = 2131230775;
	static public final int abc_list_pressed_holo_light = 2131230776;
	static public final int abc_list_selector_background_transition_holo_dark = 2131230777;
	static public final int abc_list_selector_background_transition_holo_light = 2131230778;
	static public final int abc_list_selector_disabled_holo_dark = 2131230779;
	static public final int abc_list_selector_disabled_holo_light = 2131230780;
	static public final int abc_list_selector_holo_dark = 2131230781;
	static public final int abc_list_selector_holo_light = 2131230782;
	static public final int abc_menu_hardkey_panel_mtrl_mult = 2131230783;
	static public final int abc_popup_background_mtrl_mult = 2131230784;
	static public final int abc_ratingbar_indicator_material = 2131230785;
	static public final int abc_ratingbar_material = 2131230786;
	static public final int abc_ratingbar_small_material = 2131230787;
	static public final int abc_scrubber_control_off_mtrl_alpha = 2131230788;
	static public final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;
	static public final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;
	static public final int abc_scrubber_primary_mtrl_alpha = 2131230791;
	static public final int abc_scrubber_track_mtrl_alpha = 2131230792;
	static public final int abc_seekbar_thumb_material = 2131230793;
	static public final int abc_seekbar_tick_mark_material = 2131230794;
	static public final int abc_seekbar_track_material = 2131230795;
	static public final int abc_spinner_mtrl_am_alpha = 2131230796;
	static public final int abc_spinner_textfield_background_material = 2131230797;
	static public final int abc_star_black_48dp = 2131230798;
	static public final int abc_star_half_black_48dp = 2131230799;
	static public final int abc_switch_thumb_material = 2131230800;
	static public final int abc_switch_track_mtrl_alpha = 2131230801;
	static public final int abc_tab_indicator_material = 2131230802;
	static public final int abc_tab_indicator_mtrl_alpha = 2131230803;
	static public final int abc_text_cursor_material = 2131230804;
	static public final int abc_text_select_handle_left_mtrl = 2131230805;
	static public final int abc_text_select_handle_middle_mtrl = 2131230806;
	static public final int abc_text_select_handle_right_mtrl = 2131230807;
	static public final int abc_textfield_activated_mtrl_alpha = 2131230808;
	static public final int abc_textfield_default_mtrl_alpha = 2131230809;
	static public final int abc_textfield_search_activated_mtrl_alpha = 2131230810;
	static public final int abc_textfield_search_default_mtrl_alpha = 2131230811;
	static public final int abc_textfield_search_material = 2131230812;
	/**
	 * Ends the first unbroken run of values. 2131230813 minus 2131230735 is 78, and the run from
	 * the first field to this one holds 79 fields, so each of them is exactly one above the field
	 * before it. The next two fields continue the count at 2131230814 and 2131230815.
	 */
	static public final int abc_vector_test = 2131230813;
	static public final int activity_details_gradient = 2131230814;
	static public final int adventure = 2131230815;
	/**
	 * The value jumps from 2131230815 on adventure to 2131230818 here, so no field in this class
	 * holds 2131230816 or 2131230817. From this field the count again rises by one per field up to
	 * 2131230867.
	 */
	static public final int avd_hide_password = 2131230818;
	static public final int avd_show_password = 2131230819;
	static public final int badge_background = 2131230820;
	static public final int bg_summary_total = 2131230821;
	static public final int bottom_action_gradient = 2131230822;
	static public final int box_dashed = 2131230823;
	static public final int box_details_background = 2131230824;
	static public final int box_gradient = 2131230825;
	static public final int box_mark_background = 2131230826;
	static public final int box_pass_back_vouchers_background = 2131230827;
	static public final int box_pass_background = 2131230828;
	/**
	 * The btn_ entries take the eight consecutive values 2131230829 to 2131230836, one per field.
	 * They sort before the button_ entries because t comes before u at the second letter.
	 */
	static public final int btn_checkbox_checked_mtrl = 2131230829;
	static public final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230830;
	static public final int btn_checkbox_unchecked_mtrl = 2131230831;
	static public final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230832;
	static public final int btn_radio_off_mtrl = 2131230833;
	static public final int btn_radio_off_to_on_mtrl_animation = 2131230834;
	static public final int btn_radio_on_mtrl = 2131230835;
	static public final int btn_radio_on_to_off_mtrl_animation = 2131230836;
	/**
	 * The 28 button_ fields run without a gap from 2131230837 to 2131230864. 2131230864 minus
	 * 2131230837 is 27, one less than the field count, which confirms the step of one. Each
	 * selector, enabled and disabled variant is its own field with its own number.
	 */
	static public final int button_background = 2131230837;
	static public final int button_list_closed_background_selector = 2131230838;
	static public final int button_list_closed_disabled = 2131230839;
	static public final int button_list_closed_enabled = 2131230840;
	static public final int button_list_closed_pressed = 2131230841;
	static public final int button_oval_ripple = 2131230842;
	static public final int button_primary_background_selector = 2131230843;
	static public final int button_primary_cornerless_background_selector = 2131230844;
	static public final int button_primary_cornerless_disabled = 2131230845;
	static public final int button_primary_cornerless_enabled = 2131230846;
	static public final int button_primary_disabled = 2131230847;
	static public final int button_primary_enabled = 2131230848;
	static public final int button_quaternary_background_selector = 2131230849;
	static public final int button_quaternary_disabled = 2131230850;
	static public final int button_quaternary_enabled = 2131230851;
	static public final int button_quinary_background_selector = 2131230852;
	static public final int button_quinary_disabled = 2131230853;
	static public final int button_quinary_enabled = 2131230854;
	static public final int button_search_background_selector = 2131230855;
	static public final int button_search_disabled = 2131230856;
	static public final int button_search_enabled = 2131230857;
	static public final int button_secondary_background_selector = 2131230858;
	static public final int button_secondary_disabled = 2131230859;
	static public final int button_secondary_enabled = 2131230860;
	static public final int button_secondary_text_color_selector = 2131230861;
	static public final int button_tertiary_background_selector = 2131230862;
	static public final int button_tertiary_disabled = 2131230863;
	static public final int button_tertiary_enabled = 2131230864;
	static public final int calendar_marker = 2131230865;
	static public final int calendar_marker_inner = 2131230866;
	static public final int carousel_border_background = 2131230867;
	/**
	 * 2131230868 is skipped here: carousel_border_background holds 2131230867 and this field holds
	 * 2131230869.
	 */
	static public final int circle = 2131230869;
	/**
	 * No field here holds any of the nineteen numbers 2131230870 through 2131230888.
	 * design_fab_background resumes at 2131230889, and the fields from here through extra_nights
	 * then climb by one to 2131230900.
	 */
	static public final int design_fab_background = 2131230889;
	static public final int design_ic_visibility = 2131230890;
	static public final int design_ic_visibility_off = 2131230891;
	static public final int design_password_eye = 2131230892;
	static public final int design_snackbar_background = 2131230893;
	static public final int drawable_see_all_color = 2131230894;
	static public final int experience_gradient = 2131230895;
	static public final int experience_list_gradient = 2131230896;
	static public final int experience_no_result_gradient = 2131230897;
	static public final int experience_start_gradient = 2131230898;
	static public final int experience_status_mark_background = 2131230899;
	static public final int extra_nights = 2131230900;
	/**
	 * The widest gap in the class comes before this field. extra_nights ends at 2131230900 and
	 * this field starts at 2131231150, so the 249 numbers 2131230901 through 2131231149 belong to
	 * no field here. A value computed by adding an offset to a field above could land in that
	 * range and match no field.
	 */
	static public final int force_update_background = 2131231150;
	static public final int gastronomy = 2131231151;
	/**
	 * 2131231152 and 2131231153 are skipped between gastronomy and half_circle.
	 */
	static public final int half_circle = 2131231154;
	static public final int heart_white_outline_empty = 2131231155;
	static public final int heart_white_outline_filled = 2131231156;
	static public final int home_banner_gradient = 2131231157;
	static public final int home_banner_promo_code_background = 2131231158;
	/**
	 * Starts the ic_ block, the largest group: 284 fields from 2131231159 to 2131231447, including
	 * the two onboarding fields set in the static block. The block spans 289 numbers. The five
	 * numbers it skips, 2131231160, 2131231182, 2131231208, 2131231312 and 2131231443, account for
	 * the difference.
	 */
	static public final int ic_address = 2131231159;
	/**
	 * ic_address holds 2131231159, so 2131231160 is the first number skipped inside the ic_ block.
	 */
	static public final int ic_arrow_down_24dp = 2131231161;
	static public final int ic_arrow_down_pressed = 2131231162;
	static public final int ic_arrow_down_primary_color = 2131231163;
	static public final int ic_arrow_down_primary_selector = 2131231164;
	static public final int ic_arrow_left = 2131231165;
	static public final int ic_arrow_left_light = 2131231166;
	static public final int ic_arrow_left_pressed = 2131231167;
	static public final int ic_arrow_left_primary_color = 2131231168;
	static public final int ic_arrow_left_primary_selector = 2131231169;
	static public final int ic_arrow_left_rounded_background = 2131231170;
	static public final int ic_arrow_right = 2131231171;
	static public final int ic_arrow_right_grey = 2131231172;
	static public final int ic_arrow_right_light = 2131231173;
	static public final int ic_arrow_right_pressed = 2131231174;
	static public final int ic_arrow_right_primary_color = 2131231175;
	static public final int ic_arrow_right_primary_selector = 2131231176;
	static public final int ic_arrow_top_grey = 2131231177;
	static public final int ic_arrow_top_pressed = 2131231178;
	static public final int ic_arrow_top_primary_color = 2131231179;
	static public final int ic_arrow_top_primary_selector = 2131231180;
	static public final int ic_authentication_icon = 2131231181;
	/**
	 * ic_authentication_icon holds 2131231181, so 2131231182 is skipped before this field.
	 */
	static public final int ic_bell = 2131231183;
	static public final int ic_block = 2131231184;
	static public final int ic_book = 2131231185;
	static public final int ic_booking_clock = 2131231186;
	static public final int ic_box_placeholder = 2131231187;
	static public final int ic_bullet = 2131231188;
	static public final int ic_bullet_check_in = 2131231189;
	static public final int ic_bullet_checkout = 2131231190;
	static public final int ic_buy_box = 2131231191;
	static public final int ic_buy_box_disabled = 2131231192;
	static public final int ic_buy_box_selector = 2131231193;
	static public final int ic_calendar = 2131231194;
	static public final int ic_calendar_2 = 2131231195;
	static public final int ic_calendar_landing = 2131231196;
	static public final int ic_calendar_minimal = 2131231197;
	static public final int ic_calendar_not_available = 2131231198;
	static public final int ic_call_now = 2131231199;
	static public final int ic_cards = 2131231200;
	static public final int ic_center_location = 2131231201;
	static public final int ic_check_green = 2131231202;
	static public final int ic_checkbox_selected = 2131231203;
	static public final int ic_checkbox_selector = 2131231204;
	static public final int ic_checkbox_unchecked = 2131231205;
	static public final int ic_chevron_down_primary = 2131231206;
	static public final int ic_clear = 2131231207;
	/**
	 * 2131231208 is skipped between ic_clear and this field.
	 */
	static public final int ic_clear_disabled = 2131231209;
	static public final int ic_clear_selector = 2131231210;
	static public final int ic_clock = 2131231211;
	static public final int ic_clock_black_24dp = 2131231212;
	static public final int ic_clock_small = 2131231213;
	static public final int ic_clock_white = 2131231214;
	static public final int ic_clock_yellow = 2131231215;
	static public final int ic_close = 2131231216;
	static public final int ic_close_grey = 2131231217;
	static public final int ic_close_grey_pressed = 2131231218;
	static public final int ic_close_overlay = 2131231219;
	static public final int ic_close_primary_dark = 2131231220;
	static public final int ic_close_selector = 2131231221;
	static public final int ic_close_white = 2131231222;
	static public final int ic_close_white_small = 2131231223;
	static public final int ic_combined_shape = 2131231224;
	static public final int ic_combined_shape_toolbar = 2131231225;
	static public final int ic_confirm = 2131231226;
	static public final int ic_confirmation_clock = 2131231227;
	static public final int ic_confirmation_small = 2131231228;
	static public final int ic_confirmation_tick = 2131231229;
	static public final int ic_confirmed = 2131231230;
	static public final int ic_country_language_primary_color = 2131231231;
	static public final int ic_covid_safe_symbol = 2131231232;
	static public final int ic_current_location = 2131231233;
	static public final int ic_current_location_small = 2131231234;
	static public final int ic_delete_account = 2131231235;
	static public final int ic_diamond_gold = 2131231236;
	static public final int ic_directions = 2131231237;
	static public final int ic_discount_tag = 2131231238;
	static public final int ic_discover = 2131231239;
	static public final int ic_dots = 2131231240;
	static public final int ic_dots_selected = 2131231241;
	static public final int ic_email = 2131231242;
	static public final int ic_enjoy = 2131231243;
	static public final int ic_exchange = 2131231244;
	static public final int ic_exchange_box_options = 2131231245;
	static public final int ic_experience_location = 2131231246;
	static public final int ic_extra_nights = 2131231247;
	static public final int ic_extra_nights_badge = 2131231248;
	static public final int ic_eye = 2131231249;
	static public final int ic_eye_off = 2131231250;
	static public final int ic_eye_selector = 2131231251;
	static public final int ic_favourites_filled = 2131231252;
	static public final int ic_favourites_more_options = 2131231253;
	static public final int ic_favourites_outline = 2131231254;
	static public final int ic_favourites_red_selector = 2131231255;
	static public final int ic_favourites_white_outline = 2131231256;
	static public final int ic_filter = 2131231257;
	static public final int ic_filter_common_options_background = 2131231258;
	static public final int ic_filter_common_options_background_selected = 2131231259;
	static public final int ic_filter_map_rounded_background = 2131231260;
	static public final int ic_filter_map_rounded_right_background = 2131231261;
	static public final int ic_filter_rounded_background = 2131231262;
	static public final int ic_filter_rounded_left_background = 2131231263;
	static public final int ic_filter_rounded_right_background = 2131231264;
	static public final int ic_fire = 2131231265;
	/**
	 * The nine ic_flag_ fields take the consecutive values 2131231266 to 2131231274, one per
	 * suffix. ic_flags_experiences follows at 2131231275 because an underscore sorts before the
	 * letter s in ordinal order.
	 */
	static public final int ic_flag_be = 2131231266;
	static public final int ic_flag_ch = 2131231267;
	static public final int ic_flag_dk = 2131231268;
	static public final int ic_flag_es = 2131231269;
	static public final int ic_flag_fr = 2131231270;
	static public final int ic_flag_ie = 2131231271;
	static public final int ic_flag_it = 2131231272;
	static public final int ic_flag_nl = 2131231273;
	static public final int ic_flag_se = 2131231274;
	static public final int ic_flags_experiences = 2131231275;
	static public final int ic_free_cancellation_background = 2131231276;
	static public final int ic_gift = 2131231277;
	static public final int ic_gift_icon_changed = 2131231278;
	static public final int ic_gift_selected = 2131231279;
	static public final int ic_group = 2131231280;
	static public final int ic_heart = 2131231281;
	static public final int ic_heart_filled = 2131231282;
	static public final int ic_heart_outline = 2131231283;
	static public final int ic_help = 2131231284;
	static public final int ic_help_general = 2131231285;
	static public final int ic_home_menu_dots_selector = 2131231286;
	static public final int ic_home_menu_gift_selector = 2131231287;
	static public final int ic_home_menu_register_selector = 2131231288;
	static public final int ic_home_menu_vouchers_selector = 2131231289;
	static public final int ic_hourglass_disabled = 2131231290;
	/**
	 * The seven ic_hourglass_step_ fields hold 2131231291 to 2131231297, so step n has the value
	 * 2131231290 plus n; for example, step 4 is 2131231294. That relation holds only while
	 * ic_hourglass_disabled stays at 2131231290 and no other field is placed among the steps.
	 */
	static public final int ic_hourglass_step_1 = 2131231291;
	static public final int ic_hourglass_step_2 = 2131231292;
	static public final int ic_hourglass_step_3 = 2131231293;
	static public final int ic_hourglass_step_4 = 2131231294;
	static public final int ic_hourglass_step_5 = 2131231295;
	static public final int ic_hourglass_step_6 = 2131231296;
	static public final int ic_hourglass_step_7 = 2131231297;
	static public final int ic_hourglass_validity = 2131231298;
	static public final int ic_i_help = 2131231299;
	static public final int ic_i_help_disabled = 2131231300;
	static public final int ic_i_help_selector = 2131231301;
	static public final int ic_i_no_network = 2131231302;
	static public final int ic_i_warning = 2131231303;
	static public final int ic_icon_all_no_results = 2131231304;
	static public final int ic_icon_sbx_plus_no_results = 2131231305;
	static public final int ic_icon_sbx_plus_white = 2131231306;
	static public final int ic_img_placeholder = 2131231307;
	static public final int ic_img_placeholder_new = 2131231308;
	static public final int ic_included = 2131231309;
	static public final int ic_included_night = 2131231310;
	static public final int ic_included_nights = 2131231311;
	/**
	 * ic_included_nights holds 2131231311, so 2131231312 is skipped before ic_info.
	 */
	static public final int ic_info = 2131231313;
	static public final int ic_info_blue = 2131231314;
	static public final int ic_info_grey = 2131231315;
	static public final int ic_instant_book = 2131231316;
	static public final int ic_instant_green = 2131231317;
	static public final int ic_instant_white = 2131231318;
	static public final int ic_keyboard_black_24dp = 2131231319;
	static public final int ic_launcher_background = 2131231320;
	static public final int ic_launcher_foreground = 2131231321;
	static public final int ic_loading = 2131231322;
	static public final int ic_location_user = 2131231323;
	static public final int ic_login_person = 2131231324;
	static public final int ic_logo = 2131231325;
	static public final int ic_logo_full = 2131231326;
	static public final int ic_logo_new = 2131231327;
	static public final int ic_logout = 2131231328;
	static public final int ic_map = 2131231329;
	static public final int ic_map_rounded_all_corners = 2131231330;
	static public final int ic_map_rounded_right_corners = 2131231331;
	static public final int ic_mastercard_symbol = 2131231332;
	static public final int ic_menu_preferences = 2131231333;
	static public final int ic_more = 2131231334;
	static public final int ic_more_info = 2131231335;
	static public final int ic_mtrl_checked_circle = 2131231336;
	static public final int ic_mtrl_chip_checked_black = 2131231337;
	static public final int ic_mtrl_chip_checked_circle = 2131231338;
	static public final int ic_mtrl_chip_close_circle = 2131231339;
	static public final int ic_my_boxes = 2131231340;
	static public final int ic_no_boxes = 2131231341;
	static public final int ic_no_connection = 2131231342;
	static public final int ic_no_fav = 2131231343;
	static public final int ic_notification = 2131231344;
	static public final int ic_notification_banner = 2131231345;
	static public final int ic_notifications_primary_color = 2131231346;
	static public final int ic_num_people = 2131231347;
	/**
	 * Declared without an initializer, so this is a blank final and its value comes from the
	 * static block below. It is not a compile-time constant, so a read from another class goes
	 * through the field at run time and, on first use, triggers initialization of DrawableIds.
	 * Unlike the literal-initialized fields around it, it cannot serve as a switch case label or
	 * an annotation element value.
	 */
	static public final int ic_onboarding_buy;
	/**
	 * Follows the same pattern as ic_onboarding_buy: a blank final set in the static block and
	 * read at run time. Code that needs an inlined constant, such as a switch over drawable ids,
	 * cannot use this field as a label.
	 */
	static public final int ic_onboarding_register;
	/**
	 * The run continues at 2131231350. ic_num_people holds 2131231347, and the two blank finals
	 * declared just above fill 2131231348 and 2131231349, so this stretch has no gap.
	 */
	static public final int ic_oob_usp_icon = 2131231350;
	static public final int ic_pagination = 2131231351;
	static public final int ic_partner_location = 2131231352;
	static public final int ic_pass = 2131231353;
	static public final int ic_pass_white = 2131231354;
	static public final int ic_paypal_logo = 2131231355;
	static public final int ic_people = 2131231356;
	static public final int ic_people_black = 2131231357;
	static public final int ic_people_small = 2131231358;
	static public final int ic_phone = 2131231359;
	static public final int ic_phone_frame = 2131231360;
	static public final int ic_phone_no_ring = 2131231361;
	static public final int ic_pin_location = 2131231362;
	static public final int ic_pin_location_cluster = 2131231363;
	static public final int ic_pin_location_experience = 2131231364;
	static public final int ic_pin_location_house = 2131231365;
	static public final int ic_pin_location_house_selected = 2131231366;
	static public final int ic_pin_location_outline_grey = 2131231367;
	static public final int ic_pin_location_outline_white = 2131231368;
	static public final int ic_pin_location_primary = 2131231369;
	static public final int ic_pin_location_webview = 2131231370;
	static public final int ic_pin_location_white = 2131231371;
	static public final int ic_plus_tick = 2131231372;
	static public final int ic_profile_primary_color = 2131231373;
	static public final int ic_rating_star_empty = 2131231374;
	static public final int ic_rating_star_full = 2131231375;
	static public final int ic_rectangle_green = 2131231376;
	static public final int ic_rectangle_with_border_confirmed_push_dialog = 2131231377;
	static public final int ic_rectangle_with_border_pending_push_dialog = 2131231378;
	static public final int ic_refresh = 2131231379;
	static public final int ic_register = 2131231380;
	static public final int ic_register_new = 2131231381;
	static public final int ic_register_new_selected = 2131231382;
	static public final int ic_remove_promo_code = 2131231383;
	static public final int ic_renew = 2131231384;
	static public final int ic_retail_base_image = 2131231385;
	static public final int ic_round_black = 2131231386;
	static public final int ic_scan = 2131231387;
	/**
	 * ic_scan_help_1 through ic_scan_help_6 run from 2131231388 to 2131231393. scan_help_4,
	 * declared further down without the ic_ prefix, is a separate field holding 2131231535, so it
	 * does not share a value with ic_scan_help_4 at 2131231391.
	 */
	static public final int ic_scan_help_1 = 2131231388;
	static public final int ic_scan_help_2 = 2131231389;
	static public final int ic_scan_help_3 = 2131231390;
	static public final int ic_scan_help_4 = 2131231391;
	static public final int ic_scan_help_5 = 2131231392;
	static public final int ic_scan_help_6 = 2131231393;
	static public final int ic_scan_onboarding = 2131231394;
	static public final int ic_search_disabled = 2131231395;
	static public final int ic_search_enabled = 2131231396;
	static public final int ic_search_icon_hotel = 2131231397;
	static public final int ic_search_selector = 2131231398;
	static public final int ic_settings = 2131231399;
	static public final int ic_settings_disabled = 2131231400;
	static public final int ic_settings_selector = 2131231401;
	static public final int ic_share = 2131231402;
	static public final int ic_shipping_check = 2131231403;
	static public final int ic_shipping_check_tint_off = 2131231404;
	static public final int ic_shipping_check_tint_on = 2131231405;
	static public final int ic_shipping_ebox = 2131231406;
	static public final int ic_shipping_method = 2131231407;
	static public final int ic_shipping_option_check = 2131231408;
	static public final int ic_shipping_option_check_tint_off = 2131231409;
	static public final int ic_shipping_option_check_tint_on = 2131231410;
	static public final int ic_shipping_truck = 2131231411;
	static public final int ic_shout_info = 2131231412;
	static public final int ic_sign_up_login = 2131231413;
	static public final int ic_sleepy_moon = 2131231414;
	static public final int ic_sleepy_moon_white = 2131231415;
	static public final int ic_sort_active = 2131231416;
	static public final int ic_sort_disabled = 2131231417;
	static public final int ic_sort_selector = 2131231418;
	/**
	 * The four ic_star_ push-dialog fields take 2131231419 to 2131231422. The eight bigger/smaller
	 * star fields that follow continue without a gap to 2131231430. Within each pair the bigger
	 * variant is one below the smaller, because b sorts before s.
	 */
	static public final int ic_star_1_push_dialog = 2131231419;
	static public final int ic_star_2_push_dialog = 2131231420;
	static public final int ic_star_3_push_dialog = 2131231421;
	static public final int ic_star_4_push_dialog = 2131231422;
	static public final int ic_star_empty_bigger = 2131231423;
	static public final int ic_star_empty_smaller = 2131231424;
	static public final int ic_star_full_bigger = 2131231425;
	static public final int ic_star_full_smaller = 2131231426;
	static public final int ic_star_half_bigger = 2131231427;
	static public final int ic_star_half_smaller = 2131231428;
	static public final int ic_star_skeleton_bigger = 2131231429;
	static public final int ic_star_skeleton_smaller = 2131231430;
	static public final int ic_success = 2131231431;
	static public final int ic_success_tick_push_dialog = 2131231432;
	static public final int ic_tagline = 2131231433;
	static public final int ic_tick_white_outline = 2131231434;
	static public final int ic_triangule_warning_white = 2131231435;
	static public final int ic_upsell_banner_moon = 2131231436;
	static public final int ic_upsell_banner_moon_dark = 2131231437;
	static public final int ic_user_account = 2131231438;
	static public final int ic_user_photo_placeholder = 2131231439;
	static public final int ic_visa_logo = 2131231440;
	static public final int ic_vouchers = 2131231441;
	static public final int ic_vouchers_selected = 2131231442;
	/**
	 * ic_vouchers_selected holds 2131231442, so 2131231443 is skipped before this field.
	 */
	static public final int ic_warning_error = 2131231444;
	static public final int ic_warning_grey = 2131231445;
	static public final int ic_warning_triangle = 2131231446;
	static public final int ic_warning_triangle_error = 2131231447;
	static public final int line_dashed = 2131231448;
	static public final int line_separator = 2131231449;
	static public final int loading_dots_dot = 2131231450;
	static public final int map_gradient = 2131231451;
	static public final int map_message_background = 2131231452;
	/**
	 * material_ and mtrl_ are separate groups. material_ holds 2131231453 to 2131231462, and mtrl_
	 * continues from 2131231463 to 2131231472, since a sorts before t at the second letter.
	 */
	static public final int material_cursor_drawable = 2131231453;
	static public final int material_ic_calendar_black_24dp = 2131231454;
	static public final int material_ic_clear_black_24dp = 2131231455;
	static public final int material_ic_edit_black_24dp = 2131231456;
	static public final int material_ic_keyboard_arrow_left_black_24dp = 2131231457;
	static public final int material_ic_keyboard_arrow_next_black_24dp = 2131231458;
	static public final int material_ic_keyboard_arrow_previous_black_24dp = 2131231459;
	static public final int material_ic_keyboard_arrow_right_black_24dp = 2131231460;
	static public final int material_ic_menu_arrow_down_black_24dp = 2131231461;
	static public final int material_ic_menu_arrow_up_black_24dp = 2131231462;
	static public final int mtrl_dialog_background = 2131231463;
	static public final int mtrl_dropdown_arrow = 2131231464;
	static public final int mtrl_ic_arrow_drop_down = 2131231465;
	static public final int mtrl_ic_arrow_drop_up = 2131231466;
	static public final int mtrl_ic_cancel = 2131231467;
	static public final int mtrl_ic_error = 2131231468;
	static public final int mtrl_navigation_bar_item_background = 2131231469;
	static public final int mtrl_popupmenu_background = 2131231470;
	static public final int mtrl_popupmenu_background_dark = 2131231471;
	static public final int mtrl_tabs_default_indicator = 2131231472;
	static public final int multithematic = 2131231473;
	static public final int navigation_empty_icon = 2131231474;
	/**
	 * The twelve notification and notify fields run from 2131231475 to 2131231486.
	 * notify_panel_notification_icon_bg comes last because y sorts after i at the sixth letter.
	 */
	static public final int notification_action_background = 2131231475;
	static public final int notification_bg = 2131231476;
	static public final int notification_bg_low = 2131231477;
	static public final int notification_bg_low_normal = 2131231478;
	static public final int notification_bg_low_pressed = 2131231479;
	static public final int notification_bg_normal = 2131231480;
	static public final int notification_bg_normal_pressed = 2131231481;
	static public final int notification_icon_background = 2131231482;
	static public final int notification_template_icon_bg = 2131231483;
	static public final int notification_template_icon_low_bg = 2131231484;
	static public final int notification_tile_bg = 2131231485;
	static public final int notify_panel_notification_icon_bg = 2131231486;
	static public final int panel_background = 2131231487;
	static public final int panel_box_pass = 2131231488;
	static public final int panel_experience_row = 2131231489;
	static public final int panel_info_background = 2131231490;
	/**
	 * This field at 2131231496 follows a five-number gap, 2131231491 to 2131231495, after
	 * panel_info_background. preference_list_divider_material at 2131231499 then follows a further
	 * two-number gap.
	 */
	static public final int plug = 2131231496;
	static public final int preference_list_divider_material = 2131231499;
	static public final int product_list_divider = 2131231500;
	static public final int qr_code_background = 2131231501;
	/**
	 * qr_code_background holds 2131231501, so 2131231502 through 2131231505 are skipped before
	 * this field.
	 */
	static public final int rating_empty = 2131231506;
	static public final int rating_fill = 2131231507;
	static public final int rating_layers = 2131231508;
	static public final int ratings_selector_bigger_ones = 2131231509;
	static public final int ratings_selector_smaller_ones = 2131231510;
	/**
	 * The 24 rectangle_ fields take the consecutive values 2131231511 to 2131231534. 2131231534
	 * minus 2131231511 is 23, one less than the field count.
	 */
	static public final int rectangle_bed_banks_bottom_sheet_corners = 2131231511;
	static public final int rectangle_half_rounded_corners = 2131231512;
	static public final int rectangle_half_rounded_left_corners = 2131231513;
	static public final int rectangle_half_rounded_right_corners = 2131231514;
	static public final int rectangle_quarter_rounded_left_corners = 2131231515;
	static public final int rectangle_quarter_rounded_right_corners = 2131231516;
	static public final int rectangle_rounded_bottom_corners = 2131231517;
	static public final int rectangle_rounded_corners = 2131231518;
	static public final int rectangle_rounded_corners_all_list_fab = 2131231519;
	static public final int rectangle_rounded_corners_all_list_fab_map_background = 2131231520;
	static public final int rectangle_rounded_corners_all_list_fab_map_background_ripple = 2131231521;
	static public final int rectangle_rounded_corners_all_list_fab_sort_background = 2131231522;
	static public final int rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded = 2131231523;
	static public final int rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded_ripple = 2131231524;
	static public final int rectangle_rounded_corners_all_list_fab_sort_background_ripple = 2131231525;
	static public final int rectangle_rounded_corners_promotional_banner = 2131231526;
	static public final int rectangle_rounded_included_nights = 2131231527;
	static public final int rectangle_rounded_left_corners = 2131231528;
	static public final int rectangle_rounded_left_corners_stroke = 2131231529;
	static public final int rectangle_rounded_no_extra_nights = 2131231530;
	static public final int rectangle_rounded_right_corners = 2131231531;
	static public final int rectangle_rounded_right_corners_stroke = 2131231532;
	static public final int rectangle_rounded_top_corners = 2131231533;
	static public final int rectangle_rounded_with_extra_nights = 2131231534;
	/**
	 * Holds 2131231535, one above rectangle_rounded_with_extra_nights. This is a different field
	 * and value from ic_scan_help_4.
	 */
	static public final int scan_help_4 = 2131231535;
	static public final int search_background = 2131231536;
	static public final int selectable_item_background_round = 2131231537;
	static public final int spinner_arrow = 2131231538;
	static public final int spinner_background = 2131231539;
	static public final int splash_bg = 2131231540;
	/**
	 * The second-widest gap comes before this field. splash_bg ends at 2131231540 and this field
	 * starts at 2131231633, so the 92 numbers 2131231541 through 2131231632 belong to no field
	 * here.
	 */
	static public final int tab_background_selector = 2131231633;
	static public final int terms_conditions_bt_bg = 2131231634;
	static public final int test_custom_background = 2131231635;
	static public final int text_placeholder = 2131231636;
	static public final int toolbar_dropshadow = 2131231637;
	static public final int tooltip_arrow_down = 2131231638;
	static public final int tooltip_background = 2131231639;
	static public final int tooltip_frame_dark = 2131231640;
	static public final int tooltip_frame_light = 2131231641;
	static public final int top_action_gradient = 2131231642;
	static public final int upsell_banner_background = 2131231643;
	static public final int upsell_calendar_marker = 2131231644;
	/**
	 * upsell_calendar_marker holds 2131231644, so 2131231645 is skipped before this field.
	 */
	static public final int wellness = 2131231646;
	/**
	 * The last and largest value. From 2131230735 to 2131231647 the range covers 913 numbers, of
	 * which 531 are used by fields and 382 fall in the gaps noted above. The largest value sits
	 * about 16 million below Integer.MAX_VALUE, 2147483647, so every literal fits in an int.
	 */
	static public final int white_radius = 2131231647;

	// Assigned at class initialization, so these two are not compile-time constants.
	static {
		// A blank final static field must be assigned exactly once in a static initializer, so the
		// compiler rejects the class if this assignment is removed or repeated. 2131231348 sits
		// between ic_num_people at 2131231347 and ic_oob_usp_icon at 2131231350, keeping the
		// rising order even though it is set outside the declaration.
		ic_onboarding_buy = 2131231348;
		// Runs after the previous assignment in textual order, but neither value is read inside
		// this block, so the two lines could trade places without changing any result. 2131231349
		// fills the last slot before ic_oob_usp_icon at 2131231350.
		ic_onboarding_register = 2131231349;
	}
}
