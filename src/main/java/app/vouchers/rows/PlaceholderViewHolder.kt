/*
 * Declares a holder whose subject accepts any ItemType supertype and whose constructor is
 * protected.
 */
package app.vouchers.rows

import android.view.View
import io.reactivex.subjects.Subject

/**
 * Holder whose binding does nothing.
 */
class PlaceholderViewHolder protected constructor(
    itemView: View,
    subject: Subject<in ItemType>
) : BaseViewHolder(itemView, subject) {

    companion object

    fun bindEmpty() {}
}
