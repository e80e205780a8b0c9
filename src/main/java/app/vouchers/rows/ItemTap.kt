/*
 * Item event carrying just a list position, with no other data.
 */
package app.vouchers.rows

class ItemTap(
    position: Int
) : ItemType(position)
