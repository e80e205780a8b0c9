package app.vouchers.rows

/**
 * Event for a tap on an activity start row, holding the row index.
 */
class ActivityStartClick(index: Int) : ItemType(index)
