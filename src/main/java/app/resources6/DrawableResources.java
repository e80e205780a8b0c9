/*
 * Holds a flat table of named int constants with no methods and no changing state, so every
 * consumer simply reads a static field. In declaration order the names rise in character-code
 * order and the values rise with them. This makes each value distinct and means sorting by name or
 * by value gives the same sequence. All fields but two are constant variables, which the Java
 * compiler copies as literals into each class that references them. The two exceptions are blank
 * finals filled in by the static block at the end, so they are fetched from this class at run time
 * and reading them triggers its initialization.
 */
package app.resources6;

/**
 * Being final, the class cannot be extended. With no explicit constructor the compiler supplies a
 * public no-argument one, though an instance would carry nothing because every field is static. It
 * declares 530 int fields whose values run from 2131230735 to 2131231646, a span of 911, so 382 of
 * the 912 numbers in that range belong to no field; the larger breaks are noted where they occur.
 */
public final class DrawableResources {
    /**
     * Lowest value in the class. A reference such as
     * DrawableResources.abc_ab_share_pack_mtrl_alpha compiles to the literal 2131230735 inside the
     * calling class, so editing the number here has no effect on a caller until that caller is
     * recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230735;

    /**
     * From here through abc_vector_test every field is exactly one above the previous. That run is
     * 79 fields, and 2131230735 + 78 = 2131230813, the value of abc_vector_test, confirming it has
     * no holes.
     */
    public static final int abc_action_bar_item_background_material = 2131230736;

    public static final int abc_btn_borderless_material = 2131230737;

    /**
     * Constants like this one may be used as switch case labels; for example, case
     * DrawableResources.abc_btn_check_material matches the int 2131230738. Java rejects two case
     * labels with equal values, and that cannot occur among these fields because no two share a
     * value.
     */
    public static final int abc_btn_check_material = 2131230738;

    /**
     * The _anim variant sorts after the plain name because the plain name is its prefix, and a
     * prefix always sorts before any longer string that starts with it. Its value 2131230739 is
     * one above abc_btn_check_material.
     */
    public static final int abc_btn_check_material_anim = 2131230739;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230740;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230741;

    public static final int abc_btn_colored_material = 2131230742;

    public static final int abc_btn_default_mtrl_shape = 2131230743;

    public static final int abc_btn_radio_material = 2131230744;

    public static final int abc_btn_radio_material_anim = 2131230745;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230746;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230747;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230748;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230749;

    public static final int abc_cab_background_internal_bg = 2131230750;

    public static final int abc_cab_background_top_material = 2131230751;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230752;

    public static final int abc_control_background_material = 2131230753;

    public static final int abc_dialog_material_background = 2131230754;

    public static final int abc_edit_text_material = 2131230755;

    public static final int abc_ic_ab_back_material = 2131230756;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230757;

    public static final int abc_ic_clear_material = 2131230758;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230759;

    public static final int abc_ic_go_search_api_material = 2131230760;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230761;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230762;

    public static final int abc_ic_menu_overflow_material = 2131230763;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230764;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230765;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230766;

    public static final int abc_ic_search_api_material = 2131230767;

    public static final int abc_ic_voice_search_api_material = 2131230768;

    public static final int abc_item_background_holo_dark = 2131230769;

    public static final int abc_item_background_holo_light = 2131230770;

    public static final int abc_list_divider_material = 2131230771;

    public static final int abc_list_divider_mtrl_alpha = 2131230772;

    public static final int abc_list_focused_holo = 2131230773;

    public static final int abc_list_longpressed_holo = 2131230774;

    public static final int abc_list_pressed_holo_dark = 2131230775;

    public static final int abc_list_pressed_holo_light = 2131230776;

