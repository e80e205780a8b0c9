/*
 * Holds one place autocomplete suggestion as styled full text, a place id and a session token, and
 * makes it Parcelable. create builds one from a Places AutocompletePrediction and styles the full
 * text with a single shared span. writeToParcel hands off to the companion extension write.
 * CREATOR reads the fields back through fromParcel in the same order: text, id, token.
 */
package com.norvino.beneficiary.vouchers.legacy.models.places

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import com.norvino.beneficiary.R
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken

class NorvinoAutoCompletePrediction(
    val name: SpannableString,
    val placeId: String,
    val token: AutocompleteSessionToken,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NorvinoAutoCompletePrediction> {
            override fun createFromParcel(parcel: Parcel): NorvinoAutoCompletePrediction {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<NorvinoAutoCompletePrediction?> {
                return arrayOfNulls(size)
            }
        }

        // Shared span applied to the full text of every prediction, created on first use.
        private var searchSpan: TextAppearanceSpan? = null

        fun fromParcel(parcel: Parcel): NorvinoAutoCompletePrediction {
            // Reads the text in the form written by TextUtils.writeToParcel, spans included.
            val name = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) as SpannableString
            // A null id reads back as an empty string.
            val placeId = parcel.readString() ?: ""
            val token = parcel.readValue(AutocompleteSessionToken::class.java.classLoader) as AutocompleteSessionToken
            return NorvinoAutoCompletePrediction(name, placeId, token)
        }

        fun create(autoComplete: AutocompletePrediction,
                   token: AutocompleteSessionToken,
                   context: Context?): NorvinoAutoCompletePrediction {
            // The span takes its style from the first context passed in; contexts in later calls
            // are ignored.
            if (searchSpan == null) {
                searchSpan = TextAppearanceSpan(context, R.style.SearchStyle)
            }
            return NorvinoAutoCompletePrediction(
                name = autoComplete.getFullText(searchSpan),
                placeId = autoComplete.placeId,
                token = token
            )
        }

        /**
         * The write order here must match the read order in fromParcel.
         */
        fun NorvinoAutoCompletePrediction.write(parcel: Parcel, flags: Int) {
            TextUtils.writeToParcel(name, parcel, flags)
            parcel.writeString(placeId)
            parcel.writeValue(token)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(out, flags)
    }

    override fun toString(): String {
        // The token is left out of the string.
        return "NorvinoAutoCompletePrediction(name=$name, placeId='$placeId')"
    }
}
