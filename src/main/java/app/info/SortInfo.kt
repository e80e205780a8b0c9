/*
 * A list row value for a sort header that holds a result count, an optional sort key and an
 * optional connection flag. Its equality and hash cover all three fields plus the mutable
 * headerIndex.
 */
package app.info

class SortInfo(val resultsNumber: Int, private val sort: String?, val connected: Boolean?) : ListItemInfo {

    /**
     * This public var takes part in equals and hashCode, so changing it after the object is put in
     * a hash-based collection changes its hash.
     */
    override var headerIndex: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortInfo) return false

        if (resultsNumber != other.resultsNumber) return false
        if (sort != other.sort) return false
        if (connected != other.connected) return false

        return headerIndex == other.headerIndex
    }

    override fun hashCode(): Int {
        var result = resultsNumber
        result = 31 * result + (sort?.hashCode() ?: 0)
        result = 31 * result + (connected?.hashCode() ?: 0)
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        // headerIndex is left out of the text, so two unequal instances can print the same.
        return "SortInfo(resultsNumber=" + resultsNumber + ", sort='" + sort +
                "', isConnected=" + connected + ")"
    }
}
