/*
 * Maps at most one row of a caller-supplied Room query to a MonitoringEntity. Only the first row
 * is read, and an empty cursor gives null.
 */
package cloud.galvenor.mobile_sdk.monitoring.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity;

import java.util.concurrent.Callable;

public final class MonitoringFirstEntityQuery implements Callable {
    public final MonitoringDatabaseImpl database;
    public final RoomSQLiteQuery query;

    public MonitoringFirstEntityQuery(MonitoringDatabaseImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        MonitoringEntity _result;
        // Room's cursor copy is skipped. Cleanup runs in finally even if a column lookup throws,
        // and the query is released after this single run.
        Cursor _cursor = DBUtil.query(this.database.roomDatabase, this.query, false);
        try {
            // These lookups throw if the query does not select id, timestamp and log.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
            if (_cursor.moveToFirst()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpTimestamp;
                // SQL NULL in timestamp or log becomes Java null rather than going through
                // getString.
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                }
                String _tmpLog;
                if (_cursor.isNull(_cursorIndexOfLog)) {
                    _tmpLog = null;
                } else {
                    _tmpLog = _cursor.getString(_cursorIndexOfLog);
                }
                // The arguments go in as timestamp, id, log; mixing up the two strings would still
                // compile.
                _result = new MonitoringEntity(_tmpTimestamp, _tmpId, _tmpLog);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            this.query.release();
        }
    }
}
