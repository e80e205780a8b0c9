/*
 * Filter row built from free search text, which is wrapped in a single-argument FilterInformation.
 */
package app.info

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation

class SearchInfo(searchText: String) : FilterInfo(FilterInformation(searchText)) {
    override val headerIndex
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // FilterInfo.equals repeats the class check and compares the filter. The headerIndex check
        // below always passes, since it is a constant 0.
        if (!super.equals(other)) return false

        other as SearchInfo

        if (headerIndex != other.headerIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        return "SearchInfo(headerIndex=$headerIndex) ${super.toString()}"
    }


}
