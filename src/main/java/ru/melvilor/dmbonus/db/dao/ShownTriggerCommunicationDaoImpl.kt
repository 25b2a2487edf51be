/*
 * Room implementation of ShownTriggerCommunicationDao. Each method runs its statement through
 * performBlocking on the given RoomDatabase, in a transaction for writes. Inserts go through a
 * prebuilt adapter, and the delete and count queries are prepared, bound and closed within one
 * call.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.triggercommunication.ShownTriggerCommunicationEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "ArrayInDataClass")
public class ShownTriggerCommunicationDaoImpl(
    private val __db: RoomDatabase,
) : ShownTriggerCommunicationDao {
    private val __insertAdapterOfShownTriggerCommunicationEntity:
            EntityInsertAdapter<ShownTriggerCommunicationEntity> =
            object : EntityInsertAdapter<ShownTriggerCommunicationEntity>() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the rowid. OR ABORT
                // makes a conflicting insert fail.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `shown_trigger_communication` (`id`,`promotion_id`,`datetime`) VALUES (nullif(?, 0),?,?)"

                protected override fun bind(statement: SQLiteStatement,
                        entity: ShownTriggerCommunicationEntity) {
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.promotionId)
                    statement.bindLong(3, entity.datetime)
                }
            }

    public override fun insert(entity: ShownTriggerCommunicationEntity): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfShownTriggerCommunicationEntity.insert(_connection, entity)
    }

    /**
     * One step() is enough for a DELETE. Older rows are removed inside a transaction, and nothing
     * happens if none match.
     */
    public override fun deleteBefore(datetime: Long) {
        val _sql: String = "DELETE FROM shown_trigger_communication WHERE datetime < ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, datetime)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun countByPromotion(
        fromDatetime: Long,
        toDatetime: Long,
        promotionId: String,
    ): Int {
        val _sql: String =
            "SELECT COUNT(*) FROM shown_trigger_communication WHERE promotion_id = ? AND datetime >= ? AND datetime <= ?"
        // Binding order follows the SQL: promotion id at 1, then the from and to times at 2 and 3.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, promotionId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, fromDatetime)
                _argIndex = 3
                _stmt.bindLong(_argIndex, toDatetime)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // COUNT(*) is the only column, read as a long and narrowed to Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    // The 0 is a fallback for when step() finds no row.
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
