/*
 * Runs the given query, reads the first column of the first row as an int, and returns 0 when
 * there is no row. The cursor is closed and the query released in finally, so both cleanups happen
 * on every path.
 */
package ru.melvilor.core.monitoring.elastic.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class GetEventCountCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final EventDao_Impl dao;

    public GetEventCountCallable(EventDao_Impl dao, RoomSQLiteQuery statement) {
        this.statement = statement;
        this.dao = dao;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        Integer _result = null;
        Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // With no rows, moveToFirst returns false, _result stays null, and the check below
            // turns it into 0.
            if (_cursor.moveToFirst()) {
                _result = Integer.valueOf(_cursor.getInt(0));
            }
            if (_result == null) {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // release() runs after close() even when getInt throws.
            this.statement.release();
        }
    }
}
