/*
 * Binds the product details screen. bind looks up twenty-four required children in a fixed order
 * and throws NullPointerException with the resource name of the first one absent. Four of the
 * found views become nested bindings. Everything goes to the private constructor, which keeps
 * every value except the collapsing toolbar layout; that one is checked for presence only. inflate
 * creates the layout without attaching, optionally adds it to the parent and binds it, so callers
 * get the same checked object either way.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.norvino.beneficiary.common_ui.view.EmptyStateView;

import databinding.BottomBarBinding;
import databinding.PeopleValidityBinding;
import databinding.ProductInfoBinding;
import app.resources5.Layouts;
import app.resources5.ViewIds;
import me.relex.circleindicator.CircleIndicator3;

public final class ActivityProductDetailsBinding {
    /**
     * The view given to bind, cast to ConstraintLayout, and exposed only through getRoot.
     */
    private final ConstraintLayout root;

    /**
     * Nested binding made by BottomBarBinding.bind over the bottom_bar view. The raw view is not
     * kept, so its children are reached through this binding.
     */
    public final BottomBarBinding bottomBar;

    /**
     * The EmptyStateView found under empty_state, cast directly.
     */
    public final EmptyStateView emptyState;

    /**
     * MaterialButton found under experiences. The button under locations is held the same way in
     * its own field.
     */
    public final MaterialButton experiences;

    /**
     * ConstraintLayout under info_layout. It is a different object from root even though both
     * share a type.
     */
    public final ConstraintLayout infoLayout;

    /**
     * Nested binding wrapping the loading_shimmer view, which ShimmerLayoutBinding casts to
     * ShimmerFrameLayout.
     */
    public final ShimmerLayoutBinding loadingShimmer;

    public final MaterialButton locations;

    /**
     * AppBarLayout under main_bar. The collapsing layout under main_collapsing is checked in bind
     * but gets no field.
     */
    public final AppBarLayout mainBar;

    /**
     * CoordinatorLayout found under main_layout, distinct from root, which is a ConstraintLayout.
     */
    public final CoordinatorLayout mainLayout;

    public final ConstraintLayout peopleInfo;

    /**
     * Nested binding over the people_validity view. The peopleInfo field above holds a separate
     * ConstraintLayout found under people_info.
     */
    public final PeopleValidityBinding peopleValidity;

    public final TextView productDescription;

    /**
     * Nested binding over the product_info view, built before productName is looked up.
     */
    public final ProductInfoBinding productInfo;

    public final TextView productName;

    public final TextView readMoreLabel;

    /**
     * Text views under see_more_what_need_to_know and see_more_whats_included, kept apart from the
     * list labels.
     */
    public final TextView seeMoreWhatNeedToKnow;

    public final TextView seeMoreWhatsIncluded;

    public final Toolbar toolbar;

    /**
     * ViewPager2 found under the id viewpager. The CircleIndicator3 under viewpager_indicator sits
     * in the next field.
     */
    public final ViewPager2 viewPager;

    public final CircleIndicator3 viewPagerIndicator;

    /**
     * RecyclerView found under what_need_to_know. The list under whats_included is held the same
     * way, and each list has its own label field.
     */
    public final RecyclerView whatNeedToKnow;

    public final TextView whatNeedToKnowLabel;

    public final RecyclerView whatsIncluded;

    public final TextView whatsIncludedLabel;

    /**
     * Receives mainCollapsing but has no field for it, so the collapsing layout stays reachable
     * only through the view tree.
     */
    private ActivityProductDetailsBinding(
            ConstraintLayout root,
            BottomBarBinding bottomBar,
            EmptyStateView emptyState,
            MaterialButton experiences,
            ConstraintLayout infoLayout,
            ShimmerLayoutBinding loadingShimmer,
            MaterialButton locations,
            AppBarLayout mainBar,
            CollapsingToolbarLayout mainCollapsing,
            CoordinatorLayout mainLayout,
            ConstraintLayout peopleInfo,
            PeopleValidityBinding peopleValidity,
            TextView productDescription,
            ProductInfoBinding productInfo,
            TextView productName,
            TextView readMoreLabel,
            TextView seeMoreWhatNeedToKnow,
            TextView seeMoreWhatsIncluded,
            Toolbar toolbar,
            ViewPager2 viewPager,
            CircleIndicator3 viewPagerIndicator,
            RecyclerView whatNeedToKnow,
            TextView whatNeedToKnowLabel,
            RecyclerView whatsIncluded,
            TextView whatsIncludedLabel
    ) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.emptyState = emptyState;
        this.experiences = experiences;
        this.infoLayout = infoLayout;
        this.loadingShimmer = loadingShimmer;
        this.locations = locations;
        this.mainBar = mainBar;
        this.mainLayout = mainLayout;
        this.peopleInfo = peopleInfo;
        this.peopleValidity = peopleValidity;
        this.productDescription = productDescription;
        this.productInfo = productInfo;
        this.productName = productName;
        this.readMoreLabel = readMoreLabel;
        this.seeMoreWhatNeedToKnow = seeMoreWhatNeedToKnow;
        this.seeMoreWhatsIncluded = seeMoreWhatsIncluded;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.viewPagerIndicator = viewPagerIndicator;
        this.whatNeedToKnow = whatNeedToKnow;
        this.whatNeedToKnowLabel = whatNeedToKnowLabel;
        this.whatsIncluded = whatsIncluded;
        this.whatsIncludedLabel = whatsIncludedLabel;
    }

    /**
     * id is reused at each step so every failure message names exactly the lookup that failed. The
     * order of the steps decides which absent view is reported when several are absent.
     */
    public static ActivityProductDetailsBinding bind(View view) {
        int id = ViewIds.bottom_bar;
        View bottomBar = ViewBindings.findChildViewById(view, id);
        if (bottomBar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Each nested bind runs right after its view is found, before the next id is checked.
        BottomBarBinding binBottomBar = BottomBarBinding.bind(bottomBar);
        id = ViewIds.empty_state;
        // The cast comes before the null check. A null result passes the cast and is caught by the
        // check, but a view of another class under this id throws ClassCastException instead.
        EmptyStateView emptyState = (EmptyStateView) ViewBindings.findChildViewById(view, id);
        if (emptyState == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.experiences;
        MaterialButton experiences = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (experiences == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.info_layout;
        ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (infoLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.loading_shimmer;
        View loadingShimmer = ViewBindings.findChildViewById(view, id);
        if (loadingShimmer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ShimmerLayoutBinding.bind casts the found view to ShimmerFrameLayout, so a different
        // view type under loading_shimmer fails at this step.
        ShimmerLayoutBinding binLoadingShimmer = ShimmerLayoutBinding.bind(loadingShimmer);
        id = ViewIds.locations;
        MaterialButton locations = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (locations == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.main_bar;
        AppBarLayout mainBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (mainBar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Looked up and cast only so that binding fails if it is absent or of the wrong type. The
        // constructor drops the result.
        id = ViewIds.main_collapsing;
        CollapsingToolbarLayout mainCollapsing = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
        if (mainCollapsing == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.main_layout;
        CoordinatorLayout mainLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
        if (mainLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.people_info;
        ConstraintLayout peopleInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (peopleInfo == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.people_validity;
        View peopleValidity = ViewBindings.findChildViewById(view, id);
        if (peopleValidity == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Nested binding for the people_validity view, built before product_description is
        // checked.
        PeopleValidityBinding binPeopleValidity = PeopleValidityBinding.bind(peopleValidity);
        id = ViewIds.product_description;
        TextView productDescription = (TextView) ViewBindings.findChildViewById(view, id);
        if (productDescription == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.product_info;
        View productInfo = ViewBindings.findChildViewById(view, id);
        if (productInfo == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Nested binding for the product_info view.
        ProductInfoBinding binProductInfo = ProductInfoBinding.bind(productInfo);
        id = ViewIds.product_name;
        TextView productName = (TextView) ViewBindings.findChildViewById(view, id);
        if (productName == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.read_more_label;
        TextView readMoreLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (readMoreLabel == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.see_more_what_need_to_know;
        TextView seeMoreWhatNeedToKnow = (TextView) ViewBindings.findChildViewById(view, id);
        if (seeMoreWhatNeedToKnow == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.see_more_whats_included;
        TextView seeMoreWhatsIncluded = (TextView) ViewBindings.findChildViewById(view, id);
        if (seeMoreWhatsIncluded == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.viewpager;
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.viewpager_indicator;
        CircleIndicator3 viewPagerIndicator = (CircleIndicator3) ViewBindings.findChildViewById(view, id);
        if (viewPagerIndicator == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.what_need_to_know;
        RecyclerView whatNeedToKnow = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (whatNeedToKnow == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.what_need_to_know_label;
        TextView whatNeedToKnowLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (whatNeedToKnowLabel == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.whats_included;
        RecyclerView whatsIncluded = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (whatsIncluded == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.whats_included_label;
        TextView whatsIncludedLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (whatsIncludedLabel == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Arguments must follow the constructor's parameter order. Several neighbours share a type
        // (TextView, MaterialButton, ConstraintLayout), so swapping two of them would still
        // compile.
        return new ActivityProductDetailsBinding(
                (ConstraintLayout) view,
                binBottomBar,
                emptyState,
                experiences,
                infoLayout,
                binLoadingShimmer,
                locations,
                mainBar,
                mainCollapsing,
                mainLayout,
                peopleInfo,
                binPeopleValidity,
                productDescription,
                binProductInfo,
                productName,
                readMoreLabel,
                seeMoreWhatNeedToKnow,
                seeMoreWhatsIncluded,
                toolbar,
                viewPager,
                viewPagerIndicator,
                whatNeedToKnow,
                whatNeedToKnowLabel,
                whatsIncluded,
                whatsIncludedLabel
        );
    }

    /**
     * Passes a null parent and false, so the result has no parent layout params and is not
     * attached.
     */
    public static ActivityProductDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that layout params come from the parent. When
        // attachToParent is true the parent must be non-null and gets the root through addView.
        View root = inflater.inflate(Layouts.activity_product_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
