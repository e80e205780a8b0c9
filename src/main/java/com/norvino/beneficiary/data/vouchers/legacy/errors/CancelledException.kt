/*
 * Exception with no message, cause or fields of its own.
 */
package com.norvino.beneficiary.data.vouchers.legacy.errors

class CancelledException : Exception() {
}
