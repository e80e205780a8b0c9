/*
 * Routes a voucher to one of several box screens, choosing by special box type, stay or mixed
 * booking state, universe and remote-config flags. openBox takes the current activity and hands
 * off to routeVoucher, whose when runs the first branch that matches. Before the landing or
 * details screen opens, the voucher's saved filter in the Redux store is either kept with its date
 * re-checked or reset. updateFilters always dispatches the outcome, but buildLandingParameters
 * dispatches only when it keeps a recent filter. Whether a filter is recent depends on the remote
 * threshold and the current clock.
 */
package app.navigation11

import android.app.Activity
import app.config2.getLastVisitThresholdDays
import app.config2.getSpecialBoxTypesList
import app.config2.isNativeBookingEnabled
import app.config2.isPlusActivitiesEnabled
import app.config2.isVoucherNonStayLandingPageEnabled
import app.config2.isVoucherStayLandingPageEnabled
import app.di5.RemoteConfigManager
import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import app.redux.ReduxStore
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import intents.BoxDetailsPlusLauncher
import intents.BoxDetailsWithPlusOnAllTabLauncher
import intents.LandingActivityLauncher
import intents.SpecialProductsBoxDetailsLauncher
import intents.StayBoxDetailsLauncher
import navigation.BoxNavigation
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.Locale

