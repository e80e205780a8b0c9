package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for filter_chip.xml: one filter option shown as a chip (FilterChipViewHolder). */
public final class FilterChipBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout filterBackground;

    @NonNull
    public final TextView filterTitle;

    private FilterChipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterBackground, @NonNull TextView filterTitle) {
        this.rootView = rootView;
        this.filterBackground = filterBackground;
        this.filterTitle = filterTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.filter_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterChipBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.filter_background;
            LinearLayout filterBackground = ViewBindings.findChildViewById(rootView, id);
            if (filterBackground == null) {
                break missingId;
            }
            id = R.id.filter_title;
            TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterTitle == null) {
                break missingId;
            }
            return new FilterChipBinding((LinearLayout) rootView, filterBackground, filterTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
