/*
 * Row event carrying only a list position and no other data.
 */
package app.vouchers.rows

class RowTap(
    position: Int
) : ItemType(position)
