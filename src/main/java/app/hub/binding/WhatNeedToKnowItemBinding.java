/*
 * Binds one what-need-to-know row. bind finds the icon and text under the root, throws with the
 * resource name of the first one absent, and wraps the root as a LinearLayout. inflate builds the
 * row against a parent and binds it.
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

public final class WhatNeedToKnowItemBinding {
    private final LinearLayout root;

    public final ImageView itemIcon;

    public final TextView itemText;

    private WhatNeedToKnowItemBinding(
        LinearLayout root,
        ImageView itemIcon,
        TextView itemText
    ) {
        this.root = root;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
    }

    /**
     * The icon is checked before the text, so a row lacking both reports the icon.
     */
    public static WhatNeedToKnowItemBinding bind(View view) {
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
        // The root cast requires the row's top view to be a LinearLayout. Any other type fails
        // with ClassCastException, after both children were found.
        return new WhatNeedToKnowItemBinding(
            (LinearLayout) view,
            itemIcon,
            itemText
        );
    }

    /**
     * This is the only inflate, so callers always pass a parent, which supplies layout params.
     * When attachToParent is true the row is added with addView.
     */
    public static WhatNeedToKnowItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(Layouts.product_details_what_need_to_know_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
