/*
 * Row showing one restriction bullet text. Equality and hashing depend only on that text, since
 * headerIndex is fixed at 0.
 */
package app.info

class RestrictionInfo(val bullet: String) : ListItemInfo {
    override val headerIndex: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RestrictionInfo

        if (bullet != other.bullet) return false
        if (headerIndex != other.headerIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: a bullet hashing to 7 gives 7*31+0 = 217.
        var result = bullet.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        return "RestrictionInfo(bullet=$bullet, headerIndex=$headerIndex)"
    }
}
