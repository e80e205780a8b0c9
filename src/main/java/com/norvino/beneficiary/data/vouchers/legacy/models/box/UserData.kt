/*
 * Keeps a user's boxes, language and boxes-updated flag as JSON in shared preferences, one entry
 * per email and locale key. Reads go through getUserData, which loads the string, parses it with
 * the Moshi setup from getMoshiKotlin and normalizes boxes with updatedFields. If parsing fails,
 * the entry is overwritten with an empty UserData. Writes use the same Moshi setup and commit
 * synchronously. One key scheme lowercases email and locale and the version-2 scheme keeps their
 * case, so for mixed-case input the two families of methods address different entries.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.box

import appcontext.AppContextHolder
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.moshi.adapters.ArrayDequeAdapter
import com.norvino.beneficiary.data.moshi.adapters.ArrayDequeRecentSearchAdapter
import com.norvino.beneficiary.data.moshi.adapters.BigDecimalAdapter
import com.norvino.beneficiary.data.moshi.adapters.LocationAdapter
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.toBoxCustomTypeString
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.math.BigDecimal
import app.json.EnumAdapterFactory
import app.json.LocalDateAdapter2
import app.json.LocalDateTimeAdapter2
import app.json.UniverseAdapter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class UserData(
        val boxes: List<Box>? = emptyList(),
        val language: String? = null,
        val isBoxesUpdatedFlag: Boolean? = false) {

    companion object {
        const val TAG = "UserData"

        @Throws(IOException::class)
        private fun createUserDataFromJson(jsonString: String): UserData {
            val userDataType = Types.newParameterizedType(UserData::class.java, UserData::class.java)
            // A JSON literal null parses to null here and falls back to a UserData with default
            // fields.
            return getMoshiKotlin().adapter<UserData>(userDataType).fromJson(jsonString) ?: UserData()
        }

        private fun getLocalUserDataJson(key: String): String {
            // A missing key yields "{}", which parses to a UserData whose fields all take their
            // defaults.
            return AppContextHolder.preferences.getString(key, "{}") ?: ""
        }

        /**
         * A fresh Moshi is built on every call, and KotlinJsonAdapterFactory goes last so the
         * registered type adapters are consulted before reflection.
         */
        private fun getMoshiKotlin(): Moshi {
            return Moshi.Builder()
                    .add(EnumAdapterFactory())
                    .add(BigDecimal::class.java, BigDecimalAdapter().nullSafe())
                    .add(LocalDateTime::class.java, LocalDateTimeAdapter2().nullSafe())
                    .add(LocalDate::class.java, LocalDateAdapter2().nullSafe())
                    .add(LocalUniverse::class.java, UniverseAdapter().nullSafe())
                    .add(ArrayDequeAdapter())
                    .add(ArrayDequeRecentSearchAdapter())
                    .add(LocationAdapter())
                    .addLast(KotlinJsonAdapterFactory())
                    .build()
        }

        private fun getUserData(key: String): UserData {
            var jsonString: String? = null
            // jsonString is declared outside the try so the log can show the raw text; it stays
            // null if reading preferences threw.
            return try {
                jsonString = getLocalUserDataJson(key)
                val userData = createUserDataFromJson(jsonString)
                updatedFields(userData)
            } catch (throwable: Throwable) {
                // Unreadable stored data is replaced by an empty UserData
                val userData = UserData()
                Logger.logDebugWithThrowable(TAG, "There was an error in de-serializing createUserDataFromJson. jsonString($jsonString)", throwable)
                // Writing the empty value back replaces the unreadable entry, so the next read
                // under this key parses.
                updateUserData(key, userData)
                userData
            }
        }

        private fun getUserDataKey(email: String, locale: String): String = email.lowercase() + locale.lowercase()
        /**
         * A null boxes or flag keeps the stored value, while language always comes from the
         * argument; the merged result is returned, not saved.
         */
        fun getUserDataUpdated(email: String, boxes: List<Box>? = null, language: String, isBoxesUpdatedFlag: Boolean? = null): UserData {
            val local = getLocalUserData(email, language)
            return UserData(
                    boxes = boxes ?: local.boxes,
                    language = language,
                    isBoxesUpdatedFlag = isBoxesUpdatedFlag ?: local.isBoxesUpdatedFlag)

        }

        private fun getVersion2UserDataKey(email: String, locale: String): String = email + locale
        private fun deleteUserData(key: String) {
            Logger.logVerbose(TAG, "deleteUserData key($key)")
            AppContextHolder.preferences.edit()
                    .run {
                        remove(key)
                        // commit writes synchronously, and its success result is ignored.
                        commit()
                    }
        }

        fun deleteUserData(email: String, language: String) = deleteUserData(getUserDataKey(email, language))
        fun deleteVersion2UserData(email: String, language: String) =
                deleteUserData(getVersion2UserDataKey(email, language))

        fun getLocalUserData(email: String, language: String): UserData = getUserData(getUserDataKey(email, language))
        fun getVersion2LocalUserData(email: String, language: String): UserData =
                getUserData(getVersion2UserDataKey(email, language))

        fun updateUserData(email: String, language: String, userData: UserData) =
                updateUserData(getUserDataKey(email, language), userData)

        // Resets the sort of every stored box to "selection"
        private fun updatedFields(userData: UserData): UserData {
            // An explicit "boxes": null in the JSON is normalized to an empty list, so a
            // successful read never returns null boxes.
            if (userData.boxes == null) {
                return userData.copy(boxes = emptyList())
            }
            if (userData.boxes.isEmpty()) {
                return userData
            }
            val boxes = userData.boxes.map {
                it.copy(
                        sort = "selection")
            }
            return userData.copy(boxes = boxes)
        }

        fun updateUserData(key: String, userData: UserData) {
            AppContextHolder.preferences.edit().run {
                putString(key, userData.transformUserDataToJson())
                commit()
            }
        }

    }

    private fun transformUserDataToJson(): String {
        val userDataType = Types.newParameterizedType(UserData::class.java, UserData::class.java)

        // The adapter setup is the one createUserDataFromJson uses, so stored text reads back the
        // same way.
        return getMoshiKotlin().adapter<UserData>(userDataType).toJson(this)
    }

    /**
     * Fills customTypeString from customType where it is missing and saves under the lowercased
     * key only if at least one box changed; null boxes save nothing.
     */
    fun checkAndUpdateBoxes(email: String, language: String) {
        var dataUpdated = false
        val boxes = boxes?.map {
            if (it.customTypeString == null && it.customType != null) {
                dataUpdated = true
                Logger.logWarning("UserData", "Updated box(${it.voucherId}) - ${it.name}")
                it.copy(customTypeString = it.customType.toBoxCustomTypeString())
            } else it
        }
        if (dataUpdated) {
            updateUserData(
                    email, language,
                    this.copy(boxes = boxes))
        }
    }
}
