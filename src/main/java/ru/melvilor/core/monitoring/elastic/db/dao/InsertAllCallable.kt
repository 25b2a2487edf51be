/*
 * Writes a batch of events for EventDao_Impl.insertAll in one transaction through the DAO's shared
 * insert adapter, so either every event is stored or, on failure, none is.
 */
package ru.melvilor.core.monitoring.elastic.db.dao

import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity
import java.util.concurrent.Callable

internal class InsertAllCallable(
  private val dao: EventDao_Impl,
  private val events: ArrayList<EventEntity>
) : Callable<Unit> {
  public override fun call() {
    val db = dao.__db
    db.beginTransaction()
    try {
      dao.__insertAdapterOfEventEntity.insert(events)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }
}
