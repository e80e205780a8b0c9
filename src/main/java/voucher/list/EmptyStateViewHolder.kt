/*
 * Shows the voucher list's empty state: an illustration, a hint text and a call-to-action whose
 * tap is forwarded to the supplied listener.
 */
package voucher.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.StringResources
import com.norvino.beneficiary.common_ui.view.EmptyStateView

class EmptyStateViewHolder(
    private val view: EmptyStateView,
    private val clickListener: () -> Unit,
) : RecyclerView.ViewHolder(view) {

    fun bind() {
        // The hint is resolved to text here, while the CTA label goes to showEmptyState as a
        // resource id.
        val message = itemView.context.getString(StringResources.my_vouchers_no_registered_boxes_hint)
        view.showEmptyState(
            DrawableIds.ic_onboarding_register,
            message,
            StringResources.empty_data_cta
        ) {
            clickListener()
        }
    }

    companion object Factory {
        fun create(parentView: ViewGroup, clickListener: () -> Unit): EmptyStateViewHolder =
            EmptyStateView(parentView.context)
                .apply {
                    // The view is built in code instead of inflated, so the layout params are set
                    // here: full width, with a height that fits the content.
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                .let { EmptyStateViewHolder(it, clickListener) }
    }
}
