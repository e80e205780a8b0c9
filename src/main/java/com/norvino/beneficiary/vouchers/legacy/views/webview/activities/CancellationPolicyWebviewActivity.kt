/*
 * Cancellation-policy web view screen. It reads the voucher id from the intent extra, throws an
 * IllegalArgumentException if the id is absent, and builds its view model with that id through a
 * creator factory.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import androidx.lifecycle.ViewModelProviders
import app.booking.form.CreatorViewModelFactory
import app.webview2.CancellationPolicyWebviewViewModel

class CancellationPolicyWebviewActivity : WebviewActivity<CancellationPolicyWebviewViewModel>() {

    override fun createViewModel(): CancellationPolicyWebviewViewModel {
        val voucherId = intent.getStringExtra("WebviewActivity.VOUCHER_ID") ?: throw IllegalArgumentException("missing WebviewActivity.VOUCHER_ID")
        return ViewModelProviders.of(this, CreatorViewModelFactory { CancellationPolicyWebviewViewModel(application, voucherId) })
                .get(CancellationPolicyWebviewViewModel::class.java)
    }
}
