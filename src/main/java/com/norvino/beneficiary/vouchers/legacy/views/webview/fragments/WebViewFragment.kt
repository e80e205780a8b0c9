/*
 * Shows a web page in a WebView, as described by a WebviewConfig taken from the fragment
 * arguments. When the host activity implements WebviewView, the fragment reports loading,
 * progress, back/forward state and close events to it. In onViewCreated, setUpWebView first
 * installs the settings, page client and progress client. Then loadContent either posts encoded
 * user params to the auth link or loads the configured URL directly. The page client checks each
 * navigated URL against the cancel, success or redirect URL of the config subtype and asks the
 * host to close. onStop wipes the cache, history and form data.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.fragments

import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.config2.getAuthWebLink
import webview.WebviewView
import com.norvino.beneficiary.data.vouchers.legacy.errors.NonFatalError
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.reportNonFatal
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseFragment
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.ExchangeWebviewConfig
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.UpsellWebviewConfig
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
import app.webview.WebviewEndpointProvider
import kotlinx.android.synthetic.main.webview_fragment.*
import org.koin.android.ext.android.inject
import com.norvino.beneficiary.R
import app.di5.RemoteConfigReader
import app.util.ifAllNotNull
import webclient.AuthWebViewClient

class WebViewFragment : BaseFragment() {

    /**
     * Set in onAttach; null when the host doesn't implement WebviewView, and then every call to
     * the host is skipped.
     */
    private var listener: WebviewView? = null
    private val session by inject<RemoteConfigReader>()
    private val requestData by inject<WebviewEndpointProvider>()

    /**
     * Read lazily from the arguments written by create. When null, no page client is installed and
     * nothing is loaded.
     */
    private val config: WebviewConfig? by lazy {
        arguments?.getParcelable<WebviewConfig>(CONFIG_KEY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast leaves listener null instead of throwing when the host activity doesn't
        // implement WebviewView.
        listener = context as? WebviewView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.webview_fragment, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so cached resources, back/forward history and form data don't
        // outlive a stop.
        webview_id?.clearCache(true)
        webview_id?.clearHistory()
        webview_id?.clearFormData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings and clients must be in place before loadContent starts the first request, or
        // its callbacks would go to default clients.
        setUpWebView()
        loadContent(webview_id)
    }

    private fun setUpWebView() {
        // Only onPageFinished turns this off, once a page other than the auth URL reaches full
        // progress.
        listener?.setLoading(true)

        webview_id.settings.javaScriptEnabled = true
        webview_id.settings.domStorageEnabled = true
        webview_id.settings.loadWithOverviewMode = true
        webview_id.settings.useWideViewPort = true
        webview_id.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        config?.let { config ->
            webview_id?.let { webView ->
                val authWebLink = session.getAuthWebLink()

                // The client gets the auth link and needsAuth; its waiting-for-auth state decides
                // the first override branch below.
                webView.webViewClient = object : AuthWebViewClient(authWebLink, config.needsAuth) {

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?
                    ): Boolean {
                        Logger.logWarning(
                            "WebViewFragment",
                            "shouldOverrideUrlLoading $url"
                        )

                        if (view == null) {
                            return false
                        }

                        return when {
                            // While the client reports waiting for auth, the next navigation is
                            // replaced by config.loadUrl. The flag is cleared first, and returning
                            // true stops the WebView from following the original URL.
                            isWaitingForAuth() -> {
                                setWaitingForAuth(false)
                                view.loadUrl(config.loadUrl)
                                true
                            }
                            config is ExchangeWebviewConfig && url?.contains(config.cancelUrl.toString(), ignoreCase = true) == true -> {
                                listener?.onClose(WebviewCloseCause.WEBVIEW_CANCEL_URL, url)
                                // Returns false, so the WebView still loads the cancel URL after
                                // the host is told to close.
                                false
                            }
                            config is ExchangeWebviewConfig && url?.contains(config.successUrl.toString(), ignoreCase = true) == true -> {
                                // Clearing history first makes canGoBack false before the host is
                                // told to close.
                                view.clearHistory()
                                listener?.onClose(WebviewCloseCause.USER_CLOSE_BUTTON_SUCCESS, url)
                                false
                            }
                            config is UpsellWebviewConfig && url?.contains(config.redirectUrl.toString(), ignoreCase = true) == true -> {
                                listener?.onClose(WebviewCloseCause.REDIRECT_URL, url)
                                // Unlike the exchange cases, returning true keeps the WebView from
                                // loading the redirect URL.
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        Logger.logWarning(
                            "WebViewFragment",
                            "onPageFinished $url"
                        )

                        // Loading stays on while the auth URL is shown or progress is partial,
                        // e.g. a finish reported at progress 80 leaves it on.
                        if (view?.url != getAuthUrl() && view?.progress == 100) {
                            listener?.setLoading(false)
                        }

                        // Runs after every finished page, including the auth URL, so the host's
                        // back/forward state follows each navigation.
                        refreshNavigation()
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)

                        Logger.logWarning(
                            "WebViewFragment",
                            "onReceivedError $error"
                        )

                        // A non-null error is reported as non-fatal, with its numeric code turned
                        // into a string; a null error is only logged.
                        if (error != null) {
                            NonFatalError(
                                errorCode = error.errorCode.toString(),
                                message = error.description.toString()
                            ).reportNonFatal()
                        }
                    }

                    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                        Logger.logVerbose(
                            "WebViewFragment",
                            "onReceivedSslError($error)"
                        )
                        super.onReceivedSslError(view, handler, error)
                    }
                }
            }
        }

        webview_id?.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                Logger.logVerbose(
                    "WebViewFragment",
                    "onProgressChanged($newProgress)"
                )

                // Forwards the raw 0–100 progress value to the host.
                listener?.updateProgress(newProgress)
            }
        }
    }

    private fun loadContent(view: WebView) {
        // With a null config nothing loads, and the loading state set in setUpWebView stays on.
        config?.let { config ->

            if (config.needsAuth) {
                // Authenticated pages are first reached by posting the user params to the auth link
                val endpoint = session.getAuthWebLink()
                val content = requestData.buildEncodedUserParams()
                // The encoded params become the POST body; Kotlin's toByteArray encodes them as
                // UTF-8.
                view.postUrl(endpoint, content.toByteArray())
            } else {
                view.loadUrl(config.loadUrl)
            }
        }
    }

    private fun refreshNavigation() {
        // Skipped when either the listener or the view is null.
        ifAllNotNull(listener, webview_id) { listener, webview ->
            listener.setCanGoBack(webview.canGoBack())
            listener.setCanGoForward(webview.canGoForward())
        }
    }

    companion object Factory {

        /**
         * Stores the config in the arguments bundle, which Android keeps when it recreates the
         * fragment.
         */
        fun create(
            webviewConfig: WebviewConfig
        ): WebViewFragment {
            val webViewFragment = WebViewFragment()

            webViewFragment.arguments = bundleOf(
                CONFIG_KEY to webviewConfig
            )

            return webViewFragment
        }

        /**
         * Shared by create and the lazy config reader; changing it in only one place would leave
         * config null.
         */
        private const val CONFIG_KEY = "WebViewFragment.webviewConfig"
    }
}
