/*
 * A bare domain error with no message or cause, so only its type carries meaning.
 */
package com.norvino.beneficiary.domain.errors

class EmptyFiltersException : Exception()
