/*
 * Holds the start offset, page size and expected total that drive paging.
 */
package app.paging

data class PagingRequest(val startOffset: Int, val pageSize: Int, val totalCount: Int)
