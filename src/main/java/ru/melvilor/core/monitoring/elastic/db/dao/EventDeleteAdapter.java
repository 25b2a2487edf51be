package ru.melvilor.core.monitoring.elastic.db.dao;

import androidx.annotation.NonNull;
import androidx.room.n;
import androidx.room.q0;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity;

public final class EventDeleteAdapter extends n {
    @Override
    @NonNull
    public final String c() {
        return "DELETE FROM `events` WHERE `id` = ?";
    }

    @Override
    public final void e(@NonNull SupportSQLiteStatement statement, @NonNull Object obj) {
        // Rows are matched by id alone; other entity fields are ignored, and an unknown id deletes
        // nothing.
        statement.bindLong(1, ((EventEntity) obj).id);
    }

    public EventDeleteAdapter(q0 database) {
        super(database);
    }
}
