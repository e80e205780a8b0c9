package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflate [layoutRes] with this [ViewGroup] as parent, without attaching it
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

/**
 * A [Sequence] over the child [View]s held within this [ViewGroup]
 */
val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        // Each iteration creates a fresh iterator starting at child 0.
        override fun iterator(): Iterator<View> = childIterator()
    }

/**
 * An [Iterator] over the child [View]s held within this [ViewGroup]
 */
fun ViewGroup.childIterator(): MutableIterator<View> = object : MutableIterator<View> {
    private var index = 0

    // getChildAt returns null past the end, turned into IndexOutOfBoundsException.
    override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()
    override fun hasNext(): Boolean = index < childCount
    // Steps the index back so the child that slides into the removed slot is returned next.
    override fun remove() = removeViewAt(--index)
}

/**
 * Null keeps the current margin; layouts without MarginLayoutParams are left unchanged.
 */
fun ViewGroup.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(
            left ?: params.leftMargin, top ?: params.topMargin,
            right ?: params.rightMargin, bottom ?: params.bottomMargin
        )
    }
}
