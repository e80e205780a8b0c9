package app.payment

import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalMeansOfPayment

/**
 * A row of the payment screen's list (PaymentOptionViewHolder): a means of payment and whether it is the chosen one.
 */
data class PaymentOption(val paymentMethod: LocalMeansOfPayment, val isSelected: Boolean = false)
