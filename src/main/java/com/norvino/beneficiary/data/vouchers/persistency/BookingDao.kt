package com.norvino.beneficiary.data.vouchers.persistency

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity
import app.persistence.RecordDao

@Dao
interface BookingDao : RecordDao<BookingEntity> {

    @Update
    suspend fun update(entity: BookingEntity): Int

    @Query("DELETE FROM Booking WHERE booking_voucher_code = :code")
    suspend fun deleteByCode(code: String): Int

    /**
     * Insert and the follow-up update run in one transaction, so no other write lands between
     * them.
     */
    @Transaction
    suspend fun upsert(entity: BookingEntity): Int {
        val result = insert(entity)
        // A result of -1 from insert (the row exists) triggers the update, and the update's
        // affected-row count is returned. Otherwise the new row id is returned, truncated by toInt.
        return if (result == -1L) {
            update(entity)
        } else {
            result.toInt()
        }

    }
}
