/*
 * Reads every checkbox row for one article on a given connection and rebuilds entities from them.
 * The statement is prepared, bound to the article id and stepped row by row. It is closed in a
 * finally block, so it is released even when a column lookup or read throws.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.services.ServicesJournalCheckboxEntity

@Suppress("NAME_SHADOWING", "LocalVariableName", "RedundantExplicitType", "UnnecessaryVariable", "USELESS_CAST")
public class CheckboxesByArticleQuery(
  private val articleId: Long,
) : Function1<SQLiteConnection, List<ServicesJournalCheckboxEntity>> {
  override fun invoke(_connection: SQLiteConnection): List<ServicesJournalCheckboxEntity> {
    val _sql: String = "SELECT * FROM services_journal_checkbox WHERE article_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, articleId)
      // Column indexes are resolved once before the loop, and a missing column throws instead of
      // reading the wrong slot.
      val _columnIndexOfArticleId: Int = getColumnIndexOrThrow(_stmt, "article_id")
      val _columnIndexOfCheckBoxId: Int = getColumnIndexOrThrow(_stmt, "check_box_id")
      val _columnIndexOfIsChecked: Int = getColumnIndexOrThrow(_stmt, "is_checked")
      val _result: MutableList<ServicesJournalCheckboxEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ServicesJournalCheckboxEntity
        val _tmpArticleId: Long
        _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId)
        val _tmpCheckBoxId: String
        _tmpCheckBoxId = _stmt.getText(_columnIndexOfCheckBoxId)
        val _tmpIsChecked: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsChecked).toInt()
        _tmpIsChecked = _tmp != 0
        // Constructor arguments are positional, in the order article id, checked flag, checkbox
        // id, which differs from the column order.
        _item = ServicesJournalCheckboxEntity(_tmpArticleId,_tmpIsChecked,_tmpCheckBoxId)
        _result.add(_item)
      }
      // When no row matches, the result is an empty list, not null.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
