/*
 * Inserts one event through the dao's insertion adapter and returns Unit, with the insert placed
 * between the db's c() and x() calls.
 */
package ru.melvilor.core.monitoring.elastic.db.dao;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity;

public final class InsertEventCallable implements Callable {
    public final EventEntity event;
    public final EventDao_Impl dao;

    public InsertEventCallable(EventDao_Impl dao, EventEntity event) {
        this.event = event;
        this.dao = dao;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        this.dao.__db.c();
        try {
            this.dao.__insertionAdapterOfEventEntity.f(this.event);
            // x() is reached only when f() returns; if f() throws, h() in finally still runs and
            // the exception propagates.
            this.dao.__db.x();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.h();
        }
    }
}
