/*
 * Runs the DAO's shared delete-oldest statement inside a transaction and returns Kotlin Unit.
 */
package cloud.galvenor.mobile_sdk.monitoring.data.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MonitoringDeleteOldestCallable implements Callable {
    public final MonitoringDatabaseImpl dao;

    public MonitoringDeleteOldestCallable(MonitoringDatabaseImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        // The statement is acquired before the transaction and released in finally, so it goes
        // back to the DAO even if the delete throws. In that case success is never marked, and
        // endTransaction rolls the delete back.
        SupportSQLiteStatement _stmt = this.dao.deleteOldestStatement.acquire();
        this.dao.roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.roomDatabase.endTransaction();
            this.dao.deleteOldestStatement.release(_stmt);
        }
    }
}
