/*
 * Backs a cancellation policy screen by turning each NorvinoState update into LiveData for the
 * policy text, the load error and the cached activity. Each updateState call first looks up the
 * activity in the cache, then acts on the content status. A missing status triggers a policy
 * request, FAILED publishes the error, and LOADED publishes the text. The view reads the text
 * together with the voucher id and the latest activity through getCombinedLiveData, and
 * formatPolicyText fills configured link targets and the day count into a text. Construction
 * registers the BoxStateSource behaviour and records one overlay-viewed analytics event.
 */
package cancellationpolicy

import activities.ActivitiesCache
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ContentState
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.model.CancellationPolicyParameters
import app.config2.getCancellationPolicyDays
import tracking.events.CancellationPolicyOverlayViewed
import app.livedata.combine.map
import app.livedata.combine.setValueSafely
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import app.connectivity.BoxStateSource
import app.di5.RemoteConfigReader
import com.norvino.beneficiary.R.anim as AnimResources
import app.redux.state.NorvinoState
import app.util.replacePlaceholderIgnoreCase
import tracking.AnalyticsTracker
import app.booking.form.NorvinoBehaviourViewModel

class CancellationPolicyViewModel(
    application: Application,
    cancellationPolicyParameters: CancellationPolicyParameters) : NorvinoBehaviourViewModel(application) {

    private val parameters = cancellationPolicyParameters

    // Helpers
    private val policyRepository: ActivitiesCache by getApplication<Application>().inject()
    /**
     * Typed as AnalyticsTracker and used in this class only to send the overlay-viewed event.
     */
    private val bookingService: AnalyticsTracker by getApplication<Application>().inject()
    private val contentActions: ContentActions by getApplication<Application>().inject()
    /**
     * Supplies both the weblink targets and the cancellation day count used by formatPolicyText.
     */
    private val configService: RemoteConfigReader by getApplication<Application>().inject()

    // Livedata
    private val textLiveData = MutableLiveData<String?>()
    private val errorLiveData = MutableLiveData<AppError?>()
    /**
     * Set only when parameters.activityId is non-null and the cache holds a match, so it can stay
     * without a value.
     */
    private val activityLiveData = MutableLiveData<BoxActivity>()

    // Observers
    private val disposables2 = BoxStateSource()

    companion object {
        private const val TAG = "CancellationPolicyViewModel"
    }

    init {
        addBehaviour(disposables2)

        // Sent once per instance, on construction, with the voucher id and the activity id, which
        // may be null.
        bookingService.trackEvent(CancellationPolicyOverlayViewed(parameters.voucherId, parameters.activityId))
    }

    fun onBackClick() {
        // Only the exit slides out; the enter animation is the do_nothing resource.
        store.dispatch(NavigationAction.Transition(enterAnimRes = AnimResources.do_nothing, exitAnimRes = AnimResources.slide_out))
    }

    fun onClearError() {
        dispatch(ContentActions.ClearError)
    }

    // region Data access

    fun refreshCancellationPolicy() {
        // Does nothing before the first state arrives, and always requests with isNewLanguage set
        // to false.
        currentState?.let {
            contentActions.updateCancellationPolicy(isNewLanguage = false, contentState = it.content)
        }
    }

    fun getErrorLiveData(): LiveData<AppError?> {
        return this.errorLiveData
    }

    fun getCombinedLiveData(): LiveData<Triple<String?, String, BoxActivity?>> {
        // Emits only when textLiveData changes, reading activityLiveData.value at that moment, so
        // an activity set later produces no new triple and a missing one gives null as the third
        // item.
        return textLiveData.map { text ->
            Triple(text, parameters.voucherId, activityLiveData.value)
        }
    }

    fun formatPolicyText(text: String) : String  {
        var stringToModify = text

        // Replace the link targets with the configured value of each weblink key
        val urlWebLink = Regex("weblink:\\/\\/(.+)\">").findAll(stringToModify).toList()
        urlWebLink.map { match ->
            match.groups[1]?.value?.let { key ->
                val replacement = configService.getString(key)
                // Searched again for each key, so these matches already see the replacements made
                // for earlier keys.
                val urlHref = Regex("href=\"(.+)\">").findAll(stringToModify).toList()
                urlHref.map { matchHref ->
                    matchHref.groups[1]?.value?.let { pattern ->
                        if (pattern == "weblink://$key") {
                            stringToModify = stringToModify.replace(pattern, replacement)
                        }
                    }
                }
            }
        }
        
        // Cancellation days from the configuration
        stringToModify = stringToModify.replacePlaceholderIgnoreCase("cancellation_days", configService.getCancellationPolicyDays().toString())

        return stringToModify
    }

    // endregion

    // region Lifecycle

    override fun restoreState(bundle: Bundle) {
        // Only logs; nothing is read from or written to the bundle, and saveState behaves the same
        // way.
        Logger.logVerbose(TAG, "restoreInstanceState")
    }

    override fun saveState(bundle: Bundle) {
        Logger.logVerbose(TAG, "saveInstanceState")
    }

    // endregion

    // region State

    override fun updateState(newState: NorvinoState) {
        Logger.logVerbose(TAG, "updateState")

        // The activity is handled before the content status, so its update is issued first when
        // the same state also brings loaded text.
        updateActivity(newState)
        updateCancellationPolicy(newState)

        super.updateState(newState)
    }

    // endregion

    // region Actions

    private fun updateActivity(state: NorvinoState) {

        // Load the cached activity when an activity id is set
        parameters.activityId?.let {
            // When the cache has no activity for this voucher and activity id, nothing is
            // published and any earlier value stays.
            policyRepository.getActivity(parameters.voucherId,it)?.let {
                activityLiveData.setValueSafely(it)
            }
        }
    }

    private fun updateCancellationPolicy(state: NorvinoState) {

        Logger.logVerbose(TAG, "updateCancellationPolicy status(${state.content.status})")

        // A null status means no policy has been requested yet; any status other than FAILED or
        // LOADED leaves every LiveData unchanged.
        when (state.content.status) {

            // No status yet: request the cancellation policy content
            null -> contentActions.updateCancellationPolicy(isNewLanguage = false, contentState = state.content)

            // Update livedata according to status
            ContentState.Status.FAILED -> errorLiveData.setValueSafely(state.content.error)
            ContentState.Status.LOADED -> textLiveData.setValueSafely(state.content.content)
            else -> {}
        }
    }

    // endregion
}
