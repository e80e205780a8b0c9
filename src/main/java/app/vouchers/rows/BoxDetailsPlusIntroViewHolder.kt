/*
 * Holds the header row for the box details plus intro, inflated by create from
 * box_details_plus_intro_header. The title stays as the layout left it until bindTitle is called.
 * bindTitle then loads the plus_intro_title string, passes it through TextFormatter.format, and
 * puts the result in the title view.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.subjects.Subject
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import textformat.TextFormatter
import ui.binding.inflate

open class BoxDetailsPlusIntroViewHolder(

    itemView: View,
    subject: Subject<ItemType>

) : BaseViewHolder(itemView, subject) {

    private val title = itemView.findViewById<TextView>(ResourceIds.box_details_plus_intro_header_title)

    companion object {
        fun create(

            parentView: ViewGroup,
            subject: Subject<ItemType>

        ) = BoxDetailsPlusIntroViewHolder(
            itemView = parentView.inflate(LayoutResources.box_details_plus_intro_header),
            subject = subject
        )
    }

    fun bindTitle() {
        // Every step is a safe call, so a null context or string leaves titleText null, and that
        // null clears the title.
        val titleText = itemView
            .context
            ?.getString(StringResources.plus_intro_title)
            ?.let(TextFormatter::format)
        this.title.text = titleText
    }
}
