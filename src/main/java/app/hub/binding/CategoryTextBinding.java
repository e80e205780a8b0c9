/*
 * Wraps a layout whose root is itself a MaterialTextView, so no child lookups are needed. inflate
 * builds view_horizontal_category, and bind only checks for null and casts.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources5.Layouts;

import com.google.android.material.textview.MaterialTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class CategoryTextBinding {
  @NonNull
  private final MaterialTextView rootView;

  private CategoryTextBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the text view itself rather than the parent. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.view_horizontal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTextBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A view that is not a MaterialTextView
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CategoryTextBinding((MaterialTextView) rootView);
  }
}
