/*
 * Room access to the user table, keyed by email: lookup, row count, update, wipe, and an upsert
 * that runs the inherited insert and then, if needed, an update in one transaction.
 */
package com.norvino.beneficiary.data.user.persistency

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.persistence.RecordDao

@Dao
interface UserDao: RecordDao<UserEntity> {

    /**
     * Email is the primary key, so at most one row matches; null when none does.
     */
    @Query("SELECT * FROM user WHERE email = :email")
    suspend fun findByEmail(email: String): UserEntity?

    @Query("SELECT COUNT(*) FROM user")
    suspend fun count(): Int

    @Update
    suspend fun update(entity: UserEntity): Int

    @Query("DELETE FROM user")
    suspend fun deleteAll(): Int

    // Inserts the entity; when the insert is rejected (-1), updates the existing row instead.
    @Transaction
    suspend fun upsert(entity: UserEntity): Int =
        insert(entity).let { if (it != -1L) it.toInt() else update(entity) }
}
