/*
 * Maps an API BedbankData to the parcelable LocalBedBankData by copying its three identifiers and
 * adding the given minimum duration and price.
 */
@file:JvmName("LocalBedBankDataKt")

package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.norvino.beneficiary.api.model.BedbankData

fun BedbankData.toLocalBedBankData(minimumBookingDuration: Int, price: LocalPrice?): LocalBedBankData {
    // A null price becomes 0.0 in EUR, so the result always carries a price.
    return LocalBedBankData(
        sessionId = sessionId,
        optionId = optionId,
        optionHash = optionHash,
        minimumBookingDuration = minimumBookingDuration,
        price = price ?: LocalPrice(0.0f, "EUR")
    )
}
