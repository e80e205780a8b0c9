/*
 * Shows one plus activity card in a list. bind stores the PlusActivityInfo, then fills the badges,
 * title, region, rating, people count, thumbnail and plus price bar. Each part whose data is
 * missing is hidden or cleared, so a reused row carries nothing over. The click handlers read the
 * stored activity, so taps before the first bind emit nothing. A card tap emits a BoxInfoItem, and
 * a heart tap flips the icon and emits a FavouriteClick; both go to the shared subject and are
 * throttled with a throttleTime of 2000.
 */
package app.vouchers.rows

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import app.boxactivity.BoxActivityHelper
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.bindThrottledClicks
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getRegion
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.Subject
import events.FavouriteClick
import app.util3.spannedWithLineBreaks
import app.info.PlusActivityInfo
import price.util.formatPrice
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import strings.StringUtils
import app.util.replacePlaceholderIgnoreCase
import app.util.toIntOrDefault
import ui.binding.inflate

open class PlusActivityViewHolder(

    itemView: View,
    subject: Subject<ItemType>

) : BaseViewHolder(itemView, subject) {

    /**
     * Each lookup uses !!, so an inflated layout missing any of these ids fails while the holder
     * is being built.
     */
    private val card = itemView.findViewById<CardView>(ResourceIds.rv_activity_card_view)!!

    private val titleView = itemView.findViewById<TextView>(ResourceIds.rv_activity_title)!!
    private val locationView = itemView.findViewById<TextView>(ResourceIds.rv_activity_location)!!
    private val locationIcon = itemView.findViewById<ImageView>(ResourceIds.rv_activity_location_icon)!!
    private val ratingBar = itemView.findViewById<AppCompatRatingBar>(ResourceIds.rv_activity_rating)!!
    private val ratingCountView = itemView.findViewById<TextView>(ResourceIds.rv_activity_rating_count)!!

    private val peopleCountView = itemView.findViewById<TextView>(ResourceIds.rv_activity_people_count)!!
    private val peopleIcon = itemView.findViewById<ImageView>(ResourceIds.rv_activity_people_icon)!!

    private val imageView = itemView.findViewById<ImageView>(ResourceIds.rv_activity_image)!!
    private val heartIcon = itemView.findViewById<ImageView>(ResourceIds.rv_activity_heart_icon)!!
    private val instantBadge = itemView.findViewById<TextView>(ResourceIds.rv_activity_instant_badge)!!
    private val covidBadge = itemView.findViewById<TextView>(ResourceIds.rv_activity_covid_badge)!!

    private val plusBarText = itemView.findViewById<TextView>(ResourceIds.rv_activity_details_plus_bar_text)!!
    private val plusGroup = itemView.findViewById<Group>(ResourceIds.rv_activity_details_plus_group)!!

    companion object {
        fun create(

            parentView: ViewGroup,
            subject: Subject<ItemType>

        ) = PlusActivityViewHolder(
            itemView = parentView.inflate(LayoutResources.rv_activity_row),
            subject = subject
        )
    }

    init {

        // The lambda reads activity only when a click arrives, so it sees whichever activity was
        // bound last.
        heartIcon.bindThrottledClicks(
            throttleTime = 2000,
            actionSuccess = { view ->
                activity?.let { act ->
                    heartIcon.isActivated = act.isFavourite.not()
                    // The icon is toggled before emitting, but isFavourite is sent as read before
                    // the toggle. boxId is always null from this row, and position is the adapter
                    // position at tap time.
                    subject.onNext(
                        FavouriteClick(
                            boxId = null,
                            activityId = act.activityData.activityId,
                            isFavourite = act.isFavourite,
                            position = adapterPosition
                        )
                    )
                }
            },
            actionError = { error ->  logHeartError(error=error) }
        )

        // A tap anywhere on the row wraps the bound activity in a BoxInfoItem and sends it to the
        // subject.
        itemView.bindThrottledClicks(
            throttleTime = 2000,
            actionSuccess = { view ->
                activity?.let { act ->
                    subject.onNext(BoxInfoItem(info = act))
                }
            },
            actionError = { error ->  logCardError(error=error) }
        )
    }

    /**
     * Its null initializer runs after the init block, in declaration order. That is harmless
     * because the click lambdas only read it later, and only bind assigns it.
     */
    protected var activity: PlusActivityInfo? = null
        private set

    private fun logCardError( error: Throwable) {
        Logger.logDebugWithThrowable(
            "PlusActivityViewHolder",
            "itemView.clicks()",
            error)
    }

    private fun logHeartError( error: Throwable) {
        Logger.logDebugWithThrowable(
            "PlusActivityViewHolder",
            "heartImage.clicks()",
            error)
    }

    private fun hideHeart( info: PlusActivityInfo) =
        heartIcon.hide()

    open fun bind( activity: PlusActivityInfo) {

        this.activity = activity
        val actPlus = activity.plusActivityData
        // Visibility is reset on every bind, so the row shows whatever state the reused view had
        // before.
        itemView.visibility = View.VISIBLE

        val context = itemView.context

        // A faded activity draws the card at half opacity, and any other draws it fully opaque.
        card.alpha = when {
            activity.isFaded -> 0.5f
            else -> 1f
        }

        // A null basicInfo and a null flag both count as not instantly bookable, because only
        // exactly true passes.
        val canInstantBook = actPlus.basicInfo?.isInstantBooking == true
        instantBadge.setGoneUnless(canInstantBook)

        // The badge needs the activity enabled and isCovidPartner exactly true; null counts as
        // false.
        val covidPartner = activity.isEnabled && (activity.isCovidPartner == true)
        covidBadge.setGoneUnless(covidPartner)

        titleView.text = actPlus.basicInfo?.name
        // 0 is a fully transparent colour, so the title has no background fill.
        titleView.setBackgroundColor(0)

        // getRegion is called even when partner is null. The location icon shows only when
        // StringUtils.isEmpty reports the region as non-empty.
        val region = actPlus.basicInfo?.partner.getRegion()
        locationView.text = region
        locationIcon.setGoneUnless(StringUtils.isEmpty(region).not())
        locationView.setBackgroundColor(0)
        // The row index goes in the plain tag, and the activity id is stored under the card view
        // id as key. Holders of the view can read both back.
        itemView.tag = actPlus.index
        itemView.setTag(ResourceIds.rv_activity_card_view, actPlus.activityId)
        // The count goes through toString before parsing. A null reviewsNumber becomes the text
        // null, which toIntOrDefault turns into 0, while 12 stays 12.
        val ratingCount = actPlus
            .basicInfo
            ?.reviewsNumber
            .toString()
            .toIntOrDefault(0)

        if (ratingCount > 0) {
            ratingBar.visibility = View.VISIBLE
            ratingBar.stepSize = 0.5f
            // The average is halved before display. For example, 9.0 shows as 4.5, and stepSize
            // 0.5 lets that half star render.
            ratingBar.rating = (actPlus.basicInfo?.averageRating ?: 0f) / 2
            ratingCountView.visibility = View.VISIBLE
            // Exactly 1 picks the singular string, and any larger count the plural one. For
            // example, 3 gives 3, a space, then the reviews text.
            val one = if (ratingCount == 1) StringResources.review_android else StringResources.reviews_android
            ratingCountView.text = ratingCount.toString() + " " + context.getString(one)
        }
        else {
            ratingBar.visibility = View.GONE
            ratingCountView.visibility = View.GONE
        }

        val people = actPlus
            .basicInfo
            ?.peopleNumber

        // Count and icon are hidden when missing and shown again when present, since rows are
        // reused.
        if (people != null) {
            // The people number fills the argument of the for_people_amount format string.
            peopleCountView.text = context.getString(StringResources.for_people_amount, people)
            peopleCountView.visibility = View.VISIBLE
            peopleIcon.visibility = View.VISIBLE
        }
        else {
            peopleCountView.visibility = View.GONE
            peopleIcon.visibility = View.GONE
        }

        // A null basicInfo or a missing main image makes url null. The placeholder is shown while
        // loading and on error.
        ImageLoader.loadUrlDefault(
            url = actPlus
                .basicInfo
                ?.let { with(BoxActivityHelper) { it.findMainImage() } }
                ?.getSizedUrl(ItemImage.ImageSize.ACTIVITY_THUMBNAIL),
            imageView = imageView,
            requestOptions = RequestOptions()
                .placeholder(DrawableIds.ic_img_placeholder)
                .error(DrawableIds.ic_img_placeholder)
        )

        hideHeart(activity)
        bindPlusPrice(activity, context)
    }

    /**
     * A plus product with an exchange price above 0 shows plus_indicator_price. Its price
     * placeholder is replaced case-insensitively with the formatted price, or with empty text if
     * formatPrice returns null. A price of 0 or less shows plus_indicator_free. No plus product or
     * no exchange price hides the whole plus group.
     */
    private fun bindPlusPrice( activity: PlusActivityInfo,  context: Context) {

        val plus = activity.plusProduct
        val exchangePrice = plus?.exchangePrice

        if (exchangePrice != null) {

            if (exchangePrice.value > 0) {

                val priceText = formatPrice(exchangePrice, activity.locale) ?: ""
                val format = context.getString(StringResources.plus_indicator_price)
                val header = format.replacePlaceholderIgnoreCase("price", priceText).spannedWithLineBreaks

                plusBarText.text = header
            }
            else {
                val header = context.getString(StringResources.plus_indicator_free)
                plusBarText.text = header
            }

            // The group is shown on every priced bind because a reused row may have had it hidden.
            plusGroup.show()
        }
        else {
            plusGroup.hide()
        }
    }
}
