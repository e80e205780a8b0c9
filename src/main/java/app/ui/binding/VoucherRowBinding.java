/*
 * Binds an inflated voucher row, whose root must be a FrameLayout, by resolving every required
 * child view once and keeping a subset of them as public final fields. inflate builds the tree
 * from the voucher row layout and always ends in bind; bind can also be called directly on an
 * existing tree. bind checks the IDs one after another, and the first absent one ends the walk
 * with an exception naming it. The constructor is reached only after all checks pass, so callers
 * can use every field without null checks.
 */
package app.ui.binding;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

/**
 * A class used to access each view in the inflated view.
 */
public final class VoucherRowBinding {
  /**
   * Private and reachable only through getRoot; it holds the same object passed to bind, cast to
   * FrameLayout.
   */
  private final FrameLayout rootView;

  public final TextView voucherActiveDate;

  public final ImageView voucherActiveErrorIcon;

  public final TextView voucherActiveFindYourExperiences;

  public final ImageView voucherActiveImage;

  /**
   * Resolved from voucher_active_loading_group and typed as a ConstraintLayout Group, so bind
   * fails with ClassCastException if that ID belongs to another kind of view.
   */
  public final Group voucherActiveLoadingGroup;

  public final TextView voucherActiveMark;

  public final ImageView voucherActiveMoreImage;

  public final TextView voucherActiveTitle;

  public final View voucherActiveVerticalSeparator;

  public final TextView voucherActiveViewDetails;

  public final TextView voucherActiveVoucher;

  public final TextView voucherActiveVoucherLabel;

  /**
   * The card is looked up near the end of bind, so it is checked only after every voucher_active_
   * view before it has been found.
   */
  public final CardView voucherCard;

  /**
   * Private so that bind is the only way to build a binding, and bind passes in only views it has
   * found to be non-null.
   */
  private VoucherRowBinding(FrameLayout rootView, Barrier voucherActiveBarrier,
      TextView voucherActiveDate, TextView voucherActiveDateLabel, ImageView voucherActiveErrorIcon,
      LinearLayout voucherActiveExpireDateContainer, TextView voucherActiveFindYourExperiences,
      View voucherActiveHorizontalSeparator, ImageView voucherActiveImage,
      Group voucherActiveLoadingGroup, View voucherActiveLoadingOverlay, TextView voucherActiveMark,
      ImageView voucherActiveMoreImage, ProgressBar voucherActiveProgressIndicator,
      TextView voucherActiveTitle, View voucherActiveVerticalSeparator,
      TextView voucherActiveViewDetails, TextView voucherActiveVoucher,
      TextView voucherActiveVoucherLabel, LinearLayout voucherActiveVoucherNumberContainer,
      CardView voucherCard, View voucherSpacer) {
    this.rootView = rootView;
    this.voucherActiveDate = voucherActiveDate;
    this.voucherActiveErrorIcon = voucherActiveErrorIcon;
    this.voucherActiveFindYourExperiences = voucherActiveFindYourExperiences;
    this.voucherActiveImage = voucherActiveImage;
    this.voucherActiveLoadingGroup = voucherActiveLoadingGroup;
    this.voucherActiveMark = voucherActiveMark;
    this.voucherActiveMoreImage = voucherActiveMoreImage;
    this.voucherActiveTitle = voucherActiveTitle;
    this.voucherActiveVerticalSeparator = voucherActiveVerticalSeparator;
    this.voucherActiveViewDetails = voucherActiveViewDetails;
    this.voucherActiveVoucher = voucherActiveVoucher;
    this.voucherActiveVoucherLabel = voucherActiveVoucherLabel;
    this.voucherCard = voucherCard;
  }

