/*
 * Holds integer view identifiers as public static final fields of one holder class, each marked
 * @IdRes so Android lint can check that a caller passes it where a view ID is expected. Most
 * fields get their value from a constant initializer, so javac copies the number into every class
 * that reads them. Nineteen fields are blank finals that the static block at the end fills in, so
 * reads of those go through this class at run time. No methods, instance fields or mutable state
 * exist, so the only ordering that matters is the one-time class initialization.
 */
package app.resources3;

import androidx.annotation.IdRes;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one, but an instance has no state of its own. Every member is
 * static and is reached as ViewIds.name. Each field's value is visible in its own declaration or
 * in the static block below, and every value starts with the same upper 16 bits, 0x7f0a.
 */
public final class ViewIds {

    @IdRes
    public static final int BOTTOM_END = 0x7f0a0004;

    @IdRes
    public static final int BOTTOM_START = 0x7f0a0005;

    /**
     * Java field names are case-sensitive, so these upper-case names are separate fields from
     * similar lower-case ones. BOTTOM_END is 0x7f0a0004, while bottom, declared further down, is
     * 0x7f0a0186. Because both names compile, mixing them up causes no compile error, only a
     * different value at run time.
     */
    @IdRes
    public static final int NO_DEBUG = 0x7f0a002b;

    @IdRes
    public static final int SHOW_ALL = 0x7f0a0036;

    @IdRes
    public static final int SHOW_PATH = 0x7f0a0037;

    @IdRes
    public static final int SHOW_PROGRESS = 0x7f0a0038;

    @IdRes
    public static final int TOP_END = 0x7f0a0046;

    @IdRes
    public static final int TOP_START = 0x7f0a0047;

    @IdRes
    public static final int accelerate = 0x7f0a0051;

    /**
     * The accessibility_custom_action_N fields are declared in text order of their names, and
     * their values rise in that same order, not in numeric order of N. For example, _0 is
     * 0x7f0a0053, _1 is 0x7f0a0054, _10 is 0x7f0a0055 and _2 is 0x7f0a005f. Computing action N as
     * the _0 value plus N therefore picks the wrong field: 0x7f0a0053 + 2 gives 0x7f0a0055, which
     * is _10.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 0x7f0a0053;

    @IdRes
    public static final int accessibility_custom_action_1 = 0x7f0a0054;

    @IdRes
    public static final int accessibility_custom_action_10 = 0x7f0a0055;

    @IdRes
    public static final int accessibility_custom_action_11 = 0x7f0a0056;

    @IdRes
    public static final int accessibility_custom_action_12 = 0x7f0a0057;

    @IdRes
    public static final int accessibility_custom_action_13 = 0x7f0a0058;

    @IdRes
    public static final int accessibility_custom_action_14 = 0x7f0a0059;

    @IdRes
    public static final int accessibility_custom_action_15 = 0x7f0a005a;

    @IdRes
    public static final int accessibility_custom_action_16 = 0x7f0a005b;

    @IdRes
    public static final int accessibility_custom_action_17 = 0x7f0a005c;

    @IdRes
    public static final int accessibility_custom_action_18 = 0x7f0a005d;

    @IdRes
    public static final int accessibility_custom_action_19 = 0x7f0a005e;

    /**
     * The _2 value 0x7f0a005f comes straight after _19 at 0x7f0a005e. It does not follow _1 at
     * 0x7f0a0054, which again shows that the number sequence follows name text order.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 0x7f0a005f;

    @IdRes
    public static final int accessibility_custom_action_20 = 0x7f0a0060;

    @IdRes
    public static final int accessibility_custom_action_21 = 0x7f0a0061;

    @IdRes
    public static final int accessibility_custom_action_22 = 0x7f0a0062;

    @IdRes
    public static final int accessibility_custom_action_23 = 0x7f0a0063;

    @IdRes
    public static final int accessibility_custom_action_24 = 0x7f0a0064;

    @IdRes
    public static final int accessibility_custom_action_25 = 0x7f0a0065;

    @IdRes
    public static final int accessibility_custom_action_26 = 0x7f0a0066;

    @IdRes
    public static final int accessibility_custom_action_27 = 0x7f0a0067;

    @IdRes
    public static final int accessibility_custom_action_28 = 0x7f0a0068;

    @IdRes
    public static final int accessibility_custom_action_29 = 0x7f0a0069;

    @IdRes
    public static final int accessibility_custom_action_3 = 0x7f0a006a;

    @IdRes
    public static final int accessibility_custom_action_30 = 0x7f0a006b;

    @IdRes
    public static final int accessibility_custom_action_31 = 0x7f0a006c;

    @IdRes
    public static final int accessibility_custom_action_4 = 0x7f0a006d;

    @IdRes
    public static final int accessibility_custom_action_5 = 0x7f0a006e;

    @IdRes
    public static final int accessibility_custom_action_6 = 0x7f0a006f;

    @IdRes
    public static final int accessibility_custom_action_7 = 0x7f0a0070;

    @IdRes
    public static final int accessibility_custom_action_8 = 0x7f0a0071;

    @IdRes
    public static final int accessibility_custom_action_9 = 0x7f0a0072;

    /**
     * This field is declared after the custom action fields, but its value, 0x7f0a0052, is one
     * below accessibility_custom_action_0. Java gives textual field order no meaning for
     * constants, so moving declarations around never changes a value or how it is read.
     */
    @IdRes
    public static final int accessibility_action_clickable_span = 0x7f0a0052;

    @IdRes
    public static final int action0 = 0x7f0a0075;

    @IdRes
    public static final int action_bar = 0x7f0a0076;

    @IdRes
    public static final int action_bar_activity_content = 0x7f0a0077;

