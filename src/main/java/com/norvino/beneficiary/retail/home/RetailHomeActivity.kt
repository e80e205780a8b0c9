/*
 * Shows the retail home layout; its scan button starts the voucher auto-input activity, looked up
 * by its class name in this app's package.
 */
package com.norvino.beneficiary.retail.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvino.beneficiary.R

/**
 * Home of the in-store (retail) mode: the shop assistant scans the box of the customer.
 */
class RetailHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retail_home)
        findViewById<View>(R.id.retail_home_scan_button).setOnClickListener {
            // The automatic (camera) voucher input, named by class so that this screen doesn't wait on it.
            startActivity(Intent().setClassName(this, VOUCHER_AUTO_INPUT_ACTIVITY))
        }
    }

    private companion object {
        /**
         * setClassName combines this context's package with this name. startActivity throws
         * ActivityNotFoundException if no declared activity matches it.
         */
        const val VOUCHER_AUTO_INPUT_ACTIVITY =
            "com.norvino.beneficiary.vouchers.legacy.views.voucherautoinput.activities.VoucherAutoInputActivity"
    }
}
