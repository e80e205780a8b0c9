/*
 * Fills the update message with the app's name and binds the only button to openStore. openStore
 * first tries a market: link for this package, then falls back to the Play Store web page.
 */
package com.norvino.beneficiary.common_ui.app

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.norvino.beneficiary.R

/**
 * The forced-update screen: this version may no longer be used, and its one button opens the app's
 * store page. It is the root of its own task, so back leaves the app.
 */
class AppForceUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        // update_force_text takes the app name as its format argument.
        findViewById<TextView>(R.id.force_update_message).text =
            getString(R.string.update_force_text, getString(R.string.app_name))
        findViewById<Button>(R.id.force_update_action).setOnClickListener { openStore() }
    }

    private fun openStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")),
            )
        }
    }
}
