/*
 * Binds a confirmation header: a ConstraintLayout with a close button, a check icon, description,
 * email and title texts, an embedded recipe header card and a product card. bind checks the seven
 * children in order. For header_card it delegates to RecipeHeaderCardBinding.bind, which requires
 * that card's image, subtitle and title ids inside the child. The close button, description and
 * email are public fields; the rest is reachable from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;

public final class SuccessHeaderBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final MaterialTextView descriptionView;

  public final MaterialTextView emailView;

  private SuccessHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull AppCompatImageView confirmCheckIcon,
      @NonNull MaterialTextView confirmationDescription, @NonNull MaterialTextView confirmationEmail,
      @NonNull MaterialTextView confirmationTitle, @NonNull RecipeHeaderCardBinding headerCard,
      @NonNull CardView productCard) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionView = confirmationDescription;
    this.emailView = confirmationEmail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The check icon must be an AppCompatImageView. A plain ImageView under this id fails the
      // generic cast with ClassCastException.
      id = ViewIds.confirm_check_icon;
      AppCompatImageView confirmCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckIcon == null) {
        break missingId;
      }

      id = ViewIds.confirmation_description;
      MaterialTextView confirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDescription == null) {
        break missingId;
      }

      id = ViewIds.confirmation_email;
      MaterialTextView confirmationEmail = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmail == null) {
        break missingId;
      }

      id = ViewIds.confirmation_title;
      MaterialTextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = ViewIds.header_card;
      // header_card is fetched as a plain View here. The nested bind then casts it to FrameLayout
      // and looks up its three children.
      View headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view NullPointerException, or a
      // ClassCastException if header_card is not a FrameLayout, before product_card is checked.
      RecipeHeaderCardBinding binding_headerCard = RecipeHeaderCardBinding.bind(headerCard);

      // product_card is checked last, so it is reported only when every earlier child, including
      // the nested card's contents, is present.
      id = ViewIds.product_card;
      CardView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      return new SuccessHeaderBinding((ConstraintLayout) rootView, closeButton, confirmCheckIcon,
          confirmationDescription, confirmationEmail, confirmationTitle, binding_headerCard,
          productCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuccessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the header root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.view_success_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
