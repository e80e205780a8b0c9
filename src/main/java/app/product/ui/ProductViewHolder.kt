/*
 * Binds one product to a carousel item: its title, its first image or a placeholder, extra info
 * through bindProduct, and a click that reports the product. create inflates the layout without
 * attaching it to the parent, as RecyclerView expects.
 */
package app.product.ui

import app.ui.listing.bindProduct
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.CarouselItemBinding
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor
import product.Product
import java.util.Locale

class ProductViewHolder (private val binding: CarouselItemBinding,
                         private val clickListener: (Product) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(product: Product, locale: Locale?) {
        binding.productTitle.text = product.name

        // Null or empty image lists fall through the elvis to the placeholder. Otherwise loading
        // is deferred with post to a later pass of the view's message queue.
        product.images?.takeIf { it.isNotEmpty() }?.let { urls ->
            binding.productImage.post {
                loadFirstImage(urls, this)
            }
        } ?: binding.productImage.setImageDrawable(
            binding.productImage.createPlaceholderFor()
        )

        binding.productInfo.bindProduct(product, locale)

        itemView.setOnClickListener {
            onItemClick(product, it)
        }
    }

    private fun onItemClick(product: Product, view: View) {
        clickListener(product)
    }

    private fun loadFirstImage(urls: List<String>, holder: ProductViewHolder) {
        // first() cannot throw here, since bind passes only non-empty lists.
        val firstImage = urls.first()
        ImageLoader.loadUrlWithPlaceholder(
            firstImage,
            holder.binding.productImage,
            holder.binding.productImage.createPlaceholderFor()
        )
    }

    companion object {
        fun create(
            parentView: ViewGroup,
            clickListener: (Product) -> Unit
        ): ProductViewHolder {
            val inflater = LayoutInflater.from(parentView.context)
            val binding = CarouselItemBinding.inflate(inflater, parentView, false)

            return ProductViewHolder(binding, clickListener)
        }
    }
}
