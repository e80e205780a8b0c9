/*
 * Binds one Product to an inflated vignette item: its title, the first image or a placeholder,
 * product info through bindProduct, rounded image corners and a click callback. Instances come
 * from create, which inflates the binding without attaching it to the parent.
 */
package product.ui

import app.ui.listing.bindProduct
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.ProductVignetteItemBinding
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor
import com.norvino.beneficiary.common_ui.utils.setOutlineCornerRadius
import product.Product
import java.util.Locale

class ProductViewHolder(
    private val binding: ProductVignetteItemBinding,
    private val clickListener: (Product) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: Product, locale: Locale?) {
        // A null or empty image list shows a placeholder at once. Otherwise the load is posted to
        // the view's queue, runs after bind returns and uses only the first URL.
        val imageView = binding.productImage

        // Title
        binding.productTitle.text = product.name

        // Image
        product.images
            ?.takeIf { it.isNotEmpty() }
            ?.let { urls ->
                imageView.post { loadImage(urls, this) }
            }
            ?: imageView.setImageDrawable(imageView.createPlaceholderFor())

        binding.productInfo.bindProduct(product, locale)

        // Rounded corner
        imageView.setOutlineCornerRadius(20f)

        // Clickable
        itemView.setOnClickListener { onItemClick(this, product, it) }
    }

    private fun loadImage(
        urls: List<String>,
        holder: ProductViewHolder
    ) {
        val url = urls.firstOrNull()
        holder.binding.productImage.let {
            ImageLoader.loadUrlWithPlaceholder(url, it, it.createPlaceholderFor())
        }
    }

    /**
     * The listener receives the product from the latest bind, because each bind replaces the click
     * listener on itemView.
     */
    private fun onItemClick(holder: ProductViewHolder, product: Product, view: View) {
        holder.clickListener(product)
    }

    companion object {

        fun create(
            parentView: ViewGroup,
            clickListener: (Product) -> Unit,
        ): ProductViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent
            // still supplies the layout params for inflation.
            val binding = ProductVignetteItemBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )

            return ProductViewHolder(binding, clickListener)
        }
    }
}
