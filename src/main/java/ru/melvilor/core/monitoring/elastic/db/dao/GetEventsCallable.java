/*
 * Turns each row of the given query into an EventEntity and returns them as a list in cursor
 * order, or an empty list when nothing matches. Column positions are looked up once by name before
 * the loop. The cursor and query are closed and released in finally on every path.
 */
package ru.melvilor.core.monitoring.elastic.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity;

public final class GetEventsCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final EventDao_Impl dao;

    public GetEventsCallable(EventDao_Impl dao, RoomSQLiteQuery statement) {
        this.statement = statement;
        this.dao = dao;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // getColumnIndexOrThrow fails before any row is read if the query result lacks id,
            // transaction_json or send_fail_count.
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTransactionJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_json");
            int _cursorIndexOfSendFailCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "send_fail_count");
            // getCount sizes the list up front, so a result of 3 rows fills a list of capacity 3
            // without growing it.
            List<EventEntity> _result = new ArrayList<>(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one
            // and the loop stops after the last row.
            while (_cursor.moveToNext()) {
                // Values are passed in the order id, JSON text, fail count, read through the
                // indexes found above.
                _result.add(new EventEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTransactionJson), _cursor.getInt(_cursorIndexOfSendFailCount)));
            }
            return _result;
        } finally {
            _cursor.close();
            this.statement.release();
        }
    }
}
