/*
 * Binds the filters screen layout: inflate creates the view tree, and bind checks that all ten
 * required children exist before wrapping them. Only the close button, apply button, clear-all
 * text, filter list and toolbar subtitle are kept as public fields, along with the root. The
 * bottom bar, toolbar, divider, guideline and title must be present but are not kept.
 */
package filters3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutResources;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityFiltersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialTextView clearAll;

  @NonNull
  public final RecyclerView filterSection;

  @NonNull
  public final MaterialTextView toolbarSubtitle;

  /**
   * Receives every required child in lookup order but stores only five of them, so the rest cannot
   * be reached through this binding.
   */
  private ActivityFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull MaterialButton applyButton,
      @NonNull ConstraintLayout bottomBar, @NonNull MaterialTextView clearAll,
      @NonNull Toolbar customToolbar, @NonNull View divider,
      @NonNull RecyclerView filterSection, @NonNull Guideline guideline,
      @NonNull MaterialTextView toolbarSubtitle, @NonNull MaterialTextView toolbarTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.applyButton = applyButton;
    this.clearAll = clearAll;
    this.filterSection = filterSection;
    this.toolbarSubtitle = toolbarSubtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true. A given parent
    // therefore shapes the layout parameters without an implicit attach.
    View root = inflater.inflate(LayoutResources.activity_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order from the close button to the toolbar title. Each one assigns id
    // before searching, so when a break exits the block, id names the first child that was not
    // found. For example, if the close button exists but the apply button does not, the message
    // names the apply button's resource and nothing after it is looked up.
    missingId: {
      id = ViewIds.action_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIds.clear_all;
      MaterialTextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = ViewIds.custom_toolbar;
      Toolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.filter_section;
      RecyclerView filterSection = ViewBindings.findChildViewById(rootView, id);
      if (filterSection == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.toolbar_subtitle;
      MaterialTextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new ActivityFiltersBinding((ConstraintLayout) rootView, closeButton, applyButton,
          bottomBar, clearAll, customToolbar, divider, filterSection, guideline, toolbarSubtitle,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
