package com.norvino.beneficiary.data.vouchers.persistency

import androidx.room.Dao
import androidx.room.Transaction
import androidx.room.Update
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity
import app.persistence.RecordDao

@Dao
interface PartnerDao : RecordDao<PartnerEntity> {

    @Update
    suspend fun update(entity: PartnerEntity): Int

    /**
     * Runs in one transaction: when insert returns -1, the row is updated and that count is
     * returned. Otherwise the row id is returned as an Int.
     */
    @Transaction
    suspend fun upsert(entity: PartnerEntity): Int {
        val result = insert(entity)
        return if (result == -1L) {
            update(entity)
        } else {
            result.toInt()
        }
    }
}
