/*
 * Reduces cancellation-policy actions into a ContentState and hands each loaded or cleared policy
 * to the state's updateLocalCancellationPolicy. Stored JSON is read back from SharedPreferences,
 * under the key cancellationPolicy, only when a refresh fails with no previous state. That JSON is
 * parsed with a Moshi adapter built on each call, and any error falls back to an empty
 * ContentState. Each reduce call logs a warning-level line when it starts and when it finishes.
 */
package app.boxes

import android.content.SharedPreferences
import appcontext.AppContextHolder
import com.norvino.beneficiary.data.moshi.adapters.AppErrorAdapter
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ContentState
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ContentState.Status.FAILED
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ContentState.Status.LOADED
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ContentState.Status.LOADING
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import moshi.MoshiProvider
import org.threeten.bp.LocalDateTime
import redux.Action

object ContentReducer {
    fun reduce(action: Action, oldState: ContentState?): ContentState {
        var newState = oldState ?: ContentState()

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: ContentReducer Started ACTION(${action.javaClass.simpleName})",
        )

        when (action) {
            is ContentActions.ClearCancellationPolicy -> {
                // updateLocalCancellationPolicy receives null before the content, status and
                // timestamp are cleared; the error field is kept.
                newState.updateLocalCancellationPolicy(null)
                newState =
                    newState.copy(
                        content = null,
                        status = null,
                        updatedAt = null,
                    )
            }

            is ContentActions.ClearError -> {
                newState = newState.copy(error = null)
            }

            is ContentActions.RefreshCancellationPolicyStart -> {
                newState = newState.copy(status = LOADING)
            }

            is ContentActions.RefreshCancellationPolicyEnd -> {
                // One timestamped state feeds both the local update and the copy, so both see the
                // same content and updatedAt; error is left as it was.
                val contentState =
                    ContentState(
                        content = action.text,
                        status = LOADED,
                        updatedAt = LocalDateTime.now(),
                    )
                newState.updateLocalCancellationPolicy(contentState)
                newState =
                    newState.copy(
                        content = contentState.content,
                        status = contentState.status,
                        updatedAt = contentState.updatedAt,
                    )
            }

            is ContentActions.RefreshCancellationPolicyFailed -> {
                // When oldState is non-null, this just reuses its own content and updatedAt. Only
                // when it is null are those two read from the stored JSON, while every other field
                // comes from the default ContentState.
                val contentState = oldState.orDefault()
                newState =
                    newState.copy(
                        content = contentState.content,
                        status = FAILED,
                        updatedAt = contentState.updatedAt,
                        error = action.error,
                    )
            }
        }

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: ContentReducer Finished ACTION(${action.javaClass.simpleName})",
        )

        return newState
    }

    private fun ContentState?.orDefault(): ContentState {
        return this ?: loadCancellationPolicy()
    }

    /**
     * A new Moshi is built on every call. AppErrorAdapter is added before the reflective
     * KotlinJsonAdapterFactory, so Moshi consults it first for the types it handles.
     */
    private fun createAdapter(): JsonAdapter<ContentState> =
        Types
            .newParameterizedType(
                ContentState::class.java,
                ContentState::class.java,
            ).let { type ->
                Moshi
                    .Builder()
                    .add(AppErrorAdapter(MoshiProvider.apiMoshi))
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter<ContentState>(type)
            }

    /**
     * A missing key yields the default {}, and the elvis also covers a null return from getString.
     */
    private fun loadCancellationPolicy(): ContentState {
        return (
            preferences()
                .getString("cancellationPolicy", "{}")
                ?: "{}"
        ).let(::parseCancellationPolicy)
    }

    private fun preferences(): SharedPreferences {
        return AppContextHolder.preferences
    }

    private fun parseCancellationPolicy(jsonString: String): ContentState {
        // Any exception from building the adapter or from parsing is logged with the raw text, and
        // a JSON null also maps to a default ContentState, so a bad stored value does not escape
        // as an exception.
        return runCatching {
            createAdapter().fromJson(jsonString) ?: ContentState()
        }
            .getOrElse { e ->
                Logger.logDebugWithThrowable(
                    "ContentReducer",
                    "There was an error in de-serializing transformLocalContentFromJson. jsonString($jsonString)",
                    e,
                )
                ContentState()
            }
    }
}
