/*
 * Binds a ConstraintLayout containing a terms-and-conditions text view. bind checks that the
 * terms_conditions_button child exists and then wraps the root. The child is not stored in a
 * field, so callers reach it through getRoot.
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

public final class RecipeTermsConditionsBinding {
  private final ConstraintLayout rootView;

  private RecipeTermsConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView termsConditionsButton) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeTermsConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold terms_conditions_button when the error path runs.
      id = ViewIds.terms_conditions_button;
      MaterialTextView termsConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecipeTermsConditionsBinding((ConstraintLayout) rootView, termsConditionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecipeTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not parent, reaches bind. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_recipe_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
