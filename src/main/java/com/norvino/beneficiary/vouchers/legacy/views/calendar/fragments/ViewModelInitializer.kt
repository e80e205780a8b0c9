/*
 * Builds an UpsellDatePickerViewModel like ViewModelFactory, but the selection information is
 * fixed when the initializer is constructed; only currentVoucherId is read from the fragment, at
 * each invoke.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.app.Application
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import upsell3.UpsellDatePickerViewModel

internal class ViewModelInitializer(
    private val application: Application,
    private val information: UpsellSelectionInformation,
    private val fragment: UpsellDatePickerFragment
) : () -> UpsellDatePickerViewModel {
    override fun invoke() = UpsellDatePickerViewModel(
        application,
        information,
        fragment.currentVoucherId
    )
}
