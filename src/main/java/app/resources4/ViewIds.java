/*
 * Defines a flat table of named int constants and nothing else, with no methods, no changing state
 * and no calls between members. Each field is a public static final int with a literal
 * initializer, so it is a compile-time constant: javac copies its value into every class that
 * reads it, and it can be used as a case label in a switch. The names appear in ASCII order, upper
 * case first, and the values rise strictly in that same order, so no two fields share a value.
 * Callers only read these fields, and any ordering or arithmetic they build on them must respect
 * the gaps noted below.
 */
package app.resources4;

/**
 * Every field is a constant variable, so changing a value here affects only classes compiled
 * afterwards. A class compiled earlier keeps the old number inlined until it is rebuilt, so a
 * changed value has to be followed by a full rebuild of everything that reads it.
 */
public final class ViewIds {
  /**
   * The upper-case names come first because in ASCII 'A' to 'Z' (65 to 90) sort before '_' (95)
   * and 'a' to 'z' (97 to 122). ALT holds the smallest value in the table, 2131361793.
   */
  public static final int ALT = 2131361793;

  /**
   * Values are not consecutive. BOTTOM_END minus ALT is 2131361796 - 2131361793 = 3, so no field
   * can be found from another by adding a fixed offset.
   */
  public static final int BOTTOM_END = 2131361796;

  public static final int BOTTOM_START = 2131361797;

  /**
   * CTRL is 2131361801, four above BOTTOM_START at 2131361797, and FUNCTION on the next field
   * jumps a further 9. The gaps inside this upper-case group vary from one pair to the next.
   */
  public static final int CTRL = 2131361801;

  public static final int FUNCTION = 2131361810;

  public static final int META = 2131361828;

  public static final int NO_DEBUG = 2131361835;

  /**
   * SHIFT through SHOW_PROGRESS take four values in a row, 2131361845 to 2131361848. A loop from
   * SHIFT up to SHOW_PROGRESS visits exactly these four only because no other field currently
   * falls between them.
   */
  public static final int SHIFT = 2131361845;

  public static final int SHOW_ALL = 2131361846;

  public static final int SHOW_PATH = 2131361847;

  public static final int SHOW_PROGRESS = 2131361848;

  public static final int SYM = 2131361858;

  public static final int TOP_END = 2131361862;

  /**
   * TOP_START, 2131361863, is the last upper-case name. The next field is lower case and sits ten
   * higher.
   */
  public static final int TOP_START = 2131361863;

  /**
   * accelerate is 2131361873, which is 2131361873 - 2131361863 = 10 above TOP_START. This is
   * another gap that breaks index arithmetic across groups.
   */
  public static final int accelerate = 2131361873;

  public static final int accessibility_action_clickable_span = 2131361874;

  /**
   * The custom_action fields are numbered in ASCII order of their names, not by the number in the
   * name. _0 is 2131361875 and _1 is 2131361876, but base + 2 = 2131361877 is _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131361875;

  public static final int accessibility_custom_action_1 = 2131361876;

  /**
   * _10 directly follows _1 because the character '0' (48) sorts before the end of _1's name is
   * compared against _2. Every two-digit suffix starting with 1 lands between _1 and _2.
   */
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
   * _2 is 2131361887, twelve above _0, because _1 and _10 to _19 (eleven fields) sort ahead of it.
   * Code that needs _N for a runtime N must use an explicit table or switch, not _0 + N.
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
   * _9 is 2131361906, so the run spans 2131361906 - 2131361875 + 1 = 32 values for the 32 names _0
   * to _31. Each suffix appears exactly once, but only the lowest and highest ends of the run are
   * fixed by the naming.
   */
  public static final int accessibility_custom_action_9 = 2131361906;

  public static final int account_number_edit_text = 2131361907;

  public static final int account_number_text_input_layout = 2131361908;

  /**
   * action0 sorts ahead of action_bar because '0' (48) is below '_' (95). Their values follow the
   * same order: 2131361909, then 2131361910.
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

  public static final int action_save = 2131361931;

  public static final int action_sort = 2131361932;

  public static final int action_sort_self_redeem = 2131361933;

  public static final int action_text = 2131361934;

  /**
   * actions is 2131361935, and the next field is 23 higher at 2131361958. Code that scans a
   * numeric range would pass through values that no field here holds.
   */
  public static final int actions = 2131361935;

  public static final int activity_bundle_success_item = 2131361958;

  public static final int activity_bundle_success_item_image = 2131361959;

  public static final int activity_bundle_success_item_text = 2131361960;

  public static final int activity_chooser_view_content = 2131361961;

  /**
   * add, at 2131362058, sits 2131362058 - 2131361961 = 97 above activity_chooser_view_content. A
   * range check such as value <= add would admit 96 numbers that name nothing in this table.
   */
  public static final int add = 2131362058;

  public static final int add_button = 2131362059;

  public static final int add_payment_method_card = 2131362060;

  public static final int add_payment_method_header = 2131362061;

  /**
   * A name that is a prefix of another sorts first: address1 (2131362062) precedes
   * address1_divider (2131362063) and address1_layout (2131362064). The same holds for address2
   * and its two companions just after.
   */
  public static final int address1 = 2131362062;

  public static final int address1_divider = 2131362063;

  public static final int address1_layout = 2131362064;

  public static final int address2 = 2131362065;

  public static final int address2_divider = 2131362066;

  public static final int address2_layout = 2131362067;

