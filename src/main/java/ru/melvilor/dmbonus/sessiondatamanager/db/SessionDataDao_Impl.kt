/*
 * Implements SessionDataDao against a RoomDatabase by preparing SQL on a connection obtained
 * through performSuspending. The lookup runs read-only; insert and both deletes run as writes
 * inside a transaction. Each statement binds its text arguments by 1-based position, in the order
 * the placeholders appear. Each statement is closed in a finally block, so a failing step or read
 * still releases it. Inserts go through a reusable adapter that carries its own INSERT OR REPLACE
 * query.
 */
package ru.melvilor.dmbonus.sessiondatamanager.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class SessionDataDao_Impl(
    __db: RoomDatabase
) : SessionDataDao {
    private val __db: RoomDatabase

    /**
     * Binds the four entity fields to placeholders 1 to 4 in the column order listed in
     * createQuery; reordering either side would store values under the wrong columns.
     */
    private val __insertAdapterOfSessionDataEntity: EntityInsertAdapter<SessionDataEntity> = object :
            EntityInsertAdapter<SessionDataEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `session_data` (`session_id`,`scope_key`,`data_key`,`data`) VALUES (?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: SessionDataEntity) {
            statement.bindText(1, entity.sessionId)
            statement.bindText(2, entity.scopeKey)
            statement.bindText(3, entity.dataKey)
            statement.bindText(4, entity.data)
        }
    }

    init {
        this.__db = __db
    }

    /**
     * Not read-only, inside a transaction; a row with the same primary key is replaced instead of
     * raising a conflict.
     */
    public override suspend fun insert(data: SessionDataEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfSessionDataEntity.insert(_connection, data)
    }

    public override suspend fun findByKey(
        sessionId: String,
        scopeKey: String,
        dataKey: String,
    ): SessionDataEntity? = performSuspending(__db, true, false) { _connection ->
        val _sql: String =
                "SELECT * FROM session_data WHERE session_id = ? AND scope_key = ? AND data_key = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, sessionId)
            _argIndex = 2
            _stmt.bindText(_argIndex, scopeKey)
            _argIndex = 3
            _stmt.bindText(_argIndex, dataKey)
            // Column indexes are looked up by name on the prepared statement, so the result does
            // not depend on the column order SELECT * returns; a missing column throws.
            val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
            val _columnIndexOfScopeKey: Int = getColumnIndexOrThrow(_stmt, "scope_key")
            val _columnIndexOfDataKey: Int = getColumnIndexOrThrow(_stmt, "data_key")
            val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
            val _result: SessionDataEntity?
            if (_stmt.step()) {
                val _tmpSessionId: String
                _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                val _tmpScopeKey: String
                _tmpScopeKey = _stmt.getText(_columnIndexOfScopeKey)
                val _tmpDataKey: String
                _tmpDataKey = _stmt.getText(_columnIndexOfDataKey)
                val _tmpData: String
                _tmpData = _stmt.getText(_columnIndexOfData)
                _result = SessionDataEntity(_tmpSessionId, _tmpScopeKey, _tmpDataKey, _tmpData)
            } else {
                _result = null
            }
            return@performSuspending _result
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deleteByKey(
        sessionId: String,
        scopeKey: String,
        dataKey: String,
    ) {
        performSuspending(__db, false, true) { _connection ->
            val _sql: String =
                    "DELETE FROM session_data WHERE session_id = ? AND scope_key = ? AND data_key = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sessionId)
                _argIndex = 2
                _stmt.bindText(_argIndex, scopeKey)
                _argIndex = 3
                _stmt.bindText(_argIndex, dataKey)
                // A single step runs the DELETE; matching no row is not an error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row whose session_id differs from the argument: with rows for sessions "a" and
     * "b", clearScope("a") leaves only the "a" rows.
     */
    public override suspend fun clearScope(sessionId: String) {
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM session_data WHERE session_id != ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sessionId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
