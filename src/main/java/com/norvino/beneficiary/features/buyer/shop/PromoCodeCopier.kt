/*
 * When invoked with an activity, copies the promo code to the clipboard as plain text under the
 * label promo_code, then shows a short toast confirming the copy.
 */
package com.norvino.beneficiary.features.buyer.shop

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.resources5.StringResources

internal class PromoCodeCopier(
  private val code: String,
  private val fragment: ShopFragment,
) : (Activity) -> Unit {
  override fun invoke(activity: Activity) {
    // If the clipboard service cannot be obtained, the copy is skipped, but the toast below is
    // still shown.
    ContextCompat.getSystemService(
        /* context = */ activity,
        /* serviceClass = */ ClipboardManager::class.java,
    )
      ?.setPrimaryClip(
        ClipData.newPlainText(
          "promo_code",
          code,
        )
      )
    // The text is read through the fragment, so the fragment must still be attached when this
    // runs.
    Toast.makeText(
        /* context = */ activity,
        /* text = */ fragment.getString(
          StringResources.homepage_banner_promo_code_copied
        ),
        /* duration = */ Toast.LENGTH_SHORT,
      )
      .show()
  }
}
