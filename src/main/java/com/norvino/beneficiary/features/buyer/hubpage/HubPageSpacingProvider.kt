/*
 * Returns the _8sdp dimension in pixels, read from the fragment's resources on each call.
 */
package com.norvino.beneficiary.features.buyer.hubpage

import app.resources5.DimenIds

internal class HubPageSpacingProvider(private val fragment: HubPageFragment) : () -> Int {
  override fun invoke(): Int = fragment.resources.getDimensionPixelSize(DimenIds._8sdp)
}
