/*
 * Binds the product vignettes section from a view inflated elsewhere: bind finds the vignette
 * RecyclerView, the see-more text, an icon, subtitle and title, in that order, and keeps them with
 * the ConstraintLayout root. The first missing view stops the chain and its resource name goes
 * into the thrown exception.
 */
package app.hub.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources5.ViewIds;

public final class ShopVignettesBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView vignettesList;

    @NonNull
    public final TextView seeMore;

    @NonNull
    public final ImageView vignettesIcon;

    @NonNull
    public final TextView vignettesSubtitle;

    @NonNull
    public final TextView vignettesTitle;

    private ShopVignettesBinding(
            @NonNull
            ConstraintLayout rootLayout,

            @NonNull
            RecyclerView vignettesList,

            @NonNull
            TextView seeMore,

            @NonNull
            ImageView vignettesIcon,

            @NonNull
            TextView vignettesSubtitle,

            @NonNull
            TextView vignettesTitle
    ) {

        this.rootLayout = rootLayout;
        this.vignettesList = vignettesList;
        this.seeMore = seeMore;
        this.vignettesIcon = vignettesIcon;
        this.vignettesSubtitle = vignettesSubtitle;
        this.vignettesTitle = vignettesTitle;
    }

    @NonNull
    public static ShopVignettesBinding bind(@NonNull View view) {
        // Reassigned before each lookup; with the list, see_more and icon found but no subtitle,
        // id ends as vignettes_subtitle.
        int id;
        // The list field is vignettesList but the resource ID is products_vignettes; layouts must
        // keep that ID.
        id = ViewIds.products_vignettes;
        RecyclerView vignettesList = ViewBindings.findChildViewById(view, id);

        if (vignettesList != null) {
            id = ViewIds.see_more;
            TextView seeMore = ViewBindings.findChildViewById(view, id);

            if (seeMore != null) {
                id = ViewIds.vignettes_icon;
                // Declared types must match the layout: a view with this ID that is not an
                // ImageView throws ClassCastException at this assignment.
                ImageView vignettesIcon = ViewBindings.findChildViewById(view, id);

                if (vignettesIcon != null) {
                    id = ViewIds.vignettes_subtitle;
                    TextView vignettesSubtitle = ViewBindings.findChildViewById(view, id);

                    if (vignettesSubtitle != null) {
                        id = ViewIds.vignettes_title;
                        TextView vignettesTitle = ViewBindings.findChildViewById(view, id);

                        if (vignettesTitle != null) {
                            // Runs only when all five lookups succeeded; a root that is not a
                            // ConstraintLayout makes the cast throw.
                            return new ShopVignettesBinding((ConstraintLayout) view, vignettesList, seeMore, vignettesIcon, vignettesSubtitle, vignettesTitle);
                        }
                    }
                }
            }
        }

        // Converts the failed ID to its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
