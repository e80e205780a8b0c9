/*
 * Adapts a ScrollView to ScrollSource. The listener sits on the view tree observer, so a scroll
 * anywhere in the same view tree triggers it.
 */
package scrollview

import android.view.View
import android.widget.ScrollView
import scroll.ScrollSource

/**
 * Lets a ScrollHelper listen to a ScrollView's scrolling.
 */
class ScrollViewWrapper(private val scrollView: ScrollView) : ScrollSource {
    override val view: View
        get() = scrollView

    override fun setOnScrolled(listener: () -> Unit) {
        scrollView.viewTreeObserver.addOnScrollChangedListener { listener() }
    }
}
