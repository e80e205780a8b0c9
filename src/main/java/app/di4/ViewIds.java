/*
 * Maps each of a fixed set of names to an int, held as public static final fields on a final class
 * with no methods. Most fields get their value in the declaration. The rest are blank finals that
 * receive theirs from the static block at the end. Fields are listed in the order String.compareTo
 * gives their names, with capitals first. Once the static-block values are put back beside their
 * declarations, the values rise strictly along that same order, so no two fields share a value.
 */
package app.di4;

/**
 * Holds only static state, so callers read ViewIds.name directly. Reading a literal-initialized
 * field does not initialize this class, because javac has already copied the number into the
 * caller. Reading any blank final, such as action_close, forces initialization first. That runs
 * the static block once and fills all of the blank finals together.
 */
public final class ViewIds {
    // @formatter:off
    public static final int BOTTOM_END = 2131361796;
    /**
     * BOTTOM_START is 2131361797, one above BOTTOM_END. The capitalised names come first because
     * String.compareTo ranks upper-case letters before lower-case ones.
     */
    public static final int BOTTOM_START = 2131361797;
    public static final int NO_DEBUG = 2131361835;
    public static final int SHOW_ALL = 2131361846;
    public static final int SHOW_PATH = 2131361847;
    public static final int SHOW_PROGRESS = 2131361848;
    public static final int TOP_END = 2131361862;
    public static final int TOP_START = 2131361863;
    /**
     * accelerate, at 2131361873, is the first lower-case name. Its value is still above
     * TOP_START's 2131361863, so the rise in value carries across the change of case.
     */
    public static final int accelerate = 2131361873;
    public static final int accessibility_action_clickable_span = 2131361874;
    /**
     * The numbered series runs from _0 to _31 in string order: after _1 come _10 to _19, then _2,
     * _20 to _29, _3, _30, _31 and _4 to _9. Values follow that listing, not the suffix: _0 is
     * 2131361875, _1 is 2131361876, _10 is 2131361877 and _2 is 2131361887. So adding an index to
     * _0 does not give the matching field; 2131361875 plus 2 lands on _10.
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
     * _2 sits eleven above _1 (2131361887 against 2131361876) because the ten fields _10 to _19
     * take the values between them.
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
    /**
     * _3 is 2131361898, right after _29 at 2131361897 and just before _30 at 2131361899.
     */
    public static final int accessibility_custom_action_3 = 2131361898;
    public static final int accessibility_custom_action_30 = 2131361899;
    public static final int accessibility_custom_action_31 = 2131361900;
    /**
     * _4 through _9 take 2131361901 to 2131361906 in order, following _31 at 2131361900. Here the
     * suffix and the value rise together one for one.
     */
    public static final int accessibility_custom_action_4 = 2131361901;
    public static final int accessibility_custom_action_5 = 2131361902;
    public static final int accessibility_custom_action_6 = 2131361903;
    public static final int accessibility_custom_action_7 = 2131361904;
    public static final int accessibility_custom_action_8 = 2131361905;
    public static final int accessibility_custom_action_9 = 2131361906;
    /**
     * action0, at 2131361909, comes before action_bar because the character 0 sorts before the
     * underscore.
     */
    public static final int action0 = 2131361909;
    public static final int action_bar = 2131361910;
    public static final int action_bar_activity_content = 2131361911;
    public static final int action_bar_container = 2131361912;
    public static final int action_bar_root = 2131361913;
    public static final int action_bar_spinner = 2131361914;
    public static final int action_bar_subtitle = 2131361915;
    public static final int action_bar_title = 2131361916;
    /**
     * action_close has no initializer, so it is a blank final rather than a constant variable. Its
     * reads go through the field at run time, and using it as a case label would not compile. Its
     * value, 2131361917, is set in the static block and fits between action_bar_title at
     * 2131361916 and action_container at 2131361918.
     */
    public static final int action_close;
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
     * action_sort is 2131361932, two above action_more_options at 2131361930. No field here holds
     * 2131361931, so a lookup from value to name over this class has to allow for numbers that
     * match nothing.
     */
    public static final int action_sort = 2131361932;
    public static final int action_sort_self_redeem = 2131361933;
    public static final int action_text = 2131361934;
    public static final int actions = 2131361935;
    public static final int activity_chooser_view_content = 2131361961;
    /**
     * add jumps to 2131362058 from activity_chooser_view_content at 2131361961. The values are not
     * dense, so code must compare against named fields rather than assume a contiguous range.
     */
    public static final int add = 2131362058;
    public static final int alertTitle = 2131362070;
    public static final int aligned = 2131362073;
    public static final int animateToEnd = 2131362083;
    public static final int animateToStart = 2131362084;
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
    public static final int blocking = 2131362114;
    public static final int bottom = 2131362182;
    /**
     * The three bottom_bar_price fields are blank finals filled in the static block with
     * 2131362185, 2131362186 and 2131362187. They sit between bottom at 2131362182 and
     * bottom_to_top at 2131362201.
     */
    public static final int bottom_bar_price;
    public static final int bottom_bar_price_button;
    public static final int bottom_bar_price_button_full;
    public static final int bottom_to_top = 2131362201;
    public static final int bounce = 2131362202;
    /**
     * buttonPanel, at 2131362419, follows bounce at 2131362202, another wide step between
     * neighbouring names.
     */
    public static final int buttonPanel = 2131362419;
    public static final int cancel_action = 2131362467;
    public static final int cancel_button = 2131362468;
    public static final int center = 2131362505;
    public static final int chain = 2131362509;
    public static final int checkbox = 2131362526;
    public static final int checked = 2131362527;
    public static final int chip = 2131362529;
    /**
     * chip1, chip2 and chip3 are consecutive (2131362530 to 2131362532). Nothing in the class ties
     * a suffix to a value, though, so code that touches all three has to name each field.
     */
    public static final int chip1 = 2131362530;
    public static final int chip2 = 2131362531;
    public static final int chip3 = 2131362532;
    public static final int chip_group = 2131362533;
    public static final int chronometer = 2131362534;
    public static final int circle_center = 2131362535;
    public static final int clear_text = 2131362542;
    /**
     * click_interceptor gets 2131362543 in the static block, one above clear_text at 2131362542.
     */
    public static final int click_interceptor;
    public static final int clockwise = 2131362546;
    public static final int confirm_button = 2131362555;
    public static final int container = 2131362563;
    public static final int content = 2131362566;
    public static final int contentPanel = 2131362567;
    public static final int contiguous = 2131362568;
    public static final int coordinator = 2131362569;
    public static final int cos = 2131362570;
    /**
     * count_filter is a constant at 2131362571. Its neighbours count_left_filter and
     * count_right_filter are blank finals set to 2131362572 and 2131362573, so of the three only
     * count_filter can be a case label.
     */
    public static final int count_filter = 2131362571;
    public static final int count_left_filter;
    public static final int count_right_filter;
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
    /**
     * divider is set to 2131362672 in the static block, between disjoint at 2131362670 and
     * dragDown at 2131362677.
     */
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
    /**
     * The six empty_state fields are blank finals with gaps between them: 2131362695, 2131362697,
     * 2131362698, 2131362700, 2131362702 and 2131362704. They cannot be walked by adding one.
     */
    public static final int empty_state_action;
    public static final int empty_state_content;
    public static final int empty_state_icon;
    public static final int empty_state_message;
    public static final int empty_state_refresher;
    public static final int empty_state_space;
    /**
     * end at 2131362706 follows empty_state_space at 2131362704. endToStart precedes end_padder
     * because a capital T sorts before the underscore.
     */
    public static final int end = 2131362706;
    public static final int endToStart = 2131362707;
    public static final int end_padder = 2131362709;
    public static final int expand_activities_button = 2131362728;
    public static final int expanded_menu = 2131362733;
    public static final int fade = 2131362752;
    public static final int fill = 2131362765;
    public static final int filled = 2131362768;
    public static final int filter = 2131362769;
    public static final int fixed = 2131362784;
    public static final int flip = 2131362787;
    public static final int floating = 2131362788;
    /**
     * force_update_action through force_update_title are blank finals holding 2131362791 to
     * 2131362794 in declaration order. forever follows at 2131362795.
     */
    public static final int force_update_action;
    public static final int force_update_app_logo;
    public static final int force_update_message;
    public static final int force_update_title;
    public static final int forever = 2131362795;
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
     * guide_center, guide_end and guide_start take 2131362850 to 2131362852, but guide_top jumps
     * to 2131362855. guideline, a constant, is 2131362856.
     */
    public static final int guide_center;
    public static final int guide_end;
    public static final int guide_start;
    public static final int guide_top;
    public static final int guideline = 2131362856;
    public static final int hardware = 2131362857;
    public static final int header_title = 2131362860;
    public static final int home = 2131362866;
    public static final int honorRequest = 2131362877;
    public static final int icon = 2131362892;
    public static final int icon_filter = 2131362893;
    public static final int icon_frame = 2131362894;
    public static final int icon_group = 2131362895;
    /**
     * The four icon blank finals hold 2131362896, 2131362898, 2131362899 and 2131362900.
     * icon_group at 2131362895 and ignore at 2131362902 bracket them.
     */
    public static final int icon_left_filter;
    public static final int icon_primary;
    public static final int icon_right_filter;
    public static final int icon_secondary;
    public static final int ignore = 2131362902;
    public static final int ignoreRequest = 2131362903;
    public static final int image = 2131362904;
    public static final int info = 2131362915;
    public static final int invisible = 2131362923;
    public static final int inward = 2131362924;
    public static final int italic = 2131362926;
    public static final int item1 = 2131362927;
    public static final int item_touch_helper_previous_elevation = 2131362930;
    public static final int jumpToEnd = 2131362931;
    public static final int jumpToStart = 2131362932;
    /**
     * The four label blank finals hold 2131362934 through 2131362937 in order, right before
     * labeled at 2131362939.
     */
    public static final int label_left_filter;
    public static final int label_primary;
    public static final int label_right_filter;
    public static final int label_secondary;
    public static final int labeled = 2131362939;
    public static final int language_spinner_flag;
    public static final int language_spinner_text;
    public static final int layout = 2131362956;
    public static final int left = 2131362957;
    public static final int leftToRight = 2131362958;
    /**
     * left_filter, set to 2131362959, sits between leftToRight at 2131362958 and left_to_right at
     * 2131362960. leftToRight and left_to_right are different names with different values.
     */
    public static final int left_filter;
    public static final int left_to_right = 2131362960;
    /**
     * There is a line1 at 2131362962 and a line3 at 2131362974, but no field named line2, so a
     * name built from a suffix cannot be assumed to exist.
     */
    public static final int line1 = 2131362962;
    public static final int line3 = 2131362974;
    public static final int linear = 2131362990;
    public static final int listMode = 2131362995;
    public static final int list_item = 2131362996;
    /**
     * loading_container and loading_dots are 2131362998 and 2131362999, while
     * loading_tip_container is 2131363003. All three get their values in the static block.
     */
    public static final int loading_container;
    public static final int loading_dots;
    public static final int loading_tip_container;
    public static final int lottie_layer_name = 2131363021;
    /**
     * main_toolbar and main_toolbar_title are set to 2131363025 and 2131363026. They are distinct
     * from toolbar further down, which holds 2131363895.
     */
    public static final int main_toolbar;
    public static final int main_toolbar_title;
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
     * The nav fields are constants. nav_help is 2131363124 and nav_host_fragment_container is
     * 2131363126, so this run also skips a value.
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
    /**
     * The five offline_container fields are blank finals holding 2131363160 through 2131363164 in
     * order. They lie between off at 2131363159 and on at 2131363166.
     */
    public static final int offline_container;
    public static final int offline_container_dismiss;
    public static final int offline_container_left_image;
    public static final int offline_container_text;
    public static final int offline_container_title;
    public static final int on = 2131363166;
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
     * product_discount and product_discount_tag hold 2131363305 and 2131363306. product_price,
     * product_rating and product_reviews then jump to 2131363314 through 2131363316.
     */
    public static final int product_discount;
    public static final int product_discount_tag;
    public static final int product_price;
    public static final int product_rating;
    public static final int product_reviews;
    /**
     * progress is set to 2131363320 in the static block. progress_circular and progress_horizontal
     * are constants at 2131363322 and 2131363323.
     */
    public static final int progress;
    public static final int progress_circular = 2131363322;
    public static final int progress_horizontal = 2131363323;
    public static final int radial = 2131363338;
    public static final int radio = 2131363339;
    public static final int rectangles = 2131363345;
    public static final int recycler_view = 2131363348;
    public static final int restart = 2131363399;
    public static final int retail_homepage_sign_out = 2131363401;
    public static final int reverse = 2131363412;
    public static final int reverseSawtooth = 2131363413;
    public static final int right = 2131363418;
    public static final int rightToLeft = 2131363419;
    /**
     * right_filter gets 2131363420 in the static block, between rightToLeft at 2131363419 and
     * right_icon at 2131363421. This run of values has no gap even though it mixes both kinds of
     * field.
     */
    public static final int right_filter;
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
    public static final int seekbar = 2131363608;
    public static final int seekbar_value = 2131363609;
    public static final int select_dialog_listview = 2131363612;
    public static final int selected = 2131363616;
    public static final int selection_type = 2131363619;
    public static final int self_redeem_done = 2131363659;
    public static final int shortcut = 2131363720;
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
    public static final int switchWidget = 2131363816;
    public static final int tabMode = 2131363817;
    /**
     * The thirteen tag fields run without a gap from 2131363818 to 2131363830, each one above the
     * last.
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
    /**
     * tip_text and tip_title, set to 2131363877 and 2131363878, sit just under title at
     * 2131363879.
     */
    public static final int tip_text;
    public static final int tip_title;
    public static final int title = 2131363879;
    public static final int titleDividerNoCustom = 2131363880;
    public static final int title_template = 2131363881;
    /**
     * toolbar is a blank final at 2131363895, so it cannot be a case label even though top, right
     * after it at 2131363901, can.
     */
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
     * view_offset_helper jumps to 2131364166 from up at 2131363922.
     */
    public static final int view_offset_helper = 2131364166;
    public static final int view_tree_lifecycle_owner = 2131364184;
    public static final int view_tree_saved_state_registry_owner = 2131364185;
    public static final int view_tree_view_model_store_owner = 2131364186;
    public static final int visible = 2131364192;
    public static final int visible_removing_fragment_view_tag = 2131364193;
    /**
     * The four webview fields are blank finals holding 2131364235, 2131364237, 2131364238 and
     * 2131364239. No field holds 2131364236.
     */
    public static final int webview;
    public static final int webview_loading;
    public static final int webview_location;
    public static final int webview_map;
    public static final int welcome_video = 2131364248;
    public static final int welcome_video_overlay = 2131364249;
    public static final int withinBounds = 2131364261;
    public static final int wrap = 2131364263;
    public static final int wrap_content = 2131364264;
    /**
     * zero_corner_chip, 2131364267, is the last declaration and the highest value in the class,
     * following wrap_content at 2131364264.
     */
    public static final int zero_corner_chip = 2131364267;

