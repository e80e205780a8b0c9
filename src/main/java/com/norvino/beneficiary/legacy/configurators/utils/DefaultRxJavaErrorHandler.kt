/*
 * Installs itself as RxJava's global error handler when constructed, so undeliverable errors are
 * logged and recorded in Crashlytics as non-fatal instead of crashing the app.
 */
package com.norvino.beneficiary.legacy.configurators.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class DefaultRxJavaErrorHandler : Consumer<Throwable> {
    init {
        // Each new instance replaces the previous handler.
        RxJavaPlugins.setErrorHandler(this)
    }

    companion object {
        private const val LOG_TAG: String = "DefaultRxJavaErrorHandler"
    }

    override fun accept(t: Throwable) {
        Logger.logDebugWithThrowable(LOG_TAG, "RxJava FATAL ERROR - caught to avoid crash", t)
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
