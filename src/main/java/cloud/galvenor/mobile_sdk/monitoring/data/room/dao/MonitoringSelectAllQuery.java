/*
 * Runs a caller-built Room query and maps every row to a MonitoringEntity. The rows come back as a
 * list in cursor order.
 */
package cloud.galvenor.mobile_sdk.monitoring.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MonitoringSelectAllQuery implements Callable {
    public final MonitoringDatabaseImpl database;
    public final RoomSQLiteQuery query;

    public MonitoringSelectAllQuery(MonitoringDatabaseImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // The cursor is not copied. It is closed and the query released in finally, so the
        // instance is good for one call even if the mapping throws.
        Cursor _cursor = DBUtil.query(this.database.roomDatabase, this.query, false);
        try {
            // Each lookup throws if the query does not return a column with that name.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
            // The list is sized to the row count up front. With zero rows the loop never runs, and
            // an empty list is returned rather than null.
            List<MonitoringEntity> _result = new ArrayList(_cursor.getCount());
            // moveToNext starts before the first row, so each row is visited exactly once.
            while (_cursor.moveToNext()) {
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
                // The argument order is timestamp, id, log, which differs from the column order.
                MonitoringEntity _item = new MonitoringEntity(_tmpTimestamp, _tmpId, _tmpLog);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            this.query.release();
        }
    }
}
