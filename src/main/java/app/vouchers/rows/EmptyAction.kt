/*
 * Declares a singleton ListEvent that always carries the code 0.
 */
package app.vouchers.rows

object EmptyAction : ListEvent(0)
