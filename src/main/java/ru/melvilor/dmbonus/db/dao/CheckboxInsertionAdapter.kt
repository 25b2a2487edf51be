/*
 * Maps a checkbox entity onto an insert statement that replaces any row it conflicts with.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.services.ServicesJournalCheckboxEntity

public class CheckboxInsertionAdapter : EntityInsertAdapter<ServicesJournalCheckboxEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `services_journal_checkbox` (`article_id`,`check_box_id`,`is_checked`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: ServicesJournalCheckboxEntity) {
    statement.bindLong(1, entity.articleId)
    statement.bindText(2, entity.checkBoxId)
    // SQLite has no boolean column type, so the flag is stored as 1 or 0, and the read query turns
    // any nonzero value back into true.
    val _tmp: Int = if (entity.isChecked) 1 else 0
    statement.bindLong(3, _tmp.toLong())
  }
}
