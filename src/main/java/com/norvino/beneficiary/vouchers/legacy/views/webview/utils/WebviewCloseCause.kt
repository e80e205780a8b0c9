/*
 * Lists the reasons a web view screen can close, whether user or page driven.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.utils

enum class WebviewCloseCause {
    USER_CLOSE_BUTTON,
    USER_CLOSE_BUTTON_SUCCESS,
    WEBVIEW_CANCEL_URL,
    BACK_PRESS,
    REDIRECT_URL
}
