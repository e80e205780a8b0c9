/*
 * Orders pairs by their first string in natural order and ignores the second.
 */
package app.voucher.list

internal class CollatorComparator : Comparator<Pair<String, String>> {
    override fun compare(o1: Pair<String, String>?, o2: Pair<String, String>?): Int {
        return compareValues(o1!!.first, o2!!.first)
    }
}
