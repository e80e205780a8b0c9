package app.vouchers.rows

/**
 * Tap on a list's sort button, carrying the row position.
 */
class SortClick(
    position: Int
) : ItemType(position)
