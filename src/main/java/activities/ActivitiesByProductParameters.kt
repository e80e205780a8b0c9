/*
 * Bundles the inputs for a product activity search passed to searchActivities; filter, date,
 * coordinates and radius are optional.
 */
package activities

import org.threeten.bp.LocalDate

data class ActivitiesByProductParameters(
    val productId: String,
    val voucherId: String,
    val language: String,
    val filter: String?,
    val date: LocalDate?,
    val coordinates: String?,
    val radius: String?,
    val brand: String,
    val country: String,
    val sort: String
)
