/*
 * Returns whatever token the repository holds, which may be null.
 */
package app.user

import app.di.SuspendAction

class GetTokenUseCase(
    private val repository: UserRepository
) : SuspendAction<String?> {
    override suspend fun execute(): String? = repository.getToken()
}
