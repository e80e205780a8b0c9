/*
 * A serializable record of an optional id and name, with a type that defaults to COMPONENT. It is
 * parcelable through kotlinx.parcelize and read from JSON through ExperienceJsonAdapter.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Parcelize
data class Experience(
    val id: String?,
    val name: String? = null,
    val type: ExperienceType = ExperienceType.COMPONENT
) : Parcelable,
    Serializable {
    enum class ExperienceType {
        COMPONENT,
        SEPARATOR
    }
}
