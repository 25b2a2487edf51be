/*
 * Deletes rows whose is_personal is 1, the value the insert adapter stores for true; one step
 * completes the DELETE.
 */
package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.sqlite.SQLiteConnection

class DeletePersonalPromocodes : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmt = _connection.prepare("DELETE FROM promocodes WHERE is_personal = 1")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
