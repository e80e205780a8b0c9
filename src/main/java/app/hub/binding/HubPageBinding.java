/*
 * Binds the hub page screen: inflate creates the page layout and bind locates the empty state view
 * plus two included layouts, turning each included root into its own binding so callers reach
 * nested views through hubPageLayout and loadingShimmer. Lookups run in a fixed order and stop at
 * the first missing view, whose resource name goes into the thrown exception.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norvino.beneficiary.common_ui.view.EmptyStateView;

import app.resources5.Layouts;
import app.resources5.ViewIds;

public final class HubPageBinding {
    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final HubPageBinding2 hubPageLayout;

    @NonNull
    public final ShimmerLayoutBinding loadingShimmer;

    private HubPageBinding(
            @NonNull
            ConstraintLayout layout,

            @NonNull
            EmptyStateView emptyState,

            @NonNull
            HubPageBinding2 hubPageLayout,

            @NonNull
            ShimmerLayoutBinding loadingShimmer
    ) {

        this.emptyState = emptyState;
        this.hubPageLayout = hubPageLayout;
        this.loadingShimmer = loadingShimmer;
    }

    @NonNull
    public static HubPageBinding bind(@NonNull View view) {
        // Updated before every lookup so the exception reports the view that was not found; with
        // empty_state present and hub_page_layout absent, the message carries the name of
        // hub_page_layout.
        int id;
        id = ViewIds.empty_state;
        EmptyStateView emptyState = ViewBindings.findChildViewById(view, id);

        if (emptyState != null) {
            id = ViewIds.hub_page_layout;
            View hubPageLayout = ViewBindings.findChildViewById(view, id);

            if (hubPageLayout != null) {
                HubPageBinding2 hubPageLayoutBinding = HubPageBinding2.bind(hubPageLayout);
                id = ViewIds.loading_shimmer;
                View loadingShimmer = ViewBindings.findChildViewById(view, id);

                if (loadingShimmer != null) {
                    ShimmerLayoutBinding loadingShimmerBinding = ShimmerLayoutBinding.bind(loadingShimmer);
                    // Reached only after all three lookups succeed; the cast requires a
                    // ConstraintLayout root.
                    return new HubPageBinding((ConstraintLayout) view, emptyState, hubPageLayoutBinding, loadingShimmerBinding);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HubPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns the page root itself; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(Layouts.fragment_hub_page, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
