/*
 * Inflates or wraps the summary layout and exposes its list. inflateAndAttach inflates the layout
 * and passes the root to bind, which requires a RecyclerView under summary_list inside a
 * FrameLayout root and throws otherwise.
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
 * View binding class for the summary fragment of the checkout process.
 */
public final class SummaryBinding {

    /**
     * Found in bind under summary_list; never null once the binding exists.
     */
    @NonNull
    public final RecyclerView summaryList;

    /**
     * Called only from bind after the list lookup succeeded.
     */
    private SummaryBinding(@NonNull FrameLayout rootLayout,
                        @NonNull RecyclerView summaryList) {
        this.summaryList = summaryList;
    }

    @NonNull
    public static SummaryBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach is false so parent only supplies layout params; addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        int id = ViewIds.summary_list;
        // The generic result is cast to RecyclerView at assignment, so a view of another type
        // under this id throws ClassCastException.
        RecyclerView summaryList = ViewBindings.findChildViewById(rootView, id);
        if (summaryList == null) {
            // Puts the resource name of summary_list in the message instead of the numeric id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new SummaryBinding((FrameLayout) rootView, summaryList);
    }


}
