/*
 * Inserts one monitoring entity through the DAO's insert adapter inside a transaction and returns
 * Kotlin Unit.
 */
package cloud.galvenor.mobile_sdk.monitoring.data.room.dao;

import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MonitoringInsertCallable implements Callable {
    public final MonitoringDatabaseImpl dao;
    public final MonitoringEntity entity;

    public MonitoringInsertCallable(MonitoringDatabaseImpl dao, MonitoringEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.roomDatabase.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.entity);
            // Success is marked only after the insert returns. If the insert throws, this step is
            // skipped and the finally-block endTransaction rolls the insert back.
            this.dao.roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.roomDatabase.endTransaction();
        }
    }
}