  /**
   * Returns the FrameLayout root; this is the view to place in a container, while the public
   * fields point into its subtree.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Create and initialize a {@link VoucherRowBinding}.
   *
   * @param inflater A {@link LayoutInflater} used to inflate the view.
   * @param parent The view hierarchy to attach the new view to.
   * @param attachToParent If true the new view is attached to {@code parent}.
   */
  public static VoucherRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout comes from LayoutResources, and attachToParent is deliberately passed as false so
    // the inflater does not attach the view. parent is still used to generate the root's layout
    // parameters, and it may be null only when attachToParent is false.
    View root = inflater.inflate(LayoutResources.vouchers_list_voucher_row, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the new row
      // stays in parent.
      parent.addView(root);
    }
    // Both inflate paths finish through bind, so inflated and pre-existing trees go through the
    // same required-view checks.
    return bind(root);
  }

  public static VoucherRowBinding bind(View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID whose view was not
    // found; the message after the block depends on this.
    int id;
    // Each lookup breaks out of this labeled block on null, jumping past the return to the throw;
    // only the path where every lookup succeeds returns from inside.
    missingId: {
      id = ResourceIds.voucher_active_barrier;
      // The generic findChildViewById result is cast to Barrier at this assignment. A view of
      // another type under this ID throws ClassCastException before the null check; a rootView
      // that is not a ViewGroup makes every lookup return null, so failure then names this first
      // ID.
      Barrier voucherActiveBarrier = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveBarrier == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_date;
      TextView voucherActiveDate = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveDate == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_date_label;
      TextView voucherActiveDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveDateLabel == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_error_icon;
      ImageView voucherActiveErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveErrorIcon == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_expire_date_container;
      LinearLayout voucherActiveExpireDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveExpireDateContainer == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_find_your_experiences;
      TextView voucherActiveFindYourExperiences = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveFindYourExperiences == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_horizontal_separator;
      // Declared as plain View, so any view type with this ID is accepted and only its absence can
      // fail the check; the same holds for the loading overlay, vertical separator and spacer
      // lookups.
      View voucherActiveHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveHorizontalSeparator == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_image;
      ImageView voucherActiveImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveImage == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_loading_group;
      Group voucherActiveLoadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveLoadingGroup == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_loading_overlay;
      View voucherActiveLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveLoadingOverlay == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_mark;
      TextView voucherActiveMark = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveMark == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_more_image;
      ImageView voucherActiveMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveMoreImage == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_progress_indicator;
      ProgressBar voucherActiveProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveProgressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_title;
      TextView voucherActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveTitle == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_vertical_separator;
      View voucherActiveVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveVerticalSeparator == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_view_details;
      TextView voucherActiveViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveViewDetails == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_voucher;
      TextView voucherActiveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveVoucher == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_voucher_label;
      TextView voucherActiveVoucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveVoucherLabel == null) {
        break missingId;
      }

      id = ResourceIds.voucher_active_voucher_number_container;
      LinearLayout voucherActiveVoucherNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherActiveVoucherNumberContainer == null) {
        break missingId;
      }

      id = ResourceIds.voucher_card;
      CardView voucherCard = ViewBindings.findChildViewById(rootView, id);
      if (voucherCard == null) {
        break missingId;
      }

      // Last check. Example: if only voucher_spacer were missing, every earlier lookup succeeds,
      // id ends at voucher_spacer, and the message names it.
      id = ResourceIds.voucher_spacer;
      View voucherSpacer = ViewBindings.findChildViewById(rootView, id);
      if (voucherSpacer == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all children were found, so a tree with a
      // different root type fails with ClassCastException rather than the missing-view message.
      return new VoucherRowBinding((FrameLayout) rootView, voucherActiveBarrier, voucherActiveDate,
          voucherActiveDateLabel, voucherActiveErrorIcon, voucherActiveExpireDateContainer,
          voucherActiveFindYourExperiences, voucherActiveHorizontalSeparator, voucherActiveImage,
          voucherActiveLoadingGroup, voucherActiveLoadingOverlay, voucherActiveMark,
          voucherActiveMoreImage, voucherActiveProgressIndicator, voucherActiveTitle,
          voucherActiveVerticalSeparator, voucherActiveViewDetails, voucherActiveVoucher,
          voucherActiveVoucherLabel, voucherActiveVoucherNumberContainer, voucherCard, voucherSpacer
          );
    }
    // Runs only after a break. getResourceName converts the failed numeric ID into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException and the message carries the resource name, so the
    // failing view can be identified from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
