/*
 * Inflates or wraps the order confirmation layout and exposes its recipe list. inflateAndAttach
 * inflates the layout and passes the root to bind, which requires a RecyclerView under
 * confirmation_recipe_list and a FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import checkout.LayoutIds;
import app.checkout.ViewIds;

/**
 * View binding class for the confirmation page of the checkout process.
 */
public final class OrderConfirmationBinding {

    /**
     * Found in bind under confirmation_recipe_list; never null once the binding exists.
     */
    @NonNull
    public final RecyclerView recipeList;

    /**
     * Called only from bind after the list lookup succeeded.
     */
    private OrderConfirmationBinding(@NonNull FrameLayout rootLayout,
                                     @NonNull RecyclerView recipeList) {
        this.recipeList = recipeList;
    }

    @NonNull
    public static OrderConfirmationBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Attach is false so parent only supplies layout params; addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_order_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderConfirmationBinding bind(@NonNull View rootView) {
        int id = ViewIds.confirmation_recipe_list;
        RecyclerView recipeList = ViewBindings.findChildViewById(rootView, id);
        if (recipeList == null) {
            // Puts the resource name, not the numeric id, in the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new OrderConfirmationBinding((FrameLayout) rootView, recipeList);
    }

}
