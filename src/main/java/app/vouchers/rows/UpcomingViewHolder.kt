/*
 * Shows one upcoming booking row, switching between a booked layout and an unavailable layout for
 * unassigned boxes. bind first calls setLoading to choose which views are visible. It then fills
 * either the placeholder state or the booking's date, badge, partner and image, and sets
 * ignoreClicks, which the row click filter reads. Clicks are wired once in init. Row taps become
 * UpcomingRowClick, the view-pass button becomes DorleTecClick, and learn more becomes the shared
 * LearnMoreClick, all sent to the subject. The loading spinner group follows row.isLoading,
 * separately from the unassigned state.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.common_ui.utils.clicks
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getShortAddress
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.StatusBadgeView
import app.info.UpcomingInfo
import app.rx.throttleToUnit
import app.vouchers.ui.bookingDateLabel
import app.voucher2.isUnassigned
import io.reactivex.subjects.Subject
import com.norvino.beneficiary.R
import ui.binding.inflate

class UpcomingViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    private val activityName: TextView = itemView.findViewById(R.id.upcoming_activity_name)
    private val activityDate: TextView = itemView.findViewById(R.id.upcoming_activity_date)
    private val partnerAddress: TextView = itemView.findViewById(R.id.upcoming_partner_address)
    private val viewPassButton: Button = itemView.findViewById(R.id.upcoming_view_pass)
    private val image: ImageView = itemView.findViewById(R.id.upcoming_image)
    private val unavailableTitle: TextView = itemView.findViewById(R.id.upcoming_unavailable_title)
    private val unavailableMessage: TextView = itemView.findViewById(R.id.upcoming_unavailable_message)
    private val gradient: ImageView = itemView.findViewById(R.id.upcoming_gradient)
    private val learnMore: TextView = itemView.findViewById(R.id.upcoming_learn_more)
    private val statusBadge: StatusBadgeView = itemView.findViewById(R.id.upcoming_status_badge)
    private val loadingGroup: Group = itemView.findViewById(R.id.loading_group)

    // Row clicks are skipped while the box is unassigned
    private var ignoreClicks: Boolean = false

    init {
        bindClicks()
    }

    fun bind(row: UpcomingInfo) {
        val box = row.box

        // Here the loading argument means the box is unassigned. True hides the booking text, the
        // gradient and the pass button, and shows the unavailable title, message and learn-more
        // link.
        setLoading(isUnassigned(box))

        if (isUnassigned(box)) {
            ImageLoader.loadResource(R.drawable.ic_img_placeholder, image)
            ignoreClicks = true
            // The learn-more link is enabled only when the row shows its header.
            learnMore.isEnabled = row.showHeader

        } else {

            // Cleared first, so a null booking does not leave the text and image of the previous
            // bind in a recycled row.
            activityDate.text = null
            activityName.text = null
            partnerAddress.text = null
            ImageLoader.loadResource(R.drawable.ic_img_placeholder, image)
            // With no booking, the cleared texts and the placeholder image stay, and the badge
            // stays hidden by setLoading.
            box.booking?.run {

                activityDate.text = bookingDateLabel(itemView.context, row.locale)
                statusBadge.setupView(this)
                activityName.text = this.partner?.name
                partnerAddress.text = this.partner.getShortAddress()


                // With no image list, no load is made and the placeholder stays. An empty list
                // passes null, which shows the placeholder or error drawable.
                this.images?.let {
                    val options = RequestOptions().placeholder(R
                            .drawable.ic_img_placeholder).error(R.drawable.ic_img_placeholder)
                    ImageLoader.loadUrlDefault(it.firstOrNull()?.getSizedUrl(ItemImage.ImageSize.SCREEN_WIDTH), image, options)
                }
            }

            // Re-enabled on every assigned bind, so a recycled row that was last unassigned
            // responds to taps again.
            ignoreClicks = false
        }

        // The spinner group shows only while row.isLoading is true, whether or not the box is
        // assigned.
        loadingGroup.setGoneUnless(row.isLoading)
    }

    private fun setLoading(loading: Boolean) {
        // The badge is hidden at the start of every bind, before any booking is applied.
        statusBadge.visibility = View.GONE

        activityName.setGoneUnless(!loading)
        activityDate.setGoneUnless(!loading)
        partnerAddress.setGoneUnless(!loading)
        gradient.setGoneUnless(!loading)
        viewPassButton.setGoneUnless(!loading)

        unavailableTitle.setGoneUnless(loading)
        unavailableMessage.setGoneUnless(loading)
        learnMore.setGoneUnless(loading)

        // The unassigned state centres the placeholder on an info-coloured background. Otherwise
        // the image fills the view over a transparent (0) background.
        image.scaleType = if (loading) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
        image.setBackgroundColor(if (loading) ContextCompat.getColor(itemView.context, R.color.colorInfoMinus1) else 0)
    }

    fun bindClicks() {
        // The filter runs before throttleToUnit, so taps dropped while ignoreClicks is set never
        // reach the throttle.
        itemView.clicks()
                .filter { shouldHandleClick(it) }
                .throttleToUnit()
                .subscribe(
                        { emitRowClick(it) },
                        { logRowClickError(it) })

        viewPassButton.bindThrottledTouch(
                { emitPassClick(it) },
                { logPassClickError(it) })

        learnMore.bindThrottledTouch(
                { emitLearnMoreClick(it) },
                { logLearnMoreClickError(it) })
    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) =
                UpcomingViewHolder(parentView.inflate(R.layout.rv_upcoming_row), subject)
    }

    /**
     * Reads the flag at tap time, so the decision follows the most recent bind.
     */
    private fun shouldHandleClick(click: Any) = !ignoreClicks

    /**
     * The position is read at tap time and can be NO_POSITION (-1) if the holder is no longer
     * attached.
     */
    private fun emitRowClick(u: Unit) = subject.onNext(UpcomingRowClick(adapterPosition))
    private fun logRowClickError(e: Throwable) = Logger.logDebugWithThrowable("UpcomingViewHolder", "itemView.clicks()", e)

    private fun emitPassClick(view: View) = subject.onNext(DorleTecClick(adapterPosition))
    private fun logPassClickError(e: Throwable) = Logger.logDebugWithThrowable("UpcomingViewHolder", "dorleTec.clicks()", e)

    /**
     * Sends the shared LearnMoreClick object, which carries no row position.
     */
    private fun emitLearnMoreClick(view: View) = subject.onNext(LearnMoreClick)
    private fun logLearnMoreClickError(e: Throwable) = Logger.logDebugWithThrowable("UpcomingViewHolder", "learnMore.clicks()", e)
}
