/*
 * Runs a caller-built Room query and maps its first row to a MonitoringEntity. The result stays
 * null when the query returns no rows.
 */
package cloud.galvenor.mobile_sdk.monitoring.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity;

import java.util.concurrent.Callable;

public final class MonitoringEntityQuery implements Callable {
    public final MonitoringDatabaseImpl database;
    public final RoomSQLiteQuery query;

    public MonitoringEntityQuery(MonitoringDatabaseImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        MonitoringEntity _result = null;
        // The false flag tells Room not to copy the cursor. The cursor is closed and the query
        // released in finally, whether the mapping succeeds or throws, so each instance serves a
        // single call.
        Cursor _cursor = DBUtil.query(this.database.roomDatabase, this.query, false);
        try {
            // Each lookup throws if the result has no column of that name, so the query must
            // select id, timestamp and log.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpTimestamp;
                // A NULL timestamp or log stays null instead of being read with getString.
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
                // The constructor takes timestamp, id, log, which is not the column order.
                // Swapping timestamp and log would still compile.
                _result = new MonitoringEntity(_tmpTimestamp, _tmpId, _tmpLog);
            }
            return _result;
        } finally {
            _cursor.close();
            this.query.release();
        }
    }
}
