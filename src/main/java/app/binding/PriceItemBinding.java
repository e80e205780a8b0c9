/*
 * Looks up the five child views of the price line layout once and keeps them in final fields, so
 * callers reach them without further lookups. inflate inflates without attaching, adds the root to
 * the parent itself when asked, and then binds. bind checks each id in order and throws on the
 * first one that is missing, naming it.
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

/** View binding for view_summary_price_item.xml: one priced line of the checkout summary. */
public final class PriceItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView viewSummaryItemTitle;

    @NonNull
    public final TextView viewSummaryItemSubtitle;

    @NonNull
    public final TextView viewSummaryItemPrice;

    @NonNull
    public final TextView viewSummaryItemPriceDiscounted;

    @NonNull
    public final View divider;

    /**
     * Private, so an instance exists only after bind has found every view.
     */
    private PriceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewSummaryItemTitle, @NonNull TextView viewSummaryItemSubtitle, @NonNull TextView viewSummaryItemPrice, @NonNull TextView viewSummaryItemPriceDiscounted, @NonNull View divider) {
        this.rootView = rootView;
        this.viewSummaryItemTitle = viewSummaryItemTitle;
        this.viewSummaryItemSubtitle = viewSummaryItemSubtitle;
        this.viewSummaryItemPrice = viewSummaryItemPrice;
        this.viewSummaryItemPriceDiscounted = viewSummaryItemPriceDiscounted;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root itself rather than the
        // parent, and that root is the view bind needs.
        View root = inflater.inflate(R.layout.view_summary_price_item, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it names the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this labelled block; the block returns only when all
        // five views are found.
        missingId: {
            id = R.id.view_summary_item_title;
            TextView viewSummaryItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewSummaryItemTitle == null) {
                break missingId;
            }
            id = R.id.view_summary_item_subtitle;
            TextView viewSummaryItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (viewSummaryItemSubtitle == null) {
                break missingId;
            }
            id = R.id.view_summary_item_price;
            TextView viewSummaryItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (viewSummaryItemPrice == null) {
                break missingId;
            }
            id = R.id.view_summary_item_price_discounted;
            TextView viewSummaryItemPriceDiscounted = ViewBindings.findChildViewById(rootView, id);
            if (viewSummaryItemPriceDiscounted == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException.
            return new PriceItemBinding((ConstraintLayout) rootView, viewSummaryItemTitle, viewSummaryItemSubtitle, viewSummaryItemPrice, viewSummaryItemPriceDiscounted, divider);
        }
        // getResourceName gives the missing id in its full package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
