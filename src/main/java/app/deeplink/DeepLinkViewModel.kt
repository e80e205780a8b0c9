/*
 * Turns an incoming link string into a single navigation event that this view model publishes
 * through its state flow. handleDeepLink parses the link and either publishes an event straight
 * away or starts a coroutine for one of the three voucher actions. Each coroutine first fetches
 * the voucher by its code, may run one follow-up step, and only then publishes the target screen.
 * Any Throwable on those paths is logged with the inputs and turns into GoBack.
 */
package app.deeplink

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.experience2.LoadExperienceLegacyUseCase
import app.voucher.usecase.GetVoucherUseCase
import app.voucher.usecase.UpdateVoucherOnReduxUseCase
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import kotlinx.coroutines.withContext
import notification.deeplink.DeepLinkAction
import notification.deeplink.DeepLinkParser

class DeepLinkViewModel(
  application: Application,
  dispatcherProvider: Bounds,
  private val getDeepLinkFromLinkUseCase: DeepLinkParser,
  private val getVoucherByCodeUseCase: GetVoucherUseCase,
  private val loadExperienceLegacyUseCase: LoadExperienceLegacyUseCase,
  private val updateVoucherOnReduxUseCase: UpdateVoucherOnReduxUseCase
) : StateFlowableViewModel<NavigationEvent>(application, dispatcherProvider) {

  companion object

  fun handleDeepLink(link: String) {
    // The three voucher actions start asynchronous work, so their event arrives later;
    // BringToFront and Homepage publish an event at once without launching anything.
    when (val data = getDeepLinkFromLinkUseCase.parseLink(link)) {
      is DeepLinkAction.VoucherDetails -> loadVoucherDetails(data.voucherCode)
      is DeepLinkAction.UpcomingVoucher -> loadUpcomingVoucher(data.voucherCode)
      is DeepLinkAction.ExperienceDetails -> loadExperienceDetails(data.voucherCode, data.experienceId)
      is DeepLinkAction.BringToFront -> stateFlowMutable.updateState(NavigationEvent.GoHome)
      is DeepLinkAction.Homepage -> stateFlowMutable.updateState(NavigationEvent.GoBack)
    }
  }

  /**
   * The steps run in order because the experience load needs the fetched voucher, and the
   * navigation event is published only after that load returns.
   */
  private fun loadExperienceDetails(voucherCode: String, experienceId: String) = launchSafe {
    try {
      val voucher: Voucher = withContext(scope) {
        getVoucherByCodeUseCase.fetchVoucher(voucherCode)
      }

      withContext(scope) {
        loadExperienceLegacyUseCase.execute(
          LoadExperienceLegacyUseCase.LoadExperience(voucher, experienceId, null, null)
        )
      }

      // Only the voucher code and experience id come from the link; productId is taken from the
      // fetched voucher, and no booking date is passed.
      stateFlowMutable.updateState(NavigationEvent.GoToExperienceDetails(
          voucherCode = voucherCode,
          productId = voucher.productId,
          experienceId = experienceId,
          bookingDate = null
        )
      )
    } catch (e: Throwable) {
      logger.logErrorWithCause(
        "DeepLinkViewModel",
        "loadExperienceDetails(voucherCode = $voucherCode, experienceId=$experienceId)",
        e
      )
      // A failure in either the fetch or the experience load ends with GoBack, so no details
      // screen is opened with incomplete data.
      stateFlowMutable.updateState(NavigationEvent.GoBack)
    }
  }

  /**
   * The fetched voucher is handed to updateVoucherOnReduxUseCase before navigating, and the event
   * carries only the code.
   */
  private fun loadUpcomingVoucher(voucherCode: String) = launchSafe {
    try {
      val voucher: Voucher = withContext(scope) {
        getVoucherByCodeUseCase.fetchVoucher(voucherCode)
      }

      withContext(scope) {
        updateVoucherOnReduxUseCase.execute(voucher)
      }

      stateFlowMutable.updateState(NavigationEvent.GoToUpcomingVoucher(voucherCode))
    } catch (e: Throwable) {
      logger.logErrorWithCause(
        "DeepLinkViewModel",
        "loadUpcomingVoucher($voucherCode)",
        e
      )
      stateFlowMutable.updateState(NavigationEvent.GoBack)
    }
  }

  /**
   * Unlike the other two paths, this one has no follow-up step and puts the whole fetched voucher
   * into the event, with false as its second argument.
   */
  private fun loadVoucherDetails(voucherCode: String) = launchSafe {
    try {
      val voucher = withContext(scope) {
        getVoucherByCodeUseCase.fetchVoucher(voucherCode)
      }

      stateFlowMutable.updateState(NavigationEvent.GoToVoucherDetails(voucher, false))
    } catch (e: Throwable) {
      logger.logErrorWithCause(
        "DeepLinkViewModel",
        "loadVoucherDetails($voucherCode)",
        e
      )
      stateFlowMutable.updateState(NavigationEvent.GoBack)
    }
  }
}
