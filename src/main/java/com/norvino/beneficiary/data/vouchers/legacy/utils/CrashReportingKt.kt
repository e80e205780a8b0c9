package com.norvino.beneficiary.data.vouchers.legacy.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norvino.beneficiary.data.vouchers.legacy.errors.NonFatalError
import com.norvino.beneficiary.data.vouchers.legacy.errors.NonFatalError.ErrorKey

/** Records a key with a non-string value as a Firebase custom key. */
private fun recordExtraInfo(keyValuePair: Pair<String, Any>) =
    FirebaseCrashlytics.getInstance().setCustomKey(keyValuePair.first, keyValuePair.second.toString())

/** [NonFatalError] common fields for reporting. */
private fun recordErrorFields(nonFatalError: NonFatalError) {
    // some fields may be null, so we don't report them
    nonFatalError.errorType?.
    let { recordStringKey(ErrorKey.ERROR_TYPE.value to it.name) }
    // Each field is set only when non-null, so a key absent here keeps whatever value it held
    // before.
    nonFatalError.errorCode?.
    let { recordStringKey(ErrorKey.ERROR_CODE.value to it) }
    nonFatalError.errorTitle?.
    let { recordStringKey(ErrorKey.ERROR_TITLE.value to it) }
    nonFatalError.message?.
    let { recordStringKey(ErrorKey.ERROR_MESSAGE.value to it) }
    nonFatalError.extraInfo?.
    let { recordExtraInfo(ErrorKey.EXTRA_INFO.value to it) }
}

private fun recordStringKey(keyValuePair: Pair<String, String>) =
    FirebaseCrashlytics.getInstance().setCustomKey(keyValuePair.first, keyValuePair.second)

/** Clear [ErrorKey] values to make sure when reporting an [Exception] we send only the correct info. */
private fun clearErrorKeys() {
    // Keys are reset to empty strings because custom keys persist across reports; without this,
    // the next recorded exception would carry this error's fields.
    recordStringKey(ErrorKey.ERROR_TYPE.value to "")
    recordStringKey(ErrorKey.ERROR_CODE.value to "")
    recordStringKey(ErrorKey.ERROR_TITLE.value to "")
    recordStringKey(ErrorKey.ERROR_MESSAGE.value to "")
    recordExtraInfo(ErrorKey.EXTRA_INFO.value to "")
}

/**
 * Extension function on [NonFatalError] to report non-fatal errors to [FirebaseCrashlytics].
 */
fun NonFatalError.reportNonFatal() {
    // Keys must be set before recordException so they attach to this report, then cleared
    // afterwards.
    recordErrorFields(this)
    FirebaseCrashlytics.getInstance().recordException(this)
    clearErrorKeys()
}
