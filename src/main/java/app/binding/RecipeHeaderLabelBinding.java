/*
 * Wraps a layout whose root is itself a MaterialTextView. There are no children to look up, so
 * getRoot is the only way to reach the text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;

public final class RecipeHeaderLabelBinding {
  private final MaterialTextView rootView;

  private RecipeHeaderLabelBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeHeaderLabelBinding bind(@NonNull View rootView) {
    // Without any child lookups, nothing else would reject null. Casting null succeeds and would
    // produce a wrapper around no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    return new RecipeHeaderLabelBinding((MaterialTextView) rootView);
  }

  @NonNull
  public static RecipeHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_recipe_header_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
