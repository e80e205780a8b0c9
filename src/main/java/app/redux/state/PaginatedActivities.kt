/*
 * Pairs a Pagination with one page of BaseActivity items and replaces data-class equality, because
 * arrays otherwise compare by reference.
 */
package app.redux.state

import com.norvino.beneficiary.api.model.Pagination
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BaseActivity

data class PaginatedActivities(
    val paging: Pagination,
    val data: Array<BaseActivity>
) {
    // Arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of any other class is never equal.
        if (javaClass != other?.javaClass) return false

        other as PaginatedActivities

        if (paging != other.paging) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paging.hashCode()
        // Multiplying by 31 mixes the paging hash with the array's content hash, so equal
        // instances hash alike, as equals requires.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
