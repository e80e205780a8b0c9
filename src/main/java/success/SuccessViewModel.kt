/*
 * Shows a title and message from SuccessParameters, or navigates straight to Tab.ThirdTab during
 * construction when either is blank. A BoxStateSource is registered as a behaviour first.
 * onContinue and each emission from an Observable bound through bindDoneClicks also navigate to
 * the same tab.
 */
package success

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import contracts.Navigator
import app.connectivity.BoxStateSource
import com.norvino.beneficiary.vouchers.legacy.views.success.model.SuccessParameters
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import tabs.Tab
import app.booking.form.NorvinoBehaviourViewModel
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin

class SuccessViewModel(
    application: Application,
    private val parameters: SuccessParameters
) :
    NorvinoBehaviourViewModel(application) {

    private val navigatorScope = application.getKoin()

    /**
     * Resolved on first use, which is inside init whenever title or message is blank.
     */
    private val navigator: Navigator by lazy {
        navigatorScope.get()
    }

    private val titleAndSubtitle = MutableLiveData<Pair<String, String>>()

    private val clickBinder = BoxStateSource()

    init {
        addBehaviour(clickBinder)

        // For example, title "Done" with message "" navigates at once, and titleAndSubtitle is
        // never set.
        if (hasTitleAndSubtitle()) {
            // Setting value directly means the constructor must run on the main thread, as
            // LiveData requires.
            titleAndSubtitle.value = parameters.getTitle() to parameters.getMessage()
        } else {
            navigateToNext()
        }
    }

    private fun handleDoneClick(x: Unit) {
        navigateToNext()
    }

    private fun onDoneClickError(throwable: Throwable) {
        Logger.logWarningWithThrowable(TAG, "bindClicks error", throwable)
    }

    override fun restoreState(state: Bundle) {
        //No implementation
    }

    override fun saveState(outState: Bundle) {
        //No implementation
    }



    private fun hasTitleAndSubtitle(): Boolean {
        // isBlank also treats whitespace-only text such as "  " as missing.
        return !parameters.getTitle().isBlank() && !parameters.getMessage().isBlank()
    }

    private fun navigateToNext() {
        navigator.navigate(Tab.ThirdTab)
    }





    fun onContinue() {
        navigateToNext()
    }

    /**
     * Errors end the subscription and are logged with TAG; the subscription is released with
     * disposables.
     */
    fun bindDoneClicks(doneClick: Observable<Unit>) {
        doneClick.subscribe(
            { x -> handleDoneClick(x) },
            { x -> onDoneClickError(x) }
        ).addTo(disposables)
    }

    fun getTitleAndSubtitle(): LiveData<Pair<String, String>> {
        return titleAndSubtitle
    }

    companion object {
        const val TAG = "SuccessScreenViewModel"
    }
}
