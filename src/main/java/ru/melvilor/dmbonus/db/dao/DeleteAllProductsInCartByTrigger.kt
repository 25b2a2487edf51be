/*
 * Empties the products_in_cart_by_trigger table on the given connection and closes the prepared
 * statement in finally, even if stepping throws.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class DeleteAllProductsInCartByTrigger() : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection): Unit {
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM products_in_cart_by_trigger")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
