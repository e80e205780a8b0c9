package app.map.event

import app.vouchers.rows.ItemType

/**
 * An event carrying only a count.
 */
class CountedEvent(count: Int) : ItemType(count)
