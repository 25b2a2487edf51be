/*
 * Reads every row of cache_active_orders into entity objects on the supplied connection. It first
 * resolves the column positions by name, then steps the cursor until it runs out of rows.
 */
package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity

class SelectOrdersTransaction : Function1<SQLiteConnection, ArrayList<CacheActiveOrderEntity>> {
    override fun invoke(connection: SQLiteConnection): ArrayList<CacheActiveOrderEntity> {
        val cursor = connection.prepare(_sql)
        try {
            // The indices are looked up once, outside the loop, and a missing column throws before
            // any row is read.
            val columnIndexOrderCode = getColumnIndexOrThrow(cursor, "order_code")
            val columnIndexJsonData = getColumnIndexOrThrow(cursor, "json_data")
            val resultListResult = ArrayList<CacheActiveOrderEntity>()
            // step returns false after the last row, so an empty table yields an empty list.
            while (cursor.step()) {
                val _item = CacheActiveOrderEntity(
                    orderCode = cursor.getText(columnIndexOrderCode),
                    jsonData = cursor.getText(columnIndexJsonData),
                )
                resultListResult.add(_item)
            }
            return resultListResult
        } finally {
            // Closing in finally releases the statement on both a normal return and an exception.
            cursor.close()
        }
    }

    companion object {
        private const val _sql: String = "SELECT * from cache_active_orders"
    }
}
