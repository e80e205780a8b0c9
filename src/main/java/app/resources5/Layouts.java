/*
 * Another static holder of layout ids: each field copies the R.layout id of the same name, so code
 * reaches these layouts through Layouts. It keeps no state and runs no logic, and a layout dropped
 * from the resources breaks compilation at its field here, which means the field has to go as
 * well.
 */
package app.resources5;

import com.norvino.beneficiary.R;

/** The layouts the code names through app.resources5.Layouts: each one is R.layout of that name. */
public final class Layouts {
    /**
     * The numbers are resource ids generated by the build and mean something only inside the
     * running app; pass them to inflation calls and don't persist them.
     */
    public static final int activity_hub_page = R.layout.activity_hub_page;
    public static final int activity_included_experiences = R.layout.activity_included_experiences;
    public static final int activity_product_details = R.layout.activity_product_details;
    public static final int activity_product_list = R.layout.activity_product_list;
    public static final int carousel_item = R.layout.carousel_item;
    public static final int fragment_free_shipping_banner = R.layout.fragment_free_shipping_banner;
    public static final int fragment_hub_page = R.layout.fragment_hub_page;
    public static final int fragment_product_list = R.layout.fragment_product_list;
    public static final int fragment_shop = R.layout.fragment_shop;
    public static final int fragment_sort_options = R.layout.fragment_sort_options;
    public static final int header_included_experiences = R.layout.header_included_experiences;
    public static final int hub_page_column_category_item = R.layout.hub_page_column_category_item;
    public static final int hub_page_row_category_item = R.layout.hub_page_row_category_item;
    public static final int item_included_experiences = R.layout.item_included_experiences;
    public static final int loading_list_included_experience_shimmer = R.layout.loading_list_included_experience_shimmer;
    public static final int product_details_header_item = R.layout.product_details_header_item;
    public static final int product_details_what_need_to_know_item = R.layout.product_details_what_need_to_know_item;
    public static final int product_details_whats_included_item = R.layout.product_details_whats_included_item;
    public static final int product_vignette_item = R.layout.product_vignette_item;
    public static final int shop_category_item = R.layout.shop_category_item;
    public static final int view_horizontal_category = R.layout.view_horizontal_category;
    public static final int view_loading_item = R.layout.view_loading_item;
    public static final int view_simple_textview_header = R.layout.view_simple_textview_header;

    /**
     * Private and empty, so the class is used only through its static fields.
     */
    private Layouts() {
    }
}