  /**
   * adjust_height and adjust_width are adjacent at 2131362068 and 2131362069. The order comes from
   * 'h' sorting before 'w', not from any pairing of meaning.
   */
  public static final int adjust_height = 2131362068;

  public static final int adjust_width = 2131362069;

  public static final int alertTitle = 2131362070;

  public static final int aligned = 2131362073;

  public static final int always = 2131362075;

  /**
   * The four android_pay names take 2131362077 to 2131362080 with no gap.
   */
  public static final int android_pay = 2131362077;

  public static final int android_pay_dark = 2131362078;

  public static final int android_pay_light = 2131362079;

  public static final int android_pay_light_with_border = 2131362080;

  /**
   * androidx_compose_ui_view_composition_context follows android_pay_light_with_border because 'x'
   * (120) sorts after '_' (95).
   */
  public static final int androidx_compose_ui_view_composition_context = 2131362081;

  public static final int animateToEnd = 2131362083;

  public static final int animateToStart = 2131362084;

  public static final int appbar = 2131362087;

  public static final int arc = 2131362089;

  public static final int asConfigured = 2131362091;

  public static final int async = 2131362092;

  public static final int auto = 2131362093;

  public static final int autoComplete = 2131362094;

  public static final int autoCompleteToEnd = 2131362095;

  public static final int autoCompleteToStart = 2131362096;

  public static final int automatic = 2131362097;

  /**
   * bank_list is 2131362098 and barrier is 2131362101, leaving two unused numbers between them.
   * Gaps as small as one or two are common throughout the table.
   */
  public static final int bank_list = 2131362098;

  public static final int barrier = 2131362101;

  public static final int base_layout_container = 2131362102;

  public static final int baseline = 2131362103;

  public static final int beginning = 2131362106;

  public static final int bettermovementmethod_highlight_background_span = 2131362107;

  public static final int billing_address = 2131362108;

  public static final int billing_address_label = 2131362109;

  public static final int billing_address_widget = 2131362110;

  public static final int billing_errors = 2131362113;

  public static final int blocking = 2131362114;

  /**
   * book_now is 2131362115 and borderless is 2131362181, a gap of 66.
   */
  public static final int book_now = 2131362115;

  public static final int borderless = 2131362181;

  public static final int bottom = 2131362182;

  public static final int bottom_bar_price = 2131362185;

  public static final int bottom_bar_price_button = 2131362186;

  public static final int bottom_bar_price_button_full = 2131362187;

  public static final int bottom_sheet = 2131362189;

  public static final int bottom_space = 2131362200;

  public static final int bottom_to_top = 2131362201;

  public static final int bounce = 2131362202;

  /**
   * brand_icon is 2131362395, which is 2131362395 - 2131362202 = 193 above bounce. This is one of
   * the wider jumps between neighbouring fields.
   */
  public static final int brand_icon = 2131362395;

  public static final int brand_logo = 2131362396;

  public static final int browser_actions_header_text = 2131362397;

  public static final int browser_actions_menu_item_icon = 2131362398;

  public static final int browser_actions_menu_item_text = 2131362399;

  public static final int browser_actions_menu_items = 2131362400;

  public static final int browser_actions_menu_view = 2131362401;

  public static final int bsb_edit_text = 2131362402;

  public static final int bsb_text_input_layout = 2131362403;

  /**
   * The fifteen bundle_success_screen_ names fill 2131362404 to 2131362418 without a gap.
   */
  public static final int bundle_success_screen_box_image = 2131362404;

  public static final int bundle_success_screen_box_image_margin_bottom = 2131362405;

  public static final int bundle_success_screen_box_image_success = 2131362406;

  public static final int bundle_success_screen_button = 2131362407;

  public static final int bundle_success_screen_greeting = 2131362408;

  public static final int bundle_success_screen_left_circle = 2131362409;

  public static final int bundle_success_screen_left_circle_margin = 2131362410;

  public static final int bundle_success_screen_message = 2131362411;

  public static final int bundle_success_screen_products_recycler_view = 2131362412;

  public static final int bundle_success_screen_right_circle = 2131362413;

  public static final int bundle_success_screen_right_circle_margin = 2131362414;

  public static final int bundle_success_screen_separator_line = 2131362415;

  public static final int bundle_success_screen_sub_message = 2131362416;

  public static final int bundle_success_screen_title = 2131362417;

  public static final int bundle_success_screen_toolbar = 2131362418;

  public static final int buttonPanel = 2131362419;

  public static final int button_container = 2131362421;

  /**
   * buyButton (2131362422) and buy_button (2131362423) are two separate fields one apart, and
   * buy_now and buy_with follow. Because all of them are int, using one name where another was
   * meant compiles without error and simply yields a different number.
   */
  public static final int buyButton = 2131362422;

  public static final int buy_button = 2131362423;

  public static final int buy_now = 2131362424;

  public static final int buy_with = 2131362428;

  public static final int buy_with_google = 2131362429;

  /**
   * The three ca_ zone fields are consecutive, 2131362430 to 2131362432. cancel_action then jumps
   * 35 to 2131362467.
   */
  public static final int ca_brand_zone = 2131362430;

  public static final int ca_challenge_zone = 2131362431;

  public static final int ca_information_zone = 2131362432;

  public static final int cancel_action = 2131362467;

  public static final int cancel_button = 2131362468;

  public static final int card = 2131362488;

  public static final int card_brand_view = 2131362490;

  public static final int card_errors = 2131362492;

