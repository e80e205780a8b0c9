/*
 * Holds named int ids as static final fields of one final class that has only static members, so
 * callers read them as ViewIds.NAME and nothing here keeps changing state. There are two kinds of
 * field. Fields given a value in their declaration are compile-time constants, which the Java
 * compiler copies into every class that reads them. Blank finals get their value only in the
 * static block at the end, when the class is first initialized. Fields appear in ASCII order of
 * their names, and values rise strictly in that same order, so no two fields share a value.
 */
package app.resources5;

/**
 * Has no instance fields and no methods, so it is used only through its static fields; the
 * implicit constructor exists, but an instance would carry nothing. Moving a field between the two
 * kinds changes how callers compile: a constant's value is fixed in their class files at build
 * time, while a blank final is read from this class at run time.
 */
public final class ViewIds {

    /**
     * Uppercase names sort ahead of every lowercase name in ASCII, which is why these eight come
     * first and hold the smallest values, 2131361796 through 2131361863. As a constant expression
     * this value can be a switch case label in a caller, and a change here reaches callers only
     * once they are rebuilt.
     */
    public static final int BOTTOM_END = 2131361796;

    public static final int BOTTOM_START = 2131361797;

    /**
     * The step from BOTTOM_START (2131361797) to this value (2131361835) is 38, so the numbering
     * leaves gaps; a new field placed by name keeps the ascending order only if it takes an unused
     * value between its neighbours' values.
     */
    public static final int NO_DEBUG = 2131361835;

    public static final int SHOW_ALL = 2131361846;

    public static final int SHOW_PATH = 2131361847;

    public static final int SHOW_PROGRESS = 2131361848;

    public static final int TOP_END = 2131361862;

    public static final int TOP_START = 2131361863;

    /**
     * First lowercase name. From here on, names compare character by character: digits (48 to 57)
     * and uppercase letters (65 to 90) come before '_' (95), and '_' comes before lowercase
     * letters (97 to 122).
     */
    public static final int accelerate = 2131361873;

    public static final int accessibility_action_clickable_span = 2131361874;

    /**
     * These thirty-two fields, _0 through _31, run in string order, not numeric order: _0 is
     * 2131361875, _1 is 2131361876, _10 is 2131361877, and _2 only comes at 2131361887, after _19.
     * The id for index n is therefore not the _0 value plus n; for n = 2 that sum gives
     * 2131361877, which is _10's value.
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

    /**
     * Index 2 lands after the ten two-digit names that begin with 1, so it sits at position 12 of
     * the run: 2131361875 + 12 = 2131361887.
     */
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

    public static final int accessibility_custom_action_30 = 2131361899;

    public static final int accessibility_custom_action_31 = 2131361900;

    public static final int accessibility_custom_action_4 = 2131361901;

    public static final int accessibility_custom_action_5 = 2131361902;

    public static final int accessibility_custom_action_6 = 2131361903;

    public static final int accessibility_custom_action_7 = 2131361904;

    public static final int accessibility_custom_action_8 = 2131361905;

    /**
     * Last of the thirty-two; the run fills 2131361875 through 2131361906, which is exactly 32
     * consecutive values with no gap.
     */
    public static final int accessibility_custom_action_9 = 2131361906;

    /**
     * '0' (48) sorts before '_' (95), so action0 comes ahead of every action_ name and takes the
     * value just below action_bar's.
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
     * Holds 2131361932 while action_more_options holds 2131361930; the unused 2131361931 between
     * them is one of the gaps, and no field here resolves to it.
     */
    public static final int action_sort = 2131361932;

    public static final int action_sort_self_redeem = 2131361933;

    public static final int action_text = 2131361934;

    public static final int actions = 2131361935;

    public static final int activity_chooser_view_content = 2131361961;

    /**
     * The step from activity_chooser_view_content (2131361961) to add (2131362058) is 97; the
     * ascending order still holds across the gap.
     */
    public static final int add = 2131362058;

    public static final int alertTitle = 2131362070;

    public static final int aligned = 2131362073;

    public static final int animateToEnd = 2131362083;

    public static final int animateToStart = 2131362084;

