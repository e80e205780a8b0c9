/*
 * Holds the details of an upcoming experience in a parcelable form, so it can travel in an Android
 * Bundle or Intent; restrictions and images may be left out and default to null.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import android.os.Parcelable

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner

import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalUpcomingExperienceDetails(
    val id: String,
    val name: String,
    val description: String,
    val averageRating: Float,
    val components: List<Experience>,
    val partner: Partner,
    val booking: LocalBookingDetails,
    val peopleNumber: String?,
    val reviewsNumber: Int?,
    val restrictions: LocalRestrictions? = null,
    val images: List<ItemImage>? = null
) : Parcelable
