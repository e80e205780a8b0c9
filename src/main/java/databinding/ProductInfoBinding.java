/*
 * Binds the product info layout: rating bar, reviews text, price, discount and discount tag under
 * a ConstraintLayout root. inflate sizes the root against the optional parent and attaches it only
 * on request. Callers can also call bind on a view that already holds these ids. bind checks the
 * five children in order and the root type last, so every field of a returned binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for view_product_info.xml: rating, reviews, price and discount of a product. */
public final class ProductInfoBinding {
    /**
     * getRoot returns it with its own type, so callers can use it as a ConstraintLayout without a
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a RatingBar, so a view with this id of another type fails with
     * ClassCastException at the lookup, not with the missing-view message.
     */
    @NonNull
    public final RatingBar productRating;

    @NonNull
    public final TextView productReviews;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView productDiscount;

    @NonNull
    public final TextView productDiscountTag;

    private ProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RatingBar productRating, @NonNull TextView productReviews, @NonNull TextView productPrice, @NonNull TextView productDiscount, @NonNull TextView productDiscountTag) {
        this.rootView = rootView;
        this.productRating = productRating;
        this.productReviews = productReviews;
        this.productPrice = productPrice;
        this.productDiscount = productDiscount;
        this.productDiscountTag = productDiscountTag;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView. With false, adding the root is
        // left to the caller.
        View root = inflater.inflate(R.layout.view_product_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductInfoBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null jumps straight past the constructor to the throw, with id
        // still set to that lookup's id.
        missingId: {
            id = R.id.product_rating;
            RatingBar productRating = ViewBindings.findChildViewById(rootView, id);
            if (productRating == null) {
                break missingId;
            }
            id = R.id.product_reviews;
            TextView productReviews = ViewBindings.findChildViewById(rootView, id);
            if (productReviews == null) {
                break missingId;
            }
            id = R.id.product_price;
            TextView productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }
            id = R.id.product_discount;
            TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
            if (productDiscount == null) {
                break missingId;
            }
            id = R.id.product_discount_tag;
            TextView productDiscountTag = ViewBindings.findChildViewById(rootView, id);
            if (productDiscountTag == null) {
                break missingId;
            }
            // The cast comes after all five lookups, so a root that is not a ConstraintLayout and
            // also lacks a child reports the missing child first.
            return new ProductInfoBinding((ConstraintLayout) rootView, productRating, productReviews, productPrice, productDiscount, productDiscountTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
