/*
 * Copies an API rating's star summary and label into the local Rating.
 */
package app.mapper

import com.norvino.beneficiary.api.model.Rating as ApiRating
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating

fun ApiRating.toRating(): Rating = Rating(starSummary, label)
