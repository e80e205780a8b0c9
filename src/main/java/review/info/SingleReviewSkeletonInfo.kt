/*
 * Stateless placeholder row; without an equals override, each instance equals only itself.
 */
package review.info

import app.info.ListItemInfo

class SingleReviewSkeletonInfo : ListItemInfo {

    override val headerIndex: Int = 0

    override fun toString(): String {
        return "SingleReviewSkeletonInfo()"
    }
}
