package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.room.util.l
import androidx.sqlite.b
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity

class SelectOrdersTransaction : Function1<b, ArrayList<CacheActiveOrderEntity>> {
    override fun invoke(connection: b): ArrayList<CacheActiveOrderEntity> {
        val cursor = connection.M(_sql)
        try {
            val columnIndexOrderCode = l.c(cursor, "order_code")
            val columnIndexJsonData = l.c(cursor, "json_data")
            // Starts empty, so an empty table gives an empty list, never null.
            val resultListResult = ArrayList<CacheActiveOrderEntity>()
            while (cursor.K()) {
                // Both fields are non-null Strings, so each row must carry values in both columns.
                val _item = CacheActiveOrderEntity(
                    orderCode = cursor.A0(columnIndexOrderCode),
                    jsonData = cursor.A0(columnIndexJsonData),
                )
                resultListResult.add(_item)
            }
            return resultListResult
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            cursor.close()
        }
    }

    companion object {
        private const val _sql: String = "SELECT * from cache_active_orders"
    }
}
