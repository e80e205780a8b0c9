/*
 * Turns a webview endpoint description into a URL through WebviewEndpointProvider and opens that
 * URI from the current activity. The endpoint is resolved only once an activity exists.
 */
package app.navigation11

import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import app.navigation9.UriNavigator
import app.webview.WebviewEndpointProvider

internal class WebviewNavigator(
  private val activityProvider: ActivityTracker,
  private val webviewEndpointProvider: WebviewEndpointProvider,
) {
  fun openWebview(endpointInfo: WebviewEndpointProvider.WebviewEndpoint) {
    val activity = activityProvider.currentActivity ?: return
    val info = webviewEndpointProvider.resolveEndpoint(endpointInfo)
    Navigable.navigate(UriNavigator(activity, info.url))
  }
}
