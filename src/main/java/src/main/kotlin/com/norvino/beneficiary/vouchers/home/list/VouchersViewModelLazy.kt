package com.norvino.beneficiary.vouchers.home.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.vouchers.home.VouchersViewModel

class VouchersViewModelLazy(
    private val owner: LifecycleOwner,
    private val token: l40.a_2?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {
    /**
     * Each call resolves the view model for this owner; the lazy delegate calls it once and caches
     * the result.
     */
    override fun invoke(): ViewModel =
        d40.a_2.b(owner, VouchersViewModel::class, token, parameters)
}
