/*
 * Holds two values for page clients: the fixed auth URL, and a waiting flag that starts as
 * needsAuth and changes only through setWaitingForAuth.
 */
package webclient

import android.webkit.WebViewClient

/**
 * The web view client of pages that need the user signed in first: such a page is reached by
 * posting the user's params to [authUrl], and the navigation that follows that post is the one the
 * page client answers by opening the page itself. [isWaitingForAuth] holds until then.
 */
open class AuthWebViewClient(private val authUrl: String, needsAuth: Boolean) : WebViewClient() {

    private var waitingForAuth = needsAuth

    fun isWaitingForAuth(): Boolean = waitingForAuth

    fun setWaitingForAuth(waiting: Boolean) {
        waitingForAuth = waiting
    }

    fun getAuthUrl(): String = authUrl
}
