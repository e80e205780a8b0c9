/*
 * Binds the bottom bar layout's price text, two price buttons and loading indicator in one pass. A
 * binding exists only when all four views were found, because the only constructor is private and
 * bind throws otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.norvino.beneficiary.R;

/** View binding for view_bottom_bar.xml: price and buy button bar of the product and checkout screens. */
public final class BottomBarBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomBarPrice;

    @NonNull
    public final MaterialButton bottomBarPriceButton;

    @NonNull
    public final MaterialButton bottomBarPriceButtonFull;

    @NonNull
    public final ProgressBar loadingDots;

    private BottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBarPrice, @NonNull MaterialButton bottomBarPriceButton, @NonNull MaterialButton bottomBarPriceButtonFull, @NonNull ProgressBar loadingDots) {
        this.rootView = rootView;
        this.bottomBarPrice = bottomBarPrice;
        this.bottomBarPriceButton = bottomBarPriceButton;
        this.bottomBarPriceButtonFull = bottomBarPriceButtonFull;
        this.loadingDots = loadingDots;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only lends layout params; with attachToParent true,
        // the parent must be non-null.
        View root = inflater.inflate(R.layout.view_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomBarBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was not found.
        int id;
        // Each lookup sets id and then breaks out of this block on null. The first absent view in
        // this order is the one reported, and the views after it are never looked up.
        missingId: {
            id = R.id.bottom_bar_price;
            TextView bottomBarPrice = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarPrice == null) {
                break missingId;
            }
            id = R.id.bottom_bar_price_button;
            MaterialButton bottomBarPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarPriceButton == null) {
                break missingId;
            }
            id = R.id.bottom_bar_price_button_full;
            MaterialButton bottomBarPriceButtonFull = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarPriceButtonFull == null) {
                break missingId;
            }
            id = R.id.loading_dots;
            ProgressBar loadingDots = ViewBindings.findChildViewById(rootView, id);
            if (loadingDots == null) {
                break missingId;
            }
            // Reached only when all four views were found; the root must be a ConstraintLayout, or
            // the cast throws.
            return new BottomBarBinding((ConstraintLayout) rootView, bottomBarPrice, bottomBarPriceButton, bottomBarPriceButtonFull, loadingDots);
        }
        // getResourceName gives the full package:type/entry name of the absent id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
