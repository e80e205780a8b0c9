/*
 * Wraps a carousel block under a ConstraintLayout root: a RecyclerView, an icon, two text views
 * and a CircleIndicator3. HubPageBinding2 binds it to its hub_page_carousel child, so there is no
 * inflate here. bind checks the children in the order list, icon, indicator, see-all, title. It
 * throws a NullPointerException naming the first absent child, so all five must exist in the
 * layout for binding to succeed.
 */
package app.hub.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.resources5.ViewIds;

import com.google.android.material.textview.MaterialTextView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class CarouselBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView carouselList;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView seeAll;

  @NonNull
  public final MaterialTextView title;

  private CarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView carouselList, @NonNull ImageView icon,
      @NonNull CircleIndicator3 indicator, @NonNull MaterialTextView seeAll,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.carouselList = carouselList;
    this.icon = icon;
    this.seeAll = seeAll;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    // The labelled block gives every failed lookup one shared error path. id keeps the last id
    // tried, so the message after the block names the first missing child.
    int id;
    missingId: {
      id = ViewIds.carousel_list;
      RecyclerView carouselList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carouselList == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      // The indicator is checked like the other children. A layout without it fails the whole bind
      // with its id, even if the other four views exist.
      CircleIndicator3 indicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.see_all;
      // The see-all and title lookups run only when the list, icon and indicator were all found.
      // For example, a missing icon is reported without ever looking for see_all.
      MaterialTextView seeAll = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = ViewIds.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a ConstraintLayout.
      return new CarouselBinding((ConstraintLayout) rootView, carouselList, icon, indicator,
          seeAll, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