    /**
     * A longer name need not sort later. This one precedes abc_list_selector_disabled_holo_dark
     * because right after the shared 'abc_list_selector_' the characters are 'b' (98) and 'd'
     * (100), and its value 2131230777 is lower to match.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230777;

    public static final int abc_list_selector_background_transition_holo_light = 2131230778;

    public static final int abc_list_selector_disabled_holo_dark = 2131230779;

    public static final int abc_list_selector_disabled_holo_light = 2131230780;

    public static final int abc_list_selector_holo_dark = 2131230781;

    public static final int abc_list_selector_holo_light = 2131230782;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230783;

    public static final int abc_popup_background_mtrl_mult = 2131230784;

    public static final int abc_ratingbar_indicator_material = 2131230785;

    public static final int abc_ratingbar_material = 2131230786;

    public static final int abc_ratingbar_small_material = 2131230787;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230792;

    public static final int abc_seekbar_thumb_material = 2131230793;

    public static final int abc_seekbar_tick_mark_material = 2131230794;

    public static final int abc_seekbar_track_material = 2131230795;

    public static final int abc_spinner_mtrl_am_alpha = 2131230796;

    public static final int abc_spinner_textfield_background_material = 2131230797;

    public static final int abc_star_black_48dp = 2131230798;

    public static final int abc_star_half_black_48dp = 2131230799;

    public static final int abc_switch_thumb_material = 2131230800;

    public static final int abc_switch_track_mtrl_alpha = 2131230801;

    public static final int abc_tab_indicator_material = 2131230802;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230803;

    public static final int abc_text_cursor_material = 2131230804;

    public static final int abc_text_select_handle_left_mtrl = 2131230805;

    public static final int abc_text_select_handle_middle_mtrl = 2131230806;

    public static final int abc_text_select_handle_right_mtrl = 2131230807;

    /**
     * abc_textfield_* follows abc_text_select_handle_* because after the shared 'abc_text' the
     * next characters are '_' (code 95) and 'f' (code 102). The values continue upward, 2131230807
     * then 2131230808.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230808;

    public static final int abc_textfield_default_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;

    public static final int abc_textfield_search_material = 2131230812;

    public static final int abc_vector_test = 2131230813;

    /**
     * First name outside the abc_ prefix, yet its value 2131230814 is only one above
     * abc_vector_test, so the numbering does not restart or jump when the name prefix changes.
     */
    public static final int activity_details_gradient = 2131230814;

    public static final int adventure = 2131230815;

    /**
     * First break in the sequence: adventure holds 2131230815 and this field 2131230818, so
     * 2131230816 and 2131230817 belong to no field here. An index computed by subtracting
     * 2131230735 from these values is therefore sparse, not dense.
     */
    public static final int avd_hide_password = 2131230818;

    public static final int avd_show_password = 2131230819;

    public static final int badge_background = 2131230820;

    public static final int bg_summary_total = 2131230821;

    public static final int bottom_action_gradient = 2131230822;

    public static final int box_dashed = 2131230823;

    public static final int box_details_background = 2131230824;

    public static final int box_gradient = 2131230825;

    public static final int box_mark_background = 2131230826;

    /**
     * Ordered ahead of box_pass_background because after the shared 'box_pass_back' the next
     * characters are '_' (95) and 'g' (103). The values agree: 2131230827 here and 2131230828
     * there.
     */
    public static final int box_pass_back_vouchers_background = 2131230827;

    public static final int box_pass_background = 2131230828;

    public static final int btn_checkbox_checked_mtrl = 2131230829;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230830;

    public static final int btn_checkbox_unchecked_mtrl = 2131230831;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230832;

    public static final int btn_radio_off_mtrl = 2131230833;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230834;

    public static final int btn_radio_on_mtrl = 2131230835;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230836;

    public static final int button_background = 2131230837;

    public static final int button_list_closed_background_selector = 2131230838;

    public static final int button_list_closed_disabled = 2131230839;

    public static final int button_list_closed_enabled = 2131230840;

    public static final int button_list_closed_pressed = 2131230841;

    public static final int button_oval_ripple = 2131230842;

    /**
     * Declared with no initializer, so Java's definite-assignment rule requires the static block
     * at the end to assign it exactly once; dropping or repeating that assignment is a compile
     * error. Its value 2131230843 sits between button_oval_ripple (2131230842) and
     * button_primary_cornerless_disabled (2131230845), keeping the rising order intact.
     */
    public static final int button_primary_background_selector;

    /**
     * Not a constant expression, so it cannot serve as a switch case label or as an annotation
     * element value, both of which Java requires to be constant. Callers read it from this class
     * at run time, so unlike every other field, a change to 2131230844 reaches them without
     * recompiling them.
     */
    public static final int button_primary_cornerless_background_selector;

    public static final int button_primary_cornerless_disabled = 2131230845;

    public static final int button_primary_cornerless_enabled = 2131230846;

    public static final int button_primary_disabled = 2131230847;

    public static final int button_primary_enabled = 2131230848;

    public static final int button_quaternary_background_selector = 2131230849;

    public static final int button_quaternary_disabled = 2131230850;

    public static final int button_quaternary_enabled = 2131230851;

    public static final int button_quinary_background_selector = 2131230852;

    public static final int button_quinary_disabled = 2131230853;

    public static final int button_quinary_enabled = 2131230854;

    public static final int button_search_background_selector = 2131230855;

    public static final int button_search_disabled = 2131230856;

    public static final int button_search_enabled = 2131230857;

    public static final int button_secondary_background_selector = 2131230858;

    public static final int button_secondary_disabled = 2131230859;

