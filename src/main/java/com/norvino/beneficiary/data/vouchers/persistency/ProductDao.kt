package com.norvino.beneficiary.data.vouchers.persistency

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.persistence.RecordDao

@Dao
interface ProductDao : RecordDao<ProductEntity> {

    /**
     * Returns null when no Product row has this code.
     */
    @Query("SELECT * FROM Product WHERE code = :code")
    suspend fun findByCode(code: String): ProductEntity?

    @Update
    suspend fun update(productEntity: ProductEntity): Int

    /**
     * Runs in one transaction: when insert returns -1, the row is updated and that count is
     * returned. Otherwise the row id is returned as an Int, truncated by toInt.
     */
    @Transaction
    suspend fun upsert(productEntity: ProductEntity): Int {
        val result = insert(productEntity)
        return if (result == -1L) {
            update(productEntity)
        } else {
            result.toInt()
        }
    }

}
