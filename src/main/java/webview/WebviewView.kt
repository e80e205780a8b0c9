/*
 * Callbacks from the web view to its host screen. Progress arrives as a plain integer, and a close
 * carries its cause and the URL.
 */
package webview

import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause

/**
 * What the web view fragment reports to the screen hosting it: navigation availability, page
 * progress, loading, and the close of the web flow with its cause and URL.
 */
interface WebviewView {
    fun setCanGoForward(canGoForward: Boolean)
    fun setCanGoBack(canGoBack: Boolean)
    fun updateProgress(progress: Int)
    fun setLoading(loading: Boolean)
    fun onClose(closeCause: WebviewCloseCause, url: String)
}
