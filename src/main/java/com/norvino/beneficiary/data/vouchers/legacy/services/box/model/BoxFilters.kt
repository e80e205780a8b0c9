/*
 * Bundles the filter, date, timestamp and sort used for a box query. equals and hashCode are
 * written by hand over the same three fields, so instances that compare equal always hash alike.
 * empty() builds a starting value with a default filter, no date or timestamp, and an empty sort.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class BoxFilters(
    val filter: FilterInformation,
    val date: LocalDate?,
    val timestamp: LocalDateTime?,
    val sort: String
) {
    // timestamp is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxFilters) return false
        if (filter != other.filter) return false
        if (date != other.date) return false
        if (sort != other.sort) return false
        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        // A null date adds 0 to the hash, which matches equals treating two null dates as equal.
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + sort.hashCode()
        return result
    }

    companion object {
        fun empty() = BoxFilters(
            filter = FilterInformation(),
            date = null,
            timestamp = null,
            sort = ""
        )
    }
}
