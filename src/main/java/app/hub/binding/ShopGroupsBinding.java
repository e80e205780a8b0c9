/*
 * Checks that a shop groups section view holds a RecyclerView, a subtitle and a title below a
 * ConstraintLayout root, throwing with the resource name of the first missing view.
 */
package app.hub.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources5.ViewIds;

public final class ShopGroupsBinding {
    private ShopGroupsBinding(
            @NonNull
            ConstraintLayout rootLayout,

            @NonNull
            RecyclerView groupsList,

            @NonNull
            TextView groupsSubtitle,

            @NonNull
            TextView groupsTitle
    ) {
    }

    @NonNull
    public static ShopGroupsBinding bind(@NonNull View view) {
        // With the list found but no subtitle, id is shop_groups_subtitle when the chain ends, and
        // the title lookup never runs.
        int id;
        id = ViewIds.shop_groups_list;
        RecyclerView groupsList = ViewBindings.findChildViewById(view, id);

        if (groupsList != null) {
            id = ViewIds.shop_groups_subtitle;
            TextView groupsSubtitle = ViewBindings.findChildViewById(view, id);

            if (groupsSubtitle != null) {
                id = ViewIds.shop_groups_title;
                TextView groupsTitle = ViewBindings.findChildViewById(view, id);

                if (groupsTitle != null) {
                    // Returns only after all three views are found; the root must be a
                    // ConstraintLayout or the cast throws.
                    return new ShopGroupsBinding((ConstraintLayout) view, groupsList, groupsSubtitle, groupsTitle);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
