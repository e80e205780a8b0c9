/*
 * Event emitted when the covid banner's close button is tapped.
 */
package app.vouchers.rows

class CovidCloseClick(
    position: Int
) : ItemType(position)
