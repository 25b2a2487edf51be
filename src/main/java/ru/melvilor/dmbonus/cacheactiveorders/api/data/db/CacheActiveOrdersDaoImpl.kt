package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.room.q0
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity

class CacheActiveOrdersDaoImpl(
    private val __db: q0,
) : CacheActiveOrdersDao {
    val __insertionAdapterOfCacheActiveOrderEntity:
            androidx.room.o<CacheActiveOrderEntity>


    init {
        // Built once per DAO instance and reused by every insertAll call.
        this.__insertionAdapterOfCacheActiveOrderEntity =
                object : androidx.room.o<CacheActiveOrderEntity>() {
            // Insert query text
            override fun b(): String =
                    "INSERT OR IGNORE INTO `cache_active_orders` (`order_code`,`json_data`) VALUES (?,?)"

            // Binds the entity's columns to the statement
            override fun a(statement: androidx.sqlite.d, entity: CacheActiveOrderEntity) {
                // Placeholder indexes start at 1 and must follow the column order in the insert
                // text.
                statement.X(1, entity.orderCode)
                statement.X(2, entity.jsonData)
            }
        }
    }

    override suspend fun insertAll(entity: ArrayList<CacheActiveOrderEntity>) {
        androidx.room.util.b.e(__db,InsertOrdersTransaction(this,entity), false, true)
    }

    override suspend fun deleteAll() {
        androidx.room.util.b.e(__db,ClearOrdersTransaction(), false, true)
    }

    /**
     * The two flags are the reverse of those passed by insertAll and deleteAll.
     */
    override suspend fun selectAll(): List<CacheActiveOrderEntity> = androidx.room.util.b.e(__db,SelectOrdersTransaction(), true,
                        false)
}
