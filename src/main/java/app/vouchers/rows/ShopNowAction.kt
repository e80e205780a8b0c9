/*
 * Declares a singleton ListEvent with code 0, sent when the buy button is tapped.
 */
package app.vouchers.rows

object ShopNowAction : ListEvent(0)
