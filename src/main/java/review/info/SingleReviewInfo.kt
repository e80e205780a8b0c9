/*
 * ReviewInfo variant whose enabled flag is always true; the exact-class check in ReviewInfo.equals
 * keeps it apart from plain ReviewInfo.
 */
package review.info

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.Review
import java.util.Locale

class SingleReviewInfo(
    review: Review,
    locale: Locale?
) : ReviewInfo(
    review = review,
    locale = locale
) {

    override fun toString(): String {
        return "SingleReviewInfo(review=$review)"
    }
}
