package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.sqlite.b
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity

class InsertOrdersTransaction(val owner: CacheActiveOrdersDaoImpl,val orders: ArrayList<CacheActiveOrderEntity>) : Function1<b, kotlin.Unit> {
    override fun invoke(connection: b) {
        // Reuses the owner's adapter, so these rows follow its INSERT OR IGNORE statement.
        owner.__insertionAdapterOfCacheActiveOrderEntity.d(connection,orders)

    }

}
