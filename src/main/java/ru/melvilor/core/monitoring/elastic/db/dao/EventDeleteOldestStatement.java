/*
 * Holds a reusable delete query, tied to one database, whose single parameter is a row count.
 */
package ru.melvilor.core.monitoring.elastic.db.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class EventDeleteOldestStatement extends SharedSQLiteStatement {
    // Deletes the given number of events with the lowest ids.
    @Override
    @NonNull
    public final String createQuery() {
        // With ids 5, 7, 9 and 12 and a bound value of 3, rows 5, 7 and 9 go; a value of 0 deletes
        // nothing.
        return "DELETE FROM events WHERE id IN (SELECT id FROM events ORDER BY id LIMIT ?)";
    }

    public EventDeleteOldestStatement(RoomDatabase database) {
        super(database);
    }
}
