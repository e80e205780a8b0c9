/*
 * Header row that shows a subtitle and a total count. create inflates the binding without
 * attaching it to the parent. bind fills both texts, and setTotalCount changes only the count.
 */
package app.checkout.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.HeaderExperiencesBinding

class ProductCountViewHolder(private val binding: HeaderExperiencesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Also called on its own by payload updates, so the subtitle keeps its last bound text.
     */
    fun setTotalCount(totalCount: String) {
        binding.experiencesQuantity.text = totalCount
    }

    fun bind(subtitle: String, totalCount: String) {
        binding.subtitle.text = subtitle
        setTotalCount(totalCount)
    }

    companion object {

        fun create(parent: ViewGroup): ProductCountViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = HeaderExperiencesBinding.inflate(layoutInflater, parent, false)

            return ProductCountViewHolder(binding)
        }
    }
}
