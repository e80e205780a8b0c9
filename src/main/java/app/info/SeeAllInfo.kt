/*
 * See-all row carrying a nullable connectivity flag that defaults to true. Equality follows that
 * flag alone, since headerIndex is always 0.
 */
package app.info

class SeeAllInfo(val isConnected: Boolean? = true) : ListItemInfo {
    override val headerIndex
        get() = 0

    override fun toString(): String {
        return "SeeAllInfo(isConnected=$isConnected, headerIndex=$headerIndex)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeeAllInfo) return false

        if (isConnected != other.isConnected) return false
        if (headerIndex != other.headerIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // Null hashes to 0, while true and false give 1231 and 1237 before the multiplication by
        // 31.
        var result = isConnected?.hashCode() ?: 0
        result = 31 * result + headerIndex
        return result
    }
}
