/*
 * Holds typed references to a button and an image found inside a ConstraintLayout root, and
 * instances are created only through bind. bind looks up each child by id in a fixed order and
 * stops at the first one that is missing, throwing with that id's resource name. When both
 * children are present, it casts the root and wraps all three views.
 */
package app.hub.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources5.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class BannerButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ShapeableImageView image;

  private BannerButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerButtonBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the first missing view.
    // For example, a missing image leaves ViewIds.image here.
    int id;
    missingId: {
      id = ViewIds.button_banner;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new BannerButtonBinding((ConstraintLayout) rootView, button, image);
    }
    // getResourceName turns the int id into its "package:type/entry" form, such as one ending in
    // "id/image", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
