/*
 * Holds a row inflated from the shipping message layout. It has no bind step, so the row shows
 * only what the layout itself defines, and the binding is not kept after construction.
 */
package app.delivery.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShippingMessageBinding

class BindingViewHolder(view: ShippingMessageBinding) : RecyclerView.ViewHolder(view.root) {
    companion object Factory {
        fun create(parentView: ViewGroup): BindingViewHolder {
            val view = ShippingMessageBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )
            return BindingViewHolder(view)
        }
    }
}
