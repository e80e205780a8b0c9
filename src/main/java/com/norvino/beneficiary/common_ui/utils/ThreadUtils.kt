/*
 * Checks whether the caller runs on Android's main (UI) thread.
 */
package com.norvino.beneficiary.common_ui.utils

import android.os.Looper

fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()
