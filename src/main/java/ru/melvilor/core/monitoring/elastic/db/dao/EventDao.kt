/*
 * Declares the operations on the events table: inserts that replace any row with the same id, a
 * delete by entity, a newest-first read, a row count and trimming of the oldest rows by id.
 */
package ru.melvilor.core.monitoring.elastic.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity

@Dao
interface EventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(events: EventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(events: ArrayList<EventEntity>)

    /**
     * Deletes each given row by its id; it blocks the calling thread rather than suspending.
     */
    @Delete
    fun insertList(events: List<EventEntity>)

    @Query("SELECT * FROM events ORDER BY id DESC LIMIT :amount")
    suspend fun getLatest(amount: Int): List<EventEntity>

    @Query("SELECT COUNT(*) FROM events")
    suspend fun getCount(): Int

    @Query("DELETE FROM events WHERE id IN (SELECT id FROM events ORDER BY id ASC LIMIT :amount)")
    suspend fun deleteOldest(amount: Int)
}
