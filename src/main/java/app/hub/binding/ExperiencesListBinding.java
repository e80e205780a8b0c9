/*
 * Binds a screen under a ConstraintLayout root that holds an experiences RecyclerView, a map
 * button and an included bottom bar. bind first finds the bottom bar container and hands it to
 * BottomBarBinding.bind. It then checks the list and the button, throwing a NullPointerException
 * that names the first id not found.
 */
package app.hub.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.resources5.ViewIds;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ExperiencesListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final databinding.BottomBarBinding bottomBar;

  @NonNull
  public final RecyclerView experiencesList;

  private ExperiencesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull databinding.BottomBarBinding bottomBar,
      @NonNull RecyclerView experiencesList, @NonNull Button mapButton) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.experiencesList = experiencesList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperiencesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottom_bar;
      // Only the container's presence is checked here. BottomBarBinding.bind validates its own
      // children, and any exception it throws propagates out of this method before the list is
      // looked up.
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      databinding.BottomBarBinding bottomBar = databinding.BottomBarBinding.bind(bottomBarView);

      id = ViewIds.experiences_list;
      RecyclerView experiencesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (experiencesList == null) {
        break missingId;
      }

      id = ViewIds.map_button;
      // The map button must exist for bind to return, since its absence takes the shared error
      // path.
      Button mapButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ExperiencesListBinding((ConstraintLayout) rootView, bottomBar, experiencesList,
          mapButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
