/*
 * Deletes every user_shop row whose type equals the given text; UserShopDao2.deleteById runs it
 * inside a write transaction.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection

class DeleteUserShopByTypeAction(val type: String) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM user_shop WHERE type=?").use { statement ->
            statement.bindText(1, type)
            statement.step()
        }
    }
}
