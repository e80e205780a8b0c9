package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;

/** View binding for filter_section.xml: a filter section with its selected summary and its option lists (FilterSectionViewHolder). */
public final class FilterSectionBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView filterSectionTitle;

    @NonNull
    public final TextView filterSelectedCount;

    @NonNull
    public final TextView filterSelectedDescription;

    @NonNull
    public final View filterCloseIndicator;

    @NonNull
    public final ImageView filterListIndicator;

    @NonNull
    public final RecyclerView filterCommonList;

    @NonNull
    public final RecyclerView filterOtherList;

    private FilterSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView filterSectionTitle, @NonNull TextView filterSelectedCount, @NonNull TextView filterSelectedDescription, @NonNull View filterCloseIndicator, @NonNull ImageView filterListIndicator, @NonNull RecyclerView filterCommonList, @NonNull RecyclerView filterOtherList) {
        this.rootView = rootView;
        this.filterSectionTitle = filterSectionTitle;
        this.filterSelectedCount = filterSelectedCount;
        this.filterSelectedDescription = filterSelectedDescription;
        this.filterCloseIndicator = filterCloseIndicator;
        this.filterListIndicator = filterListIndicator;
        this.filterCommonList = filterCommonList;
        this.filterOtherList = filterOtherList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.filter_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterSectionBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.filter_section_title;
            TextView filterSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterSectionTitle == null) {
                break missingId;
            }
            id = R.id.filter_selected_count;
            TextView filterSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (filterSelectedCount == null) {
                break missingId;
            }
            id = R.id.filter_selected_description;
            TextView filterSelectedDescription = ViewBindings.findChildViewById(rootView, id);
            if (filterSelectedDescription == null) {
                break missingId;
            }
            id = R.id.filter_close_indicator;
            View filterCloseIndicator = ViewBindings.findChildViewById(rootView, id);
            if (filterCloseIndicator == null) {
                break missingId;
            }
            id = R.id.filter_list_indicator;
            ImageView filterListIndicator = ViewBindings.findChildViewById(rootView, id);
            if (filterListIndicator == null) {
                break missingId;
            }
            id = R.id.filter_common_list;
            RecyclerView filterCommonList = ViewBindings.findChildViewById(rootView, id);
            if (filterCommonList == null) {
                break missingId;
            }
            id = R.id.filter_other_list;
            RecyclerView filterOtherList = ViewBindings.findChildViewById(rootView, id);
            if (filterOtherList == null) {
                break missingId;
            }
            return new FilterSectionBinding((LinearLayout) rootView, filterSectionTitle, filterSelectedCount, filterSelectedDescription, filterCloseIndicator, filterListIndicator, filterCommonList, filterOtherList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
