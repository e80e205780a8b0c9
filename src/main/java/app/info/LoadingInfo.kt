/*
 * Loading-indicator row. Since headerIndex is always 0, every two LoadingInfo instances are equal
 * and all of them hash to 0.
 */
package app.info

class LoadingInfo : ListItemInfo {
    override val headerIndex
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoadingInfo

        if (headerIndex != other.headerIndex) return false

        return true
    }

    override fun hashCode(): Int {
        return headerIndex
    }

    override fun toString(): String {
        return "LoadingInfo()"
    }
}
