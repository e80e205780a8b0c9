/*
 * A screen view for the tracker. The three parameter maps are merged with later maps winning on a
 * shared key, so params overrides extras, which overrides extraParameters.
 */
package tracking

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen

/**
 * A screen view to report: the screen, optional name parts appended to its designation, and extra
 * parameters. Callers pass the extra parameters as extraParameters, extras or params.
 */
class TrackingScreenComponent(
    val screen: AnalyticsScreen?,
    val screenNameExtras: List<String> = emptyList(),
    extraParameters: Map<AnalyticsParameter, Any> = emptyMap(),
    extras: Map<AnalyticsParameter, Any> = emptyMap(),
    params: Map<AnalyticsParameter, Any> = emptyMap(),
) {
    val extraParameters: Map<AnalyticsParameter, Any> = extraParameters + extras + params
}
