/*
 * Fragment helpers that act through the host activity and do nothing when it is absent.
 */
package com.norvino.beneficiary.common_ui.utils

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() = activity?.let { activity ->
    ContextCompat.getSystemService(activity, InputMethodManager::class.java)?.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
}

fun Fragment.runIfActivityAlive(block: Activity.() -> Unit) {
    val context: Activity? = this.activity
    // A finishing activity also skips the block.
    if (context == null || context.isFinishing) return
    context.block()
}