    @IdRes
    public static final int action_bar_container = 0x7f0a0078;

    @IdRes
    public static final int action_bar_root = 0x7f0a0079;

    @IdRes
    public static final int action_bar_spinner = 0x7f0a007a;

    @IdRes
    public static final int action_bar_subtitle = 0x7f0a007b;

    @IdRes
    public static final int action_bar_title = 0x7f0a007c;

    /**
     * action_close has no initializer, so it is a blank final. Java requires the static block to
     * assign it exactly once. Deleting its assignment or adding a second one is a compile error.
     * Its value, 0x7f0a007d, falls between action_bar_title at 0x7f0a007c and action_container at
     * 0x7f0a007e.
     */
    @IdRes
    public static final int action_close;

    @IdRes
    public static final int action_container = 0x7f0a007e;

    @IdRes
    public static final int action_context_bar = 0x7f0a007f;

    @IdRes
    public static final int action_divider = 0x7f0a0080;

    @IdRes
    public static final int action_favourite_activity_details = 0x7f0a0081;

    @IdRes
    public static final int action_favourites_box_details_options_menu = 0x7f0a0082;

    @IdRes
    public static final int action_favourites_box_details_sort_menu = 0x7f0a0083;

    @IdRes
    public static final int action_image = 0x7f0a0084;

    @IdRes
    public static final int action_menu_divider = 0x7f0a0085;

    @IdRes
    public static final int action_menu_presenter = 0x7f0a0086;

    @IdRes
    public static final int action_mode_bar = 0x7f0a0087;

    @IdRes
    public static final int action_mode_bar_stub = 0x7f0a0088;

    @IdRes
    public static final int action_mode_close_button = 0x7f0a0089;

    @IdRes
    public static final int action_more_options = 0x7f0a008a;

    @IdRes
    public static final int action_sort = 0x7f0a008c;

    @IdRes
    public static final int action_sort_self_redeem = 0x7f0a008d;

    @IdRes
    public static final int action_text = 0x7f0a008e;

    @IdRes
    public static final int actions = 0x7f0a008f;

    @IdRes
    public static final int activity_chooser_view_content = 0x7f0a00a9;

    @IdRes
    public static final int add = 0x7f0a010a;

    @IdRes
    public static final int alertTitle = 0x7f0a0116;

    @IdRes
    public static final int aligned = 0x7f0a0119;

    @IdRes
    public static final int animateToEnd = 0x7f0a0123;

    @IdRes
    public static final int animateToStart = 0x7f0a0124;

    @IdRes
    public static final int arc = 0x7f0a0129;

    /**
     * apply_button is not a constant variable. When another class first reads it, the JVM
     * initializes ViewIds and runs the static block before returning 0x7f0a0128. In contrast,
     * reading a field such as asConfigured is inlined by javac and does not initialize ViewIds.
     */
    @IdRes
    public static final int apply_button;

    @IdRes
    public static final int asConfigured = 0x7f0a012b;

    @IdRes
    public static final int async = 0x7f0a012c;

    @IdRes
    public static final int auto = 0x7f0a012d;

    @IdRes
    public static final int autoComplete = 0x7f0a012e;

    @IdRes
    public static final int autoCompleteToEnd = 0x7f0a012f;

    @IdRes
    public static final int autoCompleteToStart = 0x7f0a0130;

    @IdRes
    public static final int automatic = 0x7f0a0131;

    @IdRes
    public static final int barrier = 0x7f0a0135;

    @IdRes
    public static final int baseline = 0x7f0a0137;

    @IdRes
    public static final int bottom = 0x7f0a0186;

    @IdRes
    public static final int bottom_to_top = 0x7f0a0199;

    @IdRes
    public static final int bounce = 0x7f0a019a;

    /**
     * bottomBar cannot appear as a switch case label. For example, case ViewIds.bottomBar: fails
     * with a "constant expression required" error, because its value is assigned in the static
     * block. Code that branches on it must compare with if/else instead. Its value, 0x7f0a0187, is
     * one above bottom at 0x7f0a0186.
     */
    @IdRes
    public static final int bottomBar;

    @IdRes
    public static final int bottom_bar_price = 0x7f0a0189;

    @IdRes
    public static final int bottom_bar_price_button = 0x7f0a018a;

    @IdRes
    public static final int bottom_bar_price_button_full = 0x7f0a018b;

    /**
     * Declaration order here does not follow value order. buttonPanel at 0x7f0a0273 comes before
     * blocking at 0x7f0a0142. Any tool or test that expects fields in ascending numeric order
     * would misread this class.
     */
    @IdRes
    public static final int buttonPanel = 0x7f0a0273;

    @IdRes
    public static final int blocking = 0x7f0a0142;

    @IdRes
    public static final int cancel_action = 0x7f0a02a3;

    @IdRes
    public static final int cancel_button = 0x7f0a02a4;

    @IdRes
    public static final int center = 0x7f0a02c9;

    @IdRes
    public static final int chain = 0x7f0a02cd;

    @IdRes
    public static final int checkbox = 0x7f0a02de;

    @IdRes
    public static final int checked = 0x7f0a02df;

    @IdRes
    public static final int chip = 0x7f0a02e1;

    @IdRes
    public static final int chip1 = 0x7f0a02e2;

    @IdRes
    public static final int chip2 = 0x7f0a02e3;

    @IdRes
    public static final int chip3 = 0x7f0a02e4;

    @IdRes
    public static final int chip_group = 0x7f0a02e5;

    @IdRes
    public static final int chronometer = 0x7f0a02e6;

    @IdRes
    public static final int circle_center = 0x7f0a02e7;

