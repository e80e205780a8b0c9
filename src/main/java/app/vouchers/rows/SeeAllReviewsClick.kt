/*
 * Event SeeAllViewHolder emits when its see-all button is touched.
 */
package app.vouchers.rows

class SeeAllReviewsClick(
    position: Int
) : ItemType(position)
