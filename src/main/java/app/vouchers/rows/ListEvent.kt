package app.vouchers.rows

/**
 * A list-level event (empty, error, retry, shop now) sent through the rows' shared subject with its code.
 */
open class ListEvent(code: Int) : ItemType(code)
