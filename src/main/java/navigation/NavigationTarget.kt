package navigation

/**
 * Marker for the callbacks and navigators that move the user to another screen.
 */
interface NavigationTarget
