/*
 * Wraps the order result activity layout, whose root is a ConstraintLayout, and has no child
 * lookups. inflate and inflateAndAttach both end in bind, which casts the root. Both getRoot and
 * content return that same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import checkout.LayoutIds;

public final class OrderResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, so changes made through it affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout content;

  private OrderResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static OrderResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static OrderResultBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_order_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderResultBinding bind(@NonNull View rootView) {
    // Throws an exception named after the parameter when rootView is null, even though it is
    // annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout content = (ConstraintLayout) rootView;

    return new OrderResultBinding((ConstraintLayout) rootView, content);
  }
}
