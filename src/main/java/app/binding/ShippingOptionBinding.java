/*
 * Binds a selectable shipping option row: a ConstraintLayout with a divider, two guidelines, a
 * radio button, a price tag, a subtitle and a title. bind checks the seven children in order and
 * exposes the divider, radio button, price tag, subtitle and title as public fields. It shares the
 * guideline, check, subtitle and title ids with ShippingMethodBinding, but each class's bind also
 * requires its own extra ids: divider and price tag here, the icon there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;

public final class ShippingOptionBinding {
  private final ConstraintLayout rootView;

  public final View dividerView;

  public final MaterialRadioButton optionCheck;

  public final MaterialTextView priceTagView;

  public final MaterialTextView subtitleView;

  public final MaterialTextView titleView;

  private ShippingOptionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull MaterialRadioButton optionCheck, @NonNull MaterialTextView optionPriceTag,
      @NonNull MaterialTextView optionSubtitle, @NonNull MaterialTextView optionTitle) {
    this.rootView = rootView;
    this.dividerView = divider;
    this.optionCheck = optionCheck;
    this.priceTagView = optionPriceTag;
    this.subtitleView = optionSubtitle;
    this.titleView = optionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is a plain View, so any widget with this id passes. It is checked first, so a
      // layout without it reports divider no matter what else is missing.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = ViewIds.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = ViewIds.shipping_option_check;
      MaterialRadioButton optionCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
        break missingId;
      }

      // The price tag has no counterpart in ShippingMethodBinding; a layout without
      // shipping_option_price_tag fails here even if it satisfies that class.
      id = ViewIds.shipping_option_price_tag;
      MaterialTextView optionPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (optionPriceTag == null) {
        break missingId;
      }

      id = ViewIds.shipping_option_subtitle;
      MaterialTextView optionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitle == null) {
        break missingId;
      }

      id = ViewIds.shipping_option_title;
      MaterialTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      return new ShippingOptionBinding((ConstraintLayout) rootView, divider, guideEnd, guideStart,
          optionCheck, optionPriceTag, optionSubtitle, optionTitle);
    }
    // For example, if only the title is absent, six lookups succeed and the message names
    // shipping_option_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShippingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the row root, not parent. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.view_shipping_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
