/*
 * Publishes UI states through a shared flow that replays one value, and launches each emission as
 * its own coroutine on viewModelScope. Subclasses push states with updateState or setState. They
 * start collectors in processEvents, which bindCollectors runs under a handler that logs uncaught
 * exceptions. After setState, a non-null initialState is emitted again.
 */
package app.dialog2

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.di.Bounds
import app.di.UiState
import app.util.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

abstract class StateFlowableViewModel<S : UiState>(application: Application, protected val dispatcherProvider: Bounds, private val initialState: S? = null, private val defaultState: S? = null) : AndroidViewModel(application) {

    /**
     * A replay of one keeps only the newest state, including null, for late subscribers.
     */
    protected val stateFlowMutable = MutableSharedFlow<S?>(replay = 1)
    private val stateFlowView : SharedFlow<S?> = stateFlowMutable
    val stateFlow : SharedFlow<S?> get () = stateFlowView
    protected val scope = dispatcherProvider.upper()
    protected val logger: Logger by getApplication<Application>().getKoin().inject()
    private var job : Job? = null

    init {
        dispatcherProvider.lower()
        emitState(defaultState)
    }

    fun bindCollectors() {
        // Only the latest job is kept, and onCleared cancels that one.
        job = launchSafe { processEvents(this) }
    }

    /**
     * Переопределяется наследниками; запускается из bindCollectors с общим обработчиком исключений.
     */
    protected open suspend fun processEvents(scope: CoroutineScope) {

    }

    protected fun <T> Flow<T>.launchCollect(scope: CoroutineScope) : Job = scope.launch(exceptionHandler) {
        this@launchCollect.collect()
    }

    protected fun launchSafe(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(exceptionHandler, block = block)

    /**
     * Reads the replayed state of stateFlowMutable whatever the receiver; it needs at least one
     * finished emission, or last() throws.
     */
    protected fun MutableSharedFlow<S?>.latestState(): S? = stateFlowMutable.replayCache.last()

    open fun onSaveState(bundle: Bundle?) = Unit
    open fun onRestoreState(bundle: Bundle?) = Unit

    protected fun MutableSharedFlow<S?>.updateState(newState: S?) {
        // Equal states are skipped: if A is replayed, updateState(A) emits nothing.
        if (stateFlowMutable.latestState() != newState) {
            stateFlowMutable.setState(newState)
        }
    }

    protected fun MutableSharedFlow<S?>.setState(newState: S?) {
        emitState(newState)
        // With a non-null initialState I, setState(X) launches an emit of X and then a second
        // coroutine emitting I.
        initialState?.let { emitState(it) }
    }

    private fun emitState(newState: S?) {
        // This runs without exceptionHandler, so it also works when called from init, where that
        // property is not yet initialized.
        viewModelScope.launch {
            stateFlowMutable.emit(newState)
        }
    }

    /**
     * Sends defaultState again rather than the latest state, so null goes out when no default was
     * given.
     */
    fun reemitState() {
        emitState(defaultState)
    }

    // Логирует необработанные исключения корутин под именем класса модели
    @Suppress("LeakingThis")
    private val exceptionHandler : CoroutineExceptionHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.logThrowable(this@StateFlowableViewModel::class.java.simpleName, exception)
        }
    }

    public override fun onCleared() {
        // job is null if bindCollectors was never called.
        job?.cancel()
        super.onCleared()

    }
}
