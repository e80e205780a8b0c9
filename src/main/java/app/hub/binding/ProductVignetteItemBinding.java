/*
 * Gives typed access to a product vignette item: inflate creates the item layout and hands its
 * root to bind, which finds the image, the included product info view and the title by ID,
 * wrapping the include in its own binding. As with the carousel item, the lookup chain stops at
 * the first missing view and throws before any instance is built.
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

public final class ProductVignetteItemBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView productImage;

    @NonNull
    public final ProductInfoBinding productInfo;

    @NonNull
    public final MaterialTextView productTitle;

    private ProductVignetteItemBinding(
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
    public static ProductVignetteItemBinding bind(@NonNull View view) {
        // Only the ID of the last attempted lookup is kept; with image and info present but the
        // title absent, the message names product_title.
        int id;
        id = ViewIds.product_image;
        ShapeableImageView productImage = ViewBindings.findChildViewById(view, id);

        if (productImage != null) {
            id = ViewIds.product_info;
            View productInfo = ViewBindings.findChildViewById(view, id);

            if (productInfo != null) {
                // Created before the title lookup, so errors from the nested binding come first.
                ProductInfoBinding productInfoBinding = ProductInfoBinding.bind(productInfo);
                id = ViewIds.product_title;
                MaterialTextView productTitle = ViewBindings.findChildViewById(view, id);

                if (productTitle != null) {
                    // Requires a ConstraintLayout root; getRoot later returns this same object.
                    return new ProductVignetteItemBinding((ConstraintLayout) view, productImage, productInfoBinding, productTitle);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductVignetteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate with attachToRoot false returns the item root, which bind needs; addView on a
        // null parent would throw when attachToParent is true.
        View root = inflater.inflate(Layouts.product_vignette_item, parent, false);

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
