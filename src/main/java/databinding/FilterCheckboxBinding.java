package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for filter_checkbox.xml: one filter option with a check box (FilterCheckboxViewHolder). */
public final class FilterCheckboxBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox filterCheckbox;

    @NonNull
    public final TextView filterCheckboxTitle;

    private FilterCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox filterCheckbox, @NonNull TextView filterCheckboxTitle) {
        this.rootView = rootView;
        this.filterCheckbox = filterCheckbox;
        this.filterCheckboxTitle = filterCheckboxTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.filter_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterCheckboxBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.filter_checkbox;
            CheckBox filterCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (filterCheckbox == null) {
                break missingId;
            }
            id = R.id.filter_checkbox_title;
            TextView filterCheckboxTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterCheckboxTitle == null) {
                break missingId;
            }
            return new FilterCheckboxBinding((LinearLayout) rootView, filterCheckbox, filterCheckboxTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
