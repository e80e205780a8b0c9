/*
 * Maps the stored date availability status one-to-one onto the domain Availability2 values; the
 * exhaustive when fails to compile if a status is added without a branch.
 */
package voucher.mapper

import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.domain.model.Availability2

fun DateAvailability.Status.toDomainStatus(): Availability2 {
    return when (this) {
        DateAvailability.Status.PROVISIONAL -> Availability2.PROVISIONAL
        DateAvailability.Status.AVAILABLE -> Availability2.AVAILABLE
        DateAvailability.Status.UNAVAILABLE -> Availability2.UNAVAILABLE
    }
}
