/*
 * Wraps the shipping configuration layout, whose root view is itself the RecyclerView.
 * inflateAndAttach inflates the layout and bind casts the root, with no child id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import checkout.LayoutIds;

public final class ShippingConfigBinding {
  /**
   * The layout's root view, so adapter and layout manager are set on the root itself.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ShippingConfigBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ShippingConfigBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_shipping_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingConfigBinding bind(@NonNull View rootView) {
    // Throws an exception named after the parameter when rootView is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ShippingConfigBinding((RecyclerView) rootView, recyclerView);
  }
}
