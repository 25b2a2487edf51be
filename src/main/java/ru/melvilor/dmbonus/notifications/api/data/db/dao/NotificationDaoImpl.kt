/*
 * Implements the notification DAO on a RoomDatabase by preparing SQL on a connection lent by
 * performSuspending or createFlow, binding parameters by position, stepping the statement and
 * closing it. Writes run with the read-only flag off and inside a transaction, while reads run
 * read-only without one. The three list queries map rows to NotificationEntity the same way,
 * resolving column indexes by name before looping, and the write queries return how many rows
 * changed. The insert SQL written here and the insert adapter's bind order must list columns
 * identically; the update adapter owns its own SQL.
 */
package ru.melvilor.dmbonus.notifications.api.data.db.dao


import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity

internal class NotificationDaoImpl(__db: RoomDatabase) : NotificationDao {
    /**
     * Every statement runs against this database, and each method borrows a connection from it for
     * the span of one call.
     */
    private val database: RoomDatabase

    /**
     * Only its bind method is used; the matching SQL text is spelled out in insertNotification.
     */
    private val insertAdapter: NotificationInsertAdapter

    /**
     * Supplies both the UPDATE text and the per-entity bindings for updateNotifications.
     */
    private val updateAdapter: NotificationUpdateAdapter

    init {
        this.database = __db
        this.insertAdapter = NotificationInsertAdapter()
        this.updateAdapter = NotificationUpdateAdapter()
    }

    // Binds the entity through the insert adapter and returns the id of the inserted row
    override suspend fun insertNotification(notification: NotificationEntity): Long = performSuspending(database, false, true, { _connection ->
        val _stmt = _connection.prepare("INSERT OR REPLACE INTO `notifications` (`unique_key`,`push_message_hash_code`,`time`,`kind`,`filter`,`title`,`body`,`deeplink`,`is_viewed`,`copy_text`) VALUES (?,?,?,?,?,?,?,?,?,?)")
        // use closes the statement even if bind or step throws.
        _stmt.use {
            insertAdapter.bind(_stmt, notification)
            // One step executes the insert, which yields no result rows.
            _stmt.step()
        }
        // Read on the same connection right after the step. With OR REPLACE a conflicting row is
        // removed before the new one is stored, so the id is the one given to the newly stored
        // row.
        getLastInsertedRowId(_connection)
    })

    /**
     * Runs the adapter's UPDATE once per entity and sums the changed rows. An entity whose
     * unique_key is absent adds 0, and an empty list returns 0.
     */
    override suspend fun updateNotifications(notifications: ArrayList<NotificationEntity>): Int = performSuspending(database, false, true, { _connection ->
        updateAdapter.handleMultiple(_connection, notifications)
    })