    static {
        // Each assignment stores a literal. After initialization these fields behave at run time
        // like the literal-initialized ones above; only compile-time use, such as inlining and
        // case labels, differs.
        action_close = 2131361917;
        bottom_bar_price = 2131362185;
        bottom_bar_price_button = 2131362186;
        bottom_bar_price_button_full = 2131362187;
        click_interceptor = 2131362543;
        count_left_filter = 2131362572;
        count_right_filter = 2131362573;
        divider = 2131362672;
        empty_state_action = 2131362695;
        empty_state_content = 2131362697;
        empty_state_icon = 2131362698;
        empty_state_message = 2131362700;
        empty_state_refresher = 2131362702;
        empty_state_space = 2131362704;
        force_update_action = 2131362791;
        force_update_app_logo = 2131362792;
        force_update_message = 2131362793;
        force_update_title = 2131362794;
        guide_center = 2131362850;
        guide_end = 2131362851;
        guide_start = 2131362852;
        guide_top = 2131362855;
        icon_left_filter = 2131362896;
        icon_primary = 2131362898;
        icon_right_filter = 2131362899;
        icon_secondary = 2131362900;
        label_left_filter = 2131362934;
        label_primary = 2131362935;
        label_right_filter = 2131362936;
        label_secondary = 2131362937;
        language_spinner_flag = 2131362954;
        language_spinner_text = 2131362955;
        left_filter = 2131362959;
        loading_container = 2131362998;
        loading_dots = 2131362999;
        loading_tip_container = 2131363003;
        main_toolbar = 2131363025;
        main_toolbar_title = 2131363026;
        offline_container = 2131363160;
        offline_container_dismiss = 2131363161;
        offline_container_left_image = 2131363162;
        offline_container_text = 2131363163;
        offline_container_title = 2131363164;
        product_discount = 2131363305;
        product_discount_tag = 2131363306;
        product_price = 2131363314;
        product_rating = 2131363315;
        product_reviews = 2131363316;
        progress = 2131363320;
        right_filter = 2131363420;
        tip_text = 2131363877;
        tip_title = 2131363878;
        toolbar = 2131363895;
        webview = 2131364235;
        webview_loading = 2131364237;
        webview_location = 2131364238;
        // webview_map, 2131364239, is the last assignment. Once the block completes, all blank
        // finals declared above hold their values.
        webview_map = 2131364239;
    }
    // @formatter:on
}
