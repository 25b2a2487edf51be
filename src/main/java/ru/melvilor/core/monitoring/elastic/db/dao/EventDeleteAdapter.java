/*
 * Deletes one row of the events table per entity by matching its id, so the entity's other fields
 * play no part in the delete.
 */
package ru.melvilor.core.monitoring.elastic.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity;

public final class EventDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object obj) {
        // The cast expects obj to be an EventEntity; any other type throws ClassCastException
        // before anything is bound.
        statement.bindLong(1, ((EventEntity) obj).id);
    }

    public EventDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
