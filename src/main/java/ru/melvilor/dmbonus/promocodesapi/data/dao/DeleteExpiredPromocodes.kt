/*
 * Deletes promocode rows whose end_date compares below SQLite's CURRENT_TIMESTAMP, a UTC
 * 'YYYY-MM-DD HH:MM:SS' text value; one step runs it.
 */
package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.sqlite.SQLiteConnection

class DeleteExpiredPromocodes : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmt = _connection.prepare("DELETE FROM promocodes WHERE end_date < CURRENT_TIMESTAMP")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