    /**
     * First blank final. With no initializer it is not a constant expression, so it cannot serve
     * as a switch case label or an annotation element value. Each read goes to this class at run
     * time and first triggers its initialization. Its value, 2131362085, still fits between
     * animateToStart (2131362084) and arc (2131362089), so the ascending order covers both kinds
     * of field.
     */
    public static final int appBarLayout;

    public static final int arc = 2131362089;

    public static final int asConfigured = 2131362091;

    public static final int async = 2131362092;

    public static final int auto = 2131362093;

    public static final int autoComplete = 2131362094;

    public static final int autoCompleteToEnd = 2131362095;

    public static final int autoCompleteToStart = 2131362096;

    public static final int automatic = 2131362097;

    /**
     * Like every blank final here it must be assigned exactly once in the static block; the
     * compiler rejects the class if an assignment is missing or repeated. Code that runs while
     * this class is still initializing, before that block finishes, would read 0 here.
     */
    public static final int banner;

    public static final int banner_container;

    public static final int barrier = 2131362101;

    public static final int baseline = 2131362103;

    public static final int blocking = 2131362114;

    public static final int bottom = 2131362182;

    public static final int bottom_bar;

    public static final int bottom_bar_price = 2131362185;

    public static final int bottom_bar_price_button = 2131362186;

    public static final int bottom_bar_price_button_full = 2131362187;

    public static final int bottom_to_top = 2131362201;

    public static final int bounce = 2131362202;

    /**
     * Uppercase 'P' (80) sorts before '_' (95), which is why buttonPanel (2131362419) precedes
     * button_banner (2131362420).
     */
    public static final int buttonPanel = 2131362419;

    public static final int button_banner;

    public static final int cancel_action = 2131362467;

    public static final int cancel_button = 2131362468;

    public static final int carousel_list;

    public static final int category_image;

    public static final int category_label;

    public static final int center = 2131362505;

    public static final int chain = 2131362509;

    public static final int checkbox = 2131362526;

    public static final int checked = 2131362527;

    /**
     * chip, chip1, chip2, chip3 and chip_group hold the consecutive values 2131362529 to
     * 2131362533; digits sort before '_', so chip_group comes last.
     */
    public static final int chip = 2131362529;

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

    public static final int container = 2131362563;

    public static final int container_first_column;

    public static final int container_second_column;

    public static final int content = 2131362566;

    public static final int contentPanel = 2131362567;

    public static final int contiguous = 2131362568;

    public static final int coordinator = 2131362569;

    public static final int cos = 2131362570;

    public static final int count_filter = 2131362571;

    public static final int count_left_filter = 2131362572;

    public static final int count_right_filter = 2131362573;

    /**
     * count_filter, count_left_filter and count_right_filter come before counterclockwise because,
     * at the sixth character, '_' (95) is below 'e' (101); the four values rise by one each,
     * 2131362571 to 2131362574.
     */
    public static final int counterclockwise = 2131362574;

    public static final int custom = 2131362585;

    public static final int customPanel = 2131362586;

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

    public static final int divider = 2131362672;

    /**
     * A blank final between constants. Callers compiled against it read 2131362676 from this class
     * at run time, while the value of the next field, dragDown (2131362677), is copied into them.
     */
    public static final int done_button;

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

    /**
     * The empty_state group runs from 2131362694 up to empty_view at 2131362705; values such as
     * 2131362696 and 2131362699 fall between fields and belong to none of them.
     */
    public static final int empty_state;

    public static final int empty_state_action = 2131362695;

    public static final int empty_state_content = 2131362697;

    public static final int empty_state_icon = 2131362698;

    public static final int empty_state_message = 2131362700;

    public static final int empty_state_refresher = 2131362702;

    public static final int empty_state_space = 2131362704;

    public static final int empty_view;

    public static final int end = 2131362706;

    public static final int endToStart = 2131362707;

    public static final int end_padder = 2131362709;

    public static final int expand_activities_button = 2131362728;

    public static final int expanded_menu = 2131362733;

    public static final int experiences;

    public static final int experiences_list;

    public static final int experiences_quantity;

    public static final int fade = 2131362752;

    public static final int fill = 2131362765;

