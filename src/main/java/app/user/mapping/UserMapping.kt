package app.user.mapping

import app.user.User
import com.norvino.beneficiary.data.user.persistency.UserEntity

/**
 * The entity's country code is always set to an empty string; the user's email becomes the
 * entity's email.
 */
fun User.toUserEntity(): UserEntity {
    return UserEntity(
        email = this.email,
        countryCode = "",
        firstName = this.firstName,
        lastName = this.lastName,
        phoneNumber = this.phoneNumber
    )
}

fun UserEntity.toUserProfile(): User {
    return User(
        email = this.email,
        firstName = this.firstName,
        lastName = this.lastName,
        phoneNumber = phoneNumber
    )
}
