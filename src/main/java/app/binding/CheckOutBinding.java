/*
 * Inflates or wraps the checkout activity layout and hands out typed references to its bottom bar,
 * toolbar and error view. inflate delegates to inflateAndAttach, which inflates the layout and
 * passes the root to bind. bind looks up each required child by id, stops at the first one that is
 * absent, and throws with that view's resource name. The bottom bar and toolbar are included
 * layouts, so the views found for them are wrapped in their own binding objects. Every reference
 * is final and set once by the private constructor, which is called only from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import checkout.LayoutIds;
import app.checkout.ViewIds;
import databinding.BottomBarBinding;
import databinding.ToolbarBinding;

public final class CheckOutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding built in bind from the view found under the bottom_bar id.
     */
    @NonNull
    public final BottomBarBinding bottomBar;
    /**
     * Nested binding built in bind from the view found under the checkout_toolbar id.
     */
    @NonNull
    public final ToolbarBinding checkoutToolbar;

    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Reached only after every lookup in bind has succeeded, so each stored reference is non-null.
     */
    private CheckOutBinding(@NonNull ConstraintLayout rootView, @NonNull BottomBarBinding bottomBar,
                             @NonNull ToolbarBinding checkoutToolbar, @NonNull LinearLayout errorView,
                             @NonNull FragmentContainerView fragmentContainer,
                             @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.checkoutToolbar = checkoutToolbar;

        this.errorView = errorView;

    }

    /**
     * Passes a null parent and no attach, so the inflated root is standalone and gets no layout
     * params from a container.
     */
    @NonNull
    public static CheckOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static CheckOutBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed with attach set to false so it can supply layout params, and
        // attaching is done explicitly below; when attachToParent is true, parent must be non-null
        // or addView fails.
        View root = inflater.inflate(LayoutIds.activity_check_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckOutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // For example, if error_view is absent, the exception names that resource and
        // fragment_container is never searched. Lookup order therefore decides which missing view
        // is reported first.
        missingId: {
            id = ViewIds.bottom_bar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            // The found include root is handed to the nested binding's own bind before the next
            // lookup runs.
            BottomBarBinding bottomBarBinding = BottomBarBinding.bind(bottomBar);
            id = ViewIds.checkout_toolbar;
            View checkoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (checkoutToolbar == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(checkoutToolbar);
            id = ViewIds.error_view;
            LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = ViewIds.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new CheckOutBinding((ConstraintLayout) rootView, bottomBarBinding, toolbarBinding,
                    errorView, fragmentContainer, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
