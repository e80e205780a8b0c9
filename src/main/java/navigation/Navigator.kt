/*
 * MainModule binds this to a HomeCommand on the application context.
 */
package navigation

/**
 * Takes the user to the home screen (the bottom-tab HomeActivity).
 */
interface Navigator {
    fun goToHome()
}
