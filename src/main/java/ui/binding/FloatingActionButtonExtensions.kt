/*
 * Shows or hides a floating action button only when it is not already shown or showing, or hidden
 * or hiding, and logs a warning before each call.
 */
package ui.binding

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

fun FloatingActionButton.setShown(visible: Boolean) {
    if (visible && !isOrWillBeShown) {
        Logger.logWarning("FloatingActionButton", "FloatingActionButton show()")
        show()
    } else if (!visible && !isOrWillBeHidden) {
        Logger.logWarning("FloatingActionButton", "FloatingActionButton hide()")
        hide()
    }
}
