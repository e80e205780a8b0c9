/*
 * Binds one box activity into a list row and sends taps on it to a shared event subject. bind
 * stores the ActivityInfo and fills the title, region, rating, people count, badges, image and
 * heart from it. The click handlers set up in init read that stored value when a tap happens, so
 * taps before the first bind emit nothing. A heart tap emits FavouriteClick and a row tap emits
 * ActivityInfoItem, and both are throttled by THROTTLE_TIME. setHeartVisible can change the heart
 * later from the same stored value.
 */
package app.vouchers.rows

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import ui.binding.inflate
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.bindThrottledClicks
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getRegion
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import events.FavouriteClick
import app.boxactivity.BoxActivityHelper.findMainImage
import app.info.ActivityInfo
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import io.reactivex.subjects.Subject
import app.util.toIntOrDefault

internal open class ActivityViewHolder(
    itemView: View,
    subject: Subject<ItemType>
) : BaseViewHolder(itemView, subject) {

    private val cardView = itemView.findViewById<CardView>(ResourceIds.rv_activity_card_view)
    private val titleView = itemView.findViewById<TextView>(ResourceIds.rv_activity_title)
    private val locationView = itemView.findViewById<TextView>(ResourceIds.rv_activity_location)
    private val locationIcon = itemView.findViewById<ImageView>(ResourceIds.rv_activity_location_icon)
    private val ratingBar = itemView.findViewById<AppCompatRatingBar>(ResourceIds.rv_activity_rating)
    private val ratingCountView = itemView.findViewById<TextView>(ResourceIds.rv_activity_rating_count)
    private val peopleCountView = itemView.findViewById<TextView>(ResourceIds.rv_activity_people_count)
    private val peopleIcon = itemView.findViewById<ImageView>(ResourceIds.rv_activity_people_icon)
    private val imageView = itemView.findViewById<ImageView>(ResourceIds.rv_activity_image)
    private val heartIcon = itemView.findViewById<ImageView>(ResourceIds.rv_activity_heart_icon)
    private val instantBadge = itemView.findViewById<TextView>(ResourceIds.rv_activity_instant_badge)
    private val covidBadge = itemView.findViewById<TextView>(ResourceIds.rv_activity_covid_badge)
    private val detailsGroup = itemView.findViewById<Group>(ResourceIds.rv_activity_details_plus_group)

    /**
     * This is the last bound item. The click handlers and setHeartVisible read it, and subclasses
     * can read it, but only bind sets it.
     */
    protected var activity: ActivityInfo? = null
        private set

    init {
        heartIcon.bindThrottledClicks(THROTTLE_TIME, { view ->
            activity?.let {
                // The stored ActivityInfo is not changed here. So both this flip and the emitted
                // isFavourite use the value from the last bind until the row is bound again.
                heartIcon.isActivated = !it.isFavourite // Instant UI feed back
                subject.onNext(
                    // the row does not know its box (null); the list's owner does
                    FavouriteClick(null, it.activityData.activityId, it.isFavourite, adapterPosition)
                )
            }
        }, {
            Logger.logDebugWithThrowable(TAG, "heartImage.clicks()", it)
        })

        itemView.bindThrottledClicks(THROTTLE_TIME, {
            activity?.let { subject.onNext(ActivityInfoItem(it)) }
        }, {
            Logger.logDebugWithThrowable(TAG, "itemView.clicks()", it)
        })

    }

    /**
     * With favourites enabled, the heart is shown and lit only for a favourite that is not faded
     * (isFavourite true with isFaded true gives an unlit heart), and isGone hides the card and
     * stops clicks on it and the heart. With favourites disabled, the heart is removed and the
     * card is shown whatever isGone says.
     */
    private fun updateHeartState(activity: ActivityInfo) {
        if (activity.enableFavourites) {
            heartIcon.visibility = View.VISIBLE
            heartIcon.isActivated = activity.isFavourite && !activity.isFaded
            // Hide the whole card when the activity is gone
            if (activity.isGone) {
                cardView.visibility = View.GONE
                cardView.isClickable = false
                heartIcon.isClickable = false
            } else {
                cardView.visibility = View.VISIBLE
                heartIcon.isClickable = true
            }
        } else {
            heartIcon.visibility = View.GONE
            cardView.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the details group on every bind, whatever activity and context hold.
     */
    private fun hideDetailsGroup(activity: ActivityInfo, context: Context) {
        detailsGroup.hide()
    }

    /**
     * Sets every view again on each call because holders are reused. Card and heart visibility are
     * decided last, in updateHeartState.
     */
    fun bind(activity: ActivityInfo) {
        this.activity = activity
        val activityItem: BoxActivity = activity.activityData
        itemView.visibility = View.VISIBLE
        val context = itemView.context

        // A faded activity is drawn at half opacity, and updateHeartState also leaves its heart
        // unlit.
        cardView.alpha = if (activity.isFaded) 0.5f else 1.0f

        // The instant badge needs an instant-booking flag of exactly true plus showBadge, so a
        // missing basicInfo counts as false. The covid badge needs isEnabled and a covid partner
        // flag of exactly true.
        instantBadge.setGoneUnless(activity.activityData.basicInfo?.isInstantBooking == true && activity.showBadge)
        covidBadge.setGoneUnless(activity.isEnabled && activity.isCovidPartner == true)

        titleView.text = activityItem.basicInfo?.name
        titleView.setBackgroundColor(Color.TRANSPARENT)

        val region = activityItem.basicInfo?.partner?.getRegion()
        locationView.text = region
        locationIcon.setGoneUnless(region?.isNotBlank())
        locationView.setBackgroundColor(Color.TRANSPARENT)

        // The plain tag holds the activity index. The keyed tag, which uses a resource id as its
        // key as Android requires, holds the activity id.
        itemView.tag = activityItem.index
        itemView.setTag(ResourceIds.rv_activity_card_view, activityItem.activityId)

        // The count goes through its text form, so a missing count reaches toIntOrDefault as the
        // string "null", with 0 as the default.
        val reviewNumber = activityItem.basicInfo?.reviewsNumber.toString().toIntOrDefault(0)

        if (reviewNumber > 0) {
            ratingBar.visibility = View.VISIBLE
            ratingBar.stepSize = 0.5f
            // The average is halved before it goes on the bar, so with a step of 0.5 an average of
            // 9 shows 4.5 stars. A missing average gives 0.
            ratingBar.rating = (activityItem.basicInfo?.averageRating ?: 0f) / 2f
            ratingCountView.visibility = View.VISIBLE
            // Exactly 1 review uses the singular string, and any other count uses the plural one.
            val countText = "$reviewNumber ${
                if (reviewNumber == 1) {
                    context.getString(StringResources.review_android)
                } else {
                    context.getString(StringResources.reviews_android)
                }
            }"
            ratingCountView.text = countText
        } else {
            ratingBar.visibility = View.GONE
            ratingCountView.visibility = View.GONE
        }

        val peopleNumber = activityItem.basicInfo?.peopleNumber
        if (peopleNumber != null) {
            peopleCountView.text = context.getString(StringResources.for_people_amount, peopleNumber)
            peopleCountView.visibility = View.VISIBLE
            peopleIcon.visibility = View.VISIBLE
        } else {
            peopleCountView.visibility = View.GONE
            peopleIcon.visibility = View.GONE
        }

        // The placeholder shows while the image loads and also replaces a failed load.
        val requestOptions = RequestOptions()
            .placeholder(DrawableIds.ic_img_placeholder)
            .error(DrawableIds.ic_img_placeholder)

        // This is null when there is no basicInfo or no main image, and it is passed to the loader
        // even then.
        val url = activityItem.basicInfo?.let { info ->
            info.findMainImage()?.getSizedUrl(ItemImage.ImageSize.ACTIVITY_THUMBNAIL)
        }

        ImageLoader.loadUrlDefault(url, imageView, requestOptions)

        updateHeartState(activity)
        hideDetailsGroup(activity, context)
    }

    /**
     * Shows or hides the heart without a rebind. A shown heart follows the same lit rule as
     * updateHeartState, and with no bound activity it stays unlit. Clickability is left as it is.
     */
    fun setHeartVisible(visible: Boolean) {
        if (visible) {
            heartIcon.show()
            val isActivated = activity?.isFavourite == true && activity?.isFaded == false
            heartIcon.isActivated = isActivated // Instant UI feedback
        } else {
            heartIcon.hide()
        }
    }

    companion object Factory {
        private const val TAG = "ActivityViewHolder"
        private const val THROTTLE_TIME = 2000L

        /**
         * Inflates the activity row layout for parentView and wires the new row to subject.
         */
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): ActivityViewHolder {
            return ActivityViewHolder(
                parentView.inflate(LayoutResources.rv_activity_row),
                subject
            )
        }
    }
}