internal class BoxNavigator(
  private val activityProvider: ActivityTracker,
  private val firebaseRemoteConfig: RemoteConfigManager,
  private val redux: ReduxStore,
) : BoxNavigation {

  /**
   * Returns without doing anything when no activity is tracked, so a call made between activities
   * is dropped.
   */
  override fun openBox(voucher: Voucher, isFromLanding: Boolean) {
    val activity = activityProvider.currentActivity ?: return
    routeVoucher(activity, voucher, isFromLanding)
  }

  /**
   * True only for the five listed universe codes, and only when the landing-page flag for the
   * voucher's stay kind is on. Example: a STAY-universe voucher with isNonStay false needs
   * isVoucherStayLandingPageEnabled.
   */
  private fun shouldUseLanding(voucher: Voucher): Boolean {
    return voucher.universe?.code in listOf(
      UniverseCode.ADVENTURE.code,
      UniverseCode.GASTRONOMY.code,
      UniverseCode.WELNESS.code,
      UniverseCode.STAY.code,
      UniverseCode.MULTITHEMATIC.code,
    ) && (
      (!voucher.isNonStay && firebaseRemoteConfig.isVoucherStayLandingPageEnabled()) ||
        (voucher.isNonStay && firebaseRemoteConfig.isVoucherNonStayLandingPageEnabled())
      )
  }

  // Saved filters are kept until the configured number of days after the day they were set.
  private fun isFilterRecent(timestamp: LocalDateTime): Boolean {
    val threshold = firebaseRemoteConfig.getLastVisitThresholdDays()
    // Counting starts at midnight of the day the filter was set, not at the time it was set.
    // Example: set on the 10th at 15:00 with a threshold of 3, the filter stays recent up to and
    // including the 13th at 00:00.
    return !timestamp.toLocalDate().atStartOfDay().plusDays(threshold).isBefore(LocalDateTime.now())
  }

  // Drops a filter date that is already over.
  private fun validateDate(date: LocalDate): LocalDate? =
    date.takeIf { it.atStartOfDay().plusDays(1).isAfter(LocalDateTime.now()) }

  /**
   * Builds the landing screen input from the box stored under this voucher code. Without a filter
   * timestamp, shouldReset chooses between an empty filter and whatever the box holds. With a
   * timestamp, a recent filter is kept and synced, and a stale one is replaced by an empty filter.
   */
  private fun buildLandingParameters(voucher: Voucher, shouldReset: Boolean): LandingActivityParameters {
    val box = redux.getState().boxes.boxes[voucher.code]
    return when {
      // Covers both a missing box and a box with no timestamp; in the non-reset branch the box's
      // date is still passed on unchecked.
      box?.timestampForFilter == null -> {
        if (shouldReset) {
          LandingActivityParameters(voucher.code, FilterInformation(), null, null)
        } else {
          LandingActivityParameters(
            voucher.code,
            box?.filter ?: FilterInformation(),
            box?.date,
            box?.timestampForFilter,
          )
        }
      }
      else -> {
        // Copied to a local so the null check and isFilterRecent see the same value.
        val timestamp = box.timestampForFilter
        // A recent filter is written back to the store with its date re-checked, so an expired
        // date is cleared there too. persist is false so this sync is not treated as a user
        // edit.
        if (timestamp != null && isFilterRecent(timestamp)) {
          val validatedDate = box.date?.let { validateDate(it) }
          redux.dispatch(
            BoxesActions.UpdateFilters(
              voucherId = voucher.code,
              filterInformation = box.filter,
              date = validatedDate,
              timestampForFilter = box.timestampForFilter,
              persist = false,
            ),
          )
          LandingActivityParameters(
            voucher.code,
            box.filter,
            validatedDate,
            box.timestampForFilter,
          )
        } else {
          // The store is left as it was here; only the landing screen receives the empty filter.
          LandingActivityParameters(voucher.code, FilterInformation(), null, null)
        }
      }
    }
  }

  /**
   * Makes the same keep-or-reset decision as buildLandingParameters, but writes the outcome to the
   * store instead of returning it. Example: a box whose timestampForFilter is null, with
   * shouldReset true, is sent an empty FilterInformation with a null date.
   */
  private fun updateFilters(voucher: Voucher, shouldReset: Boolean) {
    val box = redux.getState().boxes.boxes[voucher.code]
    if (box?.timestampForFilter == null) {
      if (shouldReset) {
        redux.dispatch(
          BoxesActions.UpdateFilters(
            voucherId = voucher.code,
            filterInformation = FilterInformation(),
            date = null,
            timestampForFilter = null,
            persist = false,
          ),
        )
      } else {
        redux.dispatch(
          BoxesActions.UpdateFilters(
            voucherId = voucher.code,
            filterInformation = box?.filter ?: FilterInformation(),
            date = box?.date,
            timestampForFilter = box?.timestampForFilter,
            persist = false,
          ),
        )
      }
      return
    }
    val timestamp = box.timestampForFilter
    // Unlike buildLandingParameters, a stale filter is also cleared in the store.
    if (timestamp == null || !isFilterRecent(timestamp)) {
      redux.dispatch(
        BoxesActions.UpdateFilters(
          voucherId = voucher.code,
          filterInformation = FilterInformation(),
          date = null,
          timestampForFilter = null,
          persist = false,
        ),
      )
      return
    }
    // A date before today becomes null. Today's date survives until midnight, because validateDate
    // adds one day to its start.
    val validatedDate = box.date?.let { validateDate(it) }
    redux.dispatch(
      BoxesActions.UpdateFilters(
        voucherId = voucher.code,
        filterInformation = box.filter,
        date = validatedDate,
        timestampForFilter = box.timestampForFilter,
        persist = false,
      ),
    )
  }

  /**
   * The all-tab variant is used only for a stay or mixed voucher when plus activities are enabled
   * and the voucher was not opened from the landing screen. Every other case gets the standard
   * details launcher with the same parameters.
   */
  private fun openBoxDetails(activity: Activity, voucher: Voucher, isFromLanding: Boolean) {
    val isStayOrMixed = voucher.isStay || voucher.isMixed
    val parameters = BoxDetailsPlusParameters(
      voucherId = voucher.code,
      productId = voucher.productId,
    )
    if (firebaseRemoteConfig.isPlusActivitiesEnabled() && isStayOrMixed && !isFromLanding) {
      Navigable.navigate(BoxDetailsWithPlusOnAllTabLauncher(activity, parameters))
    } else {
      Navigable.navigate(BoxDetailsPlusLauncher(activity, parameters))
    }
  }

  /**
   * Branch order matters: a special custom type wins even over a booked or stay voucher, and the
   * landing check runs only for vouchers the stay branch did not take.
   */
  private fun routeVoucher(activity: Activity, voucher: Voucher, isFromLanding: Boolean) {
    when {
      isAllowedUniverse(voucher) -> {
        Navigable.navigate(
          SpecialProductsBoxDetailsLauncher(activity, voucher.code, voucher.productId),
        )
      }
      (voucher.isStay || voucher.isMixed) && !voucher.hasBooking && !firebaseRemoteConfig.isNativeBookingEnabled() -> {
        Navigable.navigate(StayBoxDetailsLauncher(activity, voucher.code, voucher.productId))
      }
      // With native booking on, an unbooked stay or mixed voucher can reach this check too.
      !voucher.hasBooking && shouldUseLanding(voucher) -> {
        Navigable.navigate(
          LandingActivityLauncher(
            activity,
            buildLandingParameters(voucher, shouldReset = true),
          ),
        )
      }
      else -> {
        // Filters are synced into the store before the details screen opens; with shouldReset
        // true, a box without a filter timestamp is given an empty filter.
        updateFilters(voucher, shouldReset = true)
        openBoxDetails(activity, voucher, isFromLanding)
      }
    }
  }

  /**
   * Compares lowercase strings against the comma-separated remote list, with each entry kept
   * exactly as split, including surrounding spaces. A null customType never matches.
   */
  private fun isAllowedUniverse(voucher: Voucher): Boolean {
    val allowed = firebaseRemoteConfig.getSpecialBoxTypesList()
      .split(",")
      .map { it.lowercase(Locale.getDefault()) }
    return voucher.customType?.lowercase(Locale.getDefault()) in allowed
  }
}
