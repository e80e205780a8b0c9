/*
 * Declares the contract for loading, booking, searching and reviewing activities tied to a Box,
 * exposed as RxJava streams. Most calls return an Observable, while searchActivities returns a
 * Single holding one page, chosen by page and count and filtered by an
 * ActivitiesByProductParameters bundle. Every return type and most parameters are nullable, so
 * callers must handle a null stream as well as null items. Defaults of zero or null on the review
 * calls let callers omit paging, rating, sort order and language.
 */
package activities

import io.reactivex.Observable
import io.reactivex.Single

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import org.threeten.bp.LocalDate

interface ActivitiesRepository {
    /**
     * Emits a pair of an Int and a possibly null list of the box's activities; the stream, the
     * pair and each list entry may all be null.
     */
    fun getActivities(box: Box): Observable<Pair<Int, List<BoxActivity?>?>?>?

    fun retrieveActivity(
        box: Box,
        activityId: String?,
        forceRefresh: Boolean = false,
        language: String? = null,
        date: LocalDate? = null
    ): Observable<BoxActivity?>?

    fun bookActivity(
        box: Box,
        activity: BoxActivity?,
        skipUpsell: Boolean,
        product: LocalSbxPlusActivityProduct?,
        date: LocalDate
    ): Observable<CurrentActivityBooking?>?

    fun searchActivities(
        page: Int,
        count: Int,
        parameters: ActivitiesByProductParameters
    ): Single<data.paging.Page<BoxActivity?>?>?

    fun getRatings(
        activity: BoxActivity?,
        reviewHeader: String?,
        reviewButtonTitle: String?
    ): Observable<List<Rating?>?>?

    fun retrieveReviews(
        box: Box,
        activity: BoxActivity?,
        page: Int = 0,
        count: Int = 0,
        rating: Int = 0,
        sortOrder: ReviewSortOrder? = null,
        language: String? = null
    ): Observable<ActivityReviewsInformation?>?

    fun retrieveMostRecentReviews(
        box: Box,
        activity: BoxActivity?,
        page: Int = 0,
        count: Int = 0,
        descending: Boolean = false,
        language: String? = null
    ): Observable<ActivityReviewsInformation?>?
}
