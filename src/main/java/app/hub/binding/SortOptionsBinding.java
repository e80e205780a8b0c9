/*
 * Binds the sort options sheet: inflate builds the layout and bind checks for close and done
 * texts, a header, the radio group, four radio buttons and a title, in that order, keeping typed
 * references to the buttons and radio controls. The nine lookups form a single chain, so only one
 * missing view is reported and later ones are not searched.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources5.Layouts;
import app.resources5.ViewIds;

public final class SortOptionsBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView closeButton;

    @NonNull
    public final MaterialTextView doneButton;

    @NonNull
    public final RadioGroup sortOptionsGroup;

    /**
     * Typed as AppCompatRadioButton while the other three options are MaterialRadioButton, so the
     * layout may use either class for this ID.
     */
    @NonNull
    public final AppCompatRadioButton sortPriceAsc;

    @NonNull
    public final MaterialRadioButton sortPriceDesc;

    @NonNull
    public final MaterialRadioButton sortReviews;

    @NonNull
    public final MaterialRadioButton sortSelection;

    private SortOptionsBinding(
            @NonNull
            ConstraintLayout rootLayout,

            @NonNull
            MaterialTextView closeButton,

            @NonNull
            MaterialTextView doneButton,

            @NonNull
            LinearLayoutCompat sortHeader,

            @NonNull
            RadioGroup sortOptionsGroup,

            @NonNull
            AppCompatRadioButton sortPriceAsc,

            @NonNull
            MaterialRadioButton sortPriceDesc,

            @NonNull
            MaterialRadioButton sortReviews,

            @NonNull
            MaterialRadioButton sortSelection,

            @NonNull
            MaterialTextView sortTitle
    ) {

        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.sortOptionsGroup = sortOptionsGroup;
        this.sortPriceAsc = sortPriceAsc;
        this.sortPriceDesc = sortPriceDesc;
        this.sortReviews = sortReviews;
        this.sortSelection = sortSelection;
    }

    @NonNull
    public static SortOptionsBinding bind(@NonNull View view) {
        // Set before each lookup so the message names the first missing view; with everything
        // through sort_price_desc found but sort_reviews absent, id is sort_reviews and
        // sort_selection and sort_title are never searched.
        int id;
        id = ViewIds.close_button;
        MaterialTextView closeButton = ViewBindings.findChildViewById(view, id);

        if (closeButton != null) {
            id = ViewIds.done_button;
            MaterialTextView doneButton = ViewBindings.findChildViewById(view, id);

            if (doneButton != null) {
                id = ViewIds.sort_header;
                // Required like every other view here: a layout without sort_header makes bind
                // throw before the radio group is searched.
                LinearLayoutCompat sortHeader = ViewBindings.findChildViewById(view, id);

                if (sortHeader != null) {
                    id = ViewIds.sort_options_group;
                    RadioGroup sortOptionsGroup = ViewBindings.findChildViewById(view, id);

                    if (sortOptionsGroup != null) {
                        id = ViewIds.sort_price_asc;
                        AppCompatRadioButton sortPriceAsc = ViewBindings.findChildViewById(view, id);

                        if (sortPriceAsc != null) {
                            id = ViewIds.sort_price_desc;
                            // Each lookup's declared type is checked on assignment, so a view here
                            // that is not a MaterialRadioButton throws ClassCastException rather
                            // than giving null.
                            MaterialRadioButton sortPriceDesc = ViewBindings.findChildViewById(view, id);

                            if (sortPriceDesc != null) {
                                id = ViewIds.sort_reviews;
                                MaterialRadioButton sortReviews = ViewBindings.findChildViewById(view, id);

                                if (sortReviews != null) {
                                    id = ViewIds.sort_selection;
                                    MaterialRadioButton sortSelection = ViewBindings.findChildViewById(view, id);

                                    if (sortSelection != null) {
                                        id = ViewIds.sort_title;
                                        MaterialTextView sortTitle = ViewBindings.findChildViewById(view, id);

                                        // sort_title is the last check; the title alone being
                                        // missing still fails the whole bind.
                                        if (sortTitle != null) {
                                            // Reached only after all nine lookups succeed; the
                                            // root cast needs a ConstraintLayout.
                                            return new SortOptionsBinding((ConstraintLayout) view, closeButton, doneButton, sortHeader, sortOptionsGroup, sortPriceAsc, sortPriceDesc, sortReviews, sortSelection, sortTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName maps the last attempted ID to its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SortOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the sheet root instead of parent, so bind gets
        // the right view; attaching then needs a non-null parent.
        View root = inflater.inflate(Layouts.fragment_sort_options, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
