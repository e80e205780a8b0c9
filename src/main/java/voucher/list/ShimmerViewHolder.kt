/*
 * Holds the inflated shimmer placeholder row; it has no bind method, so the row shows the layout
 * unchanged and only create is needed to make one.
 */
package voucher.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VouchersListShimmerRowBinding

class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object Factory {
        fun create(parentView: ViewGroup): ShimmerViewHolder =
            VouchersListShimmerRowBinding.inflate(LayoutInflater.from(parentView.context), parentView, false).rootView
                .let { ShimmerViewHolder(it) }
    }
}
