/*
 * Converts a registered-vouchers response into a page of Box items inside an RxJava chain. apply
 * flatMaps each upstream result through toPageOfBoxes, which maps every voucher to a Box and fills
 * in defaults where product, status or booking data is missing. The caller supplies the page
 * offset at construction, while the total comes from the response's paging count.
 */
package app.vouchers.transform

import app.mapper.toLocalUniverse
import com.norvino.beneficiary.api.model.VoucherRegistered
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.toBoxStatus
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.toType
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import data.paging.Page

/**
 * offset is copied unchanged into every Page produced, so the caller must pass the offset it
 * actually requested.
 */
class VoucherRegisteredToPageOfBoxesTransformer(val offset: Int) :
    SingleTransformer<VoucherRegistered, Page<Box>> {

    companion object {
        private const val TAG = "VoucherRegisteredToPageOfBoxesTransformer"
    }

    /**
     * The conversion runs synchronously inside flatMap, so an exception thrown while mapping
     * reaches subscribers as an error signal.
     */
    override fun apply(upstream: Single<VoucherRegistered>): SingleSource<Page<Box>> =
        upstream.flatMap { toPageOfBoxes(it) }

    private fun toPageOfBoxes(vouchers: VoucherRegistered): Single<Page<Box>> {
        Logger.logWarning(
            tag = TAG,
            message = "convert(VoucherRegistered -> Page<Box>) offset($offset) " +
                "Paging(${vouchers.paging}) ${vouchers.data.size}"
        )

        val boxes = vouchers.data.map {
            val product = it.product
            val productId = product?.id

            val gracePeriodEndDate = it.gracePeriodEndDate?.toLocalDateTime()
            // A status that toBoxStatus cannot map (null) is treated as VALID.
            val boxStatus = it.status.toBoxStatus() ?: Box.BoxStatus.VALID
            // A voucher with no product, or a product that toType cannot classify, becomes
            // NON_STAY.
            val boxType = product?.toType() ?: Box.BoxType.NON_STAY
            // Booking details exist only when the voucher has a booking; otherwise the Box gets
            // null.
            val details = it.booking?.let { booking ->
                BoxBookingDetails(
                    experienceId = booking.experience.id,
                    partnerId = booking.partner.id,
                    startDate = booking.date.toLocalDateTime()
                )
            }
            val universe = product?.universe?.toLocalUniverse()
            // A missing product or image list yields an empty list, never null.
            val images = product?.images.orEmpty().map { ItemImage(it.url) }
            Box(
                voucherId = it.id,
                voucherConfirmationCode = it.confirmationCode,
                type = boxType,
                status = boxStatus,
                expirationDate = it.expirationDate.toLocalDateTime(),
                gracePeriodEndDate = gracePeriodEndDate,
                description = product?.description,
                isBooked = it.isBooked,
                isRedeemed = it.isRedeemed,
                isInvoiced = it.isInvoiced,
                bookingUrl = it.bookingUrl,
                exchangeUrl = it.exchangeUrl,
                isReservable = product?.isReservable,
                customTypeString = product?.customType,
                booking = details,
                universe = universe,
                productId = productId,
                name = product?.name,
                images = images
            ).also { box -> Logger.logVerbose(tag = TAG, message = "box($box)") }
        }
        // total is the server's overall count, not boxes.size, so a page of 10 boxes out of 45
        // reports total 45.
        return Single.just(Page(total = vouchers.paging.totalCount, offset = offset, data = boxes))
    }
}
