/*
 * Returns the repository's user Flow for collection, rather than a single snapshot value.
 */
package app.user

import app.di.SuspendAction
import kotlinx.coroutines.flow.Flow

class ObserveCurrentUserUseCase(
    private val repository: UserRepository
) : SuspendAction<Flow<User?>> {
    override suspend fun execute(): Flow<User?> = repository.observeUser()
}
