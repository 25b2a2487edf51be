/*
 * Runs the dao's shared delete statement with limit bound as its only parameter and returns the
 * number of rows removed as an Integer.
 */
package ru.melvilor.core.monitoring.elastic.db.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteEventsCallable implements Callable {
    public final int limit;
    public final EventDao_Impl dao;

    public DeleteEventsCallable(EventDao_Impl dao, int limit) {
        this.limit = limit;
        this.dao = dao;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfDeleteEvents.a();
        // The statement has one placeholder, so position 1 is the only one to bind.
        _stmt.bindLong(1, this.limit);
        try {
            this.dao.__db.c();
            try {
                Integer deleted = Integer.valueOf(_stmt.executeUpdateDelete());
                this.dao.__db.x();
                return deleted;
            } finally {
                // h() sits in a finally, so it runs whether the update succeeds or throws, while
                // x() is reached only after executeUpdateDelete returns.
                this.dao.__db.h();
            }
        } finally {
            // The outer finally passes the statement to d() on every path, after the inner db
            // calls have finished.
            this.dao.__preparedStmtOfDeleteEvents.d(_stmt);
        }
    }
}