    public static final int filled = 2131362768;

    public static final int filter = 2131362769;

    public static final int filter_layout;

    public static final int fixed = 2131362784;

    public static final int flip = 2131362787;

    public static final int floating = 2131362788;

    public static final int force_update_action = 2131362791;

    public static final int force_update_app_logo = 2131362792;

    public static final int force_update_message = 2131362793;

    public static final int force_update_title = 2131362794;

    public static final int forever = 2131362795;

    public static final int fragment_container;

    public static final int fragment_container_view_tag = 2131362813;

    public static final int ghost_view = 2131362822;

    public static final int ghost_view_holder = 2131362823;

    public static final int give_us_a_review_landmine_button = 2131362824;

    public static final int give_us_a_review_landmine_main_layout = 2131362825;

    public static final int give_us_a_review_landmine_text_1 = 2131362826;

    public static final int give_us_a_review_landmine_text_2 = 2131362827;

    public static final int glide_custom_view_target_tag = 2131362828;

    public static final int gone = 2131362834;

    public static final int group_divider = 2131362847;

    /**
     * guide_center, guide_end, guide_start and guide_top sort before guideline because '_' (95)
     * precedes 'l' (108). Their values are 2131362850, 2131362851, 2131362852 and 2131362855,
     * followed by guideline at 2131362856.
     */
    public static final int guide_center;

    public static final int guide_end = 2131362851;

    public static final int guide_start = 2131362852;

    public static final int guide_top = 2131362855;

    public static final int guideline;

    public static final int hardware = 2131362857;

    public static final int header_title = 2131362860;

    public static final int home = 2131362866;

    public static final int honorRequest = 2131362877;

    public static final int horizontal = 2131362878;

    /**
     * Every hub_page_ field is a blank final except hub_page_graph, which has an initializer.
     * Moving graph's value into the static block, or moving another value out of it, changes
     * whether callers get the value copied at build time or read at run time.
     */
    public static final int hub_page_banner;

    public static final int hub_page_carousel;

    public static final int hub_page_carousel_list;

    public static final int hub_page_column_category;

    public static final int hub_page_graph = 2131362884;

    public static final int hub_page_horizontal_categories;

    public static final int hub_page_layout;

    public static final int hub_page_row_category;

    public static final int hub_page_toolbar;

    public static final int hub_page_vignettes;

    public static final int hub_refresher;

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

    public static final int image;

    public static final int included_experiences_layout;

    public static final int indicator;

    public static final int info = 2131362915;

    public static final int info_layout;

    public static final int invisible = 2131362923;

    public static final int inward = 2131362924;

    public static final int italic = 2131362926;

    public static final int item1 = 2131362927;

    public static final int item_icon;

    public static final int item_text;

    public static final int item_touch_helper_previous_elevation = 2131362930;

    public static final int jumpToEnd = 2131362931;

    public static final int jumpToStart = 2131362932;

    public static final int label = 2131362933;

    public static final int label_left_filter = 2131362934;

    public static final int label_primary = 2131362935;

    public static final int label_right_filter = 2131362936;

    public static final int label_secondary = 2131362937;

    public static final int labeled = 2131362939;

    public static final int language_spinner_flag = 2131362954;

    public static final int language_spinner_text = 2131362955;

    public static final int layout = 2131362956;

    public static final int left = 2131362957;

    public static final int leftToRight = 2131362958;

    public static final int left_filter = 2131362959;

    public static final int left_to_right = 2131362960;

    /**
     * The line groups sort as line1, line1_2 … line1_6, then line2 and so on, since digits come
     * before '_'. Each group holds six consecutive values, and each group's base is 6 above the
     * previous one: line2 = 2131362962 + 6 = 2131362968. In each group the bare name and the _2
     * entry are blank finals, and _3 to _6 are constants, so only _3 to _6 can be case labels.
     */
    public static final int line1;

    public static final int line1_2;

    public static final int line1_3 = 2131362964;

    public static final int line1_4 = 2131362965;

    public static final int line1_5 = 2131362966;

    public static final int line1_6 = 2131362967;

    public static final int line2;

    public static final int line2_2;

    public static final int line2_3 = 2131362970;

