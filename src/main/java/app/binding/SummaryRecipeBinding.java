/*
 * Binds an address summary card: a CardView holding a constraint Group plus nine text views for
 * the city, full address, name, subtitle, title, country, phone number, postal code and province.
 * bind checks all ten children in a fixed order and stores each one in a public field. It inflates
 * fragment_summary_recipe and follows the same detached inflate-then-bind path as the other
 * bindings in this package.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;

public final class SummaryRecipeBinding {
  private final CardView rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references. Which
   * text views it covers is set in the layout, not here.
   */
  public final Group fullAddressGroup;

  public final MaterialTextView cityView;

  public final MaterialTextView fullAddressView;

  public final MaterialTextView nameView;

  public final MaterialTextView subtitleView;

  public final MaterialTextView titleView;

  public final MaterialTextView countryView;

  public final MaterialTextView phoneNumberView;

  public final MaterialTextView postalCodeView;

  public final MaterialTextView provinceView;

  private SummaryRecipeBinding(@NonNull CardView rootView, @NonNull Group fullAddressGroup,
      @NonNull MaterialTextView cityView, @NonNull MaterialTextView fullAddressView,
      @NonNull MaterialTextView nameView, @NonNull MaterialTextView subtitleView,
      @NonNull MaterialTextView titleView, @NonNull MaterialTextView viewSummaryCountry,
      @NonNull MaterialTextView viewSummaryPhoneNumber, @NonNull MaterialTextView viewSummaryPostalCode,
      @NonNull MaterialTextView viewSummaryProvince) {
    this.rootView = rootView;
    this.fullAddressGroup = fullAddressGroup;
    this.cityView = cityView;
    this.fullAddressView = fullAddressView;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.countryView = viewSummaryCountry;
    this.phoneNumberView = viewSummaryPhoneNumber;
    this.postalCodeView = viewSummaryPostalCode;
    this.provinceView = viewSummaryProvince;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRecipeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The group is checked first, so a layout missing it reports full_address_group even if text
      // views are also absent.
      id = ViewIds.full_address_group;
      Group fullAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressGroup == null) {
        break missingId;
      }

      // Five field names drop the view_summary_address_ prefix of their ids; for example, cityView
      // comes from view_summary_address_city.
      id = ViewIds.view_summary_address_city;
      MaterialTextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = ViewIds.view_summary_address_fulladdress;
      MaterialTextView fullAddressView = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressView == null) {
        break missingId;
      }

      id = ViewIds.view_summary_address_name;
      MaterialTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.view_summary_address_subtitle;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.view_summary_address_title;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The last four lookups use ids without "address" and reach countryView, phoneNumberView,
      // postalCodeView and provinceView through the constructor's viewSummary parameters.
      id = ViewIds.view_summary_country;
      MaterialTextView viewSummaryCountry = ViewBindings.findChildViewById(rootView, id);
      if (viewSummaryCountry == null) {
        break missingId;
      }

      id = ViewIds.view_summary_phone_number;
      MaterialTextView viewSummaryPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewSummaryPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.view_summary_postal_code;
      MaterialTextView viewSummaryPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (viewSummaryPostalCode == null) {
        break missingId;
      }

      id = ViewIds.view_summary_province;
      MaterialTextView viewSummaryProvince = ViewBindings.findChildViewById(rootView, id);
      if (viewSummaryProvince == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new SummaryRecipeBinding((CardView) rootView, fullAddressGroup, cityView,
          fullAddressView, nameView, subtitleView, titleView, viewSummaryCountry,
          viewSummaryPhoneNumber, viewSummaryPostalCode, viewSummaryProvince);
    }
    // For example, if only the province is missing, nine lookups succeed and the message names
    // view_summary_province.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SummaryRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the card root because attachToRoot is false. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_summary_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
