/*
 * Wraps an experience item whose root is a LinearLayout holding an icon and a label, and exposes
 * the label for callers to fill. A caller either hands an existing view to bind, or lets inflate
 * build the layout, which then passes through bind. Either way, bind checks each required child
 * before it creates the wrapper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;

public final class ExperienceItemBinding {
  private final LinearLayout rootView;

  public final MaterialTextView labelView;

  private ExperienceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.labelView = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so the code after the labeled block can name the view that
    // was not found.
    int id;
    // Each break leaves this block with id still set to the failed lookup. Only a full set of
    // children reaches the return.
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new ExperienceItemBinding((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies the parent's layout params but returns the layout
    // root rather than parent, and bind needs that root. Attaching is done by hand afterwards, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_experience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
