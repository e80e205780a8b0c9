package app.filter.mapping

import filter.Filter
import filter.FilterOption
import filter.FilterRange

/** The product API's filter as the domain [Filter]; absent options or ranges stay null. */
fun com.norvino.beneficiary.api.model.Filter.mapFilter(): Filter = Filter(
    name = name,
    label = label,
    options = options?.map { FilterOption(it.value, it.label, it.count) },
    ranges = range?.map { FilterRange(it.value, it.lower, it.upper, it.count) },
)