    /**
     * Because clear_all is read with a field access at run time rather than inlined, a new value
     * assigned in the static block reaches callers without recompiling them. That is the reverse
     * of constant fields such as clear_text at 0x7f0a02ee.
     */
    @IdRes
    public static final int clear_all;

    @IdRes
    public static final int clear_text = 0x7f0a02ee;

    @IdRes
    public static final int click_interceptor = 0x7f0a02ef;

    @IdRes
    public static final int clockwise = 0x7f0a02f2;

    @IdRes
    public static final int column = 0x7f0a02f8;

    @IdRes
    public static final int column_reverse = 0x7f0a02f9;

    @IdRes
    public static final int confirm_button = 0x7f0a02fb;

    @IdRes
    public static final int coordinator = 0x7f0a0309;

    @IdRes
    public static final int container = 0x7f0a0303;

    @IdRes
    public static final int content = 0x7f0a0306;

    @IdRes
    public static final int contentPanel = 0x7f0a0307;

    @IdRes
    public static final int contiguous = 0x7f0a0308;

    @IdRes
    public static final int cos = 0x7f0a030a;

    @IdRes
    public static final int count_filter = 0x7f0a030b;

    @IdRes
    public static final int count_left_filter = 0x7f0a030c;

    @IdRes
    public static final int count_right_filter = 0x7f0a030d;

    @IdRes
    public static final int counterclockwise = 0x7f0a030e;

    @IdRes
    public static final int custom = 0x7f0a0319;

    @IdRes
    public static final int customPanel = 0x7f0a031a;

    /**
     * custom_toolbar, at 0x7f0a031c, is another blank final. Like the others, its value is known
     * only after ViewIds is initialized, so it cannot be used in an annotation argument.
     */
    @IdRes
    public static final int custom_toolbar;

    @IdRes
    public static final int cut = 0x7f0a0341;

    @IdRes
    public static final int date_picker_actions = 0x7f0a034e;

    @IdRes
    public static final int decelerate = 0x7f0a0350;

    @IdRes
    public static final int decelerateAndComplete = 0x7f0a0351;

    @IdRes
    public static final int decor_content_parent = 0x7f0a0352;

    @IdRes
    public static final int default_activity_button = 0x7f0a0353;

    @IdRes
    public static final int deltaRelative = 0x7f0a0355;

    @IdRes
    public static final int design_bottom_sheet = 0x7f0a0359;

    @IdRes
    public static final int design_menu_item_action_area = 0x7f0a035a;

    @IdRes
    public static final int design_menu_item_action_area_stub = 0x7f0a035b;

    @IdRes
    public static final int design_menu_item_text = 0x7f0a035c;

    @IdRes
    public static final int design_navigation_view = 0x7f0a035d;

    @IdRes
    public static final int disjoint = 0x7f0a036e;

    /**
     * divider (0x7f0a0370) and group_divider (0x7f0a041f) are unrelated fields with different
     * values. A view looked up by one is not found by the other.
     */
    @IdRes
    public static final int divider;

    @IdRes
    public static final int dragDown = 0x7f0a0375;

    @IdRes
    public static final int dragEnd = 0x7f0a0376;

    @IdRes
    public static final int dragLeft = 0x7f0a0377;

    @IdRes
    public static final int dragRight = 0x7f0a0378;

    @IdRes
    public static final int dragStart = 0x7f0a0379;

    @IdRes
    public static final int dragUp = 0x7f0a037a;

    @IdRes
    public static final int dropdown_menu = 0x7f0a037c;

    @IdRes
    public static final int easeIn = 0x7f0a037d;

    @IdRes
    public static final int easeInOut = 0x7f0a037e;

    @IdRes
    public static final int easeOut = 0x7f0a037f;

    @IdRes
    public static final int edit_query = 0x7f0a0382;

    @IdRes
    public static final int elastic = 0x7f0a0383;

    @IdRes
    public static final int empty_state_action = 0x7f0a0387;

    @IdRes
    public static final int empty_state_content = 0x7f0a0389;

    @IdRes
    public static final int empty_state_icon = 0x7f0a038a;

    @IdRes
    public static final int empty_state_message = 0x7f0a038c;

    @IdRes
    public static final int empty_state_refresher = 0x7f0a038e;

    @IdRes
    public static final int empty_state_space = 0x7f0a0390;

    @IdRes
    public static final int end = 0x7f0a0392;

    @IdRes
    public static final int endToStart = 0x7f0a0393;

    @IdRes
    public static final int end_padder = 0x7f0a0395;

    @IdRes
    public static final int expand_activities_button = 0x7f0a03a8;

    @IdRes
    public static final int expanded_menu = 0x7f0a03ad;

    @IdRes
    public static final int fade = 0x7f0a03c0;

    @IdRes
    public static final int fill = 0x7f0a03cd;

    @IdRes
    public static final int filled = 0x7f0a03d0;

    @IdRes
    public static final int filter = 0x7f0a03d1;

    @IdRes
    public static final int fixed = 0x7f0a03e0;

    /**
     * The ten filter_ fields from here on are blank finals assigned in the static block. Their
     * values run from 0x7f0a03d2 to 0x7f0a03dc but skip 0x7f0a03d7: filter_label is 0x7f0a03d6 and
     * filter_other_list is 0x7f0a03d8. No field in this class holds 0x7f0a03d7, so looping over
     * that range would visit a number with no name here.
     */
    @IdRes
    public static final int filter_arrow;

    @IdRes
    public static final int filter_check;

    @IdRes
    public static final int filter_close_indicator;

    @IdRes
    public static final int filter_common_list;

    @IdRes
    public static final int filter_label;

