/*
 * Shows one section's text rows, either cut to the first maxItemCount entries or as the whole
 * list, and toggleExpanded switches between the two. Every row uses one view type, taken from the
 * section type, and that type picks the holder class.
 */
package app.productinfo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.BaseRowViewHolder
import ui.adapter.PrimaryTextIconViewHolder
import ui.adapter.SecondaryTextIconViewHolder

class ExpandableSectionAdapter(
    private val list: List<String>,
    private val type: SectionType,
    private val style: Int,
    private val maxItemCount: Int
) : RecyclerView.Adapter<BaseRowViewHolder>() {

    private val collapsedItems: List<String>

    init {
        // For example, 5 entries with maxItemCount 3 show 3 rows collapsed and 5 expanded. When
        // the list is not longer than the limit, both modes show the same rows.
        collapsedItems = if (list.size > maxItemCount) list.subList(0, maxItemCount) else list
    }

    private var expanded = false


    fun getList() = list

    /**
     * Returns the new state, true meaning the full list is now shown.
     */
    fun toggleExpanded(): Boolean {
        if (!expanded) {
            expand()
        } else {
            collapse()
        }
        return expanded
    }

    private fun collapse() {
        expanded = false
        notifyDataSetChanged()
    }

    private fun expand() {
        expanded = true
        notifyDataSetChanged()
    }


    /**
     * Must agree with onBindViewHolder, which indexes the same list for the current mode.
     */
    override fun getItemCount(): Int {
        return if (expanded) list.size else collapsedItems.size
    }


    override fun getItemViewType(position: Int): Int {
        return type.value
    }

    override fun onBindViewHolder(holder: BaseRowViewHolder, position: Int) {
        if (expanded)
            holder.bind(list[position], style)
        else
            holder.bind(collapsedItems[position], style)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRowViewHolder {
        // Only WHAT_NEED_TO_KNOW gets the primary holder. Any other type gets the secondary one.
        return if (viewType == SectionType.WHAT_NEED_TO_KNOW.value)
            PrimaryTextIconViewHolder.create(parent)
        else
            SecondaryTextIconViewHolder.create(parent)
    }
}
