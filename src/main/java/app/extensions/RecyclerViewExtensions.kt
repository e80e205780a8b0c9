/*
 * Adds item decorations only while the RecyclerView has none, so repeated calls don't stack
 * copies.
 */
package app.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addDecorationIfEmpty(itemDecoration: RecyclerView.ItemDecoration) {
    if (itemDecorationCount == 0) {
        addItemDecoration(itemDecoration)
    }
}

fun RecyclerView.addDecorationsIfEmpty(horizontalDecoration: RecyclerView.ItemDecoration, verticalDecoration: RecyclerView.ItemDecoration) {
    // Any existing decoration, even an unrelated one, blocks both additions.
    if (itemDecorationCount == 0) {
        addItemDecoration(horizontalDecoration)
        addItemDecoration(verticalDecoration)
    }
}
