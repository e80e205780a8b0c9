/*
 * Web view screen whose view model needs the voucher ID from the launching intent.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import androidx.lifecycle.ViewModelProviders
import app.webview2.SubscribeMagazineWebviewViewModel
import app.booking.form.CreatorViewModelFactory

internal class SubscribeMagazineWebviewActivity : WebviewActivity<SubscribeMagazineWebviewViewModel>() {
    override fun createViewModel(): SubscribeMagazineWebviewViewModel {
        // A missing voucher ID fails at view model creation with IllegalArgumentException instead
        // of producing a view model without one.
        val voucherId: String = intent.getStringExtra("WebviewActivity.VOUCHER_ID")
            ?: throw IllegalArgumentException("missing WebviewActivity.VOUCHER_ID")
        return ViewModelProviders.of(this, CreatorViewModelFactory {
            SubscribeMagazineWebviewViewModel(application = application, voucherId = voucherId)
        }).get(SubscribeMagazineWebviewViewModel::class.java)
    }
}
