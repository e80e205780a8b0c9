/*
 * Signals a cancelled operation and is caught wherever CancellationException is.
 */
package com.norvino.beneficiary.domain.errors

import java.util.concurrent.CancellationException

class CancelledException : CancellationException()
