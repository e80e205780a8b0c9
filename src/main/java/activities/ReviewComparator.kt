/*
 * Orders reviews by ascending date. compareValues places a null date before any non-null one.
 */
package activities

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.Review
import java.util.Comparator

class ReviewComparator : Comparator<Review> {
    override fun compare(review1: Review, review2: Review): Int {
        return compareValues(review1.date, review2.date)
    }
}
