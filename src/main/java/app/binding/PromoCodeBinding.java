/*
 * Looks up the seven child views of the promo code layout once and keeps them in final fields for
 * callers. inflate inflates unattached, adds the root to the parent afterwards when asked, and
 * then binds. bind throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvino.beneficiary.R;

/** View binding for view_summary_promo_code.xml: promo code entry of the checkout summary. */
public final class PromoCodeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout input;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText viewSummaryPromoCodeInput;

    @NonNull
    public final MaterialButton applyButton;

    @NonNull
    public final ImageView promoCodeStatus;

    @NonNull
    public final TextView discountPrice;

    /**
     * Private: only bind constructs it, and only once all seven views exist.
     */
    private PromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull LinearLayout input, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText viewSummaryPromoCodeInput, @NonNull MaterialButton applyButton, @NonNull ImageView promoCodeStatus, @NonNull TextView discountPrice) {
        this.rootView = rootView;
        this.title = title;
        this.input = input;
        this.inputLayout = inputLayout;
        this.viewSummaryPromoCodeInput = viewSummaryPromoCodeInput;
        this.applyButton = applyButton;
        this.promoCodeStatus = promoCodeStatus;
        this.discountPrice = discountPrice;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root, which bind requires, instead of the
        // parent.
        View root = inflater.inflate(R.layout.view_summary_promo_code, parent, false);
        // A null parent with attachToParent true fails in addView, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoCodeBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the message after a break names it.
        int id;
        // Lookups run in field order, and the first null breaks out of the block, skipping the
        // return. A layout without apply_button fails there even if promo_code_status and
        // discount_price exist, and those two are never looked up.
        missingId: {
            id = R.id.title;
            // findChildViewById searches the root's descendants but not the root itself, so views
            // nested inside input are still found.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.input;
            LinearLayout input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.view_summary_promo_code_input;
            TextInputEditText viewSummaryPromoCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (viewSummaryPromoCodeInput == null) {
                break missingId;
            }
            id = R.id.apply_button;
            MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }
            id = R.id.promo_code_status;
            ImageView promoCodeStatus = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeStatus == null) {
                break missingId;
            }
            id = R.id.discount_price;
            TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
            if (discountPrice == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new PromoCodeBinding((ConstraintLayout) rootView, title, input, inputLayout, viewSummaryPromoCodeInput, applyButton, promoCodeStatus, discountPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message appends the full resource name of the missing view, for example one ending
        // in :id/apply_button.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
