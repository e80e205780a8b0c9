/*
 * Opens the box list; it takes no arguments.
 */
package navigation

/** Opens the list of the user's boxes. */
interface VoucherListNavigation {
    fun openVoucherList()
}
