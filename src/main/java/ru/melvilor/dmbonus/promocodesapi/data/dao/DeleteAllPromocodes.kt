/*
 * Empties the promocodes table with one unconditional DELETE, closing the prepared statement in
 * finally even when step throws.
 */
package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.sqlite.SQLiteConnection

class DeleteAllPromocodes : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmt = _connection.prepare("DELETE FROM promocodes")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
