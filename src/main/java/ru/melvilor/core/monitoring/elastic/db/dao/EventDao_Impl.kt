/*
 * Implements the event DAO over ElasticDatabase_Impl, using adapters and a shared statement that
 * init builds once and every call reuses. Each suspending method hands a Callable to
 * CoroutinesRoom.execute. Writes pass true and wrap their work in begin, successful and end
 * transaction calls, while reads pass false with a CancellationSignal and map the cursor by column
 * index. The database and the insert adapter are internal so that InsertAllCallable can reuse
 * them.
 */
package ru.melvilor.core.monitoring.elastic.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import ru.melvilor.core.monitoring.elastic.db.ElasticDatabase_Impl
import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity

@Suppress("UNCHECKED_CAST")
class EventDao_Impl(
  __db: ElasticDatabase_Impl,
) : EventDao {
  internal val __db: ElasticDatabase_Impl

  internal val __insertAdapterOfEventEntity: EntityInsertionAdapter<EventEntity>

  private val __deleteAdapterOfEventEntity: EntityDeletionOrUpdateAdapter<EventEntity>

  private val __preparedStmtOfDeleteOldest: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertAdapterOfEventEntity = object : EntityInsertionAdapter<EventEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `events` (`id`,`transaction_json`,`send_fail_count`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: EventEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.transactionJson)
        statement.bindLong(3, entity.sendFailCount.toLong())
      }
    }
    this.__deleteAdapterOfEventEntity = object : EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `events` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: EventEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // One compiled statement is shared by every deleteOldest call; acquire and release bracket
    // each use.
    this.__preparedStmtOfDeleteOldest = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM events WHERE id IN (SELECT id FROM events ORDER BY id ASC LIMIT ?)"
    }
  }

  public override suspend fun insert(events: EventEntity) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The insert commits only if it returns normally; an exception skips
        // setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction()
        try {
          __insertAdapterOfEventEntity.insert(events)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override fun insertList(events: List<EventEntity>) {
    // Fails fast when the caller is inside a suspending transaction, because this blocking call
    // runs on the caller's own thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Deletes each entity's row by id inside one transaction, so a failure part-way deletes none
      // of them.
      __deleteAdapterOfEventEntity.handleMultiple(events)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override suspend fun insertAll(events: ArrayList<EventEntity>) {
    // The batch insert lives in InsertAllCallable, which uses the same insert adapter and the same
    // transaction steps as insert.
    return CoroutinesRoom.execute(__db, true, InsertAllCallable(this, events))
  }

  public override suspend fun getLatest(amount: Int): List<EventEntity> {
    val _sql: String = "SELECT * FROM events ORDER BY id DESC LIMIT ?"
    // The pooled query gets one argument slot and is released in the callable's finally block
    // after the cursor has been read.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, amount.toLong())
    // The signal lets cancelling the coroutine abort the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<EventEntity>> {
      public override fun call(): List<EventEntity> {
        // With stored ids 3, 5 and 9 and an amount of 2, the cursor yields rows 9 and then 5, and
        // the result keeps that newest-first order.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfTransactionJson: Int = getColumnIndexOrThrow(_cursor, "transaction_json")
          val _columnIndexOfSendFailCount: Int = getColumnIndexOrThrow(_cursor, "send_fail_count")
          val _result: MutableList<EventEntity> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: EventEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpTransactionJson: String
            _tmpTransactionJson = _cursor.getString(_columnIndexOfTransactionJson)
            val _tmpSendFailCount: Int
            _tmpSendFailCount = _cursor.getInt(_columnIndexOfSendFailCount)
            _item = EventEntity(_tmpId,_tmpTransactionJson,_tmpSendFailCount)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM events"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // COUNT(*) without GROUP BY returns exactly one row; the 0 fallback covers an empty
          // cursor as well.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun deleteOldest(amount: Int) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // With stored ids 3, 5 and 9 and an amount of 2, rows 3 and 5 are removed, and an amount
        // of 0 removes nothing. The argument is bound before the transaction starts, and the
        // statement is released in the outer finally even when the delete throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOldest.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, amount.toLong())
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteOldest.release(_stmt)
        }
      }
    })
  }

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
