/*
 * Binds a promo-code row: a ConstraintLayout with a divider, a label, a discount text, a status
 * icon and a value text. bind requires all five children, in that order, before it builds the
 * wrapper. It exposes the discount, value and status icon as public fields, and the root is
 * reachable through getRoot. inflate creates the row without attaching it, adds it to the parent
 * on request, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;

public final class PromoCodeInfoBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView discountView;

  public final ImageView statusIcon;

  public final MaterialTextView valueView;

  private PromoCodeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialTextView promoCodeDiscount, @NonNull MaterialTextView promoCodeLabel,
      @NonNull ImageView promoCodeStatus, @NonNull MaterialTextView promoCodeValue) {
    this.rootView = rootView;
    this.discountView = promoCodeDiscount;
    this.statusIcon = promoCodeStatus;
    this.valueView = promoCodeValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is typed as a plain View, so any widget carrying this id satisfies the check.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.promo_code_discount;
      MaterialTextView promoCodeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDiscount == null) {
        break missingId;
      }

      id = ViewIds.promo_code_label;
      MaterialTextView promoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLabel == null) {
        break missingId;
      }

      // promo_code_status is assigned to an ImageView variable. A view of an unrelated type under
      // this id throws ClassCastException here instead of taking the missing-id path.
      id = ViewIds.promo_code_status;
      ImageView promoCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeStatus == null) {
        break missingId;
      }

      id = ViewIds.promo_code_value;
      MaterialTextView promoCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeValue == null) {
        break missingId;
      }

      return new PromoCodeInfoBinding((ConstraintLayout) rootView, divider, promoCodeDiscount,
          promoCodeLabel, promoCodeStatus, promoCodeValue);
    }
    // The message carries the full resource name, in package:type/entry form, of the last id
    // tried. For example, when only the label is absent, it ends with promo_code_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PromoCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, not parent, because attachToRoot is false. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.view_promo_code_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
