/*
 * Base RecyclerView row holder that keeps the subject rows push their tap events into.
 */
package app.vouchers.rows

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.Subject

open class BaseViewHolder(
    itemView: View,
    protected val subject: Subject<in ItemType>
) : RecyclerView.ViewHolder(itemView)
