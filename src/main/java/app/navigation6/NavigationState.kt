package app.navigation6

/**
 * Mutable fields: the reducer's apply calls change this instance in place.
 */
data class NavigationState(
    var route: List<String> = ArrayList(),
    var routeSpecificState: HashMap<String, Any> = HashMap(),
    var changeRouteAnimated: Boolean = true,
    // the box details screens' toolbar home button goes back while this is on; no route turns it off
    var isHomeEnabled: Boolean = true
)
