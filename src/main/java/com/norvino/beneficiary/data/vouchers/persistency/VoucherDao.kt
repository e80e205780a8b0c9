package com.norvino.beneficiary.data.vouchers.persistency

import kotlinx.coroutines.flow.Flow
import app.persistence.RecordDao
import app.voucher.model.VoucherWithProductAndBooking
import app.voucher.model.VoucherWithProductAndUser

/**
 * Persists vouchers and per-code local banner flags; the upsert helpers keep at most one local
 * data row per code before setting a flag.
 */
interface VoucherDao : RecordDao<VoucherEntity> {

    suspend fun update(voucher: VoucherEntity): Int

    suspend fun findVoucher(code: String): VoucherWithProductAndUser?

    fun observeVouchers(code: String): Flow<List<VoucherWithProductAndBooking>>

    suspend fun insertLocalData(localDataEntity: VoucherLocalDataEntity?): Long

    suspend fun setClosedCovidBanner(code: String, closed: Boolean)

    suspend fun setClosedPromotionalBanner(code: String, closed: Boolean)

    suspend fun setDisplayedExtraNightsBanner(code: String, displayed: Boolean)

    /**
     * All banner flags start false, so inserting this row only creates defaults and never
     * overwrites a flag already set.
     */
    private fun toLocalDataEntity(code: String) = VoucherLocalDataEntity(code, false, false, false)

    // Each banner upsert first makes sure a local data row exists for the code, then updates the flag
    suspend fun upsertClosedCovidBanner(code: String, closed: Boolean) {
        // The flag update needs a row to exist for this code; inserting first turns the update
        // into an upsert.
        insertLocalData(toLocalDataEntity(code))
        setClosedCovidBanner(code, closed)
    }

    suspend fun upsertClosedPromotionalBanner(code: String, closed: Boolean) {
        insertLocalData(toLocalDataEntity(code))
        setClosedPromotionalBanner(code, closed)
    }

    suspend fun upsertDisplayedExtraNightsBanner(code: String, displayed: Boolean) {
        insertLocalData(toLocalDataEntity(code))
        setDisplayedExtraNightsBanner(code, displayed)
    }

    // An insert result of -1 means the row was not inserted, so the existing one is updated instead
    suspend fun upsert(voucher: VoucherEntity): Int {
        // Insert returns -1 when no row was added, which falls back to update and returns its
        // affected row count instead of an id.
        val id = insert(voucher)
        return if (id != -1L) id.toInt() else update(voucher)
    }
}
