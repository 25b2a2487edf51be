/*
 * Implements the cached-orders DAO by hand. Each method wraps its SQL in a small callable object
 * and passes it to Room's performSuspending, which supplies the connection. The insert adapter
 * built here is shared with InsertOrdersTransaction through its owner reference.
 */
package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity

class CacheActiveOrdersDaoImpl(
    private val __db: RoomDatabase,
) : CacheActiveOrdersDao {
    val __insertionAdapterOfCacheActiveOrderEntity:
            EntityInsertAdapter<CacheActiveOrderEntity>


    init {
        // Columns are bound by position, so the bind order must match the column list in the query
        // text.
        this.__insertionAdapterOfCacheActiveOrderEntity =
                object : EntityInsertAdapter<CacheActiveOrderEntity>() {
            // Insert query text
            override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `cache_active_orders` (`order_code`,`json_data`) VALUES (?,?)"

            // Binds the entity's columns to the statement
            override fun bind(statement: SQLiteStatement, entity: CacheActiveOrderEntity) {
                statement.bindText(1, entity.orderCode)
                statement.bindText(2, entity.jsonData)
            }
        }
    }

    override suspend fun insertAll(entity: ArrayList<CacheActiveOrderEntity>) {
        // Runs on a writable connection inside a transaction, so if the batch throws partway, no
        // rows are left half-inserted.
        performSuspending(__db, false, true, InsertOrdersTransaction(this,entity))
    }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true, ClearOrdersTransaction())
    }

    /**
     * Runs read-only and outside a transaction, and returns an empty list when the table has no
     * rows.
     */
    override suspend fun selectAll(): List<CacheActiveOrderEntity> = performSuspending(__db, true, false, SelectOrdersTransaction())
}
