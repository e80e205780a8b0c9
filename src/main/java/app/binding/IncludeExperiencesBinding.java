/*
 * Binds a section whose root is a ConstraintLayout holding an included double-label layout, a
 * heading text and a RecyclerView. bind resolves the three children in order. It hands the
 * included child to PeopleValidityBinding.bind and keeps that nested wrapper and the list as
 * public fields. inflate creates the view detached, adds it to the parent on request, and then
 * routes it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.checkout.LayoutIds;
import app.checkout.ViewIds;
import databinding.PeopleValidityBinding;

public final class IncludeExperiencesBinding {
  private final ConstraintLayout rootView;

  public final PeopleValidityBinding doubleLabelBinding;

  public final RecyclerView experiencesList;

  private IncludeExperiencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull PeopleValidityBinding doubleLabel, @NonNull MaterialTextView labelWhatsIncluded,
      @NonNull RecyclerView summaryExperiences) {
    this.rootView = rootView;
    this.doubleLabelBinding = doubleLabel;
    this.experiencesList = summaryExperiences;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExperiencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.include_experiences_double_label;
      // The included layout is looked up as a plain View, so any widget type under this id passes
      // the null check. Its contents are resolved by the nested bind below.
      View doubleLabel = ViewBindings.findChildViewById(rootView, id);
      if (doubleLabel == null) {
        break missingId;
      }
      // The nested bind runs before the heading and the list are checked, so anything it throws
      // comes ahead of a missing-id error for those later views.
      PeopleValidityBinding binding_doubleLabel = PeopleValidityBinding.bind(doubleLabel);

      id = ViewIds.label_whats_included;
      MaterialTextView labelWhatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (labelWhatsIncluded == null) {
        break missingId;
      }

      id = ViewIds.summary_experiences;
      RecyclerView summaryExperiences = ViewBindings.findChildViewById(rootView, id);
      if (summaryExperiences == null) {
        break missingId;
      }

      return new IncludeExperiencesBinding((ConstraintLayout) rootView, binding_doubleLabel,
          labelWhatsIncluded, summaryExperiences);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its resource
    // name for the message; for example, a missing list produces the name of summary_experiences.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeExperiencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.view_include_experiences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
