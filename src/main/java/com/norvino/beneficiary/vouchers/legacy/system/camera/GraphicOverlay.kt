/*
 * Holds the graphics shown over the camera preview and draws them in turn in onDraw. Add, remove
 * and clear change the set under a lock, then request a redraw through postInvalidate, which may
 * be called from any thread.
 */
package com.norvino.beneficiary.vouchers.legacy.system.camera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A view drawn over the camera preview that renders a set of graphics, one per detected item.
 */
open class GraphicOverlay<T : GraphicOverlay.Graphic>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val lock = Any()
    /**
     * Insertion order is drawing order, so a later graphic is painted over earlier ones; adding
     * the same graphic twice keeps one entry.
     */
    private val shown = LinkedHashSet<T>()

    /** One item drawn on the overlay. */
    abstract class Graphic(private val overlay: GraphicOverlay<*>) {
        abstract fun draw(canvas: Canvas)

        fun postInvalidate() {
            overlay.postInvalidate()
        }
    }

    /** The graphics shown now. */
    val graphics: List<T>
        get() = synchronized(lock) { shown.toList() }

    fun clear() {
        synchronized(lock) { shown.clear() }
        postInvalidate()
    }

    fun add(graphic: T) {
        synchronized(lock) { shown.add(graphic) }
        postInvalidate()
    }

    fun remove(graphic: T) {
        synchronized(lock) { shown.remove(graphic) }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // graphics hands back a copy taken under the lock, so drawing holds no lock and a change
        // from another thread cannot disturb this loop.
        graphics.forEach { it.draw(canvas) }
    }
}