    @IdRes
    public static final int filter_other_list;

    @IdRes
    public static final int filter_section;

    @IdRes
    public static final int filter_selected_count;

    @IdRes
    public static final int filter_selected_description;

    @IdRes
    public static final int filter_title;

    /**
     * flex_end, at 0x7f0a03e1, is declared before flip and floating, while flex_start, at
     * 0x7f0a03e2, is declared after them. The two values are still adjacent, which shows that
     * where a field is declared has no effect on its number.
     */
    @IdRes
    public static final int flex_end = 0x7f0a03e1;

    @IdRes
    public static final int flip = 0x7f0a03e3;

    @IdRes
    public static final int floating = 0x7f0a03e4;

    @IdRes
    public static final int flex_start = 0x7f0a03e2;

    @IdRes
    public static final int force_update_action = 0x7f0a03e7;

    @IdRes
    public static final int force_update_app_logo = 0x7f0a03e8;

    @IdRes
    public static final int force_update_message = 0x7f0a03e9;

    @IdRes
    public static final int force_update_title = 0x7f0a03ea;

    @IdRes
    public static final int forever = 0x7f0a03eb;

    @IdRes
    public static final int fragment_container_view_tag = 0x7f0a03fd;

    @IdRes
    public static final int ghost_view = 0x7f0a0406;

    @IdRes
    public static final int ghost_view_holder = 0x7f0a0407;

    /**
     * glide_custom_view_target_tag, at 0x7f0a040c, is declared ahead of the four
     * give_us_a_review_landmine fields, even though their values, 0x7f0a0408 to 0x7f0a040b, are
     * all lower.
     */
    @IdRes
    public static final int glide_custom_view_target_tag = 0x7f0a040c;

    @IdRes
    public static final int give_us_a_review_landmine_button = 0x7f0a0408;

    @IdRes
    public static final int give_us_a_review_landmine_main_layout = 0x7f0a0409;

    @IdRes
    public static final int give_us_a_review_landmine_text_1 = 0x7f0a040a;

    @IdRes
    public static final int give_us_a_review_landmine_text_2 = 0x7f0a040b;

    @IdRes
    public static final int gone = 0x7f0a0412;

    @IdRes
    public static final int group_divider = 0x7f0a041f;

    @IdRes
    public static final int guide_center = 0x7f0a0422;

    @IdRes
    public static final int guide_end = 0x7f0a0423;

    @IdRes
    public static final int guide_start = 0x7f0a0424;

    @IdRes
    public static final int guide_top = 0x7f0a0427;

    /**
     * guideline is the one blank final among the guide fields. Its value, 0x7f0a0428, is assigned
     * later and sits just above guide_top at 0x7f0a0427. So guide_top can be a case label but
     * guideline cannot.
     */
    @IdRes
    public static final int guideline;

    @IdRes
    public static final int hardware = 0x7f0a0429;

    /**
     * honorRequest, at 0x7f0a043d, is declared before header_title at 0x7f0a042c and home at
     * 0x7f0a0432, again out of numeric order.
     */
    @IdRes
    public static final int honorRequest = 0x7f0a043d;

    @IdRes
    public static final int header_title = 0x7f0a042c;

    @IdRes
    public static final int home = 0x7f0a0432;

    @IdRes
    public static final int icon = 0x7f0a044c;

    @IdRes
    public static final int icon_filter = 0x7f0a044d;

    @IdRes
    public static final int icon_frame = 0x7f0a044e;

    @IdRes
    public static final int icon_group = 0x7f0a044f;

    @IdRes
    public static final int icon_left_filter = 0x7f0a0450;

    @IdRes
    public static final int icon_primary = 0x7f0a0452;

    @IdRes
    public static final int icon_right_filter = 0x7f0a0453;

    @IdRes
    public static final int icon_secondary = 0x7f0a0454;

    @IdRes
    public static final int ignore = 0x7f0a0456;

    @IdRes
    public static final int ignoreRequest = 0x7f0a0457;

    @IdRes
    public static final int image = 0x7f0a0458;

    @IdRes
    public static final int info = 0x7f0a0463;

    @IdRes
    public static final int invisible = 0x7f0a046b;

    @IdRes
    public static final int inward = 0x7f0a046c;

    @IdRes
    public static final int italic = 0x7f0a046e;

    @IdRes
    public static final int item1 = 0x7f0a046f;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 0x7f0a0472;

    @IdRes
    public static final int jumpToEnd = 0x7f0a0473;

    @IdRes
    public static final int jumpToStart = 0x7f0a0474;

    @IdRes
    public static final int label_left_filter = 0x7f0a0476;

    @IdRes
    public static final int label_primary = 0x7f0a0477;

    @IdRes
    public static final int label_right_filter = 0x7f0a0478;

    @IdRes
    public static final int label_secondary = 0x7f0a0479;

    @IdRes
    public static final int labeled = 0x7f0a047b;

    @IdRes
    public static final int language_spinner_flag = 0x7f0a048a;

    @IdRes
    public static final int language_spinner_text = 0x7f0a048b;

    @IdRes
    public static final int layout = 0x7f0a048c;

    @IdRes
    public static final int left = 0x7f0a048d;

    @IdRes
    public static final int leftToRight = 0x7f0a048e;

    @IdRes
    public static final int left_filter = 0x7f0a048f;

    @IdRes
    public static final int left_to_right = 0x7f0a0490;

    /**
     * line1 is 0x7f0a0492 and line3 is 0x7f0a049e. No field named line2 exists in this class, so
     * numbers between those two have no name here.
     */
    @IdRes
    public static final int line1 = 0x7f0a0492;

    @IdRes
    public static final int line3 = 0x7f0a049e;

