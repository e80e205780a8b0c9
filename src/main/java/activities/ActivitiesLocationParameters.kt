/*
 * Groups inputs for a location-based activity lookup; searchText, date, listSort, radius and
 * coordinates may be null.
 */
package activities

import org.threeten.bp.LocalDate

data class ActivitiesLocationParameters(
    val productId: String,
    val boxId: String,
    val searchText: String?,
    val date: LocalDate?,
    val listSort: String?,
    val brand: String,
    val country: String,
    val radius: String?,
    val coordinates: String?
)
