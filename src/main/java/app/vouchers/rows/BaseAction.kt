package app.vouchers.rows

/**
 * Sealed: only this package can subclass it, so the set of actions is closed.
 */
sealed class BaseAction(
    position: Int
) : ItemType(position)
