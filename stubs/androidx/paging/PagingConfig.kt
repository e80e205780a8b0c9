// Stand-in for androidx.paging:paging-common (PagingConfig), not served by Maven Central.
package androidx.paging

class PagingConfig @JvmOverloads constructor(
    @JvmField val pageSize: Int,
    @JvmField val prefetchDistance: Int = pageSize,
    @JvmField val enablePlaceholders: Boolean = true,
    @JvmField val initialLoadSize: Int = pageSize * 3,
) {
    init {
        // Unlike paging-common, a zero prefetch distance without placeholders is accepted here.
        require(pageSize > 0) { "Page size must be > 0" }
    }
}
