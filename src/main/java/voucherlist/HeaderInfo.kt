/*
 * Sticky section header row; toString shows only the section type.
 */
package voucherlist

import com.brandongogetap.stickyheaders.exposed.StickyHeader

data class HeaderInfo(val type: SectionType) : ListItem, StickyHeader {

    override fun toString(): String = "HeaderInfo($type)"
}
