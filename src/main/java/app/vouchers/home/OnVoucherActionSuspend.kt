/*
 * Dispatches one voucher list action to the matching view-model handler, then sets the UI state
 * back to Idle. Action, view model and voucher are fixed at construction, and the scope argument
 * goes unused.
 */
package app.vouchers.home

import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.vouchers.home.list.VoucherAction
import kotlinx.coroutines.CoroutineScope

internal class OnVoucherActionSuspend(
    private val action: VoucherAction,
    private val viewModel: VouchersViewModel,
    private val voucher: Voucher,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            VoucherAction.CARD -> viewModel.onVoucherCardClick(voucher)
            VoucherAction.PASS -> viewModel.onVoucherPassClick(voucher)
            VoucherAction.MORE -> viewModel.onVoucherMoreClick(voucher)
            // DETAILS opens nothing here; it only passes the voucher to updateVoucherOnRedux.
            VoucherAction.DETAILS -> viewModel.updateVoucherOnRedux(voucher)
        }
        // Return to the idle state once the action has been handled
        viewModel.emitToFlow(viewModel.uiState, VouchersViewState.Idle)
    }
}
