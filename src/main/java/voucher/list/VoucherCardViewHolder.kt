/*
 * Binds one upcoming-booking row of a RecyclerView list. bind first switches the layout between an
 * unavailable mode, used when the voucher has no product, and a booking mode. It then fills the
 * booking mode from the voucher's booking. setUpcomingMode runs before any content is written
 * because it resets the status badge and the image's scale and background for the chosen mode.
 * Clicks on the whole row, the pass control and the learn-more control report CARD, PASS and MORE
 * with the bound voucher.
 */
package voucher.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.Color2
import app.resources.DrawableIds
import app.ui.binding.UpcomingRowBinding
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.domain.vouchers.model.ItemImage2
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.vouchers.home.list.VoucherAction
import formatting.BookingFormatter
import formatting.ImageUrlFormatter
import voucherlist.VoucherInfo

class VoucherCardViewHolder(
    private val view: UpcomingRowBinding,
    private val clickListener: (VoucherAction, Voucher) -> Unit
) : RecyclerView.ViewHolder(view.root) {

    companion object CardFactory {
        fun create(parentView: ViewGroup, clickListener: (VoucherAction, Voucher) -> Unit): VoucherCardViewHolder {
            val inflater = LayoutInflater.from(parentView.context)
            val binding = UpcomingRowBinding.inflate(inflater, parentView, false)
            return VoucherCardViewHolder(binding, clickListener)
        }
    }

    private fun setUpcomingMode(upcoming: Boolean) {
        // The badge is set to GONE on every bind; only rows with a booking reach setupView on it
        // afterwards.
        view.upcomingStatusBadge.visibility = View.GONE

        // The unavailable group and the booking group receive opposite flags derived from the same
        // value.
        view.upcomingUnavailableTitle.setGoneUnless(upcoming)
        view.upcomingUnavailableMessage.setGoneUnless(upcoming)
        view.upcomingLearnMore.setGoneUnless(upcoming)

        view.upcomingGradient.setGoneUnless(!upcoming)
        view.upcomingActivityName.setGoneUnless(!upcoming)
        view.upcomingActivityDate.setGoneUnless(!upcoming)
        view.upcomingPartnerAddress.setGoneUnless(!upcoming)
        view.upcomingViewPass.setGoneUnless(!upcoming)

        // Unavailable rows fit the placeholder inside the view on the colorInfoMinus1 background.
        // Booking rows crop the photo and set the background color to 0, which is transparent.
        view.upcomingImage.scaleType = if (upcoming) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
        view.upcomingImage.setBackgroundColor(
            if (upcoming) ContextCompat.getColor(itemView.context, Color2.colorInfoMinus1) else 0
        )
    }

    private fun bindClickListeners(voucher: Voucher) {
        // The whole item view, not a child, takes the CARD click. Listeners are replaced on each
        // bind so they capture the current voucher.
        itemView.setOnClickListener { onCardClicked(voucher, it) }
        view.upcomingViewPass.setOnClickListener { onPassClicked(voucher, it) }
        view.upcomingLearnMore.setOnClickListener { onMoreClicked(voucher, it) }
    }

    private fun onCardClicked(voucher: Voucher, view: View) = clickListener(VoucherAction.CARD, voucher)

    private fun onPassClicked(voucher: Voucher, view: View) = clickListener(VoucherAction.PASS, voucher)

    private fun onMoreClicked(voucher: Voucher, view: View) = clickListener(VoucherAction.MORE, voucher)

    /**
     * Views are reused, so every visible field must be reset on each bind; texts and the image are
     * cleared first and then set from the booking when one exists.
     */
    fun bind(info: VoucherInfo) {
        val voucher = info.voucher
        setUpcomingMode(voucher.hasNoProductId)

        if (voucher.hasNoProductId) {
            ImageLoader.loadResource(
                DrawableIds.ic_img_placeholder,
                view.upcomingImage
            )
        } else {
            view.upcomingActivityDate.text = null
            view.upcomingActivityName.text = null
            view.upcomingPartnerAddress.text = null
            ImageLoader.loadResource(
                DrawableIds.ic_img_placeholder,
                view.upcomingImage
            )
            // Without a booking, the row keeps the cleared texts and the placeholder image.
            voucher.booking?.let { booking ->
                view.upcomingActivityDate.text = BookingFormatter.format(booking, itemView.context, info.locale)
                view.upcomingStatusBadge.setupView(booking)

                view.upcomingActivityName.text = booking.partner?.name
                view.upcomingPartnerAddress.text = booking.partner?.shortAddress

                // mainImage
                booking.images?.let { images ->
                    val requestOptions = RequestOptions()
                        .placeholder(DrawableIds.ic_img_placeholder)
                        .error(DrawableIds.ic_img_placeholder)

                    // Only the first image is used, at screen-width size. An empty list gives a
                    // null URL, which is still passed to the loader with the placeholder options.
                    // If images itself is null, the placeholder loaded above stays.
                    val imageUrl = images.firstOrNull()?.let {
                        ImageUrlFormatter.format(
                            it,
                            ItemImage2.ImageSize.SCREEN_WIDTH
                        )
                    }
                    ImageLoader.loadUrlDefault(imageUrl, view.upcomingImage, requestOptions)
                }
            }
        }

        view.upcomingLoadingGroup.setGoneUnless(info.loading)

        bindClickListeners(voucher)
    }
}
