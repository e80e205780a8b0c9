/*
 * Binds the filter layout: a left and a right LinearLayout control, each with its own icon, text
 * and count views, all under a LinearLayout root. inflate inflates against the optional parent,
 * attaches only when asked, and binds the new root. bind looks up the eight child views, left side
 * first, and throws with the resource name of the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for view_product_filter_layout.xml: the sort and filter buttons above a product list. */
public final class ProductFilterLayoutBinding {
    /**
     * The inflated LinearLayout root itself. The two controls are separate LinearLayouts found
     * under it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout leftButton;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView leftCount;

    @NonNull
    public final LinearLayout rightButton;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView rightCount;

    private ProductFilterLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftButton, @NonNull ImageView leftIcon, @NonNull TextView leftText, @NonNull TextView leftCount, @NonNull LinearLayout rightButton, @NonNull ImageView rightIcon, @NonNull TextView rightText, @NonNull TextView rightCount) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.leftIcon = leftIcon;
        this.leftText = leftText;
        this.leftCount = leftCount;
        this.rightButton = rightButton;
        this.rightIcon = rightIcon;
        this.rightText = rightText;
        this.rightCount = rightCount;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root the parent's layout
        // params and leaves the attach to the flag below. A null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.view_product_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductFilterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run left_button, left_icon, left_text, left_count, then the same four on the
        // right. A missing right_count, for example, is only reported after the seven before it
        // were all found.
        missingId: {
            id = R.id.left_button;
            LinearLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.left_text;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }
            // The count views are required like the rest. bind has no optional fields, so a layout
            // variant that lacks any of them always throws.
            id = R.id.left_count;
            TextView leftCount = ViewBindings.findChildViewById(rootView, id);
            if (leftCount == null) {
                break missingId;
            }
            id = R.id.right_button;
            LinearLayout rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }
            id = R.id.right_count;
            TextView rightCount = ViewBindings.findChildViewById(rootView, id);
            if (rightCount == null) {
                break missingId;
            }
            // From here on every field is non-null. The cast of the root to LinearLayout is the
            // last check.
            return new ProductFilterLayoutBinding((LinearLayout) rootView, leftButton, leftIcon, leftText, leftCount, rightButton, rightIcon, rightText, rightCount);
        }
        // getResourceName gives the full package:id/name form of the id the block broke on.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
