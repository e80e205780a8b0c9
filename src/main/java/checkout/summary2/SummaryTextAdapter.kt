/*
 * Shows a list of plain strings in a RecyclerView, binding each string to a LabelViewHolder
 * inflated from ExperienceItemBinding, with list updates diffed by value.
 */
package checkout.summary2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ExperienceItemBinding
import app.checkout.viewholders.LabelViewHolder

class SummaryTextAdapter :  ListAdapter<String, LabelViewHolder>(itemCallback) {
    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) = holder.bind(getItem(position))

    companion object {
        // Both checks compare by string value, so an edited string counts as a removal plus an
        // insertion rather than a change in place.
        private val itemCallback = object : DiffUtil.ItemCallback<String>() {

            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches item views itself.
        val binding = ExperienceItemBinding.inflate(inflater, parent, false)

        return LabelViewHolder(binding)
    }

}
