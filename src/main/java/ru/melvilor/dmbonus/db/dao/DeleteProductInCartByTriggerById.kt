/*
 * Deletes the products_in_cart_by_trigger rows whose product_id equals id, bound as 1-based
 * parameter 1. When no row matches, nothing is deleted and no error is raised.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class DeleteProductInCartByTriggerById(
    private val id: String,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection): Unit {
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM products_in_cart_by_trigger WHERE product_id = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
