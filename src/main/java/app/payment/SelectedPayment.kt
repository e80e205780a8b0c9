package app.payment

import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalMeansOfPayment

/**
 * The means of payment the user picked on the payment screen, with its row's position in the list.
 */
data class SelectedPayment(val paymentMethod: LocalMeansOfPayment, val position: Int)
