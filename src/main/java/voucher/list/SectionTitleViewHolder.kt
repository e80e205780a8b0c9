/*
 * Renders a section header row whose visibility, background and title all follow the header's
 * SectionType.
 */
package voucher.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.Color2
import app.ui.binding.VouchersListHeaderRowBinding
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import voucherlist.HeaderInfo
import voucherlist.SectionType

class SectionTitleViewHolder(private val binding: VouchersListHeaderRowBinding) : RecyclerView.ViewHolder(binding.rootView) {
    companion object Factory {
        fun create(parentView: ViewGroup): SectionTitleViewHolder = VouchersListHeaderRowBinding
            .inflate(LayoutInflater.from(parentView.context), parentView, false)
            .let { SectionTitleViewHolder(it) }
    }

    fun bind(headerInfo: HeaderInfo) {
        // NONE gives a transparent background and passes false to setGoneUnless; any other type
        // gets a white background and stays shown.
        val bg = if (headerInfo.type != SectionType.NONE) Color2.white else android.R.color.transparent
        binding.rootView.setBackgroundColor(ContextCompat.getColor(itemView.context, bg))
        binding.rootView.setGoneUnless(headerInfo.type != SectionType.NONE)

        val title = headerInfo.type.title
        // A type without a title clears the text, so a recycled row doesn't keep the previous
        // section's title.
        if (title != null) binding.headerTitle.setText(title, TextView.BufferType.NORMAL)
        else binding.headerTitle.text = null
    }
}
