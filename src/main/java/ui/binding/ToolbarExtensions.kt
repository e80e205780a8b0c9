/*
 * Rx streams of toolbar navigation clicks, one raw and one passed through the throttleToUnit
 * operator.
 */
package ui.binding

import androidx.appcompat.widget.Toolbar
import app.rx.throttleToUnit
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable

val Toolbar.navigationClicks2
    get(): Observable<Unit> = navigationClicks()

val Toolbar.navigationClicksThrottled
    get(): Observable<Unit> = navigationClicks2.throttleToUnit()
