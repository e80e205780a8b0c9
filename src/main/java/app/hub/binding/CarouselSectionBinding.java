/*
 * Wraps a titled list section: a RecyclerView and a MaterialTextView under a LinearLayout root.
 * HubPageBinding2 uses it twice, for its column category and row category children, so both of
 * those layouts must contain views with the carousel_list and title ids. bind checks the list
 * first, then the title, and throws on the first one missing.
 */
package app.hub.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.resources5.ViewIds;

import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, since the constructor is private and no inflate exists.
 */
public final class CarouselSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView carouselList;

  @NonNull
  public final MaterialTextView title;

  private CarouselSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView carouselList, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.carouselList = carouselList;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // CarouselBinding uses the same carousel_list and title ids, but lookups are scoped to this
      // root's children, so each binding finds the views inside its own section.
      id = ViewIds.carousel_list;
      RecyclerView carouselList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carouselList == null) {
        break missingId;
      }

      id = ViewIds.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the section root is not a LinearLayout.
      return new CarouselSectionBinding((LinearLayout) rootView, carouselList,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
