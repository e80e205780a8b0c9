package com.norvino.beneficiary.data.vouchers.persistency

import androidx.room.Dao
import androidx.room.Transaction
import androidx.room.Update
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity
import app.persistence.RecordDao

@Dao
interface ExperienceDao : RecordDao<ExperienceEntity> {

    @Update
    suspend fun update(entity: ExperienceEntity): Int

    /**
     * Runs in one transaction: when insert returns -1, the row is updated and that count is
     * returned. Otherwise the row id is returned as an Int.
     */
    @Transaction
    suspend fun upsert(entity: ExperienceEntity): Int {
        val result = insert(entity)
        return if (result == -1L) {
            update(entity)
        } else {
            result.toInt()
        }
    }
}
