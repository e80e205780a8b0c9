/*
 * Sealed root of every row kind in the voucher list.
 */
package voucherlist

sealed interface ListItem
