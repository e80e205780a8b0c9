/*
 * Hosts a WebView that loads the URL passed in the intent and can replace the first page-driven
 * navigation with an authenticated POST. The URL, title, auth flag and analytics screen all come
 * from intent extras read lazily. A LoadingView overlay covers the page until a load reports full
 * progress, and a progress bar tracks partial progress. The web client keeps navigation inside
 * this WebView by loading each URL itself. Every time the activity stops, the WebView's cache,
 * history and form data are cleared.
 */
package com.norvino.beneficiary.common_ui.webview

import app.analytics2.AnalyticsScreen
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.norvino.beneficiary.common_ui.base.BaseStateToolbarActivity
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import databinding.WebViewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.provider.TokenProvider
import app.resources.ResourceMenus
import app.di4.StringIds
import app.di4.ViewIds
import app.dialog2.StateFlowableViewModel
import app.di.UiState

class WebViewActivity : BaseStateToolbarActivity<WebViewBinding, StateFlowableViewModel<UiState>, UiState>() {
    companion object {
        private const val TAG: String = "WebViewActivity"
        /**
         * Keys for the extras read below. The URL is required; the title defaults to app_name,
         * auth defaults to false, and the analytics screen is optional.
         */
        internal const val EXTRA_WEBVIEW_URL: String = "WebViewActivity.urlParam"
        internal const val EXTRA_WEBVIEW_TITLE_RES: String = "WebViewActivity.titleParam"
        internal const val EXTRA_WEBVIEW_NEED_AUTH: String = "WebViewActivity.needAuthParam"
        internal const val EXTRA_WEBVIEW_ANALYTICS_SCREEN: String = "WebViewActivity.trackingScreen"
    }

    /**
     * There is no view model, which is why renderState below has nothing to do.
     */
    override val viewModel: StateFlowableViewModel<UiState>? = null

    override val menuResId: Int? = null

    override val rootView: View by lazy { binding.root }

    override val toolbar: Toolbar by lazy { binding.toolbarLayout.toolbar }

    override val navigationIcon: Int? by lazy { titleRes }

    /**
     * Injected through Koin. Its getCachedToken value is both the POST target and the URL that
     * keeps the overlay up, and fetchToken supplies the POST body.
     */
    private val urlRepository: TokenProvider by inject()

    private val urlParam: String? by lazy { intent.getStringExtra(EXTRA_WEBVIEW_URL) }

    private val titleRes: Int by lazy { intent.getIntExtra(EXTRA_WEBVIEW_TITLE_RES, StringIds.app_name) }

    private val needAuth: Boolean by lazy { intent.getBooleanExtra(EXTRA_WEBVIEW_NEED_AUTH, false) }

    /**
     * The safe cast turns a missing extra or one of another type into null, and then no screen is
     * tracked.
     */
    private val trackingScreen: AnalyticsScreen? by lazy { intent.getSerializableExtra(EXTRA_WEBVIEW_ANALYTICS_SCREEN) as? AnalyticsScreen }

    override val binding: WebViewBinding by lazy { WebViewBinding.inflate(layoutInflater) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackingScreen?.let { trackScreen(it) }

        binding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        // Enables the hint cycle. setLoading then restarts the animations and shows the overlay.
        binding.loadingContainer.setup(true)
        setLoading(true)

        // Only the first navigation is replaced by an authenticated POST
        var needToken = needAuth
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                logger.logInfo(TAG, "onPageFinished $url")
                // Hides the overlay only when the load has reached 100 percent and the current URL
                // differs from the provider's cached value; while that page is shown, the overlay
                // stays.
                if (view?.url != urlRepository.getCachedToken() && view?.progress == 100) {
                    setLoading(false)
                }
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                logger.logInfo(TAG, "onReceivedError $error")
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                logger.logWarning(TAG, "onReceivedSslError($error)")
                // The default WebViewClient implementation cancels the load on an SSL error, so
                // the page does not proceed.
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                logger.logInfo(TAG, "shouldOverrideUrlLoading $url")
                if (needToken) {
                    // The token is fetched in lifecycleScope, so the request is dropped if the
                    // activity is destroyed first.
                    lifecycleScope.launch {
                        val postToken = urlRepository.getCachedToken()
                        val token = urlRepository.fetchToken()
                        // The token string is encoded as UTF-8 bytes and sent as the POST body;
                        // the originally requested url is discarded.
                        view.postUrl(postToken, token.toByteArray())
                    }
                    // Cleared synchronously, before the coroutine runs, so any navigation arriving
                    // meanwhile takes the plain loadUrl path.
                    needToken = false
                    return true
                }

                // Loads the URL explicitly and returns true, so the WebView does not handle the
                // same navigation again.
                view.loadUrl(url)
                return true
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is shown only while progress is below 100.
                binding.progressBar.setGoneUnless(newProgress != 100)
                binding.progressBar.progress = newProgress * 100
            }
        }

        // With no URL extra, this throws IllegalStateException and the activity fails to start.
        binding.webView.loadUrl(urlParam ?: error("Missing URL!"))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResourceMenus.close_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.action_close -> {
                // Close behaves the same as the back button.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()
        // Passing true also removes the disk cache. This runs on every stop, including when the
        // app only goes to the background.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.clearFormData()
    }

    override fun renderState(uiState: UiState) {}

    /**
     * Drives both the overlay's visibility and its animations.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            binding.loadingContainer.start()
            binding.loadingContainer.show()
        } else {
            // Cancels the looping animators before hiding, so their listeners stop restarting them
            // while the view is gone.
            binding.loadingContainer.cancelAnimations()
            binding.loadingContainer.hide()
        }
    }
}
