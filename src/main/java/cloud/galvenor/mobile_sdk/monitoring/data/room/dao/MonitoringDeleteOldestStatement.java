/*
 * Shared statement that removes the single row with the smallest id. On an empty table the
 * subquery is empty and nothing is deleted.
 */
package cloud.galvenor.mobile_sdk.monitoring.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MonitoringDeleteOldestStatement extends SharedSQLiteStatement {
    public MonitoringDeleteOldestStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mb_monitoring WHERE id IN (SELECT id FROM mb_monitoring ORDER BY id ASC LIMIT 1)";
    }
}
