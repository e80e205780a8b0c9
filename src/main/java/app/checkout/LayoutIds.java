/*
 * Gives the checkout code one place to read these layout resource ids. Each constant copies the
 * R.layout value of the same name, and the private constructor keeps the class from being
 * instantiated.
 */
package app.checkout;

import com.norvino.beneficiary.R;

/** The layouts the code names through app.checkout.LayoutIds: each one is R.layout of that name. */
public final class LayoutIds {
    /**
     * Each constant reads its value from R rather than from a literal, so a changed resource id
     * needs no edit here.
     */
    public static final int fragment_summary_recipe = R.layout.fragment_summary_recipe;
    public static final int view_experience_item = R.layout.view_experience_item;
    public static final int view_include_experiences = R.layout.view_include_experiences;
    public static final int view_order_info = R.layout.view_order_info;
    public static final int view_promo_code_info = R.layout.view_promo_code_info;
    public static final int view_recipe_header_card = R.layout.view_recipe_header_card;
    public static final int view_recipe_header_card_summary = R.layout.view_recipe_header_card_summary;
    public static final int view_recipe_header_label = R.layout.view_recipe_header_label;
    public static final int view_recipe_terms_conditions = R.layout.view_recipe_terms_conditions;
    public static final int view_shipping_message = R.layout.view_shipping_message;
    public static final int view_shipping_method = R.layout.view_shipping_method;
    public static final int view_shipping_option = R.layout.view_shipping_option;
    public static final int view_success_header = R.layout.view_success_header;

    private LayoutIds() {
    }
}
