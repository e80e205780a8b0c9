/*
 * Booking web view screen. Its view model is built from the voucher id in the intent extra, and an
 * IllegalArgumentException is thrown when that extra is missing.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import androidx.lifecycle.ViewModelProviders
import app.booking.form.CreatorViewModelFactory
import app.webview2.BookingWebviewViewModel

class BookingWebviewActivity : WebviewActivity<BookingWebviewViewModel>() {

    override fun createViewModel(): BookingWebviewViewModel {
        val voucherId = intent.getStringExtra("WebviewActivity.VOUCHER_ID") ?: throw IllegalArgumentException("missing WebviewActivity.VOUCHER_ID")
        // The factory lambda is used only when no view model is stored yet for this activity, so a
        // recreated activity keeps its first instance.
        return ViewModelProviders.of(this, CreatorViewModelFactory { BookingWebviewViewModel(application, voucherId) })
                .get(BookingWebviewViewModel::class.java)
    }
}
