package viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import state.AppState
import app.redux.ReduxStore
import viewstate.ViewState

abstract class BaseStateViewModel(application: Application) : AndroidViewModel(application) {

    // The Koin scope is resolved on construction, the store itself on first use
    private val store: ReduxStore by y30.a_2.a(getApplication<Application>()).d().let { scope ->
        lazy { scope.e(ReduxStore::class, null, null) }
    }

    /**
     * Disposed in onCleared, so subscriptions added through getDisposables end with this view
     * model.
     */
    private val disposables: gv.a_2 = gv.a_2()

    private val stateLiveData: MutableLiveData<ViewState> = MutableLiveData()

    init {
        // Created but never kept
        MutableLiveData<Any>()
    }

    /**
     * The same instance as state; subclasses push values through this, observers only see the
     * read-only view.
     */
    protected val mutableState: MutableLiveData<ViewState>
        get() = stateLiveData

    val state: LiveData<ViewState>
        get() = stateLiveData

    // Stays null until the first state update has been handled
    protected var currentState: AppState? = null
        private set

    /**
     * The store runs the creator with the state and a dispatcher; a null result dispatches nothing
     * further only if the store treats it so.
     */
    fun dispatchAction(actionCreator: (AppState, z40.e_2<AppState>) -> z40.a_2?) {
        store.dispatchActionCreator(actionCreator)
    }

    fun dispatch(action: z40.a_2) {
        store.dispatch(action)
    }

    protected fun getDisposables(): gv.a_2 {
        return disposables
    }

    abstract fun onSaveState(bundle: Bundle);
    abstract fun onRestoreState(state: Bundle);

    /**
     * Overrides must call this to keep currentState in step with the store.
     */
    open fun onStateChanged(newState: AppState) {
        currentState = newState
    }

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
