/*
 * Declares the Room access contract for the cache_active_orders table: a bulk insert, a full clear
 * and a full read, all as suspend calls.
 */
package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity

@Dao
interface CacheActiveOrdersDao {
    /**
     * Rows whose order_code already exists are skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(entity: ArrayList<CacheActiveOrderEntity>)

    @Query("DELETE from cache_active_orders")
    suspend fun deleteAll()

    @Query("SELECT * from cache_active_orders")
    suspend fun selectAll(): List<CacheActiveOrderEntity>
}
