/*
 * Maps names to int identifiers through public static final fields of a final class that has no
 * methods, so callers only read values and no state changes after loading. Fields given a literal
 * here are compile-time constants: javac copies their values into every class that reads them, and
 * they may serve as switch case labels. The one hundred fields declared without an initializer are
 * each assigned once in the static block at the end. Reads of those go to the field at run time,
 * after this class is initialized, and none of them can be a case label. The eight upper-case
 * fields near the end also carry androidx @IdRes.
 */
package app.checkout;

import androidx.annotation.IdRes;

/**
 * Being final blocks subclassing, and every member is static, so callers write ViewIds.name and
 * never need an instance; the class holds no methods, so it does nothing beyond serving these
 * values.
 */
public final class ViewIds {
    /**
     * A literal initializer makes this a constant variable, so a class that reads
     * ViewIds.accelerate gets 2131361873 written into its own bytecode. Changing the literal here
     * has no effect on already-compiled readers until they are recompiled too. Reading a constant
     * like this also does not cause ViewIds to be initialized, unlike reading one of the fields
     * assigned in the static block.
     */
    public static final int accelerate = 2131361873;
    public static final int accessibility_action_clickable_span = 2131361874;
    /**
     * The accessibility_custom_action_N fields are numbered in text order, not numeric order: _0
     * is 2131361875 and _1 is 2131361876, then _10 through _19 take 2131361877 to 2131361886
     * before _2 gets 2131361887. So _0 + 2 gives 2131361877, which is _10, not _2. Look each one
     * up by name rather than adding an index to a base value.
     */
    public static final int accessibility_custom_action_0 = 2131361875;
    public static final int accessibility_custom_action_1 = 2131361876;
    public static final int accessibility_custom_action_10 = 2131361877;
    public static final int accessibility_custom_action_11 = 2131361878;
    public static final int accessibility_custom_action_12 = 2131361879;
    public static final int accessibility_custom_action_13 = 2131361880;
    public static final int accessibility_custom_action_14 = 2131361881;
    public static final int accessibility_custom_action_15 = 2131361882;
    public static final int accessibility_custom_action_16 = 2131361883;
    public static final int accessibility_custom_action_17 = 2131361884;
    public static final int accessibility_custom_action_18 = 2131361885;
    public static final int accessibility_custom_action_19 = 2131361886;
    public static final int accessibility_custom_action_2 = 2131361887;
    public static final int accessibility_custom_action_20 = 2131361888;
    public static final int accessibility_custom_action_21 = 2131361889;
    public static final int accessibility_custom_action_22 = 2131361890;
    public static final int accessibility_custom_action_23 = 2131361891;
    public static final int accessibility_custom_action_24 = 2131361892;
    public static final int accessibility_custom_action_25 = 2131361893;
    public static final int accessibility_custom_action_26 = 2131361894;
    public static final int accessibility_custom_action_27 = 2131361895;
    public static final int accessibility_custom_action_28 = 2131361896;
    public static final int accessibility_custom_action_29 = 2131361897;
    public static final int accessibility_custom_action_3 = 2131361898;
    /**
     * Suffixes stop at 31, and _30 and _31 (2131361899 and 2131361900) sit between _3 (2131361898)
     * and _4 (2131361901). That is why _4 through _9 run from 2131361901 to 2131361906 rather than
     * following on from _3.
     */
    public static final int accessibility_custom_action_30 = 2131361899;
    public static final int accessibility_custom_action_31 = 2131361900;
    public static final int accessibility_custom_action_4 = 2131361901;
    public static final int accessibility_custom_action_5 = 2131361902;
    public static final int accessibility_custom_action_6 = 2131361903;
    public static final int accessibility_custom_action_7 = 2131361904;
    public static final int accessibility_custom_action_8 = 2131361905;
    public static final int accessibility_custom_action_9 = 2131361906;
    /**
     * Values step by one inside most runs but skip in places: after 2131361906 the next value is
     * 2131361909. A range test such as id >= accelerate && id <= zero_corner_chip would therefore
     * accept ints that no field here holds. It would also reject the eight upper-case fields at
     * the end, whose values are all below 2131361873.
     */
    public static final int action0 = 2131361909;
    public static final int action_bar = 2131361910;
    public static final int action_bar_activity_content = 2131361911;
    public static final int action_bar_container = 2131361912;
    public static final int action_bar_root = 2131361913;
    public static final int action_bar_spinner = 2131361914;
    public static final int action_bar_subtitle = 2131361915;
    public static final int action_bar_title = 2131361916;
    public static final int action_close = 2131361917;
    public static final int action_container = 2131361918;
    public static final int action_context_bar = 2131361919;
    public static final int action_divider = 2131361920;
    public static final int action_favourite_activity_details = 2131361921;
    public static final int action_favourites_box_details_options_menu = 2131361922;
    public static final int action_favourites_box_details_sort_menu = 2131361923;
    public static final int action_image = 2131361924;
    public static final int action_menu_divider = 2131361925;
    public static final int action_menu_presenter = 2131361926;
    public static final int action_mode_bar = 2131361927;
    public static final int action_mode_bar_stub = 2131361928;
    public static final int action_mode_close_button = 2131361929;
    public static final int action_more_options = 2131361930;
    /**
     * action_more_options is 2131361930 and action_sort is 2131361932, and no field here holds
     * 2131361931, so names that sit next to each other need not have consecutive values.
     */
    public static final int action_sort = 2131361932;
    public static final int action_sort_self_redeem = 2131361933;
    public static final int action_text = 2131361934;
    public static final int actions = 2131361935;
    public static final int activity_chooser_view_content = 2131361961;
    public static final int add = 2131362058;
    public static final int alertTitle = 2131362070;
    public static final int aligned = 2131362073;
    public static final int animateToEnd = 2131362083;
    public static final int animateToStart = 2131362084;
    /**
     * With no initializer, this is a blank final, and the static block must assign it exactly
     * once. Its value there, 2131362088, falls between animateToStart (2131362084) and arc
     * (2131362089). Because it is not a constant variable, a switch statement cannot use it as a
     * case label; code has to compare it with == or an if chain instead.
     */
    public static final int apply_button;
    public static final int arc = 2131362089;
    public static final int asConfigured = 2131362091;
    public static final int async = 2131362092;
    public static final int auto = 2131362093;
    public static final int autoComplete = 2131362094;
    public static final int autoCompleteToEnd = 2131362095;
    public static final int autoCompleteToStart = 2131362096;
    public static final int automatic = 2131362097;
    public static final int barrier = 2131362101;
    public static final int baseline = 2131362103;
    public static final int billing_details_card = 2131362111;
    /**
     * billing_details_card (2131362111) is a constant but this container (2131362112, set in the
     * static block) is not. A single switch that handles both can use only the card as a case
     * label and must test the container separately.
     */
    public static final int billing_details_form_container;
    public static final int blocking = 2131362114;
    public static final int bottom = 2131362182;
    /**
     * bottom_bar gets 2131362184 in the static block, while bottom (2131362182) and the three
     * bottom_bar_price fields (2131362185 to 2131362187) are constants. Related names are
     * therefore split across the two kinds of field.
     */
    public static final int bottom_bar;
    public static final int bottom_bar_price = 2131362185;
    public static final int bottom_bar_price_button = 2131362186;
    public static final int bottom_bar_price_button_full = 2131362187;
    public static final int bottom_to_top = 2131362201;
    public static final int bounce = 2131362202;
    public static final int buttonPanel = 2131362419;
    public static final int cancel_action = 2131362467;
    public static final int cancel_button = 2131362468;
    public static final int center = 2131362505;
    public static final int chain = 2131362509;
    /**
     * The fourteen check_out_ fields run from 2131362512 to 2131362525, one apart, and are all
     * constants, check_out_nav_graph included. Unlike checkout_toolbar further down, which is
     * assigned in the static block, they can all appear as case labels.
     */
    public static final int check_out_double_header = 2131362512;
    public static final int check_out_experiences_section = 2131362513;
    public static final int check_out_nav_graph = 2131362514;
    public static final int check_out_summary_billing_details = 2131362515;
    public static final int check_out_summary_box_image = 2131362516;
    public static final int check_out_summary_box_title = 2131362517;
    public static final int check_out_summary_experiences = 2131362518;
    public static final int check_out_summary_product_type = 2131362519;
    public static final int check_out_summary_recycler = 2131362520;
    public static final int check_out_summary_shipping_details = 2131362521;
    public static final int check_out_total_cost = 2131362522;
    public static final int check_out_total_cost_container = 2131362523;
    public static final int check_out_total_cost_divider = 2131362524;
    public static final int check_out_whats_included = 2131362525;
    public static final int checkbox = 2131362526;
    public static final int checked = 2131362527;
    public static final int checkout_toolbar;
    public static final int chip = 2131362529;
    /**
     * chip is 2131362529 and chip1 to chip3 follow at 2131362530, 2131362531 and 2131362532, so
     * chip + 2 equals chip2 for the values shown. Nothing in this class links them, though, so
     * editing one literal would silently break any arithmetic built on that pattern.
     */
    public static final int chip1 = 2131362530;
    public static final int chip2 = 2131362531;
    public static final int chip3 = 2131362532;
    public static final int chip_group = 2131362533;
    public static final int chronometer = 2131362534;
    public static final int circle_center = 2131362535;
    public static final int clear_text = 2131362542;
    public static final int click_interceptor = 2131362543;
    public static final int clockwise = 2131362546;
    public static final int close_button;
    public static final int confirm_button = 2131362555;
    /**
     * confirm_button (2131362555) is a constant, while confirm_check_icon and the four
     * confirmation_ fields after it (2131362556 to 2131362560) are blank finals. Of these six
     * adjacent ids, only confirm_button can be a switch case label.
     */
    public static final int confirm_check_icon;
    public static final int confirmation_description;
    public static final int confirmation_email;
    public static final int confirmation_recipe_list;
    public static final int confirmation_title;
    public static final int container = 2131362563;
    public static final int content = 2131362566;
    public static final int contentPanel = 2131362567;
    public static final int contiguous = 2131362568;
    public static final int coordinator = 2131362569;
    public static final int cos = 2131362570;
    public static final int count_filter = 2131362571;
    public static final int count_left_filter = 2131362572;
    public static final int count_right_filter = 2131362573;
    public static final int counterclockwise = 2131362574;
    public static final int custom = 2131362585;
    public static final int customPanel = 2131362586;
    /**
     * All 36 customer_details_ fields are blank finals. The static block assigns them the
     * consecutive values 2131362589 through 2131362624, in the same order as they are declared
     * here. Adding one means declaring it here and assigning it there; leaving either step out
     * makes compilation fail, because a static final must be definitely assigned.
     */
    public static final int customer_details_address_number_input;
    public static final int customer_details_address_number_input_layout;
    public static final int customer_details_auth_group;
    public static final int customer_details_billing;
    /**
     * customer_details_billing_mr, _mrs and _ms get 2131362593, 2131362594 and 2131362595. Code
     * that maps one of these ids to a value has to use if/else or a lookup table, because blank
     * finals are rejected as case labels.
     */
    public static final int customer_details_billing_mr;
    public static final int customer_details_billing_mrs;
    public static final int customer_details_billing_ms;
    public static final int customer_details_check_billing_same;
    public static final int customer_details_check_newsletter;
    public static final int customer_details_city_input;
    public static final int customer_details_city_input_layout;
    public static final int customer_details_country_input;
    public static final int customer_details_country_layout;
    public static final int customer_details_email_input;
    public static final int customer_details_email_input_layout;
    public static final int customer_details_email_locked;
    public static final int customer_details_email_locked_label;
    public static final int customer_details_email_section;
    public static final int customer_details_firstname_input;
    public static final int customer_details_firstname_input_layout;
    public static final int customer_details_form_title;
    public static final int customer_details_fulladdress_input;
    public static final int customer_details_fulladdress_input_layout;
    public static final int customer_details_lastname_input;
    public static final int customer_details_lastname_input_layout;
    public static final int customer_details_login_label;
    public static final int customer_details_newsletter_message;
    public static final int customer_details_phone_number_input;
    public static final int customer_details_phone_number_layout;
    public static final int customer_details_postalcode_input;
    public static final int customer_details_postalcode_layout;
    public static final int customer_details_province_input;
    public static final int customer_details_province_layout;
    public static final int customer_details_shipping;
    public static final int customer_details_shipping_details_label;
    public static final int customer_details_sign_in_button;
    /**
     * cut follows at 2131362625, one past customer_details_sign_in_button's 2131362624. The
     * constants and the blank finals therefore share a single numbering, even though their values
     * are written in different places in this class.
     */
    public static final int cut = 2131362625;
    public static final int date_picker_actions = 2131362638;
    public static final int decelerate = 2131362640;
    public static final int decelerateAndComplete = 2131362641;
    public static final int decor_content_parent = 2131362642;
    public static final int default_activity_button = 2131362643;
    public static final int deltaRelative = 2131362645;
    public static final int design_bottom_sheet = 2131362649;
    public static final int design_menu_item_action_area = 2131362650;
    public static final int design_menu_item_action_area_stub = 2131362651;
    public static final int design_menu_item_text = 2131362652;
    public static final int design_navigation_view = 2131362653;
    public static final int disjoint = 2131362670;
    /**
     * divide2r (2131362671) and divider (2131362672) are separate blank finals with adjacent
     * values. Writing one where the other was meant still compiles, but it names a different id.
     */
    public static final int divide2r;
    public static final int divider;
    public static final int dragDown = 2131362677;
    public static final int dragEnd = 2131362678;
    public static final int dragLeft = 2131362679;
    public static final int dragRight = 2131362680;
    public static final int dragStart = 2131362681;
    public static final int dragUp = 2131362682;
    public static final int dropdown_menu = 2131362684;
    public static final int easeIn = 2131362685;
    public static final int easeInOut = 2131362686;
    public static final int easeOut = 2131362687;
    public static final int edit_query = 2131362690;
    public static final int elastic = 2131362691;
    public static final int empty_state_action = 2131362695;
    public static final int empty_state_content = 2131362697;
    public static final int empty_state_icon = 2131362698;
    public static final int empty_state_message = 2131362700;
    public static final int empty_state_refresher = 2131362702;
    public static final int empty_state_space = 2131362704;
    public static final int end = 2131362706;
    public static final int endToStart = 2131362707;
    public static final int end_padder = 2131362709;
    public static final int error_view;
    public static final int expand_activities_button = 2131362728;
    public static final int expanded_menu = 2131362733;
    public static final int fade = 2131362752;
    public static final int fill = 2131362765;
    public static final int filled = 2131362768;
    public static final int filter = 2131362769;
    public static final int fixed = 2131362784;
    public static final int flip = 2131362787;
    public static final int floating = 2131362788;
    public static final int force_update_action = 2131362791;
    public static final int force_update_app_logo = 2131362792;
    public static final int force_update_message = 2131362793;
    public static final int force_update_title = 2131362794;
    public static final int forever = 2131362795;
    /**
     * fragment_container (blank, 2131362811) and fragment_container_view_tag (constant,
     * 2131362813) are different fields whose values differ by two. Only the second can be a case
     * label.
     */
    public static final int fragment_container;
    public static final int fragment_container_view_tag = 2131362813;
    public static final int full_address_group;
    public static final int ghost_view = 2131362822;
    public static final int ghost_view_holder = 2131362823;
    public static final int give_us_a_review_landmine_button = 2131362824;
    public static final int give_us_a_review_landmine_main_layout = 2131362825;
    public static final int give_us_a_review_landmine_text_1 = 2131362826;
    public static final int give_us_a_review_landmine_text_2 = 2131362827;
    public static final int glide_custom_view_target_tag = 2131362828;
    /**
     * go_to_confirmation is a constant (2131362830), but go_to_personal_info and go_to_summary are
     * blank finals set to 2131362832 and 2131362833. A switch over these three can label only
     * go_to_confirmation and must handle the other two in its default branch or with ifs.
     */
    public static final int go_to_confirmation = 2131362830;
    public static final int go_to_personal_info;
    public static final int go_to_summary;
    public static final int gone = 2131362834;
    public static final int group_divider = 2131362847;
    public static final int guide_center = 2131362850;
    /**
     * guide_center (2131362850) and guide_top (2131362855) are constants, while guide_end
     * (2131362851) and guide_start (2131362852) are assigned in the static block. Mixed handling
     * of the four guide_ ids follows the same rule as above.
     */
    public static final int guide_end;
    public static final int guide_start;
    public static final int guide_top = 2131362855;
    public static final int guideline = 2131362856;
    public static final int hardware = 2131362857;
    public static final int header_card;
    public static final int header_title = 2131362860;
    public static final int header_view = 2131362861;
    public static final int home = 2131362866;
    public static final int honorRequest = 2131362877;
    public static final int horizontal = 2131362878;
    /**
     * icon is blank (2131362892), while icon_filter and the other icon_ fields below are constants
     * starting at 2131362893. A reference to icon therefore goes through the field at run time,
     * whereas its neighbours are inlined.
     */
    public static final int icon;
    public static final int icon_filter = 2131362893;
    public static final int icon_frame = 2131362894;
    public static final int icon_group = 2131362895;
    public static final int icon_left_filter = 2131362896;
    public static final int icon_primary = 2131362898;
    public static final int icon_right_filter = 2131362899;
    public static final int icon_secondary = 2131362900;
    public static final int ignore = 2131362902;
    public static final int ignoreRequest = 2131362903;
    public static final int image = 2131362904;
    public static final int include_experiences_double_label;
    public static final int info = 2131362915;
    public static final int input;
    public static final int invisible = 2131362923;
    public static final int inward = 2131362924;
    public static final int italic = 2131362926;
    public static final int item1 = 2131362927;
    public static final int item_touch_helper_previous_elevation = 2131362930;
    public static final int jumpToEnd = 2131362931;
    public static final int jumpToStart = 2131362932;
    public static final int label;
    public static final int label_left_filter = 2131362934;
    public static final int label_primary = 2131362935;
    public static final int label_right_filter = 2131362936;
    public static final int label_secondary = 2131362937;
    public static final int label_whats_included;
    public static final int labeled = 2131362939;
    public static final int language_spinner_flag = 2131362954;
    public static final int language_spinner_text = 2131362955;
    public static final int layout = 2131362956;
    public static final int left = 2131362957;
    public static final int leftToRight = 2131362958;
    public static final int left_filter = 2131362959;
    public static final int left_to_right = 2131362960;
    public static final int line1 = 2131362962;
    public static final int line3 = 2131362974;
    public static final int linear = 2131362990;
    public static final int listMode = 2131362995;
    public static final int list_item = 2131362996;
    public static final int loading_container = 2131362998;
    public static final int loading_dots = 2131362999;
    public static final int loading_tip_container = 2131363003;
    public static final int lottie_layer_name = 2131363021;
    public static final int main_toolbar = 2131363025;
    public static final int main_toolbar_title = 2131363026;
    public static final int masked = 2131363046;
    public static final int material_clock_display = 2131363050;
    public static final int material_clock_face = 2131363051;
    public static final int material_clock_hand = 2131363052;
    public static final int material_clock_period_am_button = 2131363053;
    public static final int material_clock_period_pm_button = 2131363054;
    public static final int material_clock_period_toggle = 2131363055;
    public static final int material_hour_text_input = 2131363056;
    public static final int material_hour_tv = 2131363057;
    public static final int material_label = 2131363058;
    public static final int material_minute_text_input = 2131363059;
    public static final int material_minute_tv = 2131363060;
    public static final int material_textinput_timepicker = 2131363061;
    public static final int material_timepicker_cancel_button = 2131363062;
    public static final int material_timepicker_container = 2131363063;
    public static final int material_timepicker_edit_text = 2131363064;
    public static final int material_timepicker_mode_button = 2131363065;
    public static final int material_timepicker_ok_button = 2131363066;
    public static final int material_timepicker_view = 2131363067;
    public static final int material_value_index = 2131363068;
    public static final int media_actions = 2131363069;
    public static final int message = 2131363071;
    public static final int middle = 2131363072;
    public static final int mini = 2131363073;
    public static final int month_grid = 2131363075;
    public static final int month_navigation_bar = 2131363076;
    public static final int month_navigation_fragment_toggle = 2131363077;
    public static final int month_navigation_next = 2131363078;
    public static final int month_navigation_previous = 2131363079;
    public static final int month_title = 2131363080;
    public static final int more_option_view_container = 2131363083;
    public static final int more_option_view_ic = 2131363084;
    public static final int motion_base = 2131363085;
    public static final int mtrl_anchor_parent = 2131363086;
    public static final int mtrl_calendar_day_selector_frame = 2131363087;
    public static final int mtrl_calendar_days_of_week = 2131363088;
    public static final int mtrl_calendar_frame = 2131363089;
    public static final int mtrl_calendar_main_pane = 2131363090;
    public static final int mtrl_calendar_months = 2131363091;
    public static final int mtrl_calendar_selection_frame = 2131363092;
    public static final int mtrl_calendar_text_input_frame = 2131363093;
    public static final int mtrl_calendar_year_selector_frame = 2131363094;
    public static final int mtrl_card_checked_layer_id = 2131363095;
    public static final int mtrl_child_content_container = 2131363096;
    public static final int mtrl_internal_children_alpha_tag = 2131363097;
    public static final int mtrl_motion_snapshot_view = 2131363098;
    public static final int mtrl_picker_fullscreen = 2131363099;
    public static final int mtrl_picker_header = 2131363100;
    public static final int mtrl_picker_header_selection_text = 2131363101;
    public static final int mtrl_picker_header_title_and_selection = 2131363102;
    public static final int mtrl_picker_header_toggle = 2131363103;
    public static final int mtrl_picker_text_input_date = 2131363104;
    public static final int mtrl_picker_text_input_range_end = 2131363105;
    public static final int mtrl_picker_text_input_range_start = 2131363106;
    public static final int mtrl_picker_title_text = 2131363107;
    public static final int mtrl_view_tag_bottom_padding = 2131363108;
    public static final int multiply = 2131363109;
    /**
     * navCheckOut, navConfirmation, navPersonalInfo and navSummary are constants at 2131363113,
     * 2131363115, 2131363118 and 2131363121. They can be case labels, but the gaps of 2, 3 and 3
     * between them mean one cannot be reached from another by adding a fixed step.
     */
    public static final int navCheckOut = 2131363113;
    public static final int navConfirmation = 2131363115;
    public static final int navPersonalInfo = 2131363118;
    public static final int navSummary = 2131363121;
    /**
     * nav_buy through nav_settings are constants from 2131363122 to 2131363130, with
     * nav_controller_view_tag at 2131363123 and nav_host_fragment_container at 2131363126
     * interleaved. The nav_ menu-style names are therefore not one contiguous block either.
     */
    public static final int nav_buy = 2131363122;
    public static final int nav_controller_view_tag = 2131363123;
    public static final int nav_help = 2131363124;
    public static final int nav_host_fragment_container = 2131363126;
    public static final int nav_logout = 2131363127;
    public static final int nav_my_boxes = 2131363128;
    public static final int nav_register_box = 2131363129;
    public static final int nav_settings = 2131363130;
    public static final int navigation_bar_item_icon_view = 2131363131;
    public static final int navigation_bar_item_labels_group = 2131363132;
    public static final int navigation_bar_item_large_label_view = 2131363133;
    public static final int navigation_bar_item_small_label_view = 2131363134;
    public static final int navigation_header_container = 2131363135;
    public static final int none = 2131363153;
    public static final int normal = 2131363154;
    public static final int notification_background = 2131363155;
    public static final int notification_main_column = 2131363156;
    public static final int notification_main_column_container = 2131363157;
    public static final int off = 2131363159;
    public static final int offline_container = 2131363160;
    public static final int offline_container_dismiss = 2131363161;
    public static final int offline_container_left_image = 2131363162;
    public static final int offline_container_text = 2131363163;
    public static final int offline_container_title = 2131363164;
    public static final int on = 2131363166;
    /**
     * order_info_number and order_info_payment_method are blank finals set to 2131363185 and
     * 2131363186 in the static block. outline, a constant declared just below them, holds
     * 2131363187.
     */
    public static final int order_info_number;
    public static final int order_info_payment_method;
    public static final int outline = 2131363187;
    public static final int outward = 2131363188;
    public static final int packed = 2131363199;
    public static final int parallax = 2131363200;
    public static final int parent = 2131363201;
    public static final int parentPanel = 2131363202;
    public static final int parentRelative = 2131363203;
    public static final int parent_matrix = 2131363204;
    public static final int password_toggle = 2131363205;
    public static final int path = 2131363206;
    public static final int pathRelative = 2131363207;
    public static final int percent = 2131363214;
    public static final int pin = 2131363215;
    public static final int position = 2131363274;
    public static final int postLayout = 2131363275;
    /**
     * product_card is blank (2131363302), while product_discount, product_price and the other
     * product_ fields are constants. A switch over product ids can label every one of them except
     * product_card.
     */
    public static final int product_card;
    public static final int product_discount = 2131363305;
    public static final int product_discount_tag = 2131363306;
    public static final int product_price = 2131363314;
    public static final int product_rating = 2131363315;
    public static final int product_reviews = 2131363316;
    public static final int progress = 2131363320;
    public static final int progress_circular = 2131363322;
    public static final int progress_horizontal = 2131363323;
    /**
     * The four promo_code_ fields are blank finals that the static block sets to 2131363324
     * through 2131363327 in declaration order, so none of them is inlined into readers.
     */
    public static final int promo_code_discount;
    public static final int promo_code_label;
    public static final int promo_code_status;
    public static final int promo_code_value;
    public static final int radial = 2131363338;
    public static final int radio = 2131363339;
    /**
     * rectangles is declared above the recipe_header_ fields, but its value 2131363345 is one past
     * recipe_header_title's 2131363344. Declaration order in this class therefore does not always
     * follow value order.
     */
    public static final int rectangles = 2131363345;
    public static final int recipe_header_image;
    public static final int recipe_header_sub_title;
    public static final int recipe_header_title;
    public static final int recycler_view = 2131363348;
    public static final int restart = 2131363399;
    public static final int retail_homepage_sign_out = 2131363401;
    public static final int reverse = 2131363412;
    public static final int reverseSawtooth = 2131363413;
    public static final int right = 2131363418;
    public static final int rightToLeft = 2131363419;
    public static final int right_filter = 2131363420;
    public static final int right_icon = 2131363421;
    public static final int right_side = 2131363422;
    public static final int right_to_left = 2131363423;
    public static final int root = 2131363427;
    public static final int root_layout = 2131363428;
    public static final int rounded = 2131363429;
    public static final int row_index_key = 2131363431;
    public static final int save_non_transition_alpha = 2131363536;
    public static final int save_overlay_view = 2131363537;
    public static final int sawtooth = 2131363538;
    public static final int scale = 2131363539;
    public static final int screen = 2131363575;
    public static final int scrollIndicatorDown = 2131363577;
    public static final int scrollIndicatorUp = 2131363578;
    public static final int scrollView = 2131363579;
    public static final int scrollable = 2131363581;
    public static final int search_badge = 2131363583;
    public static final int search_bar = 2131363584;
    public static final int search_button = 2131363585;
    public static final int search_close_btn = 2131363588;
    public static final int search_edit_frame = 2131363592;
    public static final int search_go_btn = 2131363593;
    public static final int search_mag_icon = 2131363595;
    public static final int search_plate = 2131363596;
    public static final int search_src_text = 2131363599;
    public static final int search_voice_btn = 2131363602;
    public static final int seekbar = 2131363608;
    public static final int seekbar_value = 2131363609;
    public static final int select_dialog_listview = 2131363612;
    public static final int selected = 2131363616;
    public static final int selection_type = 2131363619;
    public static final int self_redeem_done = 2131363659;
    public static final int shipping_config_info = 2131363689;
    public static final int shipping_config_recycler = 2131363690;
    public static final int shipping_details_card = 2131363691;
    /**
     * shipping_details_form_container and the shipping_icon and shipping_option_ fields are blank
     * finals. shipping_details_card, declared just above them, is a constant, so the shipping
     * group is split across both kinds of field.
     */
    public static final int shipping_details_form_container;
    public static final int shipping_icon;
    public static final int shipping_option_check;
    public static final int shipping_option_price_tag;
    public static final int shipping_option_subtitle;
    public static final int shipping_option_title;
    public static final int shortcut = 2131363720;
    public static final int sign_in_icon;
    public static final int sin = 2131363727;
    public static final int slide = 2131363729;
    public static final int sliding_pane_detail_container = 2131363730;
    public static final int sliding_pane_layout = 2131363731;
    public static final int sliding_pane_list_container = 2131363732;
    public static final int snackbar_action = 2131363733;
    public static final int snackbar_text = 2131363741;
    public static final int software = 2131363744;
    public static final int spacer = 2131363758;
    public static final int special_effects_controller_view_tag = 2131363759;
    public static final int spinner = 2131363760;
    public static final int spline = 2131363763;
    public static final int split_action_bar = 2131363764;
    public static final int spread = 2131363765;
    public static final int spread_inside = 2131363766;
    public static final int square = 2131363767;
    public static final int src_atop = 2131363768;
    public static final int src_in = 2131363769;
    public static final int src_over = 2131363770;
    public static final int standard = 2131363771;
    public static final int start = 2131363772;
    public static final int startHorizontal = 2131363773;
    public static final int startToEnd = 2131363774;
    public static final int startVertical = 2131363775;
    public static final int staticLayout = 2131363780;
    public static final int staticPostLayout = 2131363781;
    public static final int status_bar_latest_event_content = 2131363782;
    public static final int stop = 2131363785;
    public static final int stretch = 2131363786;
    public static final int submenuarrow = 2131363796;
    public static final int submit_area = 2131363797;
    /**
     * summary_experiences (2131363806) is a different field from check_out_summary_experiences
     * (2131362518), and the same holds for summary_list against check_out_summary_recycler. The
     * similar names resolve to unrelated values.
     */
    public static final int summary_experiences;
    public static final int summary_list;
    public static final int switchWidget = 2131363816;
    public static final int tabMode = 2131363817;
    public static final int tag_accessibility_actions = 2131363818;
    public static final int tag_accessibility_clickable_spans = 2131363819;
    public static final int tag_accessibility_heading = 2131363820;
    public static final int tag_accessibility_pane_title = 2131363821;
    public static final int tag_on_apply_window_listener = 2131363822;
    public static final int tag_on_receive_content_listener = 2131363823;
    public static final int tag_on_receive_content_mime_types = 2131363824;
    public static final int tag_screen_reader_focusable = 2131363825;
    public static final int tag_state_description = 2131363826;
    public static final int tag_transition_group = 2131363827;
    public static final int tag_unhandled_key_event_manager = 2131363828;
    public static final int tag_unhandled_key_listeners = 2131363829;
    public static final int tag_window_insets_animation_callback = 2131363830;
    public static final int terms_conditions_button;
    public static final int test_checkbox_android_button_tint = 2131363834;
    public static final int test_checkbox_app_button_tint = 2131363835;
    public static final int test_radiobutton_android_button_tint = 2131363836;
    public static final int test_radiobutton_app_button_tint = 2131363837;
    public static final int text = 2131363838;
    public static final int text2 = 2131363840;
    public static final int textSpacerNoButtons = 2131363842;
    public static final int textSpacerNoTitle = 2131363843;
    public static final int text_filter = 2131363856;
    public static final int text_input_end_icon = 2131363859;
    public static final int text_input_error_icon = 2131363860;
    public static final int text_input_start_icon = 2131363862;
    public static final int textinput_counter = 2131363863;
    public static final int textinput_error = 2131363864;
    public static final int textinput_helper_text = 2131363865;
    public static final int textinput_placeholder = 2131363866;
    public static final int textinput_prefix_text = 2131363867;
    public static final int textinput_suffix_text = 2131363868;
    public static final int time = 2131363876;
    public static final int tip_text = 2131363877;
    public static final int tip_title = 2131363878;
    /**
     * title is blank (2131363879) and sits between tip_title (2131363878) and titleDividerNoCustom
     * (2131363880), which are both constants. It is one of the short names assigned in the static
     * block rather than inline.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131363880;
    public static final int title_template = 2131363881;
    public static final int toolbar = 2131363895;
    public static final int top = 2131363901;
    public static final int topPanel = 2131363902;
    public static final int top_to_bottom = 2131363904;
    /**
     * total_cost_label and total_cost_value are blank finals (2131363906, 2131363907), distinct
     * from the constants check_out_total_cost and check_out_total_cost_container (2131362522,
     * 2131362523).
     */
    public static final int total_cost_label;
    public static final int total_cost_value;
    public static final int touch_outside = 2131363908;
    public static final int transition_current_scene = 2131363911;
    public static final int transition_layout_save = 2131363912;
    public static final int transition_position = 2131363913;
    public static final int transition_scene_layoutid_cache = 2131363914;
    public static final int transition_transform = 2131363915;
    public static final int triangle = 2131363916;
    public static final int trimModeLength = 2131363917;
    public static final int trimModeLine = 2131363918;
    public static final int unchecked = 2131363919;
    public static final int uniform = 2131363920;
    public static final int unlabeled = 2131363921;
    public static final int up = 2131363922;
    /**
     * After up (2131363922) the next value is vertical at 2131364163, a jump of 241 with no field
     * in between. This is the largest gap between neighbouring fields here.
     */
    public static final int vertical = 2131364163;
    public static final int view_offset_helper = 2131364166;
    /**
     * The sixteen view_summary_ fields are all blank finals. In the static block they take
     * 2131364168 through 2131364183, in declaration order.
     */
    public static final int view_summary_address_city;
    public static final int view_summary_address_fulladdress;
    public static final int view_summary_address_name;
    public static final int view_summary_address_subtitle;
    public static final int view_summary_address_title;
    public static final int view_summary_country;
    public static final int view_summary_discount_applied;
    public static final int view_summary_input_layout;
    public static final int view_summary_item_price;
    public static final int view_summary_item_price_discounted;
    public static final int view_summary_item_subtitle;
    public static final int view_summary_item_title;
    public static final int view_summary_phone_number;
    public static final int view_summary_postal_code;
    public static final int view_summary_promo_code_input;
    public static final int view_summary_province;
    /**
     * The three view_tree_ fields are constants at 2131364184 to 2131364186, directly after the
     * last view_summary_ value. So a constant run can follow a blank-final run without any gap.
     */
    public static final int view_tree_lifecycle_owner = 2131364184;
    public static final int view_tree_saved_state_registry_owner = 2131364185;
    public static final int view_tree_view_model_store_owner = 2131364186;
    public static final int visible = 2131364192;
    public static final int visible_removing_fragment_view_tag = 2131364193;
    public static final int webview = 2131364235;
    public static final int webview_loading = 2131364237;
    public static final int webview_location = 2131364238;
    public static final int webview_map = 2131364239;
    public static final int welcome_parent_layout = 2131364245;
    public static final int welcome_video = 2131364248;
    public static final int welcome_video_overlay = 2131364249;
    public static final int withinBounds = 2131364261;
    public static final int wrap = 2131364263;
    public static final int wrap_content = 2131364264;
    /**
     * zero_corner_chip holds 2131364267, the largest value in the class, covering both the inline
     * constants and the values set in the static block.
     */
    public static final int zero_corner_chip = 2131364267;