    @IdRes
    public static final int linear = 0x7f0a04ae;

    @IdRes
    public static final int listMode = 0x7f0a04b3;

    @IdRes
    public static final int list_item = 0x7f0a04b4;

    @IdRes
    public static final int loading_container = 0x7f0a04b6;

    @IdRes
    public static final int loading_dots = 0x7f0a04b7;

    @IdRes
    public static final int loading_tip_container = 0x7f0a04bb;

    @IdRes
    public static final int lottie_layer_name = 0x7f0a04cd;

    @IdRes
    public static final int main_toolbar = 0x7f0a04d1;

    @IdRes
    public static final int main_toolbar_title = 0x7f0a04d2;

    @IdRes
    public static final int masked = 0x7f0a04e6;

    @IdRes
    public static final int material_clock_display = 0x7f0a04ea;

    @IdRes
    public static final int material_clock_face = 0x7f0a04eb;

    @IdRes
    public static final int material_clock_hand = 0x7f0a04ec;

    @IdRes
    public static final int material_clock_period_am_button = 0x7f0a04ed;

    @IdRes
    public static final int material_clock_period_pm_button = 0x7f0a04ee;

    @IdRes
    public static final int material_clock_period_toggle = 0x7f0a04ef;

    @IdRes
    public static final int material_hour_text_input = 0x7f0a04f0;

    @IdRes
    public static final int material_hour_tv = 0x7f0a04f1;

    @IdRes
    public static final int material_label = 0x7f0a04f2;

    @IdRes
    public static final int material_minute_text_input = 0x7f0a04f3;

    @IdRes
    public static final int material_minute_tv = 0x7f0a04f4;

    @IdRes
    public static final int material_textinput_timepicker = 0x7f0a04f5;

    @IdRes
    public static final int material_timepicker_cancel_button = 0x7f0a04f6;

    @IdRes
    public static final int material_timepicker_container = 0x7f0a04f7;

    @IdRes
    public static final int material_timepicker_edit_text = 0x7f0a04f8;

    @IdRes
    public static final int material_timepicker_mode_button = 0x7f0a04f9;

    @IdRes
    public static final int material_timepicker_ok_button = 0x7f0a04fa;

    @IdRes
    public static final int material_timepicker_view = 0x7f0a04fb;

    @IdRes
    public static final int material_value_index = 0x7f0a04fc;

    @IdRes
    public static final int media_actions = 0x7f0a04fd;

    @IdRes
    public static final int message = 0x7f0a04ff;

    @IdRes
    public static final int middle = 0x7f0a0500;

    @IdRes
    public static final int mini = 0x7f0a0501;

    @IdRes
    public static final int month_grid = 0x7f0a0503;

    @IdRes
    public static final int month_navigation_bar = 0x7f0a0504;

    @IdRes
    public static final int month_navigation_fragment_toggle = 0x7f0a0505;

    @IdRes
    public static final int month_navigation_next = 0x7f0a0506;

    @IdRes
    public static final int month_navigation_previous = 0x7f0a0507;

    @IdRes
    public static final int month_title = 0x7f0a0508;

    @IdRes
    public static final int more_option_view_container = 0x7f0a050b;

    @IdRes
    public static final int more_option_view_ic = 0x7f0a050c;

    @IdRes
    public static final int motion_base = 0x7f0a050d;

    @IdRes
    public static final int mtrl_anchor_parent = 0x7f0a050e;

    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a050f;

    @IdRes
    public static final int mtrl_calendar_days_of_week = 0x7f0a0510;

    @IdRes
    public static final int mtrl_calendar_frame = 0x7f0a0511;

    @IdRes
    public static final int mtrl_calendar_main_pane = 0x7f0a0512;

    @IdRes
    public static final int mtrl_calendar_months = 0x7f0a0513;

    @IdRes
    public static final int mtrl_calendar_selection_frame = 0x7f0a0514;

    @IdRes
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0515;

    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0516;

    @IdRes
    public static final int mtrl_card_checked_layer_id = 0x7f0a0517;

    @IdRes
    public static final int mtrl_child_content_container = 0x7f0a0518;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0519;

    @IdRes
    public static final int mtrl_motion_snapshot_view = 0x7f0a051a;

    @IdRes
    public static final int mtrl_picker_fullscreen = 0x7f0a051b;

    @IdRes
    public static final int mtrl_picker_header = 0x7f0a051c;

    @IdRes
    public static final int mtrl_picker_header_selection_text = 0x7f0a051d;

    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a051e;

    @IdRes
    public static final int mtrl_picker_header_toggle = 0x7f0a051f;

    @IdRes
    public static final int mtrl_picker_text_input_date = 0x7f0a0520;

    @IdRes
    public static final int mtrl_picker_text_input_range_end = 0x7f0a0521;

    @IdRes
    public static final int mtrl_picker_text_input_range_start = 0x7f0a0522;

    @IdRes
    public static final int mtrl_picker_title_text = 0x7f0a0523;

    @IdRes
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a0524;

    @IdRes
    public static final int multiply = 0x7f0a0525;

    @IdRes
    public static final int nav_buy = 0x7f0a0532;

    @IdRes
    public static final int nav_controller_view_tag = 0x7f0a0533;

    @IdRes
    public static final int nav_help = 0x7f0a0534;

    @IdRes
    public static final int nav_host_fragment_container = 0x7f0a0536;

    @IdRes
    public static final int nav_logout = 0x7f0a0537;

    @IdRes
    public static final int nav_my_boxes = 0x7f0a0538;

    @IdRes
    public static final int nav_register_box = 0x7f0a0539;

    @IdRes
    public static final int nav_settings = 0x7f0a053a;

