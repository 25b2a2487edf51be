/*
 * Read block for performSuspending that runs SELECT * on the loyalty card table and maps every row
 * to a LoyaltyCardEntity. Column positions are resolved by name once before stepping, each row is
 * then read through those positions, and the statement is closed in finally whether mapping
 * succeeds or throws.
 */
package ru.melvilor.dmbonus.bonus.api.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.bonus.api.data.entity.LoyaltyCardEntity

class SelectLoyaltyCardsFunction : Function1<SQLiteConnection, List<LoyaltyCardEntity>> {
  override fun invoke(connection: SQLiteConnection): List<LoyaltyCardEntity> {
    val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM loyalty_card")
    try {
            // getColumnIndexOrThrow fails at once if one of these four columns is absent from the
            // result set, before any row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfPan: Int = getColumnIndexOrThrow(_stmt, "pan")
            val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _arrayList: MutableList<LoyaltyCardEntity> = mutableListOf<LoyaltyCardEntity>()
            // An empty table skips the loop and yields an empty list, and without ORDER BY the
            // rows arrive in whatever order SQLite returns them.
            while (_stmt.step()) {
                val _item: LoyaltyCardEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_cursorIndexOfId)
                val _tmpPan: String
                _tmpPan = _stmt.getText(_cursorIndexOfPan)
                // id and pan are read as non-null text, whereas code and type are first checked
                // with isNull so that a SQL NULL becomes a Kotlin null.
                val _tmpCode: String?
                if (_stmt.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null
                } else {
                    _tmpCode = _stmt.getText(_cursorIndexOfCode)
                }
                val _tmpType: String?
                if (_stmt.isNull(_cursorIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_cursorIndexOfType)
                }
                _item = LoyaltyCardEntity(_tmpId,_tmpPan,_tmpCode,_tmpType)
                _arrayList.add(_item)
            }
            return _arrayList
        } finally {
            _stmt.close()
        }
  }
}
