/*
 * Singleton tracking event for an unsupported SDK sending the user to a browser.
 */
package analytics.actions

import tracking.TrackingEvent

object DeprecatedSdkAction : TrackingEvent(
        category = "Deprecated SDK",
        action = "deprecated_sdk",
        label = "go_to_browser_sdk_not_supported")
