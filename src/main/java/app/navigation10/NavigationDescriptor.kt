/*
 * Optional navigation settings; every field defaults to null or false.
 */
package app.navigation10

data class NavigationDescriptor(
    val requestCode: Int? = null,
    val addSceneTransitionBundle: Boolean = false,
    val destinationId: Int? = null
)
