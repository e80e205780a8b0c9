/*
 * Binds one other-option filter item: a ConstraintLayout root holding a checkbox and a label. bind
 * checks that both children exist, and the binding keeps them along with the root. The root, cast
 * as container, is passed to the constructor but not stored.
 */
package filters3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutResources;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ViewFiltersOtherOptionsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox filterCheck;

  @NonNull
  public final MaterialTextView filterLabel;

  /**
   * The container argument is accepted but not stored; getRoot returns the same object.
   */
  private ViewFiltersOtherOptionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialCheckBox filterCheck,
      @NonNull MaterialTextView filterLabel) {
    this.rootView = rootView;
    this.filterCheck = filterCheck;
    this.filterLabel = filterLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiltersOtherOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.view_filters_other_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFiltersOtherOptionsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any children are searched.
      ConstraintLayout container = (ConstraintLayout) rootView;
      // The checkbox is searched before the label, so if both are missing the message names the
      // checkbox.
      id = ViewIds.filter_check;
      MaterialCheckBox filterCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterCheck == null) {
        break missingId;
      }

      id = ViewIds.filter_label;
      MaterialTextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      return new ViewFiltersOtherOptionsItemBinding((ConstraintLayout) rootView, container, filterCheck, filterLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
