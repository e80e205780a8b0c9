/*
 * Binds the onboarding tab-holder layout, which pairs a ViewPager2 with a CircleIndicator3 and one
 * guideline. inflate builds the view tree and passes it to bind, which looks up all three children
 * by id. Only the pager and the indicator are kept. A missing child ends binding with a
 * NullPointerException naming its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class OnBoardingTabHolderBinding {
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * indicatorLimit and rootView are required but not stored.
   */
  private OnBoardingTabHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline indicatorLimit, @NonNull CircleIndicator3 indicator,
      @NonNull ViewPager2 viewPager) {
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static OnBoardingTabHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it without
    // attaching the view.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_tab_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingTabHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out leaves id holding the lookup that failed; the guideline is checked first, then
    // the indicator, then the pager.
    missingId: {
      id = ViewIds.indicator_limit;
      Guideline indicatorLimit = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLimit == null) {
        break missingId;
      }

      id = ViewIds.on_boarding_indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.on_boarding_viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OnBoardingTabHolderBinding((ConstraintLayout) rootView, indicatorLimit, indicator,
          viewPager);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
