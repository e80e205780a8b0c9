/*
 * Turns the loading flag and voucher list into a triple of that flag, the current user and the
 * list items. When the banner use case returns a product, its item goes first. Both use cases run
 * again on every call.
 */
package app.vouchers.home

import com.norvino.beneficiary.domain.vouchers.model.Voucher
import app.user.User
import voucherlist.ListItem

internal class VouchersCombiner(
    private val viewModel: VouchersViewModel,
) : suspend (Boolean, List<Voucher>) -> Triple<Boolean, User?, List<ListItem>> {

    override suspend fun invoke(
        isLoading: Boolean,
        vouchers: List<Voucher>,
    ): Triple<Boolean, User?, List<ListItem>> {
        val user = viewModel.getCurrentUserUseCase.execute()
        val product = viewModel.getBuyProductBannerUseCase.execute()

        // The buy-product banner, when present, comes before the voucher items
        val info = listOfNotNull(product?.let { viewModel.buildBuyProductItem(it) }) +
            viewModel.buildVoucherItems(vouchers)

        return Triple(isLoading, user, info)
    }
}