    @IdRes
    public static final int BOTTOM_END = 2131361796;

    @IdRes
    public static final int BOTTOM_START = 2131361797;

    /**
     * These eight annotated values run from 2131361796 to 2131361863, all below accelerate's
     * 2131361873. Although they are declared last, they hold the smallest ids in the class.
     */
    @IdRes
    public static final int NO_DEBUG = 2131361835;

    @IdRes
    public static final int SHOW_ALL = 2131361846;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive at 2131361846 to 2131361848, while
     * NO_DEBUG (2131361835) stands apart from them.
     */
    @IdRes
    public static final int SHOW_PATH = 2131361847;

    @IdRes
    public static final int SHOW_PROGRESS = 2131361848;

    @IdRes
    public static final int TOP_END = 2131361862;

    /**
     * TOP_END and TOP_START (2131361862, 2131361863) pair up the same way as BOTTOM_END and
     * BOTTOM_START (2131361796, 2131361797), with END one below START in both pairs.
     */
    @IdRes
    public static final int TOP_START = 2131361863;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // Java runs this block once, when ViewIds is first initialized, after the inline
        // initializers above it in text order. Each assignment here is the only write to its
        // field, and the compiler rejects both a missing and a repeated assignment. A qualified
        // read such as ViewIds.apply_button made earlier in this class's own initialization would
        // still see 0.
        apply_button = 2131362088;
        billing_details_form_container = 2131362112;
        bottom_bar = 2131362184;
        checkout_toolbar = 2131362528;
        close_button = 2131362548;
        confirm_check_icon = 2131362556;
        confirmation_description = 2131362557;
        confirmation_email = 2131362558;
        confirmation_recipe_list = 2131362559;
        confirmation_title = 2131362560;
        // The customer_details_ assignments follow their declaration order and climb by one, from
        // 2131362589 up to 2131362624. Keeping the same order makes a missing or extra line easy
        // to spot.
        customer_details_address_number_input = 2131362589;
        customer_details_address_number_input_layout = 2131362590;
        customer_details_auth_group = 2131362591;
        customer_details_billing = 2131362592;
        customer_details_billing_mr = 2131362593;
        customer_details_billing_mrs = 2131362594;
        customer_details_billing_ms = 2131362595;
        customer_details_check_billing_same = 2131362596;
        customer_details_check_newsletter = 2131362597;
        customer_details_city_input = 2131362598;
        customer_details_city_input_layout = 2131362599;
        customer_details_country_input = 2131362600;
        customer_details_country_layout = 2131362601;
        customer_details_email_input = 2131362602;
        customer_details_email_input_layout = 2131362603;
        customer_details_email_locked = 2131362604;
        customer_details_email_locked_label = 2131362605;
        customer_details_email_section = 2131362606;
        customer_details_firstname_input = 2131362607;
        customer_details_firstname_input_layout = 2131362608;
        customer_details_form_title = 2131362609;
        customer_details_fulladdress_input = 2131362610;
        customer_details_fulladdress_input_layout = 2131362611;
        customer_details_lastname_input = 2131362612;
        customer_details_lastname_input_layout = 2131362613;
        customer_details_login_label = 2131362614;
        customer_details_newsletter_message = 2131362615;
        customer_details_phone_number_input = 2131362616;
        customer_details_phone_number_layout = 2131362617;
        customer_details_postalcode_input = 2131362618;
        customer_details_postalcode_layout = 2131362619;
        customer_details_province_input = 2131362620;
        customer_details_province_layout = 2131362621;
        customer_details_shipping = 2131362622;
        customer_details_shipping_details_label = 2131362623;
        customer_details_sign_in_button = 2131362624;
        // divide2r and divider get 2131362671 and 2131362672. disjoint, a constant declared just
        // above them, holds 2131362670, so the two kinds of field interleave closely here.
        divide2r = 2131362671;
        divider = 2131362672;
        error_view = 2131362714;
        fragment_container = 2131362811;
        full_address_group = 2131362818;
        go_to_personal_info = 2131362832;
        go_to_summary = 2131362833;
        guide_end = 2131362851;
        guide_start = 2131362852;
        header_card = 2131362859;
        icon = 2131362892;
        include_experiences_double_label = 2131362911;
        input = 2131362918;
        label = 2131362933;
        label_whats_included = 2131362938;
        // order_info_number and order_info_payment_method take 2131363185 and 2131363186, and
        // product_card then jumps to 2131363302. Values in this block are not contiguous across
        // groups.
        order_info_number = 2131363185;
        order_info_payment_method = 2131363186;
        product_card = 2131363302;
        promo_code_discount = 2131363324;
        promo_code_label = 2131363325;
        promo_code_status = 2131363326;
        promo_code_value = 2131363327;
        recipe_header_image = 2131363342;
        recipe_header_sub_title = 2131363343;
        recipe_header_title = 2131363344;
        // shipping_details_form_container gets 2131363692, one past the constant
        // shipping_details_card's 2131363691. shipping_icon then skips to 2131363694, and the
        // option fields take 2131363697 to 2131363700.
        shipping_details_form_container = 2131363692;
        shipping_icon = 2131363694;
        shipping_option_check = 2131363697;
        shipping_option_price_tag = 2131363698;
        shipping_option_subtitle = 2131363699;
        shipping_option_title = 2131363700;
        sign_in_icon = 2131363724;
        summary_experiences = 2131363806;
        summary_list = 2131363807;
        terms_conditions_button = 2131363831;
        // title, total_cost_label and total_cost_value are set here to 2131363879, 2131363906 and
        // 2131363907. Reading any of them from another class therefore requires ViewIds to be
        // initialized first.
        title = 2131363879;
        total_cost_label = 2131363906;
        total_cost_value = 2131363907;
        // The sixteen view_summary_ assignments take 2131364168 through 2131364183, one apart.
        // They end one below view_tree_lifecycle_owner, a constant at 2131364184.
        view_summary_address_city = 2131364168;
        view_summary_address_fulladdress = 2131364169;
        view_summary_address_name = 2131364170;
        view_summary_address_subtitle = 2131364171;
        view_summary_address_title = 2131364172;
        view_summary_country = 2131364173;
        view_summary_discount_applied = 2131364174;
        view_summary_input_layout = 2131364175;
        view_summary_item_price = 2131364176;
        view_summary_item_price_discounted = 2131364177;
        view_summary_item_subtitle = 2131364178;
        view_summary_item_title = 2131364179;
        view_summary_phone_number = 2131364180;
        view_summary_postal_code = 2131364181;
        view_summary_promo_code_input = 2131364182;
        // This is the final write in the block. Once it completes, ViewIds is initialized and
        // every field holds the value shown for as long as the class stays loaded.
        view_summary_province = 2131364183;
    }
}
