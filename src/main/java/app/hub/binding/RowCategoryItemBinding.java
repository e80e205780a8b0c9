/*
 * Creates or binds one row category item: a shaped category image with a CardView overlay carrying
 * a title and subtitle, all under a ConstraintLayout root. inflate builds
 * hub_page_row_category_item and passes the root to bind. bind checks the image, overlay box,
 * subtitle and title in that order, and throws a NullPointerException naming the first missing id.
 * It shares the category_image id with CategoryItemBinding, but lookups are scoped to each item's
 * root.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources5.Layouts;
import app.resources5.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class RowCategoryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView categoryImage;

  /**
   * The CardView overlay box, found by the overlay_box id.
   */
  @NonNull
  public final CardView overlayBox;

  @NonNull
  public final MaterialTextView overlaySubtitle;

  @NonNull
  public final MaterialTextView overlayTitle;

  private RowCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView categoryImage, @NonNull CardView overlayBox,
      @NonNull MaterialTextView overlaySubtitle, @NonNull MaterialTextView overlayTitle) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.overlayBox = overlayBox;
    this.overlaySubtitle = overlaySubtitle;
    this.overlayTitle = overlayTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this item's root rather than the parent, so bind
    // receives the ConstraintLayout it casts.
    View root = inflater.inflate(Layouts.hub_page_row_category_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id trails each lookup. If overlay_subtitle is missing, the title is never looked up and the
    // error names overlay_subtitle.
    missingId: {
      id = ViewIds.category_image;
      ShapeableImageView categoryImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = ViewIds.overlay_box;
      // The cast throws ClassCastException if the overlay_box view is not a CardView.
      CardView overlayBox = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (overlayBox == null) {
        break missingId;
      }

      id = ViewIds.overlay_subtitle;
      MaterialTextView overlaySubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySubtitle == null) {
        break missingId;
      }

      id = ViewIds.overlay_title;
      MaterialTextView overlayTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RowCategoryItemBinding((ConstraintLayout) rootView, categoryImage,
          overlayBox, overlaySubtitle, overlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the full resource name of the
    // failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
