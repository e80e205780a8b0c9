/*
 * Backs the code help screen. The hint type comes from the constructor and is exposed read-only,
 * and close hands navigation to the store.
 */
package inputhelp

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.form.NorvinoBehaviourViewModel
import navigation2.NavigationAction

/**
 * The "where is my code" help screen: which hints it shows (1 for typing the code, 2 for scanning
 * it) and its close, which goes back through a Transition.
 */
class VoucherInputHelpViewModel(application: Application, typeOfOpen: Int) : NorvinoBehaviourViewModel(application) {

    /**
     * Set once from typeOfOpen; nothing in this class changes it afterwards.
     */
    private val hintTypeLive = MutableLiveData(typeOfOpen)

    val hintType: LiveData<Int>
        get() = hintTypeLive

    fun close() {
        // A Transition with its default arguments.
        store.dispatch(NavigationAction.Transition())
    }

    /**
     * Nothing is kept in the bundle, since the hint type is given again through the constructor.
     */
    override fun restoreState(bundle: Bundle) = Unit

    override fun saveState(bundle: Bundle) = Unit
}
