/*
 * Binds the app bar layout that holds the toolbar and a separate title text. It can be inflated on
 * its own through inflate. It can also be bound through bind from a layout that includes it, as
 * WebViewBinding does with the included view. bind finds the toolbar before the title and casts
 * the root to AppBarLayout last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.norvino.beneficiary.R;

/** View binding for view_toolbar.xml: the app bar that screens include as their toolbar. */
public final class ToolbarBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Found by its own id under the root, apart from the MaterialToolbar.
     */
    @NonNull
    public final TextView title;

    private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView title) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
    }

    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must be the AppBarLayout itself, such as the root of an include, not a
     * container above it. Its children are searched, and the view itself is cast.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ToolbarBinding((AppBarLayout) rootView, toolbar, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
