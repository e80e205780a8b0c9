/*
 * Builds and fills one category row. create inflates the row layout without attaching it to the
 * parent. bind sets the label, the click action and the image for the given category, so a
 * recycled row shows only what its latest bind set.
 */
package app.category.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.CategoryItemBinding
import app.hub.page.HubPageCategory
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor

class CategoryViewHolder(
    private val binding: CategoryItemBinding,
    private val clickListener: (HubPageCategory) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parentView: ViewGroup, clickListener: (HubPageCategory) -> Unit): CategoryViewHolder {
            val inflater = LayoutInflater.from(parentView.context)
            val binding = CategoryItemBinding.inflate(inflater, parentView, false)

            return CategoryViewHolder(binding, clickListener)
        }
    }

    fun bind(category: HubPageCategory) {
        // The image load is posted to the image view's queue, so it runs after bind returns rather
        // than during it.
        binding.categoryImage.post {
            ImageLoader.loadUrlWithPlaceholder(
                category.image,
                binding.categoryImage,
                binding.categoryImage.createPlaceholderFor(),
            )
        }
        binding.categoryLabel.text = category.label
        // The listener is replaced on every bind, so a recycled row reports the category it
        // currently shows.
        binding.root.setOnClickListener {
            clickListener(category)
        }
    }
}
