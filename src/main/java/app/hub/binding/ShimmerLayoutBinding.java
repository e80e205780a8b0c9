/*
 * Wraps a view that is itself a ShimmerFrameLayout and serves as the nested binding for
 * loading_shimmer on other screens. bind null-checks the view, casts it and keeps it; there is no
 * inflate here.
 */
package app.hub.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

public final class ShimmerLayoutBinding {
    private final ShimmerFrameLayout root;

    private ShimmerLayoutBinding(ShimmerFrameLayout root) {
        this.root = root;
    }

    public static ShimmerLayoutBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        ShimmerFrameLayout root = (ShimmerFrameLayout) view;
        return new ShimmerLayoutBinding(root);
    }

    public ShimmerFrameLayout getRoot() {
        return root;
    }
}
