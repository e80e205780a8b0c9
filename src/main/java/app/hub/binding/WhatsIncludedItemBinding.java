/*
 * Binds one whats-included row the same way as the what-need-to-know row, against its own layout.
 * bind checks the icon and then the text under the root and casts the root to LinearLayout.
 * inflate creates the row against a parent and passes it to bind.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources5.Layouts;
import app.resources5.ViewIds;

public final class WhatsIncludedItemBinding {
    private final LinearLayout root;

    public final ImageView itemIcon;

    public final TextView itemText;

    private WhatsIncludedItemBinding(
        LinearLayout root,
        ImageView itemIcon,
        TextView itemText
    ) {
        this.root = root;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
    }

    /**
     * An absent icon or text throws NullPointerException carrying the resource name. The icon is
     * checked first, so it is reported when both are absent.
     */
    public static WhatsIncludedItemBinding bind(View view) {
        int id = ViewIds.item_icon;
        ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (itemIcon == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.item_text;
        TextView itemText = (TextView) ViewBindings.findChildViewById(view, id);
        if (itemText == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout; another type fails with ClassCastException only after
        // both children were found.
        return new WhatsIncludedItemBinding(
            (LinearLayout) view,
            itemIcon,
            itemText
        );
    }

    /**
     * The single inflate overload takes a parent for layout params. Attaching is a separate
     * addView, done only when attachToParent is true.
     */
    public static WhatsIncludedItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(Layouts.product_details_whats_included_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
