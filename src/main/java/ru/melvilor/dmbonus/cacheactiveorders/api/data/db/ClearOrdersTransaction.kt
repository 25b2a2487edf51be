package ru.melvilor.dmbonus.cacheactiveorders.api.data.db

import androidx.sqlite.b

class ClearOrdersTransaction : Function1<b, kotlin.Unit> {
    override fun invoke(connection: b) {
        val cursor = connection.M(_sql)
        try {
            cursor.K()
        } finally {
            // Closed in finally, so the cursor is released even when the delete throws.
            cursor.close()
        }
    }

    companion object {
        private const val _sql: String = "DELETE from cache_active_orders"
    }
}
