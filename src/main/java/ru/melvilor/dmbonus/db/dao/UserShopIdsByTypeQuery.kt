/*
 * Reads the id of every user_shop row with the given type and returns an empty list when none
 * match. The statement is closed by use, even when the function returns from inside the block.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection

class UserShopIdsByTypeQuery(val type: String) : Function1<SQLiteConnection, List<String>> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        connection.prepare("SELECT id FROM user_shop WHERE type=?").use { statement ->
            statement.bindText(1, type)
            val result = mutableListOf<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        }
    }
}