    public static final int button_secondary_enabled = 2131230860;

    public static final int button_secondary_text_color_selector = 2131230861;

    public static final int button_tertiary_background_selector = 2131230862;

    public static final int button_tertiary_disabled = 2131230863;

    public static final int button_tertiary_enabled = 2131230864;

    public static final int calendar_marker = 2131230865;

    public static final int calendar_marker_inner = 2131230866;

    public static final int carousel_border_background = 2131230867;

    /**
     * One-number break: carousel_border_background holds 2131230867 and circle holds 2131230869,
     * so 2131230868 has no field.
     */
    public static final int circle = 2131230869;

    /**
     * Break of 19: the value jumps from circle's 2131230869 to 2131230889, leaving 2131230870
     * through 2131230888 without a name here. The next 11 fields then run consecutively to
     * extra_nights at 2131230900.
     */
    public static final int design_fab_background = 2131230889;

    public static final int design_ic_visibility = 2131230890;

    public static final int design_ic_visibility_off = 2131230891;

    public static final int design_password_eye = 2131230892;

    public static final int design_snackbar_background = 2131230893;

    public static final int drawable_see_all_color = 2131230894;

    public static final int experience_gradient = 2131230895;

    public static final int experience_list_gradient = 2131230896;

    public static final int experience_no_result_gradient = 2131230897;

    public static final int experience_start_gradient = 2131230898;

    public static final int experience_status_mark_background = 2131230899;

    public static final int extra_nights = 2131230900;

    /**
     * Largest break in the class: extra_nights holds 2131230900 and this field holds 2131231150, a
     * jump of 250. The 249 numbers from 2131230901 through 2131231149 map to no field.
     */
    public static final int force_update_background = 2131231150;

    public static final int gastronomy = 2131231151;

    /**
     * Break of two after gastronomy (2131231151): half_circle is 2131231154, skipping 2131231152
     * and 2131231153.
     */
    public static final int half_circle = 2131231154;

    public static final int heart_white_outline_empty = 2131231155;

    public static final int heart_white_outline_filled = 2131231156;

    public static final int home_banner_gradient = 2131231157;

    public static final int home_banner_promo_code_background = 2131231158;

    public static final int ic_address = 2131231159;

    /**
     * Sorts before ic_arrow_down_pressed because digits (codes 48–57) rank below lowercase
     * letters, so '2' precedes 'p'. Its value 2131231161 also follows a one-number break after
     * ic_address at 2131231159.
     */
    public static final int ic_arrow_down_24dp = 2131231161;

    public static final int ic_arrow_down_pressed = 2131231162;

    public static final int ic_arrow_down_primary_color = 2131231163;

    public static final int ic_arrow_down_primary_selector = 2131231164;

    public static final int ic_arrow_left = 2131231165;

    public static final int ic_arrow_left_light = 2131231166;

    public static final int ic_arrow_left_pressed = 2131231167;

    public static final int ic_arrow_left_primary_color = 2131231168;

    public static final int ic_arrow_left_primary_selector = 2131231169;

    public static final int ic_arrow_left_rounded_background = 2131231170;

    public static final int ic_arrow_right = 2131231171;

    public static final int ic_arrow_right_grey = 2131231172;

    public static final int ic_arrow_right_light = 2131231173;

    public static final int ic_arrow_right_pressed = 2131231174;

    public static final int ic_arrow_right_primary_color = 2131231175;

    public static final int ic_arrow_right_primary_selector = 2131231176;

    public static final int ic_arrow_top_grey = 2131231177;

    public static final int ic_arrow_top_pressed = 2131231178;

    public static final int ic_arrow_top_primary_color = 2131231179;

    public static final int ic_arrow_top_primary_selector = 2131231180;

    public static final int ic_authentication_icon = 2131231181;

    /**
     * One-number break: ic_authentication_icon is 2131231181 and ic_bell is 2131231183, so
     * 2131231182 has no field.
     */
    public static final int ic_bell = 2131231183;

    public static final int ic_block = 2131231184;

    public static final int ic_book = 2131231185;

    public static final int ic_booking_clock = 2131231186;

    public static final int ic_box_placeholder = 2131231187;

    public static final int ic_bullet = 2131231188;

    public static final int ic_bullet_check_in = 2131231189;

    public static final int ic_bullet_checkout = 2131231190;

    public static final int ic_buy_box = 2131231191;

    public static final int ic_buy_box_disabled = 2131231192;

    public static final int ic_buy_box_selector = 2131231193;

    public static final int ic_calendar = 2131231194;

    public static final int ic_calendar_2 = 2131231195;

    public static final int ic_calendar_landing = 2131231196;

