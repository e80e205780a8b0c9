/*
 * Builds an UpsellDatePickerViewModel from the application and the fragment's globalInformation
 * and currentVoucherId, which are read each time invoke runs rather than when the factory is made.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.app.Application
import upsell3.UpsellDatePickerViewModel

internal class ViewModelFactory(
    private val application: Application,
    private val fragment: UpsellDatePickerFragment
) : () -> UpsellDatePickerViewModel {
    override fun invoke() = UpsellDatePickerViewModel(
        application,
        fragment.globalInformation,
        fragment.currentVoucherId
    )
}
