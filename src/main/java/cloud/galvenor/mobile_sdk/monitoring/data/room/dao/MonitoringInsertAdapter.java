/*
 * Room adapter that writes one monitoring entity with insert-or-replace semantics.
 */
package cloud.galvenor.mobile_sdk.monitoring.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity;

public final class MonitoringInsertAdapter extends EntityInsertionAdapter {
    public MonitoringInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 gets an id assigned by
        // SQLite. A nonzero id that clashes with an existing row replaces that row.
        return "INSERT OR REPLACE INTO `mb_monitoring` (`id`,`timestamp`,`log`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        MonitoringEntity entity = (MonitoringEntity) o;
        statement.bindLong(1, entity.id);
        // A null string is bound as SQL NULL, because it cannot be passed to bindString.
        if (entity.timestamp == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.timestamp);
        }
        if (entity.log == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.log);
        }
    }
}
