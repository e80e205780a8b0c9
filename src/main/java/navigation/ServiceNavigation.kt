/*
 * A single entry point, with no arguments, for starting code registration.
 */
package navigation

/** Opens the box registration service (typing a voucher code). */
interface ServiceNavigation {
    fun openService()
}
