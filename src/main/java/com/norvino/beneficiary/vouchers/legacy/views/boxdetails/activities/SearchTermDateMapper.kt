/*
 * Maps a Box to its filter's search term and its date; a null Box or filter yields nulls.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import org.threeten.bp.LocalDate

internal object SearchTermDateMapper : (Box?) -> Pair<String?, LocalDate?> {
    override fun invoke(b: Box?): Pair<String?, LocalDate?> =
            Pair(b?.filter?.searchTerm, b?.date)
}
