/*
 * Binds one common-option filter item, whose root is a FrameLayout holding a label text. Only the
 * three-argument inflate exists here, and it passes the inflated root to bind.
 */
package filters3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutResources;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ViewFiltersCommonOptionsItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialTextView filterLabel;

  /**
   * When created through bind, rootView and container are the same object.
   */
  private ViewFiltersCommonOptionsItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull MaterialTextView filterLabel) {
    this.rootView = rootView;
    this.container = container;
    this.filterLabel = filterLabel;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiltersCommonOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.view_filters_common_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFiltersCommonOptionsItemBinding bind(@NonNull View rootView) {
    // The root view also serves as the item container.
    FrameLayout container = (FrameLayout) rootView;

    // The single required child is checked directly, without the labelled block used by bindings
    // with several children. A missing label is still reported by its resource name.
    int id = ViewIds.filter_label;
    MaterialTextView filterLabel = ViewBindings.findChildViewById(rootView, id);
    if (filterLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting again yields the same FrameLayout already held in container.
    return new ViewFiltersCommonOptionsItemBinding((FrameLayout) rootView, container, filterLabel);
  }
}
