/*
 * Gives typed access to the views of a carousel item: inflate builds the layout and passes its
 * root to bind, which finds each required child by ID, wraps the included product info view in its
 * own binding and stores the results. Any missing child, or a root that is not a ConstraintLayout,
 * makes bind throw before an instance exists.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources5.Layouts;
import app.resources5.ViewIds;
import databinding.ProductInfoBinding;

public final class CarouselItemBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView productImage;

    @NonNull
    public final ProductInfoBinding productInfo;

    @NonNull
    public final MaterialTextView productTitle;

    private CarouselItemBinding(
            @NonNull
            ConstraintLayout rootLayout,

            @NonNull
            ShapeableImageView productImage,

            @NonNull
            ProductInfoBinding productInfo,

            @NonNull
            MaterialTextView productTitle
    ) {

        this.rootLayout = rootLayout;
        this.productImage = productImage;
        this.productInfo = productInfo;
        this.productTitle = productTitle;
    }

    @NonNull
    public static CarouselItemBinding bind(@NonNull View view) {
        // Holds the ID of the latest lookup, so the thrown message names the first missing view;
        // if product_image is found but product_info is not, id is still product_info when the
        // chain falls through.
        int id;
        id = ViewIds.product_image;
        ShapeableImageView productImage = ViewBindings.findChildViewById(view, id);

        if (productImage != null) {
            id = ViewIds.product_info;
            View productInfo = ViewBindings.findChildViewById(view, id);

            if (productInfo != null) {
                // Built before product_title is looked up, so a failure inside the nested binding
                // surfaces first.
                ProductInfoBinding productInfoBinding = ProductInfoBinding.bind(productInfo);
                id = ViewIds.product_title;
                MaterialTextView productTitle = ViewBindings.findChildViewById(view, id);

                if (productTitle != null) {
                    return new CarouselItemBinding((ConstraintLayout) view, productImage, productInfoBinding, productTitle);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent; attaching
        // happens below and then needs a non-null parent.
        View root = inflater.inflate(Layouts.carousel_item, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
