/*
 * Inserts a batch of cached orders by handing the connection to the DAO implementation's shared
 * insert adapter.
 */
package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity

class InsertOrdersTransaction(val owner: CacheActiveOrdersDaoImpl,val orders: ArrayList<CacheActiveOrderEntity>) : Function1<SQLiteConnection, kotlin.Unit> {
    override fun invoke(connection: SQLiteConnection) {
        // The adapter prepares the INSERT OR IGNORE statement and runs it once per entity; an
        // empty list inserts nothing.
        owner.__insertionAdapterOfCacheActiveOrderEntity.insert(connection,orders)

    }

}
