/*
 * Wraps a list row whose root is itself the ShimmerFrameLayout and has no child views to look up,
 * so bind only checks for null and casts.
 */
package app.ui.binding;

import app.resources.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

public final class VouchersListShimmerRowBinding {
    private final ShimmerFrameLayout rootView;

    private VouchersListShimmerRowBinding(ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root fails at once with a NullPointerException carrying the message rootView. A root
     * that is not a ShimmerFrameLayout fails on the cast.
     */
    public static VouchersListShimmerRowBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new VouchersListShimmerRowBinding((ShimmerFrameLayout) rootView);
    }

    /**
     * Inflates detached, adds the row to parent by hand when attachToParent is true, then binds
     * it.
     */
    public static VouchersListShimmerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.vouchers_list_shimmer_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ShimmerFrameLayout getRootView() {
        return this.rootView;
    }
}
