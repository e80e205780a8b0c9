/*
 * Holds a divider row for the list. It binds no data, so create only inflates the separator layout
 * into the parent.
 */
package app.bundle.success

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.inflate
import app.resources.LayoutResources

class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parentView: ViewGroup) =
            SeparatorViewHolder(parentView.inflate(LayoutResources.activity_bundle_success_line_separator))
    }
}
