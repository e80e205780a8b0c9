/*
 * Copies a layout's current constraints into this set, lets the callback edit them, then applies
 * the result back to the layout.
 */
package app.util4

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.applyConstraints(constraintLayout: ConstraintLayout,
                                   changesCallback: (ConstraintSet) -> Unit) {
    clone(constraintLayout)
    changesCallback(this)
    applyTo(constraintLayout)
}
