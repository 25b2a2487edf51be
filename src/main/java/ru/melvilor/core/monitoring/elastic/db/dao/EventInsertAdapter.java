/*
 * Writes one EventEntity into the events table, binding its id, JSON text and send fail count in
 * the column order of the insert.
 */
package ru.melvilor.core.monitoring.elastic.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity;

public final class EventInsertAdapter extends EntityInsertionAdapter {
    // An id of 0 is bound as NULL so that the database assigns a new one.
    @Override
    @NonNull
    public final String createQuery() {
        // Because of OR REPLACE, a nonzero id that already exists overwrites that row instead of
        // raising a constraint error.
        return "INSERT OR REPLACE INTO `events` (`id`,`transaction_json`,`send_fail_count`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object obj) {
        EventEntity entity = (EventEntity) obj;
        // Positions 1 to 3 follow the column list in createQuery, so a change to either must keep
        // them in step.
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.transactionJson);
        statement.bindLong(3, entity.sendFailCount);
    }

    public EventInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