  public static final int card_info_label = 2131362493;

  public static final int card_loading = 2131362494;

  public static final int card_multiline_widget = 2131362495;

  public static final int card_multiline_widget_container = 2131362496;

  /**
   * card_number_edit_text (2131362497), et_card_number (2131362718), text_input_card_number
   * (2131363857) and tl_card_number (2131363885) are four distinct values. Code must name the
   * exact field it means.
   */
  public static final int card_number_edit_text = 2131362497;

  public static final int card_number_text_input_layout = 2131362498;

  public static final int center = 2131362505;

  public static final int centerCrop = 2131362506;

  public static final int center_vertical = 2131362508;

  public static final int chain = 2131362509;

  /**
   * check_icon is 2131362511 and checkbox is 2131362526, a gap of 15. checked follows at
   * 2131362527.
   */
  public static final int check_icon = 2131362511;

  public static final int checkbox = 2131362526;

  public static final int checked = 2131362527;

  public static final int chip = 2131362529;

  /**
   * chip1 to chip3 take 2131362530 to 2131362532, right after chip at 2131362529. chip_group comes
   * next at 2131362533, because digits sort before '_'.
   */
  public static final int chip1 = 2131362530;

  public static final int chip2 = 2131362531;

  public static final int chip3 = 2131362532;

  public static final int chip_group = 2131362533;

  public static final int chronometer = 2131362534;

  public static final int circle_center = 2131362535;

  public static final int city = 2131362536;

  public static final int city_layout = 2131362537;

  public static final int city_postal_container = 2131362538;

  public static final int city_postal_divider = 2131362539;

  public static final int classic = 2131362540;

  public static final int clear_text = 2131362542;

  public static final int click_interceptor = 2131362543;

  public static final int clockwise = 2131362546;

  public static final int collapseActionView = 2131362550;

  public static final int compose_view_saveable_id_tag = 2131362554;

  public static final int confirm_button = 2131362555;

  public static final int confirmed_icon = 2131362561;

  public static final int confirming_icon = 2131362562;

  /**
   * container (2131362563) and content (2131362566) differ by 3. The one-letter difference in
   * their names gives no hint of how far apart their values are.
   */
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

  public static final int country_autocomplete_aaw = 2131362576;

  public static final int country_layout = 2131362577;

  public static final int country_postal_divider = 2131362581;

  public static final int create_account_panel = 2131362583;

  public static final int custom = 2131362585;

  public static final int customPanel = 2131362586;

  /**
   * cut is 2131362625, 39 above customPanel at 2131362586.
   */
  public static final int cut = 2131362625;

  public static final int cvc_edit_text = 2131362626;

  public static final int cvc_text_input_layout = 2131362627;

  /**
   * The nine czv_ names run from 2131362628 to 2131362636 with no gap.
   */
  public static final int czv_entry_view = 2131362628;

  public static final int czv_header = 2131362629;

  public static final int czv_info = 2131362630;

  public static final int czv_resend_button = 2131362631;

  public static final int czv_submit_button = 2131362632;

  public static final int czv_whitelist_no_button = 2131362633;

  public static final int czv_whitelist_radio_group = 2131362634;

  public static final int czv_whitelist_yes_button = 2131362635;

  public static final int czv_whitelisting_label = 2131362636;

  public static final int dark = 2131362637;

  public static final int date_picker_actions = 2131362638;

  public static final int decelerate = 2131362640;

  public static final int decelerateAndComplete = 2131362641;

  public static final int decor_content_parent = 2131362642;

  public static final int default_activity_button = 2131362643;

  public static final int delete_icon = 2131362644;

  public static final int deltaRelative = 2131362645;

  public static final int description = 2131362647;

  public static final int design_bottom_sheet = 2131362649;

  public static final int design_menu_item_action_area = 2131362650;

  public static final int design_menu_item_action_area_stub = 2131362651;

  public static final int design_menu_item_text = 2131362652;

  public static final int design_navigation_view = 2131362653;

  public static final int details = 2131362654;

  public static final int dialog_progress_message = 2131362663;

  public static final int dialog_progress_progressBar = 2131362664;

  public static final int disableHome = 2131362667;

  public static final int disjoint = 2131362670;

  public static final int divider = 2131362672;

  public static final int divider_text = 2131362673;

  public static final int donate_with = 2131362674;

  public static final int donate_with_google = 2131362675;

  /**
   * The six drag names take 2131362677 to 2131362682 in alphabetical order, so neighbouring values
   * do not pair opposite directions: dragDown is next to dragEnd, not dragUp.
   */
  public static final int dragDown = 2131362677;

  public static final int dragEnd = 2131362678;

  public static final int dragLeft = 2131362679;

  public static final int dragRight = 2131362680;

  public static final int dragStart = 2131362681;

  public static final int dragUp = 2131362682;

  public static final int dropdown_menu = 2131362684;

  /**
   * easeIn, easeInOut and easeOut are 2131362685 to 2131362687. easeIn sorts first because it is a
   * prefix of easeInOut.
   */
  public static final int easeIn = 2131362685;

  public static final int easeInOut = 2131362686;

  public static final int easeOut = 2131362687;

  public static final int edit = 2131362688;

  public static final int edit_query = 2131362690;

  public static final int elastic = 2131362691;

  public static final int email_edit_text = 2131362692;

  public static final int email_text_input_layout = 2131362693;

