package search

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation

/**
 * Root of the events this screen emits for navigation.
 */
sealed class SearchEvent

/** A search (typed term, recent search or picked place) was chosen: the screen returns [filter] to its caller. */
data class FilterSelectedEvent(val filter: FilterInformation) : SearchEvent()
