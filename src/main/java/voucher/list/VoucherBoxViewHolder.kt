/*
 * Binds one voucher row of a RecyclerView list. The code, expiration date and loading flag come
 * from the row info. Then one status branch sets the title, the status mark's text and tint, the
 * flags passed to the row's controls, and the image source. Only the first matching status, in a
 * fixed order, applies. Click listeners are attached after the texts and report a VoucherAction
 * with the bound voucher to the callback given at construction, which create supplies when the
 * adapter inflates a new row.
 */
package voucher.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.Color2
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.binding.VoucherRowBinding
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.setInvisibleUnless
import com.norvino.beneficiary.domain.vouchers.model.ItemImage2
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.vouchers.home.list.VoucherAction
import formatting.ImageUrlFormatter
import textformat.TextFormatter
import org.threeten.bp.LocalDateTime
import voucherlist.VoucherInfo
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class VoucherBoxViewHolder(
    private val view: VoucherRowBinding,
    private val clickListener: (VoucherAction, Voucher) -> Unit
) : RecyclerView.ViewHolder(view.root) {

    companion object BoxFactory {
        /**
         * Inflates the row binding without attaching it to the parent, because RecyclerView adds
         * item views itself, and wraps it with the click callback.
         */
        fun create(parentView: ViewGroup, clickListener: (VoucherAction, Voucher) -> Unit): VoucherBoxViewHolder {
            val inflater = LayoutInflater.from(parentView.context)
            val binding = VoucherRowBinding.inflate(inflater, parentView, false)
            return VoucherBoxViewHolder(binding, clickListener)
        }
    }

    /**
     * Reduces the date-time to its calendar date and turns that into an ISO yyyy-MM-dd string. It
     * parses that back into a java.util.Date and prints it in the locale's short style, so
     * 2016-03-12T23:59 formats the same as 2016-03-12T00:00. Parsing and formatting both use the
     * default time zone, so the day does not shift.
     */
    private fun formatDate(dateTime: LocalDateTime, locale: Locale): String =
        SimpleDateFormat("yyyy-MM-dd", locale)
            .let { inputFormat ->
                // Use DateFormat.SHORT to output dates as "3/12/16" (MM/dd/yy in US)
                DateFormat.getDateInstance(DateFormat.SHORT, locale)
                    .format(inputFormat.parse(dateTime.toLocalDate().toString())!!)
            }

    private fun bindTexts(info: VoucherInfo) {
        val context = itemView.context
        val voucher = info.voucher
        // A missing locale in the row info falls back to the device default; only the date
        // formatting below uses it.
        val locale = info.locale ?: Locale.getDefault()

        view.voucherActiveVoucherLabel.text =
            TextFormatter.format(context.getString(StringResources.voucher_n), voucher.code)

        view.voucherActiveVoucher.text = voucher.code
        // The voucher object is stored as the code view's tag, so anything reading that tag gets
        // the voucher bound last.
        view.voucherActiveVoucher.tag = voucher
        // A voucher without an expiration date shows an en dash instead of a date.
        view.voucherActiveDate.text = voucher.expirationDate?.let {
            formatDate(it, locale)
        } ?: "\u2013"

        view.voucherActiveLoadingGroup.setGoneUnless(info.loading)

        bindStatus(voucher, context)
    }

    /**
     * Loads the main image at box thumbnail size through Glide, with the box placeholder set both
     * while loading and on error.
     */
    private fun loadBoxImage(voucher: Voucher) {
        val requestOptions = RequestOptions()
            .placeholder(DrawableIds.ic_box_placeholder)
            .error(DrawableIds.ic_box_placeholder)

        ImageLoader.loadUrlDefault(
            ImageUrlFormatter.format(voucher.mainImage, ItemImage2.ImageSize.BOX_THUMBNAIL),
            view.voucherActiveImage,
            requestOptions
        )
    }

    private fun bindClickListeners(voucher: Voucher) {
        // Listeners are replaced on every bind, so each lambda captures the current row's voucher
        // and a recycled holder reports the newly bound voucher.
        view.voucherCard.setOnClickListener { onCardClicked(voucher, it) }
        view.voucherActiveMoreImage.setOnClickListener { onMoreClicked(voucher, it) }
        view.voucherActiveViewDetails.setOnClickListener { onDetailsClicked(voucher, it) }
    }

    /**
     * The handlers ignore the clicked view and only forward a fixed action with the voucher: the
     * card sends CARD, the more icon MORE and the details control DETAILS.
     */
    private fun onCardClicked(voucher: Voucher, view: View) = clickListener(VoucherAction.CARD, voucher)

    private fun onMoreClicked(voucher: Voucher, view: View) = clickListener(VoucherAction.MORE, voucher)

    private fun onDetailsClicked(voucher: Voucher, view: View) = clickListener(VoucherAction.DETAILS, voucher)

    /**
     * Set specific status mark depending on voucher's status
     */
    private fun bindStatus(voucher: Voucher, context: Context) {
        // Starts at the default mark color; only the no-product, used and booked branches change
        // it, so inactive, expired and usable rows keep the default tint.
        @ColorRes
        var markColorId: Int = Color2.boxMarkDefaultColor

        view.voucherActiveTitle.text = voucher.name

        // The first true condition wins: hasNoProductId takes precedence over all others, and a
        // voucher that is both used and booked shows the redeemed mark. If no condition holds,
        // only the title and the tint are updated.
        when {
            // A voucher without a product gets the error mark and color, the unavailable-boxes
            // title in place of the name set above, and a local placeholder image instead of a URL
            // load.
            voucher.hasNoProductId -> {
                view.voucherActiveFindYourExperiences.setInvisibleUnless(false)
                view.voucherActiveMoreImage.setInvisibleUnless(false)
                view.voucherActiveVerticalSeparator.setInvisibleUnless(false)

                view.voucherActiveViewDetails.setGoneUnless(true)
                view.voucherActiveErrorIcon.setGoneUnless(true)

                // Status mark
                view.voucherActiveMark.setGoneUnless(true)
                view.voucherActiveMark.text = context.getText(StringResources.error_title)

                markColorId = Color2.colorError

                view.voucherActiveTitle.text = itemView.context.getString(StringResources.homepage_unavailable_boxes_title)
                ImageLoader.loadResource(DrawableIds.ic_box_placeholder, view.voucherActiveImage)
            }
            voucher.isUsed -> {
                // Use this box to find your experiences hint
                view.voucherActiveFindYourExperiences.setInvisibleUnless(false)
                view.voucherActiveMoreImage.setInvisibleUnless(true)
                view.voucherActiveVerticalSeparator.setInvisibleUnless(true)

                view.voucherActiveViewDetails.setGoneUnless(false)

                // Error icon on status mark
                view.voucherActiveErrorIcon.setGoneUnless(false)

                // Status mark
                view.voucherActiveMark.setGoneUnless(true)
                view.voucherActiveMark.text = context.getText(StringResources.redeemed)

                markColorId = Color2.colorInfoPlus

                loadBoxImage(voucher)
            }
            voucher.hasBooking -> {
                view.voucherActiveFindYourExperiences.setInvisibleUnless(false)
                view.voucherActiveMoreImage.setInvisibleUnless(true)
                view.voucherActiveVerticalSeparator.setInvisibleUnless(true)

                view.voucherActiveViewDetails.setGoneUnless(false)

                // Error icon on status mark
                view.voucherActiveErrorIcon.setGoneUnless(false)

                // Status mark
                view.voucherActiveMark.setGoneUnless(true)
                view.voucherActiveMark.text = context.getText(StringResources.reserved)

                markColorId = Color2.colorInfoPlus

                loadBoxImage(voucher)
            }
            // This is the only branch that passes true for the find-your-experiences hint and
            // false for the status mark, and it sets no mark text.
            voucher.isUsable -> {
                view.voucherActiveFindYourExperiences.setInvisibleUnless(true)
                view.voucherActiveMoreImage.setInvisibleUnless(true)
                view.voucherActiveVerticalSeparator.setInvisibleUnless(true)

                view.voucherActiveViewDetails.setGoneUnless(false)

                // Error icon on status mark
                view.voucherActiveErrorIcon.setGoneUnless(false)

                // Status mark
                view.voucherActiveMark.setGoneUnless(false)

                loadBoxImage(voucher)
            }
            // Inactive and expired vouchers differ only in the mark text.
            voucher.isInactive -> {
                // Use this box to find your experiences hint
                view.voucherActiveFindYourExperiences.setInvisibleUnless(false)
                view.voucherActiveMoreImage.setInvisibleUnless(true)
                view.voucherActiveVerticalSeparator.setInvisibleUnless(true)

                view.voucherActiveViewDetails.setGoneUnless(false)

                // Error icon on status mark
                view.voucherActiveErrorIcon.setGoneUnless(false)

                // Status mark
                view.voucherActiveMark.setGoneUnless(true)
                view.voucherActiveMark.text = context.getText(StringResources.inactive)

                loadBoxImage(voucher)
            }
            voucher.isExpired -> {
                // Use this box to find your experiences hint
                view.voucherActiveFindYourExperiences.setInvisibleUnless(false)
                view.voucherActiveMoreImage.setInvisibleUnless(true)
                view.voucherActiveVerticalSeparator.setInvisibleUnless(true)

                view.voucherActiveViewDetails.setGoneUnless(false)

                // Error icon on status mark
                view.voucherActiveErrorIcon.setGoneUnless(false)

                // Status mark
                view.voucherActiveMark.setGoneUnless(true)
                view.voucherActiveMark.text = context.getText(StringResources.expired)

                loadBoxImage(voucher)
            }
        }

        // The tint is applied after the branch on every bind, even when the mark is flagged off,
        // so a recycled row's mark takes the color of its new status.
        ViewCompat.setBackgroundTintList(view.voucherActiveMark, ContextCompat.getColorStateList(context, markColorId))
    }

    /**
     * Called by the adapter per row: texts and status first, then the click listeners for the same
     * voucher.
     */
    fun bind(info: VoucherInfo) {
        bindTexts(info)
        bindClickListeners(info.voucher)
    }

}