    /**
     * Returns up to limit rows, newest time first; limit 0 gives an empty list, and SQLite treats
     * a negative limit as no bound.
     */
    override suspend fun selectLatest(limit: Int): List<NotificationEntity> {
        val _sql =
            "SELECT * FROM notifications ORDER BY time DESC LIMIT ?"
        return performSuspending(database, true, false, { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                // Positions are looked up by name once, so the loop does not rely on the table's
                // column order; a missing column throws before any row is read.
                val _columnIndexOfUniqueKey = getColumnIndexOrThrow(_stmt, "unique_key")
                val _columnIndexOfUniqueCode = getColumnIndexOrThrow(_stmt, "push_message_hash_code")
                val _columnIndexOfTime = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfKind = getColumnIndexOrThrow(_stmt, "kind")
                val _columnIndexOfFilter = getColumnIndexOrThrow(_stmt, "filter")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfDeepLink = getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfIsViewed = getColumnIndexOrThrow(_stmt, "is_viewed")
                val _columnIndexOfCopyText = getColumnIndexOrThrow(_stmt, "copy_text")
                val _result: MutableList<NotificationEntity> =
                    mutableListOf<NotificationEntity>()
                // Each step advances one row and returns false past the last, so an empty table
                // yields an empty list.
                while (_stmt.step()) {
                    val _item: NotificationEntity
                    val _tmpUniqueKey: String
                    _tmpUniqueKey = _stmt.getText(_columnIndexOfUniqueKey)
                    // NULL becomes null; otherwise toInt keeps the low 32 bits, so a value written
                    // from an Int comes back unchanged.
                    val _tmpUniqueCode: Int?
                    if (_stmt.isNull(_columnIndexOfUniqueCode)) {
                        _tmpUniqueCode = null
                    } else {
                        _tmpUniqueCode = _stmt.getLong(_columnIndexOfUniqueCode).toInt()
                    }
                    val _tmpTime: Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpKind: String
                    _tmpKind = _stmt.getText(_columnIndexOfKind)
                    val _tmpFilter: String
                    _tmpFilter = _stmt.getText(_columnIndexOfFilter)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpBody: String
                    _tmpBody = _stmt.getText(_columnIndexOfBody)
                    val _tmpDeepLink: String
                    _tmpDeepLink = _stmt.getText(_columnIndexOfDeepLink)
                    val _tmpIsViewed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsViewed).toInt()
                    // Any nonzero value counts as viewed, matching the 1 or 0 the adapters write.
                    _tmpIsViewed = _tmp != 0
                    val _tmpCopyText: String?
                    if (_stmt.isNull(_columnIndexOfCopyText)) {
                        _tmpCopyText = null
                    } else {
                        _tmpCopyText = _stmt.getText(_columnIndexOfCopyText)
                    }
                    _item =
                        NotificationEntity(_tmpUniqueKey, _tmpUniqueCode, _tmpTime, _tmpKind,
                            _tmpFilter, _tmpTitle, _tmpBody, _tmpDeepLink, _tmpIsViewed, _tmpCopyText)
                    _result.add(_item)
                }
                _result
            } finally {
                // finally releases the statement whether mapping succeeds or throws.
                _stmt.close()
            }
        })
    }

    /**
     * Returns up to limit rows, newest first, whose filter equals any given value. A duplicate
     * filter is bound twice but cannot duplicate rows, and an empty list produces IN (), which
     * SQLite treats as never true, so nothing is returned.
     */
    override suspend fun selectByFilters(limit: Int, filters: ArrayList<String>): List<NotificationEntity> {
        val _stringBuilder = StringBuilder("SELECT * FROM notifications WHERE `filter` IN (")
        val _inputSize = filters.size
        // The SQL is sized to the list before a connection is taken. For filters ["a","b"] and
        // limit 20 it reads ... IN (?,?) ORDER BY time DESC LIMIT ?, with a at 1, b at 2 and 20 at
        // 3.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") ORDER BY time DESC LIMIT ").append("?")
        val _sql = _stringBuilder.toString()
        return performSuspending(database, true, false, { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item: String in filters) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // The limit sits one past the last filter placeholder.
                _argIndex = 1 + _inputSize
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfUniqueKey = getColumnIndexOrThrow(_stmt, "unique_key")
                val _columnIndexOfUniqueCode = getColumnIndexOrThrow(_stmt, "push_message_hash_code")
                val _columnIndexOfTime = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfKind = getColumnIndexOrThrow(_stmt, "kind")
                val _columnIndexOfFilter = getColumnIndexOrThrow(_stmt, "filter")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfDeepLink = getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfIsViewed = getColumnIndexOrThrow(_stmt, "is_viewed")
                val _columnIndexOfCopyText = getColumnIndexOrThrow(_stmt, "copy_text")
                val _result: MutableList<NotificationEntity> =
                    mutableListOf<NotificationEntity>()
                while (_stmt.step()) {
                    val _item_1: NotificationEntity
                    val _tmpUniqueKey: String
                    _tmpUniqueKey = _stmt.getText(_columnIndexOfUniqueKey)
                    val _tmpUniqueCode: Int?
                    if (_stmt.isNull(_columnIndexOfUniqueCode)) {
                        _tmpUniqueCode = null
                    } else {
                        _tmpUniqueCode = _stmt.getLong(_columnIndexOfUniqueCode).toInt()
                    }
                    val _tmpTime: Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpKind: String
                    _tmpKind = _stmt.getText(_columnIndexOfKind)
                    val _tmpFilter: String
                    _tmpFilter = _stmt.getText(_columnIndexOfFilter)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpBody: String
                    _tmpBody = _stmt.getText(_columnIndexOfBody)
                    val _tmpDeepLink: String
                    _tmpDeepLink = _stmt.getText(_columnIndexOfDeepLink)
                    val _tmpIsViewed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsViewed).toInt()
                    _tmpIsViewed = _tmp != 0
                    val _tmpCopyText: String?
                    if (_stmt.isNull(_columnIndexOfCopyText)) {
                        _tmpCopyText = null
                    } else {
                        _tmpCopyText = _stmt.getText(_columnIndexOfCopyText)
                    }
                    _item_1 =
                        NotificationEntity(_tmpUniqueKey, _tmpUniqueCode, _tmpTime, _tmpKind,
                            _tmpFilter, _tmpTitle, _tmpBody, _tmpDeepLink, _tmpIsViewed, _tmpCopyText)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Returns one row per distinct filter. With SELECT * and GROUP BY, SQLite fills the other
     * columns from one arbitrary row of each group, so which notification stands for a filter is
     * not defined, and no order is requested.
     */
    override suspend fun selectGroupedByFilter(): List<NotificationEntity> {
        val _sql = "SELECT * FROM notifications GROUP BY `filter`"
        return performSuspending(database, true, false, { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfUniqueKey = getColumnIndexOrThrow(_stmt, "unique_key")
                val _columnIndexOfUniqueCode = getColumnIndexOrThrow(_stmt, "push_message_hash_code")
                val _columnIndexOfTime = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfKind = getColumnIndexOrThrow(_stmt, "kind")
                val _columnIndexOfFilter = getColumnIndexOrThrow(_stmt, "filter")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfDeepLink = getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfIsViewed = getColumnIndexOrThrow(_stmt, "is_viewed")
                val _columnIndexOfCopyText = getColumnIndexOrThrow(_stmt, "copy_text")
                val _result: MutableList<NotificationEntity> =
                    mutableListOf<NotificationEntity>()
                while (_stmt.step()) {
                    val _item: NotificationEntity
                    val _tmpUniqueKey: String
                    _tmpUniqueKey = _stmt.getText(_columnIndexOfUniqueKey)
                    val _tmpUniqueCode: Int?
                    if (_stmt.isNull(_columnIndexOfUniqueCode)) {
                        _tmpUniqueCode = null
                    } else {
                        _tmpUniqueCode = _stmt.getLong(_columnIndexOfUniqueCode).toInt()
                    }
                    val _tmpTime: Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpKind: String
                    _tmpKind = _stmt.getText(_columnIndexOfKind)
                    val _tmpFilter: String
                    _tmpFilter = _stmt.getText(_columnIndexOfFilter)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpBody: String
                    _tmpBody = _stmt.getText(_columnIndexOfBody)
                    val _tmpDeepLink: String
                    _tmpDeepLink = _stmt.getText(_columnIndexOfDeepLink)
                    val _tmpIsViewed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsViewed).toInt()
                    _tmpIsViewed = _tmp != 0
                    val _tmpCopyText: String?
                    if (_stmt.isNull(_columnIndexOfCopyText)) {
                        _tmpCopyText = null
                    } else {
                        _tmpCopyText = _stmt.getText(_columnIndexOfCopyText)
                    }
                    _item =
                        NotificationEntity(_tmpUniqueKey, _tmpUniqueCode, _tmpTime, _tmpKind,
                            _tmpFilter, _tmpTitle, _tmpBody, _tmpDeepLink, _tmpIsViewed, _tmpCopyText)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Returns the count of rows the UPDATE matched, which includes rows already viewed; an empty
     * table gives 0.
     */
    override suspend fun markAllViewed(): Int {
        val _sql = "UPDATE notifications SET is_viewed = 1"
        return performSuspending(database, false, true, { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
                // changes() is read on the same connection right after the step, before another
                // statement can overwrite it.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        })
    }

    /** Marks every row as not viewed. */
    override suspend fun markAllUnviewed(): Int {
        // The returned count covers every row, including those already unviewed.
        val _sql = "UPDATE notifications SET is_viewed = 0"
        return performSuspending(database, false, true, { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        })
    }

    /** Deletes every row. */
    override suspend fun deleteAll(): Int {
        // With no WHERE clause every row is removed; the deleted count is returned, or 0 for an
        // empty table.
        val _sql = "DELETE FROM notifications"
        return performSuspending(database, false, true, { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Returns a cold Flow of the unviewed count. It queries once when collected and again each
     * time the notifications table is invalidated, so writes through this database produce a fresh
     * value.
     */
    override fun observeNotifications(): Flow<Int> {
        val _sql = "SELECT COUNT(*) FROM notifications WHERE is_viewed = 0"
        val _tables: Array<String> =
            arrayOf("notifications")
        // false runs the query outside a transaction; the table array names what invalidation is
        // watched.
        return createFlow(database, false, _tables, { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) yields exactly one row, so the else branch is only a fallback reporting
                // 0.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }
}
