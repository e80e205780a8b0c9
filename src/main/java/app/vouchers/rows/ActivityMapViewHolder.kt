/*
 * Shows one activity in a map row and turns taps on it into events on the shared subject. Clicks
 * are wired once in init. bind stores the current ActivityInfo, which the click handlers read at
 * tap time, so a tap before the first bind emits nothing. A row tap emits PlusActivityItem. A
 * heart tap flips the icon locally and emits FavouriteClick. bind also fills the title, region,
 * rating, image and heart state from the activity data, resetting every view it touches so
 * recycled rows carry nothing over.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.bindThrottledClicks
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getRegion
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.util.toIntOrDefault
import app.info.ActivityInfo
import app.boxactivity.BoxActivityHelper
import io.reactivex.subjects.Subject
import events.FavouriteClick
import com.norvino.beneficiary.R
import ui.binding.inflate

class ActivityMapViewHolder(itemView: View, subject: Subject<ItemType>): BaseViewHolder(itemView, subject) {

    private val title = itemView.findViewById<TextView>(R.id.rv_activity_map_title)
    private val location = itemView.findViewById<TextView>(R.id.rv_activity_map_location)
    private val locationIcon = itemView.findViewById<ImageView>(R.id.rv_activity_map_location_icon)
    private val rating = itemView.findViewById<AppCompatRatingBar>(R.id.rv_activity_map_rating)
    private val ratingCount = itemView.findViewById<TextView>(R.id.rv_activity_map_rating_count)
    private val image = itemView.findViewById<ImageView>(R.id.rv_activity_map_image)
    private val heartIcon = itemView.findViewById<ImageView>(R.id.rv_activity_heart_icon)

    /**
     * Null until the first bind and replaced on each bind, so a recycled row always reports the
     * activity it currently shows.
     */
    private var currentActivity: ActivityInfo? = null

    init {
        // Heart taps are throttled to 2000 ms. The row touch uses whatever default throttle
        // bindThrottledTouch applies.
        bindClicks(itemView, subject, 2000L)
    }

    private fun bindClicks(view: View, subject: Subject<ItemType>, favouriteClickInterval: Long) {
        view.bindThrottledTouch(
                { emitMapClick(subject, it) },
                { logMapClickError(it) })

        heartIcon.bindThrottledClicks(
                throttleTime = favouriteClickInterval,
                actionSuccess = { emitHeartClick(subject, it) },
                actionError = { logHeartClickError(it) })
    }

    private fun emitMapClick(subject: Subject<ItemType>, view: View) =
            currentActivity?.let { subject.onNext(PlusActivityItem(it)) }
    private fun logMapClickError(e: Throwable) =
            Logger.logDebugWithThrowable("ActivityMapViewHolder", "itemView.clicks()", e)

    private fun emitHeartClick(subject: Subject<ItemType>, view: View) {
        currentActivity?.let {
            // The icon flips before the event is sent, while the event carries the favourite state
            // from before the tap. The next bind resets the icon from activity.isFavourite.
            heartIcon.isActivated = !it.isFavourite
            subject.onNext(FavouriteClick(null, it.activityData.activityId, it.isFavourite, adapterPosition))
        }
    }
    private fun logHeartClickError(e: Throwable) =
            Logger.logDebugWithThrowable("ActivityMapViewHolder", "heartImage.clicks()", e)

    fun bind(activity: ActivityInfo) {

        currentActivity = activity

        val boxActivity = activity.activityData

        itemView.visibility = View.VISIBLE
        title.text = boxActivity.basicInfo?.name
        // A colour of 0 is fully transparent, clearing any background set on the layout.
        title.setBackgroundColor(0)
        val region = boxActivity.basicInfo?.partner.getRegion()
        // The pin icon is shown only when the partner region is not blank.
        locationIcon.setGoneUnless(!region.isBlank())
        location.text = region
        location.setBackgroundColor(0)
        // The plain tag holds the item index, and a second tag keyed by the card view id holds the
        // activity id.
        itemView.tag = boxActivity.index
        itemView.setTag(R.id.rv_activity_card_view, boxActivity.activityId)

        // The count is read through its string form and parsed with a default of 0. Only a
        // positive count shows the stars and the number.
        val reviews = boxActivity.basicInfo?.reviewsNumber.toString().toIntOrDefault(0)
        if(reviews > 0) {
            rating.visibility = View.VISIBLE
            rating.stepSize = 0.5f
            // The average is halved for the bar, so 8.0 becomes 4 stars. A missing average gives
            // 0.
            rating.rating = (boxActivity.basicInfo?.averageRating ?: 0.0f) / 2f
            ratingCount.visibility = View.VISIBLE
            ratingCount.text = reviews.toString()
        } else {
            // INVISIBLE rather than GONE keeps the space, so rows with and without reviews keep
            // the same layout.
            rating.visibility = View.INVISIBLE
            ratingCount.visibility = View.INVISIBLE
        }

        val options = RequestOptions()
                .placeholder(R.drawable.ic_img_placeholder)
                .error(R.drawable.ic_img_placeholder)

        // The URL is null when basicInfo or its main image is missing, which leaves the
        // placeholder from the options.
        ImageLoader.loadUrlDefault(boxActivity.basicInfo?.let {
            with(BoxActivityHelper) { it.findMainImage() }?.getSizedUrl(ItemImage.ImageSize.ACTIVITY_THUMBNAIL)
        }, image, options)

        // When favourites are disabled the heart is GONE, so it cannot be tapped and its activated
        // state is left as it was.
        if(activity.enableFavourites) {
            heartIcon.visibility = View.VISIBLE
            heartIcon.isActivated = activity.isFavourite
        } else {
            heartIcon.visibility = View.GONE
        }
    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) =
                ActivityMapViewHolder(parentView.inflate(R.layout.rv_activity_map_row), subject)
    }
}