  /**
   * The empty_state_ values step unevenly: 2131362695, 2131362697, 2131362698, 2131362700,
   * 2131362702, 2131362704. Members of a name group are not evenly spaced.
   */
  public static final int empty_state_action = 2131362695;

  public static final int empty_state_content = 2131362697;

  public static final int empty_state_icon = 2131362698;

  public static final int empty_state_message = 2131362700;

  public static final int empty_state_refresher = 2131362702;

  public static final int empty_state_space = 2131362704;

  public static final int end = 2131362706;

  public static final int endToStart = 2131362707;

  public static final int end_padder = 2131362709;

  public static final int errors = 2131362715;

  /**
   * The eleven et_ names fill 2131362716 to 2131362726. They match the eleven tl_ names further
   * down in count but not always in spelling, such as et_address_line_one_aaw against
   * tl_address_line1_aaw.
   */
  public static final int et_address_line_one_aaw = 2131362716;

  public static final int et_address_line_two_aaw = 2131362717;

  public static final int et_card_number = 2131362718;

  public static final int et_city_aaw = 2131362719;

  public static final int et_cvc = 2131362720;

  public static final int et_expiry = 2131362721;

  public static final int et_name_aaw = 2131362722;

  public static final int et_phone_number_aaw = 2131362723;

  public static final int et_postal_code = 2131362724;

  public static final int et_postal_code_aaw = 2131362725;

  public static final int et_state_aaw = 2131362726;

  public static final int expand_activities_button = 2131362728;

  public static final int expand_arrow = 2131362729;

  public static final int expand_container = 2131362730;

  public static final int expand_label = 2131362731;

  public static final int expand_text = 2131362732;

  public static final int expanded_menu = 2131362733;

  public static final int expiry_date_edit_text = 2131362750;

  public static final int expiry_date_text_input_layout = 2131362751;

  public static final int fade = 2131362752;

  public static final int fill = 2131362765;

  public static final int filled = 2131362768;

  public static final int filter = 2131362769;

  public static final int fitCenter = 2131362781;

  public static final int fitXY = 2131362783;

  public static final int fixed = 2131362784;

  public static final int flip = 2131362787;

  public static final int floating = 2131362788;

  public static final int footer_container = 2131362790;

  /**
   * The four force_update_ names are consecutive, 2131362791 to 2131362794.
   */
  public static final int force_update_action = 2131362791;

  public static final int force_update_app_logo = 2131362792;

  public static final int force_update_message = 2131362793;

  public static final int force_update_title = 2131362794;

  public static final int forever = 2131362795;

  public static final int fragment_container = 2131362811;

  public static final int fragment_container_parent = 2131362812;

  public static final int fragment_container_view_tag = 2131362813;

  public static final int ghost_view = 2131362822;

  public static final int ghost_view_holder = 2131362823;

  /**
   * give_us_a_review_landmine_ fills 2131362824 to 2131362827.
   */
  public static final int give_us_a_review_landmine_button = 2131362824;

  public static final int give_us_a_review_landmine_main_layout = 2131362825;

  public static final int give_us_a_review_landmine_text_1 = 2131362826;

  public static final int give_us_a_review_landmine_text_2 = 2131362827;

  public static final int glide_custom_view_target_tag = 2131362828;

  public static final int gone = 2131362834;

  public static final int googleMaterial2 = 2131362835;

  public static final int google_pay_button = 2131362836;

  public static final int google_pay_button_icon = 2131362837;

  public static final int google_pay_divider = 2131362838;

  public static final int google_pay_mark = 2131362839;

  /**
   * The three google_wallet_ names are 2131362840 to 2131362842.
   */
  public static final int google_wallet_classic = 2131362840;

  public static final int google_wallet_grayscale = 2131362841;

  public static final int google_wallet_monochrome = 2131362842;

  public static final int grayscale = 2131362846;

  public static final int group_divider = 2131362847;

  /**
   * guide_center, guide_end and guide_start are 2131362850 to 2131362852, but guide_top is
   * 2131362855. That leaves a gap of three inside a group that looks uniform.
   */
  public static final int guide_center = 2131362850;

  public static final int guide_end = 2131362851;

  public static final int guide_start = 2131362852;

  public static final int guide_top = 2131362855;

  public static final int guideline = 2131362856;

  public static final int hardware = 2131362857;

  public static final int header = 2131362858;

  public static final int header_title = 2131362860;

  public static final int hide_in_inspector_tag = 2131362862;

  public static final int holo_dark = 2131362864;

  public static final int holo_light = 2131362865;

  /**
   * home (2131362866) and homeAsUp (2131362867) are adjacent, and honorRequest jumps ten to
   * 2131362877.
   */
  public static final int home = 2131362866;

  public static final int homeAsUp = 2131362867;

  public static final int honorRequest = 2131362877;

  public static final int hybrid = 2131362891;

  public static final int icon = 2131362892;

  public static final int icon_filter = 2131362893;

  public static final int icon_frame = 2131362894;

  public static final int icon_group = 2131362895;

  public static final int icon_left_filter = 2131362896;

  public static final int icon_only = 2131362897;

  public static final int icon_primary = 2131362898;

  public static final int icon_right_filter = 2131362899;

  public static final int icon_secondary = 2131362900;

  public static final int ifRoom = 2131362901;

  public static final int ignore = 2131362902;

  public static final int ignoreRequest = 2131362903;

  public static final int image = 2131362904;

  public static final int info = 2131362915;

  public static final int inspection_slot_table_set = 2131362922;

