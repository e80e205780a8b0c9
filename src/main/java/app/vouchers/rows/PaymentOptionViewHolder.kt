/*
 * Shows one saved payment method with a radio button and reports taps as PaymentSelectedEvent
 * through the shared subject. bind stores the method in selectedPayment, and the click listener
 * set up in init reads it, so the two communicate only through that field. A tap before the first
 * bind emits nothing, because the field is still null.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import com.norvino.beneficiary.common_ui.utils.bindClicks
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalMeansOfPayment
import ui.binding.inflate
import app.payment.PaymentOption
import io.reactivex.subjects.Subject

class PaymentOptionViewHolder(itemView: View, subject: Subject<ItemType>)
    : BaseViewHolder(itemView, subject) {

    private val icon = itemView.findViewById<ImageView>(ResourceIds.rv_payment_option_icon)
    private val title = itemView.findViewById<TextView>(ResourceIds.rv_payment_option_title)
    private val subtitle = itemView.findViewById<TextView>(ResourceIds.rv_payment_option_subtitle)
    private val radioButton = itemView.findViewById<RadioButton>(ResourceIds.rv_payment_options_radio_button)

    /**
     * Holds the method from the latest bind; it is null until bind runs.
     */
    private var selectedPayment: LocalMeansOfPayment? = null

    init {
        // Reads the field and adapterPosition at tap time, so the event reflects the current
        // binding.
        itemView.bindClicks {
            val payment = selectedPayment
            if (payment != null) {
                subject.onNext(PaymentSelectedEvent(adapterPosition, payment))
            }
        }
    }

    /**
     * Visa and Mastercard show their logo plus the method-type subtitle; Paypal shows its logo and
     * hides the subtitle. Any other subtype leaves the icon, title and subtitle from the previous
     * binding.
     */
    fun bind(paymentInfo: PaymentOption) {
        val payment = paymentInfo.paymentMethod
        if (payment is LocalMeansOfPayment.Visa) {
            icon.setImageResource(DrawableIds.ic_visa_logo)
            title.text = paymentInfo.paymentMethod.name
            // Safe call: if context is null, the subtitle text is set to null.
            subtitle.text = itemView.context?.getString(StringResources.payment_method_type)
            subtitle.visibility = View.VISIBLE
        } else if (payment is LocalMeansOfPayment.Mastercard) {
            icon.setImageResource(DrawableIds.ic_mastercard_symbol)
            title.text = paymentInfo.paymentMethod.name
            subtitle.text = itemView.context?.getString(StringResources.payment_method_type)
            subtitle.visibility = View.VISIBLE
        }
        else if (payment is LocalMeansOfPayment.Paypal) {
            icon.setImageResource(DrawableIds.ic_paypal_logo)
            title.text = paymentInfo.paymentMethod.name
            subtitle.visibility = View.GONE
        }
        // The checked state comes from the model on every bind, not from the previous tap.
        radioButton.isChecked = paymentInfo.isSelected
        selectedPayment = paymentInfo.paymentMethod
    }

    /**
     * Carries both the row position and the method, so handlers need not look the method up by
     * position.
     */
    class PaymentSelectedEvent(position: Int, val paymentMethod: LocalMeansOfPayment) : ItemType(position)

    companion object PaymentOptionViewHolderFactory {
        /**
         * Inflates rv_payment_option_row and hands the shared subject to the holder.
         */
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): PaymentOptionViewHolder {
            return PaymentOptionViewHolder(
                parentView.inflate(LayoutResources.rv_payment_option_row),
                subject
            )
        }
    }
}
