/*
 * Fills a checkout summary card with the order's shipping details. bind chooses a label and an
 * icon based on whether the order is an e-voucher, sets the shared title and the subtitle, and
 * then hands off to one of two private fillers. The e-voucher path hides the full address group
 * and shows the email in the name field. The address path shows the group and fills it from the
 * shipping form. The province row is handled last, separately from both paths, because it sits
 * outside the address group.
 */
package app.checkout.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SummaryRecipeBinding
import app.checkout.DrawableResources
import app.checkout.StringIds
import checkout.summary2.SummaryItems

class AddressViewHolder(private val binding: SummaryRecipeBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun bindEvoucher(model: SummaryItems.SummaryItem.ShippingDetails) {
        // Setting visibility explicitly matters because a recycled holder may still show an
        // earlier order's address.
        binding.fullAddressGroup.visibility = View.GONE
        binding.nameView.text = model.email
    }

    private fun bindAddress(model: SummaryItems.SummaryItem.ShippingDetails) {
        val shippingFormInfo = model.shippingFormInfo
        binding.fullAddressGroup.visibility = View.VISIBLE
        binding.nameView.text =
            "${shippingFormInfo.firstName} ${shippingFormInfo.lastName}"
        binding.fullAddressView.text = shippingFormInfo.fullAddress
        binding.cityView.text = shippingFormInfo.city
        binding.countryView.text = shippingFormInfo.country?.displayCountry
        binding.postalCodeView.text = shippingFormInfo.postalCode
        binding.phoneNumberView.text = shippingFormInfo.phoneNumber
    }

    fun bind(model: SummaryItems.SummaryItem.ShippingDetails) {
        with(itemView.context) {
            val shippingLabel =
                if (model.isEvoucher) getString(StringIds.email_label)
                else getString(StringIds.home_delivery_label)
            val shippingIcon =
                if (model.isEvoucher) DrawableResources.ic_shipping_ebox
                else DrawableResources.ic_shipping_truck
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this, shippingIcon
                ), null, null, null
            )
            binding.titleView.text = getString(StringIds.customer_details_page_shipping_section_title)
            // The label is wrapped in parentheses, so a label L is shown as "(L)".
            binding.subtitleView.text =
                "(${shippingLabel})"
            if (model.isEvoucher) {
                bindEvoucher(model)
            } else {
                bindAddress(model)
            }

            // The province shows only for home delivery with a non-blank value. A province of
            // spaces on an address order stays hidden, and every e-voucher order hides it. The
            // else branch resets the row for recycled holders.
            if (!model.province.isNullOrBlank() && !model.isEvoucher) {
                binding.provinceView.visibility = View.VISIBLE
                binding.provinceView.text = model.province
            } else {
                binding.provinceView.visibility = View.GONE
            }
        }

    }
}
