package app.vouchers.rows

/**
 * The rows' shared event type under the name the adapters give their click subjects.
 */
typealias ClickAction = ItemType
