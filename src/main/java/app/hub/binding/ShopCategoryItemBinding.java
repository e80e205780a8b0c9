/*
 * Binds a single category item whose root is a LinearLayout: inflate builds it and bind finds the
 * image and label, keeping typed references to them. If either view is absent, bind throws with
 * that view's resource name.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources5.Layouts;
import app.resources5.ViewIds;

public final class ShopCategoryItemBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView categoryImage;

    @NonNull
    public final TextView categoryLabel;

    private ShopCategoryItemBinding(
            @NonNull
            LinearLayout rootLayout,

            @NonNull
            ShapeableImageView categoryImage,

            @NonNull
            TextView categoryLabel
    ) {

        this.rootLayout = rootLayout;
        this.categoryImage = categoryImage;
        this.categoryLabel = categoryLabel;
    }

    @NonNull
    public static ShopCategoryItemBinding bind(@NonNull View view) {
        // If category_image is found but category_label is not, id already holds category_label
        // when control falls to the throw.
        int id;
        id = ViewIds.category_image;
        ShapeableImageView categoryImage = ViewBindings.findChildViewById(view, id);

        if (categoryImage != null) {
            id = ViewIds.category_label;
            TextView categoryLabel = ViewBindings.findChildViewById(view, id);

            if (categoryLabel != null) {
                // Unlike the other bindings here, this root is cast to LinearLayout, so the layout
                // must keep that root type.
                return new ShopCategoryItemBinding((LinearLayout) view, categoryImage, categoryLabel);
            }
        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShopCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root is returned; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(Layouts.shop_category_item, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
