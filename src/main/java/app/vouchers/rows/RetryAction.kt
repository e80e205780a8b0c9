/*
 * Declares a ListEvent whose code is given to each retry instance.
 */
package app.vouchers.rows

class RetryAction(code: Int) : ListEvent(code)
