/*
 * Adapts a Glide request listener into a single boolean callback: false when loading fails, true
 * when the drawable is ready.
 */
package com.norvino.beneficiary.common_ui.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener internal constructor(private val listener: (Boolean) -> Unit) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        listener.invoke(false)
        // Returning false lets Glide go on to its normal handling, such as setting the error
        // drawable on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        listener.invoke(true)
        return false
    }
}
