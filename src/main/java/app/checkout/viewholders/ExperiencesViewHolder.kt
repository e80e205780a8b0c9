/*
 * Renders the included-experiences block of the checkout summary: a person-count label, a
 * voucher-validity label and a nested list of the product's about texts. Both labels are resolved
 * through the holder's context and become an empty string when the data is missing.
 */
package app.checkout.viewholders

import app.ui.listing.bindPersons
import app.ui.listing.bindLabel
import androidx.recyclerview.widget.RecyclerView
import app.binding.IncludeExperiencesBinding
import app.checkout.DrawableResources
import app.checkout.StringIds
import app.util.formatDateOrNull
import app.util.replacePlaceholderIgnoreCase
import checkout.summary2.SummaryItems
import checkout.summary2.SummaryTextAdapter
import com.norvino.beneficiary.domain.model.VoucherValidity2
import product.Product

class ExperiencesViewHolder(private val binding: IncludeExperiencesBinding) :
  RecyclerView.ViewHolder(binding.root) {


  /**
   * personCount is a string. Exactly "1" picks the singular resource and any other value the
   * plural, and the value fills {personCount}, so "3" goes into the plural label.
   */
  private fun Product.buildPersonCountLabel(): String {
    return personCount?.let {
      val labelResource =
          if (it == "1") StringIds.person_count_label_singular else StringIds.person_count_label_plural
      val personLabel = itemView.context.getString(labelResource)
      personLabel.replace("{personCount}", it)
    } ?: ""
  }

  /**
   * Voucher validity content
   */
  private fun Product.buildValidityText(): String {
    /**
     * If the validity of the product is missing; display nothing;
     */
    return voucherValidity?.let { validity ->
      with(itemView.context) {
        // DURATION puts the months into the plural label. DATE shows the formatted date, or
        // nothing when the date is null or formatDateOrNull returns null. UNLIMITED uses a fixed
        // label, and any other type gives an empty string.
        when (validity.type) {
          VoucherValidity2.ValidityType.DURATION -> {
            val validityLabel = getString(StringIds.voucher_validity_months_plural)
            validityLabel.replacePlaceholderIgnoreCase("voucherValidity", validity.months.toString())
          }
          VoucherValidity2.ValidityType.DATE -> {
            validity.date?.formatDateOrNull(null)?.let {
              val validityLabel = getString(StringIds.voucher_validity_date)
              validityLabel.replacePlaceholderIgnoreCase("voucherValidityDate", it)
            } ?: ""
          }
          VoucherValidity2.ValidityType.UNLIMITED -> {
            getString(StringIds.voucher_validity_unlimited)
          }
          else -> ""
        }
      }
    } ?: ""
  }

  fun bind(model: SummaryItems.SummaryItem.IncludedExperiences) {
    binding.doubleLabelBinding.bindPersons(DrawableResources.ic_people, model.product.buildPersonCountLabel())
    binding.doubleLabelBinding.bindLabel(DrawableResources.ic_hourglass_step_2, model.product.buildValidityText())
    // A new adapter is made on every bind, so the nested list never keeps rows from an earlier
    // item.
    binding.experiencesList.apply {
      val adapter = SummaryTextAdapter()
      adapter.submitList(model.product.about)
      setAdapter(adapter)
      setHasFixedSize(true)
    }
  }
}
