/*
 * Checks that a ConstraintLayout root holds four children with the placeholder5 to placeholder8
 * ids. bind looks them up in order and throws a NullPointerException naming the first missing id;
 * when all are present it returns a new instance. There is no inflate or getRoot, so the caller
 * supplies an already inflated view.
 */
package app.hub.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources5.ViewIds;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class PlaceholdersBinding {
  private PlaceholdersBinding(@NonNull ConstraintLayout rootView, @NonNull View placeholder5,
      @NonNull View placeholder6, @NonNull View placeholder7, @NonNull View placeholder8) {}

  @NonNull
  public static PlaceholdersBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error path after the block can report which placeholder
    // was missing.
    int id;
    missingId: {
      id = ViewIds.placeholder5;
      View placeholder5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder5 == null) {
        break missingId;
      }

      id = ViewIds.placeholder6;
      View placeholder6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder6 == null) {
        break missingId;
      }

      id = ViewIds.placeholder7;
      View placeholder7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder7 == null) {
        break missingId;
      }

      id = ViewIds.placeholder8;
      View placeholder8 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new PlaceholdersBinding((ConstraintLayout) rootView, placeholder5, placeholder6,
          placeholder7, placeholder8);
    }
    // The message is built from the resource name, for example one ending in "id/placeholder7"
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
