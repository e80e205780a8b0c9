/*
 * Binds the shop categories section from a view inflated elsewhere: bind finds the category
 * RecyclerView, subtitle and title in that order and keeps them with the ConstraintLayout root. A
 * missing view stops the chain and raises an exception naming its resource.
 */
package app.hub.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources5.ViewIds;

public final class ShopCategoriesBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final TextView categoriesSubtitle;

    @NonNull
    public final TextView categoriesTitle;

    private ShopCategoriesBinding(
            @NonNull
            ConstraintLayout rootLayout,

            @NonNull
            RecyclerView categoriesList,

            @NonNull
            TextView categoriesSubtitle,

            @NonNull
            TextView categoriesTitle
    ) {

        this.rootLayout = rootLayout;
        this.categoriesList = categoriesList;
        this.categoriesSubtitle = categoriesSubtitle;
        this.categoriesTitle = categoriesTitle;
    }

    @NonNull
    public static ShopCategoriesBinding bind(@NonNull View view) {
        // Always the ID of the latest lookup; if the list is present and the subtitle missing, the
        // message names shop_categories_subtitle and the title is never searched.
        int id;
        id = ViewIds.shop_categories_list;
        RecyclerView categoriesList = ViewBindings.findChildViewById(view, id);

        if (categoriesList != null) {
            id = ViewIds.shop_categories_subtitle;
            TextView categoriesSubtitle = ViewBindings.findChildViewById(view, id);

            if (categoriesSubtitle != null) {
                id = ViewIds.shop_categories_title;
                TextView categoriesTitle = ViewBindings.findChildViewById(view, id);

                if (categoriesTitle != null) {
                    // The cast throws ClassCastException for any root other than a
                    // ConstraintLayout.
                    return new ShopCategoriesBinding((ConstraintLayout) view, categoriesList, categoriesSubtitle, categoriesTitle);
                }
            }
        }

        // Reached only on the null path, so id is the view that was not found.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
