/*
 * Single shared read-more event whose position is fixed at 0.
 */
package app.vouchers.rows

object ReadMoreClick : ItemType(0)
