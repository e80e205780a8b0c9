/*
 * Binds a header under a LinearLayout root with a product count text and an included free shipping
 * banner. inflate builds view_simple_textview_header and routes the root to bind. bind finds the
 * banner container, binds it through FreeShippingBannerBinding.bind, then finds the count text. A
 * missing container or count throws a NullPointerException naming that id.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import app.resources5.Layouts;
import app.resources5.ViewIds;

import com.google.android.material.textview.MaterialTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class TextHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding for the included banner, so the banner's children are reached through this field
   * rather than directly.
   */
  @NonNull
  public final FreeShippingBannerBinding banner;

  @NonNull
  public final MaterialTextView productCount;

  private TextHeaderBinding(@NonNull LinearLayout rootView, @NonNull FreeShippingBannerBinding banner,
      @NonNull MaterialTextView productCount) {
    this.rootView = rootView;
    this.banner = banner;
    this.productCount = productCount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this header's own LinearLayout. A true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(Layouts.view_simple_textview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.banner;
      // The container is found as a plain View because the nested binding performs its own typed
      // lookups.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here, before product_count is checked.
      FreeShippingBannerBinding bannerBinding = FreeShippingBannerBinding.bind(banner);

      id = ViewIds.product_count;
      MaterialTextView productCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a LinearLayout.
      return new TextHeaderBinding((LinearLayout) rootView, bannerBinding,
          productCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