    public static final int line2_4 = 2131362971;

    public static final int line2_5 = 2131362972;

    public static final int line2_6 = 2131362973;

    public static final int line3;

    public static final int line3_2;

    public static final int line3_3 = 2131362976;

    public static final int line3_4 = 2131362977;

    public static final int line3_5 = 2131362978;

    public static final int line3_6 = 2131362979;

    public static final int line4;

    public static final int line4_2;

    public static final int line4_3 = 2131362982;

    public static final int line4_4 = 2131362983;

    public static final int line4_5 = 2131362984;

    public static final int line4_6 = 2131362985;

    /**
     * Comes after line4_6 (2131362985) because '_' sorts after every digit; its value 2131362989
     * leaves 2131362986 to 2131362988 unused.
     */
    public static final int line_top = 2131362989;

    public static final int linear = 2131362990;

    public static final int listMode = 2131362995;

    public static final int list_item = 2131362996;

    public static final int loading_container = 2131362998;

    public static final int loading_dots = 2131362999;

    /**
     * Set to 2131363002 in the static block; 2131363000 and 2131363001, between loading_dots and
     * this field, belong to no field.
     */
    public static final int loading_shimmer;

    public static final int loading_tip_container = 2131363003;

    public static final int location_description;

    public static final int location_icon;

    public static final int locations;

    public static final int lottie_layer_name = 2131363021;

    public static final int main_bar;

    public static final int main_collapsing;

    public static final int main_layout;

    public static final int main_toolbar = 2131363025;

    public static final int main_toolbar_title = 2131363026;

    public static final int map_button;

    public static final int masked = 2131363046;

    /**
     * The material_ run holds 2131363050 to 2131363068 with no gap, nineteen fields, all of them
     * constants.
     */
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

    /**
     * The mtrl_ fields run from 2131363086 to 2131363108 with no gap, twenty-three in all.
     */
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
     * Uppercase 'H' and 'P' sort before '_', so navHubPage (2131363116) and navProductList
     * (2131363119) precede nav_buy (2131363122); 2131363117, 2131363118, 2131363120 and 2131363121
     * are unused.
     */
    public static final int navHubPage = 2131363116;

    public static final int navProductList = 2131363119;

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

    public static final int outline = 2131363187;

    public static final int outward = 2131363188;

    public static final int overlay_box;

    public static final int overlay_subtitle;

    public static final int overlay_title;

    public static final int packed = 2131363199;

    public static final int parallax = 2131363200;

    public static final int parent = 2131363201;

    public static final int parentPanel = 2131363202;

    public static final int parentRelative = 2131363203;

    public static final int parent_matrix = 2131363204;

    public static final int password_toggle = 2131363205;

    public static final int path = 2131363206;

    public static final int pathRelative = 2131363207;

    public static final int people_info;

    public static final int people_validity;

    public static final int percent = 2131363214;

    public static final int pin = 2131363215;

    /**
     * The twenty-seven fields placeholder0 to placeholder26 follow string order (0, 1, 10 to 19,
     * 2, 20 to 26, then 3 to 9). The value for index n is therefore not placeholder0 plus n:
     * placeholder3 is 2131363244, while 2131363224 + 3 = 2131363227 is placeholder11's value.
     */
    public static final int placeholder0 = 2131363224;

    /**
     * placeholder1, 2, 5, 6, 7 and 8 are blank finals, and the rest of the run are constants. The
     * mix does not affect the values, which stay consecutive from 2131363224 to 2131363250, with
     * placeholders just after at 2131363251.
     */
    public static final int placeholder1;

    public static final int placeholder10 = 2131363226;

    public static final int placeholder11 = 2131363227;

    public static final int placeholder12 = 2131363228;

    public static final int placeholder13 = 2131363229;

    public static final int placeholder14 = 2131363230;

    public static final int placeholder15 = 2131363231;

    public static final int placeholder16 = 2131363232;

    public static final int placeholder17 = 2131363233;

    public static final int placeholder18 = 2131363234;

    public static final int placeholder19 = 2131363235;

    public static final int placeholder2;

    public static final int placeholder20 = 2131363237;

    public static final int placeholder21 = 2131363238;

