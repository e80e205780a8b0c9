/*
 * Wraps a header layout whose root is itself the image. bind null-checks the view and casts it to
 * ImageView, and inflate creates that layout under a parent and binds it.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

import app.resources5.Layouts;

public final class ProductHeaderBinding {
    private final ImageView root;

    /**
     * Same object as root, since both come from the one view passed to bind.
     */
    public final ImageView image;

    private ProductHeaderBinding(
        ImageView root,
        ImageView image
    ) {
        this.root = root;
        this.image = image;
    }

    public static ProductHeaderBinding bind(View view) {
        // A null view fails here with the message rootView. A view that is not an ImageView fails
        // at the cast that follows.
        Objects.requireNonNull(view, "rootView");
        ImageView root = (ImageView) view;
        ImageView image = (ImageView) view;
        return new ProductHeaderBinding(
            root,
            image
        );
    }

    public static ProductHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(Layouts.product_details_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ImageView getRoot() {
        return root;
    }
}
