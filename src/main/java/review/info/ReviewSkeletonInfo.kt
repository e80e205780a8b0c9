/*
 * Placeholder row that hide() can switch to invisible for good; equals is not overridden, so it
 * relies on identity.
 */
package review.info

import app.info.ListItemInfo

open class ReviewSkeletonInfo(val size: Int) : ListItemInfo {

    override val headerIndex: Int = 0
    open var isVisible = true

    fun hide() {
        isVisible = false
    }

    override fun toString(): String {
        return "ReviewSkeletonInfo()"
    }
}
