// Stand-in for androidx.paging:paging-runtime (PagingDataAdapter), not served by Maven Central.
// Shows the items of the PagingData it is given, diffed with the item callback, and asks its
// generation for the next page when an item within prefetchDistance of the end is read.
package androidx.paging

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Takes only the item callback, where the library's constructor also takes main and worker
 * dispatchers. It shows no placeholders, and the library's peek, snapshot, loadStateFlow and
 * removeLoadStateListener are absent.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()
    private var generation: PagingGeneration<*, T>? = null
    private var scope: CoroutineScope? = null
    private var combined: CombinedLoadStates? = null
    private val listeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()

    /** Shows the data; suspends for as long as the data is live (until the caller is cancelled). */
    suspend fun submitData(pagingData: PagingData<T>) {
        val gen = pagingData.generation
        coroutineScope {
            generation = gen
            scope = this
            launch { gen.start() }
            gen.state.combine(gen.closed) { snapshot, closed -> snapshot.takeUnless { closed } }
                .takeWhile { it != null }
                .collect { snapshot ->
                    show(snapshot!!.items)
                    dispatch(CombinedLoadStates(snapshot.loadStates))
                }
        }
    }

    /** Reloads from the source's refresh key: the Pager makes a new PagingData. */
    fun refresh() {
        generation?.invalidate()
    }

    /** Loads again what failed last (the first load, or the next/previous page). */
    fun retry() {
        val gen = generation ?: return
        scope?.launch { gen.retry() }
    }

    protected fun getItem(position: Int): T? {
        val gen = generation
        if (gen != null) {
            gen.lastAccessedIndex = position
            // posted, as the real adapter does, so no load state changes while the list lays out
            if (gen.wantsAppend(position, items.size)) scope?.launch(Dispatchers.Main) { gen.loadAppend() }
            if (gen.wantsPrepend(position)) scope?.launch(Dispatchers.Main) { gen.loadPrepend() }
        }
        return items.getOrNull(position)
    }

    /**
     * Counts loaded items only, whereas the library's count also includes placeholders when they
     * are enabled.
     */
    override fun getItemCount(): Int = items.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        combined?.let(listener)
    }

    fun withLoadStateHeaderAndFooter(header: LoadStateAdapter<*>, footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener {
            header.loadState = it.prepend
            footer.loadState = it.append
        }
        return ConcatAdapter(header, this, footer)
    }

    private fun show(newItems: List<T>) {
        if (newItems === items) return
        val old = items
        // The diff is worked out on the thread that collects the data, whereas the library runs it
        // on its worker dispatcher.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areItemsTheSame(old[oldItemPosition], newItems[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(old[oldItemPosition], newItems[newItemPosition])

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.getChangePayload(old[oldItemPosition], newItems[newItemPosition])
        })
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    private fun dispatch(states: CombinedLoadStates) {
        if (states == combined) return
        combined = states
        listeners.forEach { it(states) }
    }
}
