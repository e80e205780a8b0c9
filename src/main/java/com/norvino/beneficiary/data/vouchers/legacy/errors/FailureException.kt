/*
 * Bare exception with no message or fields, known only by type.
 */
package com.norvino.beneficiary.data.vouchers.legacy.errors

class FailureException() : Exception() {
}
