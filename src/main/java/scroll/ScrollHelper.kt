/*
 * Connects a scrolling view to keyboard hiding. A ScrollSource adapts a concrete view's scroll
 * callback, and ScrollHelper registers its listener on that source once, when it is constructed.
 */
package scroll

import android.view.View
import com.norvino.beneficiary.common_ui.utils.hideKeyboard

/**
 * A scrolling view the helper listens to.
 */
interface ScrollSource {
    val view: View

    fun setOnScrolled(listener: () -> Unit)
}

/**
 * Hides the soft keyboard as soon as the user scrolls the content, so a form field's keyboard
 * does not stay over the part of the screen the user scrolls to. It acts only through the
 * listener it sets, so callers need not keep it.
 */
class ScrollHelper(source: ScrollSource) {
    init {
        source.setOnScrolled { source.view.hideKeyboard() }
    }
}
