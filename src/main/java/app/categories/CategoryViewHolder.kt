/*
 * Shows one category row. bind fills the overlay card's colour, title and optional subtitle,
 * routes a click on the whole row to the callback, and starts the image load, whose outcome
 * decides whether the overlay card stays visible. The Factory inflates the row unattached because
 * RecyclerView adds the view itself.
 */
package app.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.RowCategoryItemBinding
import app.hub.page.HubPageRowCategory
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show

class CategoryViewHolder(
    private val binding: RowCategoryItemBinding,
    private val clickListener: (category: HubPageRowCategory) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(category: HubPageRowCategory) {
        // The load is posted to the image view's queue, so it runs after this bind returns rather
        // than inside it.
        binding.categoryImage.post {
            bindCategoryImage(category)
        }
        // This is set on every bind so the click reports the category now shown, not one from an
        // earlier use of this recycled holder.
        binding.root.setOnClickListener {
            handleCategoryClick(category)
        }
        binding.overlayBox.setCardBackgroundColor(category.overlayBox.backgroundColor)
        binding.overlayTitle.text = category.overlayBox.title

        if (category.overlayBox.subtitle.isEmpty()) {
            binding.overlaySubtitle.hide()
        } else {
            // show() is needed here because a recycled holder may still have the subtitle hidden
            // from a previous item.
            binding.overlaySubtitle.show()
            binding.overlaySubtitle.text = category.overlayBox.subtitle
        }
    }

    private fun CategoryViewHolder.handleCategoryClick(category: HubPageRowCategory) {

        clickListener.invoke(category)
    }

    private fun CategoryViewHolder.bindCategoryImage(category: HubPageRowCategory) {
        // When the load fails the overlay card is removed from the layout, and on success it is
        // made visible again.
        ImageLoader.loadUrlWithListener(
            url = category.image,
            imageView = binding.categoryImage,
            placeholder = binding.categoryImage.createPlaceholderFor(),
            onLoadDoneListener = { isSuccess: Boolean ->
                this.binding.overlayBox.setGoneUnless(isSuccess)
            }
        )
    }

    companion object Factory {

        fun create(
            parentView: ViewGroup,
            clickListener: (category: HubPageRowCategory) -> Unit
        ): CategoryViewHolder {
            val layoutInflater = LayoutInflater.from(parentView.context)
            val binding = RowCategoryItemBinding.inflate(layoutInflater, parentView, false)

            return CategoryViewHolder(binding, clickListener)
        }

    }
}
