/*
 * Inflates or wraps the checkout summary's total-price layout and hands out its root and its total
 * text view. inflate always inflates detached, attaches the view by hand when asked, and then goes
 * through bind. bind looks up the one required child and fails with the missing id's resource name
 * when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for view_summary_total_price.xml: the total of the checkout summary. */
public final class TotalPriceBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView totalView;

    private TotalPriceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView totalView) {
        this.rootView = rootView;
        this.totalView = totalView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding the view by hand gives both cases one path. When
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.view_summary_total_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TotalPriceBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a missing child break out to a single error path that reports
        // the resource name of the absent id.
        missingId: {
            id = R.id.total_view;
            TextView totalView = ViewBindings.findChildViewById(rootView, id);
            if (totalView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new TotalPriceBinding((ConstraintLayout) rootView, totalView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
