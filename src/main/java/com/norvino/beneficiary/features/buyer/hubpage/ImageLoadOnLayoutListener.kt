/*
 * Delays loading a hub banner's image into its view until the view reports its first layout
 * change.
 */
package com.norvino.beneficiary.features.buyer.hubpage

import android.view.View
import app.hub.page.HubPageBanner
import com.google.android.material.imageview.ShapeableImageView
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor

/**
 * Loads the banner image once the view has been laid out, then stops listening.
 */
internal class ImageLoadOnLayoutListener(
  private val banner: HubPageBanner,
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
      ) {
        // The listener unregisters itself before loading, so later layout passes never start
        // another load.
        v.removeOnLayoutChangeListener(this)
        // The view must be a ShapeableImageView, and its placeholder is built from that same view.
        ImageLoader.loadUrlWithPlaceholder(banner.image, v as ShapeableImageView, v.createPlaceholderFor())
      }
}