    public static final int ic_calendar_minimal = 2131231197;

    public static final int ic_calendar_not_available = 2131231198;

    public static final int ic_call_now = 2131231199;

    public static final int ic_cards = 2131231200;

    public static final int ic_center_location = 2131231201;

    public static final int ic_check_green = 2131231202;

    public static final int ic_checkbox_selected = 2131231203;

    public static final int ic_checkbox_selector = 2131231204;

    public static final int ic_checkbox_unchecked = 2131231205;

    public static final int ic_chevron_down_primary = 2131231206;

    public static final int ic_clear = 2131231207;

    /**
     * ic_clear is 2131231207 and this field is 2131231209, skipping 2131231208. From here a run of
     * 103 consecutive values reaches ic_included_nights at 2131231311 (2131231209 + 102).
     */
    public static final int ic_clear_disabled = 2131231209;

    public static final int ic_clear_selector = 2131231210;

    public static final int ic_clock = 2131231211;

    public static final int ic_clock_black_24dp = 2131231212;

    public static final int ic_clock_small = 2131231213;

    public static final int ic_clock_white = 2131231214;

    public static final int ic_clock_yellow = 2131231215;

    public static final int ic_close = 2131231216;

    public static final int ic_close_grey = 2131231217;

    public static final int ic_close_grey_pressed = 2131231218;

    public static final int ic_close_overlay = 2131231219;

    public static final int ic_close_primary_dark = 2131231220;

    public static final int ic_close_selector = 2131231221;

    public static final int ic_close_white = 2131231222;

    public static final int ic_close_white_small = 2131231223;

    public static final int ic_combined_shape = 2131231224;

    public static final int ic_combined_shape_toolbar = 2131231225;

    public static final int ic_confirm = 2131231226;

    public static final int ic_confirmation_clock = 2131231227;

    public static final int ic_confirmation_small = 2131231228;

    public static final int ic_confirmation_tick = 2131231229;

    public static final int ic_confirmed = 2131231230;

    public static final int ic_country_language_primary_color = 2131231231;

    public static final int ic_covid_safe_symbol = 2131231232;

    public static final int ic_current_location = 2131231233;

    public static final int ic_current_location_small = 2131231234;

    public static final int ic_delete_account = 2131231235;

    public static final int ic_diamond_gold = 2131231236;

    public static final int ic_directions = 2131231237;

    public static final int ic_discount_tag = 2131231238;

    public static final int ic_discover = 2131231239;

    public static final int ic_dots = 2131231240;

    public static final int ic_dots_selected = 2131231241;

    public static final int ic_email = 2131231242;

    public static final int ic_enjoy = 2131231243;

    public static final int ic_exchange = 2131231244;

    public static final int ic_exchange_box_options = 2131231245;

    public static final int ic_experience_location = 2131231246;

    public static final int ic_extra_nights = 2131231247;

    public static final int ic_extra_nights_badge = 2131231248;

    public static final int ic_eye = 2131231249;

    public static final int ic_eye_off = 2131231250;

    public static final int ic_eye_selector = 2131231251;

    public static final int ic_favourites_filled = 2131231252;

    public static final int ic_favourites_more_options = 2131231253;

    public static final int ic_favourites_outline = 2131231254;

    public static final int ic_favourites_red_selector = 2131231255;

    public static final int ic_favourites_white_outline = 2131231256;

    public static final int ic_filter = 2131231257;

    public static final int ic_filter_common_options_background = 2131231258;

    public static final int ic_filter_common_options_background_selected = 2131231259;

    public static final int ic_filter_map_rounded_background = 2131231260;

    public static final int ic_filter_map_rounded_right_background = 2131231261;

    public static final int ic_filter_rounded_background = 2131231262;

    public static final int ic_filter_rounded_left_background = 2131231263;

    public static final int ic_filter_rounded_right_background = 2131231264;

    public static final int ic_fire = 2131231265;

    public static final int ic_flag_be = 2131231266;

    public static final int ic_flag_ch = 2131231267;

    public static final int ic_flag_dk = 2131231268;

    public static final int ic_flag_es = 2131231269;

    public static final int ic_flag_fr = 2131231270;

    public static final int ic_flag_ie = 2131231271;

    public static final int ic_flag_it = 2131231272;

    public static final int ic_flag_nl = 2131231273;

    public static final int ic_flag_se = 2131231274;

    /**
     * Follows ic_flag_se because after the shared 'ic_flag' the next characters are '_' (95) there
     * and 's' (115) here. Its value 2131231275 is one above ic_flag_se's 2131231274.
     */
    public static final int ic_flags_experiences = 2131231275;

