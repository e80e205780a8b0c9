/*
 * Binds one shop category row: it sets the label, loads the image and passes clicks on the row to
 * the callback supplied by the adapter. If the image view has not been laid out yet, or a layout
 * is pending, the load waits for a one-time layout listener instead of running at once.
 */
package app.category.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.ShopCategoryItemBinding
import com.google.android.material.imageview.ShapeableImageView
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor
import shop.ShopCategory

class CategoryViewHolder(
    private val binding: ShopCategoryItemBinding,
    private val clickListener: (ShopCategory) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: ShopCategory) {
        binding.run {
            // Load right away if the image view is laid out, otherwise after its next layout
            if (ViewCompat.isLaidOut(categoryImage) && !categoryImage.isLayoutRequested) {
                ImageLoader.loadUrlWithPlaceholder(category.imageUrl, categoryImage, categoryImage.createPlaceholderFor())
            } else {
                // The listener removes itself on its first call, so each deferred load runs only
                // once. It loads into the view passed to the callback, which is the same image
                // view from the binding.
                categoryImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        categoryImage.removeOnLayoutChangeListener(this)
                        with(view as ShapeableImageView) {
                            ImageLoader.loadUrlWithPlaceholder(category.imageUrl, this, this.createPlaceholderFor())
                        }
                    }
                })
            }

            categoryLabel.text = category.label

            // The click listener is replaced on every bind, so a recycled holder reports the
            // category it shows now, not the one it showed before.
            root.setOnClickListener {
                onCategoryClicked(category, it)
            }
        }
    }

    /**
     * The clicked view is ignored and only the category reaches the callback.
     */
    private fun onCategoryClicked(category: ShopCategory, view: View) {
        clickListener(category)
    }

    companion object Factory {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches item views
         * itself.
         */
        fun create(parentView: ViewGroup, clickListener: (ShopCategory) -> Unit): CategoryViewHolder {
            val view = ShopCategoryItemBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
            return CategoryViewHolder(view, clickListener)
        }
    }
}
