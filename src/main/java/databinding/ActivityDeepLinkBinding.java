/*
 * Wraps the inflated deep-link layout: inflate builds the layout and hands its root to bind. bind
 * finds the progress bar by id and keeps both views, failing at once if the bar is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for activity_deep_link.xml: the progress shown while a deep link is resolved. */
public final class ActivityDeepLinkBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar deepLinkProgress;

    private ActivityDeepLinkBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar deepLinkProgress) {
        this.rootView = rootView;
        this.deepLinkProgress = deepLinkProgress;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeepLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from a parent and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeepLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the parent only supplies layout params.
        // Attaching is done by hand below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_deep_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeepLinkBinding bind(@NonNull View rootView) {
        int id = R.id.deep_link_progress;
        ProgressBar deepLinkProgress = ViewBindings.findChildViewById(rootView, id);
        if (deepLinkProgress == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, or this cast throws.
        return new ActivityDeepLinkBinding((FrameLayout) rootView, deepLinkProgress);
    }
}
