/*
 * Exposes the offline banner container and its retry button as typed fields. inflate adds the
 * layout's views to the given parent and binds that parent. bind can also be called directly on
 * any container under which both ids are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for offline_bottom_view.xml (a merge layout): the offline banner with its retry button. */
public final class OfflineBottomViewBinding {
    /**
     * Holds the parent container, because the merged layout brings no root of its own.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout offlineContainer;

    @NonNull
    public final Button retryButton;

    private OfflineBottomViewBinding(@NonNull View rootView, @NonNull LinearLayout offlineContainer,
            @NonNull Button retryButton) {
        this.rootView = rootView;
        this.offlineContainer = offlineContainer;
        this.retryButton = retryButton;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineBottomViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.offline_bottom_view, parent);
        return bind(parent);
    }

    @NonNull
    public static OfflineBottomViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is looked up before the button, so when both are absent the error
            // names offline_container.
            id = R.id.offline_container;
            LinearLayout offlineContainer = ViewBindings.findChildViewById(rootView, id);
            if (offlineContainer == null) {
                break missingId;
            }
            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            return new OfflineBottomViewBinding(rootView, offlineContainer, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
