/*
 * A generic domain failure with no message or cause, told apart from other errors only by type.
 */
package com.norvino.beneficiary.domain.errors

class FailureException : Exception()
