/*
 * Groups an email, password and token into one credentials record.
 */
package app.user

data class UserCredentials(val email: String, val password: String, val token: String)
