/*
 * Binds the product list screen: inflate builds the layout and bind resolves two empty state
 * views, the filter and shimmer includes and the RecyclerView, creating nested bindings for the
 * includes. The lookups form one chain in which each step runs only if the previous view was
 * found, so only one missing view is ever reported, the first in order.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norvino.beneficiary.common_ui.view.EmptyStateView;

import app.resources5.Layouts;
import app.resources5.ViewIds;
import databinding.ProductFilterLayoutBinding;

public final class ProductListBinding {
    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final EmptyStateView emptyView;

    @NonNull
    public final ProductFilterLayoutBinding filterLayout;

    @NonNull
    public final ShimmerLayoutBinding loadingShimmer;

    @NonNull
    public final RecyclerView productList;

    private ProductListBinding(
            @NonNull
            ConstraintLayout layout,

            @NonNull
            EmptyStateView emptyState,

            @NonNull
            EmptyStateView emptyView,

            @NonNull
            ProductFilterLayoutBinding filterLayout,

            @NonNull
            ShimmerLayoutBinding loadingShimmer,

            @NonNull
            RecyclerView productList
    ) {

        this.emptyState = emptyState;
        this.emptyView = emptyView;
        this.filterLayout = filterLayout;
        this.loadingShimmer = loadingShimmer;
        this.productList = productList;
    }

    @NonNull
    public static ProductListBinding bind(@NonNull View view) {
        // Tracks the current lookup; if empty_state and empty_view are found but filter_layout is
        // not, the chain exits with id set to filter_layout and that name appears in the message.
        int id;
        id = ViewIds.empty_state;
        EmptyStateView emptyState = ViewBindings.findChildViewById(view, id);

        if (emptyState != null) {
            id = ViewIds.empty_view;
            EmptyStateView emptyView = ViewBindings.findChildViewById(view, id);

            if (emptyView != null) {
                id = ViewIds.filter_layout;
                View filterLayout = ViewBindings.findChildViewById(view, id);

                if (filterLayout != null) {
                    // The nested binding is created as soon as its root is found, before later
                    // lookups, so a failure inside it comes before the checks on loading_shimmer
                    // or the list.
                    ProductFilterLayoutBinding filterLayoutBinding = ProductFilterLayoutBinding.bind(filterLayout);
                    id = ViewIds.loading_shimmer;
                    View loadingShimmer = ViewBindings.findChildViewById(view, id);

                    if (loadingShimmer != null) {
                        ShimmerLayoutBinding loadingShimmerBinding = ShimmerLayoutBinding.bind(loadingShimmer);
                        // The field is called productList but the resource ID is
                        // product_list_recycler; a layout change must keep that ID.
                        id = ViewIds.product_list_recycler;
                        RecyclerView productList = ViewBindings.findChildViewById(view, id);

                        if (productList != null) {
                            // The root cast needs a ConstraintLayout; any other root type throws
                            // ClassCastException.
                            return new ProductListBinding((ConstraintLayout) view, emptyState, emptyView, filterLayoutBinding, loadingShimmerBinding, productList);
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout's own root; attaching
        // afterwards requires parent to be non-null.
        View root = inflater.inflate(Layouts.fragment_product_list, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
