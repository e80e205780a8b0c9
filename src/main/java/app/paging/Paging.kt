/*
 * Fetches every page of an offset-paged source and returns them all as one Single of a page list.
 * fetchPaged picks the path. A known totalCount lets buildPageRequests create every request up
 * front, and singleZip combines them. Otherwise the first page is fetched alone, and its offset
 * and total drive buildPageRequests for the rest. concatPages then puts that first page ahead of
 * the zipped remainder.
 */
package app.paging

import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils.singleZip
import io.reactivex.Single
import io.reactivex.SingleSource
import data.paging.Page

fun <I, T> fetchAllPagesParallel(pagingRequest: PagingRequest, paramT: T,
                                 function: (offset: Int, pageSize: Int, paramT:T) -> Single<Page<I>>): Single<List<Page<I>>> {
    val requests = ArrayList<Single<Page<I>>>()
    requests.addAll(buildPageRequests(pagingRequest.startOffset, pagingRequest.pageSize, pagingRequest.totalCount,paramT,  function ))
    return Single.just(requests)
            .flatMap {
                it.singleZip()
            }
}

fun <T, I> buildPageRequests(startOffset: Int, pageSize: Int, totalCount: Int, paramT: T,
                             function: (offset: Int, pageSize: Int, paramT: T) -> Single<Page<I>>):
        List<Single<Page<I>>> {
    val pageRequests = ArrayList<Single<Page<I>>>()
    var offset = startOffset
    // Offsets start at startOffset and step by pageSize while below totalCount. For example,
    // startOffset 0, pageSize 10 and totalCount 25 yield offsets 0, 10 and 20, while a startOffset
    // at or past totalCount yields an empty list.
    while (offset < totalCount) {
        pageRequests.add(function(offset, pageSize, paramT))
        offset += pageSize
    }
    return pageRequests
}

fun <T, I> fetchFirstThenRemaining(pagingRequest: PagingRequest,
                                   pagedSourceParam: T,
                                   function: (offset: Int, pageSize: Int, p:T) -> Single<Page<I>>):
        Single<List<Page<I>>> {
    return function(pagingRequest.startOffset, pagingRequest.pageSize,pagedSourceParam)
            .map { loadRemainingPages(pagingRequest, pagedSourceParam, function, it) }
            .flatMap { zipRemainingPages(it) }
}

private fun <I, T> loadRemainingPages(pagingRequest: PagingRequest,
                                      pp: T,
                                      pagedSourceFactory: (offset: Int, pageSize: Int,  p: T) -> Single<Page<I>>,
                                      page: Page<I>):
        Pair<List<Page<I>>, List<Single<Page<I>>>> {
    val pageRequests = ArrayList<Single<Page<I>>>()
    // Continues one page after the first page's own offset, up to the total that page reports. For
    // example, offset 0, total 25 and pageSize 10 request offsets 10 and 20, and a null total
    // requests nothing more.
    pageRequests.addAll(buildPageRequests((page.offset ?: 0) + pagingRequest.pageSize, pagingRequest.pageSize, page.total ?: 0, pp, pagedSourceFactory))
    return Pair(listOf(page), pageRequests)
}

private fun <I> zipRemainingPages(pair: Pair<List<Page<I>>, List<Single<Page<I>>>>):
        SingleSource<out List<Page<I>>> {
    return pair.second.singleZip().map { concatPages(pair, it) }
}

private fun <I> concatPages(pair: Pair<List<Page<I>>, List<Single<Page<I>>>>, resultingActivitiesList: List<Page<I>>):
        MutableList<Page<I>> {
    val activitiesToSend = ArrayList<Page<I>>()
    activitiesToSend.addAll(pair.first)
    activitiesToSend.addAll(resultingActivitiesList)
    return activitiesToSend
}

fun <T,I> fetchPaged(pagingRequest: PagingRequest,  pp: T,
                     function: (offset: Int, pageSize: Int, p: T) -> Single<Page<I>>): Single<List<Page<I>>> {
    // A totalCount of zero or below means the total is unknown, so the first page has to be
    // fetched to learn it.
    return if (pagingRequest.totalCount > 0) {
        fetchAllPagesParallel(pagingRequest, pp, function)
    } else {
        fetchFirstThenRemaining(pagingRequest, pp, function)
    }
}