    public static final int placeholder22 = 2131363239;

    public static final int placeholder23 = 2131363240;

    public static final int placeholder24 = 2131363241;

    public static final int placeholder25 = 2131363242;

    public static final int placeholder26 = 2131363243;

    public static final int placeholder3 = 2131363244;

    public static final int placeholder4 = 2131363245;

    public static final int placeholder5;

    public static final int placeholder6;

    public static final int placeholder7;

    public static final int placeholder8;

    public static final int placeholder9 = 2131363250;

    public static final int placeholders;

    public static final int position = 2131363274;

    public static final int postLayout = 2131363275;

    /**
     * In the product_ group only discount, discount_tag, list_graph, price, rating and reviews
     * carry initializers; the others, such as product_count at 2131363303, are set in the static
     * block.
     */
    public static final int product_count;

    public static final int product_description;

    public static final int product_discount = 2131363305;

    public static final int product_discount_tag = 2131363306;

    public static final int product_image;

    public static final int product_info;

    public static final int product_list_graph = 2131363309;

    public static final int product_list_load_retry;

    public static final int product_list_recycler;

    public static final int product_list_toolbar;

    public static final int product_name;

    public static final int product_price = 2131363314;

    public static final int product_rating = 2131363315;

    public static final int product_reviews = 2131363316;

    public static final int product_title;

    public static final int products_vignettes;

    public static final int progress = 2131363320;

    public static final int progress_circular = 2131363322;

    public static final int progress_horizontal = 2131363323;

    public static final int radial = 2131363338;

    public static final int radio = 2131363339;

    public static final int read_more_label;

    public static final int rectangles = 2131363345;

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

    public static final int see_all;

    public static final int see_more;

    public static final int see_more_what_need_to_know;

    public static final int see_more_whats_included;

    public static final int seekbar = 2131363608;

    public static final int seekbar_value = 2131363609;

    public static final int select_dialog_listview = 2131363612;

    public static final int selected = 2131363616;

    public static final int selection_type = 2131363619;

    public static final int self_redeem_done = 2131363659;

    /**
     * Every shop_ field except shop_refresher is a blank final. The run fills 2131363701 to
     * 2131363719 with no gap, and only shop_refresher's 2131363718 is fixed at compile time.
     */
    public static final int shop_banner;

    public static final int shop_banner_gradient;

    public static final int shop_banner_image;

    public static final int shop_banner_info;

    public static final int shop_banner_subtitle;

    public static final int shop_banner_title;

    public static final int shop_button_banner;

    public static final int shop_categories;

    public static final int shop_categories_list;

    public static final int shop_categories_subtitle;

    public static final int shop_categories_title;

    public static final int shop_groups;

    public static final int shop_groups_list;

    public static final int shop_groups_subtitle;

    public static final int shop_groups_title;

    public static final int shop_layout;

    public static final int shop_promo_code;

    public static final int shop_refresher = 2131363718;

    public static final int shop_vignettes;

    public static final int shortcut = 2131363720;

    public static final int sin = 2131363727;

    public static final int slide = 2131363729;

    public static final int sliding_pane_detail_container = 2131363730;

    public static final int sliding_pane_layout = 2131363731;

    public static final int sliding_pane_list_container = 2131363732;

    public static final int snackbar_action = 2131363733;

    public static final int snackbar_text = 2131363741;

    public static final int software = 2131363744;

    /**
     * sort_header to sort_reviews take 2131363745 to 2131363749, then sort_selection and
     * sort_title jump to 2131363752 and 2131363753; no field here holds 2131363750 or 2131363751.
     */
    public static final int sort_header;

    public static final int sort_options_group;

    public static final int sort_price_asc;

    public static final int sort_price_desc;

    public static final int sort_reviews;

    public static final int sort_selection;

    public static final int sort_title;

    public static final int space;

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

    public static final int subtitle;

    public static final int switchWidget = 2131363816;

    public static final int tabMode = 2131363817;

    /**
     * The thirteen tag_ fields hold the consecutive values 2131363818 to 2131363830.
     */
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

    public static final int test_checkbox_android_button_tint = 2131363834;

