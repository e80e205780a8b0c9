/*
 * Exposes the repository's hub LoadState flow both as a SuspendAction and through a plain,
 * non-suspending call.
 */
package app.voucher.usecase

import app.di.SuspendAction
import app.util.LoadState
import kotlinx.coroutines.flow.Flow

class HubFlowSource(private val repository: VoucherRepository) : SuspendAction<Flow<LoadState>> {
    /**
     * Both entry points return the same repository flow; execute only adds the suspend signature.
     */
    override suspend fun execute() = observeHub()

    fun observeHub() = repository.getHubFlow()
}
