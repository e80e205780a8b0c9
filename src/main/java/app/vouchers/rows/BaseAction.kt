package app.vouchers.rows

/**
 * Sealed and internal: only this module and package can subclass it, so the set of actions is
 * closed.
 */
internal sealed class BaseAction(
    position: Int
) : ItemType(position)
