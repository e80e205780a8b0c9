/*
 * Binds one experience list item: a product image, product title, location text and location icon
 * under a ConstraintLayout root. inflate creates item_included_experiences and passes its root to
 * bind. bind looks up the four children in order and throws a NullPointerException naming the
 * first id missing. The location icon must be present for bind to return.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources5.Layouts;
import app.resources5.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ExperienceItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView locationDescription;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final MaterialTextView productTitle;

  private ExperienceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView locationDescription, @NonNull ImageView locationIcon,
      @NonNull ShapeableImageView productImage, @NonNull MaterialTextView productTitle) {
    this.rootView = rootView;
    this.locationDescription = locationDescription;
    this.productImage = productImage;
    this.productTitle = productTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root itself rather than the parent, which
    // is what bind expects. If attachToParent is true, the addView below then requires a non-null
    // parent.
    View root = inflater.inflate(Layouts.item_included_experiences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id it tried, so the message after the
    // block names that view. For example, a missing product title reports the resource name of
    // ViewIds.product_title.
    missingId: {
      id = ViewIds.location_description;
      MaterialTextView locationDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      // The icon is checked like the other children, so a layout lacking it fails here before
      // productImage is looked up.
      id = ViewIds.location_icon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = ViewIds.product_image;
      ShapeableImageView productImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = ViewIds.product_title;
      MaterialTextView productTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ExperienceItemBinding((ConstraintLayout) rootView, locationDescription,
          locationIcon, productImage, productTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
