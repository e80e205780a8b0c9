package app.product.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.CarouselItemBinding
import app.ui.listing.ProductInfoBinder
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.PlaceholderUtils
import product.Product
import java.util.Locale

class ProductViewHolder (private val binding: CarouselItemBinding,
                         private val clickListener: (Product) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(product: Product, locale: Locale?) {
        binding.productTitle.text = product.getName()

        // An empty image list falls through to the placeholder just as a null one does.
        product.getImages()?.takeIf { it.isNotEmpty() }?.let { urls ->
            binding.productImage.post {
                loadFirstImage(urls, this)
            }
        } ?: binding.productImage.setImageDrawable(
            PlaceholderUtils.createPlaceholderFor(binding.productImage)
        )

        ProductInfoBinder.bindProduct(binding.productInfo, product, locale)

        // The listener is replaced on each bind, so a recycled view reports the product it was
        // most recently bound to.
        itemView.setOnClickListener {
            onItemClick(product, it)
        }
    }

    private fun onItemClick(product: Product, view: View) {
        clickListener(product)
    }

    private fun loadFirstImage(urls: List<String>, holder: ProductViewHolder) {
        // Safe from an empty-list exception because bind calls this only with a non-empty list.
        val firstImage = urls.first()
        ImageLoader.loadUrlWithPlaceholder(
            firstImage,
            holder.binding.productImage,
            PlaceholderUtils.createPlaceholderFor(holder.binding.productImage)
        )
    }

    companion object {
        fun create(
            parentView: ViewGroup,
            clickListener: (Product) -> Unit
        ): ProductViewHolder {
            val inflater = LayoutInflater.from(parentView.context)
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = CarouselItemBinding.inflate(inflater, parentView, false)

            return ProductViewHolder(binding, clickListener)
        }
    }
}
