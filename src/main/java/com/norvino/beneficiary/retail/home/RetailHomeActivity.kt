package com.norvino.beneficiary.retail.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation8.VoucherAutoInputCommand
import com.norvino.beneficiary.R

/**
 * Home of the in-store (retail) mode: the shop assistant scans the box of the customer.
 */
class RetailHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retail_home)
        findViewById<View>(R.id.retail_home_scan_button).setOnClickListener {
            VoucherAutoInputCommand(this).navigate()
        }
    }
}
