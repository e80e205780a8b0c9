package app.vouchers.rows

/**
 * Holder with no view and no subject; binding it does nothing.
 */
class PlaceholderViewHolder protected constructor() : BaseViewHolder(null, null) {

    companion object

    fun bindEmpty() {}
}
