/*
 * Fetches the current user once from the repository, possibly null.
 */
package app.user

import app.di.SuspendAction

class GetUserUseCase(
    private val repository: UserRepository
) : SuspendAction<User?> {
    override suspend fun execute(): User? = repository.getUser()
}
