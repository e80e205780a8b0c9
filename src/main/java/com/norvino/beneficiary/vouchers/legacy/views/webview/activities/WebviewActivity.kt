/*
 * Hosts a web page inside a WebViewFragment in an abstract activity whose view model drives the
 * toolbar and the closing. Page callbacks from WebviewView (history state, progress, loading,
 * close) go into the view model, and observeViewModel turns its LiveData back into arrow icons,
 * progress bar state and WebView history moves. Toolbar clicks take the other route: bindButtons
 * hands throttled click streams to the view model, whose go-back, go-forward and close requests
 * come back here. onCreate must inflate the layout first, because every later step looks up views
 * by id.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.fragments.WebViewFragment
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
import com.norvino.beneficiary.vouchers.legacy.views.widget.LoadingView
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import contracts.Navigator
import tabs.Tab
import tracking.AnalyticsTracker
import viewmodels.WebviewViewModel
import webview.WebviewView

/**
 * WebviewActivity containing a {@link #WebViewFragment}
 */
abstract class WebviewActivity<T : WebviewViewModel> : BaseNorvinoBehaviourActivity<T>(), WebviewView {

  private val analytics by inject<AnalyticsTracker>()
  private val router by inject<Navigator>()
  /**
   * Read lazily and only in attachWebFragment, when no tagged fragment exists yet; a missing extra
   * throws IllegalArgumentException there, while a recreated activity reusing its fragment never
   * reads it.
   */
  private val config by lazy { intent.getParcelableExtra<WebviewConfig>(CONFIG_NAME_EXTRA) ?: throw IllegalArgumentException("missing $CONFIG_NAME_EXTRA") }
  /**
   * Only its presence is checked, to decide whether onResume tracks this activity; the string
   * itself is not passed on.
   */
  private val analyticsScreenName by lazy { intent.getStringExtra(WEBVIEW_ANALYTICS_SCREEN_NAME) }
  /**
   * Stays true once set, even after hideLoading, so later shows only restart the animations.
   */
  private var loadingShown = false

