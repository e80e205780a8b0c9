/*
 * Fixed set of payment methods, each a singleton with its own id and display name.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

sealed class LocalMeansOfPayment(val id: Long, val name: String) {
    //region ==================== Instances ====================
    object Visa : LocalMeansOfPayment(id = 0L, name = "Visa")
    object Mastercard : LocalMeansOfPayment(id = 1L, name = "Mastercard")
    object Paypal : LocalMeansOfPayment(id = 2L, name = "Paypal")
    //endregion ==================== Instances ====================

    override fun toString(): String {
        /**
         * Prints the object's simple class name, for example Visa, instead of the default class
         * name with a hash code.
         */
        return this::class.java.simpleName
    }
}
