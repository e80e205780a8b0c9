/*
 * Shows one box option as a tappable row and reports taps through the adapter's shared subject.
 * The option is fixed when the holder is built, so its icon and texts are set once in the
 * constructor. Each time the row is shown, bind only refreshes the enabled look from the options
 * info.
 */
package app.upsell.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import box.options.BoxOptionsInfo
import box.options.BoxOptionsItem
import io.reactivex.subjects.Subject
import ui.binding.inflate

/**
 * One box option row: its icon, title and subtitle; a click on an enabled row sends OptionClicked.
 */
class UpsellItemViewHolder(
    itemView: View,
    subject: Subject<in ItemType>,
    private val option: BoxOptionsItem
) : BaseViewHolder(itemView, subject) {

    private val background = itemView.findViewById<View>(ResourceIds.box_options_action_item_background)
    private val icon = itemView.findViewById<ImageView>(ResourceIds.box_options_action_item_icon)
    private val title = itemView.findViewById<TextView>(ResourceIds.box_options_action_item_title)
    private val subtitle = itemView.findViewById<TextView>(ResourceIds.box_options_action_item_subtitle)

    init {
        icon.setImageResource(option.iconRes)
        title.setText(option.titleRes)
        subtitle.setText(option.subtitleRes)
        // The listener is set once and always sends the constructor's option. When the background
        // is disabled, the view does not perform the click, so no event is sent.
        background.setOnClickListener { subject.onNext(Event.OptionClicked(option)) }
    }

    fun bind(info: BoxOptionsInfo) {
        background.isEnabled = info.isEnabled()
        // A disabled row is drawn at 0.4 opacity, and the whole row fades, not only the
        // background.
        itemView.alpha = if (info.isEnabled()) 1f else DISABLED_ALPHA
    }

    sealed class Event(code: Int) : ItemType(code) {
        class OptionClicked(val option: BoxOptionsItem) : Event(OPTION_CLICKED)
    }

    companion object {
        private const val OPTION_CLICKED = 0
        private const val DISABLED_ALPHA = 0.4f

        fun create(parent: ViewGroup, option: BoxOptionsItem, subject: Subject<in ItemType>) =
            UpsellItemViewHolder(parent.inflate(LayoutResources.box_options_action_item), subject, option)
    }
}
