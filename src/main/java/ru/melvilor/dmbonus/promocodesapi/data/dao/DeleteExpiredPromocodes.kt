package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.sqlite.b

class DeleteExpiredPromocodes : Function1<b, Unit> {
    override fun invoke(_connection: b) {
        // Text comparison against UTC 'YYYY-MM-DD HH:MM:SS'; end_date must sort that way.
        val _stmt = _connection.M("DELETE FROM promocodes WHERE end_date < CURRENT_TIMESTAMP")
        try {
            _stmt.K()
        } finally {
            _stmt.close()
        }
    }
}