  public static final int invisible = 2131362923;

  public static final int inward = 2131362924;

  public static final int issuer_image = 2131362925;

  public static final int italic = 2131362926;

  /**
   * item1 is 2131362927 and item_touch_helper_previous_elevation is 2131362930, so
   * digits-before-underscore ordering puts item1 first even across a gap.
   */
  public static final int item1 = 2131362927;

  public static final int item_touch_helper_previous_elevation = 2131362930;

  public static final int jumpToEnd = 2131362931;

  public static final int jumpToStart = 2131362932;

  public static final int label = 2131362933;

  public static final int label_left_filter = 2131362934;

  public static final int label_primary = 2131362935;

  public static final int label_right_filter = 2131362936;

  public static final int label_secondary = 2131362937;

  public static final int labeled = 2131362939;

  /**
   * The two language_spinner_ names are adjacent at 2131362954 and 2131362955.
   */
  public static final int language_spinner_flag = 2131362954;

  public static final int language_spinner_text = 2131362955;

  public static final int layout = 2131362956;

  public static final int left = 2131362957;

  public static final int leftToRight = 2131362958;

  public static final int left_filter = 2131362959;

  public static final int left_to_right = 2131362960;

  public static final int light = 2131362961;

  /**
   * line1 (2131362962), line3 (2131362974) and linear (2131362990) show digits sorting before
   * letters, with gaps of 12 and 16 between them.
   */
  public static final int line1 = 2131362962;

  public static final int line3 = 2131362974;

  public static final int linear = 2131362990;

  public static final int listMode = 2131362995;

  public static final int list_item = 2131362996;

  public static final int loading_container = 2131362998;

  public static final int loading_dots = 2131362999;

  public static final int loading_tip_container = 2131363003;

  public static final int lock_icon = 2131363008;

  /**
   * loginMainLayout (2131363009) precedes login_button (2131363010) because 'M' (77) sorts below
   * '_' (95). The login_ group then runs without a gap to login_toolbar at 2131363018.
   */
  public static final int loginMainLayout = 2131363009;

  public static final int login_button = 2131363010;

  public static final int login_forgot_text = 2131363011;

  public static final int login_input_email = 2131363012;

  public static final int login_input_layout_email = 2131363013;

  public static final int login_input_layout_password_account = 2131363014;

  public static final int login_input_password_account = 2131363015;

  public static final int login_terms_text = 2131363016;

  public static final int login_title = 2131363017;

  public static final int login_toolbar = 2131363018;

  public static final int logo_only = 2131363019;

  public static final int lottie_layer_name = 2131363021;

  public static final int main_toolbar = 2131363025;

  public static final int main_toolbar_title = 2131363026;

  public static final int mandate_acceptance_text_view = 2131363027;

  public static final int masked = 2131363046;

  public static final int masked_card_item = 2131363047;

  public static final int match_parent = 2131363048;

  /**
   * material and the nineteen material_ names fill 2131363049 to 2131363068, twenty values in a
   * row. media_actions (2131363069) follows, then message (2131363071), skipping one number.
   */
  public static final int material = 2131363049;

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

  public static final int monochrome = 2131363074;

  /**
   * The six month_ names are consecutive, 2131363075 to 2131363080.
   */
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
   * The twenty-three mtrl_ names run unbroken from 2131363086 to 2131363108, between motion_base
   * (2131363085) and multiply (2131363109).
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

  public static final int name = 2131363110;

  public static final int name_edit_text = 2131363111;

  public static final int name_text_input_layout = 2131363112;

  /**
   * nav_buy, nav_controller_view_tag and nav_help are 2131363122 to 2131363124, but
   * nav_host_fragment_container is 2131363126. The value 2131363125 belongs to no field here, so
   * nav_ values cannot be treated as one unbroken range.
   */
  public static final int nav_buy = 2131363122;

  public static final int nav_controller_view_tag = 2131363123;

  public static final int nav_help = 2131363124;

  public static final int nav_host_fragment_container = 2131363126;

  public static final int nav_logout = 2131363127;

  public static final int nav_my_boxes = 2131363128;

  public static final int nav_register_box = 2131363129;

  public static final int nav_settings = 2131363130;

  /**
   * The four navigation_bar_item_ names are 2131363131 to 2131363134.
   */
  public static final int navigation_bar_item_icon_view = 2131363131;

  public static final int navigation_bar_item_labels_group = 2131363132;

  public static final int navigation_bar_item_large_label_view = 2131363133;

  public static final int navigation_bar_item_small_label_view = 2131363134;

  public static final int navigation_header_container = 2131363135;

  public static final int never = 2131363138;

  public static final int new_account_scrollview = 2131363139;

  /**
   * none is 2131363153, fourteen above new_account_scrollview at 2131363139.
   */
  public static final int none = 2131363153;

  public static final int normal = 2131363154;

  public static final int notification_background = 2131363155;

  public static final int notification_main_column = 2131363156;

  public static final int notification_main_column_container = 2131363157;

  public static final int off = 2131363159;

  /**
   * The five offline_container names are consecutive, 2131363160 to 2131363164.
   */
  public static final int offline_container = 2131363160;

  public static final int offline_container_dismiss = 2131363161;

  public static final int offline_container_left_image = 2131363162;

  public static final int offline_container_text = 2131363163;

  public static final int offline_container_title = 2131363164;

  /**
   * on is 2131363166 and outline is 2131363187, a gap of 21.
   */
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