    public static final int ic_free_cancellation_background = 2131231276;

    public static final int ic_gift = 2131231277;

    public static final int ic_gift_icon_changed = 2131231278;

    public static final int ic_gift_selected = 2131231279;

    public static final int ic_group = 2131231280;

    public static final int ic_heart = 2131231281;

    public static final int ic_heart_filled = 2131231282;

    public static final int ic_heart_outline = 2131231283;

    public static final int ic_help = 2131231284;

    public static final int ic_help_general = 2131231285;

    public static final int ic_home_menu_dots_selector = 2131231286;

    public static final int ic_home_menu_gift_selector = 2131231287;

    public static final int ic_home_menu_register_selector = 2131231288;

    public static final int ic_home_menu_vouchers_selector = 2131231289;

    public static final int ic_hourglass_disabled = 2131231290;

    /**
     * ic_hourglass_step_1 through ic_hourglass_step_7 take consecutive values right after
     * ic_hourglass_disabled (2131231290). Step n therefore equals 2131231290 + n, for example step
     * 4 gives 2131231294.
     */
    public static final int ic_hourglass_step_1 = 2131231291;

    public static final int ic_hourglass_step_2 = 2131231292;

    public static final int ic_hourglass_step_3 = 2131231293;

    public static final int ic_hourglass_step_4 = 2131231294;

    public static final int ic_hourglass_step_5 = 2131231295;

    public static final int ic_hourglass_step_6 = 2131231296;

    public static final int ic_hourglass_step_7 = 2131231297;

    public static final int ic_hourglass_validity = 2131231298;

    public static final int ic_i_help = 2131231299;

    public static final int ic_i_help_disabled = 2131231300;

    public static final int ic_i_help_selector = 2131231301;

    public static final int ic_i_no_network = 2131231302;

    public static final int ic_i_warning = 2131231303;

    /**
     * Placed after ic_i_warning because after the shared 'ic_i' the next characters are '_' (95)
     * there and 'c' (99) here. The value 2131231304 continues the run by one.
     */
    public static final int ic_icon_all_no_results = 2131231304;

    public static final int ic_icon_sbx_plus_no_results = 2131231305;

    public static final int ic_icon_sbx_plus_white = 2131231306;

    public static final int ic_img_placeholder = 2131231307;

    public static final int ic_img_placeholder_new = 2131231308;

    public static final int ic_included = 2131231309;

    public static final int ic_included_night = 2131231310;

    public static final int ic_included_nights = 2131231311;

    /**
     * One-number break after ic_included_nights (2131231311); ic_info is 2131231313. A run of 130
     * consecutive values starts here and ends at ic_vouchers_selected, where 2131231313 + 129 =
     * 2131231442.
     */
    public static final int ic_info = 2131231313;

    public static final int ic_info_blue = 2131231314;

    public static final int ic_info_grey = 2131231315;

    public static final int ic_instant_book = 2131231316;

    public static final int ic_instant_green = 2131231317;

    public static final int ic_instant_white = 2131231318;

    public static final int ic_keyboard_black_24dp = 2131231319;

    public static final int ic_launcher_background = 2131231320;

    public static final int ic_launcher_foreground = 2131231321;

    public static final int ic_loading = 2131231322;

    public static final int ic_location_user = 2131231323;

    public static final int ic_login_person = 2131231324;

    public static final int ic_logo = 2131231325;

    public static final int ic_logo_full = 2131231326;

    public static final int ic_logo_new = 2131231327;

    /**
     * Comes after ic_logo_new because past the shared 'ic_logo' the characters are '_' (95) there
     * and 'u' (117) here. The value 2131231328 is one above ic_logo_new.
     */
    public static final int ic_logout = 2131231328;

    public static final int ic_map = 2131231329;

    public static final int ic_map_rounded_all_corners = 2131231330;

    public static final int ic_map_rounded_right_corners = 2131231331;

    public static final int ic_mastercard_symbol = 2131231332;

    public static final int ic_menu_preferences = 2131231333;

    public static final int ic_more = 2131231334;

    public static final int ic_more_info = 2131231335;

    public static final int ic_mtrl_checked_circle = 2131231336;

    public static final int ic_mtrl_chip_checked_black = 2131231337;

    public static final int ic_mtrl_chip_checked_circle = 2131231338;

    public static final int ic_mtrl_chip_close_circle = 2131231339;

    public static final int ic_my_boxes = 2131231340;

    public static final int ic_no_boxes = 2131231341;

    public static final int ic_no_connection = 2131231342;

    public static final int ic_no_fav = 2131231343;

    public static final int ic_notification = 2131231344;

    public static final int ic_notification_banner = 2131231345;

