/*
 * Hosts a web view fragment in a layout with a toolbar, backward and forward arrow buttons, a
 * progress bar and a loading overlay. Intent extras supply the config and analytics screen name,
 * and the config goes into the view model. Observers of the view model's streams then add the
 * fragment, swap the arrow drawables, update progress and step the WebView history on throttled
 * button clicks. As WebviewView, the page reports back/forward availability, progress and close
 * causes, and these are pushed into the view model so the screen changes only through those
 * observers. Loading state is the one report applied to the views directly.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import tracking.AnalyticsTracker
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.fragments.WebViewFragment
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
import com.norvino.beneficiary.vouchers.legacy.views.widget.LoadingView
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import behaviour.ActivityEventHandler
import behaviour.ActivityEventBinding
import org.koin.android.ext.android.inject
import webview.WebviewView
import app.webview2.NavigationWebviewViewModel
import navigation2.NavigationAction
import app.livedata.combine.distinctUntilChanged
import app.booking.form.CreatorViewModelFactory

/**
 * Activity hosting the legacy webview with buttons to navigate back and forward in it.
 */
class NavigationWebviewActivity :
    BaseNorvinoBehaviourActivity<NavigationWebviewViewModel>(),
    WebviewView {

    /**
     * Read from the intent and used as the tag of the fragment transaction; overwritten by each
     * new intent.
     */
    private var screenName: String? = null
    /**
     * Set on the first showLoading call and never reset, so only that first call runs
     * showWebviewLoading.
     */
    private var loadingStarted: Boolean = false

    private val activityTracker: AnalyticsTracker by inject()

    private fun bindButtons() {
        viewModel.bindButtons(
            backwardButton = findViewById<ImageView>(ResourceIds.activity_webview_navigation_button_backward).clicksThrottle(),
            forwardButton = findViewById<ImageView>(ResourceIds.activity_webview_navigation_button_forward).clicksThrottle()
        )
    }

    /**
     * Runs on each forward-click emission; the canGoForward check makes a click at the end of
     * history do nothing.
     */
    private fun navigateForward(u: Unit?) = findViewById<WebView>(ResourceIds.webview_id).apply {
        if (canGoForward()) goForward()
    }

    private fun onConfigReceived(config: WebviewConfig?) {
        config ?: return
        addWebViewFragment(config)
    }

    private fun onBackEnabledChanged(aBoolean: Boolean?) {
        aBoolean ?: return
        findViewById<ImageView>(ResourceIds.activity_webview_navigation_button_backward)?.apply {
            setImageResource(
                if (aBoolean) DrawableIds.ic_arrow_left_primary_selector else DrawableIds.ic_arrow_left_light
            )
        }
    }

    private fun onForwardEnabledChanged(aBoolean: Boolean?) {
        aBoolean ?: return
        findViewById<ImageView>(ResourceIds.activity_webview_navigation_button_forward)?.apply {
            setImageResource(
                if (aBoolean) DrawableIds.ic_arrow_right_primary_selector else DrawableIds.ic_arrow_right_light
            )
        }
    }

    private fun onProgressChanged(integer: Int?) {
        integer ?: return
        // The flag passed is false once progress reaches 100, for example 40 passes true and 100
        // passes false.
        findViewById<ProgressBar>(ResourceIds.activity_webview_navigation_progress_bar_id).setGoneUnless(integer != 100)
        findViewById<ProgressBar>(ResourceIds.activity_webview_navigation_progress_bar_id).progress = integer
    }

    private fun navigateBack(u: Unit?) = findViewById<WebView>(ResourceIds.webview_id).apply {
        if (canGoBack()) goBack()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.activity_webview_navigation_toolbar)
        setSupportActionBar(toolbar)
    }

    private fun addWebViewFragment(config: WebviewConfig) {
        val webViewFragment: Fragment = WebViewFragment.create(config)
        if (webViewFragment.isAdded) return

        supportFragmentManager.beginTransaction()
            .replace(
                findViewById<FrameLayout>(ResourceIds.activity_webview_navigation_webview_container).id,
                webViewFragment,
                screenName
            )
            .commit()
    }

    /**
     * The first call sets up the overlay with the view model's navigation flag; later calls only
     * show it again and restart its animations.
     */
    private fun showLoading() {
        if (loadingStarted.not()) {
            loadingStarted = true
            findViewById<LoadingView>(ResourceIds.activity_webview_navigation_loading_container).showWebviewLoading(
                viewModel.isNavigationEnabled()
            )
        } else {
            findViewById<LoadingView>(ResourceIds.activity_webview_navigation_loading_container).apply {
                setGoneUnless(true)
                startAnimations()
            }
        }
    }

    /**
     * Animations are cancelled before the overlay is hidden, mirroring the second branch of
     * showLoading.
     */
    private fun hideLoading() {
        findViewById<LoadingView>(ResourceIds.activity_webview_navigation_loading_container).apply {
            cancelAnimations()
            setGoneUnless(false)
        }
    }

    private fun handleIntent(intent: Intent?) {

        // Passing null falls back to the intent that launched the activity, which is how onCreate
        // uses it.
        val parsedIntent = intent ?: getIntent()

        val config = parsedIntent.getParcelableExtra<WebviewConfig>("WebviewActivity.CONFIG_NAME_EXTRA")
        screenName = parsedIntent.getStringExtra("WebviewActivity.WEBVIEW_ANALYTICS_SCREEN_NAME")
        viewModel.setConfig(config)
    }

    private fun observeViewModel() {
        // The config stream is deduplicated, so a repeated equal config does not replace the
        // fragment a second time.
        viewModel.getConfig().distinctUntilChanged().observe(this) { config -> onConfigReceived(config) }
        viewModel.getCanGoBack().observe(this) { canGoBack -> onBackEnabledChanged(canGoBack) }
        viewModel.getCanGoForward().observe(this) { canGoForward -> onForwardEnabledChanged(canGoForward) }
        viewModel.getProgress().observe(this) { progress -> onProgressChanged(progress) }
        viewModel.getBackClicks().observe(this) { u -> navigateBack(u) }
        viewModel.getForwardClicks().observe(this) { u -> navigateForward(u) }
    }

    //region BaseNorvinoBehaviourActivity
    override fun createViewModel(): NavigationWebviewViewModel =
        ViewModelProviders.of(this, CreatorViewModelFactory {
            NavigationWebviewViewModel(application = application)
        }).get(NavigationWebviewViewModel::class.java)
    //endregion

    //region WebviewView
    override fun setCanGoBack(enabled: Boolean) {
        // Back availability is routed through the view model; onBackEnabledChanged then picks the
        // arrow drawable.
        viewModel.setCanGoBack(enabled)
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun updateProgress(progress: Int) {
        viewModel.setProgress(progress)
    }

    override fun setCanGoForward(closable: Boolean) {
        viewModel.setCanGoForward(closable)
    }

    override fun onClose(closeCause: WebviewCloseCause, url: String) {
        viewModel.handleCloseCause(closeCause, url)
    }
    //endregion

    override fun createBehaviourFactory(): ActivityEventHandler {
        // Any navigation action other than WebviewScreen finishes this activity, and the handler
        // returns false in every case.
        val closeEventHandler: (NavigationAction) -> Boolean = {
            when (it) {
                is NavigationAction.WebviewScreen -> Unit
                else -> finish()
            }
            false
        }
        return ActivityEventBinding(this, closeEventHandler)
    }

    override fun onBackPressed() {
        // The back key first walks the page history, and only when none is left does it pass
        // BACK_PRESS with an empty URL to the view model; super is never called here.
        if (findViewById<WebView>(ResourceIds.webview_id).canGoBack()) {
            findViewById<WebView>(ResourceIds.webview_id).goBack()
        } else {
            viewModel.handleCloseCause(WebviewCloseCause.BACK_PRESS, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupToolbar and bindButtons look up their views.
        setContentView(LayoutResources.activity_webview_navigation)
        handleIntent(null)
        setupToolbar()
        bindButtons()
        // Observing comes last, after setConfig; the config already stored in the view model then
        // reaches onConfigReceived once observation is active.
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored, so the previous config and screen name remain.
        intent?.let { handleIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first start.
        activityTracker.trackObject(this)
    }

    companion object
}
