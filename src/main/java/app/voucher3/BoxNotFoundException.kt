/*
 * A Throwable whose message names the voucherId whose box was not found.
 */
package app.voucher3

class BoxNotFoundException(voucherId: String) : Throwable("Could not find box with voucherId($voucherId)")
