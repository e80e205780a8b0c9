/*
 * Gives the vouchers screen typed access to its list, its swipe-to-refresh wrapper, its
 * empty-state view and its create-account row. bind walks seven ids under the root and builds the
 * binding only when all seven are found. The app bar layout and the toolbar are checked but not
 * stored. inflate creates the layout and delegates to bind, so both paths apply the same checks.
 */
package app.ui.binding;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norvino.beneficiary.common_ui.view.EmptyStateView;

public final class FragmentVouchersBinding {
    public final LinearLayout createAccount;
    public final TextView createAccountText;
    public final EmptyStateView emptyState;
    public final RecyclerView vouchersList;
    public final SwipeRefreshLayout vouchersRefresher;

    private FragmentVouchersBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, LinearLayout createAccount, TextView createAccountText, EmptyStateView emptyState, Toolbar toolbar, RecyclerView vouchersList, SwipeRefreshLayout vouchersRefresher) {
        this.createAccount = createAccount;
        this.createAccountText = createAccountText;
        this.emptyState = emptyState;
        this.vouchersList = vouchersList;
        this.vouchersRefresher = vouchersRefresher;
    }

    /**
     * Each nested if tests one view, and any null drops straight to the error path. Because each
     * lookup reassigns id first, id then holds that view's id. For example, if empty_state is
     * absent, the exception text carries the resource name of ResourceIds.empty_state, and
     * toolbar, vouchers_list and vouchers_refresher are never looked up. rootView is cast to
     * ConstraintLayout, which throws if the layout root is another type.
     */
    public static FragmentVouchersBinding bind(View rootView) {
        int id = ResourceIds.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = ResourceIds.create_account;
            LinearLayout createAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (createAccount != null) {
                id = ResourceIds.create_account_text;
                TextView createAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (createAccountText != null) {
                    id = ResourceIds.empty_state;
                    EmptyStateView emptyState = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyState != null) {
                        id = ResourceIds.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ResourceIds.vouchers_list;
                            RecyclerView vouchersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (vouchersList != null) {
                                id = ResourceIds.vouchers_refresher;
                                SwipeRefreshLayout vouchersRefresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                if (vouchersRefresher != null) {
                                    return new FragmentVouchersBinding((ConstraintLayout) rootView, appBarLayout, createAccount, createAccountText, emptyState, toolbar, vouchersList, vouchersRefresher);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The view is inflated detached and added to parent only when attachToParent is true. parent
     * may be null only when attachToParent is false.
     */
    public static FragmentVouchersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.fragment_vouchers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
