/*
 * Binds a story id into an insert that, on a constraint conflict, leaves the existing row
 * untouched and raises no error.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.stories.ViewedStoriesEntity

public class ViewedStoriesInsertionAdapter : EntityInsertAdapter<ViewedStoriesEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `viewed_stories` (`story_id`) VALUES (?)"

  protected override fun bind(statement: SQLiteStatement, entity: ViewedStoriesEntity) {
    statement.bindLong(1, entity.storyId.toLong())
  }
}