    @IdRes
    public static final int navigation_bar_item_icon_view = 0x7f0a053b;

    @IdRes
    public static final int navigation_bar_item_labels_group = 0x7f0a053c;

    @IdRes
    public static final int navigation_bar_item_large_label_view = 0x7f0a053d;

    @IdRes
    public static final int navigation_bar_item_small_label_view = 0x7f0a053e;

    @IdRes
    public static final int navigation_header_container = 0x7f0a053f;

    @IdRes
    public static final int none = 0x7f0a0551;

    @IdRes
    public static final int normal = 0x7f0a0552;

    @IdRes
    public static final int notification_background = 0x7f0a0553;

    @IdRes
    public static final int notification_main_column = 0x7f0a0554;

    @IdRes
    public static final int notification_main_column_container = 0x7f0a0555;

    @IdRes
    public static final int nowrap = 0x7f0a0556;

    @IdRes
    public static final int off = 0x7f0a0557;

    @IdRes
    public static final int offline_container = 0x7f0a0558;

    @IdRes
    public static final int offline_container_dismiss = 0x7f0a0559;

    @IdRes
    public static final int offline_container_left_image = 0x7f0a055a;

    @IdRes
    public static final int offline_container_text = 0x7f0a055b;

    @IdRes
    public static final int offline_container_title = 0x7f0a055c;

    @IdRes
    public static final int on = 0x7f0a055e;

    @IdRes
    public static final int outline = 0x7f0a0573;

    @IdRes
    public static final int outward = 0x7f0a0574;

    @IdRes
    public static final int packed = 0x7f0a057f;

    @IdRes
    public static final int parallax = 0x7f0a0580;

    /**
     * Every value in this class is below 0x80000000, so each one is a positive int. Signed
     * comparison, sorting and Integer.compare order them the same way an unsigned reading would.
     */
    @IdRes
    public static final int parent = 0x7f0a0581;

    @IdRes
    public static final int parentPanel = 0x7f0a0582;

    @IdRes
    public static final int parentRelative = 0x7f0a0583;

    @IdRes
    public static final int parent_matrix = 0x7f0a0584;

    @IdRes
    public static final int password_toggle = 0x7f0a0585;

    @IdRes
    public static final int path = 0x7f0a0586;

    @IdRes
    public static final int pathRelative = 0x7f0a0587;

    @IdRes
    public static final int percent = 0x7f0a058e;

    @IdRes
    public static final int pin = 0x7f0a058f;

    @IdRes
    public static final int position = 0x7f0a05ca;

    @IdRes
    public static final int postLayout = 0x7f0a05cb;

    @IdRes
    public static final int product_discount = 0x7f0a05e9;

    @IdRes
    public static final int product_discount_tag = 0x7f0a05ea;

    @IdRes
    public static final int product_price = 0x7f0a05f2;

    @IdRes
    public static final int product_rating = 0x7f0a05f3;

    @IdRes
    public static final int product_reviews = 0x7f0a05f4;

    @IdRes
    public static final int progress = 0x7f0a05f8;

    @IdRes
    public static final int progress_circular = 0x7f0a05fa;

    @IdRes
    public static final int progress_horizontal = 0x7f0a05fb;

    @IdRes
    public static final int radial = 0x7f0a060a;

    @IdRes
    public static final int radio = 0x7f0a060b;

    @IdRes
    public static final int rectangles = 0x7f0a0611;

    /**
     * retail_homepage_sign_out, at 0x7f0a0649, is declared before recycler_view at 0x7f0a0614 and
     * restart at 0x7f0a0647.
     */
    @IdRes
    public static final int retail_homepage_sign_out = 0x7f0a0649;

    @IdRes
    public static final int recycler_view = 0x7f0a0614;

    @IdRes
    public static final int restart = 0x7f0a0647;

    @IdRes
    public static final int reverse = 0x7f0a0654;

    @IdRes
    public static final int reverseSawtooth = 0x7f0a0655;

    @IdRes
    public static final int right = 0x7f0a065a;

    @IdRes
    public static final int rightToLeft = 0x7f0a065b;

    @IdRes
    public static final int right_filter = 0x7f0a065c;

    @IdRes
    public static final int right_icon = 0x7f0a065d;

    @IdRes
    public static final int right_side = 0x7f0a065e;

    @IdRes
    public static final int right_to_left = 0x7f0a065f;

    @IdRes
    public static final int rounded = 0x7f0a0665;

    @IdRes
    public static final int row = 0x7f0a0666;

    @IdRes
    public static final int row_index_key = 0x7f0a0667;

    @IdRes
    public static final int row_reverse = 0x7f0a0668;

    @IdRes
    public static final int save_non_transition_alpha = 0x7f0a06d0;

    @IdRes
    public static final int save_overlay_view = 0x7f0a06d1;

    @IdRes
    public static final int sawtooth = 0x7f0a06d2;

    @IdRes
    public static final int scale = 0x7f0a06d3;

    @IdRes
    public static final int screen = 0x7f0a06f7;

    @IdRes
    public static final int scrollIndicatorDown = 0x7f0a06f9;

    @IdRes
    public static final int scrollIndicatorUp = 0x7f0a06fa;

    @IdRes
    public static final int scrollView = 0x7f0a06fb;

    @IdRes
    public static final int scrollable = 0x7f0a06fd;

    @IdRes
    public static final int search_badge = 0x7f0a06ff;

    @IdRes
    public static final int search_bar = 0x7f0a0700;

    @IdRes
    public static final int search_button = 0x7f0a0701;

    @IdRes
    public static final int search_close_btn = 0x7f0a0704;

