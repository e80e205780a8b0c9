/*
 * Binds a header with a quantity text, a subtitle and a FrameLayout under a ConstraintLayout root.
 * inflate builds header_included_experiences and routes its root to bind. bind checks the three
 * children in order and throws a NullPointerException naming the first one missing, or a
 * ClassCastException when the root has another type.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources5.Layouts;
import app.resources5.ViewIds;

import com.google.android.material.textview.MaterialTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class HeaderExperiencesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView experiencesQuantity;

  @NonNull
  public final MaterialTextView subtitle;

  private HeaderExperiencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView experiencesQuantity, @NonNull MaterialTextView subtitle,
      @NonNull FrameLayout view) {
    this.rootView = rootView;
    this.experiencesQuantity = experiencesQuantity;
    this.subtitle = subtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderExperiencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this header's root. When attachToParent is
    // true, the header is added below by hand, which requires parent to be non-null.
    View root = inflater.inflate(Layouts.header_included_experiences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderExperiencesBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id last tried, so a break from any check leaves the right id for the error
    // message. For example, a missing subtitle leaves ViewIds.subtitle.
    missingId: {
      id = ViewIds.experiences_quantity;
      MaterialTextView experiencesQuantity = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (experiencesQuantity == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      // The FrameLayout with the view id is required too. Its absence fails bind even when both
      // text views exist.
      FrameLayout view = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new HeaderExperiencesBinding((ConstraintLayout) rootView, experiencesQuantity,
          subtitle, view);
    }
    // getResourceName turns the int id into its "package:type/entry" name so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
