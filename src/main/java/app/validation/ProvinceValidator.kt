/*
 * Italian province codes are enforced only for Locale.ITALY or a locale with just country IT.
 * Every other locale, including null, accepts any value.
 */
package app.validation

import predicates.StringPredicate
import java.util.Locale

class ProvinceValidator(
    private val locale: Locale?
) : StringPredicate {

    private val italianLocales = listOf(
        Locale.ITALY,
        Locale("", Locale.ITALY.country)
    )

    /**
     * The whole value must be one listed upper-case two-letter code, with no trimming, so "MI"
     * passes while "mi" and " MI" fail.
     */
    private val provinceRegex =
        Regex("(^A[GLN-RTV]$|^B[ATLNGIOZSR]$|^C[ALBIETZHOSRN]$|^KR$|^EN$|^F[MEIGCR]$|^G[EOR]$|^I[MS]$|^L[TECIOU]$|^M[CNSTEIOB]$|^N" +
        "[AOU]$|^O[GTR]$|^P[ACDEGINORTUVZ]$|^R[ACEGIMNO]$|^S[AIOPRSV]$|^T[AEONPRSV]$|^UD$|^V[ABCEIRSTV]\$)")

    override fun test(value: String): Boolean {
        return if (italianLocales.contains(locale)) {
            provinceRegex.matches(value)
        } else true
    }
}
