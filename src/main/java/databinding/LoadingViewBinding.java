/*
 * Gives typed access to the loading layout's image, hint row and hint text. inflate merges these
 * views into the caller's container, and bind then looks them up under that container. bind fails
 * with the resource name of the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for loading_view.xml (a merge layout): the spinning image and the cycling hint. */
public final class LoadingViewBinding {
    /**
     * The container the merged views were added to, since the layout itself has no root view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout hintContainer;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView loadingImage;

    private LoadingViewBinding(@NonNull View rootView, @NonNull LinearLayout hintContainer,
            @NonNull TextView hintText, @NonNull ImageView loadingImage) {
        this.rootView = rootView;
        this.hintContainer = hintContainer;
        this.hintText = hintText;
        this.loadingImage = loadingImage;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.loading_view, parent);
        // Binds the parent, because attaching a merge layout returns that parent as the root.
        return bind(parent);
    }

    @NonNull
    public static LoadingViewBinding bind(@NonNull View rootView) {
        int id;
        // Views are checked in the order hint container, hint text, image, and the first one
        // missing is the one reported.
        missingId: {
            id = R.id.hint_container;
            // findChildViewById searches the children of rootView and their descendants, never
            // rootView itself. It returns null instead of throwing.
            LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
            if (hintContainer == null) {
                break missingId;
            }
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.loading_image;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }
            return new LoadingViewBinding(rootView, hintContainer, hintText, loadingImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
