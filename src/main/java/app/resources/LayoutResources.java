/*
 * Gives the app's code one place to take layout resource ids from: every field copies the R.layout
 * id of the same name, and code inflates these layouts through LayoutResources. The class holds no
 * state and runs no logic, and it is read only through its static fields. A layout name missing
 * from the resources makes its field here fail to compile, so removing a layout means removing its
 * field as well.
 */
package app.resources;

import com.norvino.beneficiary.R;

/** The layouts the code names through app.resources.LayoutResources: each one is R.layout of that name. */
public final class LayoutResources {
    /**
     * Each value is an Android resource id to pass to an inflater or setContentView, not a view;
     * the build assigns the numbers and they can differ from one build to the next, so use a value
     * only inside the running app and never store it or compare it with a saved number.
     */
    public static final int activity_box_detail_before = R.layout.activity_box_detail_before;
    public static final int activity_box_details = R.layout.activity_box_details;
    public static final int activity_box_options = R.layout.activity_box_options;
    public static final int activity_box_pass = R.layout.activity_box_pass;
    public static final int box_options_action_item = R.layout.box_options_action_item;
    public static final int activity_bundle_success_item = R.layout.activity_bundle_success_item;
    public static final int activity_bundle_success_line_separator = R.layout.activity_bundle_success_line_separator;
    public static final int activity_bundle_success_screen = R.layout.activity_bundle_success_screen;
    public static final int activity_cancel_reservation = R.layout.activity_cancel_reservation;
    public static final int activity_cancellation_policy = R.layout.activity_cancellation_policy;
    public static final int activity_filters = R.layout.activity_filters;
    public static final int view_filters_common_options_item = R.layout.view_filters_common_options_item;
    public static final int view_filters_other_options_item = R.layout.view_filters_other_options_item;
    public static final int view_filters_section = R.layout.view_filters_section;
    public static final int activity_register_box_login = R.layout.activity_register_box_login;
    public static final int activity_reservation_cancelled = R.layout.activity_reservation_cancelled;
    public static final int activity_self_redeem_permissions = R.layout.activity_self_redeem_permissions;
    public static final int activity_success_screen = R.layout.activity_success_screen;
    public static final int activity_voucher_confirmation_code_input = R.layout.activity_voucher_confirmation_code_input;
    public static final int activity_voucher_manual_input = R.layout.activity_voucher_manual_input;
    public static final int activity_webview = R.layout.activity_webview;
    public static final int activity_webview_navigation = R.layout.activity_webview_navigation;
    public static final int box_details_covid_row = R.layout.box_details_covid_row;
    public static final int box_details_loading = R.layout.box_details_loading;
    public static final int box_details_plus_intro_header = R.layout.box_details_plus_intro_header;
    public static final int box_details_plus_normal_list = R.layout.box_details_plus_normal_list;
    public static final int box_details_plus_normal_list_no_results = R.layout.box_details_plus_normal_list_no_results;
    public static final int box_details_plus_normal_list_show_more_button = R.layout.box_details_plus_normal_list_show_more_button;
    public static final int box_details_plus_normal_list_with_plus_on_all_tab = R.layout.box_details_plus_normal_list_with_plus_on_all_tab;
    public static final int box_details_plus_plus_list = R.layout.box_details_plus_plus_list;
    public static final int box_details_plus_with_plus_on_all_tab = R.layout.box_details_plus_with_plus_on_all_tab;
    public static final int box_pass_partner_info = R.layout.box_pass_partner_info;
    public static final int box_pass_self_redeem = R.layout.box_pass_self_redeem;
    public static final int country_picker_item = R.layout.country_picker_item;
    public static final int dialog_progress = R.layout.dialog_progress;
    public static final int dialog_sort_activity = R.layout.dialog_sort_activity;
    public static final int experience_separator = R.layout.experience_separator;
    public static final int fragment_register = R.layout.fragment_register;
    public static final int fragment_vouchers = R.layout.fragment_vouchers;
    public static final int landing_fragment_stay_layout = R.layout.landing_fragment_stay_layout;
    public static final int rv_activity_hidden = R.layout.rv_activity_hidden;
    public static final int rv_activity_loading_row = R.layout.rv_activity_loading_row;
    public static final int rv_activity_row = R.layout.rv_activity_row;
    public static final int rv_activity_row_start = R.layout.rv_activity_row_start;
    public static final int rv_box_row = R.layout.rv_box_row;
    public static final int rv_buy_box = R.layout.rv_buy_box;
    public static final int rv_experience_component = R.layout.rv_experience_component;
    public static final int rv_experience_row_no_results = R.layout.rv_experience_row_no_results;
    public static final int rv_header_row = R.layout.rv_header_row;
    public static final int rv_payment_option_row = R.layout.rv_payment_option_row;
    public static final int rv_review_see_all = R.layout.rv_review_see_all;
    public static final int rv_self_redeem_title = R.layout.rv_self_redeem_title;
    public static final int rv_sort = R.layout.rv_sort;
    public static final int snackbar_favourites_error_layout = R.layout.snackbar_favourites_error_layout;
    public static final int vouchers_list_buy_product_row = R.layout.vouchers_list_buy_product_row;
    public static final int vouchers_list_header_row = R.layout.vouchers_list_header_row;
    public static final int vouchers_list_shimmer_row = R.layout.vouchers_list_shimmer_row;
    public static final int vouchers_list_voucher_row = R.layout.vouchers_list_voucher_row;

    // experiences and booking
    public static final int activity_favourites = R.layout.activity_favourites;
    /**
     * Fields after the section comment follow the same rule; to add a layout, declare a field
     * named exactly like its R.layout entry, because other code finds it by that name through this
     * class.
     */
    public static final int activity_overall_ratings = R.layout.activity_overall_ratings;
    public static final int activity_search = R.layout.activity_search;
    public static final int activity_upsell_activity_details = R.layout.activity_upsell_activity_details;
    public static final int activity_upsell_billing_details = R.layout.activity_upsell_billing_details;
    public static final int activity_upsell_payment_details = R.layout.activity_upsell_payment_details;
    public static final int activity_upsell_personal_details = R.layout.activity_upsell_personal_details;
    public static final int base_activity_behaviour_layout = R.layout.base_activity_behaviour_layout;
    public static final int booking_loading_container = R.layout.booking_loading_container;
    public static final int bottom_sheet_source_box_info = R.layout.bottom_sheet_source_box_info;
    public static final int box_map_plus = R.layout.box_map_plus;
    public static final int calendar_fragment = R.layout.calendar_fragment;
    public static final int calendar_week = R.layout.calendar_week;
    public static final int country_picker_bottom_sheet = R.layout.country_picker_bottom_sheet;
    public static final int dialog_sort_reviews = R.layout.dialog_sort_reviews;
    public static final int fragment_upsell_popover_fragment = R.layout.fragment_upsell_popover_fragment;
    public static final int loading_layout = R.layout.loading_layout;
    public static final int price_breakdown_layout = R.layout.price_breakdown_layout;
    public static final int snackbar_favourites_undo_layout = R.layout.snackbar_favourites_undo_layout;
    public static final int sort_reviews_option_line = R.layout.sort_reviews_option_line;
    public static final int upsell_calendar_caption_component = R.layout.upsell_calendar_caption_component;
    public static final int upsell_calendar_month = R.layout.upsell_calendar_month;
    public static final int upsell_calendar_week = R.layout.upsell_calendar_week;
    public static final int webview_loading_container = R.layout.webview_loading_container;

    /**
     * A private, empty constructor: the class only holds static ids, and nothing creates an
     * instance of it.
     */
    private LayoutResources() {
    }
}
