/*
 * Binds a loading-row layout under a LinearLayout root: two ConstraintLayout columns split by a
 * guideline, line and thumb views, a ShimmerFrameLayout, a ConstraintLayout Group, a retry image
 * and a Space. inflate builds view_loading_item and passes its root to bind. bind checks all
 * seventeen child ids in a fixed order and throws a NullPointerException naming the first one
 * absent. A layout edit that removes any of these ids makes every bind of this row fail.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import app.resources5.Layouts;
import app.resources5.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class LoadingItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The shimmer container, found by the loading_shimmer id and cast to ShimmerFrameLayout.
   */
  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references.
   * Toggling this one therefore shows or hides those views together.
   */
  @NonNull
  public final Group placeholders;

  /**
   * Found by the product_list_load_retry id.
   */
  @NonNull
  public final ImageView productListLoadRetry;

  @NonNull
  public final Space space;

  private LoadingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerFirstColumn,
      @NonNull ConstraintLayout containerSecondColumn, @NonNull Guideline guideCenter,
      @NonNull View line1, @NonNull View line12, @NonNull View line2, @NonNull View line22,
      @NonNull View line3, @NonNull View line32, @NonNull View line4, @NonNull View line42,
      @NonNull ShimmerFrameLayout loadingShimmer, @NonNull Group placeholders,
      @NonNull ImageView productListLoadRetry, @NonNull Space space, @NonNull View thumb,
      @NonNull View thumb2) {
    this.rootView = rootView;
    this.loadingShimmer = loadingShimmer;
    this.placeholders = placeholders;
    this.productListLoadRetry = productListLoadRetry;
    this.space = space;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this row's root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(Layouts.view_loading_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    int id;
    // The block runs once. Each check breaks out with id naming the view just tried. For example,
    // if line2_2 is missing, lookups stop there, line3 onward are never searched, and the message
    // names line2_2.
    missingId: {
      id = ViewIds.container_first_column;
      ConstraintLayout containerFirstColumn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFirstColumn == null) {
        break missingId;
      }

      id = ViewIds.container_second_column;
      ConstraintLayout containerSecondColumn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSecondColumn == null) {
        break missingId;
      }

      id = ViewIds.guide_center;
      // Guideline is a ConstraintLayout helper view. The cast fails with ClassCastException if the
      // view with this id has another type.
      Guideline guideCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = ViewIds.line1;
      // The line and thumb views are fetched as plain View, so any view type with these ids
      // passes; only their presence is checked.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.line1_2;
      // The id line1_2 maps to the local line12; the underscore is dropped only in the variable
      // name, not in the id.
      View line12 = ViewBindings.findChildViewById(rootView, id);
      if (line12 == null) {
        break missingId;
      }

      id = ViewIds.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ViewIds.line2_2;
      View line22 = ViewBindings.findChildViewById(rootView, id);
      if (line22 == null) {
        break missingId;
      }

      id = ViewIds.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = ViewIds.line3_2;
      View line32 = ViewBindings.findChildViewById(rootView, id);
      if (line32 == null) {
        break missingId;
      }

      id = ViewIds.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = ViewIds.line4_2;
      View line42 = ViewBindings.findChildViewById(rootView, id);
      if (line42 == null) {
        break missingId;
      }

      id = ViewIds.loading_shimmer;
      // The cast needs the view with loading_shimmer to be a ShimmerFrameLayout.
      ShimmerFrameLayout loadingShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = ViewIds.placeholders;
      // placeholders is looked up like any child, and the cast needs it to be a ConstraintLayout
      // Group.
      Group placeholders = (Group) ViewBindings.findChildViewById(rootView, id);
      if (placeholders == null) {
        break missingId;
      }

      id = ViewIds.product_list_load_retry;
      ImageView productListLoadRetry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productListLoadRetry == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.thumb;
      View thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = ViewIds.thumb2;
      View thumb2 = ViewBindings.findChildViewById(rootView, id);
      if (thumb2 == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above broke out on null. The root
      // must be a LinearLayout.
      return new LoadingItemBinding((LinearLayout) rootView, containerFirstColumn,
          containerSecondColumn, guideCenter, line1, line12, line2, line22, line3, line32, line4,
          line42, loadingShimmer, placeholders, productListLoadRetry, space, thumb, thumb2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
