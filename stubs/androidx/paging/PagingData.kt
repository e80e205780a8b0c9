// Stand-in for androidx.paging:paging-common (PagingData, Pager, cachedIn), not served by Maven Central.
// A small working pager: each PagingData is one generation of one PagingSource; the adapter that
// receives it asks for the first load and for further pages as items near the ends are read, and a
// refresh invalidates the source so the Pager emits a new generation starting from getRefreshKey.
package androidx.paging

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Unlike paging-common, there is no PagingData.empty or PagingData.from here, so a PagingData only
 * ever comes from a Pager.
 */
class PagingData<T : Any> internal constructor(internal val generation: PagingGeneration<*, T>)

/**
 * Unlike paging-common's Pager, this one takes no RemoteMediator argument.
 */
class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = channelFlow {
        var previous: PagingGeneration<Key, Value>? = null
        while (isActive) {
            val key = previous?.refreshKey() ?: if (previous == null) initialKey else null
            val source = pagingSourceFactory()
            val invalidated = CompletableDeferred<Unit>()
            source.registerInvalidatedCallback { invalidated.complete(Unit) }
            val generation = PagingGeneration(config, source, key)
            try {
                send(PagingData(generation))
                invalidated.await()
            } finally {
                // an invalidated or no longer collected generation ends its adapter's submitData
                generation.closed.value = true
            }
            previous = generation
        }
    }
}

/** Keeps the latest PagingData (and so its loaded pages) in the scope, for every collector. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, replay = 1)

/** The loaded items of a generation and its load states. */
internal data class PagingSnapshot<T : Any>(val items: List<T>, val loadStates: LoadStates)

internal class PagingGeneration<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val source: PagingSource<Key, Value>,
    private val initialKey: Key?,
) {
    private val mutex = Mutex()
    val closed = MutableStateFlow(false)
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    private val mutableState = MutableStateFlow(
        PagingSnapshot<Value>(emptyList(), LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)))
    )
    private var started = false

    @Volatile
    var lastAccessedIndex: Int? = null

    val state: StateFlow<PagingSnapshot<Value>> get() = mutableState

    suspend fun start() {
        if (started) return
        started = true
        loadRefresh()
    }

    fun invalidate() = source.invalidate()

    suspend fun retry() {
        val states = mutableState.value.loadStates
        when {
            states.refresh is LoadState.Error -> loadRefresh()
            else -> {
                if (states.prepend is LoadState.Error) loadPrepend()
                if (states.append is LoadState.Error) loadAppend()
            }
        }
    }

    fun refreshKey(): Key? = source.getRefreshKey(pagingState())

    private fun pagingState(): PagingState<Key, Value> =
        PagingState(ArrayList(pages), lastAccessedIndex, config, 0)

    private suspend fun loadRefresh() = mutex.withLock {
        val before = mutableState.value
        setStates(before.loadStates.copy(refresh = LoadState.Loading))
        val result = try {
            source.load(PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize, config.enablePlaceholders))
        } catch (e: kotlinx.coroutines.CancellationException) {
            started = false
            mutableState.value = before
            throw e
        }
        when (result) {
            is PagingSource.LoadResult.Page -> {
                pages.clear()
                pages.add(result)
                publish(
                    LoadStates(
                        LoadState.NotLoading(false),
                        LoadState.NotLoading(result.prevKey == null),
                        LoadState.NotLoading(result.nextKey == null)
                    )
                )
            }
            is PagingSource.LoadResult.Error -> setStates(before.loadStates.copy(refresh = LoadState.Error(result.throwable)))
        }
    }

    suspend fun loadAppend() = mutex.withLock {
        val before = mutableState.value
        val key = pages.lastOrNull()?.nextKey ?: return@withLock
        if (before.loadStates.refresh !is LoadState.NotLoading || before.loadStates.append is LoadState.Loading) return@withLock
        setStates(before.loadStates.copy(append = LoadState.Loading))
        val result = try {
            source.load(PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders))
        } catch (e: kotlinx.coroutines.CancellationException) {
            mutableState.value = before
            throw e
        }
        when (result) {
            is PagingSource.LoadResult.Page -> {
                pages.add(result)
                publish(before.loadStates.copy(append = LoadState.NotLoading(result.nextKey == null)))
            }
            is PagingSource.LoadResult.Error -> setStates(before.loadStates.copy(append = LoadState.Error(result.throwable)))
        }
    }

    suspend fun loadPrepend() = mutex.withLock {
        val before = mutableState.value
        val key = pages.firstOrNull()?.prevKey ?: return@withLock
        if (before.loadStates.refresh !is LoadState.NotLoading || before.loadStates.prepend is LoadState.Loading) return@withLock
        setStates(before.loadStates.copy(prepend = LoadState.Loading))
        val result = try {
            source.load(PagingSource.LoadParams.Prepend(key, config.pageSize, config.enablePlaceholders))
        } catch (e: kotlinx.coroutines.CancellationException) {
            mutableState.value = before
            throw e
        }
        when (result) {
            is PagingSource.LoadResult.Page -> {
                pages.add(0, result)
                publish(before.loadStates.copy(prepend = LoadState.NotLoading(result.prevKey == null)))
            }
            is PagingSource.LoadResult.Error -> setStates(before.loadStates.copy(prepend = LoadState.Error(result.throwable)))
        }
    }

    /** Whether reading the item at the index should load the next (or previous) page. */
    fun wantsAppend(index: Int, itemCount: Int): Boolean {
        val states = mutableState.value.loadStates
        return index >= itemCount - 1 - config.prefetchDistance && states.refresh is LoadState.NotLoading &&
            states.append is LoadState.NotLoading && !states.append.endOfPaginationReached
    }

    fun wantsPrepend(index: Int): Boolean {
        val states = mutableState.value.loadStates
        return index <= config.prefetchDistance && states.refresh is LoadState.NotLoading &&
            states.prepend is LoadState.NotLoading && !states.prepend.endOfPaginationReached
    }

    private fun publish(states: LoadStates) {
        // Only loaded items are published, so no null placeholders ever appear even when
        // enablePlaceholders is true, unlike paging-common, which pads the list with nulls when
        // pages report counts of items before and after them.
        mutableState.value = PagingSnapshot(pages.flatMap { it.data }, states)
    }

    private fun setStates(states: LoadStates) {
        mutableState.value = mutableState.value.copy(loadStates = states)
    }
}
