/*
 * Holds a product header row and loads an image URL, with a placeholder, into its thumbnail. The
 * load needs a measured view, so it runs at once if the view is already laid out and otherwise
 * waits for the next layout pass.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.ProductHeaderBinding
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor

class ProductViewHolder(private val binding: ProductHeaderBinding, parent: ViewGroup) : RecyclerView.ViewHolder(
        binding.root
) {

    fun loadImage(imageUrl: String) {
        val imageThumbnail = binding.image

        // The view counts as ready only when it is laid out with no layout pending; otherwise its
        // current size may still change.
        if (ViewCompat.isLaidOut(imageThumbnail) && !imageThumbnail.isLayoutRequested) {
            ImageLoader.loadUrlWithPlaceholder(
                    imageUrl,
                    imageThumbnail,
                    imageThumbnail.createPlaceholderFor()
            )
            return
        }

        imageThumbnail.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                // The listener removes itself first, so the image loads once even though later
                // layout changes keep arriving.
                v.removeOnLayoutChangeListener(this)

                // The view is the thumbnail the listener was added to, so the cast targets that
                // same view.
                val imageView = v as ImageView

                ImageLoader.loadUrlWithPlaceholder(
                        imageUrl,
                        imageView,
                        imageView.createPlaceholderFor()
                )
            }
        })
    }

    companion object Factory {
        fun create(parent: ViewGroup): ProductViewHolder {
            val product = ProductHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )

            return ProductViewHolder(product, parent)
        }
    }
}
