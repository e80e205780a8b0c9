/*
 * Singleton spacer row that equals only itself and always hashes to 0, its fixed headerIndex.
 */
package app.info

object SpacerInfo : ListItemInfo {
    override val headerIndex: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacerInfo) return false
        if (headerIndex != other.headerIndex) return false
        return true
    }

    override fun hashCode(): Int {
        return headerIndex
    }
}
