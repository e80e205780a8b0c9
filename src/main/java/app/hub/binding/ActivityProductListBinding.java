/*
 * Binds the product list activity layout. bind requires a fragment container and a toolbar, keeps
 * the root and a nested ToolbarBinding, and drops the container after checking it. inflate creates
 * the layout and defers to bind, so both entry points give the same checked object.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import databinding.ToolbarBinding;
import app.resources5.Layouts;
import app.resources5.ViewIds;

public final class ActivityProductListBinding {
  private final ConstraintLayout root;

  /**
   * Nested binding over the view under product_list_toolbar, so toolbar children are reached
   * through ToolbarBinding.
   */
  public final ToolbarBinding productListToolbar;

  /**
   * fragmentContainerView is accepted but not stored.
   */
  private ActivityProductListBinding(
      ConstraintLayout root,
      FragmentContainerView fragmentContainerView,
      ToolbarBinding productListToolbar
  ) {
    this.root = root;
    this.productListToolbar = productListToolbar;
  }

  public static ActivityProductListBinding bind(View view) {
    int id = ViewIds.fragment_container;
    // An absent view throws NullPointerException with its resource name. The container is checked
    // first, so it is the one reported when the toolbar is also absent.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
    if (fragmentContainerView == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ViewIds.product_list_toolbar;
    View product_list_toolbar = ViewBindings.findChildViewById(view, id);
    if (product_list_toolbar == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ToolbarBinding binProductListToolbar = ToolbarBinding.bind(product_list_toolbar);
    return new ActivityProductListBinding(
        (ConstraintLayout) view,
        fragmentContainerView,
        binProductListToolbar
    );
  }

  public static ActivityProductListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching is a separate addView that
   * needs a non-null parent.
   */
  public static ActivityProductListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
