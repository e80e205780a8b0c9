/*
 * Holds the landing screen's state in one immutable value and renders all of its fields as text.
 */
package app.landing.state

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import org.threeten.bp.LocalDate

/**
 * Defaults give the starting state: no box or date, a default filter, calendar closed and retail
 * mode off.
 */
data class LandingActivityState(
    val box: Box? = null,
    val filterInformation: FilterInformation = FilterInformation(),
    val date: LocalDate? = null,
    val isCalendarOpen: Boolean = false,
    val isInRetailMode: Boolean = false
) {
    /**
     * Lists each field as name=value in declaration order, as in LandingActivityState(box=null,
     * ..., isInRetailMode=false).
     */
    override fun toString(): String {
        val formattedState = buildString {
            append("LandingActivityState(")
            append("box=$box, ")
            append("filterInformation=$filterInformation, ")
            append("date=$date, ")
            append("isCalendarOpen=$isCalendarOpen, ")
            append("isInRetailMode=$isInRetailMode")
            append(")")
        }

        return formattedState
    }
}
