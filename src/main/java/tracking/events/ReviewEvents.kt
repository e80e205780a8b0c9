/*
 * Groups the review TrackingEvents as nested data classes for opening the reviews list, changing
 * its sort order and scrolling through it. All three send the box and activity identifiers. The
 * companion object ReviewsSourceMapper holds the enum of list entry points and turns each one into
 * the string sent as the reviews source.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getApiParam
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import tracking.TrackingEvent

/**
 * Declares no members of its own and only scopes the nested events and the companion.
 */
abstract class ReviewEvents {

    /**
     * The source is converted by toTrackingValue before orNotAvailable. activityId is non-null
     * here but still goes through orNotAvailable, as the nullable productId does.
     */
    data class OpenReviewsList(
        private val productId: String?,
        private val activityId: String,
        private val source: ReviewsSourceMapper.ReviewsSource,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.ACTIVITY_DETAIL
    ) : TrackingEvent(
        screenName = trackingScreen,
        fMLabel = "Open Reviews List",
        fMName = "open_reviews_list",
        body = mapOf(
            AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
            AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to orNotAvailable(activityId),
            AnalyticsParameter.REVIEWS_SOURCE.parameterName to orNotAvailable(ReviewsSourceMapper.toTrackingValue(source))
        )
    )

    /**
     * The sort entry is the API form of the chosen ReviewSortOrder, taken from getApiParam, and
     * the screen defaults to the overall ratings screen.
     */
    data class ChangeReviewsSort(
        private val productId: String?,
        private val activityId: String,
        private val sortType: ReviewSortOrder,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.OVERALL_RATINGS
    ) : TrackingEvent(
        screenName = trackingScreen,
        fMLabel = "Sort Reviews",
        fMName = "sort_reviews",
        body = mapOf(
            AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
            AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to orNotAvailable(activityId),
            AnalyticsParameter.REVIEWS_LIST_SORT_TYPE.parameterName to orNotAvailable(sortType.getApiParam())
        )
    )

    /**
     * The progression is divided by 100 and printed with two decimals, so 75 becomes "0.75", 7
     * becomes "0.07" and 150 becomes "1.50". The item count is sent as a plain decimal string.
     */
    data class ChangedScroll(
        private val productId: String?,
        private val activityId: String,
        private val reviewsTotalOfScrolledItems: Int,
        private val reviewsListScrolledProgression: Int,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.OVERALL_RATINGS
    ) : TrackingEvent(
        screenName = trackingScreen,
        fMLabel = "Reviews Scroll",
        fMName = "reviews_scroll",
        body = mapOf(
            AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
            AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to orNotAvailable(activityId),
            AnalyticsParameter.REVIEWS_TOTAL_OF_SCROLLED_ITEMS.parameterName to orNotAvailable(reviewsTotalOfScrolledItems.toString()),
            // Percentage as a fraction with two decimals; a locale decimal comma is turned into a dot
            AnalyticsParameter.REVIEWS_LIST_SCROLLED_PROGRESSION.parameterName to orNotAvailable(
                "%.2f".format(
                    reviewsListScrolledProgression / 100f
                ).replace(",", ".")
            )
        )
    )

    /**
     * As the companion, it is reachable by its own name, and OpenReviewsList uses that name to
     * refer to it.
     */
    companion object ReviewsSourceMapper {
        enum class ReviewsSource {
            Item1,
            Item2,
            Item3,
            SeeAll,
            Arrow
        }

        // The when has no else branch, so it covers every ReviewsSource. Adding a constant fails
        // to compile until a string is mapped here. SeeAll keeps its camel case as "seeAll".
        fun toTrackingValue(source: ReviewsSource): String {
            return when (source) {
                ReviewsSource.Item1 -> "item1"
                ReviewsSource.Item2 -> "item2"
                ReviewsSource.Item3 -> "item3"
                ReviewsSource.SeeAll -> "seeAll"
                ReviewsSource.Arrow -> "arrow"
            }
        }
    }
}