    @IdRes
    public static final int search_edit_frame = 0x7f0a0708;

    @IdRes
    public static final int search_go_btn = 0x7f0a0709;

    @IdRes
    public static final int search_mag_icon = 0x7f0a070b;

    @IdRes
    public static final int search_plate = 0x7f0a070c;

    @IdRes
    public static final int search_src_text = 0x7f0a070f;

    @IdRes
    public static final int search_voice_btn = 0x7f0a0712;

    @IdRes
    public static final int seekbar = 0x7f0a0718;

    @IdRes
    public static final int seekbar_value = 0x7f0a0719;

    @IdRes
    public static final int select_dialog_listview = 0x7f0a071c;

    @IdRes
    public static final int selected = 0x7f0a0720;

    @IdRes
    public static final int selection_type = 0x7f0a0723;

    @IdRes
    public static final int self_redeem_done = 0x7f0a074b;

    @IdRes
    public static final int shortcut = 0x7f0a0788;

    @IdRes
    public static final int sin = 0x7f0a078f;

    @IdRes
    public static final int slide = 0x7f0a0791;

    @IdRes
    public static final int sliding_pane_detail_container = 0x7f0a0792;

    @IdRes
    public static final int sliding_pane_layout = 0x7f0a0793;

    @IdRes
    public static final int sliding_pane_list_container = 0x7f0a0794;

    @IdRes
    public static final int snackbar_action = 0x7f0a0795;

    @IdRes
    public static final int snackbar_text = 0x7f0a079d;

    @IdRes
    public static final int software = 0x7f0a07a0;

    @IdRes
    public static final int space_around = 0x7f0a07ab;

    @IdRes
    public static final int space_between = 0x7f0a07ac;

    @IdRes
    public static final int space_evenly = 0x7f0a07ad;

    @IdRes
    public static final int spacer = 0x7f0a07ae;

    @IdRes
    public static final int special_effects_controller_view_tag = 0x7f0a07af;

    @IdRes
    public static final int spinner = 0x7f0a07b0;

    /**
     * split_action_bar, at 0x7f0a07b4, is declared before spline, whose value, 0x7f0a07b3, is
     * lower.
     */
    @IdRes
    public static final int split_action_bar = 0x7f0a07b4;

    @IdRes
    public static final int spline = 0x7f0a07b3;

    @IdRes
    public static final int spread = 0x7f0a07b5;

    @IdRes
    public static final int spread_inside = 0x7f0a07b6;

    @IdRes
    public static final int square = 0x7f0a07b7;

    @IdRes
    public static final int src_atop = 0x7f0a07b8;

    @IdRes
    public static final int src_in = 0x7f0a07b9;

    @IdRes
    public static final int src_over = 0x7f0a07ba;

    @IdRes
    public static final int standard = 0x7f0a07bb;

    @IdRes
    public static final int start = 0x7f0a07bc;

    @IdRes
    public static final int startHorizontal = 0x7f0a07bd;

    @IdRes
    public static final int startToEnd = 0x7f0a07be;

    @IdRes
    public static final int startVertical = 0x7f0a07bf;

    @IdRes
    public static final int staticLayout = 0x7f0a07c4;

    @IdRes
    public static final int staticPostLayout = 0x7f0a07c5;

    @IdRes
    public static final int status_bar_latest_event_content = 0x7f0a07c6;

    @IdRes
    public static final int stop = 0x7f0a07c9;

    @IdRes
    public static final int stretch = 0x7f0a07ca;

    @IdRes
    public static final int submenuarrow = 0x7f0a07d4;

    @IdRes
    public static final int submit_area = 0x7f0a07d5;

    @IdRes
    public static final int switchWidget = 0x7f0a07e8;

    @IdRes
    public static final int tabMode = 0x7f0a07e9;

    @IdRes
    public static final int tag_accessibility_actions = 0x7f0a07ea;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 0x7f0a07eb;

    @IdRes
    public static final int tag_accessibility_heading = 0x7f0a07ec;

    @IdRes
    public static final int tag_accessibility_pane_title = 0x7f0a07ed;

    @IdRes
    public static final int tag_on_apply_window_listener = 0x7f0a07ee;

    @IdRes
    public static final int tag_on_receive_content_listener = 0x7f0a07ef;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 0x7f0a07f0;

    @IdRes
    public static final int tag_screen_reader_focusable = 0x7f0a07f1;

    @IdRes
    public static final int tag_state_description = 0x7f0a07f2;

    @IdRes
    public static final int tag_transition_group = 0x7f0a07f3;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 0x7f0a07f4;

    @IdRes
    public static final int tag_unhandled_key_listeners = 0x7f0a07f5;

    @IdRes
    public static final int tag_window_insets_animation_callback = 0x7f0a07f6;

    @IdRes
    public static final int test_checkbox_android_button_tint = 0x7f0a07fa;

    @IdRes
    public static final int test_checkbox_app_button_tint = 0x7f0a07fb;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 0x7f0a07fc;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 0x7f0a07fd;

    @IdRes
    public static final int textinput_counter = 0x7f0a0817;

    @IdRes
    public static final int textinput_error = 0x7f0a0818;

    @IdRes
    public static final int textinput_helper_text = 0x7f0a0819;

    @IdRes
    public static final int textinput_placeholder = 0x7f0a081a;

    @IdRes
    public static final int textinput_prefix_text = 0x7f0a081b;

    @IdRes
    public static final int textinput_suffix_text = 0x7f0a081c;

    /**
     * text (0x7f0a07fe) and text2 (0x7f0a0800) are declared after the textinput_ fields, whose
     * values are higher, from 0x7f0a0817 on. No field holds 0x7f0a07ff, which lies between text
     * and text2.
     */
    @IdRes
    public static final int text = 0x7f0a07fe;

