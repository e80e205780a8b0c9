/*
 * Fills a summary card with the billing contact: a fixed title, the treatment with first and last
 * name joined by spaces, address lines, country display name, postal code and phone. The subtitle
 * is always hidden.
 */
package app.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SummaryRecipeBinding
import app.di4.StringIds
import checkout.summary2.SummaryItems

class BillingDetailsViewHolder(val binding: SummaryRecipeBinding) :
    RecyclerView.ViewHolder(binding.root) {
  fun bind(billingDetails: SummaryItems.SummaryItem.BillingDetails) {
    binding.titleView.text = itemView.context.getString(StringIds.billing_form_title)
    binding.subtitleView.visibility = View.GONE
    binding.nameView.text =
        "${billingDetails.billingInfo.preferredTreatment} ${billingDetails.billingInfo.firstName} ${billingDetails.billingInfo.lastName}"
    binding.fullAddressView.text = billingDetails.billingInfo.fullAddress
    binding.cityView.text = billingDetails.billingInfo.city
    // country is nullable, and a null country leaves the view's text empty.
    binding.countryView.text = billingDetails.billingInfo.country?.displayCountry
    binding.postalCodeView.text = billingDetails.billingInfo.postalCode
    binding.phoneNumberView.text = billingDetails.billingInfo.phoneNumber
    val province = billingDetails.billingInfo.province
    // The province row shows only for a non-blank province. Both branches set visibility because
    // RecyclerView reuses holders, which may still carry an earlier item's state.
    if (province.isNullOrBlank().not()) {
      binding.provinceView.visibility = View.VISIBLE
      binding.provinceView.text = billingDetails.billingInfo.province
    } else {
      binding.provinceView.visibility = View.GONE
    }
  }
}
