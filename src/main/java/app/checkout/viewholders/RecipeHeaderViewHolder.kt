/*
 * Shows the product header card: product name, method title, and the first product image passed
 * through withThumborSize(233). ImageLoader loads the image with a placeholder drawable built from
 * dimension resources.
 */
package app.checkout.viewholders

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipeHeaderCardBinding
import app.checkout.DimensionIds
import app.extensions.withThumborSize
import checkout.summary2.SummaryItems
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholder

open class RecipeHeaderViewHolder(private val binding: RecipeHeaderCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Built anew on each bind. Width and height are converted to pixels, while the third dimension
     * is passed as the raw resource id.
     */
    private fun headerPlaceholder(): Drawable {
        return itemView.context.createPlaceholder(
            itemView.context.resources.getDimensionPixelSize(DimensionIds._60sdp),
            itemView.context.resources.getDimensionPixelSize(DimensionIds._45sdp),
            DimensionIds._12sdp
        )
    }

    fun bind(model: SummaryItems.SummaryItem.HeaderCard) {
        binding.titleView.text = model.product.name
        binding.subTitleView.text = model.method.title
        val imageUrl =
            model.product.images?.firstOrNull()?.withThumborSize(233)
        ImageLoader.loadUrlWithPlaceholder(
            url = imageUrl,
            imageView = binding.headerImage,
            placeholder = headerPlaceholder()
        )
    }
}
