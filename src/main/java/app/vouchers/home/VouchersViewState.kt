/*
 * Closed set of screen states: Refresh and Idle carry nothing, InfoList pairs a loading flag with
 * ListItem rows, and LoadingState wraps a LoadState. Each GoTo variant carries the Voucher to
 * open, and GoToVoucherDetails also passes a retail-mode flag.
 */
package app.vouchers.home

import app.di.UiState
import app.util.LoadState
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import voucherlist.ListItem

sealed class VouchersViewState : UiState {
    object Refresh : VouchersViewState()
    object Idle : VouchersViewState()
    data class InfoList(val isLoading: Boolean, val info: List<ListItem>) : VouchersViewState()
    data class LoadingState(val state: LoadState) : VouchersViewState()
    data class GoToVoucherDetails(val voucher: Voucher, val isInRetailMode: Boolean) :
        VouchersViewState()

    data class GoToUpcomingVoucher(val voucher: Voucher) :
        VouchersViewState()

    data class GoToVoucherPass(val voucher: Voucher) :
        VouchersViewState()

    data class GoToVoucherOptions(val voucher: Voucher) :
        VouchersViewState()
}
