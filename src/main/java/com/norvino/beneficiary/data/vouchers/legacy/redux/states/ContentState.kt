/*
 * A redux-style state holding optional content text, a load status, an update time and an error,
 * which can turn itself into JSON with Moshi and save a given state to shared preferences.
 * createAdapter builds a new Moshi with the app error adapter and Kotlin reflection support.
 * toJson uses that adapter and returns null after logging if anything fails.
 * updateLocalCancellationPolicy serializes the state passed to it, not the receiver, and stores
 * the result synchronously under "cancellationPolicy".
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.core.content.edit
import appcontext.AppContextHolder
import com.norvino.beneficiary.data.moshi.adapters.AppErrorAdapter
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshi.MoshiProvider
import org.threeten.bp.LocalDateTime
import redux.Stateful

data class ContentState(val content: String? = null, val status: Status? = null, val updatedAt: LocalDateTime? = null, val error: AppError? = null) : Stateful {
    private fun createAdapter(): JsonAdapter<ContentState> {
        val newParameterizedType = Types.newParameterizedType(
            ContentState::class.java,
            ContentState::class.java
        )
        // A new Moshi instance is built on each call, so nothing is cached between serializations.
        return Moshi.Builder()
            .add(AppErrorAdapter(MoshiProvider.apiMoshi))
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<ContentState>(newParameterizedType)
    }

    private fun toJson(): String? {
        return try {
            val adapter: JsonAdapter<ContentState> = createAdapter()
            adapter.toJson(this)
        } catch (e: Throwable) {
            Logger.logDebugWithThrowable(
                "ContentState",
                "There was an error in serializing on transformContentStateToJson $this",
                e
            )
            null
        }
    }

    /***************************************************************************************************
     * Stores the serialized state as the local cancellation policy                                    *
     * In case that the serialized text is null or blank, an empty object is stored instead            *
     ***************************************************************************************************/
    fun updateLocalCancellationPolicy(cancellationPolicy: ContentState?) {
        val text: String? = cancellationPolicy?.toJson()

        // A null argument, a failed serialization and a blank result all store "{}".
        val finalText = if (text.isNullOrBlank()) "{}" else text

        Logger.logVerbose(
            "ContentState",
            "updateLocalCancellationPolicy" +
                " text($text)" +
                ") finalText($finalText)"
        )

        val storage = AppContextHolder.preferences

        // With commit = true the write is synchronous, so the value is saved when this returns and
        // the calling thread waits for it.
        storage.edit(commit = true) {
            putString("cancellationPolicy", finalText)
        }
    }

    enum class Status {
        FAILED,
        LOADING,
        LOADED
    }

    companion object {

    }
}
