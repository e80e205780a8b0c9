/*
 * Binds the onboarding-step layout: inflate builds the view tree and passes it to bind, which
 * looks up every required child by id and keeps the logo, main button, message and title in public
 * fields. The four guidelines must be present but are not kept, and the root view is not stored in
 * the binding. The first child that cannot be found ends binding with a NullPointerException
 * naming that view's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class OnBoardingStepBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * rootView and the four guidelines are required arguments but are not assigned, so only the four
   * widgets remain reachable through the binding.
   */
  private OnBoardingStepBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTextBottom,
      @NonNull Guideline guideTextTop, @NonNull ImageView logo, @NonNull MaterialButton mainButton,
      @NonNull TextView message, @NonNull TextView title) {
    this.logo = logo;
    this.mainButton = mainButton;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static OnBoardingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it without
    // attaching the view.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_step, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingStepBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id still set to the id being searched; since lookups run in
    // order, only the first missing view is reported.
    missingId: {
      id = ViewIds.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = ViewIds.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = ViewIds.guide_text_bottom;
      Guideline guideTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideTextBottom == null) {
        break missingId;
      }

      id = ViewIds.guide_text_top;
      Guideline guideTextTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTextTop == null) {
        break missingId;
      }

      id = ViewIds.on_boarding_step_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.on_boarding_step_main_button;
      MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = ViewIds.on_boarding_step_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.on_boarding_step_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OnBoardingStepBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          guideTextBottom, guideTextTop, logo, mainButton, message, title);
    }
    // Turns the numeric id into its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
