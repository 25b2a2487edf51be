package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.sqlite.b

class DeleteAllPromocodes : Function1<b, Unit> {
    override fun invoke(_connection: b) {
        val _stmt = _connection.M("DELETE FROM promocodes")
        try {
            _stmt.K()
        } finally {
            // Closed in finally so a failed delete still releases the statement.
            _stmt.close()
        }
    }
}
