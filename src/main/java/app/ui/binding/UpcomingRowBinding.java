/*
 * Wraps an inflated upcoming-activity row, whose root must be a FrameLayout, and exposes its child
 * views as final fields so callers don't have to look them up again. Callers either use inflate,
 * which builds the view tree and then hands it to bind, or call bind directly on a tree they
 * already have. bind looks up each required child by ID in a fixed order and stops at the first
 * one that is absent, throwing with that ID's resource name. A binding is constructed only when
 * every lookup succeeds, so a built instance never holds a null view.
 */
package app.ui.binding;

import com.norvino.beneficiary.R;
import app.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.norvino.beneficiary.vouchers.view.StatusBadgeView;

/**
 * A class used to access each view in the inflated view.
 */
public final class UpcomingRowBinding {
  /**
   * Returned by getRoot; bind casts the tree it is given to FrameLayout, so any tree passed to
   * bind must have a FrameLayout at its root.
   */
  private final FrameLayout rootView;

  /**
   * Filled from the loading_group ID rather than an upcoming_-prefixed one, unlike every other
   * field in this class.
   */
  public final Group upcomingLoadingGroup;

  public final TextView upcomingActivityDate;

  public final TextView upcomingActivityName;

  public final ImageView upcomingGradient;

  public final ImageView upcomingImage;

  public final TextView upcomingLearnMore;

  public final TextView upcomingPartnerAddress;

  public final StatusBadgeView upcomingStatusBadge;

  public final TextView upcomingUnavailableMessage;

  public final TextView upcomingUnavailableTitle;

  public final Button upcomingViewPass;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private UpcomingRowBinding(FrameLayout rootView, Group upcomingLoadingGroup,
      TextView upcomingActivityDate, TextView upcomingActivityName, CardView upcomingCard,
      ConstraintLayout upcomingContainer, ImageView upcomingGradient, ImageView upcomingImage,
      TextView upcomingLearnMore, View upcomingLoadingOverlay, TextView upcomingPartnerAddress,
      ProgressBar upcomingProgressIndicator, StatusBadgeView upcomingStatusBadge,
      TextView upcomingUnavailableMessage, TextView upcomingUnavailableTitle, Button upcomingViewPass
      ) {
    this.rootView = rootView;
    this.upcomingLoadingGroup = upcomingLoadingGroup;
    this.upcomingActivityDate = upcomingActivityDate;
    this.upcomingActivityName = upcomingActivityName;
    this.upcomingGradient = upcomingGradient;
    this.upcomingImage = upcomingImage;
    this.upcomingLearnMore = upcomingLearnMore;
    this.upcomingPartnerAddress = upcomingPartnerAddress;
    this.upcomingStatusBadge = upcomingStatusBadge;
    this.upcomingUnavailableMessage = upcomingUnavailableMessage;
    this.upcomingUnavailableTitle = upcomingUnavailableTitle;
    this.upcomingViewPass = upcomingViewPass;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Create and initialize a {@link UpcomingRowBinding}.
   *
   * @param inflater A {@link LayoutInflater} used to inflate the view.
   * @param parent The view hierarchy to attach the new view to.
   * @param attachToParent If true the new view is attached to {@code parent}.
   */
  public static UpcomingRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the root get layout parameters
    // generated from parent; attaching is done separately below. parent may be null only when
    // attachToParent is false, because the next branch calls addView on it.
    View root = inflater.inflate(R.layout.vouchers_list_upcoming_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent before bind runs, so a layout missing a required ID
    // throws here after the row has been attached.
    return bind(root);
  }

  public static UpcomingRowBinding bind(View rootView) {
    // Holds the ID being checked; after a break it still holds the ID that failed, and the error
    // below names that ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it, while full
    // success returns from inside the block.
    missingId: {
      id = ResourceIds.loading_group;
      // findChildViewById is generic, so the cast to Group happens at this assignment. A view that
      // exists under this ID but has another type throws ClassCastException and never reaches the
      // null check. If rootView is not a ViewGroup, the lookup returns null, and the check fails
      // here first.
      Group upcomingLoadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLoadingGroup == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_activity_date;
      TextView upcomingActivityDate = ViewBindings.findChildViewById(rootView, id);
      if (upcomingActivityDate == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_activity_name;
      TextView upcomingActivityName = ViewBindings.findChildViewById(rootView, id);
      if (upcomingActivityName == null) {
        break missingId;
      }

      // Example of the ordering: if only upcoming_card were missing, the three earlier checks
      // pass, id becomes upcoming_card, the lookup returns null, and the break leaves id at that
      // value, so the message names upcoming_card.
      id = ResourceIds.upcoming_card;
      CardView upcomingCard = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCard == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_container;
      ConstraintLayout upcomingContainer = ViewBindings.findChildViewById(rootView, id);
      if (upcomingContainer == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_gradient;
      ImageView upcomingGradient = ViewBindings.findChildViewById(rootView, id);
      if (upcomingGradient == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_image;
      ImageView upcomingImage = ViewBindings.findChildViewById(rootView, id);
      if (upcomingImage == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_learn_more;
      TextView upcomingLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLearnMore == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_loading_overlay;
      View upcomingLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLoadingOverlay == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_partner_address;
      TextView upcomingPartnerAddress = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPartnerAddress == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_progress_indicator;
      ProgressBar upcomingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (upcomingProgressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_status_badge;
      StatusBadgeView upcomingStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (upcomingStatusBadge == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_unavailable_message;
      TextView upcomingUnavailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (upcomingUnavailableMessage == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_unavailable_title;
      TextView upcomingUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (upcomingUnavailableTitle == null) {
        break missingId;
      }

      id = ResourceIds.upcoming_view_pass;
      Button upcomingViewPass = ViewBindings.findChildViewById(rootView, id);
      if (upcomingViewPass == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new UpcomingRowBinding((FrameLayout) rootView, upcomingLoadingGroup,
          upcomingActivityDate, upcomingActivityName, upcomingCard, upcomingContainer,
          upcomingGradient, upcomingImage, upcomingLearnMore, upcomingLoadingOverlay,
          upcomingPartnerAddress, upcomingProgressIndicator, upcomingStatusBadge,
          upcomingUnavailableMessage, upcomingUnavailableTitle, upcomingViewPass);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
