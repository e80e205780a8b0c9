/*
 * Binds one shipping method row with a title, subtitle, an icon chosen by whether the method is an
 * e-voucher, and a check control. Checking the control, either directly or by tapping the row,
 * passes the method to onMethodItemSelected; unchecking reports nothing.
 */
package app.delivery.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShippingMethodBinding
import app.checkout.DrawableResources
import checkout.shipping.ShippingConfigViewModel.ShippingItem.MethodOption

class ShippingMethodViewHolder(
    private val binding: ShippingMethodBinding,
    private val onMethodItemSelected: (MethodOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: MethodOption) {
        binding.optionTitleView.text = model.method.title
        binding.optionSubtitleView.text = model.method.subTitle
        binding.shippingIcon.setImageResource(iconForShippingMethod(model.method.isEvoucher()))
        // The listener is detached first so that restoring the checked state of a recycled row is
        // not reported as a new selection.
        binding.optionCheck.setOnCheckedChangeListener(null)
        binding.optionCheck.isChecked = model.isSelected

        binding.optionCheck.setOnCheckedChangeListener { button, checked ->
            onMethodCheckedChanged(model, button, checked)
        }

        binding.root.setOnClickListener {
            onMethodClicked(it)
        }
    }

    private fun onMethodCheckedChanged(model: MethodOption, button: CompoundButton?, checked: Boolean) {
        if (checked) {
            onMethodItemSelected(model)
        }
    }

    /**
     * Setting isChecked to true on a control that is already checked fires no change, so repeated
     * taps on the selected row do not report it again.
     */
    private fun onMethodClicked(view: View?) {
        binding.optionCheck.isChecked = true
    }

    private fun iconForShippingMethod(isEvoucher: Boolean): Int {
        return if (isEvoucher) DrawableResources.ic_shipping_ebox
        else DrawableResources.ic_shipping_truck
    }

    companion object Factory {
        fun create(parentView: ViewGroup, onMethodItemSelected: (MethodOption) -> Unit) : ShippingMethodViewHolder {
            // Inflates without attaching to the parent, because RecyclerView adds the item view
            // itself.
            val view = ShippingMethodBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
            return ShippingMethodViewHolder(view, onMethodItemSelected)
        }
    }

}
