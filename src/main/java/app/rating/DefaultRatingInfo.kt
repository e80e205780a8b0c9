/*
 * A RatingInfo subtype that keeps the parent's equality, hashing and header index 0.
 */
package app.rating

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating

class DefaultRatingInfo(rating: Rating) : RatingInfo(rating)
