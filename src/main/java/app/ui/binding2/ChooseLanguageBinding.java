/*
 * Binds the choose-language layout: inflate builds the view tree and hands it to bind, which finds
 * each required child by id and keeps the ones the screen uses in public fields. The guidelines
 * and the logo image must be present but are not kept. The first child that cannot be found ends
 * binding with a NullPointerException naming that view's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ChooseLanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * guideEnd, guideStart and welcomeLogoColor are checked by bind but not stored, so only the root
   * and four widgets are reachable afterwards.
   */
  private ChooseLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Spinner languageSpinner,
      @NonNull ImageView welcomeLogoColor, @NonNull MaterialButton nextButton,
      @NonNull TextView welcomeText, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.languageSpinner = languageSpinner;
    this.nextButton = nextButton;
    this.welcomeText = welcomeText;
    this.welcomeTitle = welcomeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it
    // without attaching; the view is added only when asked.
    View root = inflater.inflate(LayoutIds.fragment_choose_language, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched, so
    // the code after the block knows which view is missing. Lookups run in order, so only the
    // first missing view is reported.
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

      id = ViewIds.welcome_language_spinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = ViewIds.welcome_logo_color;
      ImageView welcomeLogoColor = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogoColor == null) {
        break missingId;
      }

      id = ViewIds.welcome_next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = ViewIds.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ChooseLanguageBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          languageSpinner, welcomeLogoColor, nextButton, welcomeText, welcomeTitle);
    }
    // Turns the numeric id into its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
