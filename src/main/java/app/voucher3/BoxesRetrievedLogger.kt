/*
 * A function object for success callbacks that logs the retrieved box list, embedding its string
 * form in the message, under the VoucherManagerImpl tag.
 */
package app.voucher3

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

object BoxesRetrievedLogger : (List<Box>) -> Unit {
    override fun invoke(boxes: List<Box>) {
        Logger.logInfo("VoucherManagerImpl", "Boxes retrieval successfully completed. boxes($boxes)")
    }
}
