package ui.binding

import androidx.appcompat.widget.Toolbar
import app.rx.throttleToUnit
import qc.a_2

val Toolbar.navigationClicks2
    get(): cv.h_2<Any> = a_2.a(this)

/**
 * Throttled version for navigation clicks, emitting Unit.
 */
val Toolbar.navigationClicksThrottled
    get(): cv.h_2<Unit> = navigationClicks2.throttleToUnit()
