/*
 * Base for list rows, with a type number fixed at construction.
 */
package app.vouchers.rows

open class ItemType(val type: Int)
