/*
 * Declares user and credential storage: a flow to observe, suspend reads with nullable results,
 * saving and clearing.
 */
package app.user

import kotlinx.coroutines.flow.Flow

interface UserRepository {

    fun observeUser(): Flow<User?>

    suspend fun getUserCredentials(): UserCredentials?

    suspend fun clearUser()

    suspend fun saveUser(user: User)

    suspend fun saveUserCredentials(credentials: UserCredentials)

    suspend fun getUser(): User?

    suspend fun getToken(): String?

}
