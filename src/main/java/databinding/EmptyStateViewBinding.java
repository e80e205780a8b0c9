/*
 * Holds typed references to the four views of the empty-state layout. The layout has no root of
 * its own, so inflate adds its children straight into the given parent, and bind then looks them
 * up under that parent. bind checks each view in a fixed order and stops at the first one that is
 * absent, throwing with its resource name. A binding is only created once all four views are
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for empty_state_view.xml (a merge layout): image, message, action and pull-to-refresh. */
public final class EmptyStateViewBinding {
    /**
     * This is not a view of this layout. With a merge layout it is the parent the children were
     * added to, so getRoot returns that container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button emptyStateAction;

    @NonNull
    public final ImageView emptyStateImage;

    @NonNull
    public final SwipeRefreshLayout emptyStateRefresher;

    @NonNull
    public final TextView emptyStateText;

    private EmptyStateViewBinding(@NonNull View rootView, @NonNull Button emptyStateAction,
            @NonNull ImageView emptyStateImage, @NonNull SwipeRefreshLayout emptyStateRefresher,
            @NonNull TextView emptyStateText) {
        this.rootView = rootView;
        this.emptyStateAction = emptyStateAction;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateRefresher = emptyStateRefresher;
        this.emptyStateText = emptyStateText;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout can only be inflated into a parent and attached at once. That is why
        // there is no attachToParent flag, and why the parent, not a view of the layout, is bound.
        inflater.inflate(R.layout.empty_state_view, parent);
        return bind(parent);
    }

    @NonNull
    public static EmptyStateViewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so breaking out of this block leaves the missing
        // id for the message below.
        missingId: {
            id = R.id.empty_state_action;
            Button emptyStateAction = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateAction == null) {
                break missingId;
            }
            id = R.id.empty_state_image;
            ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateImage == null) {
                break missingId;
            }
            id = R.id.empty_state_refresher;
            SwipeRefreshLayout emptyStateRefresher = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateRefresher == null) {
                break missingId;
            }
            id = R.id.empty_state_text;
            TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateText == null) {
                break missingId;
            }
            return new EmptyStateViewBinding(rootView, emptyStateAction, emptyStateImage, emptyStateRefresher, emptyStateText);
        }
        // Resolves the id to its full package:id/name resource name, so the NullPointerException
        // names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
