/*
 * Binds one shipping method row: a ConstraintLayout with end and start guidelines, an icon, a
 * radio button, a subtitle and a title. bind resolves the six children in a fixed order,
 * guidelines first, and fails with the resource name of the first one that is absent. The icon,
 * radio button, subtitle and title become public fields. inflate creates the row detached, adds it
 * to the parent when asked, and always binds the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;

public final class ShippingMethodBinding {
  private final ConstraintLayout rootView;

  public final ImageView shippingIcon;

  public final MaterialRadioButton optionCheck;

  public final MaterialTextView optionSubtitleView;

  public final MaterialTextView optionTitleView;

  private ShippingMethodBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView shippingIcon,
      @NonNull MaterialRadioButton optionCheck, @NonNull MaterialTextView optionSubtitle,
      @NonNull MaterialTextView optionTitle) {
    this.rootView = rootView;
    this.shippingIcon = shippingIcon;
    this.optionCheck = optionCheck;
    this.optionSubtitleView = optionSubtitle;
    this.optionTitleView = optionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guidelines count as required children: removing guide_end or guide_start from the layout
      // makes bind throw.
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

      id = ViewIds.shipping_icon;
      ImageView shippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingIcon == null) {
        break missingId;
      }

      // shipping_option_check must be a MaterialRadioButton; any other widget type under this id
      // fails the generic cast with ClassCastException.
      id = ViewIds.shipping_option_check;
      MaterialRadioButton optionCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
        break missingId;
      }

      // ShippingOptionBinding resolves shipping_option_subtitle and shipping_option_title too, so
      // changing these constants in ViewIds affects both bindings.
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

      return new ShippingMethodBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          shippingIcon, optionCheck, optionSubtitle, optionTitle);
    }
    // For example, if the guidelines are present but the icon is missing, id is shipping_icon here
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, because attachToRoot is false. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(LayoutIds.view_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
