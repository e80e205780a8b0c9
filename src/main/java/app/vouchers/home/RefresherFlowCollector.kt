/*
 * Feeds refresh load states into a collector: it reads the current user, and when one exists it
 * forwards the refresh use case's flow; otherwise it emits nothing. The EmptyState argument is
 * ignored.
 */
package app.vouchers.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import app.util.EmptyState
import app.util.LoadState

class RefresherFlowCollector(
    private val viewModel: VouchersViewModel,
) : suspend (FlowCollector<LoadState>, EmptyState) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<LoadState>,
        emitted: EmptyState,
    ) {
        val user = viewModel.getCurrentUserUseCase.execute()
        viewModel.logError("VouchersViewModel", "refresher -> user=$user")

        // Without a signed-in user there is nothing to refresh
        val flow: Flow<LoadState> = user?.let {
            // flowOn makes the flow's upstream emissions run on the dispatcher when it is
            // collected.
            withContext(viewModel.dispatcher) {
                viewModel.refreshVouchersUseCase.execute()
                    .distinctUntilChanged()
                    .onStart { emit(LoadState.Idle) }
                    .flowOn(viewModel.dispatcher)
            }
        } ?: emptyFlow()

        // Suspends until the refresh flow completes; with no user it returns at once.
        collector.emitAll(flow)
    }
}
