package app.user.mapping

import app.user.User
import com.norvino.beneficiary.data.user.persistency.UserEntity

/**
 * The entity's password is always set to an empty string; the user's email becomes the entity's
 * username.
 */
fun User.toUserEntity(): UserEntity {
    return UserEntity(
        username = this.email,
        password = "",
        firstName = this.firstName,
        lastName = this.lastName,
        phoneNumber = this.phoneNumber
    )
}

fun UserEntity.toUserProfile(): User {
    return User(
        email = this.username,
        firstName = this.firstName,
        lastName = this.lastName,
        phoneNumber = phoneNumber
    )
}
