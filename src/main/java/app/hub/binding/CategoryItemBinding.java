/*
 * Creates or binds one category item: a LinearLayout with a shaped image and a text label. inflate
 * builds the hub_page_column_category_item layout and hands its root to bind. bind looks up the
 * image and then the label, and throws a NullPointerException naming the first id not found.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import app.resources5.Layouts;
import app.resources5.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class CategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView categoryImage;

  @NonNull
  public final TextView categoryLabel;

  private CategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView categoryImage, @NonNull TextView categoryLabel) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryLabel = categoryLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the item's own root rather than the
    // parent, which is the view bind needs. Attaching is done separately below.
    View root = inflater.inflate(Layouts.hub_page_column_category_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters for the error: if both children are missing, only category_image is
      // reported, because the label is never looked up.
      id = ViewIds.category_image;
      ShapeableImageView categoryImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = ViewIds.category_label;
      TextView categoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new CategoryItemBinding((LinearLayout) rootView, categoryImage, categoryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
