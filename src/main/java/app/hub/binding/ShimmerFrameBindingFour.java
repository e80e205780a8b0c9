/*
 * Wraps a view whose root is a ShimmerFrameLayout and exposes it through getShimmer. The private
 * constructor makes bind the only way to create an instance.
 */
package app.hub.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

/** View binding for a pre-compiled layout file. */
public final class ShimmerFrameBindingFour {

    private ShimmerFrameBindingFour(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    /**
     * A null view throws a NullPointerException naming rootView, and a view of another type fails
     * at the cast.
     */
    public static ShimmerFrameBindingFour bind(View rootView) {
        Objects.requireNonNull(
            rootView, "rootView" );


        return new ShimmerFrameBindingFour(
            ( ShimmerFrameLayout ) rootView
        );
    }

    private final ShimmerFrameLayout shimmer;

    public ShimmerFrameLayout getShimmer() {
        return shimmer;
    }
}
