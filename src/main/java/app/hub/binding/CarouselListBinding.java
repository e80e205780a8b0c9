/*
 * Wraps a LinearLayout that holds one RecyclerView found by the hub_page_carousel_list id.
 * HubPageBinding2 binds it from its horizontal categories child. bind throws a
 * NullPointerException naming that id when the list is absent, and a ClassCastException when the
 * root is not a LinearLayout.
 */
package app.hub.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.resources5.ViewIds;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class CarouselListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hubPageCarouselList;

  private CarouselListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hubPageCarouselList) {
    this.rootView = rootView;
    this.hubPageCarouselList = hubPageCarouselList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselListBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the shared error path after the block can name it.
    int id;
    missingId: {
      id = ViewIds.hub_page_carousel_list;
      RecyclerView hubPageCarouselList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hubPageCarouselList == null) {
        break missingId;
      }

      return new CarouselListBinding((LinearLayout) rootView, hubPageCarouselList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
