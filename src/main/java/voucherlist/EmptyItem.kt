/*
 * Data-less list row; plain class, so equality is by identity.
 */
package voucherlist

class EmptyItem() : ListItem
