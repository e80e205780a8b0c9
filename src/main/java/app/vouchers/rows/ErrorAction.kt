/*
 * Declares a ListEvent whose code is given to each instance.
 */
package app.vouchers.rows

class ErrorAction(code: Int) : ListEvent(code)
