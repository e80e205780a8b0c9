package voucherlist

import headers.Header

data class HeaderInfo(val type: SectionType) : ListItem, Header {

    /**
     * Overrides the generated data class form.
     */
    override fun toString(): String = "HeaderInfo($type)"
}
