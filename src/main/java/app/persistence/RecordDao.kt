package app.persistence

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction

/**
 * Base interface for Dao
 */
interface RecordDao<T> {

    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun insert(obj: T): Long

    /**
     * Delete an object from the database
     *
     * @param obj the object to be deleted
     */
    @Delete
    @Transaction
    suspend fun delete(obj: T): Int
}