  public static final int payment_method_fragment_container = 2131363208;

  public static final int payment_methods_recycler = 2131363209;

  public static final int payment_system_image = 2131363210;

  public static final int percent = 2131363214;

  public static final int pin = 2131363215;

  /**
   * The eighteen places_autocomplete_ names fill 2131363252 to 2131363269, starting 37 above pin.
   */
  public static final int places_autocomplete_back_button = 2131363252;

  public static final int places_autocomplete_clear_button = 2131363253;

  public static final int places_autocomplete_content = 2131363254;

  public static final int places_autocomplete_error_message = 2131363255;

  public static final int places_autocomplete_list = 2131363256;

  public static final int places_autocomplete_powered_by_google = 2131363257;

  public static final int places_autocomplete_powered_by_google_separator = 2131363258;

  public static final int places_autocomplete_prediction_primary_text = 2131363259;

  public static final int places_autocomplete_prediction_secondary_text = 2131363260;

  public static final int places_autocomplete_progress = 2131363261;

  public static final int places_autocomplete_sad_cloud = 2131363262;

  public static final int places_autocomplete_search_bar = 2131363263;

  public static final int places_autocomplete_search_bar_container = 2131363264;

  public static final int places_autocomplete_search_bar_separator = 2131363265;

  public static final int places_autocomplete_search_button = 2131363266;

  public static final int places_autocomplete_search_input = 2131363267;

  public static final int places_autocomplete_try_again = 2131363268;

  public static final int places_autocomplete_try_again_progress = 2131363269;

  public static final int plus_icon = 2131363273;

  public static final int position = 2131363274;

  public static final int postLayout = 2131363275;

  /**
   * postal_code and the four names extending it take 2131363276 to 2131363280. With
   * et_postal_code, et_postal_code_aaw, tl_postal_code and tl_postal_code_aaw, nine fields contain
   * postal_code, each with its own value.
   */
  public static final int postal_code = 2131363276;

  public static final int postal_code_container = 2131363277;

  public static final int postal_code_edit_text = 2131363278;

  public static final int postal_code_layout = 2131363279;

  public static final int postal_code_text_input_layout = 2131363280;

  public static final int price = 2131363283;

  public static final int primary_button = 2131363301;

  /**
   * product_discount and product_discount_tag are 2131363305 and 2131363306, but product_price is
   * 2131363314. A shared prefix does not mean neighbouring values.
   */
  public static final int product_discount = 2131363305;

  public static final int product_discount_tag = 2131363306;

  public static final int product_price = 2131363314;

  public static final int product_rating = 2131363315;

  public static final int product_reviews = 2131363316;

  public static final int production = 2131363318;

  public static final int progress = 2131363320;

  /**
   * progress and the three progress_ names are consecutive, 2131363320 to 2131363323.
   */
  public static final int progress_bar = 2131363321;

  public static final int progress_circular = 2131363322;

  public static final int progress_horizontal = 2131363323;

  public static final int radial = 2131363338;

  public static final int radio = 2131363339;

  public static final int rectangles = 2131363345;

  public static final int recycler = 2131363346;

  public static final int recycler_view = 2131363348;

  /**
   * The fourteen register_beneficiary_ names fill 2131363374 to 2131363387, 26 above
   * recycler_view.
   */
  public static final int register_beneficiary_confirm_email_address_edit_text = 2131363374;

  public static final int register_beneficiary_confirm_email_address_input_layout = 2131363375;

  public static final int register_beneficiary_content_background = 2131363376;

  public static final int register_beneficiary_create_account_button = 2131363377;

  public static final int register_beneficiary_create_account_button_newsletter = 2131363378;

  public static final int register_beneficiary_email_address_edit_text = 2131363379;

  public static final int register_beneficiary_email_address_input_layout = 2131363380;

  public static final int register_beneficiary_password_edit_text = 2131363381;

  public static final int register_beneficiary_password_input_layout = 2131363382;

  public static final int register_beneficiary_terms_and_conditions = 2131363383;

  public static final int register_beneficiary_toolbar = 2131363384;

  public static final int register_beneficiary_toolbar_close_button = 2131363385;

  public static final int register_beneficiary_toolbar_subtitle = 2131363386;

  public static final int register_beneficiary_toolbar_title = 2131363387;

  public static final int restart = 2131363399;

  public static final int retail_homepage_sign_out = 2131363401;

  public static final int reverse = 2131363412;

  public static final int reverseSawtooth = 2131363413;

  /**
   * right, rightToLeft, right_filter, right_icon, right_side and right_to_left take 2131363418 to
   * 2131363423. rightToLeft and right_to_left are separate fields two apart.
   */
  public static final int right = 2131363418;

  public static final int rightToLeft = 2131363419;

  public static final int right_filter = 2131363420;

  public static final int right_icon = 2131363421;

  public static final int right_side = 2131363422;

  public static final int right_to_left = 2131363423;

  public static final int root = 2131363427;

  public static final int rounded = 2131363429;

  public static final int row_index_key = 2131363431;

  /**
   * sandbox is 2131363533, which is 2131363533 - 2131363431 = 102 above row_index_key.
   */
  public static final int sandbox = 2131363533;

  public static final int satellite = 2131363534;

  public static final int save_card_checkbox = 2131363535;

  public static final int save_non_transition_alpha = 2131363536;

  public static final int save_overlay_view = 2131363537;

  public static final int sawtooth = 2131363538;

