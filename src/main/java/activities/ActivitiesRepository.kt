package activities

import async.builders.l_2
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import org.threeten.bp.d_2

/**
 * Most results are nullable reactive wrappers, so callers must handle null both for the stream and
 * its values.
 */
interface ActivitiesRepository {
    /**
     * Each emission pairs an Int with a possibly null activity list whose items may also be null.
     */
    fun getActivities(box: Box): cv.h_2<l_2<Int, List<BoxActivity?>?>?>?

    fun retrieveActivity(
        box: Box,
        activityId: String?,
        forceRefresh: Boolean = false,
        language: String? = null,
        date: d_2? = null
    ): cv.h_2<BoxActivity?>?

    fun bookActivity(
        box: Box,
        activity: BoxActivity?,
        skipUpsell: Boolean,
        product: LocalSbxPlusActivityProduct?,
        date: d_2
    ): cv.h_2<CurrentActivityBooking?>?

    fun searchActivities(
        page: Int,
        count: Int,
        parameters: ActivitiesByProductParameters
    ): cv.m_2<data.paging.Page<BoxActivity?>?>?

    fun getRatings(
        activity: BoxActivity?,
        reviewHeader: String?,
        reviewButtonTitle: String?
    ): cv.h_2<List<Rating?>?>?

    fun retrieveReviews(
        box: Box,
        activity: BoxActivity?,
        page: Int = 0,
        count: Int = 0,
        rating: Int = 0,
        sortOrder: ReviewSortOrder? = null,
        language: String? = null
    ): cv.h_2<ActivityReviewsInformation?>?

    fun retrieveMostRecentReviews(
        box: Box,
        activity: BoxActivity?,
        page: Int = 0,
        count: Int = 0,
        descending: Boolean = false,
        language: String? = null
    ): cv.h_2<ActivityReviewsInformation?>?
}
