/*
 * Logs the combined voucher result and publishes it as UI state: an InfoList with the loading flag
 * and items when a user exists.
 */
package app.vouchers.home

import app.user.User
import voucherlist.ListItem

internal class VouchersLogger(
    private val viewModel: VouchersViewModel,
) : suspend (Triple<Boolean, User?, List<ListItem>>) -> Unit {

    override suspend fun invoke(
        result: Triple<Boolean, User?, List<ListItem>>,
    ) {
        val (isLoading, user, info) = result
        viewModel.logError("VouchersViewModel", "vouchers -> isLoading=$isLoading, user=$user, info=$info")
        viewModel.emitToFlow(
            viewModel.uiState,
            user?.let { VouchersViewState.InfoList(isLoading, info) }
                ?: VouchersViewState.Refresh,
        )
    }
}
