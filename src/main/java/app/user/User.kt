/*
 * Holds a user profile where only the email is required; other fields default to null or false,
 * and it is Serializable.
 */
package app.user

import java.io.Serializable

data class User(
        val email: String,
        val firstName: String? = null,
        val lastName: String? = null,
        val phoneNumber: String? = null,
        val isRetailMode: Boolean = false,
        val retailUrn : String? = null,
        val authenticationRecovered : Boolean = false,
        val pushNotificationsRegistrationCode: String? = null
) : Serializable