    public static final int ic_notifications_primary_color = 2131231346;

    public static final int ic_num_people = 2131231347;

    public static final int ic_onboarding_buy = 2131231348;

    public static final int ic_onboarding_register = 2131231349;

    public static final int ic_oob_usp_icon = 2131231350;

    public static final int ic_pagination = 2131231351;

    public static final int ic_partner_location = 2131231352;

    public static final int ic_pass = 2131231353;

    public static final int ic_pass_white = 2131231354;

    public static final int ic_paypal_logo = 2131231355;

    public static final int ic_people = 2131231356;

    public static final int ic_people_black = 2131231357;

    public static final int ic_people_small = 2131231358;

    public static final int ic_phone = 2131231359;

    public static final int ic_phone_frame = 2131231360;

    public static final int ic_phone_no_ring = 2131231361;

    public static final int ic_pin_location = 2131231362;

    public static final int ic_pin_location_cluster = 2131231363;

    public static final int ic_pin_location_experience = 2131231364;

    public static final int ic_pin_location_house = 2131231365;

    public static final int ic_pin_location_house_selected = 2131231366;

    public static final int ic_pin_location_outline_grey = 2131231367;

    public static final int ic_pin_location_outline_white = 2131231368;

    public static final int ic_pin_location_primary = 2131231369;

    public static final int ic_pin_location_webview = 2131231370;

    public static final int ic_pin_location_white = 2131231371;

    public static final int ic_plus_tick = 2131231372;

    public static final int ic_profile_primary_color = 2131231373;

    public static final int ic_rating_star_empty = 2131231374;

    public static final int ic_rating_star_full = 2131231375;

    public static final int ic_rectangle_green = 2131231376;

    public static final int ic_rectangle_with_border_confirmed_push_dialog = 2131231377;

    public static final int ic_rectangle_with_border_pending_push_dialog = 2131231378;

    public static final int ic_refresh = 2131231379;

    public static final int ic_register = 2131231380;

    public static final int ic_register_new = 2131231381;

    public static final int ic_register_new_selected = 2131231382;

    public static final int ic_remove_promo_code = 2131231383;

    public static final int ic_renew = 2131231384;

    public static final int ic_retail_base_image = 2131231385;

    public static final int ic_round_black = 2131231386;

    public static final int ic_scan = 2131231387;

    /**
     * ic_scan_help_1 through ic_scan_help_6 are consecutive, so help n equals 2131231387 + n; for
     * example, help 6 gives 2131231393, just before ic_scan_onboarding.
     */
    public static final int ic_scan_help_1 = 2131231388;

    public static final int ic_scan_help_2 = 2131231389;

    public static final int ic_scan_help_3 = 2131231390;

    public static final int ic_scan_help_4 = 2131231391;

    public static final int ic_scan_help_5 = 2131231392;

    public static final int ic_scan_help_6 = 2131231393;

    public static final int ic_scan_onboarding = 2131231394;

    public static final int ic_search_disabled = 2131231395;

    public static final int ic_search_enabled = 2131231396;

    public static final int ic_search_icon_hotel = 2131231397;

    public static final int ic_search_selector = 2131231398;

    public static final int ic_settings = 2131231399;

    public static final int ic_settings_disabled = 2131231400;

    public static final int ic_settings_selector = 2131231401;

    public static final int ic_share = 2131231402;

    public static final int ic_shipping_check = 2131231403;

    public static final int ic_shipping_check_tint_off = 2131231404;

    public static final int ic_shipping_check_tint_on = 2131231405;

    public static final int ic_shipping_ebox = 2131231406;

    public static final int ic_shipping_method = 2131231407;

    public static final int ic_shipping_option_check = 2131231408;

    public static final int ic_shipping_option_check_tint_off = 2131231409;

    public static final int ic_shipping_option_check_tint_on = 2131231410;

    public static final int ic_shipping_truck = 2131231411;

    public static final int ic_shout_info = 2131231412;

    public static final int ic_sign_up_login = 2131231413;

    public static final int ic_sleepy_moon = 2131231414;

    public static final int ic_sleepy_moon_white = 2131231415;

    public static final int ic_sort_active = 2131231416;

    public static final int ic_sort_disabled = 2131231417;

    public static final int ic_sort_selector = 2131231418;

    /**
     * Digit suffixes sort before letter suffixes, so ic_star_1 through ic_star_4 (2131231419 to
     * 2131231422) come ahead of ic_star_empty_bigger; '1' through '4' rank below 'e'.
     */
    public static final int ic_star_1_push_dialog = 2131231419;

    public static final int ic_star_2_push_dialog = 2131231420;

    public static final int ic_star_3_push_dialog = 2131231421;

