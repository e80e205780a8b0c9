/*
 * A function object for error callbacks that logs a failed box retrieval with its throwable under
 * the VoucherManagerImpl tag.
 */
package app.voucher3

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

object BoxesRetrievalFailedLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.logInfoWithThrowable("VoucherManagerImpl", "Boxes retrieval failed.", error)
    }
}
