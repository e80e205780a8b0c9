/*
 * Holds one named int constant per drawable entry. There are no methods and no state. Each value
 * is a compile-time constant, so javac copies it into any class that reads it, and that class must
 * be recompiled to see a changed value. All values share the top half 0x7f08. Names run in
 * ascending character order, and the low half rises strictly with them, so no two names share a
 * value.
 */
package app.resources3;

/**
 * The class is final and declares no constructor, so only the implicit no-argument constructor
 * exists, and an instance would carry no fields. Every member is a static final int set from a
 * literal, so it is a constant variable. Reading one does not trigger initialisation of this
 * class, because the value is inlined at the point of use.
 */
public final class DrawableIds {
  /**
   * This is the lowest value in the class, with low half 0x000f. Every value lies between
   * 0x7f080000 and 0x7f08ffff, which is below 0x80000000. So all of them are positive ints, and
   * sorting them as signed ints gives the same order as the name order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000f;
  public static final int abc_action_bar_item_background_material = 0x7f080010;
  public static final int abc_btn_borderless_material = 0x7f080011;
  public static final int abc_btn_check_material = 0x7f080012;
  public static final int abc_btn_check_material_anim = 0x7f080013;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080014;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080015;
  public static final int abc_btn_colored_material = 0x7f080016;
  public static final int abc_btn_default_mtrl_shape = 0x7f080017;
  public static final int abc_btn_radio_material = 0x7f080018;
  public static final int abc_btn_radio_material_anim = 0x7f080019;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001a;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001b;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001c;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001d;
  public static final int abc_cab_background_internal_bg = 0x7f08001e;
  public static final int abc_cab_background_top_material = 0x7f08001f;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080020;
  public static final int abc_control_background_material = 0x7f080021;
  public static final int abc_dialog_material_background = 0x7f080022;
  public static final int abc_edit_text_material = 0x7f080023;
  public static final int abc_ic_ab_back_material = 0x7f080024;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080025;
  public static final int abc_ic_clear_material = 0x7f080026;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080027;
  public static final int abc_ic_go_search_api_material = 0x7f080028;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080029;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002a;
  public static final int abc_ic_menu_overflow_material = 0x7f08002b;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002c;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002d;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002e;
  public static final int abc_ic_search_api_material = 0x7f08002f;
  public static final int abc_ic_voice_search_api_material = 0x7f080030;
  public static final int abc_item_background_holo_dark = 0x7f080031;
  public static final int abc_item_background_holo_light = 0x7f080032;
  public static final int abc_list_divider_material = 0x7f080033;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080034;
  public static final int abc_list_focused_holo = 0x7f080035;
  public static final int abc_list_longpressed_holo = 0x7f080036;
  public static final int abc_list_pressed_holo_dark = 0x7f080037;
  public static final int abc_list_pressed_holo_light = 0x7f080038;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;
  public static final int abc_list_selector_holo_dark = 0x7f08003d;
  public static final int abc_list_selector_holo_light = 0x7f08003e;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;
  public static final int abc_popup_background_mtrl_mult = 0x7f080040;
  public static final int abc_ratingbar_indicator_material = 0x7f080041;
  public static final int abc_ratingbar_material = 0x7f080042;
  public static final int abc_ratingbar_small_material = 0x7f080043;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;
  public static final int abc_seekbar_thumb_material = 0x7f080049;
  public static final int abc_seekbar_tick_mark_material = 0x7f08004a;
  public static final int abc_seekbar_track_material = 0x7f08004b;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_spinner_textfield_background_material = 0x7f08004d;
  public static final int abc_star_black_48dp = 0x7f08004e;
  public static final int abc_star_half_black_48dp = 0x7f08004f;
  public static final int abc_switch_thumb_material = 0x7f080050;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080051;
  public static final int abc_tab_indicator_material = 0x7f080052;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080053;
  public static final int abc_text_cursor_material = 0x7f080054;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080055;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080056;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080057;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
  public static final int abc_textfield_search_material = 0x7f08005c;
  /**
   * This closes a run of consecutive values that starts at abc_ab_share_pack_mtrl_alpha. 0x5d
   * minus 0x0f is 78 steps, so the run holds 79 names with no number skipped.
   */
  public static final int abc_vector_test = 0x7f08005d;
  public static final int activity_details_gradient = 0x7f08005e;
  public static final int adventure = 0x7f08005f;
  /**
   * The value jumps from 0x7f08005f to 0x7f080062, so 0x7f080060 and 0x7f080061 belong to no name
   * in this class. A name added here must take a number that no other constant uses, or two names
   * would read as the same drawable.
   */
  public static final int avd_hide_password = 0x7f080062;
  public static final int avd_show_password = 0x7f080063;
  public static final int badge_background = 0x7f080064;
  public static final int bg_summary_total = 0x7f080065;
  public static final int bottom_action_gradient = 0x7f080066;
  public static final int box_dashed = 0x7f080067;
  public static final int box_details_background = 0x7f080068;
  public static final int box_gradient = 0x7f080069;
  public static final int box_mark_background = 0x7f08006a;
  public static final int box_pass_back_vouchers_background = 0x7f08006b;
  public static final int box_pass_background = 0x7f08006c;
  public static final int btn_checkbox_checked_mtrl = 0x7f08006d;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006e;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08006f;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080070;
  public static final int btn_radio_off_mtrl = 0x7f080071;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080072;
  public static final int btn_radio_on_mtrl = 0x7f080073;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080074;
  public static final int button_background = 0x7f080075;
  public static final int button_list_closed_background_selector = 0x7f080076;
  public static final int button_list_closed_disabled = 0x7f080077;
  public static final int button_list_closed_enabled = 0x7f080078;
  public static final int button_list_closed_pressed = 0x7f080079;
  public static final int button_oval_ripple = 0x7f08007a;
  public static final int button_primary_background_selector = 0x7f08007b;
  public static final int button_primary_cornerless_background_selector = 0x7f08007c;
  public static final int button_primary_cornerless_disabled = 0x7f08007d;
  public static final int button_primary_cornerless_enabled = 0x7f08007e;
  public static final int button_primary_disabled = 0x7f08007f;
  public static final int button_primary_enabled = 0x7f080080;
  public static final int button_quaternary_background_selector = 0x7f080081;
  public static final int button_quaternary_disabled = 0x7f080082;
  public static final int button_quaternary_enabled = 0x7f080083;
  public static final int button_quinary_background_selector = 0x7f080084;
  public static final int button_quinary_disabled = 0x7f080085;
  public static final int button_quinary_enabled = 0x7f080086;
  public static final int button_search_background_selector = 0x7f080087;
  public static final int button_search_disabled = 0x7f080088;
  public static final int button_search_enabled = 0x7f080089;
  public static final int button_secondary_background_selector = 0x7f08008a;
  public static final int button_secondary_disabled = 0x7f08008b;
  public static final int button_secondary_enabled = 0x7f08008c;
  public static final int button_secondary_text_color_selector = 0x7f08008d;
  public static final int button_tertiary_background_selector = 0x7f08008e;
  public static final int button_tertiary_disabled = 0x7f08008f;
  public static final int button_tertiary_enabled = 0x7f080090;
  public static final int calendar_marker = 0x7f080091;
  public static final int calendar_marker_inner = 0x7f080092;
  public static final int carousel_border_background = 0x7f080093;
  /**
   * 0x7f080094 is skipped between carousel_border_background (0x93) and circle (0x95).
   */
  public static final int circle = 0x7f080095;
  /**
   * The step from 0x95 to 0xa9 leaves 19 numbers, 0x96 through 0xa8, unassigned in this class.
   */
  public static final int design_fab_background = 0x7f0800a9;
  public static final int design_ic_visibility = 0x7f0800aa;
  public static final int design_ic_visibility_off = 0x7f0800ab;
  public static final int design_password_eye = 0x7f0800ac;
  public static final int design_snackbar_background = 0x7f0800ad;
  public static final int drawable_see_all_color = 0x7f0800ae;
  public static final int experience_gradient = 0x7f0800af;
  public static final int experience_list_gradient = 0x7f0800b0;
  public static final int experience_no_result_gradient = 0x7f0800b1;
  public static final int experience_start_gradient = 0x7f0800b2;
  public static final int experience_status_mark_background = 0x7f0800b3;
  public static final int extra_nights = 0x7f0800b4;
  /**
   * This is the widest jump in the class. 0x1ae is 430 and 0xb4 is 180, so 249 numbers between
   * extra_nights and this entry are taken by no name here.
   */
  public static final int force_update_background = 0x7f0801ae;
  public static final int gastronomy = 0x7f0801af;
  /**
   * 0x7f0801b0 and 0x7f0801b1 are skipped after gastronomy.
   */
  public static final int half_circle = 0x7f0801b2;
  public static final int heart_white_outline_empty = 0x7f0801b3;
  public static final int heart_white_outline_filled = 0x7f0801b4;
  public static final int home_banner_gradient = 0x7f0801b5;
  public static final int home_banner_promo_code_background = 0x7f0801b6;
  public static final int ic_address = 0x7f0801b7;
  /**
   * 0x7f0801b8 is skipped between ic_address (0x1b7) and this entry (0x1b9).
   */
  public static final int ic_arrow_down_24dp = 0x7f0801b9;
  public static final int ic_arrow_down_pressed = 0x7f0801ba;
  public static final int ic_arrow_down_primary_color = 0x7f0801bb;
  public static final int ic_arrow_down_primary_selector = 0x7f0801bc;
  public static final int ic_arrow_left = 0x7f0801bd;
  public static final int ic_arrow_left_light = 0x7f0801be;
  public static final int ic_arrow_left_pressed = 0x7f0801bf;
  public static final int ic_arrow_left_primary_color = 0x7f0801c0;
  public static final int ic_arrow_left_primary_selector = 0x7f0801c1;
  public static final int ic_arrow_left_rounded_background = 0x7f0801c2;
  public static final int ic_arrow_right = 0x7f0801c3;
  public static final int ic_arrow_right_grey = 0x7f0801c4;
  public static final int ic_arrow_right_light = 0x7f0801c5;
  public static final int ic_arrow_right_pressed = 0x7f0801c6;
  public static final int ic_arrow_right_primary_color = 0x7f0801c7;
  public static final int ic_arrow_right_primary_selector = 0x7f0801c8;
  public static final int ic_arrow_top_grey = 0x7f0801c9;
  public static final int ic_arrow_top_pressed = 0x7f0801ca;
  public static final int ic_arrow_top_primary_color = 0x7f0801cb;
  public static final int ic_arrow_top_primary_selector = 0x7f0801cc;
  public static final int ic_authentication_icon = 0x7f0801cd;
  /**
   * 0x7f0801ce is skipped between ic_authentication_icon and ic_bell.
   */
  public static final int ic_bell = 0x7f0801cf;
  public static final int ic_block = 0x7f0801d0;
  public static final int ic_book = 0x7f0801d1;
  public static final int ic_booking_clock = 0x7f0801d2;
  public static final int ic_box_placeholder = 0x7f0801d3;
  public static final int ic_bullet = 0x7f0801d4;
  public static final int ic_bullet_check_in = 0x7f0801d5;
  public static final int ic_bullet_checkout = 0x7f0801d6;
  public static final int ic_buy_box = 0x7f0801d7;
  public static final int ic_buy_box_disabled = 0x7f0801d8;
  public static final int ic_buy_box_selector = 0x7f0801d9;
  public static final int ic_calendar = 0x7f0801da;
  public static final int ic_calendar_2 = 0x7f0801db;
  public static final int ic_calendar_landing = 0x7f0801dc;
  public static final int ic_calendar_minimal = 0x7f0801dd;
  public static final int ic_calendar_not_available = 0x7f0801de;
  public static final int ic_call_now = 0x7f0801df;
  public static final int ic_cards = 0x7f0801e0;
  public static final int ic_center_location = 0x7f0801e1;
  public static final int ic_check_green = 0x7f0801e2;
  public static final int ic_checkbox_selected = 0x7f0801e3;
  public static final int ic_checkbox_selector = 0x7f0801e4;
  public static final int ic_checkbox_unchecked = 0x7f0801e5;
  public static final int ic_chevron_down_primary = 0x7f0801e6;
  public static final int ic_clear = 0x7f0801e7;
  /**
   * 0x7f0801e8 is skipped between ic_clear (0x1e7) and ic_clear_disabled (0x1e9).
   */
  public static final int ic_clear_disabled = 0x7f0801e9;
  public static final int ic_clear_selector = 0x7f0801ea;
  public static final int ic_clock = 0x7f0801eb;
  public static final int ic_clock_black_24dp = 0x7f0801ec;
  public static final int ic_clock_small = 0x7f0801ed;
  public static final int ic_clock_white = 0x7f0801ee;
  public static final int ic_clock_yellow = 0x7f0801ef;
  public static final int ic_close = 0x7f0801f0;
  public static final int ic_close_grey = 0x7f0801f1;
  public static final int ic_close_grey_pressed = 0x7f0801f2;
  public static final int ic_close_overlay = 0x7f0801f3;
  public static final int ic_close_primary_dark = 0x7f0801f4;
  public static final int ic_close_selector = 0x7f0801f5;
  public static final int ic_close_white = 0x7f0801f6;
  public static final int ic_close_white_small = 0x7f0801f7;
  public static final int ic_combined_shape = 0x7f0801f8;
  public static final int ic_combined_shape_toolbar = 0x7f0801f9;
  public static final int ic_confirm = 0x7f0801fa;
  public static final int ic_confirmation_clock = 0x7f0801fb;
  public static final int ic_confirmation_small = 0x7f0801fc;
  public static final int ic_confirmation_tick = 0x7f0801fd;
  public static final int ic_confirmed = 0x7f0801fe;
  public static final int ic_country_language_primary_color = 0x7f0801ff;
  public static final int ic_covid_safe_symbol = 0x7f080200;
  public static final int ic_current_location = 0x7f080201;
  public static final int ic_current_location_small = 0x7f080202;
  public static final int ic_delete_account = 0x7f080203;
  public static final int ic_diamond_gold = 0x7f080204;
  public static final int ic_directions = 0x7f080205;
  public static final int ic_discount_tag = 0x7f080206;
  public static final int ic_discover = 0x7f080207;
  public static final int ic_dots = 0x7f080208;
  public static final int ic_dots_selected = 0x7f080209;
  public static final int ic_email = 0x7f08020a;
  public static final int ic_enjoy = 0x7f08020b;
  public static final int ic_exchange = 0x7f08020c;
  public static final int ic_exchange_box_options = 0x7f08020d;
  public static final int ic_experience_location = 0x7f08020e;
  public static final int ic_extra_nights = 0x7f08020f;
  public static final int ic_extra_nights_badge = 0x7f080210;
  public static final int ic_eye = 0x7f080211;
  public static final int ic_eye_off = 0x7f080212;
  public static final int ic_eye_selector = 0x7f080213;
  public static final int ic_favourites_filled = 0x7f080214;
  public static final int ic_favourites_more_options = 0x7f080215;
  public static final int ic_favourites_outline = 0x7f080216;
  public static final int ic_favourites_red_selector = 0x7f080217;
  public static final int ic_favourites_white_outline = 0x7f080218;
  public static final int ic_filter = 0x7f080219;
  public static final int ic_filter_common_options_background = 0x7f08021a;
  public static final int ic_filter_common_options_background_selected = 0x7f08021b;
  public static final int ic_filter_map_rounded_background = 0x7f08021c;
  public static final int ic_filter_map_rounded_right_background = 0x7f08021d;
  public static final int ic_filter_rounded_background = 0x7f08021e;
  public static final int ic_filter_rounded_left_background = 0x7f08021f;
  public static final int ic_filter_rounded_right_background = 0x7f080220;
  public static final int ic_fire = 0x7f080221;
  public static final int ic_flag_be = 0x7f080222;
  public static final int ic_flag_ch = 0x7f080223;
  public static final int ic_flag_dk = 0x7f080224;
  public static final int ic_flag_es = 0x7f080225;
  public static final int ic_flag_fr = 0x7f080226;
  public static final int ic_flag_ie = 0x7f080227;
  public static final int ic_flag_it = 0x7f080228;
  public static final int ic_flag_nl = 0x7f080229;
  public static final int ic_flag_se = 0x7f08022a;
  /**
   * Placed after ic_flag_se because names sort by character code. '_' (0x5f) sorts before 's'
   * (0x73), so "ic_flag_" comes before "ic_flags". The values keep that order, 0x22a before 0x22b.
   */
  public static final int ic_flags_experiences = 0x7f08022b;
  public static final int ic_free_cancellation_background = 0x7f08022c;
  public static final int ic_gift = 0x7f08022d;
  public static final int ic_gift_icon_changed = 0x7f08022e;
  public static final int ic_gift_selected = 0x7f08022f;
  public static final int ic_group = 0x7f080230;
  public static final int ic_heart = 0x7f080231;
  public static final int ic_heart_filled = 0x7f080232;
  public static final int ic_heart_outline = 0x7f080233;
  public static final int ic_help = 0x7f080234;
  public static final int ic_help_general = 0x7f080235;
  public static final int ic_home_menu_dots_selector = 0x7f080236;
  public static final int ic_home_menu_gift_selector = 0x7f080237;
  public static final int ic_home_menu_register_selector = 0x7f080238;
  public static final int ic_home_menu_vouchers_selector = 0x7f080239;
  public static final int ic_hourglass_disabled = 0x7f08023a;
  public static final int ic_hourglass_step_1 = 0x7f08023b;
  public static final int ic_hourglass_step_2 = 0x7f08023c;
  public static final int ic_hourglass_step_3 = 0x7f08023d;
  public static final int ic_hourglass_step_4 = 0x7f08023e;
  public static final int ic_hourglass_step_5 = 0x7f08023f;
  public static final int ic_hourglass_step_6 = 0x7f080240;
  public static final int ic_hourglass_step_7 = 0x7f080241;
  public static final int ic_hourglass_validity = 0x7f080242;
  public static final int ic_i_help = 0x7f080243;
  public static final int ic_i_help_disabled = 0x7f080244;
  public static final int ic_i_help_selector = 0x7f080245;
  public static final int ic_i_no_network = 0x7f080246;
  public static final int ic_i_warning = 0x7f080247;
  public static final int ic_icon_all_no_results = 0x7f080248;
  public static final int ic_icon_sbx_plus_no_results = 0x7f080249;
  public static final int ic_icon_sbx_plus_white = 0x7f08024a;
  public static final int ic_img_placeholder = 0x7f08024b;
  public static final int ic_img_placeholder_new = 0x7f08024c;
  public static final int ic_included = 0x7f08024d;
  public static final int ic_included_night = 0x7f08024e;
  public static final int ic_included_nights = 0x7f08024f;
  /**
   * 0x7f080250 is skipped between ic_included_nights (0x24f) and ic_info (0x251).
   */
  public static final int ic_info = 0x7f080251;
  public static final int ic_info_blue = 0x7f080252;
  public static final int ic_info_grey = 0x7f080253;
  public static final int ic_instant_book = 0x7f080254;
  public static final int ic_instant_green = 0x7f080255;
  public static final int ic_instant_white = 0x7f080256;
  public static final int ic_keyboard_black_24dp = 0x7f080257;
  public static final int ic_launcher_background = 0x7f080258;
  public static final int ic_launcher_foreground = 0x7f080259;
  public static final int ic_loading = 0x7f08025a;
  public static final int ic_location_user = 0x7f08025b;
  public static final int ic_login_person = 0x7f08025c;
  public static final int ic_logo = 0x7f08025d;
  public static final int ic_logo_full = 0x7f08025e;
  public static final int ic_logo_new = 0x7f08025f;
  public static final int ic_logout = 0x7f080260;
  public static final int ic_map = 0x7f080261;
  public static final int ic_map_rounded_all_corners = 0x7f080262;
  public static final int ic_map_rounded_right_corners = 0x7f080263;
  public static final int ic_mastercard_symbol = 0x7f080264;
  public static final int ic_menu_preferences = 0x7f080265;
  public static final int ic_more = 0x7f080266;
  public static final int ic_more_info = 0x7f080267;
  public static final int ic_mtrl_checked_circle = 0x7f080268;
  public static final int ic_mtrl_chip_checked_black = 0x7f080269;
  public static final int ic_mtrl_chip_checked_circle = 0x7f08026a;
  public static final int ic_mtrl_chip_close_circle = 0x7f08026b;
  public static final int ic_my_boxes = 0x7f08026c;
  public static final int ic_no_boxes = 0x7f08026d;
  public static final int ic_no_connection = 0x7f08026e;
  public static final int ic_no_fav = 0x7f08026f;
  public static final int ic_notification = 0x7f080270;
  public static final int ic_notification_banner = 0x7f080271;
  public static final int ic_notifications_primary_color = 0x7f080272;
  public static final int ic_num_people = 0x7f080273;
  public static final int ic_onboarding_buy = 0x7f080274;
  public static final int ic_onboarding_register = 0x7f080275;
  public static final int ic_oob_usp_icon = 0x7f080276;
  public static final int ic_pagination = 0x7f080277;
  public static final int ic_partner_location = 0x7f080278;
  public static final int ic_pass = 0x7f080279;
  public static final int ic_pass_white = 0x7f08027a;
  public static final int ic_paypal_logo = 0x7f08027b;
  public static final int ic_people = 0x7f08027c;
  public static final int ic_people_black = 0x7f08027d;
  public static final int ic_people_small = 0x7f08027e;
  public static final int ic_phone = 0x7f08027f;
  public static final int ic_phone_frame = 0x7f080280;
  public static final int ic_phone_no_ring = 0x7f080281;
  public static final int ic_pin_location = 0x7f080282;
  public static final int ic_pin_location_cluster = 0x7f080283;
  public static final int ic_pin_location_experience = 0x7f080284;
  public static final int ic_pin_location_house = 0x7f080285;
  public static final int ic_pin_location_house_selected = 0x7f080286;
  public static final int ic_pin_location_outline_grey = 0x7f080287;
  public static final int ic_pin_location_outline_white = 0x7f080288;
  public static final int ic_pin_location_primary = 0x7f080289;
  public static final int ic_pin_location_webview = 0x7f08028a;
  public static final int ic_pin_location_white = 0x7f08028b;
  public static final int ic_plus_tick = 0x7f08028c;
  public static final int ic_profile_primary_color = 0x7f08028d;
  public static final int ic_rating_star_empty = 0x7f08028e;
  public static final int ic_rating_star_full = 0x7f08028f;
  public static final int ic_rectangle_green = 0x7f080290;
  public static final int ic_rectangle_with_border_confirmed_push_dialog = 0x7f080291;
  public static final int ic_rectangle_with_border_pending_push_dialog = 0x7f080292;
  public static final int ic_refresh = 0x7f080293;
  public static final int ic_register = 0x7f080294;
  public static final int ic_register_new = 0x7f080295;
  public static final int ic_register_new_selected = 0x7f080296;
  public static final int ic_remove_promo_code = 0x7f080297;
  public static final int ic_renew = 0x7f080298;
  public static final int ic_retail_base_image = 0x7f080299;
  public static final int ic_round_black = 0x7f08029a;
  public static final int ic_scan = 0x7f08029b;
  public static final int ic_scan_help_1 = 0x7f08029c;
  public static final int ic_scan_help_2 = 0x7f08029d;
  public static final int ic_scan_help_3 = 0x7f08029e;
  public static final int ic_scan_help_4 = 0x7f08029f;
  public static final int ic_scan_help_5 = 0x7f0802a0;
  public static final int ic_scan_help_6 = 0x7f0802a1;
  public static final int ic_scan_onboarding = 0x7f0802a2;
  public static final int ic_search_disabled = 0x7f0802a3;
  public static final int ic_search_enabled = 0x7f0802a4;
  public static final int ic_search_icon_hotel = 0x7f0802a5;
  public static final int ic_search_selector = 0x7f0802a6;
  public static final int ic_settings = 0x7f0802a7;
  public static final int ic_settings_disabled = 0x7f0802a8;
  public static final int ic_settings_selector = 0x7f0802a9;
  public static final int ic_share = 0x7f0802aa;
  public static final int ic_shipping_check = 0x7f0802ab;
  public static final int ic_shipping_check_tint_off = 0x7f0802ac;
  public static final int ic_shipping_check_tint_on = 0x7f0802ad;
  public static final int ic_shipping_ebox = 0x7f0802ae;
  public static final int ic_shipping_method = 0x7f0802af;
  public static final int ic_shipping_option_check = 0x7f0802b0;
  public static final int ic_shipping_option_check_tint_off = 0x7f0802b1;
  public static final int ic_shipping_option_check_tint_on = 0x7f0802b2;
  public static final int ic_shipping_truck = 0x7f0802b3;
  public static final int ic_shout_info = 0x7f0802b4;
  public static final int ic_sign_up_login = 0x7f0802b5;
  public static final int ic_sleepy_moon = 0x7f0802b6;
  public static final int ic_sleepy_moon_white = 0x7f0802b7;
  public static final int ic_sort_active = 0x7f0802b8;
  public static final int ic_sort_disabled = 0x7f0802b9;
  public static final int ic_sort_selector = 0x7f0802ba;
  public static final int ic_star_1_push_dialog = 0x7f0802bb;
  public static final int ic_star_2_push_dialog = 0x7f0802bc;
  public static final int ic_star_3_push_dialog = 0x7f0802bd;
  public static final int ic_star_4_push_dialog = 0x7f0802be;
  public static final int ic_star_empty_bigger = 0x7f0802bf;
  public static final int ic_star_empty_smaller = 0x7f0802c0;
  public static final int ic_star_full_bigger = 0x7f0802c1;
  public static final int ic_star_full_smaller = 0x7f0802c2;
  public static final int ic_star_half_bigger = 0x7f0802c3;
  public static final int ic_star_half_smaller = 0x7f0802c4;
  public static final int ic_star_skeleton_bigger = 0x7f0802c5;
  public static final int ic_star_skeleton_smaller = 0x7f0802c6;
  public static final int ic_success = 0x7f0802c7;
  public static final int ic_success_tick_push_dialog = 0x7f0802c8;
  public static final int ic_tagline = 0x7f0802c9;
  public static final int ic_tick_white_outline = 0x7f0802ca;
  public static final int ic_triangule_warning_white = 0x7f0802cb;
  public static final int ic_upsell_banner_moon = 0x7f0802cc;
  public static final int ic_upsell_banner_moon_dark = 0x7f0802cd;
  public static final int ic_user_account = 0x7f0802ce;
  public static final int ic_user_photo_placeholder = 0x7f0802cf;
  public static final int ic_visa_logo = 0x7f0802d0;
  public static final int ic_vouchers = 0x7f0802d1;
  public static final int ic_vouchers_selected = 0x7f0802d2;
  /**
   * 0x7f0802d3 is skipped between ic_vouchers_selected (0x2d2) and this entry (0x2d4).
   */
  public static final int ic_warning_error = 0x7f0802d4;
  public static final int ic_warning_grey = 0x7f0802d5;
  public static final int ic_warning_triangle = 0x7f0802d6;
  public static final int ic_warning_triangle_error = 0x7f0802d7;
  public static final int line_dashed = 0x7f0802d8;
  public static final int line_separator = 0x7f0802d9;
  public static final int loading_dots_dot = 0x7f0802da;
  public static final int map_gradient = 0x7f0802db;
  public static final int map_message_background = 0x7f0802dc;
  public static final int material_cursor_drawable = 0x7f0802dd;
  public static final int material_ic_calendar_black_24dp = 0x7f0802de;
  public static final int material_ic_clear_black_24dp = 0x7f0802df;
  public static final int material_ic_edit_black_24dp = 0x7f0802e0;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802e1;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802e2;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802e3;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802e4;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802e5;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802e6;
  public static final int mtrl_dialog_background = 0x7f0802e7;
  public static final int mtrl_dropdown_arrow = 0x7f0802e8;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0802e9;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0802ea;
  public static final int mtrl_ic_cancel = 0x7f0802eb;
  public static final int mtrl_ic_error = 0x7f0802ec;
  public static final int mtrl_navigation_bar_item_background = 0x7f0802ed;
  public static final int mtrl_popupmenu_background = 0x7f0802ee;
  public static final int mtrl_popupmenu_background_dark = 0x7f0802ef;
  public static final int mtrl_tabs_default_indicator = 0x7f0802f0;
  public static final int multithematic = 0x7f0802f1;
  public static final int navigation_empty_icon = 0x7f0802f2;
  public static final int notification_action_background = 0x7f0802f3;
  public static final int notification_bg = 0x7f0802f4;
  public static final int notification_bg_low = 0x7f0802f5;
  public static final int notification_bg_low_normal = 0x7f0802f6;
  public static final int notification_bg_low_pressed = 0x7f0802f7;
  public static final int notification_bg_normal = 0x7f0802f8;
  public static final int notification_bg_normal_pressed = 0x7f0802f9;
  public static final int notification_icon_background = 0x7f0802fa;
  public static final int notification_template_icon_bg = 0x7f0802fb;
  public static final int notification_template_icon_low_bg = 0x7f0802fc;
  public static final int notification_tile_bg = 0x7f0802fd;
  public static final int notify_panel_notification_icon_bg = 0x7f0802fe;
  public static final int panel_background = 0x7f0802ff;
  public static final int panel_box_pass = 0x7f080300;
  public static final int panel_experience_row = 0x7f080301;
  public static final int panel_info_background = 0x7f080302;
  /**
   * Five numbers, 0x303 through 0x307, lie between panel_info_background (0x302) and this entry
   * (0x308), and none is held by a name here.
   */
  public static final int plug = 0x7f080308;
  /**
   * 0x7f080309 and 0x7f08030a are skipped after plug.
   */
  public static final int preference_list_divider_material = 0x7f08030b;
  public static final int product_list_divider = 0x7f08030c;
  public static final int qr_code_background = 0x7f08030d;
  /**
   * Four numbers, 0x30e through 0x311, are skipped after qr_code_background (0x30d).
   */
  public static final int rating_empty = 0x7f080312;
  public static final int rating_fill = 0x7f080313;
  public static final int rating_layers = 0x7f080314;
  /**
   * The same character-code rule as the ic_flag names puts rating_layers ahead of this entry,
   * since '_' sorts before 's'. The values follow, 0x314 before 0x315.
   */
  public static final int ratings_selector_bigger_ones = 0x7f080315;
  public static final int ratings_selector_smaller_ones = 0x7f080316;
  public static final int rectangle_bed_banks_bottom_sheet_corners = 0x7f080317;
  public static final int rectangle_half_rounded_corners = 0x7f080318;
  public static final int rectangle_half_rounded_left_corners = 0x7f080319;
  public static final int rectangle_half_rounded_right_corners = 0x7f08031a;
  public static final int rectangle_quarter_rounded_left_corners = 0x7f08031b;
  public static final int rectangle_quarter_rounded_right_corners = 0x7f08031c;
  public static final int rectangle_rounded_bottom_corners = 0x7f08031d;
  public static final int rectangle_rounded_corners = 0x7f08031e;
  public static final int rectangle_rounded_corners_all_list_fab = 0x7f08031f;
  public static final int rectangle_rounded_corners_all_list_fab_map_background = 0x7f080320;
  public static final int rectangle_rounded_corners_all_list_fab_map_background_ripple = 0x7f080321;
  public static final int rectangle_rounded_corners_all_list_fab_sort_background = 0x7f080322;
  public static final int rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded = 0x7f080323;
  public static final int rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded_ripple = 0x7f080324;
  public static final int rectangle_rounded_corners_all_list_fab_sort_background_ripple = 0x7f080325;
  public static final int rectangle_rounded_corners_promotional_banner = 0x7f080326;
  public static final int rectangle_rounded_included_nights = 0x7f080327;
  public static final int rectangle_rounded_left_corners = 0x7f080328;
  public static final int rectangle_rounded_left_corners_stroke = 0x7f080329;
  public static final int rectangle_rounded_no_extra_nights = 0x7f08032a;
  public static final int rectangle_rounded_right_corners = 0x7f08032b;
  public static final int rectangle_rounded_right_corners_stroke = 0x7f08032c;
  public static final int rectangle_rounded_top_corners = 0x7f08032d;
  public static final int rectangle_rounded_with_extra_nights = 0x7f08032e;
  public static final int scan_help_4 = 0x7f08032f;
  public static final int search_background = 0x7f080330;
  public static final int selectable_item_background_round = 0x7f080331;
  public static final int spinner_arrow = 0x7f080332;
  public static final int spinner_background = 0x7f080333;
  public static final int splash_bg = 0x7f080334;
  /**
   * 0x391 is 913 and splash_bg's 0x334 is 820, so the 92 numbers from 0x335 through 0x390 belong
   * to no name in this class.
   */
  public static final int tab_background_selector = 0x7f080391;
  public static final int terms_conditions_bt_bg = 0x7f080392;
  public static final int test_custom_background = 0x7f080393;
  public static final int text_placeholder = 0x7f080394;
  public static final int toolbar_dropshadow = 0x7f080395;
  public static final int tooltip_arrow_down = 0x7f080396;
  public static final int tooltip_background = 0x7f080397;
  public static final int tooltip_frame_dark = 0x7f080398;
  public static final int tooltip_frame_light = 0x7f080399;
  public static final int top_action_gradient = 0x7f08039a;
  public static final int upsell_banner_background = 0x7f08039b;
  public static final int upsell_calendar_marker = 0x7f08039c;
  /**
   * This is the last name and the highest value. 0x7f08039d is skipped after
   * upsell_calendar_marker (0x39c).
   */
  public static final int wellness = 0x7f08039e;
}