    public static final int test_checkbox_app_button_tint = 2131363835;

    public static final int test_radiobutton_android_button_tint = 2131363836;

    public static final int test_radiobutton_app_button_tint = 2131363837;

    public static final int text = 2131363838;

    /**
     * Follows text (2131363838) in name order but holds 2131363840, leaving 2131363839 unused.
     */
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

    /**
     * thumb and thumb2 are blank finals set to 2131363870 and 2131363875. The constants thumb1_3
     * to thumb1_6 fill 2131363871 to 2131363874 between them, and there is no thumb1 field.
     */
    public static final int thumb;

    public static final int thumb1_3 = 2131363871;

    public static final int thumb1_4 = 2131363872;

    public static final int thumb1_5 = 2131363873;

    public static final int thumb1_6 = 2131363874;

    public static final int thumb2;

    public static final int time = 2131363876;

    public static final int tip_text = 2131363877;

    public static final int tip_title = 2131363878;

    public static final int title;

    public static final int titleDividerNoCustom = 2131363880;

    public static final int title_template = 2131363881;

    public static final int toolbar;

    public static final int top = 2131363901;

    public static final int topPanel = 2131363902;

    public static final int top_to_bottom = 2131363904;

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
     * The step from up (2131363922) to vertical (2131364163) is 241, the largest gap in the class;
     * no value in between resolves to a field here.
     */
    public static final int vertical = 2131364163;

    /**
     * Set to 2131364165 in the static block, between the constants vertical and
     * view_offset_helper; the view_ names sort before viewpager because '_' (95) precedes 'p'
     * (112).
     */
    public static final int view;

    public static final int view_offset_helper = 2131364166;

    public static final int view_tree_lifecycle_owner = 2131364184;

    public static final int view_tree_saved_state_registry_owner = 2131364185;

    public static final int view_tree_view_model_store_owner = 2131364186;

    public static final int viewpager;

    public static final int viewpager_indicator;

    public static final int vignettes_icon;

    public static final int vignettes_subtitle;

    public static final int vignettes_title;

    public static final int visible = 2131364192;

    public static final int visible_removing_fragment_view_tag = 2131364193;

    public static final int webview = 2131364235;

    public static final int webview_loading = 2131364237;

    public static final int webview_location = 2131364238;

    public static final int webview_map = 2131364239;

    public static final int welcome_video = 2131364248;

    public static final int welcome_video_overlay = 2131364249;

    /**
     * The last four blank finals, what_need_to_know through whats_included_label, take 2131364250
     * to 2131364253; 'what_' precedes 'whats' because '_' (95) is below 's' (115).
     */
    public static final int what_need_to_know;

    public static final int what_need_to_know_label;

    public static final int whats_included;

    public static final int whats_included_label;

    public static final int withinBounds = 2131364261;

    public static final int wrap = 2131364263;

    public static final int wrap_content = 2131364264;

    /**
     * The largest value in the class, 2131364267, is still below Integer.MAX_VALUE (2147483647),
     * so every value here is a positive int.
     */
    public static final int zero_corner_chip = 2131364267;

