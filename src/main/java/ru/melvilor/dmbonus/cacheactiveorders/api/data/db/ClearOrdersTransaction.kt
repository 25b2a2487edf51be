/*
 * Runs the table-wide DELETE on the connection that Room passes in, as the body of the clear
 * operation.
 */
package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.sqlite.SQLiteConnection

class ClearOrdersTransaction : Function1<SQLiteConnection, kotlin.Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val cursor = connection.prepare(_sql)
        try {
            // A single step executes the DELETE, and the finally block closes the statement even
            // if that step throws.
            cursor.step()
        } finally {
            cursor.close()
        }
    }

    companion object {
        private const val _sql: String = "DELETE from cache_active_orders"
    }
}
