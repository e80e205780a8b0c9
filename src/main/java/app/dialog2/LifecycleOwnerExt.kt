package app.dialog2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.di.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Передаёт каждое ненулевое состояние viewModel в onCollect, пока жизненный цикл не ниже STARTED.
 *
 * @param viewModel источник состояний, может отсутствовать
 * @param onCollect получает состояние и scope запущенной корутины
 */
fun <V: UiState> LifecycleOwner.launchWhenReadyWithState(viewModel: StateFlowableViewModel<V>?, onCollect: (V, CoroutineScope) -> Unit): Job {
    return lifecycleScope.launch {
        lifecycle.whenStarted {
            // Null states are skipped, and a null viewModel leaves the job with nothing to
            // collect. The flowWithLifecycle call stops collection below STARTED and resumes it on
            // return.
            viewModel?.stateFlow?.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)?.collectLatest { it?.let { onCollect(it, this@launch) } }
        }
    }
}