    public static final int ic_star_4_push_dialog = 2131231422;

    public static final int ic_star_empty_bigger = 2131231423;

    public static final int ic_star_empty_smaller = 2131231424;

    public static final int ic_star_full_bigger = 2131231425;

    public static final int ic_star_full_smaller = 2131231426;

    public static final int ic_star_half_bigger = 2131231427;

    public static final int ic_star_half_smaller = 2131231428;

    public static final int ic_star_skeleton_bigger = 2131231429;

    public static final int ic_star_skeleton_smaller = 2131231430;

    public static final int ic_success = 2131231431;

    public static final int ic_success_tick_push_dialog = 2131231432;

    public static final int ic_tagline = 2131231433;

    public static final int ic_tick_white_outline = 2131231434;

    public static final int ic_triangule_warning_white = 2131231435;

    public static final int ic_upsell_banner_moon = 2131231436;

    public static final int ic_upsell_banner_moon_dark = 2131231437;

    public static final int ic_user_account = 2131231438;

    public static final int ic_user_photo_placeholder = 2131231439;

    public static final int ic_visa_logo = 2131231440;

    public static final int ic_vouchers = 2131231441;

    public static final int ic_vouchers_selected = 2131231442;

    /**
     * One-number break: ic_vouchers_selected is 2131231442 and this field is 2131231444. The
     * following run of 47 values ends at panel_info_background, where 2131231444 + 46 =
     * 2131231490.
     */
    public static final int ic_warning_error = 2131231444;

    public static final int ic_warning_grey = 2131231445;

    public static final int ic_warning_triangle = 2131231446;

    public static final int ic_warning_triangle_error = 2131231447;

    public static final int line_dashed = 2131231448;

    public static final int line_separator = 2131231449;

    public static final int loading_dots_dot = 2131231450;

    public static final int map_gradient = 2131231451;

    public static final int map_message_background = 2131231452;

    public static final int material_cursor_drawable = 2131231453;

    public static final int material_ic_calendar_black_24dp = 2131231454;

    public static final int material_ic_clear_black_24dp = 2131231455;

    public static final int material_ic_edit_black_24dp = 2131231456;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231457;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231458;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231459;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231460;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231461;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231462;

    public static final int mtrl_dialog_background = 2131231463;

    public static final int mtrl_dropdown_arrow = 2131231464;

    public static final int mtrl_ic_arrow_drop_down = 2131231465;

    public static final int mtrl_ic_arrow_drop_up = 2131231466;

    public static final int mtrl_ic_cancel = 2131231467;

    public static final int mtrl_ic_error = 2131231468;

    public static final int mtrl_navigation_bar_item_background = 2131231469;

    public static final int mtrl_popupmenu_background = 2131231470;

    public static final int mtrl_popupmenu_background_dark = 2131231471;

    public static final int mtrl_tabs_default_indicator = 2131231472;

    public static final int multithematic = 2131231473;

    public static final int navigation_empty_icon = 2131231474;

    public static final int notification_action_background = 2131231475;

    public static final int notification_bg = 2131231476;

    public static final int notification_bg_low = 2131231477;

    public static final int notification_bg_low_normal = 2131231478;

    public static final int notification_bg_low_pressed = 2131231479;

    public static final int notification_bg_normal = 2131231480;

    public static final int notification_bg_normal_pressed = 2131231481;

    public static final int notification_icon_background = 2131231482;

    public static final int notification_template_icon_bg = 2131231483;

    public static final int notification_template_icon_low_bg = 2131231484;

    public static final int notification_tile_bg = 2131231485;

    public static final int notify_panel_notification_icon_bg = 2131231486;

    public static final int panel_background = 2131231487;

    public static final int panel_box_pass = 2131231488;

    public static final int panel_experience_row = 2131231489;

    public static final int panel_info_background = 2131231490;

    /**
     * Break of five: panel_info_background holds 2131231490 and plug holds 2131231496, so
     * 2131231491 through 2131231495 have no field.
     */
    public static final int plug = 2131231496;

    /**
     * Break of two after plug (2131231496). preference_list_divider_material is 2131231499, and
     * the next two fields follow it consecutively.
     */
    public static final int preference_list_divider_material = 2131231499;

    public static final int product_list_divider = 2131231500;

    public static final int qr_code_background = 2131231501;

    /**
     * rating_empty jumps to 2131231506 from qr_code_background's 2131231501, skipping four
     * numbers. A run of 35 consecutive values then ends at splash_bg, where 2131231506 + 34 =
     * 2131231540.
     */
    public static final int rating_empty = 2131231506;

    public static final int rating_fill = 2131231507;

