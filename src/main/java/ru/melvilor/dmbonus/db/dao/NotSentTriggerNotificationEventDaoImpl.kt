/*
 * Room implementation of NotSentTriggerNotificationEventDao, run against the RoomDatabase passed
 * in. Each method hands a lambda to performBlocking, which gives it a connection. Writes run in a
 * transaction through prebuilt adapters. Reads prepare SQL, bind arguments, step the rows into
 * entities and close the statement. Rows become NotSentTriggerNotificationEventEntity objects that
 * take id as their last constructor argument.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.triggercommunication.NotSentTriggerNotificationEventEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "ArrayInDataClass")
public class NotSentTriggerNotificationEventDaoImpl(
    private val __db: RoomDatabase,
) : NotSentTriggerNotificationEventDao {
    /**
     * Insert adapter used by insert. The nullif(?, 0) turns an entity id of 0 into NULL, so SQLite
     * assigns a fresh rowid; any other id is stored as given. With OR ABORT, a constraint conflict
     * makes the insert fail instead of replacing a row.
     */
    private val __insertAdapterOfNotSentTriggerNotificationEventEntity:
            EntityInsertAdapter<NotSentTriggerNotificationEventEntity> =
            object : EntityInsertAdapter<NotSentTriggerNotificationEventEntity>() {
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `not_sent_trigger_notification_event` (`id`,`notification_id`,`iso_datetime`,`notification_event_type`,`additional_data`) VALUES (nullif(?, 0),?,?,?,?)"

                // Binding indexes 1 to 5 must match the column order in the INSERT text above.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: NotSentTriggerNotificationEventEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.notificationId)
                    statement.bindText(3, entity.isoDateTime)
                    statement.bindText(4, entity.notificationEventType)
                    statement.bindText(5, entity.additionalData)
                }
            }

    /**
     * Delete adapter used by insertEvents. It matches rows by id alone, so the other fields of a
     * passed entity do not affect which row is removed.
     */
    private val __deleteAdapterOfNotSentTriggerNotificationEventEntity:
            EntityDeleteOrUpdateAdapter<NotSentTriggerNotificationEventEntity> = object :
            EntityDeleteOrUpdateAdapter<NotSentTriggerNotificationEventEntity>() {
        protected override fun createQuery(): String =
                "DELETE FROM `not_sent_trigger_notification_event` WHERE `id` = ?"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: NotSentTriggerNotificationEventEntity,
        ) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * The flags ask for a writable connection inside a transaction, so a failed insert leaves
     * nothing behind.
     */
    public override fun insert(event: NotSentTriggerNotificationEventEntity): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfNotSentTriggerNotificationEventEntity.insert(_connection, event)
    }

    /**
     * handleMultiple binds and runs the DELETE once for each entity in the list, all within one
     * transaction. An empty list issues no statements. An id with no matching row changes nothing.
     */
    public override fun insertEvents(events: ArrayList<NotSentTriggerNotificationEventEntity>): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfNotSentTriggerNotificationEventEntity.handleMultiple(_connection, events)
    }

    /**
     * Reads every row with no filter or order, so the result can be large; an empty table yields
     * an empty list.
     */
    public override fun getAll(): List<NotSentTriggerNotificationEventEntity> {
        val _sql: String = "SELECT * FROM not_sent_trigger_notification_event"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once before the loop. A missing column
                // throws here, before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
                val _columnIndexOfIsoDateTime: Int = getColumnIndexOrThrow(_stmt, "iso_datetime")
                val _columnIndexOfNotificationEventType: Int = getColumnIndexOrThrow(_stmt,
                    "notification_event_type")
                val _columnIndexOfAdditionalData: Int = getColumnIndexOrThrow(_stmt,
                    "additional_data")
                val _result: MutableList<NotSentTriggerNotificationEventEntity> =
                        mutableListOf()
                // Each step() moves to the next row and returns false after the last one, which
                // ends the loop.
                while (_stmt.step()) {
                    val _item: NotSentTriggerNotificationEventEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNotificationId: String
                    _tmpNotificationId = _stmt.getText(_columnIndexOfNotificationId)
                    val _tmpIsoDateTime: String
                    _tmpIsoDateTime = _stmt.getText(_columnIndexOfIsoDateTime)
                    val _tmpNotificationEventType: String
                    _tmpNotificationEventType = _stmt.getText(_columnIndexOfNotificationEventType)
                    val _tmpAdditionalData: String
                    _tmpAdditionalData = _stmt.getText(_columnIndexOfAdditionalData)
                    // The constructor takes notificationId, isoDateTime, eventType and
                    // additionalData first and id last, which differs from the column order.
                    _item =
                        NotSentTriggerNotificationEventEntity(_tmpNotificationId,_tmpIsoDateTime,_tmpNotificationEventType,_tmpAdditionalData,_tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even when reading or mapping
                // a row throws.
                _stmt.close()
            }
        }
    }

    /**
     * Builds the SQL at runtime because the IN list needs one placeholder per type. For example,
     * two types give "IN (?,?) LIMIT ? OFFSET ?", with types at indexes 1 and 2, limit at 3 and
     * offset at 4.
     */
    public override fun getEventsByTypes(
        types: ArrayList<String>,
        limit: Int,
        offset: Int,
    ): List<NotSentTriggerNotificationEventEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM not_sent_trigger_notification_event WHERE notification_event_type IN (")
        val _inputSize: Int = types.size
        // Appends _inputSize comma-separated "?" marks. With no types it appends none, and limit
        // then binds at index 1.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") LIMIT ")
        _stringBuilder.append("?")
        _stringBuilder.append(" OFFSET ")
        _stringBuilder.append("?")
        val _sql: String = _stringBuilder.toString()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Types are bound in list order starting at index 1, so duplicates simply take
                // extra placeholders.
                for (_item: String in types) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // LIMIT and OFFSET follow the IN placeholders
                _argIndex = 1 + _inputSize
                _stmt.bindLong(_argIndex, limit.toLong())
                _argIndex = 2 + _inputSize
                _stmt.bindLong(_argIndex, offset.toLong())
                // Column lookup happens after binding and before stepping. The mapping below
                // matches getAll.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
                val _columnIndexOfIsoDateTime: Int = getColumnIndexOrThrow(_stmt, "iso_datetime")
                val _columnIndexOfNotificationEventType: Int = getColumnIndexOrThrow(_stmt,
                    "notification_event_type")
                val _columnIndexOfAdditionalData: Int = getColumnIndexOrThrow(_stmt,
                    "additional_data")
                val _result: MutableList<NotSentTriggerNotificationEventEntity> =
                        mutableListOf()
                while (_stmt.step()) {
                    val _item_1: NotSentTriggerNotificationEventEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNotificationId: String
                    _tmpNotificationId = _stmt.getText(_columnIndexOfNotificationId)
                    val _tmpIsoDateTime: String
                    _tmpIsoDateTime = _stmt.getText(_columnIndexOfIsoDateTime)
                    val _tmpNotificationEventType: String
                    _tmpNotificationEventType = _stmt.getText(_columnIndexOfNotificationEventType)
                    val _tmpAdditionalData: String
                    _tmpAdditionalData = _stmt.getText(_columnIndexOfAdditionalData)
                    _item_1 =
                        NotSentTriggerNotificationEventEntity(_tmpNotificationId,_tmpIsoDateTime,_tmpNotificationEventType,_tmpAdditionalData,_tmpId)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
