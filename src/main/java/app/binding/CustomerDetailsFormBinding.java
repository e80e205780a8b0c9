/*
 * Wraps the customer details form layout and hands out typed references to its text inputs, their
 * wrapping layouts, the form title and the billing mr, mrs and ms buttons. inflateAndAttach
 * inflates the layout and passes the root to bind. bind resolves twenty-two child ids in a fixed
 * order, throws on the first absent one with its resource name, and otherwise calls the private
 * constructor. Input fields and their TextInputLayout wrappers are looked up as separate views, so
 * each pair must carry both ids in the layout. All fields are final and set once, so a returned
 * binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import checkout.LayoutIds;
import app.checkout.ViewIds;

public final class CustomerDetailsFormBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Edit text for the address number; its hint and error display belong to
   * addressNumberInputLayout.
   */
  @NonNull
  public final TextInputEditText addressNumberInput;

  /**
   * TextInputLayout wrapping addressNumberInput, found under its own id.
   */
  @NonNull
  public final TextInputLayout addressNumberInputLayout;

  /**
   * The first of three MaterialButtons found under the billing_mr, billing_mrs and billing_ms ids;
   * all three must exist for bind to succeed.
   */
  @NonNull
  public final MaterialButton billingMrButton;

  @NonNull
  public final MaterialButton billingMrsButton;

  @NonNull
  public final MaterialButton billingMsButton;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityInputLayout;

  /**
   * Country is the one input with no wrapper field; its layout view is still required by bind
   * under customer_details_country_layout.
   */
  @NonNull
  public final TextInputEditText countryInput;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  /**
   * MaterialTextView found under customer_details_form_title.
   */
  @NonNull
  public final MaterialTextView formTitle;

  /**
   * Edit text for the full address, paired with fullAddressInputLayout.
   */
  @NonNull
  public final TextInputEditText fullAddressInput;

  @NonNull
  public final TextInputLayout fullAddressInputLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  /**
   * Edit text for the phone number; its wrapper is found under
   * customer_details_phone_number_layout, not an id ending in input_layout.
   */
  @NonNull
  public final TextInputEditText phoneNumberInput;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  /**
   * Edit text for the postal code; its wrapper is found under customer_details_postalcode_layout.
   */
  @NonNull
  public final TextInputEditText postalCodeInput;

  @NonNull
  public final TextInputLayout postalCodeInputLayout;

  /**
   * Edit text for the province; its wrapper is found under customer_details_province_layout.
   */
  @NonNull
  public final TextInputEditText provinceInput;

  @NonNull
  public final TextInputLayout provinceInputLayout;

  /**
   * Called only from bind after all twenty-two lookups have returned views. The arguments follow
   * the lookup order, so a new view must be added in the same position in bind, in this parameter
   * list and in the call at the end of bind.
   */
  private CustomerDetailsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addressNumberInput,
      @NonNull TextInputLayout addressNumberInputLayout, @NonNull MaterialButton billingMrButton,
      @NonNull MaterialButton billingMrsButton, @NonNull MaterialButton billingMsButton,
      @NonNull TextInputEditText cityInput, @NonNull TextInputLayout cityInputLayout,
      @NonNull TextInputEditText countryInput, @NonNull TextInputLayout countryInputLayout,
      @NonNull TextInputEditText firstNameInput,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull MaterialTextView formTitle,
      @NonNull TextInputEditText fullAddressInput,
      @NonNull TextInputLayout fullAddressInputLayout,
      @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputLayout lastNameInputLayout,
      @NonNull TextInputEditText phoneNumberInput,
      @NonNull TextInputLayout phoneNumberInputLayout,
      @NonNull TextInputEditText postalCodeInput,
      @NonNull TextInputLayout postalCodeInputLayout,
      @NonNull TextInputEditText provinceInput,
      @NonNull TextInputLayout provinceInputLayout) {
    this.rootView = rootView;
    this.addressNumberInput = addressNumberInput;
    this.addressNumberInputLayout = addressNumberInputLayout;
    this.billingMrButton = billingMrButton;
    this.billingMrsButton = billingMrsButton;
    this.billingMsButton = billingMsButton;
    this.cityInput = cityInput;
    this.cityInputLayout = cityInputLayout;
    this.countryInput = countryInput;
    this.firstNameInput = firstNameInput;
    this.firstNameInputLayout = firstNameInputLayout;
    this.formTitle = formTitle;
    this.fullAddressInput = fullAddressInput;
    this.fullAddressInputLayout = fullAddressInputLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameInputLayout = lastNameInputLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.postalCodeInput = postalCodeInput;
    this.postalCodeInputLayout = postalCodeInputLayout;
    this.provinceInput = provinceInput;
    this.provinceInputLayout = provinceInputLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsFormBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; the explicit addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_customer_details_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailsFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that failed.
    int id;
    // Each lookup sets id first and breaks out on null, so the first absent view ends the search.
    // For example, if the city layout is missing, the country, name, address, phone, postal code
    // and province views are never searched, and the exception names
    // customer_details_city_input_layout.
    missingId: {
      id = ViewIds.customer_details_address_number_input;
      // The generic result is cast to the declared type at assignment, so a view of another type
      // under this id throws ClassCastException instead of returning null.
      TextInputEditText addressNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (addressNumberInput == null) {
        break missingId;
      }

      id = ViewIds.customer_details_address_number_input_layout;
      TextInputLayout addressNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressNumberInputLayout == null) {
        break missingId;
      }

      id = ViewIds.customer_details_billing_mr;
      MaterialButton billingMrButton = ViewBindings.findChildViewById(rootView, id);
      if (billingMrButton == null) {
        break missingId;
      }

      id = ViewIds.customer_details_billing_mrs;
      MaterialButton billingMrsButton = ViewBindings.findChildViewById(rootView, id);
      if (billingMrsButton == null) {
        break missingId;
      }

      id = ViewIds.customer_details_billing_ms;
      MaterialButton billingMsButton = ViewBindings.findChildViewById(rootView, id);
      if (billingMsButton == null) {
        break missingId;
      }

      id = ViewIds.customer_details_city_input;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = ViewIds.customer_details_city_input_layout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = ViewIds.customer_details_country_input;
      TextInputEditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      // The id ends in _layout rather than _input_layout; the layout must use exactly this id or
      // bind throws.
      id = ViewIds.customer_details_country_layout;
      TextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInputLayout == null) {
        break missingId;
      }

      id = ViewIds.customer_details_firstname_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = ViewIds.customer_details_firstname_input_layout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = ViewIds.customer_details_form_title;
      MaterialTextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = ViewIds.customer_details_fulladdress_input;
      TextInputEditText fullAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressInput == null) {
        break missingId;
      }

      id = ViewIds.customer_details_fulladdress_input_layout;
      TextInputLayout fullAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressInputLayout == null) {
        break missingId;
      }

      id = ViewIds.customer_details_lastname_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = ViewIds.customer_details_lastname_input_layout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = ViewIds.customer_details_phone_number_input;
      TextInputEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = ViewIds.customer_details_phone_number_layout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = ViewIds.customer_details_postalcode_input;
      TextInputEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = ViewIds.customer_details_postalcode_layout;
      TextInputLayout postalCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInputLayout == null) {
        break missingId;
      }

      id = ViewIds.customer_details_province_input;
      TextInputEditText provinceInput = ViewBindings.findChildViewById(rootView, id);
      if (provinceInput == null) {
        break missingId;
      }

      id = ViewIds.customer_details_province_layout;
      TextInputLayout provinceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (provinceInputLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new CustomerDetailsFormBinding((ConstraintLayout) rootView, addressNumberInput,
              addressNumberInputLayout, billingMrButton, billingMrsButton, billingMsButton, cityInput,
              cityInputLayout, countryInput, countryInputLayout, firstNameInput, firstNameInputLayout,
              formTitle, fullAddressInput, fullAddressInputLayout, lastNameInput, lastNameInputLayout,
              phoneNumberInput, phoneNumberInputLayout, postalCodeInput, postalCodeInputLayout,
              provinceInput, provinceInputLayout);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
