/*
 * Kotlin extensions on View for visibility, padding, elevation, outline clipping, keyboard
 * control, screen bounds and layout callbacks, plus click and focus streams. Visibility helpers
 * pass through setVisibilityUnless, which shows the view only when the predicate is exactly true.
 * Click streams come from RxBinding and are throttled in milliseconds and mapped to Unit. The bind
 * functions then map each event back to the view and deliver it on the main thread. They return a
 * Disposable that the caller owns and must dispose to stop events.
 */
package com.norvino.beneficiary.common_ui.utils

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import app.util.ifAllNotNull
import app.util.throttleFirst

/**
 * Subtracts 5 pixels from z on each call, so repeated calls keep lowering it: z 8 becomes 3, then
 * -2.
 */
fun View.decreaseElevation() {
  z -= 5f
}

/**
 * A null view is ignored, and a null or false predicate both give GONE, so setGoneUnless(null)
 * hides the view.
 */
fun View?.setGoneUnless(predicate: Boolean?) {
  this?.setVisibilityUnless(predicate, View.GONE)
}

/** The same, called with the view as its first argument. */
@JvmName("setGoneUnlessOf")
fun setGoneUnless(view: View?, predicate: Boolean?) = view.setGoneUnless(predicate)

fun View?.setInvisibleUnless(predicate: Boolean?) {
  this?.setVisibilityUnless(predicate, View.INVISIBLE)
}

fun View?.setViewEnabled(isEnabled: Boolean) {
  this?.run {
    this.isEnabled = isEnabled
  }
}

fun View.setPaddings(
    startPadding: Int = paddingStart,
    topPadding: Int = paddingTop,
    endPadding: Int = paddingEnd,
    bottomPadding: Int = paddingBottom
) = setPadding(
  startPadding,
  topPadding,
  endPadding,
  bottomPadding
)

/**
 * Each argument is a dimension resource id. A null one keeps that side's current padding, and a
 * given one is converted to pixels with getDimensionPixelSize.
 */
fun View?.setPaddingDimens(
    @DimenRes startPadding: Int? = null,
    @DimenRes topPadding: Int? = null,
    @DimenRes endPadding: Int? = null,
    @DimenRes bottomPadding: Int? = null
) {
  ifAllNotNull(this, this?.context) { view, viewContext ->
    view.setPadding(
        startPadding?.let { viewContext.resources.getDimensionPixelSize(it) } ?: view.paddingStart,
        topPadding?.let { viewContext.resources.getDimensionPixelSize(it) } ?: view.paddingTop,
        endPadding?.let { viewContext.resources.getDimensionPixelSize(it) } ?: view.paddingEnd,
        bottomPadding?.let { viewContext.resources.getDimensionPixelSize(it) } ?: view.paddingBottom,
    )
  }
}

fun View.setOutlineCornerRadius(radius: Float) {
  outlineProvider = object : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      // The rect reaches radius pixels below the view, so after clipping only the top corners
      // appear rounded. For example, height 100 and radius 16 give a bottom of 116, which leaves
      // the lower rounded corners outside the view.
      outline.setRoundRect(0, 0, view.width, (view.height.toFloat() + radius).toInt(), radius)
    }
  }
  clipToOutline = true
}

private fun View?.setVisibilityUnless(predicate: Boolean?, elseCase: Int) =
  this?.run { visibility = if (predicate == true) View.VISIBLE else elseCase }

fun View.showKeyboard() {
  requestFocus()
  val mInputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  mInputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

private fun <T> Observable<T>.throttleFirstOf(
    throttleTime: Long
) = throttleFirst(throttleTime, TimeUnit.MILLISECONDS)

/**
 * The default window is 2000 ms: the first event passes, and any others within the next two
 * seconds are dropped.
 */
private fun <T> Observable<T>.throttleAsUnit(
    throttleTime: Long = 2000L
) = this@throttleAsUnit.throttleFirstOf(throttleTime)
    .map { Unit }

fun View.show() {
  visibility = View.VISIBLE
}

/**
 * Usage:
 *
 * view.afterMeasured {
 *   // the view's width and height are now accessible
 * }
 */
fun <T : View> T.afterMeasured(f: T.() -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
  // Runs on every global layout pass where both measured sizes are positive, not just the first.
  // The returned listener lets the caller remove it.
  val listener = ViewTreeObserver.OnGlobalLayoutListener {
    if (measuredWidth > 0 && measuredHeight > 0) {
      f()
    }
  }
  viewTreeObserver.addOnGlobalLayoutListener(listener)
  return listener
}

fun View.bindThrottledClicks(
    throttleTime: Long,
    actionSuccess: Consumer<View>,
    actionError: Consumer<Throwable>,
): Disposable =
  clicksThrottle(throttleTime)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .map { this }
      .subscribe(actionSuccess, actionError)

fun View.bindThrottledTouch(
    actionSuccess: Consumer<View>,
    actionError: Consumer<Throwable>,
): Disposable =
  clicksThrottle()
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .map { this }
      .subscribe(actionSuccess, actionError)

fun View.bindClicks(action: View.() -> Unit): Disposable =
  clicks()
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { action.invoke(this) }

fun View.clicks() = RxView.clicks(this)

fun View.clicksThrottle() =
  this.clicks().throttleAsUnit()

fun View.clicksThrottle(time: Long) =
  this.clicks().throttleAsUnit(time)

fun View.bindCoroutineClick(coroutineScope: CoroutineScope, clickListener: (View) -> Unit) {
  // The wrapper built from the scope is installed with setOnClickListener, replacing any listener
  // set before.
  throttleFirst(coroutineScope = coroutineScope, destinationFunction = clickListener).also {
    setOnClickListener(it)
  }
}

/**
 * RxBinding emits the current focus state on subscribe, and skipInitialValue drops it so only
 * later changes arrive.
 */
fun View.focusChanges(): Observable<Boolean> = RxView.focusChanges(this).skipInitialValue()

fun View.getScreenBounds(): Rect {
  // Example: an on-screen location of (10, 200) with width 50 and height 30 gives Rect(10, 200,
  // 60, 230).
  val location = IntArray(2).also { getLocationOnScreen(it) }
  return Rect(
      location[0],
      location[1],
      (location[0] + width),
      (location[1] + height)
  )
}

fun View.hide() {
  visibility = View.GONE
}

fun View.hideKeyboard() {
  context.getSystemService(Context.INPUT_METHOD_SERVICE)
      .run { (this as InputMethodManager).hideSoftInputFromWindow(windowToken, 0) }
}

fun View.makeInvisible() {
  visibility = View.INVISIBLE
}

fun View.longClicks() = RxView.longClicks(this)

fun View.longClicksThrottle() =
  this.longClicks().throttleAsUnit()