  /**
   * Back first walks the WebView history; only with no page left does the view model get a
   * BACK_PRESS close with an empty url.
   */
  override fun onBackPressed() {
    if (findViewById<WebView>(ResourceIds.webview_id).canGoBack()) {
      findViewById<WebView>(ResourceIds.webview_id).goBack()
    } else {
      viewModel.closeWebview(WebviewCloseCause.BACK_PRESS, "")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    inflateLayout()
    attachWebFragment()
    bindButtons()
    observeViewModel()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the loading view's animators so they do not outlive the activity.
    stopLoading()
  }

  override fun onResume() {
    super.onResume()
    if (analyticsScreenName != null) {
      analytics.trackObject(this)
    }
  }

  /**
   * Stop loading indicator animation
   */
  open fun stopLoading() {
    findViewById<LoadingView>(ResourceIds.activity_webview_loading_container).releaseAnimators()
  }

  /**
   * Bind all button of the webview to their actions
   */
  open fun bindButtons() {

    viewModel.bindNavigation(
        findViewById<ImageView>(ResourceIds.activity_webview_button_backward).clicksThrottle(),
        findViewById<ImageView>(ResourceIds.activity_webview_button_forward).clicksThrottle(),
        findViewById<ImageView>(ResourceIds.activity_webview_button_close).clicksThrottle())
  }

  open fun inflateLayout() {
    setContentView(LayoutResources.activity_webview)
  }

  open fun attachWebFragment() {
    // After recreation the fragment manager restores the tagged fragment, so reusing it avoids
    // stacking a second WebViewFragment; the isAdded check then skips adding it again.
    val webFragment =
        supportFragmentManager.findFragmentByTag("WebviewActivity") ?: WebViewFragment.create(config)
    if (webFragment.isAdded.not()) {
      supportFragmentManager
          .beginTransaction()
          .add(findViewById<FrameLayout>(ResourceIds.activity_webview_webview_container).id,
              webFragment,
              "WebviewActivity")
          .commit()
    }
  }

  open fun showLoading() {
    if (loadingShown.not()) {
      // The first call shows the loading view, later calls only restart its animations
      loadingShown = true
      // The view model's isLoading is handed over only on this first show.
      findViewById<LoadingView>(ResourceIds.activity_webview_loading_container).showWebviewLoading(viewModel.isLoading)
    } else {
      findViewById<LoadingView>(ResourceIds.activity_webview_loading_container).startAnimations()
    }
  }

  open fun hideLoading() {
    findViewById<LoadingView>(ResourceIds.activity_webview_loading_container).apply {
      // Animations are cancelled before hiding, which is why a later showLoading can simply
      // restart them.
      cancelAnimations()
      setVisibility(View.GONE)
    }
  }

  open fun observeViewModel() {

    with(viewModel) {

      // Null values are ignored; true shows the primary selector arrow, false the light one.
      backwardEnabled.observe(this@WebviewActivity) { enabled ->
        (enabled ?: return@observe).also { showEnabled ->
          findViewById<ImageView>(ResourceIds.activity_webview_button_backward)?.apply {
            setImageResource(if (showEnabled) DrawableIds.ic_arrow_left_primary_selector else DrawableIds.ic_arrow_left_light)
          }
        }
      }

      forwardEnabled.observe(this@WebviewActivity) { enabled ->
        (enabled ?: return@observe).also { showEnabled ->
          findViewById<ImageView>(ResourceIds.activity_webview_button_forward)
              ?.setImageResource(if (showEnabled) DrawableIds.ic_arrow_right_primary_selector else DrawableIds.ic_arrow_right_light)
        }
      }

      progress.observe(this@WebviewActivity) { progress ->
        (progress ?: return@observe).also {
          findViewById<ProgressBar>(ResourceIds.activity_webview_progress_bar_id)
              .apply {
                // The bar is visible for any value other than 100, e.g. 40 shows it at 40 and 100
                // hides it.
                setGoneUnless(it != 100)
                setProgress(it)
              }
        }
      }

      // A request is dropped when the WebView has no history in that direction.
      goBackRequests.observe(this@WebviewActivity) {
        if (findViewById<WebView>(ResourceIds.webview_id).canGoBack()) {
          findViewById<WebView>(ResourceIds.webview_id).goBack()
        }
      }

      goForwardRequests.observe(this@WebviewActivity) {
        if (findViewById<WebView>(ResourceIds.webview_id).canGoForward()) {
          findViewById<WebView>(ResourceIds.webview_id).goForward()
        }
      }

      // Toolbar close reports USER_CLOSE_BUTTON with an empty url, unlike onClose, which passes
      // the page's url.
      closeRequests.observe(this@WebviewActivity) {
        viewModel.closeWebview(WebviewCloseCause.USER_CLOSE_BUTTON, "")
      }
    }
  }

  /**
   * Returns true for handled events; a Title sets RESULT_OK only when it carries a title, then
   * routes to ThirdTab, and a Transition calls the base back handling, skipping this class's
   * WebView history check.
   */
  override fun createBehaviourFactory(): ActivityEventHandler =
      ActivityEventBinding(this) { event ->
        when (event) {
          is NavigationAction.Title -> {
            if (event.title != null) {
              setResult(Activity.RESULT_OK, resultIntentOf(event.title))
            }
            router.navigate(Tab.ThirdTab)
            true
          }
          is NavigationAction.Transition -> {
            super.onBackPressed()
            true
          }
          else -> false
        }
      }

  /**
   * The voucher id is added only when it is a String; any other value, null included, gives an
   * intent without extras.
   */
  private fun resultIntentOf(vouchersId: Any?): Intent {
    val data = Intent()
    if (vouchersId is String) {
      data.putExtra(VOUCHER_ID_EXTRA, vouchersId)
    }
    return data
  }

  companion object {

    const val CONFIG_NAME_EXTRA = "WebviewActivity.CONFIG_NAME_EXTRA"
    const val WEBVIEW_ANALYTICS_SCREEN_NAME = "WebviewActivity.WEBVIEW_ANALYTICS_SCREEN_NAME"
    const val VOUCHER_ID_EXTRA = "VOUCHER_ID_EXTRA"
  }

  /**
   * These WebviewView callbacks only store state in the view model, and its LiveData then updates
   * the views through observeViewModel.
   */
  override fun setCanGoForward(canGoForward: Boolean) {
    viewModel.setCanGoForward(canGoForward)
  }

  override fun setCanGoBack(canGoBack: Boolean) {
    viewModel.setCanGoBack(canGoBack)
  }

  override fun updateProgress(progress: Int) {
    viewModel.setProgress(progress)
  }

  /**
   * True shows the loading view or restarts its animation; false cancels the animation and hides
   * it.
   */
  override fun setLoading(loading: Boolean) {
    if (loading) showLoading() else hideLoading()
  }

  override fun onClose(closeCause: WebviewCloseCause, url: String) {
    viewModel.closeWebview(closeCause, url)
  }
}
