/*
 * Binds the hub activity layout. inflate builds the view tree, and bind checks that the fragment
 * container exists before wrapping the root as a ConstraintLayout. Only the root is kept; the
 * container is looked up so that binding fails early, naming the resource.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.resources5.Layouts;
import app.resources5.ViewIds;

public final class ActivityHubBinding {
    private final ConstraintLayout root;

    private ActivityHubBinding(ConstraintLayout root, FragmentContainerView fragmentContainerView) {
        this.root = root;
    }

    public static ActivityHubBinding bind(View view) {
        int id = ViewIds.fragment_container;
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, id);
        // A missing child throws NullPointerException whose message carries the resource name, so
        // a mismatch between code and layout shows up at bind time.
        if (fragmentContainerView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityHubBinding((ConstraintLayout) view, fragmentContainerView);
    }

    public static ActivityHubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHubBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent without attaching lets the inflater build layout params for it.
        // Attaching is then a separate addView, which needs a non-null parent.
        View root = inflater.inflate(Layouts.activity_hub_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