    @IdRes
    public static final int text2 = 0x7f0a0800;

    @IdRes
    public static final int textSpacerNoButtons = 0x7f0a0802;

    @IdRes
    public static final int textSpacerNoTitle = 0x7f0a0803;

    @IdRes
    public static final int text_filter = 0x7f0a0810;

    @IdRes
    public static final int text_input_end_icon = 0x7f0a0813;

    @IdRes
    public static final int text_input_error_icon = 0x7f0a0814;

    @IdRes
    public static final int text_input_start_icon = 0x7f0a0816;

    @IdRes
    public static final int time = 0x7f0a0824;

    @IdRes
    public static final int tip_text = 0x7f0a0825;

    @IdRes
    public static final int tip_title = 0x7f0a0826;

    @IdRes
    public static final int title = 0x7f0a0827;

    @IdRes
    public static final int titleDividerNoCustom = 0x7f0a0828;

    @IdRes
    public static final int title_template = 0x7f0a0829;

    @IdRes
    public static final int toolbar = 0x7f0a0837;

    /**
     * toolbar_subtitle and toolbar_title are blank finals. The static block gives them 0x7f0a0838
     * and 0x7f0a0839, directly after toolbar, which is a constant at 0x7f0a0837.
     */
    @IdRes
    public static final int toolbar_subtitle;

    @IdRes
    public static final int toolbar_title;

    @IdRes
    public static final int top = 0x7f0a083d;

    @IdRes
    public static final int topPanel = 0x7f0a083e;

    @IdRes
    public static final int top_to_bottom = 0x7f0a0840;

    @IdRes
    public static final int touch_outside = 0x7f0a0844;

    @IdRes
    public static final int transition_current_scene = 0x7f0a0847;

    @IdRes
    public static final int transition_layout_save = 0x7f0a0848;

    @IdRes
    public static final int transition_position = 0x7f0a0849;

    @IdRes
    public static final int transition_scene_layoutid_cache = 0x7f0a084a;

    @IdRes
    public static final int transition_transform = 0x7f0a084b;

    @IdRes
    public static final int triangle = 0x7f0a084c;

    @IdRes
    public static final int trimModeLength = 0x7f0a084d;

    @IdRes
    public static final int trimModeLine = 0x7f0a084e;

    @IdRes
    public static final int unchecked = 0x7f0a084f;

    @IdRes
    public static final int uniform = 0x7f0a0850;

    @IdRes
    public static final int unlabeled = 0x7f0a0851;

    @IdRes
    public static final int up = 0x7f0a0852;

    /**
     * The values jump from up at 0x7f0a0852 to view_offset_helper at 0x7f0a0946. No field in this
     * class uses the numbers in between.
     */
    @IdRes
    public static final int view_offset_helper = 0x7f0a0946;

    @IdRes
    public static final int view_tree_lifecycle_owner = 0x7f0a0958;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 0x7f0a0959;

    @IdRes
    public static final int view_tree_view_model_store_owner = 0x7f0a095a;

    @IdRes
    public static final int visible = 0x7f0a0960;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 0x7f0a0961;

    @IdRes
    public static final int webview = 0x7f0a098b;

    @IdRes
    public static final int webview_loading = 0x7f0a098d;

    @IdRes
    public static final int webview_location = 0x7f0a098e;

    @IdRes
    public static final int webview_map = 0x7f0a098f;

    @IdRes
    public static final int welcome_video = 0x7f0a0998;

    @IdRes
    public static final int welcome_video_overlay = 0x7f0a0999;

    @IdRes
    public static final int withinBounds = 0x7f0a09a5;

    @IdRes
    public static final int wrap = 0x7f0a09a7;

    @IdRes
    public static final int wrap_content = 0x7f0a09a8;

    @IdRes
    public static final int wrap_reverse = 0x7f0a09a9;

    /**
     * zero_corner_chip, at 0x7f0a09ab, is both the last field declared and the largest value in
     * the class. No field holds 0x7f0a09aa, which lies between it and wrap_reverse at 0x7f0a09a9.
     */
    @IdRes
    public static final int zero_corner_chip = 0x7f0a09ab;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // The statements in this block run once, in text order, when ViewIds is initialized. Their
        // order does not matter, because none of them reads another field. Before they run, the
        // nineteen blank finals read as 0, but no code in this class reads them during
        // initialization.
        action_close = 0x7f0a007d;
        apply_button = 0x7f0a0128;
        bottomBar = 0x7f0a0187;
        clear_all = 0x7f0a02ed;
        custom_toolbar = 0x7f0a031c;
        divider = 0x7f0a0370;
        filter_arrow = 0x7f0a03d2;
        filter_check = 0x7f0a03d3;
        filter_close_indicator = 0x7f0a03d4;
        filter_common_list = 0x7f0a03d5;
        filter_label = 0x7f0a03d6;
        filter_other_list = 0x7f0a03d8;
        // These filter_ assignments must match the blank-final declarations one for one. Naming a
        // field that was never declared, or leaving a declared blank final unassigned, stops the
        // class from compiling.
        filter_section = 0x7f0a03d9;
        filter_selected_count = 0x7f0a03da;
        filter_selected_description = 0x7f0a03db;
        filter_title = 0x7f0a03dc;
        guideline = 0x7f0a0428;
        toolbar_subtitle = 0x7f0a0838;
        // Once this last assignment finishes, class initialization is complete. From then on,
        // every blank final keeps its value for as long as the class stays loaded, and any later
        // read returns it without running this block again.
        toolbar_title = 0x7f0a0839;
    }

}
