/*
 * Publishes two connectivity flags as one LiveData pair. The first is the global isConnected taken
 * from each state change. The second is a local flag set by setConnected and setDisconnected.
 * connectedLiveData exposes only the first.
 */
package app.connectivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.combine.map
import app.redux.state.NorvinoState
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

class BoxStateSource : ConnectivityObserver {

    private var connected = false

    override fun onStateChanged(oldState: NorvinoState?, newState: NorvinoState) {
        Logger.logVerbose(
            "ConnectivityBehaviour",
            "updateState isConnected(${newState.global.isConnected})"
        )
        // postValue lets this run on any thread and delivers on the main thread later; the pair
        // holds the local flag as it is now.
        stateSource.postValue(Pair(newState.global.isConnected, connected))
    }

    /**
     * Publishes nothing; observers see false only with the next state change.
     */
    fun setDisconnected() {
        connected = false
    }

    fun setConnected() {
        connected = true

        // Republishes only once a pair exists, keeping its global value; before any state change
        // nothing is posted.
        stateSource.value?.let { oldValue ->
            stateSource.postValue(Pair(oldValue.first, connected))
        }
    }

    private val stateSource = MutableLiveData<Pair<Boolean, Boolean>>()

    val stateLiveData: LiveData<Pair<Boolean, Boolean>>
        get() = stateSource

    val connectedLiveData: LiveData<Boolean> =
        stateSource.map(ConnectedSelector)

    private object ConnectedSelector : (Pair<Boolean, Boolean>) -> Boolean {
        override fun invoke(value: Pair<Boolean, Boolean>) = value.first
    }

    companion object Factory
}
