/*
 * Shows the static loading row; the layout carries all content, so bind does nothing and the
 * subject is only passed on to BaseViewHolder.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import app.resources.LayoutResources
import ui.binding.inflate
import io.reactivex.subjects.Subject

class LoadingViewHolder(itemView: View, subject: Subject<ItemType>)
    : BaseViewHolder(itemView, subject) {
    /**
     * There is no per-row data to apply.
     */
    fun bind() {
        /* no-op */
    }

    companion object LoadingViewHolderFactory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): LoadingViewHolder {
            return LoadingViewHolder(
                parentView.inflate(LayoutResources.rv_activity_loading_row),
                subject
            )
        }
    }
}
