/*
 * Exception holding an optional error type, code, title, message and extra value, all nullable.
 */
package com.norvino.beneficiary.data.vouchers.legacy.errors

class NonFatalError(
        val errorType: AppError.ErrorType? = null,
        val errorCode: String? = null,
        val errorTitle: String? = null,
        override val message: String? = null,
        val extraInfo: Any? = null
) : Exception(message) {

    /**
     * Pairs each constant with fixed text, e.g. ERROR_CODE with "code" and EXTRA_INFO with
     * "extraInformation".
     */
    enum class ErrorKey(val value: String) {
        ERROR_TYPE("errorType"),
        ERROR_CODE("code"),
        ERROR_TITLE("title"),
        ERROR_MESSAGE("message"),
        EXTRA_INFO("extraInformation")
    }
}
