/*
 * Deletes every products_in_cart_by_trigger row whose datetime is strictly less than cutoffTime,
 * so a row equal to the cutoff is kept.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection

class DeleteOldCartTriggersAction(val cutoffTime: Long) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM products_in_cart_by_trigger WHERE datetime < ?").use { statement ->
            statement.bindLong(1, cutoffTime)
            statement.step()
        }
    }
}
