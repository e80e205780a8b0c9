/*
 * Binds the included-experiences screen. bind finds four required children by id, fails with the
 * resource name of the first one absent, and wraps three of them in their own nested bindings.
 * inflate creates the layout and delegates to bind, so both entry points give the same checked
 * object.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norvino.beneficiary.common_ui.view.EmptyStateView;

import databinding.ToolbarBinding;
import app.resources5.Layouts;
import app.resources5.ViewIds;

public final class ActivityIncludedExperiencesBinding {
    private final ConstraintLayout root;

    /**
     * Found by id and cast directly, not wrapped in a nested binding.
     */
    public final EmptyStateView emptyState;

    /**
     * Nested binding over the view under included_experiences_layout, so the list's children are
     * reached through it.
     */
    public final ExperiencesListBinding includedExperiencesLayout;

    /**
     * Nested binding over the loading_shimmer view.
     */
    public final ShimmerLayoutBinding loadingShimmer;

    /**
     * Nested binding over the toolbar view.
     */
    public final ToolbarBinding toolbar;

    private ActivityIncludedExperiencesBinding(
            ConstraintLayout root,
            EmptyStateView emptyState,
            ExperiencesListBinding includedExperiences,
            ShimmerLayoutBinding loadingShimmer,
            ToolbarBinding toolbar
    ) {
        this.root = root;
        this.emptyState = emptyState;
        this.includedExperiencesLayout = includedExperiences;
        this.loadingShimmer = loadingShimmer;
        this.toolbar = toolbar;
    }

    /**
     * Checks run in a fixed order, so when several views are absent only the first one is
     * reported.
     */
    public static ActivityIncludedExperiencesBinding bind(View view) {
        int id = ViewIds.empty_state;
        EmptyStateView emptyState = (EmptyStateView) ViewBindings.findChildViewById(view, id);
        if (emptyState == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.included_experiences_layout;
        View includedExperiences = ViewBindings.findChildViewById(view, id);
        if (includedExperiences == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested bind runs on the found view right away, before any later id is checked.
        ExperiencesListBinding binIncludedExperiences =
                ExperiencesListBinding.bind(includedExperiences);
        id = ViewIds.loading_shimmer;
        View loadingShimmer = ViewBindings.findChildViewById(view, id);
        if (loadingShimmer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ShimmerLayoutBinding binLoadingShimmer = ShimmerLayoutBinding.bind(loadingShimmer);
        id = ViewIds.toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ToolbarBinding binToolbar = ToolbarBinding.bind(toolbar);
        return new ActivityIncludedExperiencesBinding(
                (ConstraintLayout) view,
                emptyState,
                binIncludedExperiences,
                binLoadingShimmer,
                binToolbar
        );
    }

    public static ActivityIncludedExperiencesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params during inflation. attachToParent true needs a non-null
     * parent, which the one-argument overload never supplies because it passes null and false.
     */
    public static ActivityIncludedExperiencesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.activity_included_experiences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
