/*
 * Wraps a layout made of a single MaterialTextView that holds a shipping message. bind needs no id
 * lookup because the root is itself the message view, so the same view is passed as both
 * constructor arguments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;

public final class ShippingMessageBinding {
  private final MaterialTextView rootView;

  private ShippingMessageBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView shippingMessage) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMessageBinding bind(@NonNull View rootView) {
    // Checked before the cast, since casting null would succeed and yield a wrapper around no
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView shippingMessage = (MaterialTextView) rootView;
    return new ShippingMessageBinding((MaterialTextView) rootView, shippingMessage);
  }

  @NonNull
  public static ShippingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.view_shipping_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
