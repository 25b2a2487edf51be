/*
 * Runs a caller-built SQL string with one integer bound per placeholder and collects the first
 * column of each row as an Int.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("NAME_SHADOWING", "LocalVariableName", "RedundantExplicitType", "UnnecessaryVariable", "USELESS_CAST")
public class ViewedStoriesByIdsQuery(
  private val _sql: String,
  private val ids: List<Int>,
) : Function1<SQLiteConnection, List<Int>> {
  override fun invoke(_connection: SQLiteConnection): List<Int> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Ids bind in list order starting at index 1, so the SQL must hold exactly ids.size
      // placeholders: for example, [4, 9] binds 4 to 1 and 9 to 2.
      for (_item: Int in ids) {
        _stmt.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      val _result: MutableList<Int> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: Int
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _item_1 = _tmp
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
