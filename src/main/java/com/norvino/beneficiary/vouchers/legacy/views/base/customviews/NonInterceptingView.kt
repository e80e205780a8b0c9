/*
 * Forwards every touch it receives, as a TouchEvent holding the masked action and the
 * view-relative x and y, to a stream that subscribers read through getListener.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.touch.TouchEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A transparent view laid over another (the map): it reports each touch to its listener and consumes none,
 * so the touch still reaches the views below.
 */
class NonInterceptingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A PublishSubject gives each subscriber only the touches after it subscribes; none are
     * replayed.
     */
    private val touches = PublishSubject.create<TouchEvent>()

    fun getListener(): Observable<TouchEvent> = touches

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touches.onNext(TouchEvent(event.actionMasked, event.x, event.y))
        // Returning false on a down event leaves the rest of that gesture to the views beneath.
        return false
    }
}
