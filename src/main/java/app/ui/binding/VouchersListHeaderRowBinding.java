/*
 * Binds a list header row whose FrameLayout root holds a single title text view. inflate creates
 * the row, and bind fails with a NullPointerException naming header_title when that view is
 * missing.
 */
package app.ui.binding;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class VouchersListHeaderRowBinding {
    public final TextView headerTitle;
    private final FrameLayout rootView;

    private VouchersListHeaderRowBinding(FrameLayout rootView, TextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    /**
     * There is only one lookup, so a failure always names header_title. The root must be a
     * FrameLayout, or the cast throws ClassCastException.
     */
    public static VouchersListHeaderRowBinding bind(View rootView) {
        int id = ResourceIds.header_title;
        TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (headerTitle != null) {
            return new VouchersListHeaderRowBinding((FrameLayout) rootView, headerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates detached and adds the row to parent only when attachToParent is true, which then
     * needs a non-null parent.
     */
    public static VouchersListHeaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.vouchers_list_header_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }
}
