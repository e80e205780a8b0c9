/*
 * Pairs a Box's filter search term with its date, giving null for either part when the Box or
 * filter is null.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import org.threeten.bp.LocalDate

internal object SearchTermMapper : (Box?) -> Pair<String?, LocalDate?> {
    override fun invoke(b: Box?): Pair<String?, LocalDate?> =
            Pair(b?.filter?.searchTerm, b?.date)
}
