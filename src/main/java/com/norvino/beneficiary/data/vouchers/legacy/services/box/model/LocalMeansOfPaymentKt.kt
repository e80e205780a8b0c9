@file:JvmName("LocalMeansOfPaymentKt")

package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.norvino.beneficiary.api.model.PaymentDetails

//region ==================== Mapping to API's model ====================

fun LocalMeansOfPayment.getAPIParameterValue() = PaymentDetails(
    when(this) {
        is LocalMeansOfPayment.Visa        -> PaymentDetails.PaymentMethod.VISA
        is LocalMeansOfPayment.Mastercard -> PaymentDetails.PaymentMethod.MASTERCARD
        is LocalMeansOfPayment.Paypal     -> PaymentDetails.PaymentMethod.PAYPAL
    }
)
//endregion ==================== Mapping to API's model ====================
