/*
 * A loading row built from rv_activity_loading_row, sharing the row subject through
 * BaseViewHolder.
 */
package app.ui.review

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import ui.binding.inflate
import io.reactivex.subjects.PublishSubject

class LoadingViewHolder(itemView: View, subject: PublishSubject<ItemType>) : BaseViewHolder(itemView, subject) {

    companion object {
        fun create(parentView: ViewGroup, subject: PublishSubject<ItemType>): LoadingViewHolder {
            return LoadingViewHolder(parentView.inflate(LayoutResources.rv_activity_loading_row), subject)
        }
    }

    /**
     * Looks up the loading_background container on every call instead of caching it, and gives it
     * a solid white ColorDrawable that replaces the layout's background; calling it again just
     * sets another white drawable.
     */
    fun applyBackground() {
        itemView.findViewById<LinearLayout>(ResourceIds.loading_background).apply {
            background = ColorDrawable(Color.WHITE)
        }
    }
}
