/*
 * Implements the viewed-stories DAO. Inserts go through a shared adapter inside a write
 * transaction. Id lookups build SQL sized to the id list and then run it read-only.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import ru.melvilor.dmbonus.db.entity.stories.ViewedStoriesEntity

@Suppress("NAME_SHADOWING", "LocalVariableName", "RedundantExplicitType", "UnnecessaryVariable", "USELESS_CAST")
public class ViewedStoriesDaoImpl(
  __db: RoomDatabase,
) : ViewedStoriesDaoContract {
  public val __db: RoomDatabase

  public val __insertAdapterOfViewedStoriesEntity: ViewedStoriesInsertionAdapter
  init {
    this.__db = __db
    this.__insertAdapterOfViewedStoriesEntity = ViewedStoriesInsertionAdapter()
  }

  public override suspend fun insert(entity: ViewedStoriesEntity) {
    performSuspending(__db, false, true, ViewedStoryInsertAction(this, entity))
  }

  public override suspend fun removeByIds(ids: List<Int>): List<Int> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM viewed_stories WHERE story_id IN (")
    val _inputSize: Int = ids.size
    // Adds one comma-separated ? per id, so [3, 7, 8] gives IN (?,?,?), which matches the binds
    // made by the query object.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs read-only with no transaction and returns the first column of each matching
    // viewed_stories row.
    return performSuspending(__db, true, false, ViewedStoriesByIdsQuery(_sql, ids))
  }
}
