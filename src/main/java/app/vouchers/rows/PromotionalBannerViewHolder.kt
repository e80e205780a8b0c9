/*
 * Shows a dismissible promotional banner row and reports its two buttons as events on the shared
 * subject. Clicks are wired once in init. The close icon emits PromotionalBannerCloseClick and the
 * call-to-action text emits PromotionalBannerCtaClick, each carrying the adapter position read at
 * tap time. Errors in either stream are only logged. bind fills both texts from string resources
 * through TextFormatter and needs no row data.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.Subject
import textformat.TextFormatter
import com.norvino.beneficiary.R
import ui.binding.inflate

class PromotionalBannerViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    private val closeButton: ImageView = itemView.findViewById(R.id.box_details_promotional_banner_close_button)
    private val ctaButton: TextView = itemView.findViewById(R.id.box_details_promotional_banner_cta)
    private val label: TextView = itemView.findViewById(R.id.box_details_promotional_banner_label)

    init {
        bindClicks(subject)
    }

    private fun bindClicks(subject: Subject<ItemType>) {
        closeButton.bindThrottledTouch(
                { emitCloseClick(subject, it) },
                { logCloseClickError(it) })

        ctaButton.bindThrottledTouch(
                { emitCtaClick(subject, it) },
                { logCtaClickError(it) })
    }

    /**
     * adapterPosition is read when the tap happens, so it can be NO_POSITION (-1) if the holder is
     * detached or waiting for layout.
     */
    private fun emitCloseClick(subject: Subject<ItemType>, view: View) =
            subject.onNext(PromotionalBannerCloseClick(adapterPosition))

    private fun logCloseClickError(e: Throwable) =
            Logger.logDebugWithThrowable("PromotionalBannerViewHolder", "closeButton.clicks()", e)

    private fun emitCtaClick(subject: Subject<ItemType>, view: View) =
            subject.onNext(PromotionalBannerCtaClick(adapterPosition))

    private fun logCtaClickError(e: Throwable) =
            Logger.logDebugWithThrowable("PromotionalBannerViewHolder", "ctaButton.clicks()", e)

    /**
     * Takes no data and always sets both texts, so rebinding a recycled banner needs no clearing
     * first.
     */
    fun bind() {
        val ctaText = itemView.context.getString(R.string.plus_all_tab_plus_link_text)
        ctaButton.text = TextFormatter.format(ctaText)

        val bannerText = itemView.context.getString(R.string.plus_all_tab_plus_promo_text)
        label.text = TextFormatter.format(bannerText)
    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) =
                PromotionalBannerViewHolder(parentView.inflate(R.layout.box_details_plus_normal_list_promotional_banner), subject)
    }
}
