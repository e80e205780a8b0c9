/*
 * Extends the base box details view model with booking behaviour: call-to-action clicks are
 * throttled and routed either to the user's boxes page or to the box's booking page, both opened
 * by dispatching a help webview navigation action to the store. The choice reads the latest box
 * from boxData, so it depends on updateState having posted a box first. Locale, box availability
 * and endpoint resolution come from lazily injected Koin services, and booking enablement mirrors
 * the connected state of bookingStatus.
 */
package app.boxdetails2

import android.app.Application
import androidx.lifecycle.LiveData
import app.rx.throttleFirst2
import app.voucher3.BoxRepository
import app.webview.WebviewEndpointProvider
import app.webview.WebviewEndpointProvider.WebviewEndpoint
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import locale.LanguageManager
import navigation2.NavigationAction
import org.koin.android.ext.android.getKoin
import java.util.Locale

open class CommonBoxDetailsViewModel(
    application: Application,
    currentVoucherId: String,
    sourceName: String?,
    currentScreenName: String
) : BaseBoxDetailsViewModel(application, currentVoucherId, sourceName, currentScreenName) {
    private val localeProvider: LanguageManager by getApplication<Application>().getKoin().inject()
    private val bookingPolicy: BoxRepository by getApplication<Application>().getKoin().inject()
    private val urlBuilder: WebviewEndpointProvider by getApplication<Application>().getKoin().inject()

    fun bindCallToActionClicks(callToActionClicks: Observable<Unit>) {
        // Each click becomes the tag 1, the only tag onCallToActionTriggered acts on; an error is
        // logged and ends the subscription.
        Observable
            .merge(
                listOf(
                    callToActionClicks.map { 1 }
                )
            )
            .throttleFirst2()
            .subscribe({ tag ->
                onCallToActionTriggered(tag)
            }, { error ->
                logCallToActionError(error)
            })
            .addTo(disposables)
    }

    private fun onCallToActionTriggered(tag: Int?) {
        when (tag) {
            1 -> {
                // Nothing happens when no box has been posted yet.
                boxData.value?.run {
                    when {
                        // isBooked may be null, which counts as not booked; a booked box, or one
                        // the repository reports as available, opens the user boxes page.
                        isBooked == true || bookingPolicy.isBoxAvailable(this) -> {
                            val resolveUrl = urlBuilder.resolveEndpoint(WebviewEndpoint.USER_BOXES)
                            // The qualified this is needed because inside run a bare voucherId
                            // would resolve to the box's own voucherId.
                            openWebview(
                                WebviewConfig(resolveUrl.url, resolveUrl.openExternally),
                                "cancelBookingWeb", this@CommonBoxDetailsViewModel.voucherId
                            )
                        }
                        else -> bookingUrl
                            ?.run {
                                // Here this is the booking URL string; when the box has no booking
                                // URL, no page is opened.
                                val resolveUrl = urlBuilder.resolveEndpoint(WebviewEndpoint.BOOK_ACTIVITY, this)
                                openWebview(WebviewConfig(resolveUrl.url, resolveUrl.openExternally), "BookingWeb", this@CommonBoxDetailsViewModel.voucherId)
                            }
                    }
                }
            }
        }
    }

    private fun logCallToActionError(e: Throwable) {
        Logger.logDebugWithThrowable(
            TAG,
            "There was an error in the merge of imageClick, optionsClick, callToActionClicks",
            e
        )
    }

    open val bookingEnabled: LiveData<Boolean>
        get() = bookingStatus.connectedLiveData

    fun getLocale(): Locale = localeProvider.getOrResolveLocale()

    fun onBookingRequested() {
        store.dispatch(NavigationAction.ShowVoucherFlag(voucherId, false, sourceName))
    }

    protected fun openWebview(config: WebviewConfig, screenName: String, voucherId: String) {
        store.dispatch(NavigationAction.HelpWebview(config, screenName, voucherId))
    }

    companion object {
        private const val TAG = "CommonBoxDetailsViewModel"
    }
}
