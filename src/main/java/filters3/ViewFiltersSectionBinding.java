/*
 * Binds a filter section: a ConstraintLayout with a title, an arrow image and a close indicator.
 * It also holds two lists, for common and other options, and two texts for the selected count and
 * description. bind finds all seven children and, unlike the screen binding, stores every one as a
 * public field. Callers reach each part through the binding once it is built.
 */
package filters3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutResources;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ViewFiltersSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterArrow;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View filterCloseIndicator;

  /**
   * Two separate lists are exposed, one for common and one for other options; this binding
   * configures neither of them.
   */
  @NonNull
  public final RecyclerView filterCommonList;

  @NonNull
  public final RecyclerView filterOtherList;

  @NonNull
  public final MaterialTextView filterSelectedCount;

  @NonNull
  public final MaterialTextView filterSelectedDescription;

  @NonNull
  public final MaterialTextView filterTitle;

  private ViewFiltersSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterArrow, @NonNull View filterCloseIndicator,
      @NonNull RecyclerView filterCommonList, @NonNull RecyclerView filterOtherList,
      @NonNull MaterialTextView filterSelectedCount,
      @NonNull MaterialTextView filterSelectedDescription, @NonNull MaterialTextView filterTitle) {
    this.rootView = rootView;
    this.filterArrow = filterArrow;
    this.filterCloseIndicator = filterCloseIndicator;
    this.filterCommonList = filterCommonList;
    this.filterOtherList = filterOtherList;
    this.filterSelectedCount = filterSelectedCount;
    this.filterSelectedDescription = filterSelectedDescription;
    this.filterTitle = filterTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiltersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The section is inflated detached and added only on request, so a null parent with
    // attachToParent false just returns an unattached section.
    View root = inflater.inflate(LayoutResources.view_filters_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFiltersSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The search runs arrow, close indicator, common list, other list, count, description, title,
    // and the first absent child stops it. With the arrow present and the close indicator missing,
    // id holds the indicator's id and the last five are never searched.
    missingId: {
      id = ViewIds.filter_arrow;
      ImageView filterArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterArrow == null) {
        break missingId;
      }

      id = ViewIds.filter_close_indicator;
      View filterCloseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseIndicator == null) {
        break missingId;
      }

      id = ViewIds.filter_common_list;
      RecyclerView filterCommonList = ViewBindings.findChildViewById(rootView, id);
      if (filterCommonList == null) {
        break missingId;
      }

      id = ViewIds.filter_other_list;
      RecyclerView filterOtherList = ViewBindings.findChildViewById(rootView, id);
      if (filterOtherList == null) {
        break missingId;
      }

      id = ViewIds.filter_selected_count;
      MaterialTextView filterSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectedCount == null) {
        break missingId;
      }

      id = ViewIds.filter_selected_description;
      MaterialTextView filterSelectedDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectedDescription == null) {
        break missingId;
      }

      id = ViewIds.filter_title;
      MaterialTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // Every found child is passed on and kept; the cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new ViewFiltersSectionBinding((ConstraintLayout) rootView, filterArrow,
          filterCloseIndicator, filterCommonList, filterOtherList, filterSelectedCount,
          filterSelectedDescription, filterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
