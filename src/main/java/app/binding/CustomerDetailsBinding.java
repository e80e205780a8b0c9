/*
 * Wraps the customer details screen, a scrolling layout, and hands out typed references to the
 * email, sign-in, newsletter, billing and shipping controls. inflateAndAttach inflates the layout
 * and passes its root to bind. bind resolves seventeen child ids in a fixed order and throws on
 * the first one that is absent, naming that resource. Only after every lookup succeeds does it
 * call the private constructor, so a returned binding never holds a null view. There is no
 * single-argument inflate here, so callers always state a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import checkout.LayoutIds;
import app.checkout.ViewIds;

public final class CustomerDetailsBinding {
  /**
   * The inflated root, cast to NestedScrollView in bind; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Container found under billing_details_form_container.
   */
  @NonNull
  public final FrameLayout billingDetailsFormContainer;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so it
   * toggles that set of views together.
   */
  @NonNull
  public final Group authGroup;

  /**
   * Card found under customer_details_shipping.
   */
  @NonNull
  public final MaterialCardView shippingCard;

  /**
   * Checkbox found under customer_details_check_billing_same.
   */
  @NonNull
  public final CheckBox billingSameCheckBox;

  @NonNull
  public final CheckBox newsletterCheckBox;

  /**
   * Editable email field; its wrapper is emailInputLayout.
   */
  @NonNull
  public final TextInputEditText emailInput;

  /**
   * TextInputLayout that wraps emailInput and can show its hint and error text.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Plain TextView found under customer_details_email_locked.
   */
  @NonNull
  public final TextView emailLockedText;

  @NonNull
  public final TextView emailLockedLabel;

  /**
   * Typed as MaterialTextView rather than a button, so click handling is attached to a text view.
   */
  @NonNull
  public final MaterialTextView signInButton;

  /**
   * Container found under shipping_details_form_container.
   */
  @NonNull
  public final FrameLayout shippingDetailsFormContainer;

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Called only from bind once all seventeen lookups have returned non-null views.
   */
  private CustomerDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout billingDetailsFormContainer, @NonNull Group authGroup,
      @NonNull MaterialCardView billingCard, @NonNull CheckBox billingSameCheckBox,
      @NonNull CheckBox newsletterCheckBox, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextView emailLockedText,
      @NonNull TextView emailLockedLabel, @NonNull MaterialCardView emailSectionCard,
      @NonNull MaterialTextView loginLabel, @NonNull MaterialTextView newsletterMessage,
      @NonNull MaterialCardView shippingCard, @NonNull MaterialTextView shippingDetailsLabel,
      @NonNull MaterialTextView signInButton, @NonNull FrameLayout shippingDetailsFormContainer,
      @NonNull ImageView signInIcon) {
    this.rootView = rootView;
    this.billingDetailsFormContainer = billingDetailsFormContainer;
    this.authGroup = authGroup;
    this.shippingCard = shippingCard;
    this.billingSameCheckBox = billingSameCheckBox;
    this.newsletterCheckBox = newsletterCheckBox;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.emailLockedText = emailLockedText;
    this.emailLockedLabel = emailLockedLabel;
    this.signInButton = signInButton;
    this.shippingDetailsFormContainer = shippingDetailsFormContainer;
  }

  @NonNull
  public static CustomerDetailsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attach is false; the explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_customer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that failed and the message
    // below names it.
    int id;
    // Every lookup in this block is required, including views such as the login label or sign-in
    // icon that are not stored in fields. Removing any of these ids from the layout makes bind
    // throw.
    missingId: {
      id = ViewIds.billing_details_form_container;
      // The generic result is cast to the declared type at assignment, so a view of another type
      // under this id throws ClassCastException.
      FrameLayout billingDetailsFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailsFormContainer == null) {
        break missingId;
      }
      id = ViewIds.customer_details_auth_group;
      Group authGroup = ViewBindings.findChildViewById(rootView, id);
      if (authGroup == null) {
        break missingId;
      }
      id = ViewIds.customer_details_billing;
      MaterialCardView billingCard = ViewBindings.findChildViewById(rootView, id);
      if (billingCard == null) {
        break missingId;
      }
      id = ViewIds.customer_details_check_billing_same;
      CheckBox billingSameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (billingSameCheckBox == null) {
        break missingId;
      }
      id = ViewIds.customer_details_check_newsletter;
      CheckBox newsletterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheckBox == null) {
        break missingId;
      }
      id = ViewIds.customer_details_email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = ViewIds.customer_details_email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }
      id = ViewIds.customer_details_email_locked;
      TextView emailLockedText = ViewBindings.findChildViewById(rootView, id);
      if (emailLockedText == null) {
        break missingId;
      }
      id = ViewIds.customer_details_email_locked_label;
      TextView emailLockedLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLockedLabel == null) {
        break missingId;
      }
      // Email section card, needed for bind to succeed though not kept in a field.
      id = ViewIds.customer_details_email_section;
      MaterialCardView emailSectionCard = ViewBindings.findChildViewById(rootView, id);
      if (emailSectionCard == null) {
        break missingId;
      }
      id = ViewIds.customer_details_login_label;
      MaterialTextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }
      id = ViewIds.customer_details_newsletter_message;
      MaterialTextView newsletterMessage = ViewBindings.findChildViewById(rootView, id);
      if (newsletterMessage == null) {
        break missingId;
      }
      id = ViewIds.customer_details_shipping;
      MaterialCardView shippingCard = ViewBindings.findChildViewById(rootView, id);
      if (shippingCard == null) {
        break missingId;
      }
      id = ViewIds.customer_details_shipping_details_label;
      MaterialTextView shippingDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingDetailsLabel == null) {
        break missingId;
      }
      id = ViewIds.customer_details_sign_in_button;
      MaterialTextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      id = ViewIds.shipping_details_form_container;
      FrameLayout shippingDetailsFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingDetailsFormContainer == null) {
        break missingId;
      }
      id = ViewIds.sign_in_icon;
      ImageView signInIcon = ViewBindings.findChildViewById(rootView, id);
      if (signInIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // NestedScrollView.
      return new CustomerDetailsBinding((NestedScrollView) rootView, billingDetailsFormContainer,
              authGroup, billingCard, billingSameCheckBox, newsletterCheckBox, emailInput,
              emailInputLayout, emailLockedText, emailLockedLabel, emailSectionCard,
              loginLabel, newsletterMessage, shippingCard, shippingDetailsLabel, signInButton,
              shippingDetailsFormContainer, signInIcon);
    }
    // Turns the numeric id into its resource name so the message is readable; for example, a
    // missing sign_in_icon is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
