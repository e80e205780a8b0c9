/*
 * Adapts a RecyclerView to ScrollSource. onScrolled also fires with zero deltas after some layout
 * passes, and each call adds a listener that is never removed.
 */
package wrappers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollSource

/**
 * Lets a ScrollHelper listen to a RecyclerView's scrolling.
 */
class RecyclerViewWrapper(private val recyclerView: RecyclerView) : ScrollSource {
    override val view: View
        get() = recyclerView

    override fun setOnScrolled(listener: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listener()
            }
        })
    }
}
