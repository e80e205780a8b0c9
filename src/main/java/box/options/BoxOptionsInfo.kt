/*
 * Pairs a box-options entry with an enabled flag and gives value equality, so two instances with
 * the same item and the same flag compare and hash alike.
 */
package box.options

class BoxOptionsInfo(
    val actionItem: BoxOptionsItem,
    private val enabled: Boolean
) {

    fun isEnabled() = enabled

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxOptionsInfo) return false

        if (actionItem != other.actionItem) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionItem.hashCode()
        result = 31 * result + if (enabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BoxOptionsInfo(actionItem=$actionItem, isEnabled=$enabled)"
    }
}
