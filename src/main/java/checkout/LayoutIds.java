/*
 * Collects the checkout layouts' resource ids in one constants holder, so callers need not import
 * R.
 */
package checkout;

import com.norvino.beneficiary.R;

/** The layouts the code names through checkout.LayoutIds: each one is R.layout of that name. */
public final class LayoutIds {
    public static final int activity_check_out = R.layout.activity_check_out;
    public static final int activity_order_result = R.layout.activity_order_result;
    public static final int fragment_customer_details = R.layout.fragment_customer_details;
    public static final int fragment_customer_details_form = R.layout.fragment_customer_details_form;
    public static final int fragment_order_confirmation = R.layout.fragment_order_confirmation;
    public static final int fragment_shipping_config = R.layout.fragment_shipping_config;
    public static final int fragment_summary = R.layout.fragment_summary;

    /**
     * The private constructor is never called inside the class, so the class is never
     * instantiated.
     */
    private LayoutIds() {
    }
}
