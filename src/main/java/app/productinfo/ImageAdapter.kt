/*
 * Shows a fixed list of image strings, one row per entry, and each bound row passes its string to
 * loadImage on a ProductViewHolder. There is a single view type, so every row uses the same
 * holder.
 */
package app.productinfo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.ProductViewHolder

class ImageAdapter(
    private val images: List<String>
) : RecyclerView.Adapter<ProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val image = images[position]
        holder.loadImage(image)
    }

    override fun getItemCount(): Int {
        return images.size
    }
}
