/*
 * Republishes connectivity as a pair whose first element is the isConnected flag from each new app
 * state and whose second is a local flag set by setConnected and setDisconnected. Every state
 * change posts a fresh pair. setConnected reposts only once a pair already exists, and
 * setDisconnected takes effect only with the next state change. connectedLiveData exposes only the
 * first element.
 */
package behaviour

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.map2
import app.redux.state.NorvinoState
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

class ConnectivityBehaviour : StateObserver {

    private val connectionStateSource = MutableLiveData<Pair<Boolean, Boolean>>()
    val connectionState: LiveData<Pair<Boolean, Boolean>>
        get() = connectionStateSource
    val connectedLiveData = connectionStateSource.map2(FirstValueMapper)
    private var connected = false

    companion object {
        private const val TAG = "ConnectivityBehaviour"
    }

    override fun onStateChanged(oldState: NorvinoState?, newState: NorvinoState) {
        Logger.logVerbose(TAG, "updateState isConnected(${newState.global.isConnected})")
        // postValue lets state changes arrive from any thread.
        connectionStateSource.postValue(Pair(newState.global.isConnected, connected))
    }

    fun setDisconnected() {
        connected = false
    }

    fun setConnected() {
        connected = true
        connectionStateSource.value?.let {
            connectionStateSource.postValue(Pair(it.first, connected))
        }
    }

    /**
     * [Function1] mapping a [Pair] to the first element of the pair.
     */
    private object FirstValueMapper: (Pair<Boolean, Boolean>) -> Boolean {
        override fun invoke(connectionState: Pair<Boolean, Boolean>): Boolean {
            return connectionState.first
        }
    }
}
