/*
 * Lists the remote queries behind the activity screens, and each result is an RxJava Single.
 * ActivityRepository implements them through ActivityService, and ActivitiesLocationFunction calls
 * getActivitiesLocations.
 */
package activities

import com.norvino.beneficiary.api.model.ActivityDetailsWithBedbankInfo
import com.norvino.beneficiary.api.model.BookingAvailability
import com.norvino.beneficiary.api.model.ProductActivities
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewsPagination
import io.reactivex.Single
import app.redux.state.PaginatedActivities
import data.paging.Page
import org.threeten.bp.LocalDate

interface ActivityDataSource {

  /**
   * ActivityRepository sends page as the API offset and pageSize as the limit.
   */
  fun getActivities(page: Int, pageSize: Int, parameters: ActivitiesByProductParameters):
          Single<ProductActivities>

  /**
   * Availability for one experience between two dates.
   */
  fun getBookingAvailability(productId: String, experienceId: String, startDate: LocalDate,
                             endDate: LocalDate): Single<BookingAvailability>

  /**
   * date may be null; ActivityRepository forwards every argument unchanged.
   */
  fun getActivityDetails(
      productId: String,
      activityId: String,
      voucherId: String,
      brand: String,
      country: String,
      language: String,
      date: LocalDate?,
      isPaidAccess: Boolean
  ): Single<ActivityDetailsWithBedbankInfo>

  /**
   * In ActivityRepository, pageSize sets the first review index, while offset and limit go to the
   * API.
   */
  fun getActivityReviews(productId: String, activityId: String, offset: Int,
                         sort: String, pageSize: Int, limit: Int, reviewsPagination: ReviewsPagination):
          Single<ActivityReviewsInformation>

  // Used to ask to get activities list from the API
  fun getActivitiesLocations(offset: Int, limit: Int, parameters: ActivitiesLocationParameters):
          Single<Page<PaginatedActivities>>

}
