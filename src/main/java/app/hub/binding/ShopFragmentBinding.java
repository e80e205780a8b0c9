/*
 * Binds the shop screen: inflate creates the layout and bind requires an app bar, an empty state
 * view, the shimmer include, the shop content include and a toolbar, in that order. The shop
 * content root goes to ShopLayoutBinding.bind, which binds the banner, categories, groups and
 * vignettes sections, so one call here builds the whole tree of bindings.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norvino.beneficiary.common_ui.view.EmptyStateView;

import app.resources5.Layouts;
import app.resources5.ViewIds;

public final class ShopFragmentBinding {
    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final ShimmerLayoutBinding loadingShimmer;

    @NonNull
    public final ShopLayoutBinding shopLayout;

    private ShopFragmentBinding(
            @NonNull
            ConstraintLayout layout,

            @NonNull
            AppBarLayout appBarLayout,

            @NonNull
            EmptyStateView emptyState,

            @NonNull
            ShimmerLayoutBinding loadingShimmer,

            @NonNull
            ShopLayoutBinding shopLayout,

            @NonNull
            Toolbar toolbar
    ) {

        this.emptyState = emptyState;
        this.loadingShimmer = loadingShimmer;
        this.shopLayout = shopLayout;
    }

    @NonNull
    public static ShopFragmentBinding bind(@NonNull View view) {
        // Tracks each lookup so the exception names the first view that was not found; a layout
        // without appBarLayout fails at once with that name.
        int id;
        id = ViewIds.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);

        if (appBarLayout != null) {
            id = ViewIds.empty_state;
            EmptyStateView emptyState = ViewBindings.findChildViewById(view, id);

            if (emptyState != null) {
                id = ViewIds.loading_shimmer;
                View loadingShimmer = ViewBindings.findChildViewById(view, id);

                if (loadingShimmer != null) {
                    ShimmerLayoutBinding loadingShimmerBinding = ShimmerLayoutBinding.bind(loadingShimmer);
                    id = ViewIds.shop_layout;
                    View shopLayout = ViewBindings.findChildViewById(view, id);

                    if (shopLayout != null) {
                        // Any exception from the nested section bindings, such as a missing banner
                        // view, leaves this method before the toolbar is looked up.
                        ShopLayoutBinding shopLayoutBinding = ShopLayoutBinding.bind(shopLayout);
                        id = ViewIds.toolbar;
                        // The toolbar is the last required view; without it bind throws even
                        // though every other view was found.
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);

                        if (toolbar != null) {
                            return new ShopFragmentBinding((ConstraintLayout) view, appBarLayout, emptyState, loadingShimmerBinding, shopLayoutBinding, toolbar);
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the screen root reaches bind; addView on a null
        // parent throws when attachToParent is true.
        View root = inflater.inflate(Layouts.fragment_shop, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
