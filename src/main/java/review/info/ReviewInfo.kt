/*
 * Wraps a review, an enabled flag and a locale as a list row, and passes the review's position to
 * the skeleton base class as its size. Only the review and the flag take part in equality and
 * hashing.
 */
package review.info

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.Review
import java.util.Locale

open class ReviewInfo(
    val review: Review,
    private val enabled: Boolean = true,
    val locale: Locale?
) : ReviewSkeletonInfo(review.position) {

    override val headerIndex: Int = 0

    fun isEnabled() = enabled

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a SingleReviewInfo never equals a plain
        // ReviewInfo, even when both wrap the same review.
        if (javaClass != other?.javaClass) return false

        other as ReviewInfo

        if (review != other.review) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = review.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewInfo(review=$review)"
    }
}
