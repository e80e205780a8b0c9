/*
 * Supplies the sticky-header decoration with header detection, the header layout and header
 * binding for list positions.
 */
package app.homepage

import android.view.View

interface StickyHeaderProvider {
    fun isHeaderPosition(index: Int): Boolean
    fun getHeaderLayoutRes(index: Int): Int
    fun bindHeader(headerView: View, position: Int)
    fun getHeaderType(position: Int): Int
}
