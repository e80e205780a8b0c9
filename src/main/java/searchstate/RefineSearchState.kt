package searchstate

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import org.threeten.bp.LocalDate

/**
 * The refine-search screen's state, owned by RefineSearchViewModel: the search filter and date being edited, the
 * box they apply to, and which panel is open. Each change is a copy, so observers can compare old and new.
 */
data class RefineSearchState(
    val filter: FilterInformation = FilterInformation(),
    val date: LocalDate? = null,
    val box: Box? = null,
    /** A box is known: the refine-search panel can be shown. */
    val isBoxSelected: Boolean = false,
    val hasActiveSession: Boolean = false,
    /** The search was submitted: the screen closes with the result. */
    val isSearching: Boolean = false,
    /** The date ("when") panel is open. */
    val isFilterOpen: Boolean = false
)
