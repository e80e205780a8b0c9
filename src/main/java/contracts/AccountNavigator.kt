/*
 * A one-method contract; implementers decide how the login screen opens.
 */
package contracts

/**
 * Takes a user who has just logged out to the login screen.
 */
interface AccountNavigator {
    fun navigateToLogin()
}
