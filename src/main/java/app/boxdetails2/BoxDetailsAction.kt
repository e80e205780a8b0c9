/*
 * Defines the single action that voucher icon clicks are mapped to.
 */
package app.boxdetails2

sealed class BoxDetailsAction {
    object VoucherIconClick : BoxDetailsAction()
}