  public static final int scale = 2131363539;

  public static final int screen = 2131363575;

  /**
   * scrollIndicatorDown (2131363577), scrollIndicatorUp (2131363578), scrollView (2131363579),
   * scroll_view (2131363580) and scrollable (2131363581) follow ASCII 'I' < 'V' < '_' < 'a'.
   * scrollView and scroll_view are distinct adjacent values.
   */
  public static final int scrollIndicatorDown = 2131363577;

  public static final int scrollIndicatorUp = 2131363578;

  public static final int scrollView = 2131363579;

  public static final int scroll_view = 2131363580;

  public static final int scrollable = 2131363581;

  /**
   * The search_ values step irregularly: 2131363583, 2131363584, 2131363585, 2131363588,
   * 2131363592, 2131363593, 2131363595, 2131363596, 2131363599, 2131363602.
   */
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

  public static final int second_row_layout = 2131363603;

  public static final int seekbar = 2131363608;

  public static final int seekbar_value = 2131363609;

  public static final int select_dialog_listview = 2131363612;

  public static final int select_group = 2131363613;

  public static final int select_shipping_method_widget = 2131363614;

  public static final int selected = 2131363616;

  public static final int selected_icon = 2131363617;

  public static final int selectionDetails = 2131363618;

  public static final int selection_type = 2131363619;

  /**
   * self_redeem_done is 2131363659, 40 above selection_type at 2131363619.
   */
  public static final int self_redeem_done = 2131363659;

  public static final int shipping_flow_viewpager = 2131363693;

  public static final int shipping_info_widget = 2131363695;

  public static final int shipping_methods = 2131363696;

  public static final int shortcut = 2131363720;

  public static final int showCustom = 2131363721;

  public static final int showHome = 2131363722;

  public static final int showTitle = 2131363723;

  public static final int sign_up_action = 2131363725;

  public static final int sign_up_label = 2131363726;

  public static final int sin = 2131363727;

  public static final int slide = 2131363729;

  /**
   * The three sliding_pane_ names are consecutive, 2131363730 to 2131363732.
   */
  public static final int sliding_pane_detail_container = 2131363730;

  public static final int sliding_pane_layout = 2131363731;

  public static final int sliding_pane_list_container = 2131363732;

  /**
   * snackbar_action is 2131363733 and snackbar_text is 2131363741, eight apart.
   */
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

  /**
   * src_atop, src_in and src_over are 2131363768 to 2131363770.
   */
  public static final int src_atop = 2131363768;

  public static final int src_in = 2131363769;

  public static final int src_over = 2131363770;

  public static final int standard = 2131363771;

  public static final int start = 2131363772;

  public static final int startHorizontal = 2131363773;

  public static final int startToEnd = 2131363774;

  public static final int startVertical = 2131363775;

  public static final int state = 2131363777;

  public static final int state_divider = 2131363778;

  public static final int state_layout = 2131363779;

  public static final int staticLayout = 2131363780;

  public static final int staticPostLayout = 2131363781;

  public static final int status_bar_latest_event_content = 2131363782;

  public static final int stop = 2131363785;

  public static final int stretch = 2131363786;

  public static final int strict_sandbox = 2131363787;

  /**
   * The eight stripe_ names fill 2131363788 to 2131363795 without a gap.
   */
  public static final int stripe_3ds2_default_challenge_zone_select_view_id = 2131363788;

  public static final int stripe_add_payment_method_footer = 2131363789;

  public static final int stripe_add_payment_method_form = 2131363790;

  public static final int stripe_default_reader_id = 2131363791;

  public static final int stripe_payment_methods_add_card = 2131363792;

  public static final int stripe_payment_methods_add_fpx = 2131363793;

  public static final int stripe_payment_methods_add_netbanking = 2131363794;

  public static final int stripe_payment_methods_footer = 2131363795;

  public static final int submenuarrow = 2131363796;

  public static final int submit_area = 2131363797;

  /**
   * The seven success_screen_ names are consecutive, 2131363799 to 2131363805.
   */
  public static final int success_screen_box_success = 2131363799;

  public static final int success_screen_container = 2131363800;

  public static final int success_screen_done_button = 2131363801;

  public static final int success_screen_message = 2131363802;

  public static final int success_screen_scroll = 2131363803;

  public static final int success_screen_title = 2131363804;

  public static final int success_screen_toolbar = 2131363805;

  public static final int switchWidget = 2131363816;

  public static final int tabMode = 2131363817;

  /**
   * The thirteen tag_ names fill 2131363818 to 2131363830.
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

  public static final int terrain = 2131363832;

  public static final int test = 2131363833;

  public static final int test_checkbox_android_button_tint = 2131363834;

  public static final int test_checkbox_app_button_tint = 2131363835;

  public static final int test_radiobutton_android_button_tint = 2131363836;

  public static final int test_radiobutton_app_button_tint = 2131363837;

  /**
   * text (2131363838), text2 (2131363840), textSpacerNoButtons (2131363842), textView (2131363846)
   * and text_entry (2131363855) follow digits < upper case < '_' ordering. text_input_start_icon
   * (2131363862) also precedes textinput_counter (2131363863), because '_' (95) sorts below 'i'
   * (105).
   */
  public static final int text = 2131363838;

  public static final int text2 = 2131363840;

  public static final int textSpacerNoButtons = 2131363842;

  public static final int textSpacerNoTitle = 2131363843;

  public static final int textView = 2131363846;

