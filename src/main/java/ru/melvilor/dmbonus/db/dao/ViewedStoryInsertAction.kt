/*
 * Wraps one viewed-story insert as a connection callback that Room's runner executes.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.db.entity.stories.ViewedStoriesEntity

@Suppress("NAME_SHADOWING", "LocalVariableName", "RedundantExplicitType", "UnnecessaryVariable", "USELESS_CAST")
public class ViewedStoryInsertAction(
  private val dao: ViewedStoriesDaoImpl,
  private val entity: ViewedStoriesEntity,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    // Delegates to the DAO's shared adapter, which prepares, binds and executes the statement.
    dao.__insertAdapterOfViewedStoriesEntity.insert(_connection, entity)
  }
}
