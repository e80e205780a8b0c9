/*
 * Binds the shop content, whose root is a SwipeRefreshLayout: bind finds the banner container,
 * then each section's root by ID and passes it to that section's own bind, giving callers the
 * banner, categories and vignettes bindings. Section bindings are created as soon as their root is
 * found, so the first failure anywhere in the tree, here or inside a section, ends the call.
 */
package app.hub.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.resources5.ViewIds;

public final class ShopLayoutBinding {
    @NonNull
    private final SwipeRefreshLayout rootLayout;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ShopBannerBinding shopBanner;

    @NonNull
    public final ShopCategoriesBinding shopCategories;

    /**
     * Same instance as the value getRoot returns.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ShopVignettesBinding shopVignettes;

    private ShopLayoutBinding(
            @NonNull
            SwipeRefreshLayout rootLayout,

            @NonNull
            FrameLayout bannerContainer,

            @NonNull
            ShopBannerBinding shopBanner,

            @NonNull
            ShopCategoriesBinding shopCategories,

            @NonNull
            ShopGroupsBinding shopGroups,

            @NonNull
            SwipeRefreshLayout refreshLayout,

            @NonNull
            ShopVignettesBinding shopVignettes
    ) {

        this.rootLayout = rootLayout;
        this.bannerContainer = bannerContainer;
        this.shopBanner = shopBanner;
        this.shopCategories = shopCategories;
        this.refreshLayout = refreshLayout;
        this.shopVignettes = shopVignettes;
    }

    @NonNull
    public static ShopLayoutBinding bind(@NonNull View view) {
        // Records each lookup so the thrown message names the first missing view; a missing
        // shop_categories yields that name and the groups and vignettes lookups never run.
        int id;
        id = ViewIds.banner_container;
        FrameLayout bannerContainer = ViewBindings.findChildViewById(view, id);

        if (bannerContainer != null) {
            id = ViewIds.shop_banner;
            View shopBanner = ViewBindings.findChildViewById(view, id);

            if (shopBanner != null) {
                // Section roots are searched from this view, so they may sit at any depth below
                // it; each section then searches only its own subtree.
                ShopBannerBinding shopBannerBinding = ShopBannerBinding.bind(shopBanner);
                id = ViewIds.shop_categories;
                View shopCategories = ViewBindings.findChildViewById(view, id);

                if (shopCategories != null) {
                    ShopCategoriesBinding shopCategoriesBinding = ShopCategoriesBinding.bind(shopCategories);
                    id = ViewIds.shop_groups;
                    View shopGroups = ViewBindings.findChildViewById(view, id);

                    if (shopGroups != null) {
                        ShopGroupsBinding shopGroupsBinding = ShopGroupsBinding.bind(shopGroups);
                        // The root view itself is the refresh layout
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
                        id = ViewIds.shop_vignettes;
                        View shopVignettes = ViewBindings.findChildViewById(view, id);

                        if (shopVignettes != null) {
                            ShopVignettesBinding shopVignettesBinding = ShopVignettesBinding.bind(shopVignettes);
                            // refreshLayout is passed twice, once as the root and once as the
                            // refresh field.
                            return new ShopLayoutBinding(refreshLayout, bannerContainer, shopBannerBinding, shopCategoriesBinding, shopGroupsBinding, refreshLayout, shopVignettesBinding);
                        }
                    }
                }
            }
        }

        // Also reached when a section view is missing, but not for failures inside a section's
        // bind, which throw from there.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootLayout;
    }
}
