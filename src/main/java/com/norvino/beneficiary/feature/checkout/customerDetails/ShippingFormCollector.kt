/*
 * Each time a list of locales is emitted, this collector replaces the shipping form in the
 * shipping container with a new CustomerDetailsFormFragment. That fragment gets the locales, the
 * shipping info converted from the activity's order summary, the current locale, a section title,
 * and the presenter's required fields for that locale. Cancellation exceptions are caught and
 * ignored.
 */
package com.norvino.beneficiary.feature.checkout.customerDetails

import com.norvino.beneficiary.feature.checkout.customerDetails.dto.FormInfoDTO
import app.checkout2.CustomerDetails
import kotlinx.coroutines.flow.FlowCollector
import app.checkout.StringIds
import java.util.Locale
import java.util.concurrent.CancellationException

class ShippingFormCollector(
  private val fragment: CustomerDetailsFragment,
  private val locale: Locale?,
  private val formInfoDto: FormInfoDTO?,
) : FlowCollector<List<Locale>> {
  override suspend fun emit(value: List<Locale>) {
    try {
      val customerDetailsInfo = fragment.checkOutActivityOf()?.orderSummary()?.customerDetailsInfo
      val customerDetails: CustomerDetails? = customerDetailsInfo?.toCustomerDetailsInfo()
      // After the fragment is built, setFormInfo also receives the DTO given to the constructor,
      // which can differ from the shipping info passed to newInstance.
      fragment.childFragmentManager.beginTransaction()
        .disallowAddToBackStack()
        .replace(
          fragment.bindingOf()?.shippingDetailsFormContainer?.id ?: -1,
          CustomerDetailsFormFragment.newInstance(
            locales = value,
            formInfo = customerDetails?.shippingFormInfo,
            currentLocale = locale,
            title = StringIds.customer_details_page_shipping_section_title,
            requiredFields = fragment.statePresenter.getRequiredFields(locale)
          ).apply { setFormInfo(formInfoDto?.toFormInfo()) },
          "shippingFormTag"
        ).commit()
    } catch (e: CancellationException) {
      // Ignore cancellations
    }
  }
}