    public static final int rating_layers = 2131231508;

    /**
     * Follows rating_layers because past the shared 'rating' the next characters are '_' (95) and
     * 's' (115). Its value 2131231509 is one above rating_layers.
     */
    public static final int ratings_selector_bigger_ones = 2131231509;

    public static final int ratings_selector_smaller_ones = 2131231510;

    public static final int rectangle_bed_banks_bottom_sheet_corners = 2131231511;

    public static final int rectangle_half_rounded_corners = 2131231512;

    public static final int rectangle_half_rounded_left_corners = 2131231513;

    public static final int rectangle_half_rounded_right_corners = 2131231514;

    public static final int rectangle_quarter_rounded_left_corners = 2131231515;

    public static final int rectangle_quarter_rounded_right_corners = 2131231516;

    public static final int rectangle_rounded_bottom_corners = 2131231517;

    public static final int rectangle_rounded_corners = 2131231518;

    public static final int rectangle_rounded_corners_all_list_fab = 2131231519;

    public static final int rectangle_rounded_corners_all_list_fab_map_background = 2131231520;

    public static final int rectangle_rounded_corners_all_list_fab_map_background_ripple = 2131231521;

    public static final int rectangle_rounded_corners_all_list_fab_sort_background = 2131231522;

    public static final int rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded = 2131231523;

    public static final int rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded_ripple = 2131231524;

    public static final int rectangle_rounded_corners_all_list_fab_sort_background_ripple = 2131231525;

    /**
     * Comes after every rectangle_rounded_corners_all_list_fab entry because after the shared
     * 'rectangle_rounded_corners_' the next characters are 'p' (112) here and 'a' (97) there. Its
     * value is 2131231526.
     */
    public static final int rectangle_rounded_corners_promotional_banner = 2131231526;

    public static final int rectangle_rounded_included_nights = 2131231527;

    public static final int rectangle_rounded_left_corners = 2131231528;

    public static final int rectangle_rounded_left_corners_stroke = 2131231529;

    public static final int rectangle_rounded_no_extra_nights = 2131231530;

    public static final int rectangle_rounded_right_corners = 2131231531;

    public static final int rectangle_rounded_right_corners_stroke = 2131231532;

    public static final int rectangle_rounded_top_corners = 2131231533;

    public static final int rectangle_rounded_with_extra_nights = 2131231534;

    /**
     * A top-level name distinct from ic_scan_help_4. It sorts after the rectangle_ group and holds
     * 2131231535, while ic_scan_help_4 holds 2131231391.
     */
    public static final int scan_help_4 = 2131231535;

    public static final int search_background = 2131231536;

    public static final int selectable_item_background_round = 2131231537;

    public static final int spinner_arrow = 2131231538;

    public static final int spinner_background = 2131231539;

    public static final int splash_bg = 2131231540;

    /**
     * Break of 92 after splash_bg (2131231540): this field is 2131231633, so 2131231541 through
     * 2131231632 belong to no field. The last run of 12 consecutive values starts here and ends at
     * upsell_calendar_marker, 2131231644.
     */
    public static final int tab_background_selector = 2131231633;

    public static final int terms_conditions_bt_bg = 2131231634;

    public static final int test_custom_background = 2131231635;

    public static final int text_placeholder = 2131231636;

    public static final int toolbar_dropshadow = 2131231637;

    public static final int tooltip_arrow_down = 2131231638;

    public static final int tooltip_background = 2131231639;

    public static final int tooltip_frame_dark = 2131231640;

    public static final int tooltip_frame_light = 2131231641;

    public static final int top_action_gradient = 2131231642;

    public static final int upsell_banner_background = 2131231643;

    public static final int upsell_calendar_marker = 2131231644;

    /**
     * Highest value in the class, 2131231646, after a one-number break following
     * upsell_calendar_marker at 2131231644. It lies 16,252,001 below Integer.MAX_VALUE
     * (2147483647), so adding more than that to any value here overflows int and wraps to a
     * negative number.
     */
    public static final int wellness = 2131231646;

    // Assigned at class initialization, so these two are not compile-time constants.
    static {
        // Runs once, during class initialization, which reading either of these two fields
        // triggers. Reading any constant field above does not trigger it, because those reads were
        // replaced by literals at compile time. Until this line runs the field holds the int
        // default 0, which only code reading it during this same initialization could see, and
        // nothing else in this class does.
        button_primary_background_selector = 2131230843;
        // Neither assignment reads the other field, so their order inside the block does not
        // affect the results. The value 2131230844 is one above the value assigned just before and
        // one below button_primary_cornerless_disabled.
        button_primary_cornerless_background_selector = 2131230844;
    }
}
