/*
 * Feeds paged Experience2 items into a RecyclerView. Every view type gets the same
 * ExperienceViewHolder, because onCreateViewHolder ignores viewType. Binding looks the item up by
 * position, and the diff callback uses plain equality for both identity and contents.
 */
package welcome.splash.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.experience.ExperienceViewHolder
import app.experience.model.Experience2

class SplashAdapter : PagingDataAdapter<Experience2, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factory = ExperienceViewHolder
        return factory.create(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            111
        } else if (position == itemCount + 1) {
            333
        } else {
            222
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExperienceViewHolder) {
            val experience2 = getItem(position)
            // getItem can return null, for example for a placeholder, and such a row is left
            // unbound.
            experience2?.let { holder.bind(it) }
        }
    }

    companion object {
        /**
         * Because both checks use equality, an item whose fields change counts as a different
         * item, so it is removed and reinserted rather than updated in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Experience2>() {
            override fun areItemsTheSame(oldItem: Experience2, newItem: Experience2): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Experience2, newItem: Experience2): Boolean =
                oldItem == newItem
        }
    }
}
