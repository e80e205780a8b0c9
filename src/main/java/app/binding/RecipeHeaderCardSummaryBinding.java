/*
 * Binds the summary variant of the recipe header card: a FrameLayout with a shaped image, a
 * subtitle and a title, resolved through the same three ids as RecipeHeaderCardBinding. Only the
 * inflated layout differs. bind does not check which layout a view came from, so any FrameLayout
 * with these ids and child types is accepted.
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

public final class RecipeHeaderCardSummaryBinding {
  private final FrameLayout rootView;

  public final ShapeableImageView headerImage;

  public final MaterialTextView subTitleView;

  public final MaterialTextView titleView;

  private RecipeHeaderCardSummaryBinding(@NonNull FrameLayout rootView,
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
  public static RecipeHeaderCardSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // RecipeHeaderCardBinding reads these same ViewIds constants, so changing one of these ids
      // affects both bindings.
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

      return new RecipeHeaderCardSummaryBinding((FrameLayout) rootView, headerImage, subTitleView,
          titleView);
    }
    // The message names the first of the three ids that was not found, since each break leaves id
    // at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecipeHeaderCardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout id is the only thing that ties the class to the summary layout instead of the
    // regular card.
    View root = inflater.inflate(LayoutIds.view_recipe_header_card_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
