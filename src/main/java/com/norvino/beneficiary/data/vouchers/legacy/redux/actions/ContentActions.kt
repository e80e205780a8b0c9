/*
 * Loads the cancellation policy text from Firebase Storage and reports each step to the Redux
 * store. updateCancellationPolicy reads the current ContentState and decides whether to dispatch
 * the loadCancellationPolicy action creator. That creator builds a file name from brand, language
 * and sometimes country, dispatches a start action, then either fails at once when offline or
 * starts a download. The download callbacks later dispatch an end action with the text or a failed
 * action with a mapped error. Both entry points do nothing while the status is LOADING, which
 * keeps two downloads from overlapping.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import app.error.ErrorMapper
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ContentState
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.R
import locale.LanguageManager
import app.redux.ReduxStore
import java.util.Locale
import app.redux.state.NorvinoState
import app.config2.RemoteConfig
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import app.config2.getBrand
import com.google.firebase.storage.FirebaseStorage
import redux.Action
import org.rekotlin.StoreType

class ContentActions(
        private val redux: ReduxStore,
        private val firebaseRemoteConfig: RemoteConfig,
        private val firebaseStorage: FirebaseStorage,
        private val languageManager: LanguageManager
) {

    companion object {
        /**
         * Cached text counts as stale once more than this many whole seconds have passed since
         * updatedAt.
         */
        private const val cacheExpirationDurationInSeconds = 3L
    }

    object ClearError : Action

    /**
     * The country code goes into the file name only when the selected country has more than one
     * locale.
     */
    private fun hasMultipleLanguages(languageManager: LanguageManager): Boolean = languageManager.countLocalesInSelectedCountry() > 1

    /**
     * The returned creator always yields null, so its effects come only from the actions it
     * dispatches itself and from the storage callbacks.
     */
    fun loadCancellationPolicy(languageCode: String? = null): (NorvinoState, StoreType<NorvinoState>) -> Action? = action@ { state: NorvinoState, store: StoreType<NorvinoState> ->
        Logger.logVerbose("ContentActions", "getCancellationPolicyData")

        if (state.content.status == ContentState.Status.LOADING) return@action null

        val brand = firebaseRemoteConfig.getBrand()
        val defaultLanguage = languageManager.getCapitalizedLanguage().lowercase(Locale.getDefault())
        val country = languageManager.getCountryCode()
        // An explicit languageCode takes priority over the manager's lowercased language.
        val language = languageCode ?: defaultLanguage

        // With brand "x", language "fr" and country "CA", this gives "x-fr-CA" when the country
        // has several locales and "x-fr" otherwise.
        val policyFilename = when {
            hasMultipleLanguages(languageManager) -> "$brand-${language}-$country"
            else -> "$brand-$language"
        }

        // Start is dispatched before the connectivity check, so the offline path still runs Start
        // followed by Failed.
        redux.dispatch(RefreshCancellationPolicyStart)
        Logger.logVerbose("ContentActions", "URL cancellation-policy/$policyFilename")

        if (!state.global.isConnected) {
            val error = AppError(code = "CP001", message = "CancellationPolicyError", title = R.string.error_title)
            redux.dispatch(RefreshCancellationPolicyFailed(error))
        } else {
            // The callbacks run after the creator has returned, and the download fails if the file
            // is larger than the limit.
            firebaseStorage
                    .reference
                    .child("cancellation-policy/$policyFilename")
                    .getBytes(1048576L) // 1 MB download limit
                    .addOnSuccessListener { bytes -> onPolicyDataReceived(bytes) }
                    .addOnFailureListener { exception -> onPolicyDataFailed(exception) }
        }

        null
    }

    private fun onPolicyDataReceived(bytes: ByteArray) {
        // The bytes are always decoded as UTF-8.
        val utf8 = bytes.toString(Charsets.UTF_8)
        Logger.logVerbose("ContentActions", "getCancellationPolicyData: it($utf8)")
        redux.dispatch(RefreshCancellationPolicyEnd(utf8))
    }

    private fun onPolicyDataFailed(exception: Exception) {
        val appError = ErrorMapper
                .toAppError(exception, messageResId = R.string.upcoming_policy_title)
        redux.dispatch(RefreshCancellationPolicyFailed(appError))
        Logger.logVerbose("ContentActions", "getCancellationPolicyData: exception($exception)")
    }

    /**
     * The order of the branches matters: LOADING wins first, then a language change, then missing
     * content, then a stale timestamp. Content that is present with a null updatedAt triggers no
     * reload.
     */
    fun updateCancellationPolicy(isNewLanguage: Boolean, languageCode: String? = null, contentState: ContentState) {
        Logger.logVerbose("ContentState", "updateCancellationPolicy isNewLanguage($isNewLanguage)")

        val now = ZonedDateTime.now()

        when {
            contentState.status == ContentState.Status.LOADING -> {
                // Skip as there is already a loading in progress
            }
            isNewLanguage -> {
                // The old text is cleared only when there is some, and always before the new load
                // starts.
                if (!contentState.content.isNullOrEmpty()) {
                    Logger.logVerbose("ContentState", "isNewLanguage ClearCancellationPolicy")
                    redux.dispatch(ClearCancellationPolicy)
                }
                redux.dispatchActionCreator(loadCancellationPolicy(languageCode))
            }
            contentState.content.isNullOrEmpty() -> {
                Logger.logVerbose("ContentState", "hasNoContent")
                redux.dispatchActionCreator(loadCancellationPolicy())
            }
            contentState.updatedAt != null -> {
                val duration = Duration.between(contentState.updatedAt, now)
                Logger.logVerbose("ContentState", "updatedAt duration($duration)")
                // Only whole seconds are compared, so an age of 3.9 s gives 3 and causes no
                // reload, while 4 s does.
                if (duration.seconds > cacheExpirationDurationInSeconds) {
                    redux.dispatchActionCreator(loadCancellationPolicy())
                }
            }
        }
    }

    /* ------------------------------------------------------------------------*
     * Cancellation Policy
     * ------------------------------------------------------------------------*/
    object RefreshCancellationPolicyStart : Action
    /**
     * Carries the decoded policy text.
     */
    data class RefreshCancellationPolicyEnd(val text: String) : Action
    data class RefreshCancellationPolicyFailed(val error: AppError) : Action
    /**
     * Dispatched when the language changes while text is already loaded.
     */
    object ClearCancellationPolicy : Action

}
