/*
 * Holds typed references to the views of the progress dialog layout, found by resource id. inflate
 * creates the layout and hands it to bind, which looks up the message text and the progress bar
 * under the root. If either is absent, bind throws a NullPointerException naming the first one
 * missing. After binding, only the root and the message are kept.
 */
package app.ui.binding;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogProgressBinding {
    private final ConstraintLayout rootView;
    public final TextView message;

    private DialogProgressBinding(ConstraintLayout rootView, TextView message, ProgressBar progressBar) {
        this.rootView = rootView;
        this.message = message;
    }

    /**
     * The id variable is reassigned before each lookup, so on failure it still holds the id that
     * came back empty; a missing progress bar makes the message name the progress bar's id.
     * rootView must be a ConstraintLayout, or the cast throws.
     */
    public static DialogProgressBinding bind(View rootView) {
        int id = ResourceIds.dialog_progress_message;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = ResourceIds.dialog_progress_progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                return new DialogProgressBinding((ConstraintLayout) rootView, textView, progressBar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent.
     */
    public static DialogProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false so the parent only supplies layout params, then attaches
     * by hand if asked. When attachToParent is true, parent must be non-null or addView throws.
     */
    public static DialogProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