    // These ids are assigned at class initialization rather than being compile-time constants.
    static {
        // Assignments follow the same name order as the declarations, one per blank final. The JVM
        // runs the whole block once, when the class is first initialized, and blank finals are
        // read from other classes only after it has run.
        appBarLayout = 2131362085;
        banner = 2131362099;
        banner_container = 2131362100;
        bottom_bar = 2131362184;
        button_banner = 2131362420;
        carousel_list = 2131362502;
        category_image = 2131362503;
        category_label = 2131362504;
        close_button = 2131362548;
        container_first_column = 2131362564;
        container_second_column = 2131362565;
        done_button = 2131362676;
        empty_state = 2131362694;
        empty_view = 2131362705;
        experiences = 2131362740;
        experiences_list = 2131362741;
        experiences_quantity = 2131362742;
        filter_layout = 2131362775;
        fragment_container = 2131362811;
        guide_center = 2131362850;
        guideline = 2131362856;
        hub_page_banner = 2131362880;
        hub_page_carousel = 2131362881;
        hub_page_carousel_list = 2131362882;
        hub_page_column_category = 2131362883;
        hub_page_horizontal_categories = 2131362885;
        hub_page_layout = 2131362886;
        hub_page_row_category = 2131362887;
        hub_page_toolbar = 2131362888;
        hub_page_vignettes = 2131362889;
        hub_refresher = 2131362890;
        icon = 2131362892;
        image = 2131362904;
        included_experiences_layout = 2131362912;
        indicator = 2131362913;
        info_layout = 2131362916;
        item_icon = 2131362928;
        item_text = 2131362929;
        // Assigned in pairs that match the six-field line groups declared above, each pair 6 above
        // the last: 2131362962 and 2131362963, then 2131362968 and 2131362969, and so on up to
        // line4_2.
        line1 = 2131362962;
        line1_2 = 2131362963;
        line2 = 2131362968;
        line2_2 = 2131362969;
        line3 = 2131362974;
        line3_2 = 2131362975;
        line4 = 2131362980;
        line4_2 = 2131362981;
        loading_shimmer = 2131363002;
        location_description = 2131363005;
        location_icon = 2131363006;
        locations = 2131363007;
        main_bar = 2131363022;
        main_collapsing = 2131363023;
        main_layout = 2131363024;
        map_button = 2131363029;
        overlay_box = 2131363196;
        overlay_subtitle = 2131363197;
        overlay_title = 2131363198;
        people_info = 2131363212;
        people_validity = 2131363213;
        placeholder1 = 2131363225;
        // 11 above placeholder1 (2131363225), because the ten names placeholder10 to placeholder19
        // sort between them and take the values in that range.
        placeholder2 = 2131363236;
        placeholder5 = 2131363246;
        placeholder6 = 2131363247;
        placeholder7 = 2131363248;
        placeholder8 = 2131363249;
        placeholders = 2131363251;
        product_count = 2131363303;
        product_description = 2131363304;
        product_image = 2131363307;
        product_info = 2131363308;
        product_list_load_retry = 2131363310;
        product_list_recycler = 2131363311;
        product_list_toolbar = 2131363312;
        product_name = 2131363313;
        product_title = 2131363317;
        products_vignettes = 2131363319;
        read_more_label = 2131363341;
        see_all = 2131363604;
        see_more = 2131363605;
        see_more_what_need_to_know = 2131363606;
        see_more_whats_included = 2131363607;
        shop_banner = 2131363701;
        shop_banner_gradient = 2131363702;
        shop_banner_image = 2131363703;
        shop_banner_info = 2131363704;
        shop_banner_subtitle = 2131363705;
        shop_banner_title = 2131363706;
        shop_button_banner = 2131363707;
        shop_categories = 2131363708;
        shop_categories_list = 2131363709;
        shop_categories_subtitle = 2131363710;
        shop_categories_title = 2131363711;
        shop_groups = 2131363712;
        shop_groups_list = 2131363713;
        shop_groups_subtitle = 2131363714;
        shop_groups_title = 2131363715;
        shop_layout = 2131363716;
        shop_promo_code = 2131363717;
        shop_vignettes = 2131363719;
        sort_header = 2131363745;
        sort_options_group = 2131363746;
        sort_price_asc = 2131363747;
        sort_price_desc = 2131363748;
        sort_reviews = 2131363749;
        sort_selection = 2131363752;
        sort_title = 2131363753;
        space = 2131363754;
        subtitle = 2131363798;
        thumb = 2131363870;
        thumb2 = 2131363875;
        // title is 2131363879, and the constant titleDividerNoCustom is 2131363880; renaming
        // either would move it in the name order without changing its value.
        title = 2131363879;
        toolbar = 2131363895;
        view = 2131364165;
        viewpager = 2131364187;
        viewpager_indicator = 2131364188;
        vignettes_icon = 2131364189;
        vignettes_subtitle = 2131364190;
        vignettes_title = 2131364191;
        what_need_to_know = 2131364250;
        what_need_to_know_label = 2131364251;
        whats_included = 2131364252;
        // Last assignment in the block. Once the block completes, every blank final holds its
        // value, and being final, none can be assigned again.
        whats_included_label = 2131364253;
    }
}
