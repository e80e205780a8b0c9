/*
 * Binds the people-and-validity layout under its LinearLayout root: two label rows, each with an
 * icon and a text, plus a divider view. inflate builds the layout against the optional parent,
 * attaches it only when asked, and hands the new root to bind. bind finds all seven views in a
 * fixed order and fails at the first missing one, giving its resource name.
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

/** View binding for view_people_validity.xml: number of people and voucher validity of a product. */
public final class PeopleValidityBinding {
    /**
     * This is the layout's own root. bind casts the given view to LinearLayout, so it needs a root
     * of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout labelPrimary;

    @NonNull
    public final ImageView personsIcon;

    @NonNull
    public final TextView personsText;

    /**
     * Held as a plain View, but still required like the others: a layout without the divider id
     * fails to bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout labelSecondary;

    @NonNull
    public final ImageView labelIcon;

    @NonNull
    public final TextView labelText;

    private PeopleValidityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout labelPrimary, @NonNull ImageView personsIcon, @NonNull TextView personsText, @NonNull View divider, @NonNull LinearLayout labelSecondary, @NonNull ImageView labelIcon, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.labelPrimary = labelPrimary;
        this.personsIcon = personsIcon;
        this.personsText = personsText;
        this.divider = divider;
        this.labelSecondary = labelSecondary;
        this.labelIcon = labelIcon;
        this.labelText = labelText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PeopleValidityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. With attachToParent true it must
        // be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.view_people_validity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeopleValidityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run label_primary, persons_icon, persons_text, divider, label_secondary,
        // label_icon, label_text. For example, when label_icon and label_text are both absent, the
        // message names only label_icon.
        missingId: {
            id = R.id.label_primary;
            LinearLayout labelPrimary = ViewBindings.findChildViewById(rootView, id);
            if (labelPrimary == null) {
                break missingId;
            }
            id = R.id.persons_icon;
            ImageView personsIcon = ViewBindings.findChildViewById(rootView, id);
            if (personsIcon == null) {
                break missingId;
            }
            id = R.id.persons_text;
            TextView personsText = ViewBindings.findChildViewById(rootView, id);
            if (personsText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.label_secondary;
            LinearLayout labelSecondary = ViewBindings.findChildViewById(rootView, id);
            if (labelSecondary == null) {
                break missingId;
            }
            id = R.id.label_icon;
            ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
            if (labelIcon == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned views. The cast to LinearLayout comes
            // last and throws ClassCastException for any other root type.
            return new PeopleValidityBinding((LinearLayout) rootView, labelPrimary, personsIcon, personsText, divider, labelSecondary, labelIcon, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
