/*
 * Fetches a VouchersViewModel from Koin, scoped to the given fragment, as a no-argument function
 * so it can be used as a lazy initializer. The qualifier and parameters are passed on unchanged
 * each time it is invoked.
 */
package com.norvino.beneficiary.vouchers.home.list

import androidx.fragment.app.Fragment
import app.vouchers.home.VouchersViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VouchersViewModelLazy(
    private val owner: Fragment,
    private val token: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> VouchersViewModel {
    override fun invoke(): VouchersViewModel =
        owner.getViewModel<VouchersViewModel>(token, parameters = parameters)
}
