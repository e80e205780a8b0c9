package app.map.event

import app.vouchers.rows.ItemType

/**
 * Signals that the map is to be reset.
 */
object MapReset : ItemType(1)
