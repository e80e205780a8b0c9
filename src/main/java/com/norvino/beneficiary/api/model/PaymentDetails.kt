/*
 * Carries one required payment method under the JSON key "paymentMethod".
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PaymentDetails (

    @Json(name = "paymentMethod")
    val paymentMethod: PaymentDetails.PaymentMethod

) {

    /**
     * Values: VISA, MASTERCARD, PAYPAL
     */
    
    enum class PaymentMethod(val value: kotlin.String){
    
        @Json(name = "visa") VISA("visa"),
    
        @Json(name = "mastercard") MASTERCARD("mastercard"),
    
        @Json(name = "paypal") PAYPAL("paypal");
    
    }

}
