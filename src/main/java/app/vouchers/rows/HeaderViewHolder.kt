/*
 * Section header row that has no click handling and is styled from the section type in a
 * HeaderInfo. For VoucherSection.NONE, bind gives the container a transparent background and hides
 * it. For any other section it gives the container the primary background color and shows it. The
 * title text is set only when the section has a headerTitle.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ui.binding.inflate
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import app.info.HeaderInfo
import com.norvino.beneficiary.R
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.vouchers.ui.VoucherSection
import io.reactivex.subjects.Subject

class HeaderViewHolder(
    itemView: View,
    subject: Subject<ItemType>
) : BaseViewHolder(itemView, subject) {

    val titleView = itemView.findViewById<TextView>(ResourceIds.rv_header_title)

    fun bind(headerInfo: HeaderInfo) {
        itemView.findViewById<LinearLayout>(ResourceIds.rv_header_container)
            .let { layout ->
                val context = itemView.context
                val headerType = headerInfo.headerType
                val backgroundColor = ContextCompat.getColor(
                    context,
                    when (headerType) {
                        VoucherSection.NONE -> android.R.color.transparent
                        else -> R.color.colorPrimaryBackground
                    }
                )

                layout.setBackgroundColor(backgroundColor)

                itemView.findViewById<LinearLayout>(ResourceIds.rv_header_container)
                    .setGoneUnless(headerType != VoucherSection.NONE)

                // A null headerTitle leaves the title view untouched rather than cleared, so a
                // reused row keeps its earlier title.
                headerType.headerTitle?.let {
                    titleView.setText(it, TextView.BufferType.NORMAL)
                }
            }
    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): HeaderViewHolder {
            return HeaderViewHolder(
                parentView.inflate(LayoutResources.rv_header_row),
                subject
            )
        }
    }
}
