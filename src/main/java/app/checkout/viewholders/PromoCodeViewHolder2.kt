/*
 * Runs the promo-code row as a small state machine over a title, an input area with an apply
 * button, and a status icon with a discount amount. Taps report through onInputModeToggled, and
 * typing reports through promoCodeListener. The owner drives results by calling showInput,
 * showLoading, showError and showDiscount. The input layout's hint doubles as the status line, so
 * each state rewrites it with the label, the loading text or an error message. Apply taps switch
 * to loading before handing the typed code to the callback registered through setApplyListener.
 */
package app.checkout.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromoCodeBinding
import app.checkout.DrawableResources
import app.checkout.StringIds
import app.util.formatPrice
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.domain.model.Price
import java.math.BigDecimal
import java.util.Locale

class PromoCodeViewHolder2(
    private val binding: PromoCodeBinding,
    private val onInputModeToggled: (Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Set by the owner; it receives the whole current text on every change.
     */
    var promoCodeListener: ((String) -> Unit)? = null
    private val closeIcon = DrawableResources.ic_close

    init {

        // Starting hidden means the row first shows only the title.
        binding.input.visibility = View.GONE

        // Reports input mode on, clears any earlier code, then flips input and title visibility.
        binding.title.setOnClickListener { _ ->
            onInputModeToggled(true)
            binding.viewSummaryPromoCodeInput.text = null
            refreshInputVisibility()
        }

        // Clearing the text fires the watcher below, which hides the status icon and refocuses the
        // field.
        binding.promoCodeStatus.setOnClickListener { _ ->
            onInputModeToggled(false)
            focusPromoField()
            binding.viewSummaryPromoCodeInput.text = null
            binding.applyButton.visibility = View.GONE
        }

        binding.viewSummaryPromoCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                promoCodeListener?.invoke(s.toString())
                binding.promoCodeStatus.hide()
                // The apply button shows only while there is text, so deleting the last character
                // hides it.
                binding.applyButton.isVisible = binding.viewSummaryPromoCodeInput.text?.isNotEmpty() == true
                // Every keystroke restores the label hint, replacing an error or loading message.
                focusPromoField()

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Replaces any earlier click listener. showLoading runs before the listener, so a showError or
     * showDiscount triggered synchronously by the listener lands after it and wins.
     */
    fun setApplyListener(listener: (String) -> Unit) {
        binding.applyButton.setOnClickListener {
            focusPromoField()
            showLoading()
            listener(binding.viewSummaryPromoCodeInput.text.toString())
        }
    }

    /**
     * The apply button is hidden first. Restoring a non-empty prevText then fires the text
     * watcher, which shows the button again. A null prevText keeps the current text.
     */
    fun showInput(visible: Boolean, prevText: String?) {
        if (visible) {
            binding.applyButton.hide()

            binding.input.show()
            prevText?.let { binding.viewSummaryPromoCodeInput.setText(it) }
            binding.viewSummaryPromoCodeInput.requestFocus()
            binding.title.hide()
            binding.promoCodeStatus.hide()
        } else {
            binding.applyButton.hide()
            binding.input.hide()
            binding.title.show()
        }
    }

    private fun focusPromoField() {
        binding.inputLayout.hint = itemView.context.getString(StringIds.promo_code_label)
        // Focusability is restored here because showDiscount turns it off.
        binding.viewSummaryPromoCodeInput.isFocusable = true
        binding.viewSummaryPromoCodeInput.requestFocus()
    }

    private fun refreshInputVisibility() {
        // Each call flips both views. Starting with the input hidden and the title shown, one call
        // shows the input and hides the title.
        binding.input.visibility = if (binding.input.isVisible) View.GONE else View.VISIBLE
        binding.title.visibility = if (binding.title.isVisible) View.GONE else View.VISIBLE

        if (binding.input.isVisible) {
            binding.viewSummaryPromoCodeInput.requestFocus()
        }
    }

    /**
     * A null errorMsg falls back to the generic promo-code error resource.
     */
    fun showError(errorMsg: Int?) {
        binding.inputLayout.hint =
            errorMsg?.let { itemView.context.getString(it) } ?: itemView.context.getString(
                StringIds.add_promo_code_error_msg
            )
        binding.promoCodeStatus.show()
        binding.promoCodeStatus.setImageResource(closeIcon)
        binding.applyButton.hide()
    }

    fun showLoading() {
        binding.inputLayout.hint = itemView.context.getString(StringIds.loading_message)
        binding.promoCodeStatus.hide()
    }

    fun showDiscount(discountedPrice: Price, locale: Locale) {
        binding.promoCodeStatus.show()
        binding.applyButton.hide()
        // The discount is shown as a negative amount
        val discountAmount = discountedPrice.amount.times(BigDecimal(-1.0))
        binding.discountPrice.text = discountedPrice.copy(amount = discountAmount).formatPrice(locale)
        binding.viewSummaryPromoCodeInput.clearFocus()
        // This locks the applied code against editing until focusPromoField makes the field
        // focusable again.
        binding.viewSummaryPromoCodeInput.isFocusable = false
    }
}
