/*
 * Shows hub categories as styled, clickable text chips in a RecyclerView, with ListAdapter diffing
 * each submitted list. Colors from the HubCategoryStyle and sizes from dimension resources are
 * fixed once at construction in a StyleConfig that every bind reads. Each bind gives the chip a
 * new rounded, bordered background and sends taps through the private onCategoryClick function to
 * the public callback property of the same name. Callers assign that property after construction,
 * and it may stay null.
 */
package app.product.ui

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.CategoryTextBinding
import app.hub.page.HubCategoryStyle
import app.hub.page.HubPageHorizontalCategoryItem
import com.norvino.beneficiary.R

class HubCategoryAdapter(hubCategoryStyle: HubCategoryStyle, resources: Resources) :
    ListAdapter<HubPageHorizontalCategoryItem, HubCategoryAdapter.CategoryViewHolder>(diffCallback) {

    /**
     * Dimensions are converted to pixels once here, so this instance keeps these sizes for its
     * whole life.
     */
    private val style = StyleConfig(
        textColor = hubCategoryStyle.textColor,
        backgroundColor = hubCategoryStyle.backgroundColor,
        borderColor = hubCategoryStyle.borderColor,
        borderSize = resources.getDimensionPixelSize(R.dimen._1sdp),
        cornerRadius = resources.getDimensionPixelSize(R.dimen._4sdp).toFloat()
    )
    var onCategoryClick: ((HubPageHorizontalCategoryItem) -> Unit)? = null
    /**
     * Computed on each access, so every bound chip gets its own GradientDrawable instead of
     * sharing one mutable drawable across rows.
     */
    private val categoryBackground: Drawable
        get() {
            return GradientDrawable().apply {
                setColor(style.backgroundColor)
                cornerRadius = style.cornerRadius
                setStroke(style.borderSize, style.borderColor)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(CategoryTextBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inside the holder this name resolves to this function, which does nothing while the callback
     * is null.
     */
    private fun onCategoryClick(
        category: HubPageHorizontalCategoryItem
    ) {
        onCategoryClick?.invoke(category)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HubPageHorizontalCategoryItem>() {
            override fun areItemsTheSame(
                oldItem: HubPageHorizontalCategoryItem,
                newItem: HubPageHorizontalCategoryItem
            ): Boolean {
                // Identity is full equality, so DiffUtil reports an edited item as removed and
                // inserted rather than changed. areContentsTheSame only runs for pairs that are
                // already equal.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: HubPageHorizontalCategoryItem,
                newItem: HubPageHorizontalCategoryItem
            ): Boolean {
                return oldItem.run {
                    label == newItem.label &&
                            appliedFilters == newItem.appliedFilters &&
                            lockedFilters == newItem.lockedFilters &&
                            preSelectedFilters == newItem.preSelectedFilters &&
                            hiddenFilters == newItem.hiddenFilters
                }
            }
        }
    }

    inner class CategoryViewHolder(private val binding: CategoryTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: HubPageHorizontalCategoryItem) {
            binding.root.run {
                background = categoryBackground
                text = category.label
                setTextColor(style.textColor)
                // Assigning replaces every existing paint flag, so any underline or strike-through
                // set earlier on the view is cleared.
                paintFlags = Paint.DITHER_FLAG
                setOnClickListener {
                    onCategoryClick(category)
                }
            }
        }
    }

    data class StyleConfig(
        val textColor: Int,
        val backgroundColor: Int,
        val borderColor: Int,
        val borderSize: Int,
        val cornerRadius: Float,
    )
}
