/*
 * Declares a flat table of 813 named int constants and nothing else: no methods, no instance state
 * and no behaviour. Names appear in ascending character-code order, capital-led names first, and
 * values rise strictly with them from 2131951616 at the top to 2131952677 at the bottom, so no two
 * names share a value. The values are not contiguous: the 1062 integers in that span hold 813
 * constants and leave 249 unused, in gaps of one to 61. Every field is a compile-time constant, so
 * a class that reads one has the literal copied into its own compiled code.
 */
package app.resources7;

/**
 * The class is final, so no subclass can add or hide fields under these names. It declares no
 * constructor, so the compiler supplies a public no-argument one, but an instance would carry
 * nothing of its own because every member is static; access goes through the class name or a
 * static import. Each initializer is an int literal, which makes each field a constant expression
 * that may serve as a case label in a switch. Because the values are distinct, any set of these
 * fields can share one switch without a duplicate-label error.
 */
public final class StringResources {
    /**
     * Holds the smallest value in the table, 2131951616. Subtracting it from any field gives an
     * offset between 0 and 1061; for example, yesterday minus AC001 is 2131952677 - 2131951616 =
     * 1061. Adding two fields instead leaves the int range: AC001 + AC002 is 4263903233, which
     * wraps in int arithmetic to -31064063, so any sum of these values needs long arithmetic.
     */
    public static final int AC001 = 2131951616;
    public static final int AC002 = 2131951617;
    public static final int AC003 = 2131951618;
    /**
     * Capital-led names precede every lowercase-led one because capitals have codes 65 to 90 and
     * lowercase letters 97 to 122. Within this group the order is still character by character:
     * AD001 comes before ALA_restrictions_less since 'D' (68) is below 'L' (76).
     */
    public static final int AD001 = 2131951619;
    /**
     * Changing any value here takes effect only in classes compiled afterwards. A class compiled
     * earlier keeps the old literal in its own code and never reads this field at run time, so
     * after an edit every user of the changed field must be recompiled, or old and new numbers end
     * up mixed across classes.
     */
    public static final int ALA_restrictions_less = 2131951620;
    public static final int ALA_restrictions_more = 2131951621;
    public static final int ALA_restrictions_title = 2131951622;
    /**
     * BD001 through VR008 have values exactly one apart, 2131951623 to 2131951638, with no free
     * integer between neighbours. A new name sorted into this run could keep the ascending order
     * only if every later value were raised as well, which in turn brings the recompilation rule
     * above into play for all of them.
     */
    public static final int BD001 = 2131951623;
    public static final int BK001 = 2131951624;
    public static final int BK002 = 2131951625;
    public static final int FS001 = 2131951626;
    public static final int GE001 = 2131951627;
    public static final int GE002 = 2131951628;
    public static final int LP001 = 2131951629;
    public static final int PD001 = 2131951630;
    public static final int VR001 = 2131951631;
    public static final int VR002 = 2131951632;
    public static final int VR003 = 2131951633;
    public static final int VR004 = 2131951634;
    public static final int VR005 = 2131951635;
    public static final int VR006 = 2131951636;
    public static final int VR007 = 2131951637;
    public static final int VR008 = 2131951638;
    /**
     * Lowercase-led names start here. The step from 'V' (86) in VR008 to 'a' (97) is what places
     * this field directly after the capital-led group. Its value, 2131951639, continues the
     * unbroken run that began at AC001, which ends at abc_toolbar_collapse_description,
     * 2131951665, after 50 consecutive values.
     */
    public static final int abc_action_bar_home_description = 2131951639;
    public static final int abc_action_bar_up_description = 2131951640;
    public static final int abc_action_menu_overflow_description = 2131951641;
    public static final int abc_action_mode_done = 2131951642;
    public static final int abc_activity_chooser_view_see_all = 2131951643;
    /**
     * abc_activity_chooser_view_see_all sorts before abc_activitychooserview_choose_application
     * because at the first position where they differ, '_' (95) is compared with 'c' (99). This
     * underscore-before-letter rule recurs throughout the table.
     */
    public static final int abc_activitychooserview_choose_application = 2131951644;
    public static final int abc_capital_off = 2131951645;
    public static final int abc_capital_on = 2131951646;
    public static final int abc_menu_alt_shortcut_label = 2131951647;
    public static final int abc_menu_ctrl_shortcut_label = 2131951648;
    public static final int abc_menu_delete_shortcut_label = 2131951649;
    public static final int abc_menu_enter_shortcut_label = 2131951650;
    public static final int abc_menu_function_shortcut_label = 2131951651;
    public static final int abc_menu_meta_shortcut_label = 2131951652;
    public static final int abc_menu_shift_shortcut_label = 2131951653;
    public static final int abc_menu_space_shortcut_label = 2131951654;
    public static final int abc_menu_sym_shortcut_label = 2131951655;
    public static final int abc_prepend_shortcut_label = 2131951656;
    public static final int abc_search_hint = 2131951657;
    public static final int abc_searchview_description_clear = 2131951658;
    public static final int abc_searchview_description_query = 2131951659;
    public static final int abc_searchview_description_search = 2131951660;
    public static final int abc_searchview_description_submit = 2131951661;
    public static final int abc_searchview_description_voice = 2131951662;
    public static final int abc_shareactionprovider_share_with = 2131951663;
    public static final int abc_shareactionprovider_share_with_application = 2131951664;
    public static final int abc_toolbar_collapse_description = 2131951665;
    /**
     * The value 2131951673 is eight above the preceding 2131951665, so the seven integers
     * 2131951666 to 2131951672 belong to no field here. Any lookup keyed by value has to treat
     * such numbers as absent rather than assume every integer in the span has a name.
     */
    public static final int active = 2131951673;
    public static final int active_voucher_find_experiences_button = 2131951674;
    public static final int activity_details_call_partner = 2131951675;
    public static final int activity_details_covid_more = 2131951676;
    public static final int activity_details_covid_text = 2131951677;
    public static final int activity_details_getting_there = 2131951678;
    public static final int activity_details_partner_information = 2131951679;
    public static final int activity_list_covid_banner_more = 2131951680;
    public static final int activity_list_covid_banner_text = 2131951681;
    public static final int activity_list_covid_banner_title = 2131951682;
    public static final int activity_list_covid_text = 2131951683;
    public static final int activity_long_loading_text = 2131951684;
    public static final int activity_map_action_sheet_title = 2131951685;
    /**
     * add_promo_code_apply_btn, at 2131951687, leaves 2131951686 unused after
     * activity_map_action_sheet_title. It precedes additional_requirement because '_' (95) is
     * below 'i' (105) at the fourth character.
     */
    public static final int add_promo_code_apply_btn = 2131951687;
    public static final int add_promo_code_error_msg = 2131951688;
    public static final int add_promo_code_label = 2131951689;
    /**
     * additional_requirement at 2131951691 leaves 2131951690 unused after add_promo_code_label.
     */
    public static final int additional_requirement = 2131951691;
    public static final int additional_requirement_empty = 2131951692;
    public static final int address = 2131951693;
    /**
     * The step from address (2131951693) to app_name (2131951755) is the second-largest gap in the
     * table: the 61 integers 2131951694 to 2131951754 have no field. app_name sorts ahead of
     * appbar_scrolling_view_behavior since '_' (95) is below 'b' (98).
     */
    public static final int app_name = 2131951755;
    public static final int appbar_scrolling_view_behavior = 2131951756;
    public static final int apply_filters_button = 2131951757;
    public static final int at = 2131951758;
    /**
     * The value 2131951772 follows at's 2131951758, leaving 13 integers, 2131951759 to 2131951771,
     * unused.
     */
    public static final int bed_banks_availability_warning_button = 2131951772;
    public static final int bed_banks_availability_warning_text = 2131951773;
    public static final int bed_banks_calendar_check_availability = 2131951774;
    public static final int bed_banks_calendar_instant_label = 2131951775;
    public static final int bed_banks_calendar_instant_warning = 2131951776;
    /**
     * billing_form_address1 takes 2131951778, one past the unused 2131951777. The digit suffixes
     * on this pair order them: '1' (49) is below '2' (50).
     */
    public static final int billing_form_address1 = 2131951778;
    public static final int billing_form_address2 = 2131951779;
    public static final int billing_form_button = 2131951780;
    public static final int billing_form_city = 2131951781;
    public static final int billing_form_country = 2131951782;
    public static final int billing_form_postal_code = 2131951783;
    public static final int billing_form_title = 2131951784;
    /**
     * booking_availability_button opens the longest unbroken run in the table: 90 consecutive
     * values, 2131951786 to 2131951875. Within it a field's value is 2131951786 plus its position
     * counted from here; bottom_sheet_behavior, 15 places down, is 2131951801. The value
     * 2131951785, just before this run, is unused.
     */
    public static final int booking_availability_button = 2131951786;
    public static final int booking_details_title = 2131951787;
    public static final int booking_edit_date = 2131951788;
    public static final int booking_pending_message = 2131951789;
    public static final int booking_review_button = 2131951790;
    public static final int booking_review_title = 2131951791;
    public static final int booking_select_experience = 2131951792;
    public static final int booking_summary_confirmed_message = 2131951793;
    public static final int booking_summary_confirmed_title = 2131951794;
    public static final int booking_summary_pending_title = 2131951795;
    public static final int booking_terms_and_conditions = 2131951796;
    public static final int bottom_menu_tab_more = 2131951797;
    public static final int bottom_menu_tab_my_vouchers = 2131951798;
    public static final int bottom_menu_tab_register_voucher = 2131951799;
    public static final int bottom_menu_tab_shop = 2131951800;
    /**
     * bottom_sheet_behavior sorts before bottomsheet_action_expand_halfway because '_' (95) is
     * below 's' (115) at the seventh character.
     */
    public static final int bottom_sheet_behavior = 2131951801;
    public static final int bottomsheet_action_expand_halfway = 2131951802;
    public static final int box_details_before_button_create_account = 2131951803;
    public static final int box_details_before_button_login = 2131951804;
    public static final int box_details_before_existing_user_account_label = 2131951805;
    public static final int box_details_before_new_user_account_label = 2131951806;
    public static final int box_details_before_title = 2131951807;
    public static final int box_details_book_online_now = 2131951808;
    public static final int box_details_call_now_button = 2131951809;
    public static final int box_details_discover_more_button = 2131951810;
    public static final int box_details_no_results_cta = 2131951811;
    public static final int box_details_no_results_description = 2131951812;
    public static final int box_details_reserved_message_description = 2131951813;
    public static final int box_details_reserved_message_title = 2131951814;
    public static final int box_details_sort_by_rating = 2131951815;
    public static final int box_details_sort_our_selection = 2131951816;
    public static final int box_details_stay_message_title = 2131951817;
    public static final int box_details_top_bar_date_default = 2131951818;
    public static final int box_details_top_bar_location_default = 2131951819;
    public static final int box_details_view_description = 2131951820;
    public static final int box_details_view_online = 2131951821;
    public static final int box_map_plus_map_tag = 2131951822;
    public static final int box_map_swipe = 2131951823;
    /**
     * box_option_read_less precedes box_options because '_' sorts below 's' right after
     * "box_option".
     */
    public static final int box_option_read_less = 2131951824;
    public static final int box_option_read_more = 2131951825;
    /**
     * box_options is a prefix of the names that follow it. A name that is a prefix of a longer one
     * sorts first, which is why box_options holds the lower value 2131951826 and
     * box_options_exchange_item_subtitle holds 2131951827.
     */
    public static final int box_options = 2131951826;
    public static final int box_options_exchange_item_subtitle = 2131951827;
    public static final int box_options_exchange_item_title = 2131951828;
    /**
     * The singular-looking name before the plural-looking one follows the underscore rule:
     * "favourite_" beats "favourites" because '_' (95) is below 's' (115).
     */
    public static final int box_options_favourite_item_subtitle = 2131951829;
    public static final int box_options_favourites_item_title = 2131951830;
    public static final int box_options_find_experience_subtitle = 2131951831;
    public static final int box_options_find_experience_title = 2131951832;
    public static final int box_options_no_expiry_date_sentence = 2131951833;
    public static final int box_options_renew_item_subtitle = 2131951834;
    public static final int box_options_renew_item_title = 2131951835;
    public static final int box_options_screen_title = 2131951836;
    /**
     * The capital P makes this a distinct identifier. Java names are case-sensitive, so
     * box_options_viewpass_item_subtitle would be a different, undeclared name. Its place after
     * box_options_screen_title is settled at 'v' versus 's', before the capital is reached.
     */
    public static final int box_options_viewPass_item_subtitle = 2131951837;
    public static final int box_options_viewPass_item_title = 2131951838;
    public static final int box_pass_arrival_label_text = 2131951839;
    public static final int box_pass_box_label_text = 2131951840;
    public static final int box_pass_close_button = 2131951841;
    public static final int box_pass_confirmation_label_text = 2131951842;
    public static final int box_pass_guests_label_text = 2131951843;
    public static final int box_pass_missing_info = 2131951844;
    public static final int box_pass_missing_info_text = 2131951845;
    public static final int box_pass_non_admissible_voucher_info_text = 2131951846;
    public static final int box_pass_partner_info_answer1a = 2131951847;
    public static final int box_pass_partner_info_answer1b = 2131951848;
    public static final int box_pass_partner_info_answer2 = 2131951849;
    public static final int box_pass_partner_info_answer3 = 2131951850;
    public static final int box_pass_partner_info_answer4 = 2131951851;
    public static final int box_pass_partner_info_button_text = 2131951852;
    public static final int box_pass_partner_info_intro = 2131951853;
    public static final int box_pass_partner_info_question1 = 2131951854;
    public static final int box_pass_partner_info_question2 = 2131951855;
    public static final int box_pass_partner_info_question3 = 2131951856;
    public static final int box_pass_partner_info_question4 = 2131951857;
    public static final int box_pass_partner_info_title = 2131951858;
    public static final int box_pass_partner_label_text = 2131951859;
    public static final int box_pass_scan_label_text = 2131951860;
    public static final int box_pass_self_redeem_info_text = 2131951861;
    public static final int box_pass_share_subject = 2131951862;
    public static final int box_pass_status_title = 2131951863;
    public static final int box_pass_tutorial_back_to_pass = 2131951864;
    public static final int box_pass_voucher_info_page_title = 2131951865;
    public static final int btn_buy_now = 2131951866;
    public static final int btn_pay_now = 2131951867;
    public static final int buy_banner_button = 2131951868;
    public static final int buy_banner_title = 2131951869;
    public static final int buy_box_promo_button = 2131951870;
    public static final int buy_box_promo_text = 2131951871;
    public static final int calendar_button = 2131951872;
    public static final int call_partner = 2131951873;
    public static final int called = 2131951874;
    public static final int cancel = 2131951875;
    /**
     * The value 2131951879 leaves the three integers 2131951876 to 2131951878, after cancel,
     * unused.
     */
    public static final int character_counter_content_description = 2131951879;
    public static final int character_counter_overflowed_content_description = 2131951880;
    public static final int character_counter_pattern = 2131951881;
    public static final int check_in = 2131951882;
    public static final int check_out = 2131951883;
    public static final int chip_text = 2131951884;
    public static final int clear = 2131951885;
    public static final int clear_all_button = 2131951886;
    public static final int clear_recent_search = 2131951887;
    /**
     * The value 2131951889 leaves 2131951888 unused after clear_recent_search's 2131951887.
     */
    public static final int clear_text_end_icon_content_description = 2131951889;
    /**
     * The value 2131951912 leaves the 22 integers 2131951890 to 2131951911 without a field.
     */
    public static final int confirmed_status = 2131951912;
    public static final int continue_button = 2131951913;
    public static final int continue_subscribe_newsletter_button = 2131951914;
    public static final int copy = 2131951915;
    /**
     * The value 2131951917 leaves 2131951916 unused after copy.
     */
    public static final int country_selector_title = 2131951917;
    /**
     * From here to customer_details_receive_emails_message, 24 fields run in consecutive values,
     * 2131951918 to 2131951941. "page" sorts before "receive" at 'p' versus 'r', so all
     * customer_details_page_ names come first.
     */
    public static final int customer_details_page_address_num = 2131951918;
    public static final int customer_details_page_address_num_placeholder = 2131951919;
    public static final int customer_details_page_billing_checkbox_text = 2131951920;
    public static final int customer_details_page_city = 2131951921;
    public static final int customer_details_page_country = 2131951922;
    public static final int customer_details_page_email = 2131951923;
    public static final int customer_details_page_email_billing_section_title = 2131951924;
    public static final int customer_details_page_first_name = 2131951925;
    public static final int customer_details_page_full_address = 2131951926;
    public static final int customer_details_page_have_account = 2131951927;
    public static final int customer_details_page_last_name = 2131951928;
    public static final int customer_details_page_mr = 2131951929;
    public static final int customer_details_page_mrs = 2131951930;
    public static final int customer_details_page_ms = 2131951931;
    public static final int customer_details_page_phone_number = 2131951932;
    public static final int customer_details_page_post_code = 2131951933;
    public static final int customer_details_page_province = 2131951934;
    public static final int customer_details_page_province_invalid = 2131951935;
    public static final int customer_details_page_shipping_section_title = 2131951936;
    public static final int customer_details_page_sign_in_link = 2131951937;
    public static final int customer_details_page_title = 2131951938;
    /**
     * Digits inside a name are ordinary identifier characters; Java only forbids them as the first
     * character, so every name in this table begins with a letter.
     */
    public static final int customer_details_page_validate_phone_number_8_to_12 = 2131951939;
    public static final int customer_details_receive_emails_checkbox_text = 2131951940;
    public static final int customer_details_receive_emails_message = 2131951941;
    /**
     * The value 2131951946 leaves the four integers 2131951942 to 2131951945 unused, and the next
     * field, delete_account_copy_email at 2131951949, leaves two more, 2131951947 and 2131951948.
     */
    public static final int dates = 2131951946;
    public static final int delete_account_copy_email = 2131951949;
    public static final int delete_account_email_message = 2131951950;
    public static final int delete_account_email_recipient = 2131951951;
    public static final int delete_account_email_subject = 2131951952;
    public static final int delete_account_modal_body = 2131951953;
    public static final int delete_account_modal_cta = 2131951954;
    public static final int delete_account_modal_footer = 2131951955;
    public static final int delete_account_modal_footer_link = 2131951956;
    public static final int delete_account_modal_title = 2131951957;
    /**
     * The value 2131951960 leaves 2131951958 and 2131951959 unused after
     * delete_account_modal_title.
     */
    public static final int delivered_by_email_label = 2131951960;
    public static final int deprecated_message = 2131951961;
    public static final int dialog_message = 2131951962;
    public static final int dialog_negative_button_text = 2131951963;
    public static final int dialog_neutral_button_text = 2131951964;
    public static final int dialog_positive_button_text = 2131951965;
    public static final int dialog_title = 2131951966;
    public static final int digits_alphabet = 2131951967;
    public static final int discount_ribbon_fixed_amount = 2131951968;
    public static final int discount_ribbon_percentage = 2131951969;
    /**
     * done (2131951971), email (2131951973) and email_label (2131951975) each sit one past an
     * unused integer: 2131951970, 2131951972 and 2131951974.
     */
    public static final int done = 2131951971;
    public static final int email = 2131951973;
    public static final int email_label = 2131951975;
    public static final int email_uri_data = 2131951976;
    public static final int empty_data_cta = 2131951977;
    public static final int error_icon_content_description = 2131951978;
    public static final int error_pull_to_refresh = 2131951979;
    public static final int error_service_unavailable = 2131951980;
    /**
     * error_title is a prefix of each of the six names after it and so takes the lowest value of
     * the group, 2131951981. Among them, registerBeneficiary precedes voucher_code at 'r' versus
     * 'v', and the capital B plays no part in the ordering.
     */
    public static final int error_title = 2131951981;
    public static final int error_title_auth = 2131951982;
    public static final int error_title_booking_availability = 2131951983;
    public static final int error_title_boxes = 2131951984;
    public static final int error_title_registerBeneficiary = 2131951985;
    public static final int error_title_voucher_code = 2131951986;
    public static final int error_title_voucher_confirmation_code = 2131951987;
    public static final int error_unexpected_network = 2131951988;
    public static final int error_unknown_message = 2131951989;
    public static final int expand_button_title = 2131951990;
    public static final int expired = 2131951991;
    /**
     * expired sorts before expires_on at 'd' (100) versus 's' (115). The next field,
     * exposed_dropdown_menu_content_description, takes 2131951995 and leaves 2131951993 and
     * 2131951994 unused.
     */
    public static final int expires_on = 2131951992;
    public static final int exposed_dropdown_menu_content_description = 2131951995;
    public static final int extra_night_banner_message = 2131951996;
    public static final int extra_night_banner_title = 2131951997;
    public static final int extra_night_popup_button = 2131951998;
    public static final int extra_night_popup_message = 2131951999;
    public static final int extra_night_popup_title = 2131952000;
    public static final int extra_nights = 2131952001;
    public static final int fab_transformation_scrim_behavior = 2131952002;
    public static final int fab_transformation_sheet_behavior = 2131952003;
    /**
     * The value 2131952007 leaves the three integers 2131952004 to 2131952006, after
     * fab_transformation_sheet_behavior, unused.
     */
    public static final int favourite_undo_action = 2131952007;
    public static final int favourites_empty_sentence = 2131952008;
    public static final int favourites_empty_title = 2131952009;
    public static final int favourites_error_bar_add_message = 2131952010;
    public static final int favourites_error_bar_remove_message = 2131952011;
    public static final int favourites_error_message = 2131952012;
    public static final int favourites_error_title = 2131952013;
    public static final int favourites_exploring_button = 2131952014;
    public static final int favourites_general_message = 2131952015;
    public static final int favourites_title = 2131952016;
    public static final int favourites_undo_message = 2131952017;
    /**
     * filters_modal_title (2131952019) and first_night (2131952021) each sit one past an unused
     * integer, 2131952018 and 2131952020.
     */
    public static final int filters_modal_title = 2131952019;
    public static final int first_night = 2131952021;
    public static final int first_night_only = 2131952022;
    /**
     * first_night_only precedes first_nights because, after the shared "first_night", '_' (95) is
     * compared with 's' (115).
     */
    public static final int first_nights = 2131952023;
    public static final int first_nights_only = 2131952024;
    /**
     * for_1_guest precedes for_amount_guest since '1' (49) is below 'a' (97). Digits sort ahead of
     * capitals, of '_' and of every lowercase letter.
     */
    public static final int for_1_guest = 2131952025;
    public static final int for_amount_guest = 2131952026;
    public static final int for_people_amount = 2131952027;
    /**
     * Every "for_" name comes before every "form_" name because '_' (95) is below 'm' (109) at the
     * fourth character.
     */
    public static final int form_additional_requirement_placeholder = 2131952028;
    public static final int form_cancel_policy = 2131952029;
    public static final int form_email_placeholder = 2131952030;
    public static final int form_first_name = 2131952031;
    public static final int form_first_name_placeholder = 2131952032;
    public static final int form_last_name = 2131952033;
    public static final int form_last_name_placeholder = 2131952034;
    public static final int form_step = 2131952035;
    public static final int form_title = 2131952036;
    /**
     * free_cancelling_message at 2131952038 and get_directions at 2131952040 each follow one
     * unused integer, 2131952037 and 2131952039.
     */
    public static final int free_cancelling_message = 2131952038;
    public static final int get_directions = 2131952040;
    /**
     * The value 2131952046 leaves the five integers 2131952041 to 2131952045 unused. From here to
     * hyphen, 55 fields run in consecutive values up to 2131952100.
     */
    public static final int got_it_button = 2131952046;
    public static final int guests = 2131952047;
    public static final int hello = 2131952048;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952049;
    public static final int hint_message_1 = 2131952050;
    public static final int hint_message_2 = 2131952051;
    public static final int hint_message_3 = 2131952052;
    public static final int hint_message_4 = 2131952053;
    public static final int hint_title = 2131952054;
    public static final int home_delivery_label = 2131952055;
    public static final int home_screen_empty_state_buy_a_box = 2131952056;
    public static final int home_screen_empty_state_register_new_box = 2131952057;
    public static final int home_screen_empty_state_text = 2131952058;
    public static final int home_screen_section_active = 2131952059;
    public static final int home_screen_section_next_experience = 2131952060;
    public static final int home_screen_title = 2131952061;
    public static final int homepage_banner_promo_code_copied = 2131952062;
    public static final int homepage_banner_promo_code_lbl = 2131952063;
    public static final int homepage_section_title_active = 2131952064;
    public static final int homepage_section_title_expired = 2131952065;
    public static final int homepage_section_title_inactive = 2131952066;
    public static final int homepage_section_title_redeemed = 2131952067;
    public static final int homepage_section_title_upcoming = 2131952068;
    public static final int homepage_unavailable_boxes_go_button = 2131952069;
    public static final int homepage_unavailable_boxes_message = 2131952070;
    public static final int homepage_unavailable_boxes_title = 2131952071;
    /**
     * hourglass_message_expire_in_day is a prefix of hourglass_message_expire_in_days, so it comes
     * first at 2131952072 and the plural-looking name follows at 2131952073.
     */
    public static final int hourglass_message_expire_in_day = 2131952072;
    public static final int hourglass_message_expire_in_days = 2131952073;
    public static final int hourglass_message_expire_in_hour = 2131952074;
    /**
     * Both "hour_minute" names precede hourglass_message_expire_in_hours because '_' (95) sorts
     * below 's' (115) right after "hour". The same rule places each "_month_" and "_week_" name
     * before its "s"-ending neighbour.
     */
    public static final int hourglass_message_expire_in_hour_minute = 2131952075;
    public static final int hourglass_message_expire_in_hour_minutes = 2131952076;
    public static final int hourglass_message_expire_in_hours = 2131952077;
    public static final int hourglass_message_expire_in_hours_minute = 2131952078;
    public static final int hourglass_message_expire_in_hours_minutes = 2131952079;
    public static final int hourglass_message_expire_in_minute = 2131952080;
    public static final int hourglass_message_expire_in_minutes = 2131952081;
    public static final int hourglass_message_expire_in_month = 2131952082;
    public static final int hourglass_message_expire_in_month_week = 2131952083;
    public static final int hourglass_message_expire_in_month_weeks = 2131952084;
    public static final int hourglass_message_expire_in_months = 2131952085;
    public static final int hourglass_message_expire_in_months_week = 2131952086;
    public static final int hourglass_message_expire_in_months_weeks = 2131952087;
    public static final int hourglass_message_expire_in_week = 2131952088;
    public static final int hourglass_message_expire_in_week_day = 2131952089;
    public static final int hourglass_message_expire_in_week_days = 2131952090;
    public static final int hourglass_message_expire_in_weeks = 2131952091;
    public static final int hourglass_message_expire_in_weeks_day = 2131952092;
    public static final int hourglass_message_expire_in_weeks_days = 2131952093;
    public static final int hourglass_message_expire_in_year = 2131952094;
    public static final int hourglass_message_expire_in_year_month = 2131952095;
    public static final int hourglass_message_expire_in_year_months = 2131952096;
    public static final int hourglass_message_expire_in_years = 2131952097;
    /**
     * This name follows every "expire_in_" name because, after "expire", 'd' (100) in "expired" is
     * compared with '_' (95).
     */
    public static final int hourglass_message_expired_no_remaining_minute = 2131952098;
    public static final int hubpage_slider_see_all_btn = 2131952099;
    public static final int hyphen = 2131952100;
    /**
     * icon_content_description at 2131952106 leaves the five integers 2131952101 to 2131952105
     * unused. inactive, at 2131952108, leaves one more, 2131952107.
     */
    public static final int icon_content_description = 2131952106;
    public static final int inactive = 2131952108;
    public static final int included = 2131952109;
    public static final int included_experiences_page_subtitle = 2131952110;
    public static final int included_experiences_page_title = 2131952111;
    /**
     * The value 2131952114 leaves 2131952112 and 2131952113 unused. invalid_payment_intent, at
     * 2131952121, then leaves the four integers 2131952117 to 2131952120.
     */
    public static final int instant_booking_badge = 2131952114;
    public static final int instant_label = 2131952115;
    public static final int instant_subtitle = 2131952116;
    public static final int invalid_payment_intent = 2131952121;
    public static final int invalid_promo_code_for_app = 2131952122;
    /**
     * item_view_role_description at 2131952125 leaves 2131952123 and 2131952124 unused.
     */
    public static final int item_view_role_description = 2131952125;
    public static final int less_than_label = 2131952126;
    /**
     * The value 2131952136 leaves the nine integers 2131952127 to 2131952135 unused. From here to
     * nav_app_bar_open_drawer_description, 85 fields take consecutive values up to 2131952220.
     */
    public static final int loading_message = 2131952136;
    public static final int loading_screen = 2131952137;
    public static final int locations_count_label = 2131952138;
    public static final int login_forgot_credential = 2131952139;
    public static final int login_password = 2131952140;
    public static final int login_terms_and_conditions_label = 2131952141;
    public static final int login_terms_and_conditions_policy = 2131952142;
    public static final int login_terms_and_conditions_toc = 2131952143;
    public static final int login_username = 2131952144;
    public static final int low_storage_error = 2131952145;
    public static final int magazine_button = 2131952146;
    public static final int mandatory_field = 2131952147;
    public static final int map = 2131952148;
    public static final int map_message = 2131952149;
    /**
     * All material_ names fall between map_message and more_filters: "map" sorts below "mat" at
     * 'p' versus 't', and "mat" sorts below "mor" at 'a' versus 'o'.
     */
    public static final int material_clock_display_divider = 2131952150;
    public static final int material_clock_toggle_content_description = 2131952151;
    public static final int material_hour_selection = 2131952152;
    public static final int material_hour_suffix = 2131952153;
    public static final int material_minute_selection = 2131952154;
    public static final int material_minute_suffix = 2131952155;
    public static final int material_motion_easing_accelerated = 2131952156;
    public static final int material_motion_easing_decelerated = 2131952157;
    public static final int material_motion_easing_emphasized = 2131952158;
    public static final int material_motion_easing_linear = 2131952159;
    public static final int material_motion_easing_standard = 2131952160;
    public static final int material_slider_range_end = 2131952161;
    public static final int material_slider_range_start = 2131952162;
    public static final int material_timepicker_am = 2131952163;
    public static final int material_timepicker_clock_mode_description = 2131952164;
    public static final int material_timepicker_hour = 2131952165;
    public static final int material_timepicker_minute = 2131952166;
    public static final int material_timepicker_pm = 2131952167;
    public static final int material_timepicker_select_time = 2131952168;
    public static final int material_timepicker_text_input_mode_description = 2131952169;
    public static final int more_filters = 2131952170;
    public static final int more_filters_selected = 2131952171;
    public static final int more_than_label = 2131952172;
    /**
     * The mtrl_ names follow more_than_label because, at the second character, 'o' (111) is below
     * 't' (116). The multi_voucher_ names come after them at 't' versus 'u'.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952173;
    public static final int mtrl_chip_close_icon_content_description = 2131952174;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952175;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952176;
    public static final int mtrl_picker_a11y_next_month = 2131952177;
    public static final int mtrl_picker_a11y_prev_month = 2131952178;
    public static final int mtrl_picker_announce_current_selection = 2131952179;
    public static final int mtrl_picker_cancel = 2131952180;
    public static final int mtrl_picker_confirm = 2131952181;
    public static final int mtrl_picker_date_header_selected = 2131952182;
    public static final int mtrl_picker_date_header_title = 2131952183;
    public static final int mtrl_picker_date_header_unselected = 2131952184;
    public static final int mtrl_picker_day_of_week_column_header = 2131952185;
    public static final int mtrl_picker_invalid_format = 2131952186;
    public static final int mtrl_picker_invalid_format_example = 2131952187;
    public static final int mtrl_picker_invalid_format_use = 2131952188;
    public static final int mtrl_picker_invalid_range = 2131952189;
    public static final int mtrl_picker_navigate_to_year_description = 2131952190;
    public static final int mtrl_picker_out_of_range = 2131952191;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952192;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952193;
    public static final int mtrl_picker_range_header_selected = 2131952194;
    public static final int mtrl_picker_range_header_title = 2131952195;
    public static final int mtrl_picker_range_header_unselected = 2131952196;
    public static final int mtrl_picker_save = 2131952197;
    public static final int mtrl_picker_text_input_date_hint = 2131952198;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952199;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952200;
    public static final int mtrl_picker_text_input_day_abbr = 2131952201;
    public static final int mtrl_picker_text_input_month_abbr = 2131952202;
    public static final int mtrl_picker_text_input_year_abbr = 2131952203;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952204;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952205;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952206;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952207;
    public static final int multi_voucher_account_registered_success_message = 2131952208;
    public static final int multi_voucher_encouragement = 2131952209;
    public static final int multi_voucher_explanation = 2131952210;
    public static final int multi_voucher_registered_continue = 2131952211;
    public static final int multi_voucher_registered_success_message = 2131952212;
    public static final int multi_voucher_registered_success_title = 2131952213;
    public static final int my_vouchers_no_registered_boxes_hint = 2131952214;
    public static final int my_vouchers_no_registered_boxes_title = 2131952215;
    public static final int my_vouchers_page_title = 2131952216;
    public static final int my_vouchers_unauthenticated_hint = 2131952217;
    public static final int name = 2131952218;
    public static final int nav_app_bar_navigate_up_description = 2131952219;
    public static final int nav_app_bar_open_drawer_description = 2131952220;
    /**
     * The value 2131952222 leaves 2131952221 unused after nav_app_bar_open_drawer_description.
     */
    public static final int network_availability_message = 2131952222;
    public static final int network_availability_title = 2131952223;
    public static final int network_notification_availability_message = 2131952224;
    public static final int network_unavailable = 2131952225;
    public static final int network_unavailable_description = 2131952226;
    public static final int new_account_allow_newsletter = 2131952227;
    public static final int new_account_confirm_email = 2131952228;
    public static final int new_account_created_success_message = 2131952229;
    public static final int new_account_created_success_title = 2131952230;
    public static final int new_account_email = 2131952231;
    public static final int new_account_password = 2131952232;
    public static final int new_account_submit_button = 2131952233;
    public static final int new_account_subtitle = 2131952234;
    public static final int new_account_terms_and_conditions = 2131952235;
    public static final int new_account_title = 2131952236;
    public static final int new_voucher_registered_success_message = 2131952237;
    public static final int new_voucher_registered_success_title = 2131952238;
    public static final int next = 2131952239;
    /**
     * no is a prefix of no_boxes_returned_string and the other "no_" names, so it takes the lowest
     * value among them, 2131952240.
     */
    public static final int no = 2131952240;
    public static final int no_boxes_returned_string = 2131952241;
    public static final int no_camera_permission = 2131952242;
    /**
     * The value 2131952244 leaves 2131952243 unused, and not_set at 2131952246 leaves 2131952245.
     * no_results_found precedes not_set since '_' (95) is below 't' (116).
     */
    public static final int no_results_found = 2131952244;
    public static final int not_set = 2131952246;
    public static final int notification_popup_booking_enable_button = 2131952247;
    public static final int notification_popup_box_details_message = 2131952248;
    public static final int notification_popup_box_details_title = 2131952249;
    public static final int notification_popup_confirmed_booking_message = 2131952250;
    public static final int notification_popup_confirmed_booking_subtitle = 2131952251;
    public static final int notification_popup_confirmed_booking_title = 2131952252;
    public static final int notification_popup_dismiss_button = 2131952253;
    public static final int notification_popup_empty_home_message = 2131952254;
    public static final int notification_popup_empty_home_title = 2131952255;
    public static final int notification_popup_enable_button = 2131952256;
    public static final int notification_popup_experience_home_message = 2131952257;
    public static final int notification_popup_home_default_message = 2131952258;
    public static final int notification_popup_home_title = 2131952259;
    public static final int notification_popup_pending_booking_message = 2131952260;
    public static final int notification_popup_pending_booking_subtitle = 2131952261;
    public static final int notification_popup_pending_booking_title = 2131952262;
    public static final int notification_popup_settings_confirmed_message = 2131952263;
    public static final int notification_popup_settings_enable_button = 2131952264;
    public static final int notification_popup_settings_pending_message = 2131952265;
    /**
     * The value 2131952267 leaves 2131952266 unused after
     * notification_popup_settings_pending_message.
     */
    public static final int offer_extra_night_breakfast = 2131952267;
    public static final int offer_extra_nights_breakfast = 2131952268;
    public static final int ogone_count_down = 2131952269;
    public static final int ogone_count_down_minute = 2131952270;
    public static final int ogone_count_down_minutes = 2131952271;
    public static final int ogone_time_out_error_dialog = 2131952272;
    public static final int ogone_time_out_error_dialog_button = 2131952273;
    public static final int ogone_time_out_error_dialog_title = 2131952274;
    public static final int ogone_webview_loading_message = 2131952275;
    public static final int ogone_webview_title = 2131952276;
    public static final int ok = 2131952277;
    /**
     * The value 2131952279 leaves 2131952278 unused. on_request_badge precedes the onboarding_
     * names because '_' (95) is below 'b' (98).
     */
    public static final int on_request_badge = 2131952279;
    public static final int on_request_subtitle = 2131952280;
    public static final int onboarding_have_an_account = 2131952281;
    public static final int onboarding_log_in = 2131952282;
    public static final int onboarding_notification_dismiss_button = 2131952283;
    public static final int onboarding_notification_enable_button = 2131952284;
    public static final int onboarding_notification_message = 2131952285;
    public static final int onboarding_notification_title = 2131952286;
    public static final int onboarding_opening_message = 2131952287;
    public static final int onboarding_register_my_box = 2131952288;
    public static final int onboarding_step1_buyer_flow_description = 2131952289;
    public static final int onboarding_step1_buyer_flow_title = 2131952290;
    public static final int onboarding_step1_description = 2131952291;
    public static final int onboarding_step1_title = 2131952292;
    public static final int onboarding_step2_buyer_flow_description = 2131952293;
    public static final int onboarding_step2_buyer_flow_title = 2131952294;
    public static final int onboarding_step2_description = 2131952295;
    public static final int onboarding_step2_title = 2131952296;
    public static final int onboarding_step3_description = 2131952297;
    public static final int onboarding_step3_title = 2131952298;
    public static final int onboarding_step4_description = 2131952299;
    public static final int onboarding_step4_title = 2131952300;
    public static final int onboarding_step5_description = 2131952301;
    public static final int onboarding_step5_title = 2131952302;
    /**
     * or, or_cancel and order sort in that order: or is a prefix of both others, and or_cancel
     * then beats order at '_' (95) versus 'd' (100).
     */
    public static final int or = 2131952303;
    public static final int or_cancel = 2131952304;
    public static final int order_confirmation_desc = 2131952305;
    public static final int order_confirmation_title = 2131952306;
    public static final int order_number_label = 2131952307;
    public static final int order_summary_title = 2131952308;
    public static final int partner_calendar_button = 2131952309;
    public static final int partner_calendar_included = 2131952310;
    public static final int password_toggle_content_description = 2131952311;
    public static final int path_password_eye = 2131952312;
    public static final int path_password_eye_mask_strike_through = 2131952313;
    public static final int path_password_eye_mask_visible = 2131952314;
    public static final int path_password_strike_through = 2131952315;
    /**
     * pay_amount precedes every payment_ name because '_' (95) is below 'm' (109) right after
     * "pay".
     */
    public static final int pay_amount = 2131952316;
    public static final int payment_incomplete_error_dialog = 2131952317;
    public static final int payment_incomplete_error_title = 2131952318;
    /**
     * The value 2131952321 leaves 2131952319 and 2131952320 unused. pending_status, further on at
     * 2131952332, leaves 2131952331.
     */
    public static final int payment_method_apple = 2131952321;
    public static final int payment_method_cc = 2131952322;
    public static final int payment_method_google = 2131952323;
    public static final int payment_method_label = 2131952324;
    public static final int payment_method_popover = 2131952325;
    public static final int payment_method_title = 2131952326;
    public static final int payment_method_type = 2131952327;
    public static final int payment_type_dialog_button = 2131952328;
    public static final int payment_type_dialog_error_message = 2131952329;
    public static final int payment_type_dialog_error_title = 2131952330;
    public static final int pending_status = 2131952332;
    public static final int permission_camera_rationale = 2131952333;
    public static final int person_count_label_plural = 2131952334;
    public static final int person_count_label_singular = 2131952335;
    public static final int phone = 2131952336;
    /**
     * The value 2131952347 follows phone's 2131952336, so the ten integers 2131952337 to
     * 2131952346 have no field. The run from here holds 43 consecutive values, up to 2131952389.
     */
    public static final int play_store_app_deep_link = 2131952347;
    public static final int play_store_app_url = 2131952348;
    public static final int plus_all_tab = 2131952349;
    public static final int plus_all_tab_plus_intro_text = 2131952350;
    public static final int plus_all_tab_plus_intro_title = 2131952351;
    public static final int plus_all_tab_plus_link_text = 2131952352;
    public static final int plus_all_tab_plus_no_results = 2131952353;
    public static final int plus_all_tab_plus_promo_text = 2131952354;
    public static final int plus_all_tab_show_more = 2131952355;
    public static final int plus_included_price_description = 2131952356;
    public static final int plus_included_price_title = 2131952357;
    public static final int plus_indicator_free = 2131952358;
    public static final int plus_indicator_price = 2131952359;
    public static final int plus_indicator_title = 2131952360;
    public static final int plus_intro_text = 2131952361;
    public static final int plus_intro_title = 2131952362;
    public static final int plus_no_filters_description = 2131952363;
    public static final int plus_plus_tab = 2131952364;
    public static final int plus_source_box = 2131952365;
    public static final int plus_source_box_details = 2131952366;
    public static final int plus_source_box_details_link = 2131952367;
    public static final int plus_source_box_retrieval_error = 2131952368;
    public static final int popover_instant_booking_message = 2131952369;
    public static final int popover_multiple_date_available_message = 2131952370;
    public static final int popover_multiple_date_provisional_message = 2131952371;
    public static final int popover_multiple_date_unavailable_message = 2131952372;
    public static final int popover_provisional_booking_message = 2131952373;
    public static final int predictive_search_title_list = 2131952374;
    public static final int preference_copied = 2131952375;
    public static final int price_breakdown_included_night = 2131952376;
    public static final int price_breakdown_included_nights = 2131952377;
    public static final int price_breakdown_included_title = 2131952378;
    public static final int price_breakdown_night_text = 2131952379;
    public static final int price_breakdown_nights_text = 2131952380;
    public static final int price_breakdown_people_text = 2131952381;
    public static final int price_breakdown_plus_details = 2131952382;
    public static final int price_breakdown_plus_title = 2131952383;
    public static final int price_breakdown_title = 2131952384;
    public static final int price_breakdown_total_stay_text = 2131952385;
    public static final int price_breakdown_total_to_pay = 2131952386;
    public static final int price_breakdown_upsell_night = 2131952387;
    public static final int price_breakdown_upsell_nights = 2131952388;
    public static final int price_breakdown_upsell_title = 2131952389;
    /**
     * The value 2131952392 leaves 2131952390 and 2131952391 unused.
     */
    public static final int promo_code_label = 2131952392;
    public static final int provisional_message = 2131952393;
    public static final int read_less = 2131952394;
    public static final int read_more = 2131952395;
    public static final int recent_search = 2131952396;
    public static final int redeem = 2131952397;
    public static final int redeemed = 2131952398;
    public static final int redeemed_pass_redeemed_at = 2131952399;
    public static final int redeemed_pass_redemption_date = 2131952400;
    public static final int redeemed_pass_voucher_redeemed = 2131952401;
    public static final int refine_search_date = 2131952402;
    public static final int refine_search_date_default = 2131952403;
    public static final int refine_search_location = 2131952404;
    public static final int refine_search_location_default = 2131952405;
    public static final int refine_search_submit = 2131952406;
    public static final int refine_search_title = 2131952407;
    public static final int register_box_auto_hint = 2131952408;
    public static final int register_box_confirmation_hint = 2131952409;
    public static final int register_box_hint_e_box = 2131952410;
    public static final int register_box_hint_gift_card = 2131952411;
    public static final int register_box_hint_info_e_box_auto = 2131952412;
    public static final int register_box_hint_info_e_box_manual = 2131952413;
    public static final int register_box_hint_info_gift_card_auto = 2131952414;
    public static final int register_box_hint_info_gift_card_manual = 2131952415;
    public static final int register_box_hint_info_physical_auto = 2131952416;
    public static final int register_box_hint_info_physical_manual = 2131952417;
    public static final int register_box_hint_physical_box = 2131952418;
    public static final int register_box_info_label = 2131952419;
    public static final int register_box_manual_hint = 2131952420;
    public static final int register_box_manually_button = 2131952421;
    public static final int register_box_tutorial_button = 2131952422;
    public static final int register_box_tutorial_info = 2131952423;
    public static final int register_box_tutorial_title = 2131952424;
    /**
     * The value 2131952427 leaves 2131952425 and 2131952426 unused after
     * register_box_tutorial_title.
     */
    public static final int reserved = 2131952427;
    public static final int results = 2131952428;
    public static final int results_singular = 2131952429;
    public static final int retail_assistant_auth_title = 2131952430;
    public static final int retail_assistant_explanation_message = 2131952431;
    public static final int retail_assistant_home_scan_new_box = 2131952432;
    public static final int retail_assistant_store_id_placeholder = 2131952433;
    public static final int retry = 2131952434;
    /**
     * review, review_android, reviews and reviews_android take 2131952435 to 2131952438 in that
     * order. review is a prefix of the other three, and review_android then beats reviews at '_'
     * versus 's', so reviews sits between the two _android names.
     */
    public static final int review = 2131952435;
    public static final int review_android = 2131952436;
    public static final int reviews = 2131952437;
    public static final int reviews_android = 2131952438;
    public static final int reviews_link_action = 2131952439;
    public static final int reviews_title = 2131952440;
    public static final int reviews_title_overlay = 2131952441;
    public static final int search = 2131952442;
    public static final int search_arrival_date = 2131952443;
    public static final int search_experience_button = 2131952444;
    public static final int search_experience_title = 2131952445;
    /**
     * The value 2131952447 leaves 2131952446 unused after search_experience_title.
     */
    public static final int search_menu_title = 2131952447;
    public static final int search_text_placeholder = 2131952448;
    /**
     * see_less at 2131952450, select_your_dates at 2131952454 and the first self_redeem_ name at
     * 2131952456 each follow one unused integer: 2131952449, 2131952453 and 2131952455.
     */
    public static final int see_less = 2131952450;
    public static final int see_more = 2131952451;
    public static final int see_more_btn = 2131952452;
    public static final int select_your_dates = 2131952454;
    public static final int self_redeem_card_cell_explanation_label = 2131952456;
    public static final int self_redeem_confirmation_view_content_box_title = 2131952457;
    public static final int self_redeem_confirmation_view_default_text = 2131952458;
    public static final int self_redeem_confirmation_view_default_text_2 = 2131952459;
    public static final int self_redeem_email_subject = 2131952460;
    public static final int self_redeem_find_near_me_label = 2131952461;
    public static final int self_redeem_map_first_sentence = 2131952462;
    public static final int self_redeem_map_second_sentence = 2131952463;
    public static final int self_redeem_no_location_access_description = 2131952464;
    public static final int self_redeem_no_location_access_settings = 2131952465;
    public static final int self_redeem_no_location_access_title = 2131952466;
    public static final int self_redeem_success_conclusion_text = 2131952467;
    public static final int self_redeem_success_details_title = 2131952468;
    public static final int self_redeem_success_introduction_text = 2131952469;
    public static final int self_redeem_success_partner_title = 2131952470;
    public static final int self_redeem_success_view_done = 2131952471;
    public static final int self_redeem_success_view_people_number_singular_text = 2131952472;
    public static final int self_redeem_success_view_people_number_text = 2131952473;
    public static final int self_redeem_success_view_thank_you = 2131952474;
    public static final int server_maintenance = 2131952475;
    public static final int settings_change_country_language = 2131952476;
    public static final int settings_delete_account = 2131952477;
    public static final int settings_my_account_title = 2131952478;
    public static final int settings_permission_button = 2131952479;
    public static final int settings_push_notifications_subtitle = 2131952480;
    public static final int settings_push_notifications_title = 2131952481;
    public static final int shipping_free_label = 2131952482;
    public static final int shipping_methods_costs_webview_title = 2131952483;
    public static final int shipping_methods_hint = 2131952484;
    public static final int shipping_methods_title = 2131952485;
    public static final int side_menu_boxes = 2131952486;
    public static final int side_menu_help = 2131952487;
    public static final int side_menu_log_out = 2131952488;
    public static final int side_menu_log_out_message = 2131952489;
    public static final int side_menu_login = 2131952490;
    public static final int side_menu_register_box = 2131952491;
    public static final int side_menu_settings = 2131952492;
    public static final int side_menu_terms_and_conditions = 2131952493;
    public static final int signup_link = 2131952494;
    public static final int sort = 2131952495;
    public static final int sort_best_reviews = 2131952496;
    public static final int sort_by_price_asc = 2131952497;
    public static final int sort_by_price_desc = 2131952498;
    public static final int sort_by_reviews = 2131952499;
    public static final int sort_most_recent = 2131952500;
    public static final int sort_most_relevant = 2131952501;
    public static final int special_requirement_extra_info = 2131952502;
    public static final int special_vouchers_message = 2131952503;
    public static final int special_vouchers_orange_button = 2131952504;
    public static final int status_bar_notification_info_overflow = 2131952505;
    /**
     * The step from status_bar_notification_info_overflow (2131952505) to this field's 2131952560
     * is the largest gap in the table: the 54 integers 2131952506 to 2131952559 have no field.
     */
    public static final int subtotal_label = 2131952560;
    public static final int summary_collapsed_preference_list = 2131952561;
    public static final int supplemental_charges_details_hide = 2131952562;
    public static final int supplemental_charges_details_view = 2131952563;
    public static final int supplemental_charges_intro = 2131952564;
    public static final int supplemental_charges_title = 2131952565;
    /**
     * tagline at 2131952567 leaves 2131952566 unused. The next field,
     * toast_message_multiple_partners_around at 2131952574, leaves the six integers 2131952568 to
     * 2131952573.
     */
    public static final int tagline = 2131952567;
    public static final int toast_message_multiple_partners_around = 2131952574;
    public static final int toast_message_no_partner_around = 2131952575;
    public static final int toast_message_single_partner_around = 2131952576;
    public static final int today = 2131952577;
    public static final int tomorrow = 2131952578;
    public static final int total_amount_label = 2131952579;
    public static final int total_cost_label = 2131952580;
    public static final int total_gift_boxes_string = 2131952581;
    /**
     * The value 2131952583 leaves 2131952582 unused. From here to voucher_validity_unlimited, 84
     * fields take consecutive values up to 2131952666.
     */
    public static final int unauthenticated_question = 2131952583;
    public static final int unavailable_option = 2131952584;
    public static final int unavailable_upcoming_message = 2131952585;
    public static final int unavailable_upcoming_modal_message = 2131952586;
    public static final int unavailable_upcoming_modal_title = 2131952587;
    public static final int unavailable_upcoming_title = 2131952588;
    public static final int unsubscribe_error_message = 2131952589;
    public static final int unsubscribe_push_system_fails = 2131952590;
    public static final int upcoming_cancel_description = 2131952591;
    public static final int upcoming_cancel_title = 2131952592;
    public static final int upcoming_confirm_cancelation_button = 2131952593;
    public static final int upcoming_confirm_cancelation_description = 2131952594;
    public static final int upcoming_confirm_cancelation_title = 2131952595;
    public static final int upcoming_details_option = 2131952596;
    public static final int upcoming_details_pass_button = 2131952597;
    public static final int upcoming_details_pass_message = 2131952598;
    public static final int upcoming_dropdown_placeholder = 2131952599;
    public static final int upcoming_dropdown_title = 2131952600;
    public static final int upcoming_policy_option = 2131952601;
    public static final int upcoming_policy_title = 2131952602;
    public static final int upcoming_summary_message = 2131952603;
    public static final int upcoming_summary_title = 2131952604;
    public static final int update_force_text = 2131952605;
    public static final int update_info_button = 2131952606;
    public static final int update_soft_text = 2131952607;
    public static final int update_title = 2131952608;
    public static final int update_update_button = 2131952609;
    /**
     * The upsell_ names come after update_ and upcoming_ because "upc" sorts below "upd" at 'c'
     * versus 'd', and "upd" below "ups" at 'd' versus 's'.
     */
    public static final int upsell_booking_summary_confirmed_title = 2131952610;
    public static final int upsell_cancellation_dialog = 2131952611;
    public static final int upsell_cancellation_dialog_leave_button = 2131952612;
    public static final int upsell_from_accept_share_data_toggle = 2131952613;
    public static final int upsell_personal_form_email = 2131952614;
    public static final int upsell_personal_form_phone = 2131952615;
    public static final int upsell_personal_form_phone_no = 2131952616;
    public static final int upsell_popover_confirmed_status_date_message = 2131952617;
    public static final int upsell_popover_minimum_booking_date_message = 2131952618;
    public static final int upsell_popover_next_continuous_availability = 2131952619;
    public static final int upsell_popover_pending_status_date_message = 2131952620;
    public static final int upsell_popover_select_checkout = 2131952621;
    /**
     * The digits order these four names: '2' to '5' (50 to 53) give 2131952622 to 2131952625. The
     * same digits sort below 'd' (100), which places
     * upsell_popover_unavailable_status_date_message after all four, at 2131952626.
     */
    public static final int upsell_popover_unavailable_status_2_dates_message = 2131952622;
    public static final int upsell_popover_unavailable_status_3_dates_message = 2131952623;
    public static final int upsell_popover_unavailable_status_4_dates_message = 2131952624;
    public static final int upsell_popover_unavailable_status_5_dates_message = 2131952625;
    public static final int upsell_popover_unavailable_status_date_message = 2131952626;
    public static final int upsell_review_billing_details_title_section = 2131952627;
    public static final int upsell_review_button = 2131952628;
    public static final int upsell_review_confirmation_required_message = 2131952629;
    public static final int upsell_review_confirmation_required_title = 2131952630;
    public static final int upsell_review_confirmed_message = 2131952631;
    public static final int upsell_review_confirmed_title = 2131952632;
    public static final int upsell_review_personal_details_title_section = 2131952633;
    public static final int upsell_review_title = 2131952634;
    public static final int upsell_success_confirmed_message = 2131952635;
    public static final int upsell_success_confirmed_tile = 2131952636;
    public static final int upsell_success_pending_message = 2131952637;
    public static final int upsell_success_pending_tile = 2131952638;
    public static final int upsell_success_screen_note_message = 2131952639;
    public static final int upsell_success_screen_note_title = 2131952640;
    /**
     * The v7_ names precede validation_ because '7' (55) is below 'a' (97) at the second
     * character.
     */
    public static final int v7_preference_off = 2131952641;
    public static final int v7_preference_on = 2131952642;
    public static final int validation_emails_should_be_equal = 2131952643;
    public static final int validation_enter_valid_email = 2131952644;
    public static final int validation_enter_valid_pass = 2131952645;
    public static final int validation_enter_valid_phone_number = 2131952646;
    public static final int validation_enter_valid_post_code = 2131952647;
    public static final int view_included_experiences_label = 2131952648;
    /**
     * view_pass, at 2131952649, precedes viewed, at 2131952650, since '_' (95) is below 'e' (101)
     * after the shared "view".
     */
    public static final int view_pass = 2131952649;
    public static final int viewed = 2131952650;
    public static final int voucher = 2131952651;
    public static final int voucher_landing_date = 2131952652;
    public static final int voucher_landing_date_default = 2131952653;
    public static final int voucher_landing_instant_booking = 2131952654;
    public static final int voucher_landing_instant_booking_description = 2131952655;
    public static final int voucher_landing_location = 2131952656;
    public static final int voucher_landing_location_default = 2131952657;
    public static final int voucher_landing_people = 2131952658;
    public static final int voucher_landing_people_interval_max = 2131952659;
    public static final int voucher_landing_people_max = 2131952660;
    public static final int voucher_landing_submit = 2131952661;
    public static final int voucher_n = 2131952662;
    public static final int voucher_registered_same_account = 2131952663;
    public static final int voucher_validity_date = 2131952664;
    public static final int voucher_validity_months_plural = 2131952665;
    public static final int voucher_validity_unlimited = 2131952666;
    /**
     * The value 2131952668 leaves 2131952667 unused. Its place before welcome is decided at "web"
     * versus "wel", so the capital V does not affect where it sorts.
     */
    public static final int webView_spinner_description = 2131952668;
    public static final int welcome = 2131952669;
    public static final int welcome_button = 2131952670;
    public static final int welcome_msg = 2131952671;
    public static final int welcome_picker_title = 2131952672;
    public static final int what_need_to_know_string = 2131952673;
    public static final int whats_included_label = 2131952674;
    public static final int whats_included_string = 2131952675;
    public static final int yes = 2131952676;
    /**
     * The last and largest value, 2131952677. Integer.MAX_VALUE is 2147483647, so 15530970 more
     * integers above this one still fit in int.
     */
    public static final int yesterday = 2131952677;
}
