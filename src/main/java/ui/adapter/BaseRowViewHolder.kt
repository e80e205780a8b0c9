/*
 * Base row holder whose subclasses bind one text and one image resource.
 */
package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(text: String, imageRes: Int)
}
