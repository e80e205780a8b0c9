/*
 * Binds the whole hub page: a LinearLayout root holding a banner container, a swipe-to-refresh
 * layout, and seven included sections, each handed to its own binding class. bind walks the
 * children in a fixed order. For each section it first finds the section's root by id, then binds
 * that root. A section missing its own children therefore throws from the nested bind with that
 * child's id. Nothing after the first failure is looked up, and the page binding is created only
 * when every part has been found.
 */
package app.hub.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import databinding.ToolbarBinding;
import app.resources5.ViewIds;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class HubPageBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Bound from the hub_page_banner child through BannerButtonBinding, which exposes the banner's
   * button and image.
   */
  @NonNull
  public final BannerButtonBinding hubPageBanner;

  @NonNull
  public final CarouselBinding carousel;

  @NonNull
  public final CarouselSectionBinding category;

  @NonNull
  public final CarouselListBinding horizontalCategories;

  /**
   * Bound from hub_page_row_category. It shares CarouselSectionBinding with category, so both
   * sections expose the same carouselList and title fields.
   */
  @NonNull
  public final CarouselSectionBinding rowCategory;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ShopVignettesBinding vignettes;

  @NonNull
  public final SwipeRefreshLayout refresher;

  private HubPageBinding2(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull BannerButtonBinding hubPageBanner,
      @NonNull CarouselBinding carousel, @NonNull CarouselSectionBinding category,
      @NonNull CarouselListBinding horizontalCategories,
      @NonNull CarouselSectionBinding rowCategory, @NonNull ToolbarBinding toolbar,
      @NonNull ShopVignettesBinding vignettes, @NonNull SwipeRefreshLayout refresher) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.hubPageBanner = hubPageBanner;
    this.carousel = carousel;
    this.category = category;
    this.horizontalCategories = horizontalCategories;
    this.rowCategory = rowCategory;
    this.toolbar = toolbar;
    this.vignettes = vignettes;
    this.refresher = refresher;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubPageBinding2 bind(@NonNull View rootView) {
    // id tracks the current top-level lookup only. Nested bind calls do not update it; they throw
    // their own messages instead of reaching the end of the block.
    int id;
    missingId: {
      id = ViewIds.banner_container;
      FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.hub_page_banner;
      // The banner is found as a plain View because BannerButtonBinding.bind does the typed
      // lookups and the root cast itself.
      View hubPageBannerView = ViewBindings.findChildViewById(rootView, id);
      if (hubPageBannerView == null) {
        break missingId;
      }
      // This throws from inside BannerButtonBinding if the banner's button or image is missing, or
      // if the banner root is not a ConstraintLayout.
      BannerButtonBinding hubPageBanner = BannerButtonBinding.bind(hubPageBannerView);

      id = ViewIds.hub_page_carousel;
      View carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }
      CarouselBinding carousel = CarouselBinding.bind(carouselView);

      id = ViewIds.hub_page_column_category;
      View categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }
      // category and rowCategory use the same binding class on different roots, so each must
      // contain its own carousel_list and title children.
      CarouselSectionBinding category = CarouselSectionBinding.bind(categoryView);

      id = ViewIds.hub_page_horizontal_categories;
      View horizontalCategoriesView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCategoriesView == null) {
        break missingId;
      }
      // CarouselListBinding requires this root to be a LinearLayout holding a
      // hub_page_carousel_list child.
      CarouselListBinding horizontalCategories =
          CarouselListBinding.bind(horizontalCategoriesView);

      id = ViewIds.hub_page_row_category;
      View rowCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (rowCategoryView == null) {
        break missingId;
      }
      CarouselSectionBinding rowCategory = CarouselSectionBinding.bind(rowCategoryView);

      id = ViewIds.hub_page_toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding.bind validates the toolbar's own children, and its failures propagate from
      // here.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = ViewIds.hub_page_vignettes;
      View vignettesView = ViewBindings.findChildViewById(rootView, id);
      if (vignettesView == null) {
        break missingId;
      }
      ShopVignettesBinding vignettes = ShopVignettesBinding.bind(vignettesView);

      id = ViewIds.hub_refresher;
      // The refresher is looked up last, so a missing refresher is reported only after every
      // included section has bound successfully.
      SwipeRefreshLayout refresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException otherwise.
      return new HubPageBinding2((LinearLayout) rootView, bannerContainer,
          hubPageBanner, carousel, category, horizontalCategories, rowCategory, toolbar, vignettes,
          refresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
