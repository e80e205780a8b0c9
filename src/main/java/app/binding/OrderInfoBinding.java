/*
 * Binds a ConstraintLayout that shows an order number and a payment method as two text views, both
 * exposed as public fields. bind looks up both views and fails with the name of the first one that
 * is absent. inflate builds the layout detached, optionally adds it to the parent, and then binds
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;

public final class OrderInfoBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView numberView;

  public final MaterialTextView paymentMethodView;

  private OrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView orderInfoNumber, @NonNull MaterialTextView orderInfoPaymentMethod) {
    this.rootView = rootView;
    this.numberView = orderInfoNumber;
    this.paymentMethodView = orderInfoPaymentMethod;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error message: if both views are missing, the message names
      // order_info_number because it is checked first.
      id = ViewIds.order_info_number;
      MaterialTextView orderInfoNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoNumber == null) {
        break missingId;
      }

      id = ViewIds.order_info_payment_method;
      MaterialTextView orderInfoPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoPaymentMethod == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new OrderInfoBinding((ConstraintLayout) rootView, orderInfoNumber,
          orderInfoPaymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.view_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
