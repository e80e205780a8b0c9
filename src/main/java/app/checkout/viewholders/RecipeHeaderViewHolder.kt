package app.checkout.viewholders

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipeHeaderCardBinding
import app.checkout.DimensionIds
import app.extensions.withThumborSize
import checkout.summary2.SummaryItems
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholder

/**
 * Header card showing the product title, the method name and the first product image.
 */
open class RecipeHeaderViewHolder(private val binding: RecipeHeaderCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Placeholder sized from the 60sdp by 45sdp dimensions with the 12sdp dimension, built fresh
     * on each bind.
     */
    private fun headerPlaceholder(): Drawable {
        return createPlaceholder(
            itemView.context,
            itemView.context.resources.getDimensionPixelSize(DimensionIds._60sdp),
            itemView.context.resources.getDimensionPixelSize(DimensionIds._45sdp),
            DimensionIds._12sdp
        )
    }

    fun bind(model: SummaryItems.SummaryItem.HeaderCard) {
        binding.titleView.text = model.product.title
        binding.subTitleView.text = model.method.name
        val imageUrl =
            model.product.images?.firstOrNull()?.withThumborSize(233)
        ImageLoader.loadUrlWithPlaceholder(
            imageUrl = imageUrl,
            imageView = binding.recipeHeaderImage,
            placeholder = headerPlaceholder()
        )
    }
}