  public static final int text_entry = 2131363855;

  public static final int text_filter = 2131363856;

  public static final int text_input_card_number = 2131363857;

  public static final int text_input_cvc = 2131363858;

  public static final int text_input_end_icon = 2131363859;

  public static final int text_input_error_icon = 2131363860;

  public static final int text_input_expiry_date = 2131363861;

  public static final int text_input_start_icon = 2131363862;

  /**
   * The six textinput_ names are consecutive, 2131363863 to 2131363868.
   */
  public static final int textinput_counter = 2131363863;

  public static final int textinput_error = 2131363864;

  public static final int textinput_helper_text = 2131363865;

  public static final int textinput_placeholder = 2131363866;

  public static final int textinput_prefix_text = 2131363867;

  public static final int textinput_suffix_text = 2131363868;

  public static final int time = 2131363876;

  public static final int tip_text = 2131363877;

  public static final int tip_title = 2131363878;

  public static final int title = 2131363879;

  public static final int titleDividerNoCustom = 2131363880;

  public static final int title_template = 2131363881;

  /**
   * The eleven tl_ names fill 2131363883 to 2131363893. Within both et_ and tl_, cvc is four above
   * the first field (2131362720 - 2131362716 and 2131363887 - 2131363883).
   */
  public static final int tl_address_line1_aaw = 2131363883;

  public static final int tl_address_line2_aaw = 2131363884;

  public static final int tl_card_number = 2131363885;

  public static final int tl_city_aaw = 2131363886;

  public static final int tl_cvc = 2131363887;

  public static final int tl_expiry = 2131363888;

  public static final int tl_name_aaw = 2131363889;

  public static final int tl_phone_number_aaw = 2131363890;

  public static final int tl_postal_code = 2131363891;

  public static final int tl_postal_code_aaw = 2131363892;

  public static final int tl_state_aaw = 2131363893;

  public static final int toolbar = 2131363895;

  public static final int top = 2131363901;

  public static final int topPanel = 2131363902;

  public static final int top_container = 2131363903;

  public static final int top_to_bottom = 2131363904;

  public static final int total = 2131363905;

  public static final int touch_outside = 2131363908;

  /**
   * The five transition_ names are 2131363911 to 2131363915.
   */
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

  /**
   * up is 2131363922 and useLogo is 2131364161, a gap of 2131364161 - 2131363922 = 239. A numeric
   * range covering both would include 238 values that name no field.
   */
  public static final int up = 2131363922;

  public static final int useLogo = 2131364161;

  public static final int view_offset_helper = 2131364166;

  public static final int view_stub = 2131364167;

  /**
   * The three view_tree_ names are consecutive, 2131364184 to 2131364186, seventeen above
   * view_stub.
   */
  public static final int view_tree_lifecycle_owner = 2131364184;

  public static final int view_tree_saved_state_registry_owner = 2131364185;

  public static final int view_tree_view_model_store_owner = 2131364186;

  public static final int visible = 2131364192;

  public static final int visible_removing_fragment_view_tag = 2131364193;

  /**
   * web_view (2131364233), web_view_container (2131364234) and webview (2131364235) are separate
   * fields. web_view and webview differ only by the underscore and are two apart.
   */
  public static final int web_view = 2131364233;

  public static final int web_view_container = 2131364234;

  public static final int webview = 2131364235;

  /**
   * webview_loading is 2131364237, skipping 2131364236 after webview. webview_location and
   * webview_map follow at 2131364238 and 2131364239.
   */
  public static final int webview_loading = 2131364237;

  public static final int webview_location = 2131364238;

  public static final int webview_map = 2131364239;

  public static final int welcome_video = 2131364248;

  public static final int welcome_video_overlay = 2131364249;

  /**
   * The four why_ names are consecutive, 2131364254 to 2131364257.
   */
  public static final int why_arrow = 2131364254;

  public static final int why_container = 2131364255;

  public static final int why_label = 2131364256;

  public static final int why_text = 2131364257;

  public static final int wide = 2131364258;

  public static final int withText = 2131364260;

  public static final int withinBounds = 2131364261;

  public static final int wrap = 2131364263;

  public static final int wrap_content = 2131364264;

  public static final int wrapped_composition_tag = 2131364266;

  public static final int zero_corner_chip = 2131364267;

  /**
   * The thirteen zxing_ names fill 2131364268 to 2131364280, the last run in the table.
   */
  public static final int zxing_back_button = 2131364268;

  public static final int zxing_barcode_scanner = 2131364269;

  public static final int zxing_barcode_surface = 2131364270;

  public static final int zxing_camera_closed = 2131364271;

  public static final int zxing_camera_error = 2131364272;

  public static final int zxing_decode = 2131364273;

  public static final int zxing_decode_failed = 2131364274;

  public static final int zxing_decode_succeeded = 2131364275;

  public static final int zxing_possible_result_points = 2131364276;

  public static final int zxing_preview_failed = 2131364277;

  public static final int zxing_prewiew_size_ready = 2131364278;

  public static final int zxing_status_view = 2131364279;

  /**
   * zxing_viewfinder_view holds the largest value, 2131364280, so the whole table spans 2131364280
   * - 2131361793 = 2487, and subtracting one field from another stays well within int. Adding two
   * fields overflows: ALT + ALT = 4262723586, which wraps in int arithmetic to 4262723586 -
   * 4294967296 = -32243710.
   */
  public static final int zxing_viewfinder_view = 2131364280;
}
