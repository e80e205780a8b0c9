/*
 * Binds the children of an inflated loading layout whose root is a LinearLayout. inflate builds
 * the view tree and passes its root to bind. bind looks up five required children by ID in a fixed
 * order and stops at the first one that is absent. Both placeholder children are bound through
 * PlaceholdersBinding. Callers reach the root through getRootView and the shimmer through the
 * public field.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources5.Layouts;
import app.resources5.ViewIds;

/** View binding for a pre-compiled layout file. */
public final class ListIncludedExperienceShimmerBinding {

    private ListIncludedExperienceShimmerBinding(LinearLayout rootView,

                                                 Guideline guideline,

                                                 ShimmerFrameLayout loadingShimmer,

                                                 PlaceholdersBinding placeholder1,

                                                 PlaceholdersBinding placeholder2,

                                                 Space space) {
        this.rootView = rootView;

        this.loadingShimmer = loadingShimmer;
    }

    public static ListIncludedExperienceShimmerBinding bind(View view) {
        int id;
        // id is reassigned before every lookup, so after a break out of the labeled block it still
        // holds the ID that was not found. For example, if guideline is found but loading_shimmer
        // is not, the message names loading_shimmer.
        missingId:
        {

            id = ViewIds.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(
                view,
                id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.loading_shimmer;
            ShimmerFrameLayout loadingShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(
                view,
                id);
            if (loadingShimmer == null) {
                break missingId;
            }

            id = ViewIds.placeholder1;
            PlaceholdersBinding placeholder1;
            View placeholder1Root = ViewBindings.findChildViewById(
                view,
                id);
            if (placeholder1Root == null) {
                break missingId;
            }
            // The placeholder root is null-checked first, then PlaceholdersBinding.bind binds the
            // included layout's own children.
            placeholder1 = PlaceholdersBinding.bind(placeholder1Root);

            id = ViewIds.placeholder2;
            PlaceholdersBinding placeholder2;
            View placeholder2Root = ViewBindings.findChildViewById(
                view,
                id);
            if (placeholder2Root == null) {
                break missingId;
            }
            placeholder2 = PlaceholdersBinding.bind(placeholder2Root);

            id = ViewIds.space;
            Space space = (Space) ViewBindings.findChildViewById(
                view,
                id);
            if (space == null) {
                break missingId;
            }

            // This line is reached only when all five lookups succeed, and the cast requires the
            // given view itself to be a LinearLayout.
            return new ListIncludedExperienceShimmerBinding(
                ( LinearLayout ) view,

                guideline,

                loadingShimmer,

                placeholder1,

                placeholder2,

                space);
        }
        // getResourceName turns the numeric ID into a readable name, so a failure throws instead
        // of returning a partial binding.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListIncludedExperienceShimmerBinding inflate(LayoutInflater inflater,

                                                               ViewGroup parent,

                                                               boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, so
        // bind receives the LinearLayout. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(
            Layouts.loading_list_included_experience_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private final LinearLayout rootView;

    public final ShimmerFrameLayout loadingShimmer;

    public LinearLayout getRootView() {
        return rootView;
    }
}
