/*
 * Binds a recipe header card whose root is a FrameLayout holding a shaped image, a subtitle and a
 * title. bind resolves them in that order and stores all three as public fields for callers to
 * fill. SuccessHeaderBinding also uses this class as a nested binding by passing its header_card
 * child to bind here, so these ids must exist under that child too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;

public final class RecipeHeaderCardBinding {
  private final FrameLayout rootView;

  public final ShapeableImageView headerImage;

  public final MaterialTextView subTitleView;

  public final MaterialTextView titleView;

  private RecipeHeaderCardBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView headerImage, @NonNull MaterialTextView subTitleView,
      @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeHeaderCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A ShapeableImageView is required here; an ordinary ImageView under this id fails the cast
      // on this assignment.
      id = ViewIds.recipe_header_image;
      ShapeableImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.recipe_header_sub_title;
      MaterialTextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = ViewIds.recipe_header_title;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here. That includes the header_card
      // child that SuccessHeaderBinding passes in.
      return new RecipeHeaderCardBinding((FrameLayout) rootView, headerImage, subTitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecipeHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the card itself. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.view_recipe_header_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
