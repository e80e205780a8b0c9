/*
 * Supplies purchase modes as a single Page: every PurchaseMode when the injected contract reports
 * enabled, otherwise all except BUY. execute only delegates, so suspending callers get the same
 * result.
 */
package app.quadalor.provider

import app.core.BaseContract
import app.di.SuspendAction
import com.norvino.beneficiary.domain.model.PurchaseMode
import data.paging.Page

class QuadaLorTypeProvider(private val quadaLorFt: BaseContract)
    : SuspendAction<Page<PurchaseMode>> {
    override suspend fun execute(): Page<PurchaseMode> = getQuadaLorTypes()

    fun getQuadaLorTypes(): Page<PurchaseMode> {
        return if (quadaLorFt.isEnabled()) {
            Page(data = PurchaseMode.values().toList())
        } else {
            Page(
                data = PurchaseMode.values().filter { it != PurchaseMode.BUY }
            )
        }
    }
}
