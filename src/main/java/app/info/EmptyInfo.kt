/*
 * Singleton list row for an empty state. It equals only itself and always hashes to 0, because
 * headerIndex is fixed at 0.
 */
package app.info

object EmptyInfo : ListItemInfo {
    override val headerIndex: Int
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyInfo) return false
        if (headerIndex != other.headerIndex) return false
        return true
    }

    override fun hashCode(): Int {
        return headerIndex
    }
}
