package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.sqlite.b

class DeletePersonalPromocodes : Function1<b, Unit> {
    override fun invoke(_connection: b) {
        // Matches only rows whose flag was written as 1, the insert's true.
        val _stmt = _connection.M("DELETE FROM promocodes WHERE is_personal = 1")
        try {
            _stmt.K()
        } finally {
            _stmt.close()
        }
    }
}
